/*
 * Holds the settings of a list widget built on two relation names, an association and a target,
 * serialized by XStream under the element name LinkListNam. Its constructor follows the same
 * pattern as LinkList. It starts strings as empty, flags as false and height at -1, and sets
 * inherited width, length, required, ordering and list cell styling to null. getHeight and
 * getApplyQueryClauseToAssociated turn missing or unusable values into defaults. The other
 * accessors pass values through unchanged.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("LinkListNam")
public class LinkListNam extends WidgetBase{
	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 19;
	/**
	 * Fallback height omitted from the XML; getHeight uses it for null or non-positive heights.
	 */
	@XStreamOmitField
	protected final int DEFAULT_LINKLISTNAM_HEIGHT=-1;
	private String relationAssociationName;
	private String relationTargetName;
	private String columnNamesToHide;
	protected String queryClausole;
	private Boolean inheritClassPermission;
	private String hideActionsDropDownButtonColumn;
	private String hideIndirectSelectionColumn;
	private String cookieEnabled;
	private String columnReordering;
	/**
	 * A Boolean that can be set to null; its getter turns null into false.
	 */
	protected Boolean applyQueryClauseToAssociated;

	/**
	 * Sets applyQueryClauseToAssociated to false so a fresh widget does not extend its query
	 * clause to the associated side.
	 */
	public LinkListNam(){
		defaultValue=null;
		relationAssociationName="";
		queryClausole="";
		relationTargetName="";
		columnNamesToHide="";
		inheritClassPermission = false;
		height=DEFAULT_LINKLISTNAM_HEIGHT;
		width=null;
		maxLength=null;
		maxLengthDB=null;
		required=null;
		isDefaultOrderBy=null;
		isDefaultOrderByAscending=null;
		isDefaultOrderByOnFieldToShow=null;
		listCellTextAlign=null;
		listCellStyleRules=null;
		listCellClass=null;
		listCellHeaderStyleRules=null;
		hideActionsDropDownButtonColumn = "";
		hideIndirectSelectionColumn ="";
		cookieEnabled  = "";
		columnReordering  = "";
		importCSVWithoutDecoding=null;
		this.applyQueryClauseToAssociated = false;
	}

	@Override
	public int getHeight(){
		// Same rule as LinkList: height 300 returns 300, while null, 0 or -5 returns -1.
		return (this.height != null && this.height > 0 ? this.height : DEFAULT_LINKLISTNAM_HEIGHT);
	}

	public String getRelationAssociationName() {
		return relationAssociationName;
	}

	public void setRelationAssociationName(String relationAssociationName) {
		this.relationAssociationName = relationAssociationName;
	}
	
	public String getRelationTargetName() {
		return relationTargetName;
	}
	
	public void setRelationTargetName(String relationTargetName) {
		this.relationTargetName = relationTargetName;
	}
	
	public String getColumnNamesToHide() {
		// Unlike LinkList, returns the stored text exactly as set, with no lowercasing.
		return columnNamesToHide;
	}

	public void setColumnNamesToHide(String columnNamesToHide) {
		this.columnNamesToHide = columnNamesToHide;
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

	public void setHideActionsDropDownButtonColumn(String hideActionsDropDownButtonColumn) {
		this.hideActionsDropDownButtonColumn = hideActionsDropDownButtonColumn;
	}

	public String getHideIndirectSelectionColumn() {
		return hideIndirectSelectionColumn;
	}

	public void setHideIndirectSelectionColumn(String hideIndirectSelectionColumn) {
		this.hideIndirectSelectionColumn = hideIndirectSelectionColumn;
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
	
	public String getQueryClausole() {
		return queryClausole;
	}

	public void setQueryClausole(String query) {
		this.queryClausole = query;
	}
	
	public Boolean getApplyQueryClauseToAssociated() {
		// Never returns null: a null field reads as false, so setting null and setting false look
		// the same to callers.
		return this.applyQueryClauseToAssociated == null ? false : this.applyQueryClauseToAssociated.booleanValue();
	}

	public void setApplyQueryClauseToAssociated(Boolean applyQueryClauseToAssociated) {
		this.applyQueryClauseToAssociated = applyQueryClauseToAssociated;
	}
	
	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

}
