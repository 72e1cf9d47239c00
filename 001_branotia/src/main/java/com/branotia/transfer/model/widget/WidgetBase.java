/*
 * Holds the configuration of one form widget (size, input and database length limits, default
 * value, state flags, list ordering, list-cell styling and a CSV import flag), sets its defaults
 * in the constructor and fills gaps through null-tolerant getters. It redeclares every field of
 * WidgetBaseAbs under the same names, which hides the parent's fields, so the overriding accessors
 * here read and write WidgetBase's own copies. Besides plain state, validate checks a string value
 * against maxLengthDB through validateDBMaxLength and reports an overflow by throwing
 * GwClientException rather than by returning false.
 */
package com.branotia.transfer.model.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.branotia.transfer.objects.exception.GwClientException;
import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Jackson skips unknown JSON properties when it reads a widget, so extra keys in a stored
 * definition do not make deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias(value = "WidgetBase")
public class WidgetBase extends WidgetBaseAbs {

	private static final long serialVersionUID = 1L;

	/**
	 * Message key passed to GwClientException as both of its first two arguments when a value is
	 * longer than maxLengthDB; the message parameters follow as the value, then the limit.
	 */
	private static final String VALIDATION_ERROR_MAXLENGTH = "widget.validation.error.TextBox.maxlength";
	
	/**
	 * XStreamOmitField keeps this constant out of the XML produced by XStream.
	 */
	@XStreamOmitField
	public static final int       CTRL_TYPE         = 0;
	
	/**
	 * Fallback sizes used by the constructor and by the getters when a stored value is missing or
	 * not positive; they are omitted from XStream output, so they are not written out with each
	 * widget.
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
	/**
	 * The constructor leaves listWidth null, and its getter returns it without any fallback.
	 */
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
	
	/**
	 * The constructor never sets scopeName, so it stays null unless the deprecated setter is
	 * called.
	 */
	@Deprecated
	protected String              scopeName;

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
	protected Boolean            importCSVWithoutDecoding;
	
