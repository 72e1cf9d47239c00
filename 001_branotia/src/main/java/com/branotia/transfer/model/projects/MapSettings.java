/*
 * Groups a project's map display options, mapped to the mapSettings element. The three control
 * flags default to true both in the constructor and in their getters, which turn null into true.
 * The switcher flag, the deprecated flags and defaultMaps have no fallback and can read as null.
 * classMapAssociationsList holds KeyValuePair associations and starts empty.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.ArrayList;

@XStreamAlias("mapSettings")
public class MapSettings{
    private Boolean showScaleLineControl;
    
    private Boolean showScaleControl;
    
    private Boolean showMousePositionControl;

	@Deprecated
	private Boolean showBaseMapChange;

	@Deprecated
	private Boolean showLayersManagement;

	@Deprecated
	private Boolean showThematisms;

	@Deprecated
	private Boolean showMapEditing;

	private Boolean startWithMapSwitcherOpened;
	
	private ArrayList<KeyValuePair> classMapAssociationsList;
	
	/**
	 * Written by setDefaultMap, despite its singular name, and read by getDefaultMaps; null by
	 * default.
	 */
	private String defaultMaps;

    /**
     * Leaves the deprecated flags and startWithMapSwitcherOpened null, so their getters return
     * null on a fresh object.
     */
    public MapSettings() {
    	showScaleLineControl = true;
    	showScaleControl = true;
		showMousePositionControl = true;
		classMapAssociationsList = new ArrayList<KeyValuePair>();
		defaultMaps = null;
    }

	/**
	 * Assigns every field exactly as passed, including nulls and the list reference. The parameter
	 * order differs from the field order: startWithMapSwitcherOpened comes before showMapEditing,
	 * so swapped arguments compile without error.
	 */
	public MapSettings(Boolean showScaleLineControl, Boolean showScaleControl, Boolean showMousePositionControl, Boolean showBaseMapChange, Boolean showLayersManagement, Boolean showThematisms, Boolean startWithMapSwitcherOpened, Boolean showMapEditing, ArrayList<KeyValuePair> classMapAssociationsList, String defaultMaps) {
		this.showScaleLineControl = showScaleLineControl;
		this.showScaleControl = showScaleControl;
		this.showMousePositionControl = showMousePositionControl;
		this.showBaseMapChange = showBaseMapChange;
		this.showLayersManagement = showLayersManagement;
		this.showThematisms = showThematisms;
		this.showMapEditing = showMapEditing;
		this.startWithMapSwitcherOpened = startWithMapSwitcherOpened;
		this.classMapAssociationsList = classMapAssociationsList;
		this.defaultMaps = defaultMaps;
	}

	public Boolean getShowScaleLineControl() {
		// Null reads as true, so after setShowScaleLineControl(null) this still returns true; only
		// an explicit false turns the control off.
		return showScaleLineControl == null ? true : showScaleLineControl;
	}

	public void setShowScaleLineControl(Boolean showScaleLineControl) {
		this.showScaleLineControl = showScaleLineControl;
	}

	public Boolean getShowScaleControl() {
		// Uses the same null-to-true fallback as the scale line flag.
		return showScaleControl == null ? true : showScaleControl;
	}

	public void setShowScaleControl(Boolean showScaleControl) {
		this.showScaleControl = showScaleControl;
	}

	public Boolean getShowMousePositionControl() {
		// Uses the same null-to-true fallback as the other two control flags.
		return showMousePositionControl == null ? true : showMousePositionControl;
	}

	public void setShowMousePositionControl(Boolean showMousePositionControl) {
		this.showMousePositionControl = showMousePositionControl;
	}

	public ArrayList<KeyValuePair> getClassMapAssociationsList() {
		return classMapAssociationsList;
	}

	public void setClassMapAssociationsList(ArrayList<KeyValuePair> classMapAssociationsList) {
		this.classMapAssociationsList = classMapAssociationsList;
	}

    @Deprecated
	public Boolean getShowBaseMapChange() {
		return showBaseMapChange;
	}

	@Deprecated
	public void setShowBaseMapChange(Boolean showBaseMapChange) {
		this.showBaseMapChange = showBaseMapChange;
	}

	@Deprecated
	public Boolean getShowLayersManagement() {
		return showLayersManagement;
	}

	@Deprecated
	public void setShowLayersManagement(Boolean showLayersManagement) {
		this.showLayersManagement = showLayersManagement;
	}

	@Deprecated
	public Boolean getShowThematisms() {
		return showThematisms;
	}

	@Deprecated
	public void setShowThematisms(Boolean showThematisms) {
		this.showThematisms = showThematisms;
	}

	public Boolean getStartWithMapSwitcherOpened() {
		// Has no fallback and returns null when the value was never set.
		return startWithMapSwitcherOpened;
	}

	public void setStartWithMapSwitcherOpened(Boolean startWithMapSwitcherOpened) {
		this.startWithMapSwitcherOpened = startWithMapSwitcherOpened;
	}

	@Deprecated
	public Boolean getShowMapEditing() {
		return showMapEditing;
	}

	@Deprecated
	public void setShowMapEditing(Boolean showMapEditing) {
		this.showMapEditing = showMapEditing;
	}
	
	public String getDefaultMaps() {
		return defaultMaps;
	}

	public void setDefaultMap(String defaultMap) {
		// Stores into defaultMaps, the field name XStream uses in the XML.
		this.defaultMaps = defaultMap;
	}	
}
