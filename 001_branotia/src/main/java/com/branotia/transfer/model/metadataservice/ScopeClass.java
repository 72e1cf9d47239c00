/*
 * Serializable link between a scope and a class, written by XStream as ScopeClass, with a column
 * name and type and two int flags. fkScope, fkClass and isClassification are omitted from XStream
 * output, so there only fkScopeName and fkClassName name the pair, and isClassificationScope is
 * kept.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@XStreamAlias("ScopeClass")
public class ScopeClass implements Serializable {

	private static final long serialVersionUID = 1L;

	@XStreamOmitField
	private Integer fkScope;

	@XStreamOmitField
	private Integer fkClass;

	private String columnName;
	private Integer columnType;
	
	/**
	 * Primitive int defaulting to 0; it is absent from XStream output but still part of Java
	 * serialization.
	 */
	@XStreamOmitField
	private int isClassification;
	/**
	 * Primitive int, so 0 when never set; this flag is written by XStream.
	 */
	private int isClassificationScope;
	
	private String fkScopeName;
	private String fkClassName;

	
	
	public ScopeClass() {	}
	
	
	public ScopeClass(Integer fkScope, Integer fkClass) {
		this.fkScope = fkScope;
		this.fkClass = fkClass;
	}

	
	/**
	 * Sets isClassificationScope but not isClassification, which stays 0; fkScopeName and
	 * fkClassName stay null.
	 */
	public ScopeClass(Integer fkScope, Integer fkClass, String columnName,
			Integer columnType, int isClassificationScope) {
		this.fkScope = fkScope;
		this.fkClass = fkClass;
		this.columnName = columnName;
		this.columnType = columnType;
		this.isClassificationScope = isClassificationScope;
	}

	public Integer getFkScope() {
		return fkScope;
	}

	public void setFkScope(Integer fkScope) {
		this.fkScope = fkScope;
	}

	public Integer getFkClass() {
		return fkClass;
	}

	public void setFkClass(Integer fkClass) {
		this.fkClass = fkClass;
	}

	public String getColumnName() {
		// Lower-cases with the default locale on each read; the setter keeps the original case.
		return columnName  == null ? null : columnName.toLowerCase();
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Integer getColumnType() {
		return columnType;
	}

	public void setColumnType(Integer columnType) {
		this.columnType = columnType;
	}


	public String getFkScopeName() {
		return fkScopeName;
	}


	public void setFkScopeName(String fkScopeName) {
		this.fkScopeName = fkScopeName;
	}


	public String getFkClassName() {
		return fkClassName;
	}


	public void setFkClassName(String fkClassName) {
		this.fkClassName = fkClassName;
	}


	public int getIsClassificationScope() {
		return isClassificationScope;
	}


	public void setIsClassificationScope(int isClassificationScope) {
		this.isClassificationScope = isClassificationScope;
	}

	public int getIsClassification() {
		return isClassification;
	}


	public void setIsClassification(int isClassification) {
		this.isClassification = isClassification;
	}
	
}
