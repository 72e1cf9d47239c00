/*
 * Geocoding widget with control type 100 that keeps a geometry string and a class string, and is
 * excluded from multiple edit.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Geocoding widget.
 * 
 * 
 */
@XStreamAlias("Geocoding")
public class Geocoding extends WidgetBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Control type ID.
	 */
	@XStreamOmitField
	public static final int CTRL_TYPE = 100;

	private String geometry;

	private String classe;

    /**
	 * Default constructor.
	 */
	public Geocoding() {
		// Clears the default value inherited from WidgetBase.
		defaultValue = null;

		geometry = "";
		classe = "";
	}

	/**
	 * Sets only the geometry, so the class stays null and the inherited default value is not
	 * cleared.
	 */
	public Geocoding(String geometry) {
		this.geometry = geometry;
	}

	public String getGeometry() {
		return geometry;
	}

	public void setGeometry(String geometry) {
		this.geometry = geometry;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	/**
	 * @return allow multiple edit
	 */
	@Override
	public boolean allowMultipleEdit() {
		return false;
	}
}
