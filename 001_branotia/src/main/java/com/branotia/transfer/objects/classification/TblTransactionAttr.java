/*
 * Mutable record of one attribute inside a transaction: its ids, its new and old values as
 * strings, and optional label, name and ordering number. Values are assigned either by one of the
 * two constructors or by the setters. There is no equals or hashCode, so instances compare by
 * identity.
 */
package com.branotia.transfer.objects.classification;

public class TblTransactionAttr {

	private Integer idTransactionAttr;
	private Integer idTransaction;
	private Integer idAttribute;
	/**
	 * Kept apart from attributeName. The six-argument constructor fills only this one, so
	 * attributeName can be null while this field is set.
	 */
	private String gwAttributeName;
	private String attributeNewValue;
	private String attributeOldValue;
	private String attributeLabel;
	private String attributeName;
	/**
	 * An Integer rather than an int, so it is null whenever the short or the no-argument
	 * constructor is used and nothing sets it later. Code that sorts by it must handle null.
	 */
	private Integer ordNumber;

	/**
	 * Fills all nine fields in parameter order. The super() call only runs Object's constructor.
	 */
	public TblTransactionAttr(Integer idTransactionAttr, Integer idTransaction, Integer idAttribute, String gwAttributeName, String attributeNewValue,
			String attributeOldValue, String attributeLabel, String attributeName, Integer ordNumber) {
		super();
		this.idTransactionAttr = idTransactionAttr;
		this.idTransaction = idTransaction;
		this.idAttribute = idAttribute;
		this.gwAttributeName = gwAttributeName;
		this.attributeNewValue = attributeNewValue;
		this.attributeOldValue = attributeOldValue;
		this.attributeLabel = attributeLabel;
		this.attributeName = attributeName;
		this.ordNumber = ordNumber;
	}

	/**
	 * Sets the ids and the new and old values only. attributeLabel, attributeName and ordNumber
	 * stay null until their setters are called.
	 */
	public TblTransactionAttr(Integer idTransactionAttr, Integer idTransaction, Integer idAttribute, String gwAttributeName, String attributeNewValue,
			String attributeOldValue) {
		super();
		this.idTransactionAttr = idTransactionAttr;
		this.idTransaction = idTransaction;
		this.idAttribute = idAttribute;
		this.gwAttributeName = gwAttributeName;
		this.attributeNewValue = attributeNewValue;
		this.attributeOldValue = attributeOldValue;
	}

	public TblTransactionAttr() {}

	public Integer getIdTransactionAttr() {
		return idTransactionAttr;
	}

	public void setIdTransactionAttr(Integer idTransactionAttr) {
		this.idTransactionAttr = idTransactionAttr;
	}

	public Integer getIdTransaction() {
		return idTransaction;
	}

	public void setIdTransaction(Integer idTransaction) {
		this.idTransaction = idTransaction;
	}

	public Integer getIdAttribute() {
		return idAttribute;
	}

	public void setIdAttribute(Integer idAttribute) {
		this.idAttribute = idAttribute;
	}

	public String getAttributeNewValue() {
		return attributeNewValue;
	}

	public void setAttributeNewValue(String attributeNewValue) {
		this.attributeNewValue = attributeNewValue;
	}

	public String getAttributeOldValue() {
		return attributeOldValue;
	}

	public void setAttributeOldValue(String attributeOldValue) {
		this.attributeOldValue = attributeOldValue;
	}

	public String getAttributeLabel() {
		return attributeLabel;
	}

	public void setAttributeLabel(String attributeLabel) {
		this.attributeLabel = attributeLabel;
	}

	public Integer getOrdNumber() {
		return ordNumber;
	}

	public void setOrdNumber(Integer ordNumber) {
		this.ordNumber = ordNumber;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getGwAttributeName() {
		return gwAttributeName;
	}

	public void setGwAttributeName(String gwAttributeName) {
		this.gwAttributeName = gwAttributeName;
	}
	
}
