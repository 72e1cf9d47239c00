/*
 * Stores detail view options as global values plus maps keyed by gw class name, serialized by
 * XStream under a gwClassDetailSettings element. Eight Boolean options pair a global flag, false
 * by default, with a per-class Boolean map. Opening detail mode and default detail layout name
 * exist only as per-class string maps. Each map gets seeded entries whenever an instance is
 * constructed, and the getters return the map itself, so edits made through a getter change this
 * object. No method here merges a global flag with its map; the class only stores both.
 */
package com.branotia.transfer.model.projects.gwclasssettings;

import com.branotia.transfer.converters.xstream.NotBuggedNamedMapStringBooleanConverter;
import com.branotia.transfer.converters.xstream.NotBuggedNamedMapStringStringConverter;
import com.branotia.transfer.enums.GwOpeningDetailMode;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;

import java.util.HashMap;
import java.util.Map;

@XStreamAlias("gwClassDetailSettings")
public class GwClassDetailSettings {
	
	// hide ActionsDropDownButton
	
	private Boolean hideActionsDropDownButton = false;
	
    /**
     * The converter is given the strings entry, gwClassName and hide. Every Boolean map here
     * passes the same three, while the two string maps pass openingDetailMode or
     * defaultDetailLayoutName in place of hide.
     */
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class, strings = {
    		"entry", "gwClassName" , "hide"
    		}, useImplicitType = false)
    protected java.util.Map<String, Boolean> hideActionsDropDownButtonByGwClassName = new HashMap<String, Boolean>();
	
	{
		// Java runs field initializers and instance blocks in textual order, so the map above
		// already exists when gw_class_name is put in mapped to true.
		hideActionsDropDownButtonByGwClassName.put("gw_class_name", true);
	}

	/**
	 * Boxed Boolean: it starts false, but the setter accepts null, and unboxing a null result
	 * throws NullPointerException.
	 */
	public Boolean getHideActionsDropDownButton() {
		return hideActionsDropDownButton;
	}

	public void setHideActionsDropDownButton(Boolean hideActionsDropDownButton) {
		this.hideActionsDropDownButton = hideActionsDropDownButton;
	}

	/**
	 * Returns the live map, not a copy, so puts and removes by a caller land in this object.
	 */
	public Map<String, Boolean> getHideActionsDropDownButtonByGwClassName() {
		return hideActionsDropDownButtonByGwClassName;
	}

	/**
	 * Replaces the whole map, seeded entry included, and a null argument leaves the field null.
	 */
	public void setHideActionsDropDownButtonByGwClassName(Map<String, Boolean> hideActionsDropDownButtonByGwClassName) {
		this.hideActionsDropDownButtonByGwClassName = hideActionsDropDownButtonByGwClassName;
	}
	
	// opening Detail Mode
	
	
    @XStreamConverter(value = NotBuggedNamedMapStringStringConverter.class, strings = {
    		"entry", "gwClassName" , "openingDetailMode"
    		}, useImplicitType = false)
    protected java.util.Map<String, String> openingDetailModeByGwClassName;
	
	{
		// The field has no initializer, so this block is what creates the map, and each new
		// instance gets three entries.
		openingDetailModeByGwClassName = new HashMap<String, String>();
		// Values are stored as the text of GwOpeningDetailMode constants, so the setter or a
		// direct put can store any string, not only these modes.
		openingDetailModeByGwClassName.put("gw_class_name_1", GwOpeningDetailMode.tab.toString());
		openingDetailModeByGwClassName.put("gw_class_name_2", GwOpeningDetailMode.floatingPane.toString());
		openingDetailModeByGwClassName.put("gw_class_name_3", GwOpeningDetailMode.dialog.toString());
	}

	
	/**
	 * Returns the live map of mode strings.
	 */
	public Map<String, String> getOpeningDetailModeByGwClassName() {
		return openingDetailModeByGwClassName;
	}

	public void setOpeningDetailModeByGwClassName(Map<String, String> openingDetailModeByGwClassName) {
		this.openingDetailModeByGwClassName = openingDetailModeByGwClassName;
	}


	// defaultDetailLayoutNameByGwClassName
	
	@XStreamConverter(value = NotBuggedNamedMapStringStringConverter.class, strings = {
			"entry", "gwClassName" , "defaultDetailLayoutName"
	}, useImplicitType = false)
	protected java.util.Map<String, String> defaultDetailLayoutNameByGwClassName;
	
	{
		// Seeded with one entry, gw_class_name mapped to specific_default_detail_layout_name.
		// Unlike the Boolean options, there is no global layout name field.
		defaultDetailLayoutNameByGwClassName = new HashMap<String, String>();
		defaultDetailLayoutNameByGwClassName.put("gw_class_name", "specific_default_detail_layout_name");
	}


	public Map<String, String> getDefaultDetailLayoutNameByGwClassName() {
		return defaultDetailLayoutNameByGwClassName;
	}

	/**
	 * Keeps the caller's map reference rather than a copy.
	 */
	public void setDefaultDetailLayoutNameByGwClassName(
			Map<String, String> defaultDetailLayoutNameByGwClassName) {
		this.defaultDetailLayoutNameByGwClassName = defaultDetailLayoutNameByGwClassName;
	}

	
	// hide Delete Ignore Permissions
	
	private Boolean hideDeleteIgnorePermissions = false;
	
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class, strings = {
    		"entry", "gwClassName" , "hide"
    		}, useImplicitType = false)
    protected java.util.Map<String, Boolean> hideDeleteIgnorePermissionsByGwClassName;
	
	{
		// Unlike the drop-down map, this one is created in an instance block. Its seeded entry
		// gw_class_name_1 holds false, which equals the global default.
		hideDeleteIgnorePermissionsByGwClassName = new HashMap<String, Boolean>();
		hideDeleteIgnorePermissionsByGwClassName.put("gw_class_name_1", false);
	}


	/**
	 * Boxed like the other global flags, so a null set here comes back as null.
	 */
	public Boolean getHideDeleteIgnorePermissions() {
		return hideDeleteIgnorePermissions;
	}

	public void setHideDeleteIgnorePermissions(Boolean hideDeleteToClientIgnorePermissions) {
		this.hideDeleteIgnorePermissions = hideDeleteToClientIgnorePermissions;
	}

	/**
	 * Live map, shared with any caller that holds it.
	 */
	public Map<String, Boolean> getHideDeleteIgnorePermissionsByGwClassName() {
		return hideDeleteIgnorePermissionsByGwClassName;
	}

	public void setHideDeleteIgnorePermissionsByGwClassName(Map<String, Boolean> hideDeleteIgnorePermissionsByGwClassName) {
		this.hideDeleteIgnorePermissionsByGwClassName = hideDeleteIgnorePermissionsByGwClassName;
	}
	
	
	// hide default buttons
	
	private Boolean hideDefaultButtons = false;
	
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class, strings = {
    		"entry", "gwClassName" , "hide"
    		}, useImplicitType = false)
    protected java.util.Map<String, Boolean> hideDefaultButtonsByGwClassName;
	
	{
		// Every new instance maps gw_class_name_1 to false, matching the global default.
		hideDefaultButtonsByGwClassName = new HashMap<String, Boolean>();
		hideDefaultButtonsByGwClassName.put("gw_class_name_1", false );
	}

	public Boolean getHideDefaultButtons() {
		return hideDefaultButtons;
	}

	public void setHideDefaultButtons(Boolean hideDefaultButtons) {
		this.hideDefaultButtons = hideDefaultButtons;
	}

	/**
	 * Returns the same map object each time until the setter replaces it.
	 */
	public Map<String, Boolean> getHideDefaultButtonsByGwClassName() {
		return hideDefaultButtonsByGwClassName;
	}

	public void setHideDefaultButtonsByGwClassName(Map<String, Boolean> hideDefaultButtonsByGwClassName) {
		this.hideDefaultButtonsByGwClassName = hideDefaultButtonsByGwClassName;
	}
	
	
	// hide Close Button
	
	private Boolean hideCloseButton = false;
	
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class, strings = {
    		"entry", "gwClassName" , "hide"
    		}, useImplicitType = false)
    protected java.util.Map<String, Boolean> hideCloseButtonByGwClassName;
	
	{
		// One seeded entry, gw_class_name_1 mapped to false, as with the other button maps.
		hideCloseButtonByGwClassName = new HashMap<String, Boolean>();
		hideCloseButtonByGwClassName.put("gw_class_name_1", false);
	}

	/**
	 * Global close flag; it starts false but may be null after the setter runs.
	 */
	public Boolean getHideCloseButton() {
		return hideCloseButton;
	}

	public void setHideCloseButton(Boolean hideCloseButton) {
		this.hideCloseButton = hideCloseButton;
	}

	public Map<String, Boolean> getHideCloseButtonByGwClassName() {
		return hideCloseButtonByGwClassName;
	}

	/**
	 * Keeps the caller's map reference, so later edits the caller makes to that map show here.
	 */
	public void setHideCloseButtonByGwClassName(Map<String, Boolean> hideCloseButtonByGwClassName) {
		this.hideCloseButtonByGwClassName = hideCloseButtonByGwClassName;
	}
	
	// hide Save Button
	
	private Boolean hideSaveButton = false;
	
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class, strings = {
    		"entry", "gwClassName" , "hide"
    		}, useImplicitType = false)
    protected java.util.Map<String, Boolean> hideSaveButtonByGwClassName;
	
	{
		// Seeded the same way, with gw_class_name_1 mapped to false.
		hideSaveButtonByGwClassName = new HashMap<String, Boolean>();
		hideSaveButtonByGwClassName.put("gw_class_name_1", false );
	}

	public Boolean getHideSaveButton() {
		return hideSaveButton;
	}

	public void setHideSaveButton(Boolean hideSaveButton) {
		this.hideSaveButton = hideSaveButton;
	}

	/**
	 * Live map of per-class save flags.
	 */
	public Map<String, Boolean> getHideSaveButtonByGwClassName() {
		return hideSaveButtonByGwClassName;
	}

	public void setHideSaveButtonByGwClassName(Map<String, Boolean> hideSaveButtonByGwClassName) {
		this.hideSaveButtonByGwClassName = hideSaveButtonByGwClassName;
	}
	
	// hide SaveAndClose Button
	
	private Boolean hideSaveAndCloseButton = false;
	
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class, strings = {
    		"entry", "gwClassName" , "hide"
    		}, useImplicitType = false)
    protected java.util.Map<String, Boolean> hideSaveAndCloseButtonByGwClassName;
	
	{
		// Seeded with gw_class_name_1 mapped to false on each new instance.
		hideSaveAndCloseButtonByGwClassName = new HashMap<String, Boolean>();
		hideSaveAndCloseButtonByGwClassName.put("gw_class_name_1", false );
	}

	public Boolean getHideSaveAndCloseButton() {
		return hideSaveAndCloseButton;
	}

	public void setHideSaveAndCloseButton(Boolean hideSaveAndCloseButton) {
		this.hideSaveAndCloseButton = hideSaveAndCloseButton;
	}

	public Map<String, Boolean> getHideSaveAndCloseButtonByGwClassName() {
		return hideSaveAndCloseButtonByGwClassName;
	}

	/**
	 * Replacing the map drops the seeded entry unless the new map contains it.
	 */
	public void setHideSaveAndCloseButtonByGwClassName(Map<String, Boolean> hideSaveAndCloseButtonByGwClassName) {
		this.hideSaveAndCloseButtonByGwClassName = hideSaveAndCloseButtonByGwClassName;
	}
	
	// hide CreateButton
	
	private Boolean hideCreateButton = false;
	
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class, strings = {
    		"entry", "gwClassName" , "hide"
    		}, useImplicitType = false)
    protected java.util.Map<String, Boolean> hideCreateButtonByGwClassName;
	
	{
		// Seeded like the others, with gw_class_name_1 mapped to false.
		hideCreateButtonByGwClassName = new HashMap<String, Boolean>();
		hideCreateButtonByGwClassName.put("gw_class_name_1", false );
	}

	/**
	 * Global create flag, false unless set; the setter can also make it null.
	 */
	public Boolean getHideCreateButton() {
		return hideCreateButton;
	}

	public void setHideCreateButton(Boolean hideCreateButton) {
		this.hideCreateButton = hideCreateButton;
	}

	public Map<String, Boolean> getHideCreateButtonByGwClassName() {
		return hideCreateButtonByGwClassName;
	}

	public void setHideCreateButtonByGwClassName(Map<String, Boolean> hideCreateButtonByGwClassName) {
		this.hideCreateButtonByGwClassName = hideCreateButtonByGwClassName;
	}
	
	// hide CreateAndClose Button
	
	private Boolean hideCreateAndCloseButton = false;
	
    @XStreamConverter(value = NotBuggedNamedMapStringBooleanConverter.class, strings = {
    		"entry", "gwClassName" , "hide"
    		}, useImplicitType = false)
    protected java.util.Map<String, Boolean> hideCreateAndCloseButtonByGwClassName;
	
	{
		// Last of the Boolean maps, seeded with gw_class_name_1 mapped to false.
		hideCreateAndCloseButtonByGwClassName = new HashMap<String, Boolean>();
		hideCreateAndCloseButtonByGwClassName.put("gw_class_name_1", false );
	}

	public Boolean getHideCreateAndCloseButton() {
		return hideCreateAndCloseButton;
	}

	public void setHideCreateAndCloseButton(Boolean hideCreateAndCloseButton) {
		this.hideCreateAndCloseButton = hideCreateAndCloseButton;
	}

	/**
	 * Returns the live map, so a caller adding an entry changes this object.
	 */
	public Map<String, Boolean> getHideCreateAndCloseButtonByGwClassName() {
		return hideCreateAndCloseButtonByGwClassName;
	}

	/**
	 * A null argument leaves this map null, and a later get then returns null.
	 */
	public void setHideCreateAndCloseButtonByGwClassName(Map<String, Boolean> hideCreateAndCloseButtonByGwClassName) {
		this.hideCreateAndCloseButtonByGwClassName = hideCreateAndCloseButtonByGwClassName;
	}

}
