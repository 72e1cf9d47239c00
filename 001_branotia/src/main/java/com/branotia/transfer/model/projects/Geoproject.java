/*
 * Root settings object for a project, mapped by XStream to the geoproject element and extended by
 * the explorer and manager variants. The constructor gives each current setting a non-null
 * default: an empty menu bar, an empty URL and script, a configuration string of {} and empty
 * settings objects. Older flat flags and banners remain only as deprecated fields, and the javadoc
 * points each one at its replacement in MapSettings; they stay null unless set. The getters return
 * the stored objects themselves, so callers edit nested settings in place.
 */
package com.branotia.transfer.model.projects;

import com.branotia.transfer.converters.xstream.NotBuggedNamedMapConverter;
import com.branotia.transfer.model.projects.gwclasssettings.GwClassSettings;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@XStreamAlias("geoproject")
public class Geoproject{

	protected MenuBar menuBar;

	protected String externalUrl;
	
	protected String gwProjectGroovy;
	
	/**
	 * Defaults to the two-character text {} rather than null or an empty string.
	 */
	protected String confProperties;

	protected GwClassSettings gwClassSettings;
	
	protected MapSettings mapSettings;
	
	/**
	 * Each mapping is serialized through NotBuggedNamedMapConverter with the names entry,
	 * planTypeName and gwMapName instead of XStream's default map layout. The constructor creates
	 * a HashMap, so entries are not kept in insertion order.
	 */
	@XStreamConverter(value = NotBuggedNamedMapConverter.class, strings = {"entry", "planTypeName", "gwMapName"}, useImplicitType = false)
	protected Map<String, String> planTypeNameGwMapNameHM;
	
	protected ThreeDSceneSettings threeDSceneSettings;
	
	protected ObjectSelector objectSelector;
	
	protected FunctionSelector functionSelector;


	/**
	 * Creates every non-deprecated member, so none of the current getters returns null on a
	 * freshly built object; the deprecated fields are left untouched.
	 */
	public Geoproject() {
		menuBar = new MenuBar();
		externalUrl="";
		gwProjectGroovy="";
		confProperties="{}";
		gwClassSettings = new GwClassSettings();
		mapSettings = new MapSettings();
		planTypeNameGwMapNameHM = new HashMap<String, String>();
		threeDSceneSettings = new ThreeDSceneSettings();
		objectSelector = new ObjectSelector();
		functionSelector = new FunctionSelector();
	}

	/**
	 * The subclass constructors assign this and the other two banner fields directly.
	 */
	@Deprecated
	protected BannerLeft bannerLeft;

	@Deprecated
	protected BannerCenter bannerCenter;

	@Deprecated
	protected BannerRight bannerRight;

	/**
	 * use {@link MapSettings#showBaseMapChange} instead 
	 */
	@Deprecated
	private Boolean showBaseMapChange;
	
	/**
	 * use {@link MapSettings#showLayersManagement} instead 
	 */
	@Deprecated
	private Boolean showLayersManagement;
	
	/**
	 * use {@link MapSettings#showThematisms} instead 
	 */
	@Deprecated
	private Boolean showThematisms;
	
	/**
	 * use {@link MapSettings#startWithMapSwitcherOpened} instead 
	 */
	@Deprecated	
	private Boolean startWithMapSwitcherOpened;
	
	/**
	 * use {@link MapSettings#showMapEditing} instead 
	 */
	@Deprecated
	private Boolean showMapEditing;
	
	/**
	 * use {@link MapSettings#classMapAssociationsList} instead 
	 */
	@Deprecated
	protected ArrayList<KeyValuePair> classOpeningDetailModeAssociationsList;

	/**
	 * Read through getDisabledUserScopeButton, which turns null into false.
	 */
	@Deprecated
	protected Boolean disabledUserScopeButton;

	@Deprecated
	protected String gwMenuTitle;
	
	public String getExternalUrl() {
		return externalUrl;
	}

	public void setExternalUrl(String externalUrl) {
		this.externalUrl = externalUrl;
	}
	
	public String getGwProjectGroovy() {
		return gwProjectGroovy;
	}

	public void setGwProjectGroovy(String gwProjectGroovy) {
		this.gwProjectGroovy = gwProjectGroovy;
	}

	public String getConfProperties() {
		return confProperties;
	}

	public void setConfProperties(String confProperties) {
		this.confProperties = confProperties;
	}

	public GwClassSettings getGwClassSettings() {
		return gwClassSettings;
	}

	public void setGwClassSettings(GwClassSettings gwClassSettings) {
		this.gwClassSettings = gwClassSettings;
	}

	public MapSettings getMapSettings() {
		return mapSettings;
	}

	public void setMapSettings(MapSettings mapSettings) {
		this.mapSettings = mapSettings;
	}
	
	/**
	 * Returns the live map, so entries the caller adds are serialized with the project.
	 */
	public Map<String, String> getPlanTypeNameGwMapNameHM() {
		return planTypeNameGwMapNameHM;
	}

	public void setPlanTypeNameGwMapNameHM(Map<String, String> planTypeNameGwMapNameHM) {
		this.planTypeNameGwMapNameHM = planTypeNameGwMapNameHM;
	}

