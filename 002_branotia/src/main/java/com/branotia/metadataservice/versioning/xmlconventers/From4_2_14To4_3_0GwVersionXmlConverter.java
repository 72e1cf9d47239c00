/*
 * Upgrades XML from 4.2.14 to 4.3.0 by adding class="ContainerNode" to each layout element that is
 * a direct child of a DetailLayout. The DOM is then serialized, and the version is set on the
 * resulting string. Unlike the other DOM-based steps shown, it does not call setGwVersion on the
 * document before editing.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class From4_2_14To4_3_0GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.2.14";
	private final String destinationGwVersion = "4.3.0";
	
	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		// This initial value is overwritten by the serialized document before it is returned.
		String convertedXml = xml;
		
		Document document = gwVersionService.generateDocumentFromXml(xml);
		XPath xPath = XPathFactory.newInstance().newXPath();

        //update all <layout> nodes--> add attribute class="ContainerNode" 
		String gwClassDetailLayoutLayoutExpression = "//DetailLayout/layout";
		// The path requires layout to be a direct child of DetailLayout. A layout sitting directly
		// under Class, such as the default pointer added by the 4.2 step, is not matched.
		NodeList layoutNodeList = (NodeList) xPath.compile(gwClassDetailLayoutLayoutExpression).evaluate(document, XPathConstants.NODESET);

		if (layoutNodeList != null) {
		    for (int j = 0; j < layoutNodeList.getLength(); j++) {
			    // The cast holds because the path ends in an element name test. setAttribute
			    // replaces any existing class value rather than adding a second one.
			    Element layoutNode = (Element) layoutNodeList.item(j);
	    		layoutNode.setAttribute("class", "ContainerNode");
		    }
		  }

		// transform modified document to string
        DOMSource domSource = new DOMSource(document);
        // Serialization follows the same default-settings pattern as the other DOM steps, and
        // ENCODING only affects the declaration text.
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = tf.newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
        transformer.transform(domSource, result);
        convertedXml = writer.toString();
        

		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		return convertedXml;
	}

}
