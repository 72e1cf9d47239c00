package com.branotia.transfer.objects.document.model.impl;

import com.branotia.transfer.objects.document.model.GwDocSessionFactoryInterface;
import com.branotia.transfer.objects.document.model.GwDocSessionInterface;
import com.branotia.transfer.objects.document.model.bean.CmsSessionTypeEnumeration;

import java.util.Map;

/**
 * Alfresco and SharePoint both serve CMIS, so the factory of either type opens the same CMIS session.
 */
public class GwDocSessionFactoryImpl implements GwDocSessionFactoryInterface {

	private CmsSessionTypeEnumeration sessionType;

	public GwDocSessionFactoryImpl(CmsSessionTypeEnumeration sessionType) {
		this.sessionType = sessionType;
	}

	/**
	 * Every call opens a new session. sessionType is only reported and does not change how the
	 * session is built.
	 */
	@Override
	public GwDocSessionInterface createSession(Map<String, String> parameters) {
		return new GwDocSessionImpl(parameters);
	}

	@Override
	public CmsSessionTypeEnumeration getSessionType() {
		return sessionType;
	}
}
