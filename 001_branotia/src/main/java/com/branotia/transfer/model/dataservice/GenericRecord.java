/*
 * Holds one row as a map from column name to value, plus a class name; addObj puts an entry, and a
 * repeated key replaces the earlier value.
 */
package com.branotia.transfer.model.dataservice;

import java.util.HashMap;

public class GenericRecord {


	/**
	 * Columns come back in HashMap order, not the order addObj was called in.
	 */
	public String[] getColumns() {
		return obj.keySet().toArray(new String[obj.keySet().size()]);
	}
	
	HashMap<String,Object> obj = new HashMap<String,Object>();
	String className;
	
	
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	
	public HashMap<String, Object> getObj() {
		return obj;
	}
	
	
	public void addObj(String key, Object o)
	{
		obj.put(key, o);

	}
	
}
