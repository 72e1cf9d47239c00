/*
 * Describes a static text label widget, control type 20. It clears inherited default value, length
 * and validation settings, and its translate override replaces the text through the dictionary
 * service. Multi-record editing is allowed.
 */
package com.branotia.transfer.model.widget;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.Locale;

@XStreamAlias("Label")
public class Label extends WidgetBase{

	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 20;
	
	private String text = "";

	public Label(){
		super();
		this.style = "";
		defaultValue = null;
		maxLength = null;
		maxLengthDB = null;
		required = null;
		readonly = null;
	}
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		String newValue = dictionaryService.selectValueByKeyAndLang(this.getText(),locale);
		this.setText(newValue);
	}

	/**
	 * The only widget here that returns true, allowing the label to appear when several records
	 * are edited.
	 */
	@Override
	public boolean allowMultipleEdit() {
		return true;
	}
}
