/*
 * Mutable record of one change made to an entity: the entity's class and id, the user, the date
 * and a type string. It has no equals or hashCode, so instances compare by identity.
 */
package com.branotia.transfer.objects.classification;

import java.util.Date;

public class TblTransaction {

	private Integer idTransaction;
	private String gwClass;
	private Integer idEntity;
	private String transactionUser;
	private Date transactionDate;
	private String transactionType;

	/**
	 * Leaves every field null for filling through the setters.
	 */
	public TblTransaction() {}

	/**
	 * The Date passed in is stored as the same object, not a copy, so later changes to it show
	 * through getTransactionDate.
	 */
	public TblTransaction(Integer idTransaction, String gwClass, Integer idEntity, String transactionUser, Date transactionDate, String transactionType) {
		this.idTransaction = idTransaction;
		this.gwClass = gwClass;
		this.idEntity = idEntity;
		this.transactionUser = transactionUser;
		this.transactionDate = transactionDate;
		this.transactionType = transactionType;
	}

	public Integer getIdTransaction() {
		return idTransaction;
	}

	public void setIdTransaction(Integer idTransaction) {
		this.idTransaction = idTransaction;
	}

	public String getGwClass() {
		return gwClass;
	}

	public void setGwClass(String gwClass) {
		this.gwClass = gwClass;
	}

	public Integer getIdEntity() {
		return idEntity;
	}

	public void setIdEntity(Integer idEntity) {
		this.idEntity = idEntity;
	}

	public String getTransactionUser() {
		return transactionUser;
	}

	public void setTransactionUser(String transactionUser) {
		this.transactionUser = transactionUser;
	}

	public Date getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	

}
