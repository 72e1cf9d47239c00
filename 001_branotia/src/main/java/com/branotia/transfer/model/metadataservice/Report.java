/*
 * Serializable report definition, written by XStream as Report without gwid and fkClass, holding
 * several string and integer settings plus lists of Permission and DynamicAcl entries. translate
 * rewrites description in place through a GwDictionaryService lookup, changing this object rather
 * than returning a copy. Both lists start null, since no constructor creates them, and the getters
 * return the stored list itself.
 */
package com.branotia.transfer.model.metadataservice;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

@XStreamAlias("Report")
public class Report implements Serializable{

	private static final long serialVersionUID = 1L;

	
	@XStreamOmitField
	private Integer gwid;
	@XStreamOmitField
	private Integer fkClass;
	private String name;
	private String description;
	private String urlReport;
	private Integer type;
	private String orderby;
	private Integer typology;
	private String nameAttribute;
	private String titleReport;
	private Integer maxRows;

	/**
	 * Null until setPermissionList or setDynamicAclList is called.
	 */
	private ArrayList<Permission> permissionList;
	private ArrayList<DynamicAcl> dynamicAclList;
	
	
	public Report() {}

	public Report(Integer gwid) {
		this.gwid=gwid;
	}
	
	
	public Report(String name) {
		this.name=name;
	}


	@Override
	public String toString() {
		// Shows only gwid, fkClass and name.
		return "Report [gwid=" + gwid + ", fkClass=" + fkClass + ", name=" + name + "]";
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

	
	public String getUrlReport() {
		return urlReport;
	}

	public void setUrlReport(String urlReport) {
		this.urlReport = urlReport;
	}

	
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	
	public String getOrderby() {
		return orderby;
	}

	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}

	
	public Integer getTypology() {
		return typology;
	}

	public void setTypology(Integer typology) {
		this.typology = typology;
	}
	
	public String getNameAttribute() {
		return nameAttribute;
	}

	public void setNameAttribute(String nameAttribute) {
		this.nameAttribute = nameAttribute;
	}

	public String getTitleReport() {
		return titleReport;
	}

	public void setTitleReport(String titleReport) {
		this.titleReport = titleReport;
	}

	public Integer getMaxRows() {
		return maxRows;
	}

	public void setMaxRows(Integer maxRows) {
		this.maxRows = maxRows;
	}

	/**
	 * Uses the current description as the lookup key and overwrites it with the result, so a
	 * second call looks up the already translated text; a null dictionaryService throws a
	 * NullPointerException.
	 */
	public void translate(Locale locale,
			GwDictionaryService dictionaryService) {
		this.description = dictionaryService.selectValueByKeyAndLang(
				this.description, locale);
	}


	public ArrayList<Permission> getPermissionList() {
		return permissionList;
	}


	public void setPermissionList(ArrayList<Permission> permissionList) {
		this.permissionList = permissionList;
	}


	public ArrayList<DynamicAcl> getDynamicAclList() {
		return dynamicAclList;
	}


	public void setDynamicAclList(ArrayList<DynamicAcl> dynamicAclList) {
		this.dynamicAclList = dynamicAclList;
	}

	
	
	
}
