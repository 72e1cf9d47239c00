package com.branotia.transfer.objects.document.model;

import com.branotia.transfer.objects.document.model.bean.CmsSessionTypeEnumeration;

import java.util.Map;

/**
 * Each factory reports one session type, from which callers can pick the factory matching a CMS.
 */
public interface GwDocSessionFactoryInterface {
	
	/**
	 * Create a new session for the required session type
	 *
	 */
	public GwDocSessionInterface createSession(Map<String, String> parameters);

	/**
	 * Get session type
	 *
	 */
	public CmsSessionTypeEnumeration getSessionType();
}
