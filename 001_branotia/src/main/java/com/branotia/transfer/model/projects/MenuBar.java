/*
 * Holds a menu tree that XStream maps to and from a menuBar element: items hold accordion panes,
 * panes hold leaf items, and leaves hold parameters. Besides index and name lookups, three methods
 * walk that tree and change it in place: one drops hidden parameters, one fills empty values from
 * content, and one escapes labels and values. Escaping touches value but not content, so a value
 * copied from content after escaping stays unescaped.
 */
package com.branotia.transfer.model.projects;

import com.branotia.utils.GwUtils;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;
import java.util.Iterator;

@XStreamAlias("menuBar")
public class MenuBar {
	
	@XStreamImplicit
	private ArrayList<MenuBarItem> menuBarItemList;

	/**
	 * A new bar starts with one empty MenuBarItem, so index 0 exists right after this constructor.
	 */
	public MenuBar() {
		menuBarItemList = new ArrayList<MenuBarItem>();
		menuBarItemList.add(new MenuBarItem());
	}
	
	/**
	 * Keeps the caller's list reference, so later changes to that list show up here.
	 */
	public MenuBar(ArrayList<MenuBarItem> menuBarListItem) {
		this.menuBarItemList = menuBarListItem;
	}
	
	public MenuBarItem getMenuBarItemByIndex(int index) {
		return menuBarItemList.get(index);
	}
	
	/**
	 * Scans in list order, so with duplicate names the first match wins. Every item name must be
	 * non-null because equals is called on it, and no match throws a checked Exception.
	 */
	public MenuBarItem getMenuBarItemByName(String mbiName) throws Exception {
		for (MenuBarItem menuBarItem : menuBarItemList) {
			if (menuBarItem.getName().equals(mbiName)) {
				return menuBarItem;
			}
		}
		throw new Exception("---------- menuBarItem :" + mbiName + " not found");
	}
	
	public ArrayList<MenuBarItem> getMenuBarItemList() {
		return menuBarItemList;
	}

	public void setMenuBarItemList(ArrayList<MenuBarItem> menuBarItemList) {
		this.menuBarItemList = menuBarItemList;
	}
	
	/**
	 * Drops, from every leaf under every pane and item, each parameter whose getHideToClient is
	 * true. Because that getter reads a null flag as true, parameters with no flag are dropped as
	 * well. Null lists, items and panes are skipped.
	 */
	public void removeUnwantedParameters() {
		
		if (menuBarItemList != null) {
			
			for (MenuBarItem menuBarItem : menuBarItemList) {
				
				if (menuBarItem != null) {
					
					ArrayList<AccordionPaneItem> accordionPaneItemList = menuBarItem.getAccordionPaneItemList();
					
					if (accordionPaneItemList != null) {
						
						for (AccordionPaneItem accordionPaneItem : accordionPaneItemList) {
							
							if (accordionPaneItem != null) {
								
								ArrayList<LeafItem> leafItemList = accordionPaneItem.getLeafItemList();
								
								if (leafItemList != null) {
									
									for (LeafItem leafItem : leafItemList) {
										
										ArrayList<Parameter> parameterList = leafItem.getParameterList();
										
										if (parameterList != null) {
											
											// The iterator is used so that removal goes through
											// iterator.remove, since removing through the list
											// inside a for-each loop over it can throw
											// ConcurrentModificationException.
											Iterator<Parameter> iterator = parameterList.iterator();
											while (iterator.hasNext()) {
												Parameter parameter = iterator.next();
												if (parameter.getHideToClient() == true) {
													iterator.remove();
												}
											}
											
										}
										
									}
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			
			
		}
		
	}
	
	/**
	 * Se il valore dei parametri è nullo o vuoto facciamo il replace con il content
	 * 
	 */
	public void replaceNullValueWithContentForAllParameters() {
		
		if (menuBarItemList != null) {
			
			for (MenuBarItem menuBarItem : menuBarItemList) {
				
				if (menuBarItem != null) {
					
					ArrayList<AccordionPaneItem> accordionPaneItemList = menuBarItem.getAccordionPaneItemList();
					
					if (accordionPaneItemList != null) {
						
						for (AccordionPaneItem accordionPaneItem : accordionPaneItemList) {
							
							if (accordionPaneItem != null) {
								
								ArrayList<LeafItem> leafItemList = accordionPaneItem.getLeafItemList();
								
								if (leafItemList != null) {
									
									for (LeafItem leafItem : leafItemList) {
										
										ArrayList<Parameter> parameterList = leafItem.getParameterList();
										
										if (parameterList != null) {
											
											for (Parameter parameter : parameterList) {
												
												// Example: a value that is null or "" with content
												// "abc" becomes "abc", while a value of " " is not
												// empty and stays. Content is not checked here, and
												// the Parameter constructors leave it non-null.
												if(parameter.getValue() == null || parameter.getValue().isEmpty()) {
													parameter.setValue(parameter.getContent());
												}
												
											}
											
										}
										
									}
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			
			
		}
		
		
		
	}
	
	/**
	 * Fa l'escape Javascript e Html delle label e dei valori dei parametri
	 * 
	 */
	public void javascriptAndHtmlEscape() {
		
		// Labels are escaped at all three levels, item, pane and leaf. For parameters only value
		// is escaped, and name and content keep their text.
		if (menuBarItemList != null) {
			
			for (MenuBarItem menuBarItem : menuBarItemList) {
				
				if (menuBarItem != null) {
					// menu bar item label
					menuBarItem.setLabel(GwUtils.javascriptAndHtmlEscape(menuBarItem.getLabel()));
					ArrayList<AccordionPaneItem> accordionPaneItemList = menuBarItem.getAccordionPaneItemList();
					
					if (accordionPaneItemList != null) {
						
						for (AccordionPaneItem accordionPaneItem : accordionPaneItemList) {
							
							if (accordionPaneItem != null) {
								// accordion pane item label
								accordionPaneItem.setLabel(GwUtils.javascriptAndHtmlEscape(accordionPaneItem.getLabel()));
								ArrayList<LeafItem> leafItemList = accordionPaneItem.getLeafItemList();
								
								if (leafItemList != null) {
									
									for (LeafItem leafItem : leafItemList) {
										
										// Null leaf items and null parameters are skipped in this
										// walk.
										if (leafItem != null) {
											
											// leaf label
											leafItem.setLabel(GwUtils.javascriptAndHtmlEscape(leafItem.getLabel()));
											
											ArrayList<Parameter> parameterList = leafItem.getParameterList();
											
											if (parameterList != null) {
												
												for (Parameter parameter : parameterList) {
													
													if (parameter != null) {
														// value
														parameter.setValue(GwUtils.javascriptAndHtmlEscape(parameter.getValue()));
													}
													
												}
												
											}
											
										}
										
										
									}
								}
								
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
}
