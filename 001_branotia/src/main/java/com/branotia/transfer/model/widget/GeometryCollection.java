package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Geometry collection geometry widget.
 * 
 * 
 */
@XStreamAlias("GeometryCollection")
public class GeometryCollection extends Geometry {

	private static final long serialVersionUID = 1L;

	/**
	 * Control type ID.
	 */
	@XStreamOmitField
	public static final int CTRL_TYPE = 60;

	/**
	 * Default constructor.
	 */
	public GeometryCollection() {
		// The super constructor runs first, then the type is fixed to geometrycollection so
		// decodeJTSClassNameFromGeometryWidgetType maps it to GeometryCollection.
		super();
		this.setType(Geometry.TYPE_GEOMETRYCOLLECTION);
	}

	/**
	 * @return allow multiple edit
	 */
	@Override
	public boolean allowMultipleEdit() {
		// Geometry collection widgets are excluded from multiple edit.
		return false;
	}
}
