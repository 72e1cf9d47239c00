/*
 * Upgrades XML from 4.2.11 to 4.2.12. The input goes unchanged into setGwVersion, and whatever
 * that call returns is the result.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

public class From4_2_11To4_2_12GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.2.11";
	/**
	 * This is the destination version passed to setGwVersion.
	 */
	private final String destinationGwVersion = "4.2.12";
	
	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;
		
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		return convertedXml;
	}

}
