/*
 * Filter parameter, written by XStream as MnemonicCodeChoice, that adds a class reference, a
 * mnemonic code name, a numeric node label type and a flag for hiding the field-to-store column to
 * the inherited grid flag; each is a plain field with its own getter and setter.
 */
package com.branotia.transfer.model.attributectrlfilterparam;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias(value="MnemonicCodeChoice")
public class MnemonicCodeChoice extends CtrlFilterParam {

	private static final long serialVersionUID = 1L;
 	
	/**
	 * New objects start with empty strings, 0 and false, so every getter returns a value, but the
	 * setters accept null and these getters then return it as is, unlike the base class flag
	 * getter.
	 */
	protected String classReference = "";
	protected String mnemonicCodeName = "";
	
	protected Integer nodeLabelType = 0;
	
	protected Boolean hideFieldToStoreColumn = false;

	public Boolean getHideFieldToStoreColumn() {
		return hideFieldToStoreColumn;
	}

	public void setHideFieldToStoreColumn(Boolean hideFieldToStoreColumn) {
		this.hideFieldToStoreColumn = hideFieldToStoreColumn;
	}
	
	
	/**
	 * @return the classReference
	 */
	public String getClassReference() {
		return classReference;
	}
	
	/**
	 * @param classReference the classReference to set
	 */
	public void setClassReference(String classReference) {
		this.classReference = classReference;
	}
	
	/**
	 * @return the mnemonicCodeName
	 */
	public String getMnemonicCodeName() {
		return mnemonicCodeName;
	}
	
	/**
	 * @param mnemonicCodeName the mnemonicCodeName to set
	 */
	public void setMnemonicCodeName(String mnemonicCodeName) {
		this.mnemonicCodeName = mnemonicCodeName;
	}

	public Integer getNodeLabelType() {
		return nodeLabelType;
	}

	public void setNodeLabelType(Integer nodeLabelType) {
		this.nodeLabelType = nodeLabelType;
	}
	
}
