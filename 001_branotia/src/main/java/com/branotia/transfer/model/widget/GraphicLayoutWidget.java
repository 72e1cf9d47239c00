package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("GraphicLayoutWidget")
public class GraphicLayoutWidget extends WidgetBase {

	private static final long serialVersionUID = 1L;

	/**
	 * Control type ID.
	 * 
	 */
	@XStreamOmitField
	public static final int CTRL_TYPE = 50;

	protected Boolean isCode;
	protected String fieldToShow;

	protected String fieldToStore;

	protected Boolean allowMultipleSelection;

	protected String multipleSelectionSeparator;

	protected String queryClausole;

	@XStreamOmitField
	protected boolean isVariableAttribute;
    @XStreamOmitField
    public final String DEFAULT_MULTIPLE_SELECTION_SEPARATOR = ",";

	public GraphicLayoutWidget() {
		this.isCode = false;

		this.fieldToShow = "";
		this.fieldToStore = "";

		this.allowMultipleSelection = false;
		this.multipleSelectionSeparator = DEFAULT_MULTIPLE_SELECTION_SEPARATOR;

		this.queryClausole = "";
	}

	public Boolean getIsCode() {
		return isCode;
	}

	public void setIsCode(Boolean isCode) {
		this.isCode = isCode;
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
		// The join table is always the fixed table gwd_layout, whatever the configuration.
		return "gwd_layout";
	}

	/**
	 * Get field to use on join.
	 * 
	 * @return field to use on join
	 */
	@Override
	public String getJoinField() {
		// Lower-cased and trimmed so the join column matches regardless of case or spaces; null
		// stays null.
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

	public String getFieldToShow() {
		return fieldToShow;
	}

	public String getFieldToStore() {
		return fieldToStore;
	}

	public void setFieldToShow(String fieldToShow) {
		this.fieldToShow = fieldToShow;
	}

	public void setFieldToStore(String fieldToStore) {
		this.fieldToStore = fieldToStore;
	}

	public Boolean getAllowMultipleSelection() {
		return allowMultipleSelection;
	}

	public void setAllowMultipleSelection(Boolean allowMultipleSelection) {
		this.allowMultipleSelection = allowMultipleSelection;
	}

	public String getMultipleSelectionSeparator() {
		// A null separator reads as ",", the constructor default.
		return multipleSelectionSeparator != null ? multipleSelectionSeparator : DEFAULT_MULTIPLE_SELECTION_SEPARATOR;
	}

	public void setMultipleSelectionSeparator(String multipleSelectionSeparator) {
		this.multipleSelectionSeparator = multipleSelectionSeparator;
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
}
