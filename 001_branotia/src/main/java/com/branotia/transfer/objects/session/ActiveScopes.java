/*
 * Holds one row that describes an active scope, as a plain mutable bean. It pairs a scope
 * definition (id, name, order) with one of its values (id, name, value), and adds the project id
 * and a user group name. Every field is boxed or a String, so any field that was never set reads
 * as null.
 */
package com.branotia.transfer.objects.session;

public class ActiveScopes {
	private Integer scopeDefinitionGwid;
	private String scopeDefinitionName;
	/**
	 * This is a boxed Integer, so comparing or sorting by it unboxes it and throws
	 * NullPointerException if it was never set.
	 */
	private Integer scopeDefinitionOrder;
	private Integer scopeValueGwid;
	private String scopeValueName;
	/**
	 * This is separate from scopeValueName. The two strings are set independently, and nothing
	 * here keeps them consistent.
	 */
	private String scopeValueValue;
	private Integer projectGwid;
	private String usergroup;
	
	public Integer getScopeDefinitionGwid() {
		return scopeDefinitionGwid;
	}
	
	public void setScopeDefinitionGwid(Integer scopeDefinitionGwid) {
		this.scopeDefinitionGwid = scopeDefinitionGwid;
	}
	
	public String getScopeDefinitionName() {
		return scopeDefinitionName;
	}
	
	public void setScopeDefinitionName(String scopeDefinitionName) {
		this.scopeDefinitionName = scopeDefinitionName;
	}
	
	public Integer getScopeDefinitionOrder() {
		return scopeDefinitionOrder;
	}
	
	public void setScopeDefinitionOrder(Integer scopeDefinitionOrder) {
		this.scopeDefinitionOrder = scopeDefinitionOrder;
	}
	
	public Integer getScopeValueGwid() {
		return scopeValueGwid;
	}
	
	public void setScopeValueGwid(Integer scopeValueGwid) {
		this.scopeValueGwid = scopeValueGwid;
	}
	
	public String getScopeValueName() {
		return scopeValueName;
	}
	
	public void setScopeValueName(String scopeValueName) {
		this.scopeValueName = scopeValueName;
	}
	
	public Integer getProjectGwid() {
		return projectGwid;
	}
	
	public void setProjectGwid(Integer projectGwid) {
		this.projectGwid = projectGwid;
	}
	
	public String getUsergroup() {
		return usergroup;
	}
	
	public void setUsergroup(String usergroup) {
		this.usergroup = usergroup;
	}

	public String getScopeValueValue() {
		return scopeValueValue;
	}

	public void setScopeValueValue(String scopeValueValue) {
		this.scopeValueValue = scopeValueValue;
	}
	
	
	
	
}
