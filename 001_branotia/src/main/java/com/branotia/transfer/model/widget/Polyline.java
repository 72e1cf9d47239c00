/*
 * Geometry widget serialized as Polyline; the constructor sets the inherited type to linestring,
 * and multiple editing is off.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("Polyline")
public class Polyline extends Geometry{
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 14;

	public Polyline(){
		setType("linestring");
	}

	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

}
