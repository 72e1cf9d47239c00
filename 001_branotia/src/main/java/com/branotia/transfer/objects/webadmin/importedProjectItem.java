/*
 * Pairs one project tree item with the theme items under it. Each importedThemeItem in turn pairs
 * a theme with its class items, which gives a project, theme and class nesting.
 */
package com.branotia.transfer.objects.webadmin;

import com.branotia.transfer.objects.TreeItem;

import java.util.ArrayList;

public class importedProjectItem {
	private TreeItem project;
	private ArrayList<importedThemeItem> themesList;
	
	
	public importedProjectItem(TreeItem project, ArrayList<importedThemeItem> themesList) {
		this.project = project;
		this.themesList = themesList;
	}
	
	
	public TreeItem getProject() {
		return project;
	}
	public void setProject(TreeItem project) {
		this.project = project;
	}
	public ArrayList<importedThemeItem> getThemesList() {
		return themesList;
	}
	public void setThemesList(ArrayList<importedThemeItem> themesList) {
		this.themesList = themesList;
	}
	
}
