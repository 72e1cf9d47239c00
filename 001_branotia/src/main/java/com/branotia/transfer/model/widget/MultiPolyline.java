/*
 * Geometry widget serialized as MultiPolyline. The constructor sets the inherited type to
 * multilinestring, and multiple editing is off.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("MultiPolyline")
public class MultiPolyline extends Geometry {
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 58;

	public MultiPolyline(){
		setType("multilinestring");
	}

	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

}
