/*
 * Abstract, serializable base for widget configuration, declaring the shared fields with accessors
 * and default-aware getters. Its constructor assigns nothing, so every field starts null;
 * getWidth, getHeight, getMaxLength, getReadonly and getRequired still return fallbacks, while the
 * other getters return null. The hooks fixParameterInconsistencies, validate, getValidableQuery,
 * allowMultipleEdit and the join methods have fixed trivial results here, and WidgetBase overrides
 * most of them. Because WidgetBase redeclares these fields under the same names, a WidgetBase
 * instance works on its own copies, and the fields declared here stay at their initial values.
 */
package com.branotia.transfer.model.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias(value = "WidgetBaseAbs")
public abstract class WidgetBaseAbs implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Excluded from XStream output; WidgetBase and WSSuggestBox declare their own static
	 * CTRL_TYPE, which hides this one.
	 */
	@XStreamOmitField
	public static final int       CTRL_TYPE         = 0;
	
	/**
	 * Fallbacks for the getters below; omitted from XStream output, so they are not written out
	 * with each widget.
	 */
	@XStreamOmitField
	protected final int DEFAULT_HEIGHT = 18;
	@XStreamOmitField
	protected final int DEFAULT_WIDTH = 250;
	@XStreamOmitField
	protected final int DEFAULT_MAXLENGTH = 255;

	// Per tutti gli altri controlli
	protected Integer             width;
	protected Integer             height;
	protected Integer             listWidth;
	/**
	 * Numero di caratteri che l'utente può inserire nel widget
	 */
	protected Integer             maxLength;

	/**
	 * Numero di caratteri che può contenere nel database
	 */
	protected Integer             maxLengthDB;
	protected String              defaultValue;
	protected Boolean             required;
	protected Boolean             readonly;
	protected Boolean             disabled;
	protected Boolean             hideRelations; 
	protected Boolean	  		  intermediateChanges;

	// Frame 1
	protected Boolean             isDefaultOrderBy;
	protected Boolean             isDefaultOrderByAscending;
	protected Boolean             isDefaultOrderByOnFieldToShow;

	// Frame Stili
	protected String              listCellTextAlign;
	protected String              listCellStyleRules;
	protected String              listCellClass;
	protected String              listCellHeaderStyleRules;
	
	// Frame per CSV Import
	protected Boolean           importCSVWithoutDecoding;  //Optional, si segnala la necessità di una traduzione del valore
	
	/**
	 * Deprecated, and this class has no accessor for it.
	 */
	@Deprecated
	protected String              style;
	
	
	
	public WidgetBaseAbs() {
	}
	
	/**
	 * Empty at this level, so calling it on a widget that does not override it changes nothing.
	 */
	public void fixParameterInconsistencies(){
		// Viene implementato nella derivate
	}


	public int    getWidth() {
		// Only null falls back to 250; a stored 0 or a negative width is returned unchanged.
		return width != null ? width : DEFAULT_WIDTH;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public int getHeight() {
		// Null and non-positive values both fall back: a height of 0 reads as 18.
		return (height!=null && height>0) ? height : DEFAULT_HEIGHT;
	}

	public void setHeight(Integer height) {
		this.height = height;
	}

	public Integer getListWidth() {
		return listWidth;
	}

	public void setListWidth(Integer listWidth) {
		this.listWidth = listWidth;
	}

	public String  getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Boolean getReadonly() {
		// A null readonly reads as false, so callers can unbox the result safely.
		return readonly!=null ? readonly : false;
	}

	public void setReadonly(Boolean readonly) {
		this.readonly = readonly;
	}

	public Boolean getHideRelations() {
	  // No fallback: with the empty constructor this returns null until a value is set.
	  return hideRelations;
    }

	public void setHideRelations(Boolean hideRelations) {
	  this.hideRelations = hideRelations;
	}

	public Integer getMaxLength() {
		// Null, 0 and negative values read as 255; 40 reads as 40.
		return maxLength!=null && maxLength>0  ? maxLength : DEFAULT_MAXLENGTH;
	}

	public void setMaxLength(Integer maxLenght) {
		maxLength = maxLenght;
	}

	public Integer getMaxLengthDB() {
		// Null here, since nothing sets it by default.
		return maxLengthDB;
	}

	public void setMaxLengthDB(Integer maxLengthDB) {
		this.maxLengthDB = maxLengthDB;
	}

	public Boolean getRequired() {
		return required != null ? required : false;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}
	
	public Boolean getIntermediateChanges() {
		return intermediateChanges;
	}

	public void setIntermediateChanges(Boolean intermediateChanges) {
		this.intermediateChanges = intermediateChanges;
	}

	/**
	 * No join relation at this level; the join getters return empty strings, not null.
	 */
	public boolean hasJoinTable() {
		return false;
	}

	public String getJoinTable() { return ""; }

	public String getJoinField() { return ""; }

	public String getJoinShow() { return "";}

	public Boolean getIsDefaultOrderBy() {
		return isDefaultOrderBy;
	}

	public void setIsDefaultOrderBy(Boolean isDefaultOrderBy) {
		this.isDefaultOrderBy = isDefaultOrderBy;
	}

	public Boolean getIsDefaultOrderByAscending() {
		return isDefaultOrderByAscending;
	}

	public void setIsDefaultOrderByAscending(Boolean isDefaultOrderByAscending) {
		this.isDefaultOrderByAscending = isDefaultOrderByAscending;
	}

	public Boolean getIsDefaultOrderByOnFieldToShow() {
		return isDefaultOrderByOnFieldToShow;
	}

	public void setIsDefaultOrderByOnFieldToShow(Boolean isDefaultOrderByOnFieldToShow) {
		this.isDefaultOrderByOnFieldToShow = isDefaultOrderByOnFieldToShow;
	}

	public String getListCellTextAlign() {
		return listCellTextAlign;
	}

	public void setListCellTextAlign(String listCellTextAlign) {
		this.listCellTextAlign = listCellTextAlign;
	}

	public String getListCellStyleRules() {
		return listCellStyleRules;
	}

	public void setListCellStyleRules(String listCellStyleRules) {
		this.listCellStyleRules = listCellStyleRules;
	}

	public String getListCellClass() {
		return listCellClass;
	}

	public void setListCellClass(String listCellClass) {
		this.listCellClass = listCellClass;
	}

	public String getListCellHeaderStyleRules() {
		return listCellHeaderStyleRules;
	}

	public void setListCellHeaderStyleRules(String listCellHeaderStyleRules) {
		this.listCellHeaderStyleRules = listCellHeaderStyleRules;
	}

	public Boolean getImportCSVWithoutDecoding() {
		return importCSVWithoutDecoding;
	}

	public void setImportCSVWithoutDecoding(Boolean importCSVWithoutDecoding) {
		this.importCSVWithoutDecoding = importCSVWithoutDecoding;
	}

    public boolean allowMultipleEdit() {
        return true;
    }

	/**
	 * Accepts any value at this level; WidgetBase overrides it to enforce maxLengthDB on strings.
	 */
	public boolean validate(Object obj, String dataType){ return true; }
	
	/**
	 * Always returns null at this level; no query is built here.
	 */
	public String getValidableQuery(){
			String res = null;
			return res;
	}

}
