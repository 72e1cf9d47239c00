/*
 * Serializable bean recording one password string for a username and the Date from which it
 * applies, written by XStream as PasswordHistory without the gwid field.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.Date;

@XStreamAlias("PasswordHistory")
public class PasswordHistory implements Serializable {

	/**
	 * Left out of XStream output and input, so a record read back from XStream has gwid null.
	 */
	@XStreamOmitField
	private Integer gwid;

	
	private String username;//stored by name, not as a reference to the user

	private String password;
	private Date useFrom;

	public PasswordHistory() {}
	
	public PasswordHistory(Integer gwid) {
		setGwid(gwid);
	}
	
	/**
	 * Leaves gwid null; the Date reference is stored, not copied, so later changes to the caller's
	 * Date show here.
	 */
	public PasswordHistory(String username, String password, Date useFrom) {
		this.username=username;
		this.password=password;
		this.useFrom=useFrom;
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

	public Date getUseFrom() {
		return useFrom;
	}

	public void setUseFrom(Date useFrom) {
		this.useFrom = useFrom;
	}

}
