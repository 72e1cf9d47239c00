/*
 * Wraps a list of Tab objects that XStream writes as repeated children of a tabList element,
 * without a wrapping list element.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("tabList")
public class TabList {
	
	@XStreamImplicit
	private ArrayList<Tab> tabList;
	
	/**
	 * Starts with one new Tab, so a fresh list is not empty.
	 */
	public TabList() {
		tabList = new ArrayList<Tab>();
		tabList.add(new Tab());
	}
	
	public TabList(ArrayList<Tab> tabList) {
		this.tabList = tabList;
	}

	public ArrayList<Tab> getTabList() {
		return tabList;
	}

	public void setTabList(ArrayList<Tab> tabList) {
		this.tabList = tabList;
	}
	
	
	
}
