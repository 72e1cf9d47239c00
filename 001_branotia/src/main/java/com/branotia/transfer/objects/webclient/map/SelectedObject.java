/*
 * Gathers what is known about one selected map class: its identifiers, its key column and that
 * column's data type, its attribute column, and the layers it appears on. The add methods build up
 * state across calls. keyList and drawingList are created on first use and keep unique entries in
 * insertion order, while layer names and labels are joined into comma-separated strings. Setters
 * replace any of these wholesale.
 */
package com.branotia.transfer.objects.webclient.map;

import java.util.ArrayList;

public class SelectedObject {
	
	private Integer classGwid;
	private String keyColumn;
	private String keyColumnDataType;
	private String className;
	private String classLabel;
	private String classType;
	private Integer attributeGwid;
	private String attributeColumnName;
	private String layerName;
	private String layerLabel;
	private ArrayList<String> keyList; // conterrà o il gwid o una stringa di valori chiave separata da virgola
	private ArrayList<Integer> drawingList; // conterrà il gwid del drawing (da modificare in caso l'insert o update vadano a buon fine!)
	private String drawingPropertyName;
	
	/**
	 * Skips a key already present by equals, so adding "7" twice keeps one entry. contains scans
	 * the list, so each add takes time linear in its size. After setKeyList(null), the next add
	 * starts a new list.
	 */
	public void addKey(String key) {
		if (keyList == null) {
			keyList = new ArrayList<String>();
		}
		if (!keyList.contains(key)) {
			keyList.add(key);
		}
	}
	
	/**
	 * Same lazy creation and duplicate check as addKey, applied to Integer drawing identifiers.
	 */
	public void addDrawing(Integer key) {
		if (drawingList == null) {
			drawingList = new ArrayList<Integer>();
		}
		if (!drawingList.contains(key)) {
			drawingList.add(key);
		}
	}
	
	/**
	 * Appends without checking for repeats: adding "roads" then "rivers" gives "roads,rivers", and
	 * adding "roads" again gives "roads,rivers,roads". String concatenation turns a null name
	 * added after the first into the text null.
	 */
	public void addLayerName(String name) {
		if (layerName == null) {
			layerName = name;
		} else {
			layerName = layerName + "," + name;
		}
	}

	/**
	 * Built the same way as layerName but joined separately, so the entries line up only if
	 * callers add names and labels in pairs.
	 */
	public void addLayerLabel(String label) {
		if (layerLabel == null) {
			layerLabel = label;
		} else {
			layerLabel = layerLabel + "," + label;
		}
	}

	public Integer getClassGwid() {
		return classGwid;
	}
	public void setClassGwid(Integer classGwid) {
		this.classGwid = classGwid;
	}
	public String getKeyColumn() {
		return keyColumn;
	}
	public void setKeyColumn(String keyColumn) {
		this.keyColumn = keyColumn;
	}
	public String getKeyColumnDataType() {
		return keyColumnDataType;
	}
	public void setKeyColumnDataType(String keyColumnDataType) {
		this.keyColumnDataType = keyColumnDataType;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getClassLabel() {
		return classLabel;
	}
	public void setClassLabel(String classLabel) {
		this.classLabel = classLabel;
	}
	public String getClassType() {
		return classType;
	}
	public void setClassType(String classType) {
		this.classType = classType;
	}
	public Integer getAttributeGwid() {
		return attributeGwid;
	}
	public void setAttributeGwid(Integer attributeGwid) {
		this.attributeGwid = attributeGwid;
	}
	public String getAttributeColumnName() {
		return attributeColumnName;
	}
	public void setAttributeColumnName(String attributeColumnName) {
		this.attributeColumnName = attributeColumnName;
	}
	public String getLayerName() {
		return layerName;
	}
	public void setLayerName(String layerName) {
		this.layerName = layerName;
	}
	public String getLayerLabel() {
		return layerLabel;
	}
	public void setLayerLabel(String layerLabel) {
		this.layerLabel = layerLabel;
	}
	public ArrayList<String> getKeyList() {
		return keyList;
	}
	public void setKeyList(ArrayList<String> keyList) {
		this.keyList = keyList;
	}
	public String getDrawingPropertyName() {
		return drawingPropertyName;
	}
	public void setDrawingPropertyName(String drawingPropertyName) {
		this.drawingPropertyName = drawingPropertyName;
	}
	public ArrayList<Integer> getDrawingList() {
		return drawingList;
	}
	public void setDrawingList(ArrayList<Integer> drawingList) {
		this.drawingList = drawingList;
	}

}
