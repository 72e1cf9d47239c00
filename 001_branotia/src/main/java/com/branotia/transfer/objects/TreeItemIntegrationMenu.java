/*
 * Extends TreeItem with four string fields, projectGwid, secondaryType, className and cod, read
 * and written through plain accessors. The full constructor hands the shared node fields to
 * TreeItem and copies the four values, while the no-argument one leaves all four null.
 */
package com.branotia.transfer.objects;

public class TreeItemIntegrationMenu extends TreeItem{
	private String projectGwid;
	private String secondaryType;
	private String className;
	private String cod;
	
	public TreeItemIntegrationMenu() {
	}
	
	/**
	 * Passes no data map up to TreeItem.
	 */
	public TreeItemIntegrationMenu(String id, String type, String name, String parent, Boolean hasChildren, String projectGwid, String secondaryType, String className, String cod) {
		super(id, type, name, parent, hasChildren);
		this.projectGwid = projectGwid;
		this.secondaryType = secondaryType;
		this.className = className;
		this.cod = cod;
	}

	public String getProjectGwid() {
		return projectGwid;
	}

	public void setProjectGwid(String projectGwid) {
		this.projectGwid = projectGwid;
	}

	public String getSecondaryType() {
		return secondaryType;
	}

	public void setSecondaryType(String secondaryType) {
		this.secondaryType = secondaryType;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getCod() {
		return cod;
	}

	public void setCod(String cod) {
		this.cod = cod;
	}
}
