/*
 * One menu bar entry, mapped by XStream to a menuBarItem element with name, label and image as
 * attributes and its accordion panes as repeated child elements. Panes can be fetched by position
 * or by name, and translate replaces the label in place with a dictionary value.
 */
package com.branotia.transfer.model.projects;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.Locale;

@XStreamAlias("menuBarItem")
public class MenuBarItem {
	
	@XStreamAsAttribute
	private String name;
	
	@XStreamAsAttribute
	private String label;
	
	@XStreamAsAttribute
	private String image;
	
	// ###################### LIST ############################
	
	@XStreamImplicit
	private ArrayList<AccordionPaneItem> accordionPaneItemList;
	
	/**
	 * Defaults are empty strings and an empty pane list, so none of the getters returns null on a
	 * fresh instance.
	 */
	public MenuBarItem() {
		name = "";
		label = "";
		image = "";
		accordionPaneItemList = new ArrayList<AccordionPaneItem>();
	}

	public MenuBarItem(String name, String label, String image, ArrayList<AccordionPaneItem> accordionPaneList) {
		this.name = name;
		this.label = label;
		this.image = image;
		this.accordionPaneItemList = accordionPaneList;
	}
	
	public AccordionPaneItem getAccordionPaneItemByIndex(int index) {
		return accordionPaneItemList.get(index);
	}
	
	/**
	 * Returns the first pane whose name equals apiName. Pane names must be non-null, and no match
	 * throws a checked Exception.
	 */
	public AccordionPaneItem getAccordionPaneItemByName(String apiName) throws Exception {
		for (AccordionPaneItem accordionPaneItem : accordionPaneItemList) {
			if (accordionPaneItem.getName().equals(apiName)) {
				return accordionPaneItem;
			}
		}
		throw new Exception("---------- accordionPaneItem :" + apiName + " not found");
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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public ArrayList<AccordionPaneItem> getAccordionPaneItemList() {
		return accordionPaneItemList;
	}

	public void setAccordionPaneItemList(ArrayList<AccordionPaneItem> accordionPaneList) {
		this.accordionPaneItemList = accordionPaneList;
	}
	
	/**
	 * The current label is the lookup key and is overwritten by the result, so a second call would
	 * look up the already translated text as a key.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		
		label = dictionaryService.selectValueByKeyAndLang(label, locale);
		
	}
	
	
}
