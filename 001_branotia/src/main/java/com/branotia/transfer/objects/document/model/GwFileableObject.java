package com.branotia.transfer.objects.document.model;

import java.util.HashMap;

/**
 * Interface to represent a fileable object (document or folder)
 *
 */
public interface GwFileableObject{
	
	public String getName();
	
	/**
	 * Rename object
	 *
	 */
	public GwFileableObject rename(String value);

	/**
	 * Repository identifier, used by the id-based lookups in GwDocSessionInterface.
	 */
	public String getId();

	/**
	 * Get the file object property value by key=key
	 *
	 */
	public Object getProperty(String key);

	/**
	 * Set value for the property with key=key
	 *
	 */
	public void setProperty(String key, Object value);

	/**
	 * Get the map of properties (key = name of the property)
	 *
	 */
	public HashMap<String, Object> getProperties();
	
	/**
	 * Updates the properties values of the current object for those provided as parameter
	 *
	 */
	public GwFileableObject updateProperties(HashMap<String,Object> properties);

	/**
	 * Delete reference to the object in the parent folder
	 *
	 */
	public void deleteFromFolder();
	
	/**
	 * Add file object to folder provided
	 *
	 */
	public GwFileableObject addToFolder(HashMap<String,Object> objProperties, GwFolderInterface folder);

	/**
	 * Move object to the target
	 *
	 */
	public GwFileableObject move(GwFileableObject target);
}
