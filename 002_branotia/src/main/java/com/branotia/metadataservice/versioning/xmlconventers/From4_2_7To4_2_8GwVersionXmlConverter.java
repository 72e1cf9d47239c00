/*
 * Upgrades XML from 4.2.7 to 4.2.8 by giving the unchanged input to setGwVersion and returning
 * what it yields.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

public class From4_2_7To4_2_8GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.2.7";
	/**
	 * setGwVersion uses this as the target version.
	 */
	private final String destinationGwVersion = "4.2.8";
	
	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;
		
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		return convertedXml;
	}

}
