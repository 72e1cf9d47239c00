/*
 * Upgrades XML from 4.0 to 4.1 by passing the unchanged text to the service's setGwVersion and
 * returning its result. The step makes no edit of its own.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

public class From4_0To4_1GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.0";
	/**
	 * This is the version that setGwVersion receives for the output.
	 */
	private final String destinationGwVersion = "4.1";
	
	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;
		
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		return convertedXml;
	}

}
