/*
 * Plain holder of seven values (iconClass, titleLabel, className, type, actionNew, actionOpen and
 * siteAttributeGwid) with no logic of its own. Each field starts null and is read and written only
 * through its getter and setter pair, with no checks or defaults.
 */
package com.branotia.transfer.objects;

public class LayoutChangeMenuItem {
	
	private String iconClass;
	private String titleLabel;
	private String className;
	private String type;
	private String actionNew;
	private String actionOpen;
	/**
	 * The only field that is not a String: an Integer, so it can be null as well as any number.
	 */
	private Integer siteAttributeGwid;

	public String getIconClass() {
		return iconClass;
	}
	public void setIconClass(String iconClass) {
		this.iconClass = iconClass;
	}
	public String getActionNew() {
		return actionNew;
	}
	public void setActionNew(String actionNew) {
		this.actionNew = actionNew;
	}
	
	public String getTitleLabel() {
		return titleLabel;
	}
	public void setTitleLabel(String titleLabel) {
		this.titleLabel = titleLabel;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getActionOpen() {
		return actionOpen;
	}
	public void setActionOpen(String actionOpen) {
		this.actionOpen = actionOpen;
	}
	
	public Integer getSiteAttributeGwid() {
		return siteAttributeGwid;
	}
	public void setSiteAttributeGwid(Integer siteAttributeGwid) {
		this.siteAttributeGwid = siteAttributeGwid;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	
}
