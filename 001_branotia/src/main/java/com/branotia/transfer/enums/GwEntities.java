/*
 * Eleven fixed names, most given both plain and with a gw_ or mg_ prefix.
 */
package com.branotia.transfer.enums;

public enum GwEntities {

	activeUser,
	activeGroup,
	projectName,
	mgSession,
	
	gw_activeUser,
	gw_activeGroup,
	gw_activeScopes,
	gw_activeScopeList,
	gw_projectName,

	mg_session;
	
}
