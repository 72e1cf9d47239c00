/*
 * Holds the settings of a document widget built on GwAbstractDocumentWidget, sized 450 by 150 at
 * construction.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("CmisDocumentWidget")
public class CmisDocumentWidget extends GwAbstractDocumentWidget {

	private static final long serialVersionUID = 1L;
	
	@XStreamOmitField
	public static final int CTRL_TYPE = 43;
	
	public CmisDocumentWidget() {
		super();
		
		this.width = 450;
		this.height = 150;
	}

	@Override
	public boolean allowMultipleEdit() {
		// Unlike the other widgets in this package, it never allows multiple edit.
		return false;
	}

	
}
