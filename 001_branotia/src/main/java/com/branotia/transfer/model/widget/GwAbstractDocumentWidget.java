/*
 * Base for document widgets, holding a path and the names of the fields that carry a document's
 * name, content type and author. All three field names and the path default to empty strings. The
 * constructor nulls several inherited list and ordering settings, so subclasses begin without
 * them.
 */
package com.branotia.transfer.model.widget;

public abstract class GwAbstractDocumentWidget extends WidgetBase { 


	protected static final long serialVersionUID = 1L;
	protected String path = "";

	protected String nameField = "";
	protected String contentTypeField = "";
	protected String authorField = "";
	

	public GwAbstractDocumentWidget(){
		super();
		
		// These inherited settings are cleared after super() has run, so any defaults WidgetBase
		// gives them are replaced by null.
		maxLength = null;
		maxLengthDB = null;
		defaultValue = null;
		hideRelations = null;
		intermediateChanges = null;
		isDefaultOrderBy = null;
		isDefaultOrderByAscending = null;
		isDefaultOrderByOnFieldToShow = null;
		
	}
	
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	
	public String getNameField() {
		return nameField;
	}
	public void setNameField(String nameField) {
		this.nameField = nameField;
	}
	public String getContentTypeField() {
		return contentTypeField;
	}
	public void setContentTypeField(String contentTypeField) {
		this.contentTypeField = contentTypeField;
	}
	
	public String getAuthorField() {
		return authorField;
	}
	public void setAuthorField(String authorField) {
		this.authorField = authorField;
	}
}
