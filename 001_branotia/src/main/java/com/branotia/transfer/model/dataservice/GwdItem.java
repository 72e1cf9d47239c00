/*
 * Places one item in a folder: folder key, item key, class string, name, description and type. A
 * no-arg constructor leaves everything null; the full constructor sets all six fields in order.
 */
package com.branotia.transfer.model.dataservice;

public class GwdItem {

	private Integer fkFolder;
	private Integer fkItem;
	/**
	 * Paired with fkItem in the same way GwdFolder pairs extClass with extItem: a numeric key plus
	 * a class string.
	 */
	private String gwClassItem;
	private String name;
	private String description;
	private String type;
	
	
	public GwdItem(){}
	
	/**
	 * Four parameters are Strings, so swapping name and description, or description and type,
	 * still compiles and silently stores the values in the wrong fields.
	 */
	public GwdItem(Integer fkFolder, Integer fkItem, String gwClassItem, String name, String description, String type)
	{
		this.fkFolder = fkFolder;
		this.fkItem = fkItem;
		this.gwClassItem = gwClassItem;
		this.name = name;
		this.description = description;
		this.type = type;
	}
	
	public Integer getFkFolder() {
		return fkFolder;
	}
	public void setFkFolder(Integer fkFolder) {
		this.fkFolder = fkFolder;
	}
	public Integer getFkItem() {
		return fkItem;
	}
	public void setFkItem(Integer fkItem) {
		this.fkItem = fkItem;
	}
	public String getGwClassItem() {
		return gwClassItem;
	}
	public void setGwClassItem(String gwClassItem) {
		this.gwClassItem = gwClassItem;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}


}
