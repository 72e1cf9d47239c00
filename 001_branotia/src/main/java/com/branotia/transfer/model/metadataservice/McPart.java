/*
 * Serializable settings bean for one part of a mnemonic code; MnemonicCode holds a list of these.
 * It has no logic beyond getters and setters, and only getRequired changes what it returns,
 * mapping null to false. XStream writes it under the element name McPart. Several fields start
 * with defaults at construction, so a part built with the no-argument constructor already has a
 * name, last character and flags without any setter being called.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("McPart")
public class McPart implements Serializable{
	/**
	 * Fixed version id; changing it makes instances serialized under the old id fail Java
	 * deserialization.
	 */
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * partName and lastCharacter both default to "_", while partLabel and the target and rule
	 * strings below default to empty rather than null.
	 */
	protected String partName = "_";
	protected String partLabel="";
	protected String lastCharacter = "_";
	/**
	 * characterNumber and zeroPadding start null, not 0, so callers must null-check before
	 * unboxing or a NullPointerException follows.
	 */
	protected Integer characterNumber = null;
	/**
	 * Boxed, so setRequired(null) can store null; getRequired hides that case.
	 */
	protected Boolean required=false;
	/**
	 * Primitive and true by default, so it can never be null, unlike the Boolean flags.
	 */
	protected boolean includePreviousParts=true;
	protected String initSelValue;
	/**
	 * Primitive int defaulting to 0; no value range is checked here.
	 */
	protected int fillingStrategy=0; 
	protected String targetClassName="";
	protected String targetFieldToStore="";
	protected String targetFieldToShow="";
	protected String queryClausole;
	protected Integer zeroPadding = null;
	protected String progRule="";
	protected Boolean readonly=false;
	protected String attributeNameReference="";
	protected char filler;
	protected String orderby="";
	
	/**
	 * These validation and message strings have no default and stay null until set.
	 */
	protected String regExp; 
	protected String regExpGen;
	protected String placeHolder;
	protected String promptMessage;
	protected String invalidMessage;
	protected String missingMessage;
	/**
	 * The trim and case flags are Boolean with no default; their getters return null until a
	 * setter runs, unlike getRequired.
	 */
	protected Boolean trim;
	protected Boolean lowercase;
	protected Boolean uppercase;
	protected Boolean propercase;

	public McPart() {
	
	}
	public String getInitSelValue() {
		return initSelValue;
	}
	public void setInitSelValue(String initSelValue) {
		this.initSelValue = initSelValue;
	}
	
	
	public char getFiller() {
		return filler;
	}
	public void setFiller(char filler) {
		this.filler = filler;
	}
	public String getOrderby() {
		return orderby;
	}
	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
	public String getRegExp() {
		return regExp;
	}
	public void setRegExp(String regExp) {
		this.regExp = regExp;
	}
	public String getRegExpGen() {
		return regExpGen;
	}
	public void setRegExpGen(String regExpGen) {
		this.regExpGen = regExpGen;
	}
	public String getPlaceHolder() {
		return placeHolder;
	}
	public void setPlaceHolder(String placeHolder) {
		this.placeHolder = placeHolder;
	}
	public String getPromptMessage() {
		return promptMessage;
	}
	public void setPromptMessage(String promptMessage) {
		this.promptMessage = promptMessage;
	}
	public String getInvalidMessage() {
		return invalidMessage;
	}
	public void setInvalidMessage(String invalidMessage) {
		this.invalidMessage = invalidMessage;
	}
	public String getMissingMessage() {
		return missingMessage;
	}
	public void setMissingMessage(String missingMessage) {
		this.missingMessage = missingMessage;
	}
	public Boolean getTrim() {
		return trim;
	}
	public void setTrim(Boolean trim) {
		this.trim = trim;
	}
	public Boolean getLowercase() {
		return lowercase;
	}
	public void setLowercase(Boolean lowercase) {
		this.lowercase = lowercase;
	}
	public Boolean getUppercase() {
		return uppercase;
	}
	public void setUppercase(Boolean uppercase) {
		this.uppercase = uppercase;
	}
	public Boolean getPropercase() {
		return propercase;
	}
	public void setPropercase(Boolean propercase) {
		this.propercase = propercase;
	}
	public Integer getZeroPadding() {
		return zeroPadding;
	}
	public void setZeroPadding(Integer zeroPadding) {
		this.zeroPadding = zeroPadding;
	}
	public String getLastCharacter() {
		return lastCharacter;
	}
	public void setLastCharacter(String lastCharacter) {
		this.lastCharacter = lastCharacter;
	}
	public Integer getCharacterNumber() {
		return characterNumber;
	}
	public void setCharacterNumber(Integer characterNumber) {
		this.characterNumber = characterNumber;
	}
	/**
	 * Returns false for both false and null, so the result can be unboxed without a check; for
	 * example setRequired(null) then getRequired() gives false.
	 */
	public Boolean getRequired() {
		return required!=null?required.booleanValue():false;
	}
	public void setRequired(Boolean required) {
		this.required = required;
	}
	public boolean isIncludePreviousParts() {
		return includePreviousParts;
	}
	public void setIncludePreviousParts(boolean includePreviousParts) {
		this.includePreviousParts = includePreviousParts;
	}
	public int getFillingStrategy() {
		return fillingStrategy;
	}
	public void setFillingStrategy(int fillingStrategy) {
		this.fillingStrategy = fillingStrategy;
	}
	public String getTargetClassName() {
		return targetClassName;
	}
	public void setTargetClassName(String targetClassName) {
		this.targetClassName = targetClassName;
	}
	public String getTargetFieldToStore() {
		return targetFieldToStore;
	}
	public void setTargetFieldToStore(String targetFieldToStore) {
		this.targetFieldToStore = targetFieldToStore;
	}
	public String getTargetFieldToShow() {
		return targetFieldToShow;
	}
	public void setTargetFieldToShow(String targetFieldToShow) {
		this.targetFieldToShow = targetFieldToShow;
	}
	public String getQueryClausole() {
		return queryClausole;
	}
	public void setQueryClausole(String queryClausole) {
		this.queryClausole = queryClausole;
	}
	public String getPartName() {
		return partName;
	}
	public void setPartName(String partName) {
		this.partName = partName;
	}
	public String getPartLabel() {
		return partLabel;
	}
	public void setPartLabel(String partLabel) {
		this.partLabel = partLabel;
	}
	public String getProgRule() {
		return progRule;
	}
	public void setProgRule(String progRule) {
		this.progRule = progRule;
	}
	/**
	 * Returns the stored Boolean as-is, so after setReadonly(null) this returns null.
	 */
	public Boolean getReadonly() {
		return readonly;
	}
	public void setReadonly(Boolean readonly) {
		this.readonly = readonly;
	}
	public String getAttributeNameReference() {
		return attributeNameReference;
	}
	public void setAttributeNameReference(String attributeNameReference) {
		this.attributeNameReference = attributeNameReference;
	}
	
	
	
}
