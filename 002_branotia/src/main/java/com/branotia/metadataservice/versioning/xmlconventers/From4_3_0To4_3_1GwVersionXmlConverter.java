/*
 * Upgrades XML from 4.3.0 to 4.3.1 by passing the input unchanged to setGwVersion. The method
 * edits nothing else itself.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

public class From4_3_0To4_3_1GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.3.0";
	/**
	 * setGwVersion receives this as the version for the returned text.
	 */
	private final String destinationGwVersion = "4.3.1";
	
	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;
		
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		return convertedXml;
	}

}
