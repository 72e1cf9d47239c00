/*
 * Keeps a property name and Java type beside a map from string ids to values. Adding an id again
 * replaces its value, and an unknown id reads back as null.
 */
package com.branotia.metadataservice.registry;

import java.util.HashMap;

public class StaticValuesInfo {

	private String propertyName;
	private java.lang.Class<?> propertyClass;
	private HashMap<String, Object> values = new HashMap<String, Object>();

	public StaticValuesInfo(String propertyName, java.lang.Class<?> propertyClass) {
		this.propertyName = propertyName;
		this.propertyClass = propertyClass;
	}

	public void addValue(String id, Object value) {
		values.put(id, value);
	}

	public Object getValue(String id) {
		return values.get(id);
	}

}
