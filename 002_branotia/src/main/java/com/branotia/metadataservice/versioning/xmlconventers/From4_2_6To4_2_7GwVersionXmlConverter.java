/*
 * Upgrades XML from 4.2.6 to 4.2.7. It repeats the three text removals of the previous step before
 * setting the version through the service.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

public class From4_2_6To4_2_7GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.2.6";
	private final String destinationGwVersion = "4.2.7";
	
	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;
		
		convertedXml = convertedXml.replace("<PROCESS__TYPE__WORKFLOW>0</PROCESS__TYPE__WORKFLOW>", "");
		convertedXml = convertedXml.replace("<PROCESS__TYPE__WIZARD>1</PROCESS__TYPE__WIZARD>", "");
		convertedXml = convertedXml.replace("<PROCESS__TYPE__PROCEDURE>2</PROCESS__TYPE__PROCEDURE>", "");
		
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		return convertedXml;
	}

}
