/*
 * Read-only XStream model of a tab element: name, label, type and three icon attributes, plus any
 * tabAttribute children gathered into one list. Nothing here sets the fields, so XStream fills
 * them all.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("tab")
public class Tab {

	@XStreamAsAttribute
	private String name;

	@XStreamAsAttribute
	private String label;

	@XStreamAsAttribute
	private String type;

	@XStreamAsAttribute
	private String icon;

	/**
	 * icon16 and icon32 are separate attributes next to icon; each getter returns only its own
	 * field, with no fallback to another icon.
	 */
	@XStreamAsAttribute
	private String icon16;

	@XStreamAsAttribute
	private String icon32;

	/**
	 * Implicit list: tabAttribute elements sit directly under tab and are collected here in the
	 * order they appear.
	 */
	@XStreamImplicit
	private ArrayList<TabAttribute> tabAttributeList;

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getType() {
		return type;
	}

	public String getIcon() {
		return icon;
	}

	public String getIcon16() {
		return icon16;
	}

	public String getIcon32() {
		return icon32;
	}

	public ArrayList<TabAttribute> getTabAttributeList() {
		return tabAttributeList;
	}

}
