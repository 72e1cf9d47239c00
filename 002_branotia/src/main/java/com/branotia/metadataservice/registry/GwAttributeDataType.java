/*
 * Fixed set of attribute data kinds: scalars, documents, images, geometry shapes and UNDEFINED.
 */
package com.branotia.metadataservice.registry;

public enum GwAttributeDataType {
	BOOLEAN,
	DATE,
	DOCUMENT,
	IMAGE,
	INTEGER,
	NUMBER,
	POINT,
	POLYLINE,
	POLYGON,
	MULTIPOINT,
	MULTIPOLYLINE,
	MULTIPOLYGON,
	GEOMETRYCOLLECTION,
	STRING,
	UNDEFINED
}
