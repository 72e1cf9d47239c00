/*
 * Reports a fixed system version string and stamps a gwVersion attribute onto the root element of
 * an XML document. It works either on a DOM that is already parsed or on raw XML text. Text is
 * parsed, stamped and then serialized back to a string, so both setGwVersion overloads share the
 * same stamping step.
 */
package com.branotia.metadataservice.versioning;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.springframework.stereotype.Service;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

@Service
public class GwVersionService {

	// destination of the newest step in versioning/xmlconventers
	private static final String SYSTEM_GW_VERSION = "4.6.0";

	public String getSystemGwVersion() {
		return SYSTEM_GW_VERSION;
	}

	/**
	 * A new factory and builder are made on every call, and XML that does not parse surfaces as
	 * the thrown exception.
	 */
	public Document generateDocumentFromXml(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	public void setGwVersion(Document document, String gwVersion) {
		// setAttribute replaces any gwVersion already on the root element rather than adding a
		// second one.
		document.getDocumentElement().setAttribute("gwVersion", gwVersion);
	}

	/**
	 * The input is only stamped when the parse succeeds; a parse failure throws before any output
	 * is produced.
	 */
	public String setGwVersion(String xml, String gwVersion) throws Exception {
		Document document = generateDocumentFromXml(xml);
		setGwVersion(document, gwVersion);

		StringWriter writer = new StringWriter();
		// An identity transformer copies the DOM unchanged apart from the new attribute, and the
		// output encoding is set to UTF-8.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(document), new StreamResult(writer));
		return writer.toString();
	}

}
