package com.branotia.transfer.model.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * Contiene i dati relativi al widget DBComboBox
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias("DBComboBox")
public class DBComboBox extends WidgetBase {

	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 3;

	// larghezza della label, indipendente dalla larghezza della combobox
	protected Integer labelWidth;

	// contiene la query per popolare la dbcombobox
	protected String strQuery;

	// contiene la where clausole per popolare la dbcombobox
	protected String queryClausole;

	protected Boolean queryClauseForced;

	// contiene il nome del campo che il widget deve mostrare all'utente
	protected String fieldToShow;

	// contiene il nome del campo da registrare
	protected String fieldToStore;

	// valore del campo, indipendentemente dallo stato (umano o formgenerator)
	protected String initSelValue;

	// se non nullo, contiene l'order by
	protected String orderBy;

	// impostare a true per automatizzare la traduzione. Sara' sufficiente
	// registrare il vocabolario corretto
	protected Boolean toTranslate;

	/**
	 * Costruttore
	 */
	public DBComboBox() {
		super();

		// This empty string is replaced by null below, so the effective default is null.
		defaultValue = "";
		strQuery = "";
		queryClausole = "";
		fieldToShow = "";
		fieldToStore = "";
		initSelValue = "";
		toTranslate = false;

		intermediateChanges = null;

		defaultValue = null;

		// By default the query clause is not forced.
		queryClauseForced = false;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#hasJoinTable()
	 */
	@Override
	public boolean hasJoinTable() {
		// Always true: the values come from strQuery, so readers must join against it.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#getJoinTable()
	 */
	@Override
	public String getJoinTable() {
		// la query e' racchiusa tra parentesi per usarla come tabella di join
		return "(" + strQuery + ")";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#getJoinField()
	 */
	@Override
	public String getJoinField() {
		// The join field is lowercased and trimmed, for example " ID " becomes "id". It must match
		// the column name as the query returns it.
		return (fieldToStore == null) ? null : fieldToStore.toLowerCase().trim();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#getJoinShow()
	 */
	@Override
	public String getJoinShow() {
		return (fieldToShow == null) ? null : fieldToShow.toLowerCase().trim();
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
		// Getters normalize on read; the setter stores the raw value, so the field and the getter
		// can differ.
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
	 * @return the fieldToStore
	 */
	public String getFieldToStore() {
		return (fieldToStore == null) ? null : fieldToStore.toLowerCase().trim();
	}

	/**
	 * @param fieldToStore
	 *            the fieldToStore to set
	 */
	public void setFieldToStore(String fieldToStore) {
		this.fieldToStore = fieldToStore;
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

	/**
	 * @return the toTranslate
	 */
	public Boolean getToTranslate() {
		// A null value is replaced with false and stored.
		return (toTranslate == null) ? toTranslate = false : toTranslate;
	}

	/**
	 * @param toTranslate
	 *            the toTranslate to set
	 */
	public void setToTranslate(Boolean toTranslate) {
		this.toTranslate = toTranslate;
	}

	/**
	 * @return the orderBy
	 */
	public String getOrderBy() {
		return orderBy;
	}

	/**
	 * @param orderBy
	 *            the orderBy to set
	 */
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	/**
	 * @return the queryClauseForced
	 */
	public Boolean getQueryClauseForced() {
		return queryClauseForced;
	}

	/**
	 * @param queryClauseForced
	 *            the queryClauseForced to set
	 */
	public void setQueryClauseForced(Boolean queryClauseForced) {
		this.queryClauseForced = queryClauseForced;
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
		// Returns the bare query without queryClausole or orderBy.
		String res = strQuery;

		return res;
	}

}