	public ThreeDSceneSettings getThreeDSceneSettings() {
		return threeDSceneSettings;
	}

	public void setThreeDSceneSettings(ThreeDSceneSettings threeDSceneSettings) {
		this.threeDSceneSettings = threeDSceneSettings;
	}

	public MenuBar getMenuBar() {
		return menuBar;
	}

	public void setMenuBar(MenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public ObjectSelector getObjectSelector() {
		return objectSelector;
	}

	public void setObjectSelector(ObjectSelector objectSelector) {
		this.objectSelector = objectSelector;
	}

	public FunctionSelector getFunctionSelector() {
		return functionSelector;
	}

	public void setFunctionSelector(FunctionSelector functionSelector) {
		this.functionSelector = functionSelector;
	}

	@Deprecated
	public BannerLeft getBannerLeft() {
		return bannerLeft;
	}

	@Deprecated
	public void setBannerLeft(BannerLeft bannerLeft) {
		this.bannerLeft = bannerLeft;
	}

	@Deprecated
	public BannerCenter getBannerCenter() {
		return bannerCenter;
	}

	@Deprecated
	public void setBannerCenter(BannerCenter bannerCenter) {
		this.bannerCenter = bannerCenter;
	}

	@Deprecated
	public BannerRight getBannerRight() {
		return bannerRight;
	}

	@Deprecated
	public void setBannerRight(BannerRight bannerRight) {
		this.bannerRight = bannerRight;
	}

	/**
	 * use {@link MapSettings#showBaseMapChange} instead 
	 */
	@Deprecated
	public Boolean getShowBaseMapChange() {
		// Reads only this old field and does not fall back to mapSettings, so a value set through
		// the replacement is not seen here.
		return showBaseMapChange;
	}

	/**
	 * use {@link MapSettings#showBaseMapChange} instead 
	 */
	@Deprecated
	public void setShowBaseMapChange(Boolean showBaseMapChange) {
		// Writes only the old field and leaves mapSettings unchanged.
		this.showBaseMapChange = showBaseMapChange;
	}

	/**
	 * use {@link MapSettings#showLayersManagement} instead 
	 */
	@Deprecated
	public Boolean getShowLayersManagement() {
		return showLayersManagement;
	}

	/**
	 * use {@link MapSettings#showLayersManagement} instead 
	 */
	@Deprecated
	public void setShowLayersManagement(Boolean showLayersManagement) {
		this.showLayersManagement = showLayersManagement;
	}

	/**
	 * use {@link MapSettings#showThematisms} instead 
	 */
	@Deprecated
	public Boolean getShowThematisms() {
		return showThematisms;
	}

	/**
	 * use {@link MapSettings#showThematisms} instead 
	 */
	@Deprecated
	public void setShowThematisms(Boolean showThematisms) {
		this.showThematisms = showThematisms;
	}
	
	/**
	 * use {@link MapSettings#startWithMapSwitcherOpened} instead 
	 */
	@Deprecated
	public Boolean getStartWithMapSwitcherOpened() {
		return startWithMapSwitcherOpened;
	}

	/**
	 * use {@link MapSettings#startWithMapSwitcherOpened} instead 
	 */
	@Deprecated
	public void setStartWithMapSwitcherOpened(Boolean startWithMapSwitcherOpened) {
		this.startWithMapSwitcherOpened = startWithMapSwitcherOpened;
	}

	/**
	 * use {@link MapSettings#showMapEditing} instead 
	 */
	@Deprecated
	public Boolean getShowMapEditing() {
		return showMapEditing;
	}

	/**
	 * use {@link MapSettings#showMapEditing} instead 
	 */
	@Deprecated
	public void setShowMapEditing(Boolean showMapEditing) {
		this.showMapEditing = showMapEditing;
	}

	/**
	 * use {@link MapSettings#classMapAssociationsList} instead 
	 */
	@Deprecated
	public ArrayList<KeyValuePair> getClassOpeningDetailModeAssociationsList() {
		// Returns the old list as stored; MapSettings keeps its own separate
		// classMapAssociationsList.
		return classOpeningDetailModeAssociationsList;
	}

	/**
	 * use {@link MapSettings#classMapAssociationsList} instead 
	 */
	@Deprecated
	public void setClassOpeningDetailModeAssociationsList(
			ArrayList<KeyValuePair> classOpeningDetailModeAssociationsList) {
		this.classOpeningDetailModeAssociationsList = classOpeningDetailModeAssociationsList;
	}

	@Deprecated
	public Boolean getDisabledUserScopeButton() {
		// Null reads as false, so this getter never returns null, while the setter still stores
		// null as given.
		return disabledUserScopeButton != null ? disabledUserScopeButton : false;
	}

	@Deprecated
	public void setDisabledUserScopeButton(Boolean disabledUserScopeButton) {
		this.disabledUserScopeButton = disabledUserScopeButton;
	}

	@Deprecated
	public String getGwMenuTitle() {
		return gwMenuTitle;
	}

	@Deprecated
	public void setGwMenuTitle(String gwMenuTitle) {
		this.gwMenuTitle = gwMenuTitle;
	}

}
