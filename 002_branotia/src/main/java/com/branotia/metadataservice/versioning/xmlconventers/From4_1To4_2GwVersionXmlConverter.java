/*
 * Upgrades XML from 4.1 to 4.2. The service parses the input into a DOM, and the step moves the
 * first layout of each Class into a new detailLayoutsList entry named default. The tree is then
 * serialized, and fully qualified Layer tags are renamed in the text. The version is set twice
 * through gwVersionService: once on the DOM before the edits, and once on the serialized string
 * that is returned.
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class From4_1To4_2GwVersionXmlConverter implements GwVersionXmlConverter {

	private final String startingGwVersion = "4.1";
	private final String destinationGwVersion = "4.2";
	
	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = null;
		
		// generate document
		Document document = gwVersionService.generateDocumentFromXml(xml);
		// One XPath object serves both the document-wide Class query and every per-class layout
		// lookup below.
		XPath xPath =  XPathFactory.newInstance().newXPath();
		
		// update GwVersion attribute
        gwVersionService.setGwVersion(document, destinationGwVersion);
		
		// parse document
        String classesExpression = "//Class";
        // "//Class" matches Class elements at any depth, so nested classes are converted as well.
        NodeList classNodeList = (NodeList) xPath.compile(classesExpression).evaluate(document, XPathConstants.NODESET);		

        for (int i = 0; i < classNodeList.getLength(); i++) {
        	
        	Node classNode = classNodeList.item(i);
        	
        	String layoutExpression = "./layout";
        	// The relative path searches only the direct children of this Class. NODE returns only
        	// the first match, so any further layout child is left in place. Null means the Class
        	// has no layout and is skipped.
        	Node layoutNode = (Node) xPath.compile(layoutExpression).evaluate(classNode, XPathConstants.NODE);
        	if (layoutNode != null) {
        		//<layout>...</layout> --> <layout>default</layout>
        		//<detailLayoutsList>
        		//	<DetailLayout>
        		//		<name>default</name>
        		//		<layout>...</layout>
        		//	</DetailLayout>
        		//</detailLayoutsList>
        		
        		// clone the old layout node
        		Node clonedLayoutNode = layoutNode.cloneNode(true);
        		
        		// The same "default" text fills the new layout element and names the DetailLayout,
        		// so the Class points to its detail layout by name.
        		String defaultDetailLayout = "default";
        		
        		// create <layout>default</layout>
        		Node newLayoutNode = document.createElement("layout");
        		// Both the new layout and the new list are appended, so they end up as the Class's
        		// last children rather than at the old layout's position.
        		newLayoutNode.setTextContent(defaultDetailLayout);

        		// delete old node
        		classNode.removeChild(layoutNode);
        		
        		// put new node in document
        		classNode.appendChild(newLayoutNode);

        		// create layout node
        		Node detailLayoutListNode = document.createElement("detailLayoutsList");
        		Element detailLayoutNode = document.createElement("DetailLayout");
        		Element detailLayoutNameNode = document.createElement("name");
        		detailLayoutNameNode.setTextContent(defaultDetailLayout);
        		detailLayoutNode.appendChild(detailLayoutNameNode);
        		// The deep clone was taken before removal, so it carries the whole old subtree.
        		// For example, <layout><a/></layout> ends up as DetailLayout holding name=default
        		// followed by that same layout with its a child.
        		detailLayoutNode.appendChild(clonedLayoutNode); 
        		detailLayoutListNode.appendChild(detailLayoutNode);

        		// put new node in document
        		classNode.appendChild(detailLayoutListNode);
        	}
        }
        
        // transform modified document to string
        DOMSource domSource = new DOMSource(document);
        // Serialization uses default Transformer settings apart from ENCODING. Because the output
        // goes to a character writer, ENCODING only affects the declared encoding.
        StringWriter writer = new StringWriter();
        StreamResult result = new StreamResult(writer);
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer transformer = tf.newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
        transformer.transform(domSource, result);
        convertedXml = writer.toString();
        
        // This is plain text replacement, so it only hits tags written exactly like this. A tag
        // that carries attributes, such as one with id="1", keeps its long name.
        convertedXml = convertedXml.replace("<com.branotia.transfer.model.metadataservice.Layer>", "<Layer>");
        convertedXml = convertedXml.replace("</com.branotia.transfer.model.metadataservice.Layer>", "</Layer>");

		// The string produced by this second setGwVersion call is what the method returns.
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);
		
		
		return convertedXml;
	}

}
