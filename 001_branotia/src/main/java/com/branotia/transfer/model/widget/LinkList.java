/*
 * Holds the settings of a list widget bound to a relation, serialized by XStream under the element
 * name LinkList. The constructor starts action names, hide options and queryClausole as empty
 * strings and flags as false. It sets many inherited settings to null, such as width, maxLength,
 * required, default ordering and list cell styling, so they carry no value here. Two getters
 * derive their result: getHeight falls back to -1 for an unusable height, and getColumnNamesToHide
 * returns the stored list lowercased.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("LinkList")
public class LinkList extends WidgetBase{
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 18;
	/**
	 * Fallback height kept as an instance constant and left out of the XML; getHeight returns it
	 * whenever the stored height is missing or not positive.
	 */
	@XStreamOmitField
	protected final int DEFAULT_LINKLIST_HEIGHT=-1;
	private String relationName;
	/**
	 * Still serialized and still reachable through its getter and setter despite the deprecation
	 * mark. Unlike the other strings, the constructor leaves it null.
	 */
	@Deprecated
	private String targetClassName;
	private String columnNamesToHide;
	private String onRowClickGwActionName;
	private String onInsertButtonClickGwActionName;
	private String onDeleteButtonClickGwActionName;
	private String insertCallbackGwActionName;
	private String updateCallbackGwActionName;
	private String deleteCallbackGwActionName;
	private Boolean refreshDetailOnChange;
	private String queryClausole;
	private Boolean inheritClassPermission;
	private String hideActionsDropDownButtonColumn;
	private String hideIndirectSelectionColumn;
	private String hideNewIgnorePermissions;
	private String hideDeleteIgnorePermissions;
	private String cookieEnabled;
	private String columnReordering;

	/**
	 * Every field the constructor does not assign keeps its default, for example targetClassName
	 * stays null.
	 */
	public LinkList(){
		defaultValue=null;
		hideRelations=null;
		intermediateChanges=null;
		relationName="";
		onRowClickGwActionName="";
		onInsertButtonClickGwActionName="";
		onDeleteButtonClickGwActionName="";
		insertCallbackGwActionName="";
		updateCallbackGwActionName="";
		deleteCallbackGwActionName="";
		columnNamesToHide="";
		refreshDetailOnChange=false;
		// Stores -1, which getHeight treats the same as an unset height.
		height=DEFAULT_LINKLIST_HEIGHT;
		width=null;
		maxLength=null;
		maxLengthDB=null;
		required=null;
		queryClausole="";
		inheritClassPermission = false;
		hideActionsDropDownButtonColumn = "";
		hideIndirectSelectionColumn ="";
		hideNewIgnorePermissions = "";
		hideDeleteIgnorePermissions = "";
		cookieEnabled  = "";
		columnReordering  = "";
		isDefaultOrderBy=null;
		isDefaultOrderByAscending=null;
		isDefaultOrderByOnFieldToShow=null;
		listCellTextAlign=null;
		listCellStyleRules=null;
		listCellClass=null;
		listCellHeaderStyleRules=null;
		importCSVWithoutDecoding=null;
	}
	
	@Override
	public int getHeight(){
		// Only a positive stored height passes through; null, 0 or a negative value yields -1. For
		// example, height 250 returns 250, and height 0 returns -1.
		return (this.height != null && this.height > 0 ? this.height : DEFAULT_LINKLIST_HEIGHT);
	}

	public String getRelationName() {
		return relationName;
	}

	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

	public String getTargetClassName() {
		return targetClassName;
	}

	public void setTargetClassName(String targetClassName) {
		this.targetClassName = targetClassName;
	}
	
	public String getColumnNamesToHide() {
		// Lowercases with the default locale on every read while the field keeps its original
		// case, so a value set as Name,Code reads back as name,code. Code that compares against
		// these names must use lowercase. A null field stays null.
		return columnNamesToHide==null ? null : columnNamesToHide.toLowerCase();
	}

	public void setColumnNamesToHide(String columnNamesToHide) {
		this.columnNamesToHide = columnNamesToHide;
	}

	public String getOnRowClickGwActionName() {
		return onRowClickGwActionName;
	}

	public void setOnRowClickGwActionName(String onRowClickGwActionName) {
		this.onRowClickGwActionName = onRowClickGwActionName;
	}
	
	public String getOnInsertButtonClickGwActionName() {
		return onInsertButtonClickGwActionName;
	}

	public void setOnInsertButtonClickGwActionName(String onInsertButtonClickGwActionName) {
		this.onInsertButtonClickGwActionName = onInsertButtonClickGwActionName;
	}

	public String getOnDeleteButtonClickGwActionName() {
		return onDeleteButtonClickGwActionName;
	}

	public void setOnDeleteButtonClickGwActionName(String onDeleteButtonClickGwActionName) {
		this.onDeleteButtonClickGwActionName = onDeleteButtonClickGwActionName;
	}

	public String getInsertCallbackGwActionName() {
		return insertCallbackGwActionName;
	}

	public void setInsertCallbackGwActionName(String insertCallbackGwActionName) {
		this.insertCallbackGwActionName = insertCallbackGwActionName;
	}

	public String getUpdateCallbackGwActionName() {
		return updateCallbackGwActionName;
	}

	public void setUpdateCallbackGwActionName(String updateCallbackGwActionName) {
		this.updateCallbackGwActionName = updateCallbackGwActionName;
	}

	public String getDeleteCallbackGwActionName() {
		return deleteCallbackGwActionName;
	}

	public void setDeleteCallbackGwActionName(String deleteCallbackGwActionName) {
		this.deleteCallbackGwActionName = deleteCallbackGwActionName;
	}

	public Boolean getRefreshDetailOnChange() {
		return refreshDetailOnChange;
	}

	public void setRefreshDetailOnChange(Boolean refreshDetailOnChange) {
		this.refreshDetailOnChange = refreshDetailOnChange;
	}

	public String getQueryClausole() {
		return queryClausole;
	}
	
	/**
	 * The parameter is named query but fills queryClausole, which the constructor starts as an
	 * empty string.
	 */
	public void setQueryClausole(String query) {
		this.queryClausole = query;
	}

	public Boolean getInheritClassPermission() {
		return inheritClassPermission;
	}

	public void setInheritClassPermission(Boolean inheritClassPermission) {
		this.inheritClassPermission = inheritClassPermission;
	}

	public String getHideActionsDropDownButtonColumn() {
		return hideActionsDropDownButtonColumn;
	}

	public void setHideActionsDropDownButtonColumn(
			String hideActionsDropDownButtonColumn) {
		this.hideActionsDropDownButtonColumn = hideActionsDropDownButtonColumn;
	}

	public String getHideIndirectSelectionColumn() {
		return hideIndirectSelectionColumn;
	}

	public void setHideIndirectSelectionColumn(String hideIndirectSelectionColumn) {
		this.hideIndirectSelectionColumn = hideIndirectSelectionColumn;
	}
	
	public String getHideNewIgnorePermissions() {
		return hideNewIgnorePermissions;
	}
	
	public void setHideNewIgnorePermissions(String hideNewIgnorePermissions) {
		this.hideNewIgnorePermissions = hideNewIgnorePermissions;
	}
	
	public String getHideDeleteIgnorePermissions() {
		return hideDeleteIgnorePermissions;
	}
	
	public void setHideDeleteIgnorePermissions(String hideDeleteIgnorePermissions) {
		this.hideDeleteIgnorePermissions = hideDeleteIgnorePermissions;
	}

	public String getCookieEnabled() {
		return cookieEnabled;
	}

	public void setCookieEnabled(String cookieEnabled) {
		this.cookieEnabled = cookieEnabled;
	}

	public String getColumnReordering() {
		return columnReordering;
	}

	public void setColumnReordering(String columnReordering) {
		this.columnReordering = columnReordering;
	}

	/**
	 * Fixed false, the same answer as the other relation-based widgets here.
	 */
	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

}
