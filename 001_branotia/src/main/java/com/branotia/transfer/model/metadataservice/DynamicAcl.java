/*
 * Carries one access-control entry that ties a permission value and a list of Filter items to an
 * object identified by key and type. Jackson skips unknown properties when reading it, while
 * XStream writes it under the alias DynamicAcl and leaves out gwid and fkObject. Equality and
 * hashing both rest on aclJson, fkObject, objectType and permissionValue, so two entries that
 * differ only in gwid compare equal and hash alike.
 */
package com.branotia.transfer.model.metadataservice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.branotia.transfer.objects.Filter;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias("DynamicAcl")
public class DynamicAcl implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Left out of XStream output and also outside equals and hashCode, so it keys the entry
	 * without affecting comparison.
	 */
	@XStreamOmitField
	private Integer gwid;
	private String objectType;
	/**
	 * Also left out of XStream output, yet part of equality: entries for different object keys
	 * never compare equal.
	 */
	@XStreamOmitField
	private Integer fkObject;
	private String permissionValue;
	
	/**
	 * Compared through ArrayList.equals, element by element and in order, so the same Filter items
	 * in another order make two entries unequal.
	 */
	private ArrayList<Filter> aclJson;
	
	public DynamicAcl(){
		
	}
	
	public DynamicAcl(Integer gwid){
		this.setGwid(gwid);
	}
	
	public DynamicAcl(Integer idObject, String objectType){
		this.setFkObject(idObject);
		this.setObjectType(objectType);
	}
	
	/**
	 * Sets object key, type and permission; aclJson stays null until setAclJson is called.
	 */
	public DynamicAcl(Integer idObject, String type, String permissionValue){
		this.setFkObject(idObject);
		this.setObjectType(type);
		this.setPermissionValue(permissionValue);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((aclJson == null) ? 0 : aclJson.hashCode());
		result = prime * result
				+ ((fkObject == null) ? 0 : fkObject.hashCode());
		result = prime * result
				+ ((objectType == null) ? 0 : objectType.hashCode());
		result = prime * result + ((permissionValue == null) ? 0 : permissionValue.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DynamicAcl other = (DynamicAcl) obj;
		if (aclJson == null) {
			if (other.aclJson != null)
				return false;
		} else if (!aclJson.equals(other.aclJson))
			return false;
		if (fkObject == null) {
			if (other.fkObject != null)
				return false;
		} else if (!fkObject.equals(other.fkObject))
			return false;
		if (objectType == null) {
			if (other.objectType != null)
				return false;
		} else if (!objectType.equals(other.objectType))
			return false;
		
		if (permissionValue == null) {
			if (other.permissionValue != null)
				return false;
		} else if (!permissionValue.equals(other.permissionValue))
			return false;
		return true;
	}

	/**
	 * Prints gwid but not aclJson, so two entries with different filters can print the same.
	 */
	@Override
	public String toString() {
		return "DynamicAcl [gwid=" + gwid + ", objectType=" + objectType
				+ ", fkObject=" + fkObject + ", permissionValue=" + permissionValue + "]";
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public Integer getFkObject() {
		return fkObject;
	}

	public void setFkObject(Integer fkObject) {
		this.fkObject = fkObject;
	}

	public String getPermissionValue() {
		return permissionValue;
	}

	public void setPermissionValue(String permissionValue) {
		this.permissionValue = permissionValue;
	}

	public ArrayList<Filter> getAclJson() {
		return aclJson;
	}

	public void setAclJson(ArrayList<Filter> aclJson) {
		this.aclJson = aclJson;
	}
}
