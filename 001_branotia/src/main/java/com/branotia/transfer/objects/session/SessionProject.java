/*
 * Groups the session state of one project: the name of the active group and a list of scope
 * definition/value pairs chosen for it. The default constructor starts with an empty list. The
 * two-argument constructor and the setter store the caller's list by reference, so later changes
 * to that list show through here.
 */
package com.branotia.transfer.objects.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <ul>
 * <li>Description: <b>Data structure to collect project specific session information.</b></li>
 * <li>Example: <b>SessionProject object = new SessionProject(activeGroup,SessionScopeDefinitionValueList);</b></li>
 * </ul>
 * 
 *
 */
public class SessionProject implements Serializable {
	private static final long serialVersionUID = -5649274408316337425L;
	private String activeGroup;
	private List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList = new ArrayList<SessionScopeDefinitionValue>();
	
	
	
	public SessionProject() {
		
	}

	public SessionProject(String activeGroup,List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		this.activeGroup = activeGroup;
		this.sessionScopeDefinitionValueList = sessionScopeDefinitionValueList;
	}

	public String getActiveGroup() {
		return activeGroup;
	}

	public void setActiveGroup(String activeGroup) {
		this.activeGroup = activeGroup;
	}

	public List<SessionScopeDefinitionValue> getSessionScopeDefinitionValueList() {
		return sessionScopeDefinitionValueList;
	}

	public void setSessionScopeDefinitionValueList(List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		this.sessionScopeDefinitionValueList = sessionScopeDefinitionValueList;
	}

	/**
	 * Renders the list through its own toString, which calls each pair's toString, e.g.
	 * SessionProject [activeGroup=g, sessionScopeDefinitionValueList=[...]].
	 */
	@Override
	public String toString() {
		return "SessionProject [activeGroup=" + activeGroup + ", sessionScopeDefinitionValueList="
				+ sessionScopeDefinitionValueList + "]";
	}
	
	
}
