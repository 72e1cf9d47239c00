/*
 * Geometry widget serialized as MultiPolygon. The constructor sets the inherited type to
 * multipolygon and editAsRectangle to false, and multiple editing is off.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("MultiPolygon")
public class MultiPolygon extends Geometry {
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 59;
	
	private Boolean editAsRectangle;
	
	public MultiPolygon(){
		setType("multipolygon");
		editAsRectangle=false;
	}
	
	public Boolean getEditAsRectangle() {
		// A null flag reads as false, so callers always get a usable Boolean.
		return (editAsRectangle != null ? editAsRectangle : false);
	}

	public void setEditAsRectangle(Boolean editAsRectangle) {
		this.editAsRectangle = editAsRectangle;
	}

	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

}
