/*
 * Upgrades XML from 4.2 to 4.2.5 by deleting elements from a parsed DOM and serializing the result
 * back to a string. For each Layer it drops the first layerOrder, resourceId and legendThematism
 * child, and for each Map the first activeMapType child. It then removes every DEFAULT link-list
 * and child-list width and height element anywhere in the tree, in both double- and
 * single-underscore spellings. The version is set through gwVersionService on the DOM before the
 * edits and again on the output string.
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class From4_2To4_2_5GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.2";
	private final String destinationGwVersion = "4.2.5";

	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = null;
		
		// generate document
		Document document = gwVersionService.generateDocumentFromXml(xml);
		// A single XPath object is reused for every query. Each query is compiled from its string
		// on every use, including inside the loops.
		XPath xPath =  XPathFactory.newInstance().newXPath();
		
		// update GwVersion attribute
		gwVersionService.setGwVersion(document, destinationGwVersion);
		
		//<layerOrder>, <resourceId>, <legendThematism>
		String layersExpression = "//Layer";
		// "//Layer" selects elements named exactly Layer at any depth.
		NodeList layerNodeList = (NodeList) xPath.compile(layersExpression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < layerNodeList.getLength(); i++) {
        	
        	Node layerNode = layerNodeList.item(i);
        	
        	String layerOrderExpression = "./layerOrder";
        	// The lookup is relative to the current Layer, and NODE yields only the first direct
        	// child. A Layer with two layerOrder children therefore keeps the second. Null means
        	// the child is absent, and nothing is removed.
        	Node layerOrderNode = (Node) xPath.compile(layerOrderExpression).evaluate(layerNode, XPathConstants.NODE);
        	if (layerOrderNode != null) {
        		// delete old node
        		layerNode.removeChild(layerOrderNode);
        	}

        	String resourceIdExpression = "./resourceId";
        	// Same rule as layerOrder: only the first direct resourceId child is removed, if there
        	// is one.
        	Node resourceIdNode = (Node) xPath.compile(resourceIdExpression).evaluate(layerNode, XPathConstants.NODE);
        	if (resourceIdNode != null) {
        		// delete old node
        		layerNode.removeChild(resourceIdNode);
        	}

        	String legendThematismExpression = "./legendThematism";
        	// Only the first direct legendThematism child goes, and a Layer without one is left as
        	// is.
        	Node legendThematismNode = (Node) xPath.compile(legendThematismExpression).evaluate(layerNode, XPathConstants.NODE);
        	if (legendThematismNode != null) {
        		// delete old node
        		layerNode.removeChild(legendThematismNode);
        	}
        }

		//<activeMapType>
		String mapsExpression = "//Map";
		// "//Map" selects Map elements at any depth, and each one is handled independently.
		NodeList mapNodeList = (NodeList) xPath.compile(mapsExpression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < mapNodeList.getLength(); i++) {
        	
        	Node mapNode = mapNodeList.item(i);
        	
        	String layerOrderExpression = "./activeMapType";
        	// Despite its name, this variable holds the activeMapType path. Only the first direct
        	// activeMapType child of each Map is removed.
        	Node activeMapTypeNode = (Node) xPath.compile(layerOrderExpression).evaluate(mapNode, XPathConstants.NODE);
        	if (activeMapTypeNode != null) {
        		// delete old node
        		mapNode.removeChild(activeMapTypeNode);
        	}
        }
		
		//<DEFAULT__LINKLIST__WIDTH>
		String defLinkListWidthExpression = "//DEFAULT__LINKLIST__WIDTH";
		// The node is removed through its own parent, not through a fixed ancestor, so every
		// occurrence goes wherever it sits in the tree.
		NodeList defLinkListWidthList = (NodeList) xPath.compile(defLinkListWidthExpression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < defLinkListWidthList.getLength(); i++) {
        	
        	Node defLinkListWidthNode = defLinkListWidthList.item(i);
        	Node parent = defLinkListWidthNode.getParentNode();
    		parent.removeChild(defLinkListWidthNode);
        }

		//<DEFAULT_LINKLIST_WIDTH>
		String defLinkListWidth2Expression = "//DEFAULT_LINKLIST_WIDTH";
		// XPath name tests are exact, so the single-underscore spelling needs its own query. For
		// example, DEFAULT_LINKLIST_WIDTH is not matched by the double-underscore expression
		// above.
		NodeList defLinkListWidth2List = (NodeList) xPath.compile(defLinkListWidth2Expression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < defLinkListWidth2List.getLength(); i++) {
        	
        	Node defLinkListWidthNode = defLinkListWidth2List.item(i);
        	Node parent = defLinkListWidthNode.getParentNode();
    		parent.removeChild(defLinkListWidthNode);
        }

        //<DEFAULT__LINKLIST__HEIGHT>
        String defLinkListHeightExpression = "//DEFAULT__LINKLIST__HEIGHT";
		// This query removes every double-underscore link-list height element, each through its
		// own parent.
		NodeList defLinkListHeightList = (NodeList) xPath.compile(defLinkListHeightExpression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < defLinkListHeightList.getLength(); i++) {
        	
        	Node defLinkListHeightNode = defLinkListHeightList.item(i);
        	Node parent = defLinkListHeightNode.getParentNode();
    		parent.removeChild(defLinkListHeightNode);
        }

		//<DEFAULT_LINKLIST_HEIGHT>
		String defLinkListHeight2Expression = "//DEFAULT_LINKLIST_HEIGHT";
		// This query handles the single-underscore spelling of the link-list height.
		NodeList defLinkListHeight2List = (NodeList) xPath.compile(defLinkListHeight2Expression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < defLinkListHeight2List.getLength(); i++) {
        	
        	Node defLinkListHeightNode = defLinkListHeight2List.item(i);
        	Node parent = defLinkListHeightNode.getParentNode();
    		parent.removeChild(defLinkListHeightNode);
        }

        //<DEFAULT__CHILDLIST__WIDTH>
        String defChildListWidthExpression = "//DEFAULT__CHILDLIST__WIDTH";
		// The same pattern applies to the double-underscore child-list width.
		NodeList defChildListWidthList = (NodeList) xPath.compile(defChildListWidthExpression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < defChildListWidthList.getLength(); i++) {
        	
        	Node defChildListWidthNode = defChildListWidthList.item(i);
        	Node parent = defChildListWidthNode.getParentNode();
    		parent.removeChild(defChildListWidthNode);
        }

		//<DEFAULT_CHILDLIST_WIDTH>
		String defChildListWidth2Expression = "//DEFAULT_CHILDLIST_WIDTH";
		// This query handles the single-underscore child-list width, removed wherever it occurs.
		NodeList defChildListWidth2List = (NodeList) xPath.compile(defChildListWidth2Expression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < defChildListWidth2List.getLength(); i++) {
        	
        	Node defChildListWidthNode = defChildListWidth2List.item(i);
        	Node parent = defChildListWidthNode.getParentNode();
    		parent.removeChild(defChildListWidthNode);
        }

        //<DEFAULT__CHILDLIST__HEIGHT>
        String defChildListHeightExpression = "//DEFAULT__CHILDLIST__HEIGHT";
		// This query removes the double-underscore child-list height at any depth.
		NodeList defChildListHeightList = (NodeList) xPath.compile(defChildListHeightExpression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < defChildListHeightList.getLength(); i++) {
        	
        	Node defChildListHeightNode = defChildListHeightList.item(i);
        	Node parent = defChildListHeightNode.getParentNode();
    		parent.removeChild(defChildListHeightNode);
        }

		//<DEFAULT_CHILDLIST_HEIGHT>
		String defChildListHeight2Expression = "//DEFAULT_CHILDLIST_HEIGHT";
		// The last query covers the single-underscore child-list height. When no element matches,
		// the loop body never runs.
		NodeList defChildListHeight2List = (NodeList) xPath.compile(defChildListHeight2Expression).evaluate(document, XPathConstants.NODESET);
		
		for (int i = 0; i < defChildListHeight2List.getLength(); i++) {
        	
        	Node defChildListHeightNode = defChildListHeight2List.item(i);
        	Node parent = defChildListHeightNode.getParentNode();
    		parent.removeChild(defChildListHeightNode);
        }

		// transform modified document to string
        DOMSource domSource = new DOMSource(document);
        // The pruned DOM is serialized with default Transformer settings. ENCODING only sets the
        // declared encoding because the output goes to a character writer.
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = tf.newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
        transformer.transform(domSource, result);
        convertedXml = writer.toString();

		// The version is set once more on the serialized text, and that result is returned.
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		return convertedXml;
	}

}
