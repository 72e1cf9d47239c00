package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Contiene i dati relativi al widget DBImageComboBox
 * 
 */
@XStreamAlias("DBImageComboBox")
public class DBImageComboBox extends DBComboBox {

	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 33;

	// contiene il campo blob che puo' essere visualizzato insieme allo "show"
	// (image) o al posto di esso (imageOnly)
	protected String blobField;

	// impostare a true per mostrare anche il valore, altrimenti impostare a
	// false se si vuole visualizzare solo la thumbnail
	protected Boolean showValueToShowInList;

	/**
	 * Costruttore
	 */
	public DBImageComboBox() {
		// Resets the inherited fields to the same empty values as DBComboBox, and also clears
		// blobField.
		super();

		this.defaultValue = null;
		this.strQuery = "";
		this.queryClausole = "";
		this.fieldToShow = "";
		this.fieldToStore = "";
		this.blobField = "";
		this.initSelValue = "";
		this.toTranslate = false;

		// Shows the value next to the thumbnail by default; false shows only the image.
		this.showValueToShowInList = true;
	}

	/**
	 * @return the boolean
	 */
	public Boolean isShowValueToShowInList() {
		// Returns the boxed field, so it can be null if it was set to null.
		return showValueToShowInList;
	}

	/**
	 * @param showValueToShowInList
	 *            the showValueToShowInList to set
	 */
	public void setShowValueToShowInList(Boolean showValueToShowInList) {
		this.showValueToShowInList = showValueToShowInList;
	}

	/**
	 * @return the blobField
	 */
	public String getBlobField() {
		return blobField;
	}

	/**
	 * @param blobField
	 *            the blobField to set
	 */
	public void setBlobField(String blobField) {
		this.blobField = blobField;
	}

	/**
	 * @return the toTranslate
	 */
	@Override
	public Boolean getToTranslate() {
		// A null value is replaced with false and stored, the same as in DBComboBox.
		return (toTranslate == null) ? toTranslate = false : toTranslate;
	}

	/**
	 * @param toTranslate
	 *            the toTranslate to set
	 */
	@Override
	public void setToTranslate(Boolean toTranslate) {
		this.toTranslate = toTranslate;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#allowMultipleEdit()
	 */
	@Override
	public boolean allowMultipleEdit() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.DBComboBox#getValidableQuery()
	 */
	@Override
	public String getValidableQuery() {
		// Returns the bare strQuery, the same as DBComboBox.
		String res = strQuery;

		return res;
	}

}
