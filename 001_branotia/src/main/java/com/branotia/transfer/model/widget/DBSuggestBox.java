package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Contiene i dati relativi al widget DBSuggestBox
 * 
 */
@XStreamAlias("DBSuggestBox")
public class DBSuggestBox extends WidgetBase {

	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 24;

	// larghezza della label, indipendente dalla larghezza del ctrl
	protected Integer labelWidth;

	// contiene la query per popolare il ctrl
	protected String strQuery;

	// contiene la where clausole per popolare il ctrl
	protected String queryClausole;

	// contiene il nome del campo che il widget deve mostrare all'utente
	protected String fieldToShow;

	// valore del campo, indipendentemente dallo stato (umano o formgenerator)
	protected String initSelValue;

	/**
	 * Costruttore di default
	 */
	public DBSuggestBox() {
		super();

		// The default value is null, not empty, unlike ComboBox.
		defaultValue = null;
		strQuery = "";
		queryClausole = "";
		fieldToShow = "";
		initSelValue = "";

	}

	/**
	 * @return the labelWidth
	 */
	public Integer getLabelWidth() {
		return labelWidth;
	}

	/**
	 * @param labelWidth
	 *            the labelWidth to set
	 */
	public void setLabelWidth(Integer labelWidth) {
		this.labelWidth = labelWidth;
	}

	/**
	 * @return the strQuery
	 */
	public String getStrQuery() {
		return strQuery;
	}

	/**
	 * @param strQuery
	 *            the strQuery to set
	 */
	public void setStrQuery(String strQuery) {
		this.strQuery = strQuery;
	}

	/**
	 * @return the queryClausole
	 */
	public String getQueryClausole() {
		return queryClausole;
	}

	/**
	 * @param queryClausole
	 *            the queryClausole to set
	 */
	public void setQueryClausole(String queryClausole) {
		this.queryClausole = queryClausole;
	}

	/**
	 * @return the fieldToShow
	 */
	public String getFieldToShow() {
		// Lowercased and trimmed on read; the stored field is left unchanged.
		return (fieldToShow == null) ? null : fieldToShow.toLowerCase().trim();
	}

	/**
	 * @param fieldToShow
	 *            the fieldToShow to set
	 */
	public void setFieldToShow(String fieldToShow) {
		this.fieldToShow = fieldToShow;
	}

	/**
	 * @return the initSelValue
	 */
	public String getInitSelValue() {
		return initSelValue;
	}

	/**
	 * @param initSelValue
	 *            the initSelValue to set
	 */
	public void setInitSelValue(String initSelValue) {
		this.initSelValue = initSelValue;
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
	 * com.branotia.transfer.model.widget.WidgetBase#getValidableQuery()
	 */
	@Override
	public String getValidableQuery() {
		// Returns the bare query without queryClausole.
		String res = strQuery;

		return res;
	}

}
