/*
 * String keys for the session parameter map; the private constructor stops instances from being
 * made.
 */
package com.branotia.transfer.objects.document.model.bean;

/**
 * Parameters of the session
 */
public final class CmsSessionParameter {
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String AUTH_TYPE = "authentication";
	public static final String COOKIES = "setCookies";
	public static final String BASE_URL = "baseUrl";
	public static final String ROOT_PATH = "rootPath";

	/**
	 * Private, so the class serves only its constants.
	 */
	private CmsSessionParameter () {
	}
}
