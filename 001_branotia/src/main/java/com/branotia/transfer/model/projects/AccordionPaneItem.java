/*
 * Holds one accordion pane entry for XStream XML mapping. Name, label, image, type and
 * avoidRemovalWhenAlone are written as attributes of an accordionPaneItem element, while LeafItem
 * and Parameter children appear directly inside it with no wrapper elements. Callers look up leaf
 * items by position or exact name, and parameter values by position or case-insensitive name.
 * translate replaces the label with its dictionary value for a locale.
 */
package com.branotia.transfer.model.projects;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.Locale;

@XStreamAlias("accordionPaneItem")
public class AccordionPaneItem{

    @XStreamAsAttribute
    private String name;

    @XStreamAsAttribute
    private String label;

    @XStreamAsAttribute
    private String image;

    @XStreamAsAttribute
    private String type;

    /**
     * Implicit, so each LeafItem is written as a direct child element; the list order is the order
     * getLeafItemByIndex uses.
     */
    @XStreamImplicit
    private ArrayList<LeafItem> leafItemList;
    
    /**
     * Neither constructor sets this, so it stays null until setParameterList or deserialization
     * fills it.
     */
    @XStreamImplicit
    private ArrayList<Parameter> parameterList;

    @XStreamAsAttribute
    private Boolean avoidRemovalWhenAlone;

    @Deprecated
    @XStreamAsAttribute
    private String scopeCategory;

    /**
     * Sets every string to empty, the leaf list to empty and the flag to false; parameterList is
     * left null.
     */
    public AccordionPaneItem(){
        name = "";
        label = "";
        image = "";
        type = "";
        leafItemList = new ArrayList<LeafItem>();
        avoidRemovalWhenAlone = false;
    }


    /**
     * Stores the caller's list reference itself, so later changes to that list show here;
     * parameterList stays null.
     */
    public AccordionPaneItem(String name, String label, String image, String type, ArrayList<LeafItem> leafItemList){
        this.name = name;
        this.label = label;
        this.image = image;
        this.type = type;
        this.leafItemList = leafItemList;
        avoidRemovalWhenAlone = false;
    }

   /**
    * Delegates to ArrayList.get, so an index outside 0..size-1 throws IndexOutOfBoundsException.
    */
   public LeafItem getLeafItemByIndex(int i){
        return leafItemList.get(i);
    }
    /**
     * Returns the first leaf whose name equals apiName exactly, case included, so with duplicate
     * names the earlier one wins. A leaf with a null name makes the equals call throw
     * NullPointerException. No match, including on an empty list, throws a checked Exception that
     * names apiName.
     */
    public LeafItem getLeafItemByName(String apiName) throws Exception{
		for (LeafItem leafItem : leafItemList) {
			if (leafItem.getName().equals(apiName)) {
				return leafItem;
			}
		}
		throw new Exception("---------- leafItem :" + apiName + " not found");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<LeafItem> getLeafItemList() {
        return leafItemList;
    }

    public void setLeafItemList(ArrayList<LeafItem> leafItemList) {
        this.leafItemList = leafItemList;
    }

    public ArrayList<Parameter> getParameterList() {
        return parameterList;
    }

    public void setParameterList(ArrayList<Parameter> parameterList) {
        this.parameterList = parameterList;
    }

    /**
     * Returns the value of the parameter at position i; parameterList must be non-null and i
     * within range.
     */
    public String getParameterByIndex(int i){
        return parameterList.get(i).getValue();
    }

    /**
     * Skips parameters with null names, compares the rest ignoring case and returns the first
     * match's value; for example, names ["Mode"] looked up with "mode" give that parameter's
     * value. A null list or no match returns null rather than throwing.
     */
    public String getParameterByName(String parameterName) throws Exception{
        if( parameterList != null ){
			for (Parameter parameter : parameterList) {
				if( parameter.getName() != null ){
					if( parameter.getName().equalsIgnoreCase(parameterName)){
						return parameter.getValue();
					}
				}
			}
        }
        return null;
    }

	public Boolean getAvoidRemovalWhenAlone() {
		return avoidRemovalWhenAlone;
	}

	public void setAvoidRemovalWhenAlone(Boolean avoidRemovalWhenAlone) {
		this.avoidRemovalWhenAlone = avoidRemovalWhenAlone;
	}

	@Deprecated
	public String getScopeCategory() {
		return scopeCategory;
	}

	@Deprecated
	public void setScopeCategory(String scopeCategory) {
		this.scopeCategory = scopeCategory;
	}

	/**
	 * Uses the current label as the dictionary key and overwrites it with the result, so a second
	 * call looks up the already translated text.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService){
		this.label=dictionaryService.selectValueByKeyAndLang(this.label, locale);
	}
}
