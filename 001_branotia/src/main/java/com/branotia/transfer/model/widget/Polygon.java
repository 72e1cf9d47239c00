/*
 * Geometry widget serialized as Polygon. The constructor sets the inherited type to polygon and
 * editAsRectangle to false, and multiple editing is off.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("Polygon")
public class Polygon extends Geometry{
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 15;
	
	private Boolean editAsRectangle;
	
	public Polygon(){
		setType("polygon");
		editAsRectangle=false;
	}

	public Boolean getEditAsRectangle() {
		// A null flag, for example one stored through setEditAsRectangle(null), reads as false.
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
