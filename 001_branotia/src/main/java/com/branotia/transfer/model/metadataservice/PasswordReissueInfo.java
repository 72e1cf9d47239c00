/*
 * Plain bean grouping a username with an expiry Date, a reset token and a secret string; unlike
 * the other beans here it is neither Serializable nor annotated for XStream.
 */
package com.branotia.transfer.model.metadataservice;

import java.util.Date;

public class PasswordReissueInfo {

	private Integer gwid;
	private String username;
	private Date expiryDate;
	private String resetToken;
	private String secret;

	/**
	 * Sets every field except gwid, which stays null until setGwid is called.
	 */
	public PasswordReissueInfo(String username, Date expiryDate, String resetToken, String secret) {
		super();
		this.username = username;
		this.expiryDate = expiryDate;
		this.resetToken = resetToken;
		this.secret = secret;
	}

	public PasswordReissueInfo() {
		super();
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

	/**
	 * Returns the stored Date itself, so changing it changes this object's expiry.
	 */
	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getResetToken() {
		return resetToken;
	}

	public void setResetToken(String resetToken) {
		this.resetToken = resetToken;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}
	
	
	
	


}
