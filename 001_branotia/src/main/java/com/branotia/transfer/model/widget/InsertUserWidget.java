/*
 * Describes a read-only user field widget, control type 48, with a mode string that defaults to
 * "insert" and an optional initial selection value. Jackson ignores unknown JSON properties when
 * reading it, and multi-record editing is refused.
 */
package com.branotia.transfer.model.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias("InsertUserWidget")
public class InsertUserWidget extends WidgetBase{
	
	private static final long serialVersionUID = 1L;
	 
	@XStreamOmitField
	public static final int CTRL_TYPE = 48;
	
	@XStreamOmitField
	protected final String DEFAULT_TYPE_INSERTWIDGET="insert";
	
	protected String initSelValue;
	
	protected String type;
	
	public InsertUserWidget(){
		// Read-only is forced on construction; the initial selection value stays null until it is
		// set.
		readonly = true;
		this.type = DEFAULT_TYPE_INSERTWIDGET;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInitSelValue() {
		return initSelValue;
	}

	public void setInitSelValue(String initSelValue) {
		this.initSelValue = initSelValue;
	}

	/**
	 * Always false, so bulk editing never applies to this widget.
	 */
	@Override
	public boolean allowMultipleEdit() {
		return false;
	}
}
