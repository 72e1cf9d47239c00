/*
 * Serializable user group record holding a group name and a description. equals is not overridden,
 * so two instances with the same name compare by reference.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Group")
public class Group implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userGroup;
	private String description;

	public Group() {
	}

	/**
	 * Sets only userGroup; description stays null until set.
	 */
	public Group(String userGroup) {
		this.userGroup = userGroup;
	}

	public String getUserGroup() {
		return userGroup;
	}

	public void setUserGroup(String userGroup) {
		this.userGroup = userGroup;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
