/*
 * Describes an HTML template widget, control type 56, holding template markup and an integer
 * behavior type that defaults to 1. The constructor clears most inherited list, size and
 * validation settings and marks the height as unset, and getHeight turns any non-positive value
 * into -1.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("HtmlTemplate")
public class HtmlTemplate extends WidgetBase {
private static final long serialVersionUID = 1L;
	
	@XStreamOmitField
	public static final int CTRL_TYPE = 56;
	
	@XStreamOmitField
	protected final int DEFAULT_HTMLTEMPLATE_HEIGHT = -1;
	
	/**
	 * The constructor assigns 1 again, so the initializer and the constructor agree; change both
	 * together.
	 */
	private Integer behaviorType = 1; 
	
	
	private String textHtml;
	
	public HtmlTemplate(){
		
		maxLength = null;
		maxLengthDB = null;
		defaultValue = null;
		
		required = null;
		readonly = null;
		disabled = null;
		hideRelations = null;
		intermediateChanges = null;
		
		
		// Ordering is off by default, but the ascending flag stays true, so it still applies once
		// ordering is enabled.
		isDefaultOrderBy = false;
		isDefaultOrderByAscending = true;
		isDefaultOrderByOnFieldToShow = false;
		listCellTextAlign = null;
		listCellStyleRules = null;
		listCellClass = null;
		listCellHeaderStyleRules = null;
		importCSVWithoutDecoding = null;
		width = null;
		this.height =  DEFAULT_HTMLTEMPLATE_HEIGHT;
		
		listWidth = null;
		this.behaviorType = 1;
		this.textHtml = "";
	}

	@Override
	public int getHeight() {
		// Null, zero and negative heights all collapse to -1.
		if(this.height!=null && this.height>0)return this.height;
		return this.DEFAULT_HTMLTEMPLATE_HEIGHT;
	}

	public String getTextHtml() {
		return textHtml;
	}

	public void setTextHtml(String textHtml) {
		this.textHtml = textHtml;
	}

	public Integer getBehaviorType() {
		return behaviorType;
	}

	public void setBehaviorType(Integer behaviorType) {
		this.behaviorType = behaviorType;
	}
}
