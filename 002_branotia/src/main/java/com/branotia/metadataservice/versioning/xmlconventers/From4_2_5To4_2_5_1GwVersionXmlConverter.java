package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

public class From4_2_5To4_2_5_1GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.2.5";
	/**
	 * This is the version setGwVersion is asked to apply.
	 */
	private final String destinationGwVersion = "4.2.5.1";
	
	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;
		
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		return convertedXml;
	}

}
