/*
 * Describes an HTML editor widget, control type 55. It has an optional indent flag and indent
 * amount, and its getHeight reports -1 unless a positive height is set.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("HtmlEditor")
public class HtmlEditor extends WidgetBase{
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 55;
	
	@XStreamOmitField
	protected final int DEFAULT_HTMLEDITOR_HEIGHT = -1;
	
	/**
	 * Package-private, so other classes in this package can read or change them without the
	 * accessors.
	 */
	Boolean indent = false;
	Integer indentValue = null;
	
	public HtmlEditor(){
		super();
		this.height =  DEFAULT_HTMLEDITOR_HEIGHT;
		this.maxLength = null;
		this.maxLengthDB = null;
		this.required = null;
		this.readonly = null;;
		this.indent = false;
		this.indentValue = null;
	}

	@Override
	public int getHeight() {
		// For example, a stored height of 0 or null yields -1; a stored height of 250 yields 250.
		if(this.height!=null && this.height>0)return this.height;
		return this.DEFAULT_HTMLEDITOR_HEIGHT;
	}
	
	public Boolean getIndent() {
		return indent;
	}

	public void setIndent(Boolean indent) {
		this.indent = indent;
	}

	public Integer getIndentValue() {
		return indentValue;
	}

	public void setIndentValue(Integer indentValue) {
		this.indentValue = indentValue;
	}
	
}
