package com.branotia.transfer.model.attributectrlfilterparam;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value = "WindowChoice")
public class WindowChoice extends CtrlFilterParam {
	private static final long serialVersionUID = 1L;

	protected String query = "";
	protected String queryClause = "";
	protected String fieldToShow;
	protected String fieldToStore;
	protected String columnsLabels;
	protected String columnsViews;
	protected Boolean hideFieldToStoreColumn;
	/**
	 * The initializer is skipped when XStream builds an object without calling constructors, so
	 * the field can be null; the getter guards against that.
	 */
	protected Boolean queryClauseForced = false;
	
	/**
	 * Every text field starts as an empty string, so a new instance returns "" rather than null.
	 */
	public WindowChoice() {
		super();

		this.fieldToShow = "";
		this.fieldToStore = "";
		this.columnsLabels = "";
		this.columnsViews = "";
		this.hideFieldToStoreColumn = false;
	}
	
	/**
	 * Tramite questa viene costruita la query da mandare al server per il
	 * recupero dei dati
	 */
	public String getQuery() {

		if (query != null) {
			// Line breaks become spaces, as in ListChoice; "SELECT a\nFROM t" becomes "SELECT a
			// FROM t".
			return query.replaceAll("\\r\\n|\\r|\\n", " ");
		} else {
			return null;
		}
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getQueryClause() {
		return queryClause;
	}

	public void setQueryClause(String queryClause) {
		this.queryClause = queryClause;
	}

	/**
	 * Definisce quali sono i campi che verranno mostrati nell'etichetta
	 * all'interno del textbox dopo la scelta dall'utente in quanto quello che
	 * viene mostrato normalmente e un ID nullo.
	 * 
	 * Ad esempio,in un widget per la scelta della stazione meteo qui si potrebbe
	 * costruire un campo STAZ_NOME che contiene il progressivo della stazione e
	 * il suo nome (es. 005 - Arco)
	 * 
	 * In genere il primo elemento della query è una colonna con un formato PK_valore
	 * 
	 */
	public String getFieldToShow() {
		return fieldToShow;
	}

	public void setFieldToShow(String fieldToShow) {
		this.fieldToShow = fieldToShow;
	}

	/**
	 * il codice da memorizzare nel database riprendendolo dalla query di
	 * popolamento del textbox
	 * 
	 */
	public String getFieldToStore() {
		return fieldToStore;
	}

	public void setFieldToStore(String fieldToStore) {
		this.fieldToStore = fieldToStore;
	}

	/**
	 * Le etichette da utilizzare per le colonne mostrate nella finestra di
	 * scelta.
	 * 
	 */
	public String getColumnsLabels() {
		return columnsLabels;
	}

	public void setColumnsLabels(String columnsLabels) {
		this.columnsLabels = columnsLabels;
	}

	/**
	 * Le viste da utilizzare nelle colonne quando si crea il grid di scelta
	 * nella finestra di scelta.
	 * 
	 */
	public String getColumnsViews() {
		return columnsViews;
	}

	public void setColumnsViews(String columnsViews) {
		this.columnsViews = columnsViews;
	}

	public Boolean getHideFieldToStoreColumn() {
		return hideFieldToStoreColumn;
	}

	public void setHideFieldToStoreColumn(Boolean hideFieldToStoreColumn) {
		this.hideFieldToStoreColumn = hideFieldToStoreColumn;
	}
	
	public Boolean getQueryClauseForced() {
		// A null value, for example when XStream skipped the field initializer, reads as false.
		if (this.queryClauseForced == null) {
			return false;
		}
		return queryClauseForced;
	}

	public void setQueryClauseForced(Boolean queryClauseForced) {
		this.queryClauseForced = queryClauseForced;
	}

}
