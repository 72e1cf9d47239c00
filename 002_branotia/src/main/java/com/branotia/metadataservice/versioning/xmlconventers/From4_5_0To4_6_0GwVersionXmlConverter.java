/*
 * Moves a document from version 4.5.0 to 4.6.0 without changing its content. convert only passes
 * the XML to the service's setGwVersion with the destination version and returns the result.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class From4_5_0To4_6_0GwVersionXmlConverter implements GwVersionXmlConverter {

	private static final Logger log = LogManager.getLogger(From4_5_0To4_6_0GwVersionXmlConverter.class);

	private final String startingGwVersion = "4.5.0";
	/**
	 * This is the only field that convert reads.
	 */
	private final String destinationGwVersion = "4.6.0";

	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;
		// modify gwversion at the end of all possible other conversions
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);

		return convertedXml;
	}

}
