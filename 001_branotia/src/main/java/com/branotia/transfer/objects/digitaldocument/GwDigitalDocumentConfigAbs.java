package com.branotia.transfer.objects.digitaldocument;

import java.util.Map;

/**
 * Proxy used to configure the write or read configuration of digital documents
 *
 */
public interface GwDigitalDocumentConfigAbs {
	
	/**
	 * Check visibility
	 *
	 */
	public Boolean isVisible(String ddocName, String templateName, String sectionName, String entityId, String entityName,
			String entityStatus, String gwUser, String gwGroup, Map<String, Object> gwActiveScopesMap);
	
	/**
	 * Check if editable
	 *
	 */
	public Boolean isEditable(String ddocName, String templateName, String sectionName, String entityId, String entityName,
			String entityStatus, String gwUser, String gwGroup, Map<String, Object> gwActiveScopesMap);
	
	/**
	 * Check if selected by default
	 *
	 */
	public Boolean isDefaultSelected(String ddocName, String templateName, String sectionName, String entityId, String entityName,
			String entityStatus, String gwUser, String gwGroup, Map<String, Object> gwActiveScopesMap);

}
