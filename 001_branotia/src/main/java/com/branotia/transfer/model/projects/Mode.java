/*
 * Read-only XStream model of a mode element. name, label, icon and defaultSelected come from
 * attributes, while the toolbar, the tab list and the property map come from child elements; with
 * no setters, XStream is the only thing that fills them.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.Map;

/**
 * One map or scene mode: its toolbar button groups, its tabs and free properties.
 */
@XStreamAlias("mode")
public class Mode {

	@XStreamAsAttribute
	private String name;

	@XStreamAsAttribute
	private String label;

	@XStreamAsAttribute
	private String icon;

	/**
	 * Boxed Boolean: when the attribute is absent the getter returns null, so callers must not
	 * unbox it without a check.
	 */
	@XStreamAsAttribute
	private Boolean defaultSelected;

	private MainToolbar mainToolbar;

	private TabList tabList;

	/**
	 * Filled by XStream from a properties child element; null when that element is absent.
	 */
	private Map<String, String> properties;

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	public String getIcon() {
		return icon;
	}

	public Boolean getDefaultSelected() {
		return defaultSelected;
	}

	public MainToolbar getMainToolbar() {
		return mainToolbar;
	}

	public TabList getTabList() {
		return tabList;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

}
