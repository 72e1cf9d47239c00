/*
 * Extends TreeItem with the fields of a tree node that carries an action: a map URI and map id, a
 * class name, a filter map, and two extra strings, filterInString and availableClassNameString.
 * Each constructor hands the shared node fields to a TreeItem constructor and then copies its own
 * arguments. Any field that a constructor does not take stays null until a setter runs.
 */
package com.branotia.transfer.objects;

import java.util.HashMap;

public class TreeItemAction extends TreeItem {

	private String mapUri;

	private String mapId;

	private String className;

	/**
	 * Stored by reference, so changes the caller makes to the map after passing it in are seen
	 * through getFilters.
	 */
	private HashMap<String, Object> filters;
	
	private String filterInString;
	
	private String availableClassNameString;

	public TreeItemAction() {
	}

	/**
	 * Sets only the inherited fields, including data; every field declared in this class stays
	 * null.
	 */
	public TreeItemAction(String id, String type, String name, String parent, Boolean hasChildren, HashMap<String, Object> data) {
		super(id, type, name, parent, hasChildren, data);
	}

	/**
	 * Forwards no data map to TreeItem, unlike the constructor below.
	 */
	public TreeItemAction(String id, String type, String name, String parent, Boolean hasChildren, String mapUri, String mapId, String className,
			HashMap<String, Object> filters) {
		super(id, type, name, parent, hasChildren);
		this.mapUri = mapUri;
		this.mapId = mapId;
		this.className = className;
		this.filters = filters;
	}
	
	public TreeItemAction(String id, String type, String name, String parent, Boolean hasChildren, String mapUri, String mapId, String className,
			HashMap<String, Object> filters, HashMap<String, Object> data) {
		super(id, type, name, parent, hasChildren, data);
		this.mapUri = mapUri;
		this.mapId = mapId;
		this.className = className;
		this.filters = filters;
	}
	
	/**
	 * The only constructor that fills filterInString and availableClassNameString; it forwards no
	 * data map.
	 */
	public TreeItemAction(String id, String type, String name, String parent, Boolean hasChildren, String mapUri, String mapId, String className,
			HashMap<String, Object> filters, String filterInString, String availableClassNameString) {
		super(id, type, name, parent, hasChildren);
		this.mapUri = mapUri;
		this.mapId = mapId;
		this.className = className;
		this.filters = filters;
		this.filterInString = filterInString;
		this.availableClassNameString = availableClassNameString;
	}

	// The action is stored as the map URI.
	public String getAction() {
		return mapUri;
	}

	/**
	 * Writes the same field as setMapUri, so whichever of the two runs last decides what both
	 * getAction and getMapUri return.
	 */
	public void setAction(String action) {
		this.mapUri = action;
	}

	public String getMapId() {
		return mapId;
	}

	public String getMapUri() {
		return mapUri;
	}

	public void setMapUri(String mapUri) {
		this.mapUri = mapUri;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public HashMap<String, Object> getFilters() {
		return filters;
	}

	public void setFilters(HashMap<String, Object> filters) {
		this.filters = filters;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getFilterInString() {
		return filterInString;
	}

	public void setFilterInString(String filterInString) {
		this.filterInString = filterInString;
	}

	public String getAvailableClassNameString() {
		return availableClassNameString;
	}

	public void setAvailableClassNameString(String availableClassNameString) {
		this.availableClassNameString = availableClassNameString;
	}

}
