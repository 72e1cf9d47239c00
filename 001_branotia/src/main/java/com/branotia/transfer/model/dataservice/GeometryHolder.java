/*
 * Wraps a single JTS geometry in a settable field, which is null until set.
 */
package com.branotia.transfer.model.dataservice;

import org.locationtech.jts.geom.Geometry;

public class GeometryHolder {

	Geometry geom;

	public Geometry getGeom() {
		return geom;
	}

	public void setGeom(Geometry geom) {
		this.geom = geom;
	}
}
