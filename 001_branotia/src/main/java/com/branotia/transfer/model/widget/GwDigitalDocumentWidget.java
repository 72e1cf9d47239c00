/*
 * Describes a digital document widget, identified by control type 52 and holding a template name.
 * Its constructor clears many inherited list, ordering and validation settings and marks the
 * height as unset. The getHeight override and the refusal of multiple editing are its only
 * behavior.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("GwDigitalDocumentWidget")
public class   GwDigitalDocumentWidget extends WidgetBase {
	
	
	private static final long serialVersionUID = 1L;
	
	@XStreamOmitField
	public static final int CTRL_TYPE = 52;
	
	/**
	 * -1 is the "no explicit height" marker that getHeight returns whenever the stored height is
	 * not positive.
	 */
	@XStreamOmitField
	protected final int DEFAULT_GWDIGITALDOCUMENTWIDGET_HEIGHT = -1;
	
	private String templateName;

	public GwDigitalDocumentWidget(){
		super();
		
		listWidth = null;
		maxLength = null;
		maxLengthDB = null;
		defaultValue = null;
		required = null;
		readonly = null;
		disabled = null;
		hideRelations = null;
		intermediateChanges = null;
		isDefaultOrderBy = null;
		isDefaultOrderByAscending = null;
		isDefaultOrderByOnFieldToShow = null;
		listCellTextAlign = null;
		listCellStyleRules = null;
		listCellClass = null;
		listCellHeaderStyleRules = null;
		importCSVWithoutDecoding = null;
		this.height = this.DEFAULT_GWDIGITALDOCUMENTWIDGET_HEIGHT;
		this.templateName = "";
	}

	@Override
	public int getHeight() {
		// Only a positive height is kept: for example null, 0 or -5 all return -1, while 300
		// returns 300.
		if(this.height!=null && this.height>0)return this.height;
		return this.DEFAULT_GWDIGITALDOCUMENTWIDGET_HEIGHT;
	}

	public String getTemplateName() {
		return templateName;
	}
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	/**
	 * Always false, so this widget is never offered for editing several records at once.
	 */
	@Override
	public boolean allowMultipleEdit() {
		return false;
	}
	
}
