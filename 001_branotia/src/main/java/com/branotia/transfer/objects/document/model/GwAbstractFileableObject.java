package com.branotia.transfer.objects.document.model;

import com.branotia.transfer.objects.document.model.impl.GwDocSessionImpl;

import java.util.Date;
import java.util.HashMap;

/**
 * Abstract class for fileable objects (folders, documents)
 *
 */
public abstract class GwAbstractFileableObject implements GwFileableObject,Comparable<GwFileableObject> {
	
	/**
	 * the parent session
	 *
	 */
	protected GwDocSessionImpl session;
	
	/**
	 * the fileable object path
	 *
	 */
	protected String path;
	
	/**
	 * the fileable object name
	 *
	 */
	protected String name;
	
	/**
	 * the fileable object id
	 *
	 */
	protected String id;
	
	/**
	 * the fileable object properties
	 *
	 */
	protected HashMap<String,Object> properties;
	
	/**
	 * the parent id
	 *
	 */
	protected String parentId;
	
	/**
	 * the last modified time
	 *
	 */
	protected Date timeLastModified;
	
	/**
	 * the creation time
	 *
	 */
	protected Date timeCreated;
	
	/**
	 * Constructor
	 *
	 */
	public GwAbstractFileableObject(GwDocSessionImpl session) {
		// Throws IllegalArgumentException before any field is set if the session is null.
		initialize(session);
		properties = new HashMap<>();
	}
	
	/**
	 * Constructor
	 *
	 */
	public GwAbstractFileableObject(String id, String name, String path, HashMap<String,Object> props) {
		// Copies the supplied entries into a new map, so later changes to props don't reach this
		// object; a null props gives an empty map.
		properties = new HashMap<>();
		if(props!=null)properties.putAll(props);
		
		this.id = id;
		this.name = name;
		this.path = path;
	}
	
	/**
	 * Initialize required environment
	 *
	 */
	protected void initialize(GwDocSessionImpl session){
		if(session==null) throw new IllegalArgumentException("Session must be set!");
		
		this.session = session;
	}
	
	/**
	 * Get session
	 *
	 */
	protected GwDocSessionImpl getSession(){
		return session;
	}

	public abstract String getParentId();
	
	/**
	 * Set parent id
	 *
	 */
	public void setParentId(String parentId){
		this.parentId = parentId;
	}

	@Override
	public abstract String getName();
	
	/**
	 * Set object name
	 *
	 */
	public void setName(String name){
		this.name = name;
	}

	public abstract String getPath();
	
	/**
	 * Set path
	 *
	 */
	public void setPath(String path){
		this.path = path;
	}

	@Override
	public abstract String getId();
	
	/**
	 * Set object id
	 *
	 */
	public void setId(String id){
		this.id  = id;
	}

	public abstract Date getTimeCreated();
	
	/**
	 * Set time created
	 *
	 */
	public void setTimeCreated(Date timeCreated){
		this.timeCreated = timeCreated;
	}
	
	public abstract Date getTimeLastModified();
	
	/**
	 * Set time last modified
	 *
	 */
	public void setTimeLastModified(Date LastModified){
		this.timeLastModified = LastModified;
	}

	/**
	 * Get properties
	 *
	 */
	@Override
	public HashMap<String, Object> getProperties() {
		return properties;
	}

	/**
	 * Set properties
	 *
	 */
	public void setProperties(HashMap<String,Object> props){
		// Merges into the existing map rather than replacing it, so keys absent from props are
		// kept; a null props throws NullPointerException.
		properties.putAll(props);
	}

	/**
	 * Get property by key
	 *
	 */
	@Override
	public Object getProperty(String key) {
		// A key mapped to null and a missing key both return null, so callers can't tell them
		// apart.
		if(properties.containsKey(key)){
			return properties.get(key);
		}
		return null;
	}

	/**
	 * Set value for the property with key=key
	 *
	 */
	@Override
	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	/**
	 * Compares two fileable objects by name (null names come first)
	 *
	 */
	@Override
	public int compareTo(GwFileableObject otherTheme) {
		// Stays 0 when both names are null, so two unnamed objects compare as equal; in a TreeSet
		// only one of them would be kept.
		int res = 0;
		
		if (getName()!=null && otherTheme.getName()!=null) {
			// Plain String order, so it is case-sensitive: "B" sorts before "a".
			res = getName().compareTo(otherTheme.getName());
		} else if (getName()!=null && otherTheme.getName() == null) {
			res = 1;
		} else if (getName()==null && otherTheme.getName()!=null) {
			res = -1;
		}
		
		return res;
	}
}
