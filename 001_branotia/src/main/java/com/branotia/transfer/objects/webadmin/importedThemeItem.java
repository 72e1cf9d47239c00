/*
 * Pairs one theme tree item with the class tree items under it. The constructor and the setter
 * keep the caller's list by reference, so a null list stays null.
 */
package com.branotia.transfer.objects.webadmin;

import com.branotia.transfer.objects.TreeItem;

import java.util.ArrayList;

public class importedThemeItem {
	private TreeItem theme;
	private ArrayList<TreeItem> classesList;
	
	
	
	public importedThemeItem(TreeItem theme, ArrayList<TreeItem> classesList) {
		this.theme = theme;
		this.classesList = classesList;
	}
	
	
	public TreeItem getTheme() {
		return theme;
	}
	public void setTheme(TreeItem theme) {
		this.theme = theme;
	}
	public ArrayList<TreeItem> getClassesList() {
		return classesList;
	}
	public void setClassesList(ArrayList<TreeItem> classesList) {
		this.classesList = classesList;
	}
	
}
