/*
 * Tree node with an id, a type, a name, a parent string, a children flag and an optional data map,
 * set only through its constructors.
 */
package com.branotia.transfer.objects;

import java.util.HashMap;

public class TreeItem {

	private String id;

	private String type;

	private String name;

	private String parent;

	private Boolean hasChildren;

	private HashMap<String, Object> data;

	public TreeItem() {
	}

	public TreeItem(String id, String type, String name, String parent, Boolean hasChildren) {
		this.id = id;
		this.type = type;
		this.name = name;
		this.parent = parent;
		this.hasChildren = hasChildren;
	}

	/**
	 * Delegates to the five-argument constructor and then attaches data; the shorter constructor
	 * leaves data null.
	 */
	public TreeItem(String id, String type, String name, String parent, Boolean hasChildren, HashMap<String, Object> data) {
		this(id, type, name, parent, hasChildren);
		this.data = data;
	}
}
