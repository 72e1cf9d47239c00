/*
 * One upgrade step: it converts an XML string, using the given GwVersionService.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

public interface GwVersionXmlConverter {
	String convert(String xml, GwVersionService gwVersionService) throws Exception;
}
