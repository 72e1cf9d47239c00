/*
 * Serializable bean for a user account, mapped by XStream to a User element. It holds username,
 * password and email, four account flags, an expiration date and a never-expires flag. It carries
 * values only: getters and setters pass them through with no checks or conversion, so any 1-or-0
 * rule is up to whoever fills it.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;

@XStreamAlias("User")
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private String username;
	private String password;
	private String email;
	/**
	 * The account flags are integer columns holding 1 or 0.
	 */
	private Integer enabled;
	/**
	 * Boxed Integer like enabled, so a value never set stays null instead of becoming 0.
	 */
	private Integer accountNonLocked;
	private Integer credentialsNonExpired;
	private Integer accountNonExpired;
	/**
	 * The setter stores the Date reference it is given and the getter returns that same instance,
	 * so changing a returned Date changes this field.
	 */
	private Date accountExpirationDate;
	/**
	 * An Integer like the flags above rather than a Boolean, and null until set.
	 */
	private Integer passwordNeverExpires;

	public User() {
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

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Integer getEnabled() {
		return enabled;
	}

	public void setEnabled(Integer enabled) {
		this.enabled = enabled;
	}

	public Integer getAccountNonLocked() {
		return accountNonLocked;
	}

	public void setAccountNonLocked(Integer accountNonLocked) {
		this.accountNonLocked = accountNonLocked;
	}

	public Integer getCredentialsNonExpired() {
		return credentialsNonExpired;
	}

	public void setCredentialsNonExpired(Integer credentialsNonExpired) {
		this.credentialsNonExpired = credentialsNonExpired;
	}

	public Integer getAccountNonExpired() {
		return accountNonExpired;
	}

	public void setAccountNonExpired(Integer accountNonExpired) {
		this.accountNonExpired = accountNonExpired;
	}

	public Date getAccountExpirationDate() {
		return accountExpirationDate;
	}

	public void setAccountExpirationDate(Date accountExpirationDate) {
		this.accountExpirationDate = accountExpirationDate;
	}

	public Integer getPasswordNeverExpires() {
		return passwordNeverExpires;
	}

	public void setPasswordNeverExpires(Integer passwordNeverExpires) {
		this.passwordNeverExpires = passwordNeverExpires;
	}

}
