/*
 * Describes one leaf entry of an accordion pane for XStream XML. Name, label, image, type and the
 * Boolean flags are written as attributes of a leafItem element, Parameter children appear without
 * a wrapper, and the jsp path is left out of the XML. Both constructors apply the same flag
 * defaults: label escaped, enabled, visible, permission flags false and the leafItemSimple page as
 * jsp. Parameters are read by position or by case-insensitive name, and translate swaps the label
 * for its dictionary value.
 */
package com.branotia.transfer.model.projects;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.ArrayList;
import java.util.Locale;

@XStreamAlias("leafItem")
public class LeafItem {
	
	@XStreamAsAttribute
	private String name;
	
	@XStreamAsAttribute
	private String label;
	
	@XStreamAsAttribute
	private String image;
	
	@XStreamAsAttribute
	private String type;

	@XStreamAsAttribute
	private Boolean escapeLabel;

	@XStreamAsAttribute
	private Boolean disabled;

	@XStreamAsAttribute
	private Boolean hidden;

	/**
	 * if there is no permission for this internal feature:
	 * 		hideWhenWithoutPermissions set to true the icon isn't shown in the accordion pane bar
	 * 		hideWhenWithoutPermissions set to false the icon is shown in the accordion pane bar greying out it
	 * default is false
	 */
	@XStreamAsAttribute
	private Boolean hideWhenWithoutPermissions;
    
	/**
	 * if set to true the permission for this leaf item is checked dynamically;
	 * default is false
	 */
	@XStreamAsAttribute
	private Boolean checkDynamicPermission;

	/**
	 * Neither read from nor written to the XML; its value comes from the constructors or setJsp.
	 */
	@XStreamOmitField
	private String jsp;
	
	@XStreamImplicit
	private ArrayList<Parameter> parameterList;

	@XStreamAsAttribute
	private Boolean avoidRemovalWhenAlone;

	/**
	 * Holds the same path the constructors assign to jsp, but the constructors repeat the literal
	 * instead of reading this constant, so changing one does not change the other.
	 */
	@XStreamOmitField
	public static final String DEFAULT_JSP = "/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemSimple.jsp";
	
	/**
	 * parameterList starts empty here, so getParameterByName can loop over it without a null
	 * check.
	 */
	public LeafItem() {
		name = "";
		label = "";
		image = "";
		type = "";
		escapeLabel = true;
		disabled  = false;
		hidden = false;
		hideWhenWithoutPermissions = false;
		checkDynamicPermission = false;
		parameterList = new ArrayList<Parameter>();
		jsp = "/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemSimple.jsp";
		avoidRemovalWhenAlone = false;
	}

	/**
	 * Keeps the caller's parameter list reference as is; if it is null, both parameter lookups
	 * throw NullPointerException.
	 */
	public LeafItem(String name, String label, String image, String type, ArrayList<Parameter> parameterList) {
		this.name = name;
		this.label = label;
		this.image = image;
		this.type = type;
		this.escapeLabel = true;
		this.disabled  = false;
		this.hidden = false;
		this.hideWhenWithoutPermissions = false;
		this.checkDynamicPermission = false;
		this.setParameterList(parameterList);
		this.jsp = "/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemSimple.jsp";
		this.avoidRemovalWhenAlone = false;
	}

    /**
     * i must be in 0..size-1, or ArrayList.get throws IndexOutOfBoundsException.
     */
    public String getParameterByIndex(int i){
        return parameterList.get(i).getValue();
    }
    /**
     * Unlike the AccordionPaneItem version, this does not check the list for null. It skips
     * parameters with null names and returns the first case-insensitive match, so "ICON" matches a
     * parameter named icon; no match returns null.
     */
    public String getParameterByName(String parameterName) throws Exception{
        for (Parameter parameter : parameterList) {
            if( parameter.getName() != null ){
                if( parameter.getName().equalsIgnoreCase(parameterName)){
                    return parameter.getValue();
                }
            }
        }
        return null;
    }

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Boolean getEscapeLabel() {
		boolean defaultValue = true;
		// A null field reads as true, the same as the constructor default.
		return escapeLabel != null ? escapeLabel : defaultValue;
	}

	public void setEscapeLabel(Boolean escapeLabel) {
		boolean defaultValue = true;
		// Null is stored as true, so this setter can never make the field null; the other Boolean
		// setters store null as given.
		this.escapeLabel = escapeLabel != null ? escapeLabel : defaultValue;
	}

	public Boolean getDisabled() {
		// Has no fallback, so it returns null after setDisabled(null), unlike getEscapeLabel.
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public Boolean getHideWhenWithoutPermissions() {
		return hideWhenWithoutPermissions;
	}

	public void setHideWhenWithoutPermissions(Boolean hideWhenWithoutPermissions) {
		this.hideWhenWithoutPermissions = hideWhenWithoutPermissions;
	}

	public Boolean getCheckDynamicPermission() {
		return checkDynamicPermission;
	}

	public void setCheckDynamicPermission(Boolean checkDynamicPermission) {
		this.checkDynamicPermission = checkDynamicPermission;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Parameter> getParameterList() {
		return parameterList;
	}

	public void setParameterList(ArrayList<Parameter> parameterList) {
		this.parameterList = parameterList;
	}

	public String getJsp() {
		return jsp;
	}

	public void setJsp(String jsp) {
		this.jsp = jsp;
	}

	public Boolean getAvoidRemovalWhenAlone() {
		return avoidRemovalWhenAlone;
	}

	public void setAvoidRemovalWhenAlone(Boolean avoidRemovalWhenAlone) {
		this.avoidRemovalWhenAlone = avoidRemovalWhenAlone;
	}

	public void translate(Locale locale, GwDictionaryService dictionaryService){
		// Looks up the current label as the key and replaces it, so the untranslated key is lost
		// after the call.
		this.label=dictionaryService.selectValueByKeyAndLang(this.label, locale);
	}

}