	/**
	 * Defaults: width 250, height 18, maxLength 255, the ordering flags and
	 * importCSVWithoutDecoding true, the other flags false, style strings and defaultValue empty;
	 * listWidth, maxLengthDB and scopeName stay null, so no database length check applies until
	 * maxLengthDB is set.
	 */
	public WidgetBase() {

		width          = DEFAULT_WIDTH;
		height         = DEFAULT_HEIGHT;
		maxLength      = DEFAULT_MAXLENGTH;
		required       = false;
		readonly       = false;
		disabled       = false;
		hideRelations  = false;
		intermediateChanges = false;
		// A subclass constructor runs after this one and may replace it; WSSuggestBox sets
		// defaultValue back to null.
		defaultValue   = "";

		isDefaultOrderBy              = true;
		isDefaultOrderByAscending     = true;
		isDefaultOrderByOnFieldToShow = true;

		listCellTextAlign        = "";
		listCellStyleRules       = "";
		listCellClass            = "";
		listCellHeaderStyleRules = "";
		importCSVWithoutDecoding = true;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#fixParameterInconsistencies()
	 */
	@Override
	public void fixParameterInconsistencies() {}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getWidth()
	 */
	@Override
	public int    getWidth() {
		// Only null falls back to 250; zero or negative widths are returned as stored, unlike
		// getHeight.
		return width != null ? width : DEFAULT_WIDTH;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setWidth(java.lang.Integer)
	 */
	@Override
	public void setWidth(Integer width) {
		this.width = width;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getHeight()
	 */
	@Override
	public int getHeight() {
		// Null and non-positive values both fall back: setHeight(0) or setHeight(-5) reads back as
		// 18, while setHeight(30) reads back as 30.
		return (height!=null && height>0) ? height : DEFAULT_HEIGHT;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setHeight(java.lang.Integer)
	 */
	@Override
	public void setHeight(Integer height) {
		this.height = height;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getListWidth()
	 */
	@Override
	public Integer getListWidth() {
		return listWidth;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setListWidth(java.lang.Integer)
	 */
	@Override
	public void setListWidth(Integer listWidth) {
		this.listWidth = listWidth;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getDefaultValue()
	 */
	@Override
	public String  getDefaultValue() {
		return defaultValue;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setDefaultValue(java.lang.String)
	 */
	@Override
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getReadonly()
	 */
	@Override
	public Boolean getReadonly() {
		// A null readonly reads as false, so callers can unbox the result without a null check.
		return readonly!=null ? readonly : false;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setReadonly(java.lang.Boolean)
	 */
	@Override
	public void setReadonly(Boolean readonly) {
		this.readonly = readonly;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getHideRelations()
	 */
	@Override
	public Boolean getHideRelations() {
	  // Returned without a fallback: after setHideRelations(null) this is null, and a caller that
	  // unboxes it gets a NullPointerException; getDisabled and getIntermediateChanges behave the
	  // same way.
	  return hideRelations;
    }

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setHideRelations(java.lang.Boolean)
	 */
	@Override
	public void setHideRelations(Boolean hideRelations) {
	  this.hideRelations = hideRelations;
	}

	@Deprecated
	public String getScopeName() {
        return scopeName;
    }

	@Deprecated
	public void setScopeName(String scopeName) {
        this.scopeName = scopeName;
    }

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getMaxLength()
	 */
	@Override
	public Integer getMaxLength() {
		// setMaxLength(0) reads back as 255 and setMaxLength(40) as 40; this input limit is
		// separate from maxLengthDB, which is the only limit validate enforces.
		return maxLength!=null && maxLength>0  ? maxLength : DEFAULT_MAXLENGTH;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setMaxLength(java.lang.Integer)
	 */
	@Override
	public void setMaxLength(Integer maxLenght) {
		maxLength = maxLenght;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getMaxLengthDB()
	 */
	@Override
	public Integer getMaxLengthDB() {
		// Null means there is no database limit, and validateDBMaxLength then accepts strings of
		// any length.
		return maxLengthDB;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setMaxLengthDB(java.lang.Integer)
	 */
	@Override
	public void setMaxLengthDB(Integer maxLengthDB) {
		this.maxLengthDB = maxLengthDB;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getRequired()
	 */
	@Override
	public Boolean getRequired() {
		return required != null ? required : false;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setRequired(java.lang.Boolean)
	 */
	@Override
	public void setRequired(Boolean required) {
		this.required = required;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getDisabled()
	 */
	@Override
	public Boolean getDisabled() {
		return disabled;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setDisabled(java.lang.Boolean)
	 */
	@Override
	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getIntermediateChanges()
	 */
	@Override
	public Boolean getIntermediateChanges() {
		return intermediateChanges;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setIntermediateChanges(java.lang.Boolean)
	 */
	@Override
	public void setIntermediateChanges(Boolean intermediateChanges) {
		this.intermediateChanges = intermediateChanges;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#hasJoinTable()
	 */
	@Override
	public boolean hasJoinTable() {
		// There is no join relation at this level, and the join getters below return empty strings
		// rather than null.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getJoinTable()
	 */
	@Override
	public String getJoinTable() { return ""; }

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getJoinField()
	 */
	@Override
	public String getJoinField() { return ""; }

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getJoinShow()
	 */
	@Override
	public String getJoinShow() { return "";}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getIsDefaultOrderBy()
	 */
	@Override
	public Boolean getIsDefaultOrderBy() {
		// The three ordering flags start true in the constructor and are returned as stored, null
		// included.
		return isDefaultOrderBy;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setIsDefaultOrderBy(java.lang.Boolean)
	 */
	@Override
	public void setIsDefaultOrderBy(Boolean isDefaultOrderBy) {
		this.isDefaultOrderBy = isDefaultOrderBy;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getIsDefaultOrderByAscending()
	 */
	@Override
	public Boolean getIsDefaultOrderByAscending() {
		return isDefaultOrderByAscending;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setIsDefaultOrderByAscending(java.lang.Boolean)
	 */
	@Override
	public void setIsDefaultOrderByAscending(Boolean isDefaultOrderByAscending) {
		this.isDefaultOrderByAscending = isDefaultOrderByAscending;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#getIsDefaultOrderByOnFieldToShow()
	 */
	@Override
	public Boolean getIsDefaultOrderByOnFieldToShow() {
		return isDefaultOrderByOnFieldToShow;
	}

	/* (non-Javadoc)
	 * @see com.branotia.transfer.model.widget.WidgetBaseAbs#setIsDefaultOrderByOnFieldToShow(java.lang.Boolean)
	 */
	@Override
	public void setIsDefaultOrderByOnFieldToShow(Boolean isDefaultOrderByOnFieldToShow) {
		this.isDefaultOrderByOnFieldToShow = isDefaultOrderByOnFieldToShow;
	}

	@Override
	public String getListCellTextAlign() {
		return listCellTextAlign;
	}

	@Override
	public void setListCellTextAlign(String listCellTextAlign) {
		this.listCellTextAlign = listCellTextAlign;
	}

	@Override
	public String getListCellStyleRules() {
		return listCellStyleRules;
	}

	@Override
	public void setListCellStyleRules(String listCellStyleRules) {
		this.listCellStyleRules = listCellStyleRules;
	}

	@Override
	public String getListCellClass() {
		return listCellClass;
	}

	@Override
	public void setListCellClass(String listCellClass) {
		this.listCellClass = listCellClass;
	}

	@Override
	public String getListCellHeaderStyleRules() {
		return listCellHeaderStyleRules;
	}

	@Override
	public void setListCellHeaderStyleRules(String listCellHeaderStyleRules) {
		this.listCellHeaderStyleRules = listCellHeaderStyleRules;
	}

	@Override
	public Boolean getImportCSVWithoutDecoding() {
		// Starts true in the constructor and is returned without a fallback.
		return importCSVWithoutDecoding;
	}

	@Override
	public void setImportCSVWithoutDecoding(Boolean importCSVWithoutDecoding) {
		this.importCSVWithoutDecoding = importCSVWithoutDecoding;
	}

	/**
	 * Does nothing at this level: the locale and the dictionary service are ignored.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService){
	}

    @Override
    public boolean allowMultipleEdit() {
        return true;
    }
	
    @Override
    public boolean validate(Object obj, String dataType){
    	
    	boolean isValid = true;
    	
		// Only a non-null String whose dataType is "STRING", in any letter case, is checked; any
		// other type or a null obj passes. dataType must be non-null whenever obj is non-null,
		// since equalsIgnoreCase is called on it.
		if(obj != null && (dataType.equalsIgnoreCase("STRING") && obj instanceof String))
		{
			// validateDBMaxLength either returns true or throws, so this method never returns
			// false; a failure reaches the caller as GwClientException.
			isValid &= validateDBMaxLength((String)obj);
		}
    	
    	return isValid;
    }
	
	private boolean validateDBMaxLength(String value)
	{
		boolean isValid = true;
		
		ArrayList<String> paramsMessageSource = new ArrayList<String>();
		
		// Null and whitespace-only values skip the check, but the length compared below is that of
		// the untrimmed value, so leading and trailing spaces count.
		if(value != null && !value.trim().isEmpty())
		{
			// Example: with maxLengthDB 10, "abcdefghijk" (11 characters) throws with parameters
			// ["abcdefghijk", "10"], while a value of exactly 10 characters passes.
			if (maxLengthDB != null && value.length() > maxLengthDB)
			{
				paramsMessageSource.add(value);
				paramsMessageSource.add(maxLengthDB.toString());
				
				throw new GwClientException(VALIDATION_ERROR_MAXLENGTH, VALIDATION_ERROR_MAXLENGTH, paramsMessageSource);
			}
		}
		
		// Reached only when the value fits or is not checked.
		return isValid;
	}
}
