/*
 * Holds one folder node: its key, name, the parent folder's key, and an external item key paired
 * with a class string. There are three constructors: no-arg, key-only, and one that sets all five
 * fields.
 */
package com.branotia.transfer.model.dataservice;

public class GwdFolder {

	private Integer pkFolder;
	private String name;
	/**
	 * The parent is a plain Integer key; nothing here checks it against other folders.
	 */
	private Integer parent;
	private Integer extItem;
	private String extClass;


	public GwdFolder(){}

	/**
	 * Sets only the key; name, parent, extItem and extClass stay null.
	 */
	public GwdFolder(Integer pkFolder){
		this.pkFolder = pkFolder;
	}

	public GwdFolder(Integer pkFolder, String name, Integer parent, Integer extItem, String extClass)
	{
		this.pkFolder = pkFolder;
		this.name = name;
		this.parent = parent;
		this.extItem = extItem;
		this.extClass = extClass;
	}

	public Integer getPkFolder()
	{
		return pkFolder;
	}

	public void setPkFolder(Integer pkFolder)
	{
		this.pkFolder = pkFolder;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public Integer getParent()
	{
		return parent;
	}

	public void setParent(Integer parent)
	{
		this.parent = parent;
	}

	public Integer getExtItem()
	{
		return extItem;
	}

	public void setExtItem(Integer extItem)
	{
		this.extItem = extItem;
	}

	public String getExtClass()
	{
		return extClass;
	}

	public void setExtClass(String extClass)
	{
		this.extClass = extClass;
	}

}
