/*
 * Default implementation of the digital document checks. Each of the three checks returns true for
 * any arguments, so every section counts as visible, editable and selected by default. initialize
 * only stores the environment map it is given.
 */
package com.branotia.transfer.objects.digitaldocument;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GwDigitalDocumentConfigImpl implements GwDigitalDocumentConfigAbs {
	
	protected static final Logger log = LogManager.getLogger(GwDigitalDocumentConfigImpl.class);
	
	/**
	 * Stays null until initialize is called.
	 */
	protected HashMap<String,Object> services;

	/**
	 * Initialize required environment
	 *
	 */
	public void initialize(HashMap<String,Object> services){
		this.services = services;
	}

	/**
	 * Check visibility (always visible by default)
	 *
	 */
	@Override
	public Boolean isVisible(String ddocName, String templateName, String sectionName, String entityId, String entityName,
			String entityStatus, String gwUser, String gwGroup, Map<String, Object> gwActiveScopesMap) {
		// Ignores every argument, and the true is autoboxed, so the result is never null.
		return true;
	}

	/**
	 * Check if editable (always editable by default)
	 *
	 */
	@Override
	public Boolean isEditable(String ddocName, String templateName, String sectionName, String entityId, String entityName,
			String entityStatus, String gwUser, String gwGroup, Map<String, Object> gwActiveScopesMap) {
		return true;
	}

	/**
	 * Check if selected by default (always selected by default)
	 *
	 */
	@Override
	public Boolean isDefaultSelected(String ddocName, String templateName, String sectionName, String entityId, String entityName,
			String entityStatus, String gwUser, String gwGroup, Map<String, Object> gwActiveScopesMap) {
		return true;
	}

}
