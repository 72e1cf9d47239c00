package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/**
 * The StepBarWidget shows the steps read by a query, ordered by a column, and the current status of the record.
 */
@XStreamAlias("StepBarWidget")
public class StepBarWidget extends WidgetBase {

	/**
	 * All string settings default to empty rather than null, so getters never return null unless a
	 * setter stores null.
	 */
	private static final long serialVersionUID = 1L;

	@XStreamOmitField
	public static final int CTRL_TYPE = 54;
	
	private String fieldToStore = "";

	private String fieldToShow = "";
	
	/** optional clause of the query */
	private String queryClausole = "";
	
	private String query = "";
	
	/** indica il nome della colonna che contiene lo stato attuale */
	private String currentStatusColumn = "";
	
	// indicates HOW to order the steps
	private String orderBy  = "";
	
	/**
	 * @return the fieldToStore
	 */
	public String getFieldToStore() {
		return fieldToStore;
	}

	/**
	 * @param fieldToStore the fieldToStore to set
	 */
	public void setFieldToStore(String fieldToStore) {
		this.fieldToStore = fieldToStore;
	}

	/**
	 * @return the fieldToShow
	 */
	public String getFieldToShow() {
		return fieldToShow;
	}

	/**
	 * @param fieldToShow the fieldToShow to set
	 */
	public void setFieldToShow(String fieldToShow) {
		this.fieldToShow = fieldToShow;
	}

	/**
	 * @return the queryClausole
	 */
	public String getQueryClausole() {
		return queryClausole;
	}

	/**
	 * @param queryClausole the queryClausole to set
	 */
	public void setQueryClausole(String queryClausole) {
		this.queryClausole = queryClausole;
	}

	/**
	 * @return the query
	 */
	public String getQuery() {
		return query;
	}

	/**
	 * @param query the query to set
	 */
	public void setQuery(String query) {
		this.query = query;
	}

	/**
	 * @return the currentStatusColumn
	 */
	public String getCurrentStatusColumn() {
		return currentStatusColumn;
	}

	/**
	 * @param currentStatusColumn the currentStatusColumn to set
	 */
	public void setCurrentStatusColumn(String currentStatusColumn) {
		this.currentStatusColumn = currentStatusColumn;
	}

	/**
	 * @return the orderBy
	 */
	public String getOrderBy() {
		return orderBy;
	}

	/**
	 * @param orderBy the orderBy to set
	 */
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	
	
}
