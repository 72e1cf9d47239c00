/*
 * Serializable description of a relation from a start class to a target class through two key
 * columns, with a cardinality code; XStream writes it as Relation without gwid and fkClass. The
 * key-column getters lower-case on every read while the setters store text as given, so stored and
 * returned forms can differ.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@XStreamAlias("Relation")
public class Relation implements Serializable{

	@XStreamOmitField
	private Integer gwid;
	@XStreamOmitField
	private Integer fkClass;
	private String description;
	private String startClassName;
	private String targetClassName;
	private String startKeyColumn;
	private String targetKeyColumn;
	/**
	 * Boxed and null until set; nothing here checks it against the constants below.
	 */
	private Integer cardinality;

	/**
	 * Cardinality codes 0, 1 and 2 for the field above.
	 */
	public final static int CARDINALITY_1_TO_N=0;
	public final static int CARDINALITY_N_TO_1=1;
	public final static int CARDINALITY_1_TO_1=2;
	
	public Relation() {}
	

	public Relation(Integer gwid) {
		this.gwid=gwid;
	}
	
	
	public Relation(String description) {
		this.description=description;
	}


	@Override
	public String toString() {
		// Prints raw fields, so key columns appear in the case they were set in, unlike their
		// getters.
		return "Relation [gwid=" + gwid + ", fkClass=" + fkClass + ", description=" + description + ", startClassName="
				+ startClassName + ", targetClassName=" + targetClassName + ", startKeyColumn=" + startKeyColumn
				+ ", targetKeyColumn=" + targetKeyColumn + ", cardinality=" + cardinality + "]";
	}


	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	
	public Integer getFkClass() {
		return fkClass;
	}

	public void setFkClass(Integer fkClass) {
		this.fkClass = fkClass;
	}

	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	
	public String getStartClassName() {
		return startClassName;
	}

	public void setStartClassName(String startClassName) {
		this.startClassName = startClassName;
	}

	
	public String getTargetClassName() {
		return targetClassName;
	}

	public void setTargetClassName(String targetClassName) {
		this.targetClassName = targetClassName;
	}

	
	public String getStartKeyColumn() {
		// Lower-cases with the default locale on each call, so "ID_Class" comes back as
		// "id_class"; null stays null.
		return startKeyColumn == null ? null : startKeyColumn.toLowerCase();
	}

	public void setStartKeyColumn(String startKeyColumn) {
		this.startKeyColumn = startKeyColumn;
	}

	
	public String getTargetKeyColumn() {
		// Same lower-casing rule as getStartKeyColumn.
		return targetKeyColumn == null ? null : targetKeyColumn.toLowerCase();
	}

	public void setTargetKeyColumn(String targetKeyColumn) {
		this.targetKeyColumn = targetKeyColumn;
	}

	
	public Integer getCardinality() {
		return cardinality;
	}

	public void setCardinality(Integer cardinality) {
		this.cardinality = cardinality;
	}


	

}
