/*
 * ClassificationReference subclass with control type 36; after super() runs, its constructor sets
 * the inherited list-cell alignment, style, class and header rules to empty strings. It allows
 * multiple edit.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("VariableAttributes")
public class VariableAttributes extends ClassificationReference {

	@XStreamOmitField
	public static final int CTRL_TYPE = 36;

	public VariableAttributes() {
		super();
		
		listCellTextAlign = "";
		listCellStyleRules = "";
		listCellClass = "";

		listCellHeaderStyleRules = "";
		
	}
	
	@Override
	public boolean allowMultipleEdit() {
    	return true;
    }
}
