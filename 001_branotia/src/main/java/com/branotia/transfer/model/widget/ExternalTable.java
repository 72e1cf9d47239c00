package com.branotia.transfer.model.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias("ExternalTable")
public class ExternalTable extends WidgetBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Control type ID.
	 * 
	 */
	@XStreamOmitField
	public static final int CTRL_TYPE = 29;

	protected String classReference;
	protected String initSelValue;

	protected String queryClausole;
	protected String fieldToShow;

	protected String fieldToStore;
	protected Boolean allowMultipleSelection;

	protected String multipleSelectionSeparator;

	protected Boolean hideSelectInMapButton;

	protected String hideNewIgnorePermissions;

	protected String hideDeleteIgnorePermissions;

	@XStreamOmitField
	protected String tableName;

	@XStreamOmitField
	protected String initSelValueToShow;

	@XStreamOmitField
	protected boolean isVariableAttribute;

	@XStreamOmitField
	protected boolean isGeometricGwClassType;

	@XStreamOmitField
	public final String DEFAULT_MULTIPLE_SELECTION_SEPARATOR = ",";

	public ExternalTable() {
		this.classReference = "";
		this.initSelValue = "";

		this.fieldToShow = "";
		this.fieldToStore = "";

		this.queryClausole = "";

		this.isVariableAttribute = false;

		this.allowMultipleSelection = false;
		// intermediateChanges is inherited from WidgetBase and is cleared for this widget.
		intermediateChanges = null;
		// The separator starts at "," and the getter falls back to the same "," if it is later set
		// to null.
		this.multipleSelectionSeparator = DEFAULT_MULTIPLE_SELECTION_SEPARATOR;

		// The select-in-map button starts hidden.
		this.hideSelectInMapButton = true;
		this.hideNewIgnorePermissions = "";
		this.hideDeleteIgnorePermissions = "";
	}

	/**
	 * @return the isGeometricGwClassType
	 */
	public boolean isGeometricGwClassType() {
		return isGeometricGwClassType;
	}

	/**
	 * @param isGeometricGwClassType the isGeometricGwClassType to set
	 */
	public void setGeometricGwClassType(boolean isGeometricGwClassType) {
		this.isGeometricGwClassType = isGeometricGwClassType;
	}

	/**
	 * @return the initSelValueToShow
	 */
	public String getInitSelValueToShow() {
		return initSelValueToShow;
	}

	/**
	 * @param initSelValueToShow the initSelValueToShow to set
	 */
	public void setInitSelValueToShow(String initSelValueToShow) {
		this.initSelValueToShow = initSelValueToShow;
	}

	/**
	 * @return the isVariableAttribute
	 */
	public boolean getIsVariableAttribute() {
		return this.isVariableAttribute;
	}

	/**
	 * @param isVariableAttribute the isVariableAttribute to set
	 */
	public void setIsVariableAttribute(boolean isVariableAttribute) {
		this.isVariableAttribute = isVariableAttribute;
	}

	/**
	 * This constructor sets only classReference; the other fields keep Java defaults (null,
	 * false), unlike the no-argument constructor, which fills them with empty strings and
	 * defaults.
	 */
	public ExternalTable(String classReference) {
		this.classReference = classReference;
	}

	public String getClassReference() {
		return classReference;
	}

	public void setClassReference(String classReference) {
		this.classReference = classReference;
	}

	public String getInitSelValue() {
		return initSelValue;
	}

	public void setInitSelValue(String initSelValue) {
		this.initSelValue = initSelValue;
	}

	/**
	 * Check if it should define a join of tables in order to show and store
	 * 
	 * data.
	 * 
	 * @return true or false
	 */
	@Override
	public boolean hasJoinTable() {
		return true;
	}

	/**
	 * Get table to join.
	 * 
	 * @return table to join
	 */
	@Override
	public String getJoinTable() {
		// The join table comes from tableName, which is not serialized by XStream and must be set
		// with setTableName before use.
		return this.tableName;
	}

	/**
	 * Get field to use on join.
	 * 
	 * @return field to use on join
	 */
	@Override
	public String getJoinField() {
		return this.fieldToStore == null ? null : this.fieldToStore.toLowerCase().trim();
	}

	/**
	 * Get the field to show in combo box.
	 * 
	 * @return field to show
	 */
	@Override
	public String getJoinShow() {
		return this.fieldToShow == null ? null : this.fieldToShow.toLowerCase().trim();
	}

	public void setFieldToShow(String fieldToShow) {
		this.fieldToShow = fieldToShow;
	}

	public void setFieldToStore(String fieldToStore) {
		this.fieldToStore = fieldToStore;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getFieldToShow() {
		return fieldToShow;
	}

	public String getFieldToStore() {
		return fieldToStore;
	}

	/**
	 * Retrieves the query clausole.
	 * 
	 * @return The query clausole
	 */
	public String getQueryClausole() {
		return this.queryClausole;
	}

	/**
	 * Sets the query clausole.
	 * 
	 * @param queryClausole
	 *            the query clausole to set
	 */
	public void setQueryClausole(final String queryClausole) {
		this.queryClausole = queryClausole;
	}

	public Boolean getAllowMultipleSelection() {
		return allowMultipleSelection;
	}

	public void setAllowMultipleSelection(Boolean allowMultipleSelection) {
		this.allowMultipleSelection = allowMultipleSelection;
	}

	public String getMultipleSelectionSeparator() {
		// A null separator reads as ",", so callers never get null here.
		return multipleSelectionSeparator != null ? multipleSelectionSeparator : DEFAULT_MULTIPLE_SELECTION_SEPARATOR;
	}

	public void setMultipleSelectionSeparator(String multipleSelectionSeparator) {
		this.multipleSelectionSeparator = multipleSelectionSeparator;
	}

	/**
	 * Retrieves the hide select in map button.
	 * 
	 * @return The hide select in map button
	 */
	public Boolean getHideSelectInMapButton() {
		return this.hideSelectInMapButton;
	}

	/**
	 * Sets the hide select in map button.
	 * 
	 * @param hideSelectInMapButton
	 *            the hide select in map button to set
	 */
	public void setHideSelectInMapButton(final Boolean hideSelectInMapButton) {
		this.hideSelectInMapButton = hideSelectInMapButton;
	}

	/**
	 * Retrieves the permissions to ignore in the hide comboboxes rule.
	 * 
	 * @return The permissions to ignore
	 */
	public String getHideNewIgnorePermissions() {
		return this.hideNewIgnorePermissions;
	}

	/**
	 * Sets the permissions to ignore in the hide comboboxes rule.
	 * 
	 * @param hideNewIgnorePermissions
	 *            the permissions to ignore
	 */
	public void setHideNewIgnorePermissions(final String hideNewIgnorePermissions) {
		this.hideNewIgnorePermissions = hideNewIgnorePermissions;
	}

	public String getHideDeleteIgnorePermissions() {
		return hideDeleteIgnorePermissions;
	}

	public void setHideDeleteIgnorePermissions(String hideDeleteIgnorePermissions) {
		this.hideDeleteIgnorePermissions = hideDeleteIgnorePermissions;
	}

	/**
	 * @return allow multiple edit
	 */
	@Override
	public boolean allowMultipleEdit() {
		return true;
	}
}
