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

	public TreeItem(String id, String type, String name, String parent, Boolean hasChildren, HashMap<String, Object> data) {
		this(id, type, name, parent, hasChildren);
		this.data = data;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public Boolean getHasChildren() {
		return hasChildren;
	}

	public void setHasChildren(Boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public HashMap<String, Object> getData() {
		return data;
	}

	public void setData(HashMap<String, Object> data) {
		this.data = data;
	}

}
