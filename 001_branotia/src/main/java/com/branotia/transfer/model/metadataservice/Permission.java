/*
 * Serializable permission record linking a group, a scope value, an object and a permission value,
 * written by XStream as Permission. The Integer keys gwid, fkScopeValue and fkObject are omitted
 * from XStream output, while the name strings fkScopeValueName, fkScopeValueScopeDefinitionName
 * and fkObjectName and gwVersion are kept. equals and hashCode use only fkGroup, fkObject,
 * fkScopeValue, objectType and permissionValue. Two records that differ only in gwid, the name
 * strings or gwVersion therefore count as equal, for example as keys in a HashSet.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;

@XStreamAlias("Permission")
public class Permission implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * gwid is excluded from XStream and also from equals and hashCode.
	 */
	@XStreamOmitField
	private Integer gwid;
	private String fkGroup;

	@XStreamOmitField
	private Integer fkScopeValue;
	private String fkScopeValueName;		
	private String fkScopeValueScopeDefinitionName;
	
	private String fkObjectName;
	private String objectType;
	
	@XStreamOmitField
	private Integer fkObject;
	private String permissionValue;
	private String gwVersion;

	public Permission() {
	}

	public Permission(Integer gwid) {
		this.setGwid(gwid);
	}

	@Override
	public int hashCode() {
		// Folds the same five fields as equals, in a fixed order, starting at 1 and multiplying by
		// 31 each step, with null counting as 0; with all five null the result is 31^5 = 28629151.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fkGroup == null) ? 0 : fkGroup.hashCode());
		result = prime * result + ((fkObject == null) ? 0 : fkObject.hashCode());
		result = prime * result + ((fkScopeValue == null) ? 0 : fkScopeValue.hashCode());
		result = prime * result + ((objectType == null) ? 0 : objectType.hashCode());
		result = prime * result + ((permissionValue == null) ? 0 : permissionValue.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Requires the exact same class through getClass, so an instance of a subclass never
		// equals a plain Permission; a field that is null on both sides counts as equal.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Permission other = (Permission) obj;
		if (fkGroup == null) {
			if (other.fkGroup != null)
				return false;
		} else if (!fkGroup.equals(other.fkGroup))
			return false;
		if (fkObject == null) {
			if (other.fkObject != null)
				return false;
		} else if (!fkObject.equals(other.fkObject))
			return false;
		if (fkScopeValue == null) {
			if (other.fkScopeValue != null)
				return false;
		} else if (!fkScopeValue.equals(other.fkScopeValue))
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

	@Override
	public String toString() {
		// Prints the key fields only; the name strings and gwVersion do not appear.
		return "Permission [gwid=" + gwid + ", fkGroup=" + fkGroup + ", fkScopeValue=" + fkScopeValue + ", objectType="
				+ objectType + ", fkObject=" + fkObject + ", permissionValue=" + permissionValue + "]";
	}

	
	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public String getFkGroup() {
		return fkGroup;
	}

	public void setFkGroup(String fkGroup) {
		this.fkGroup = fkGroup;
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

	public Integer getFkScopeValue() {
		return fkScopeValue;
	}

	public void setFkScopeValue(Integer fkScopeValue) {
		this.fkScopeValue = fkScopeValue;
	}

	public String getFkScopeValueName() {
		return fkScopeValueName;
	}

	public void setFkScopeValueName(String fkScopeValueName) {
		this.fkScopeValueName = fkScopeValueName;
	}

	public String getFkScopeValueScopeDefinitionName() {
		return fkScopeValueScopeDefinitionName;
	}

	public void setFkScopeValueScopeDefinitionName(String fkScopeValueScopeDefinitionName) {
		this.fkScopeValueScopeDefinitionName = fkScopeValueScopeDefinitionName;
	}

	public String getFkObjectName() {
		return fkObjectName;
	}

	public void setFkObjectName(String fkObjectName) {
		this.fkObjectName = fkObjectName;
	}

	public String getGwVersion() {
		return gwVersion;
	}

	public void setGwVersion(String gwVersion) {
		this.gwVersion = gwVersion;
	}

	public String toStringInfo() {

		// Same six values as toString, labelled in snake_case and ending with a period.
		return "Permission:(gwid:" + this.getGwid() + ", fk_group: " + this.getFkGroup() + ", fk_scope_value: "
				+ this.getFkScopeValue() + ", object_type: " + this.getObjectType() + ", fk_object: "
				+ this.getFkObject() + ", permission_value: " + this.getPermissionValue() + ").";

	}

}
