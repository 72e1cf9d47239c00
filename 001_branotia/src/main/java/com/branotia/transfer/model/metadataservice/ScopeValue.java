/*
 * Serializable scope value carrying value, description and name strings, written by XStream as
 * ScopeValue; gwid and fkScopeDefinition are omitted there, so only the strings reach the output.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@XStreamAlias("ScopeValue")
public class ScopeValue implements Serializable {

	@XStreamOmitField
	private Integer gwid;
	private String value;
	private String description;
	@XStreamOmitField
	private Integer fkScopeDefinition;
	private String name;

	
	public ScopeValue() {
	}
	
	/**
	 * Sets only gwid; the strings and fkScopeDefinition stay null.
	 */
	public ScopeValue(Integer gwid) {
		this.gwid=gwid;
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	
	public Integer getFkScopeDefinition() {
		return fkScopeDefinition;
	}

	public void setFkScopeDefinition(Integer fkScopeDefinition) {
		this.fkScopeDefinition = fkScopeDefinition;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
