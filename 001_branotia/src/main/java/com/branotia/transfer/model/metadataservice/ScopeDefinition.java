/*
 * Serializable bean for a scope definition, read and written by XStream as a ScopeDefinition
 * element. It holds an id, a name, a description and an order, plus the table, geometry column,
 * value column and datasource the scope is bound to. Getters and setters pass values through
 * unchanged. translate is the only method that rewrites a value from the bean's own content: it
 * replaces the description with the dictionary entry for that description in a given locale.
 */
package com.branotia.transfer.model.metadataservice;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Locale;

@XStreamAlias("ScopeDefinition")
public class ScopeDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private String name;
	private String description;
	private Integer scopeDefOrder;
	private String boundTable;
	private String boundGeomColumn;
	private String boundValueColumn;
	private String datasource;

	public ScopeDefinition() {
	}

	/**
	 * Builds a scope known only by its id; every other field stays null until set.
	 */
	public ScopeDefinition(Integer gwid) {
		this.gwid = gwid;
	}

	/**
	 * Builds a scope known only by its name; the id stays null.
	 */
	public ScopeDefinition(String name) {
		this.name = name;
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getScopeDefOrder() {
		return scopeDefOrder;
	}

	public void setScopeDefOrder(Integer scopeDefOrder) {
		this.scopeDefOrder = scopeDefOrder;
	}

	public String getBoundTable() {
		return boundTable;
	}

	public void setBoundTable(String boundTable) {
		this.boundTable = boundTable;
	}

	public String getBoundGeomColumn() {
		return boundGeomColumn;
	}

	public void setBoundGeomColumn(String boundGeomColumn) {
		this.boundGeomColumn = boundGeomColumn;
	}

	public String getBoundValueColumn() {
		return boundValueColumn;
	}

	public void setBoundValueColumn(String boundValueColumn) {
		this.boundValueColumn = boundValueColumn;
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	/**
	 * The current description is used as the dictionary key and replaced by the text found for
	 * locale, so a second call looks up the already translated text as a key.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		this.description = dictionaryService.selectValueByKeyAndLang(this.description, locale);
	}

}
