package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;
import com.branotia.transfer.model.metadataservice.Map;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.security.AnyTypePermission;

import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Same xmlMapMode insertion as the 4.4.0 to 4.5.0 converter, but stamps 4.6.0 directly.
 */
@Deprecated
public class From4_4_0To4_6_0GwVersionXmlConverter implements GwVersionXmlConverter {

	private static final Logger log = LogManager.getLogger(From4_4_0To4_6_0GwVersionXmlConverter.class);

	private final String startingGwVersion = "4.4.0";
	private final String destinationGwVersion = "4.6.0";

	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;

		// getResource returns null when the template is missing, giving a NullPointerException.
		String xmlMapMode = IOUtils.toString(this.getClass().getClassLoader().getResource("WEB/xmlTemplate/templateMapMode.xml"), Charset.defaultCharset());

		if (xmlMapMode != null && !xmlMapMode.isEmpty()) {
			final Map supportMap = new Map();
			supportMap.setXmlMapMode(xmlMapMode);

			// transform the map object in xml
			XStream xstream = new XStream(new StaxDriver()); // does not require XPP3 library

			xstream.addPermission(AnyTypePermission.ANY);
			xstream.ignoreUnknownElements();
			xstream.processAnnotations(Map.class);
			xstream.allowTypeHierarchy(Map.class);
			String supportMapXML = xstream.toXML(supportMap);

			// get only the specific chunk of the generated xml
			final int beginIndex = supportMapXML.indexOf("<xmlMapMode>");
			// If the tag is absent, indexOf gives -1, and substring throws.
			final int endIndex = supportMapXML.indexOf("</xmlMapMode>") + "</xmlMapMode>".length();
			final String xmlMapModeTagBlock = supportMapXML.substring(beginIndex, endIndex);

			// replace the map closing tag with the chunk plus a closing tag
			convertedXml = convertedXml.replaceAll("</Map>", xmlMapModeTagBlock + "\r\n" + "</Map>");
		}

		// modify gwversion at the end of all possible other conversions
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);

		return convertedXml;
	}

}
