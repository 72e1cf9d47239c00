/*
 * Holds the main toolbar's button groups, mapped to the mainToolbar element with each ButtonGroup
 * written directly inside it. The no-argument constructor starts an empty list; the other keeps
 * the list reference it is given.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("mainToolbar")
public class MainToolbar {
	
	@XStreamImplicit
	private ArrayList<ButtonGroup> buttonGroup;

	public MainToolbar() {
		buttonGroup = new ArrayList<ButtonGroup>();
	}

	public MainToolbar(ArrayList<ButtonGroup> buttonGroup) {
		this.buttonGroup = buttonGroup;
	}

	public ArrayList<ButtonGroup> getButtonGroup() {
		return buttonGroup;
	}

	public void setButtonGroup(ArrayList<ButtonGroup> buttonGroup) {
		this.buttonGroup = buttonGroup;
	}
}
