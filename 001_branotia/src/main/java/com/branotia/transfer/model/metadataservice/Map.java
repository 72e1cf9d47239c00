/*
 * Describes a map for XStream under the alias Map: its key, name, description, active map,
 * coordinate system, factory type, background colour and XML mode, plus lists of base maps and of
 * layers. Every constructor sets the background colour to "FFFFFF" until setBackgroundColor
 * changes it. Equality and hashing cover every instance field except xmlMapMode, and both lists
 * are compared element by element in order, so their result depends on BaseMap.equals and
 * Layer.equals.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.ArrayList;

@XStreamAlias("Map")
public class Map {
	

	private Integer gwid;
	private String name;
	private String description;
	private String activeMap;
	private String coordinateSystem;
	private String mapFactory;					//Comment: types of factory managed are in the constants below
	private String backgroundColor;
	/**
	 * Outside equals and hashCode, so two maps differing only in this mode compare equal.
	 */
	private String xmlMapMode;
	
	
	/**
	 * Null until setBaseMapsList is called; no constructor creates the list.
	 */
	private ArrayList<BaseMap> baseMapsList;
	/**
	 * Also null until set; Layer.equals ignores style and image fields, so maps whose layers
	 * differ only in style still compare equal.
	 */
	private ArrayList<Layer> olLayersList;
	
	//constants
	@XStreamOmitField
	public static final String MF_ALL = "ALL";
	/**
	 * Nothing here checks mapFactory against these factory values; setMapFactory stores any
	 * string, null included.
	 */
	@XStreamOmitField
	public static final String MF_PLAN = "PLAN";
	@XStreamOmitField
	public static final String MF_SCOPE = "SCOPE";
	
	/**
	 * Applied by all three constructors; setBackgroundColor can replace it with any string, null
	 * included.
	 */
	@XStreamOmitField
	public static final String BACKGROUND_COLOR_DEFAULT = "FFFFFF";
	
	public Map() {
		this.backgroundColor = BACKGROUND_COLOR_DEFAULT;
	}
	
	public Map(Integer gwid) {
		this.gwid = gwid;
		this.backgroundColor = BACKGROUND_COLOR_DEFAULT;
	}
	
	public Map(String name) {
		this.name = name;
		this.backgroundColor = BACKGROUND_COLOR_DEFAULT;
	}

	/**
	 * Combines the same nine fields equals checks, in a fixed order, each null counting as 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((activeMap == null) ? 0 : activeMap.hashCode());
		result = prime * result + ((baseMapsList == null) ? 0 : baseMapsList.hashCode());
		result = prime * result + ((coordinateSystem == null) ? 0 : coordinateSystem.hashCode());
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((gwid == null) ? 0 : gwid.hashCode());
		result = prime * result + ((mapFactory == null) ? 0 : mapFactory.hashCode());
		result = prime * result + ((backgroundColor == null) ? 0 : backgroundColor.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((olLayersList == null) ? 0 : olLayersList.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Map other = (Map) obj;
		if (activeMap == null) {
			if (other.activeMap != null)
				return false;
		} else if (!activeMap.equals(other.activeMap))
			return false;
		if (baseMapsList == null) {
			if (other.baseMapsList != null)
				return false;
		} else if (!baseMapsList.equals(other.baseMapsList))
			return false;
		if (coordinateSystem == null) {
			if (other.coordinateSystem != null)
				return false;
		} else if (!coordinateSystem.equals(other.coordinateSystem))
			return false;
		if (description == null) {
			if (other.description != null)
				return false;
		} else if (!description.equals(other.description))
			return false;
		if (gwid == null) {
			if (other.gwid != null)
				return false;
		} else if (!gwid.equals(other.gwid))
			return false;
		if (mapFactory == null) {
			if (other.mapFactory != null)
				return false;
		} else if (!mapFactory.equals(other.mapFactory))
			return false;
		if (backgroundColor == null) {
			if (other.backgroundColor != null)
				return false;
		} else if (!backgroundColor.equals(other.backgroundColor))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (olLayersList == null) {
			if (other.olLayersList != null)
				return false;
		} else if (!olLayersList.equals(other.olLayersList))
			return false;
		return true;
	}

	/**
	 * Prints only gwid and name, so maps with the same key and name but different layers print
	 * alike.
	 */
	@Override
	public String toString() {
		return "Map [gwid=" + gwid + ", name=" + name + "]";
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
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

	public String getActiveMap() {
		return activeMap;
	}

	public void setActiveMap(String activeMap) {
		this.activeMap = activeMap;
	}

	public String getCoordinateSystem() {
		return coordinateSystem;
	}

	public void setCoordinateSystem(String coordinateSystem) {
		this.coordinateSystem = coordinateSystem;
	}

	public String getMapFactory() {
		return mapFactory;
	}

	public void setMapFactory(String mapFactory) {
		this.mapFactory = mapFactory;
	}
	
	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getXmlMapMode() {
		return xmlMapMode;
	}

	public void setXmlMapMode(String xmlMapMode) {
		this.xmlMapMode = xmlMapMode;
	}
	
	public ArrayList<BaseMap> getBaseMapsList() {
		return baseMapsList;
	}

	public void setBaseMapsList(ArrayList<BaseMap> baseMapsList) {
		this.baseMapsList = baseMapsList;
	}

	public ArrayList<Layer> getOlLayersList() {
		return olLayersList;
	}

	public void setOlLayersList(ArrayList<Layer> olLayersList) {
		this.olLayersList = olLayersList;
	}
	
}
