/*
 * Holds one authentication event: the user name, the time of the attempt, the remote address and a
 * gwid key. The fields are protected so subclasses such as FailedAuthentication read them
 * directly. The three-argument constructor leaves gwid null, so it must be filled through setGwid
 * when a key is needed.
 */
package com.branotia.transfer.model.metadataservice;

import java.util.Date;

public class GwEventAuthentication {
	protected Integer gwid;
	protected String username;
	protected Date authenticationTimestamp;
	protected String remoteAddress;
	
	
	public GwEventAuthentication(){
		
	}
	
	public GwEventAuthentication(String username, Date authenticationTimestamp, String remoteAddress) {
		this.username = username;
		this.authenticationTimestamp = authenticationTimestamp;
		this.remoteAddress = remoteAddress;
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Date getAuthenticationTimestamp() {
		return authenticationTimestamp;
	}

	public void setAuthenticationTimestamp(Date authenticationTimestamp) {
		this.authenticationTimestamp = authenticationTimestamp;
	}

	public String getRemoteAddress() {
		return remoteAddress;
	}

	public void setRemoteAddress(String remoteAddress) {
		this.remoteAddress = remoteAddress;
	}	
}
