/*
 * Describes an HTML display widget, control type 46. It spans columns and hides its label in the
 * detail view by default. Unlike the other widgets in this package, its constructor sets an empty
 * default value and turns all three default-ordering flags on.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("Html")
public class Html extends WidgetBase{
	private static final long serialVersionUID = 1L;
	
	@XStreamOmitField
	public static final int CTRL_TYPE = 46;
	
	private Boolean useColSpan = true;
	
	private Boolean showLabelInDetail = false;
	
	/**
	 * No explicit super(), but Java still calls the parent's no-arg constructor first, so these
	 * assignments override its defaults.
	 */
	public Html(){
		maxLength = null;
		maxLengthDB = null;
		required = null;
		readonly = null;
		defaultValue = "";
		isDefaultOrderBy = true;
		isDefaultOrderByAscending = true;
		isDefaultOrderByOnFieldToShow = true;;
		listCellTextAlign = null;
		listCellStyleRules = null;
		listCellClass = null;
		listCellHeaderStyleRules = null;
		importCSVWithoutDecoding = null;
	}
	

	public Boolean getUseColSpan() {
		return useColSpan;
	}


	public void setUseColSpan(Boolean useColSpan) {
		this.useColSpan = useColSpan;
	}


	public Boolean getShowLabelInDetail() {
		return showLabelInDetail;
	}


	public void setShowLabelInDetail(Boolean showLabelInDetail) {
		this.showLabelInDetail = showLabelInDetail;
	}

	/**
	 * Multi-record editing is refused for this widget.
	 */
	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

}
