/*
 * Serializable bean tying an attempt counter to a username, written by XStream as a UserAttempt
 * element: an id, the username and password, the count and a last-modified time.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;

@XStreamAlias("UserAttempt")
public class UserAttempt implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private String username;
	private String password;
	/**
	 * Boxed Integer, so a count that was never set comes back null, not 0, and must be checked
	 * before arithmetic.
	 */
	private Integer attempts;
	/**
	 * Stored as the given Date reference; the getter hands back the same instance.
	 */
	private Date lastModified;

	public UserAttempt() {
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getAttempts() {
		return attempts;
	}

	public void setAttempts(Integer attempts) {
		this.attempts = attempts;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public void setLastModified(Date lastModified) {
		this.lastModified = lastModified;
	}

}
