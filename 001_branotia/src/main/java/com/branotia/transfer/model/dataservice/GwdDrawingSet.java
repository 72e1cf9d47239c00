/*
 * Groups drawings under one set: a code, label, layout key, map string, default flag, a Boundary
 * and an array of Drawing objects. The five-argument constructor fills only the descriptive
 * fields, so pkDrawingSet, boundary and drawings stay null until their setters run. The no-arg
 * constructor leaves every field null.
 */
package com.branotia.transfer.model.dataservice;

import com.branotia.transfer.objects.Boundary;

public class GwdDrawingSet {

	private Integer pkDrawingSet;
	private String drawingSetCode;
	private String drawingSetLabel;
	/**
	 * A layout key of the same kind as Drawing.fkLayout; nothing here checks that the drawings in
	 * the array share it.
	 */
	private Integer fkLayout;
	private String map;
	/**
	 * Boxed Boolean, so the flag can be true, false or null; its accessor is named getIsDefault,
	 * not isDefault.
	 */
	private Boolean isDefault;
	private Boundary boundary;
	/**
	 * The array is stored and returned by reference, so changes to its elements through either
	 * side show in this set.
	 */
	private Drawing[] drawings;

	public GwdDrawingSet() {
	}

	/**
	 * Leaves pkDrawingSet, boundary and drawings null; set them afterwards if they are needed.
	 */
	public GwdDrawingSet(String drawingSetCode, String drawingSetLabel, Integer fkLayout, String map,
			Boolean isDefault) {
		this.drawingSetCode = drawingSetCode;
		this.drawingSetLabel = drawingSetLabel;
		this.fkLayout = fkLayout;
		this.map = map;
		this.isDefault = isDefault;
	}

	public Integer getPkDrawingSet() {
		return pkDrawingSet;
	}

	public void setPkDrawingSet(Integer pkDrawingSet) {
		this.pkDrawingSet = pkDrawingSet;
	}

	public String getDrawingSetCode() {
		return drawingSetCode;
	}

	public void setDrawingSetCode(String drawingSetCode) {
		this.drawingSetCode = drawingSetCode;
	}

	public String getDrawingSetLabel() {
		return drawingSetLabel;
	}

	public void setDrawingSetLabel(String drawingSetLabel) {
		this.drawingSetLabel = drawingSetLabel;
	}

	public String getMap() {
		return map;
	}

	public void setMap(String map) {
		this.map = map;
	}

	public Boundary getBoundary() {
		return boundary;
	}

	public void setBoundary(Boundary boundary) {
		this.boundary = boundary;
	}

	public Drawing[] getDrawings() {
		return drawings;
	}

	public void setDrawings(Drawing[] drawings) {
		this.drawings = drawings;
	}

	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	public Integer getFkLayout()
	{
		return fkLayout;
	}

	public void setFkLayout(Integer fkLayout)
	{
		this.fkLayout = fkLayout;
	}

}
