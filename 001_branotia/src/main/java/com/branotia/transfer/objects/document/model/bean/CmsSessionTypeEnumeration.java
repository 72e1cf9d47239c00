package com.branotia.transfer.objects.document.model.bean;

/**
 * Session types handled in CMS
 *
 */
public enum CmsSessionTypeEnumeration {
	/**
	 * Lowercase constant names, so name() and valueOf() use these exact lowercase strings.
	 */
	alfresco, sharepoint
}
