/*
 * Geometry widget serialized as MultiPoint; the constructor sets the inherited type to multipoint,
 * and multiple editing is off.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("MultiPoint")
public class MultiPoint extends Geometry {
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 57;

	public MultiPoint(){
		setType("multipoint");
	}

	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

}
