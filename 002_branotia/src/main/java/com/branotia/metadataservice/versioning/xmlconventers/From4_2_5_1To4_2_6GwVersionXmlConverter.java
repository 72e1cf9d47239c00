package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

public class From4_2_5_1To4_2_6GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.2.5.1";
	private final String destinationGwVersion = "4.2.6";
	
	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;
		
		// Matching is by exact text, so only these elements with exactly these values and no inner
		// whitespace are removed. For example, "<PROCESS__TYPE__WIZARD> 1
		// </PROCESS__TYPE__WIZARD>" stays. Input without them passes through unchanged.
		convertedXml = convertedXml.replace("<PROCESS__TYPE__WORKFLOW>0</PROCESS__TYPE__WORKFLOW>", "");
		convertedXml = convertedXml.replace("<PROCESS__TYPE__WIZARD>1</PROCESS__TYPE__WIZARD>", "");
		convertedXml = convertedXml.replace("<PROCESS__TYPE__PROCEDURE>2</PROCESS__TYPE__PROCEDURE>", "");
		
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		return convertedXml;
	}

}
