/*
 * Wraps a list of SelectedObject entries behind a getter and setter; the list stays null until
 * setSelectedObjectList is called.
 */
package com.branotia.transfer.objects.webclient.map;

import java.util.ArrayList;

public class SelectedObjectList {
public SelectedObjectList() {
	
}
	
private ArrayList<SelectedObject> selectedObjectList;

public ArrayList<SelectedObject> getSelectedObjectList() {
	return selectedObjectList;
}

public void setSelectedObjectList(ArrayList<SelectedObject> selectedObjectList) {
	this.selectedObjectList = selectedObjectList;
}
}
