/*
 * Holds the configuration of a widget that manages stored content: field names for content code,
 * type, users and dates, a content-management path, document format and size columns, and a set of
 * schema settings. It extends the document widget base by adding these fields, and it re-declares
 * getPath as abstract so each concrete subclass must supply its own path. The constructor sets
 * most string settings to empty strings, while the deprecated schema author, date and query
 * settings start as null. All accessors store and return values unchanged, with no validation.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

public abstract class GwAbstractContentHandlerWidget extends  GwAbstractDocumentWidget{
	
	/**
	 * Excluded from XStream serialization; being an instance final with an initializer, it holds
	 * the same column name on every instance.
	 */
	@XStreamOmitField
	public final String IS_UPLOADED_FIELD = "is_uploaded";
	
	/**
	 * Boxed Boolean, so a caller may set null; the getter then returns null rather than false.
	 */
	protected Boolean hideDefaultUploadActionButton = false;
	/**
	 * Starts as null rather than empty, unlike most string settings here, so readers must handle
	 * null.
	 */
	protected @Deprecated String tablePrefix = null;		
	protected String queryClausole;
	protected String classTypeName;	
	protected String classFormName;	
	/**
	 * The only string setting initialized at its declaration; the constructor leaves it untouched,
	 * so it is empty on construction.
	 */
	protected String codContentField = "";
	protected String codTypeField;
	protected String userField;
	protected String editingUserField;
	protected String creationDateField;
	protected String modifiedDateField;
    protected String cmisPath;
	
	@Deprecated
	protected boolean dateHide;
	protected String docFormatsColumn;
	protected String docMaxSizeColumn;
	protected String schClassList;
	protected String schClassNameField;
	protected String schIdentifyingCodeField;
	protected String schIdentifyingCodeColumnField;
	protected String schLayout;
	@Deprecated
	protected String schAuthorColumn;
	@Deprecated
	protected String schDateColumn;
	protected String schCodeColumn;
	protected String schBimConfTable;
	@Deprecated
	protected String schQueryClausole;
	
	protected String m3dVisualizeClassName; 
	
	/**
	 * Also resets the inherited nameField to empty, after the parent constructor has already run.
	 * The three deprecated schema settings set to null must be null-checked by readers, while the
	 * other strings read as empty when unset.
	 */
	public GwAbstractContentHandlerWidget(){
		this.queryClausole = "";
		this.classTypeName = "";
		this.codTypeField = "";
		this.classFormName = "";
		this.userField = "";
		this.editingUserField = "";
		this.creationDateField = "";
		this.modifiedDateField = "";
		this.cmisPath = "";
		this.nameField = "";
		this.dateHide = false;
		this.docFormatsColumn = "";
		this.docMaxSizeColumn = "";
		
		this.schIdentifyingCodeField = "";
		this.schIdentifyingCodeColumnField = "";
		this.schClassNameField = "";
		this.schLayout = "";
		this.schAuthorColumn = null;
		this.schDateColumn = null;
		
		this.schCodeColumn = "";
		this.schBimConfTable = "";
		this.schQueryClausole = null;
		
		this.m3dVisualizeClassName = ""; 
	}
	
	/**
	 * Re-declaring the inherited concrete getter as abstract keeps the parent's path field and
	 * setter, but makes each subclass decide what getPath returns.
	 */
	@Override
	public abstract String getPath();

	public Boolean getHideDefaultUploadActionButton() {
		return hideDefaultUploadActionButton;
	}

	public void setHideDefaultUploadActionButton(Boolean hideDefaultUploadActionButton) {
		this.hideDefaultUploadActionButton = hideDefaultUploadActionButton;
	}

	public String getTablePrefix() {
		return tablePrefix;
	}
	public void setTablePrefix(String tablePrefix) {
		this.tablePrefix = tablePrefix;
	}

	public String getCodContentField() {
		return codContentField;
	}
	public void setCodContentField(String codContentField) {
		this.codContentField = codContentField;
	}
	public String getCodTypeField() {
		return codTypeField;
	}
	public void setCodTypeField(String codTypeField) {
		this.codTypeField = codTypeField;
	}
	public String getClassTypeName() {
		return classTypeName;
	}
	public void setClassTypeName(String classTypeName) {
		this.classTypeName = classTypeName;
	}
	public String getClassFormName() {
		return classFormName;
	}
	public void setClassFormName(String classFormName) {
		this.classFormName = classFormName;
	}
	public String getUserField() {
		return userField;
	}
	public void setUserField(String userField) {
		this.userField = userField;
	}
	public String getEditingUserField() {
		return editingUserField;
	}
	public void setEditingUserField(String editingUserField) {
		this.editingUserField = editingUserField;
	}
	public String getCreationDateField() {
		return creationDateField;
	}
	public void setCreationDateField(String creationDateField) {
		this.creationDateField = creationDateField;
	}
	
	public String getModifiedDateField() {
		return modifiedDateField;
	}
	public void setModifiedDateField(String modifiedDateField) {
		this.modifiedDateField = modifiedDateField;
	}
	
	public String getDocFormatsColumn() {
		return docFormatsColumn;
	}
	public void setDocFormatsColumn(String docFormatsColumn) {
		this.docFormatsColumn = docFormatsColumn;
	}
	public String getDocMaxSizeColumn() {
		return docMaxSizeColumn;
	}
	public void setDocMaxSizeColumn(String docMaxSizeColumn) {
		this.docMaxSizeColumn = docMaxSizeColumn;
	}

	public String getSchIdentifyingCodeField() {
		return schIdentifyingCodeField;
	}
	public void setSchIdentifyingCodeField(String schIdentifyingCodeField) {
		this.schIdentifyingCodeField = schIdentifyingCodeField;
	}
	public String getSchIdentifyingCodeColumnField() {
		return schIdentifyingCodeColumnField;
	}
	public void setSchIdentifyingCodeColumnField(String schIdentifyingCodeColumnField) {
		this.schIdentifyingCodeColumnField = schIdentifyingCodeColumnField;
	}

	public String getSchLayout() {
		return schLayout;
	}
	/**
	 * Stores the argument as the single layout string; it is not parsed as a list.
	 */
	public void setSchLayout(String schLayoutList) {
		this.schLayout = schLayoutList;
	}

	public String getSchAuthorColumn() {
		return schAuthorColumn;
	}
	public void setSchAuthorColumn(String schAuthorColumn) {
		this.schAuthorColumn = schAuthorColumn;
	}
	public String getSchDateColumn() {
		return schDateColumn;
	}
	public void setSchDateColumn(String schDateColumn) {
		this.schDateColumn = schDateColumn;
	}
	public String getSchCodeColumn() {
		return schCodeColumn;
	}
	public void setSchCodeColumn(String schCodeColumn) {
		this.schCodeColumn = schCodeColumn;
	}
	public String getCmisPath() {
		return cmisPath;
	}
	public void setCmisPath(String cmisPath) {
		this.cmisPath = cmisPath;
	}
	
	/**
	 * Primitive boolean, so an unset value reads as false, never null.
	 */
	public boolean getDateHide() {
		return dateHide;
	}
	public void setDateHide(boolean dateHide) {
		this.dateHide = dateHide;
	}
	public String getSchQueryClausole() {
		return schQueryClausole;
	}
	public void setSchQueryClausole(String schQueryClausole) {
		this.schQueryClausole = schQueryClausole;
	}

	public String getQueryClausole() {
		return queryClausole;
	}
	public void setQueryClausole(String queryClausole) {
		this.queryClausole = queryClausole;
	}
	public String getSchClassNameField() {
		return schClassNameField;
	}
	public void setSchClassNameField(String schClassNameField) {
		this.schClassNameField = schClassNameField;
	}
	public String getSchBimConfTable() {
		return schBimConfTable;
	}
	public void setSchBimConfTable(String schBimConfTable) {
		this.schBimConfTable = schBimConfTable;
	}

	public String getM3dVisualizeClassName() {
		return m3dVisualizeClassName;
	}

	public void setM3dVisualizeClassName(String m3dVisualizeClassName) {
		this.m3dVisualizeClassName = m3dVisualizeClassName;
	}

}
