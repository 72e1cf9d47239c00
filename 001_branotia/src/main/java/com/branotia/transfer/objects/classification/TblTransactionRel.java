/*
 * Mutable record linking a transaction to a relation and an entity, with its own id and a type
 * string. There is no equals or hashCode, so instances compare by identity.
 */
package com.branotia.transfer.objects.classification;

public class TblTransactionRel {

	private Integer idTransactionRel;
	private Integer idTransaction;
	private String transactionType;
	private Integer idRelation;
	private Integer idEntity;

	public TblTransactionRel() {}

	/**
	 * The fourth parameter is named idRelationType but is stored in idRelation, the field returned
	 * by getIdRelation.
	 */
	public TblTransactionRel(Integer idTransactionRel, Integer idTransaction, String transactionType, Integer idRelationType, Integer idEntity) {
		this.idTransactionRel = idTransactionRel;
		this.idTransaction = idTransaction;
		this.transactionType = transactionType;
		this.idRelation = idRelationType;
		this.idEntity = idEntity;
	}

	public Integer getIdTransactionRel() {
		return idTransactionRel;
	}

	public void setIdTransactionRel(Integer idTransactionRel) {
		this.idTransactionRel = idTransactionRel;
	}

	public Integer getIdTransaction() {
		return idTransaction;
	}

	public void setIdTransaction(Integer idTransaction) {
		this.idTransaction = idTransaction;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public Integer getIdRelation() {
		return idRelation;
	}

	public void setIdRelation(Integer idRelation) {
		this.idRelation = idRelation;
	}

	public Integer getIdEntity() {
		return idEntity;
	}

	public void setIdEntity(Integer idEntity) {
		this.idEntity = idEntity;
	}

	

}
