/*
 * Serializable bean pairing one username with one user group name, written by XStream as a
 * UserGroup element, so a user in several groups takes several instances.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("UserGroup")
public class UserGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String usergroup;

	public UserGroup() {
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsergroup() {
		return usergroup;
	}

	public void setUsergroup(String usergroup) {
		this.usergroup = usergroup;
	}

}
