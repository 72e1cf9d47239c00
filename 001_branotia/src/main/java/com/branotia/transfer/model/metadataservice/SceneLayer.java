/*
 * Describes one map layer of a scene bound to a class: name, type, label and description, a column
 * name for a JSON object, filter and style text, four display flags and an icon image. It holds no
 * logic, and flags and text are stored exactly as given.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("SceneLayer")
public class SceneLayer implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private Integer fkClass;
	private String name;
	private String type;
	private String description;
	private String label;
	/**
	 * Holds a column name, not the JSON content.
	 */
	private String jsonObjColumnName;
	/**
	 * Filter and style are kept as raw strings; nothing here checks their syntax.
	 */
	private String filter;
	private String style;
	/**
	 * The four Boolean flags are wrappers, so each may be null as well as true or false, and
	 * unboxing a null one throws NullPointerException.
	 */
	private Boolean exclusiveLayer;
	private Boolean showInLegend;
	private Boolean selectable;
	private Boolean visibleAtStartup;
	private byte[] icon;

	public SceneLayer() {
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public Integer getFkClass() {
		return fkClass;
	}

	public void setFkClass(Integer fkClass) {
		this.fkClass = fkClass;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getJsonObjColumnName() {
		return jsonObjColumnName;
	}

	public void setJsonObjColumnName(String jsonObjColumnName) {
		this.jsonObjColumnName = jsonObjColumnName;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public Boolean getExclusiveLayer() {
		return exclusiveLayer;
	}

	public void setExclusiveLayer(Boolean exclusiveLayer) {
		this.exclusiveLayer = exclusiveLayer;
	}

	public Boolean getShowInLegend() {
		return showInLegend;
	}

	public void setShowInLegend(Boolean showInLegend) {
		this.showInLegend = showInLegend;
	}

	public Boolean getSelectable() {
		return selectable;
	}

	public void setSelectable(Boolean selectable) {
		this.selectable = selectable;
	}

	public Boolean getVisibleAtStartup() {
		return visibleAtStartup;
	}

	public void setVisibleAtStartup(Boolean visibleAtStartup) {
		this.visibleAtStartup = visibleAtStartup;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller alter this layer's icon.
	 */
	public byte[] getIcon() {
		return icon;
	}

	public void setIcon(byte[] icon) {
		this.icon = icon;
	}

}
