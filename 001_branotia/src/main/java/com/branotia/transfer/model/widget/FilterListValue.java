/*
 * Holds one entry of a filter list: a label of any type, a string value, a checked flag and the
 * name of the field to show. Both constructors start unchecked with an empty field name.
 */
package com.branotia.transfer.model.widget;

import java.io.Serializable;

@Deprecated
public class FilterListValue implements Serializable {

	private static final long serialVersionUID = -8319419710224826841L;

	protected Object label;
	protected boolean check;
	protected String value;
	protected String fieldShow;

	public FilterListValue() {
		this.label = "";
		this.value = "";
		this.fieldShow = "";
		this.check = false;
	}

	public FilterListValue(Object label, String value) {
		this.label = label;
		this.value = value;
		this.fieldShow = "";
		this.check = false;
	}

	public Object getLabel() {
		return label;
	}

	public void setLabel(Object label) {
		this.label = label;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getFieldShow() {
		// The setter stores the name as given; lower-casing happens on each read, and null passes
		// through as null.
		return this.fieldShow == null ? null : this.fieldShow.toLowerCase();
	}

	public void setFieldShow(String fieldShow) {
		this.fieldShow = fieldShow;
	}

}
