/*
 * Pairs the id of a scope definition with the id of the value selected for it, both as nullable
 * Integers. No equals or hashCode is defined, so two instances that hold the same ids count as
 * different elements for List.contains, List.remove or any hash set.
 */
package com.branotia.transfer.objects.session;

import java.io.Serializable;

/**
 * 
 * <ul>
 * <li>Description: <b>Data structure to collect ScopeDefinition and ScopeValue.</b></li>
 * <li>Example: <b>SessionScopeDefinitionValue object = new SessionScopeDefinitionValue(activeScopeDefinition,activeScopeValue);</b></li>
 * </ul>
 * 
 *
 */
public class SessionScopeDefinitionValue implements Serializable{
	
	private static final long serialVersionUID = -3791054712028618406L;
	private Integer activeScopeDefinition;
	private Integer activeScopeValue;
	
	
	
	public SessionScopeDefinitionValue() {
		
	}

	public SessionScopeDefinitionValue(Integer activeScopeDefinition, Integer activeScopeValue) {
		this.activeScopeDefinition = activeScopeDefinition;
		this.activeScopeValue = activeScopeValue;
		
	}

	public Integer getActiveScopeDefinition() {
		return activeScopeDefinition;
	}

	public void setActiveScopeDefinition(Integer activeScopeDefinition) {
		this.activeScopeDefinition = activeScopeDefinition;
	}

	public Integer getActiveScopeValue() {
		return activeScopeValue;
	}

	public void setActiveScopeValue(Integer activeScopeValue) {
		this.activeScopeValue = activeScopeValue;
	}

	/**
	 * With definition 3 and value 7 this gives SessionScopeDefinitionValue
	 * [activeScopeDefinition=3, activeScopeValue=7]. Unset fields print as null.
	 */
	@Override
	public String toString() {
		return "SessionScopeDefinitionValue [activeScopeDefinition=" + activeScopeDefinition + ", activeScopeValue="
				+ activeScopeValue + "]";
	}

	

}
