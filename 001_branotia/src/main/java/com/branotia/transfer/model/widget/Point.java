/*
 * Geometry widget serialized as Point; the constructor sets the inherited type to point, and
 * multiple editing is off.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("Point")
public class Point extends Geometry{
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 13;

	public Point(){
		setType("point");
	}

	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

}
