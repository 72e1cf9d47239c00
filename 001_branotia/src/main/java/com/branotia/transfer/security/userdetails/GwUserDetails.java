/*
 * Read-only contract exposing a user's id, name parts, email with its verification flag, address,
 * phone number and locale.
 */
package com.branotia.transfer.security.userdetails;

public interface GwUserDetails {
		
	String getUserId();
	String getFullName();
	String getGivenName();
	String getMiddleName();
	String getFamilyName();
	String getNickName();
	String getEmail();
	Boolean getEmailVerified();
	String getAddress();
	String getPhoneNumber();
	String getLocale();
	
}
