/*
 * Upgrades a configuration XML string from version 4.3.1 to 4.4.0. It parses the string into a DOM
 * through the given GwVersionService, edits that DOM in place, serializes it back and then stamps
 * the new version. For each AttributeGroup element, the Attribute children of its attributeList
 * that have a numeric detailOrder and a name are detached. They are sorted by detailOrder,
 * renumbered from 1 and appended back. Then the first fkGroup child of every attribute in the
 * group is removed.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import com.branotia.metadataservice.versioning.GwVersionService;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class From4_3_1To4_4_0GwVersionXmlConverter implements GwVersionXmlConverter {

	private static final Logger log = LogManager.getLogger(From4_3_1To4_4_0GwVersionXmlConverter.class);

	private final String startingGwVersion = "4.3.1";
	/**
	 * This is the only version field that convert reads; it is written into the serialized text as
	 * the last step.
	 */
	private final String destinationGwVersion = "4.4.0";

	@Override
	public String convert(String xml, GwVersionService gwVersionService) throws Exception {
		String convertedXml = xml;

		// All later steps edit this one Document; the input string is not used again.
		Document document = gwVersionService.generateDocumentFromXml(xml);

		// Create an XPath instance
		XPath xPath = XPathFactory.newInstance().newXPath();

		// AttributeGroup: recompute the detailOrder tag in the attributes
		{
			// first search by AttributeGroup element
			String attributeGroupsExpression = "//AttributeGroup";
			// The expression matches AttributeGroup elements at any depth, and each one is
			// reordered on its own with fresh maps.
			NodeList attributeGroupsNodesList = (NodeList) xPath.compile(attributeGroupsExpression).evaluate(document,
					XPathConstants.NODESET);
			if (attributeGroupsNodesList != null) {
				for (int i = 0; i < attributeGroupsNodesList.getLength(); i++) {
					Node attributeGroupNode = attributeGroupsNodesList.item(i);
					if (attributeGroupNode.getNodeType() == Node.ELEMENT_NODE) {
						// read attributes and restore correct order by AttributeName
						LinkedHashMap<Integer, String> orderToAttributeNameMap = new LinkedHashMap<>();
						// Maps each attribute name to a detached deep copy; the copies, not the
						// original nodes, are the ones put back into the document.
						Map<String, Node> attributeNameToAttributeNodeMap = new HashMap<String, Node>();
						// the xpath expression is relative to the AttributeGroup element queried
						// before
						String attributesInsideAttributeGroupExpression = "./attributeList/Attribute";
						NodeList attributesInsideAttributeGroupList = (NodeList) xPath
								.compile(attributesInsideAttributeGroupExpression).evaluate(attributeGroupNode,
										XPathConstants.NODESET);
						// The walk runs from the last attribute to the first. When two attributes
						// share a detailOrder, the one later in the document claims it and the
						// earlier one stays where it is.
						if (attributesInsideAttributeGroupList != null) {

							// build maps and delete current attribute
							for (int n = attributesInsideAttributeGroupList.getLength() - 1; n >= 0; --n) {
								Node attributeNode = attributesInsideAttributeGroupList.item(n);
								if (attributeNode != null && attributeNode.getNodeType() == Node.ELEMENT_NODE) {
									String attributeOrderExpression = "./detailOrder";
									Node attributeOrderNode = (Node) xPath.compile(attributeOrderExpression)
											.evaluate(attributeNode, XPathConstants.NODE);
									if (attributeOrderNode != null) {
										String attributeNameExpression = "./name";
										Node attributeNameNode = (Node) xPath.compile(attributeNameExpression)
												.evaluate(attributeNode, XPathConstants.NODE);
										// if the the order is present, but not the name, add it by hand or dont
										// preserve it
										if (attributeNameNode == null) {
											// A detailOrder without a name aborts the whole
											// conversion, because the name is the key used to find
											// the copied node again.
											throw new RuntimeException(
													"Invalid xml: missin tag 'name' for an 'Attribute' element, inside an attributeList element. Edit importing xml and assign an univoke name to the attribute");
										}

										// An empty detailOrder or name element has no text child,
										// so that attribute is skipped and left in its current
										// position.
										if (attributeNameNode.getNodeType() == Node.ELEMENT_NODE
												&& attributeOrderNode.getFirstChild() != null
												&& attributeNameNode.getFirstChild() != null) {
											// parseInt throws NumberFormatException for text that
											// is not a plain integer, such as " 3" or "x", and
											// that failure ends the conversion.
											Integer detailOrder = Integer
													.parseInt(attributeOrderNode.getFirstChild().getNodeValue());
											if (detailOrder != null) {
												String name = attributeNameNode.getFirstChild().getNodeValue();
												if (name != null && !orderToAttributeNameMap.containsKey(detailOrder)) {
													// Only attributes that reach this branch are removed
													// and later appended. Any attribute that is skipped
													// therefore ends up before all the reordered ones.
													attributeNameToAttributeNodeMap.put(name,
															attributeNode.cloneNode(true));
													// An attribute whose detailOrder is already taken is
													// not put in the order map and stays in place.
													orderToAttributeNameMap.put(detailOrder, name);
													// delete old node in the document
													attributeNode.getParentNode().removeChild(attributeNode);
												}
											}
										}
									} else {// without the order the attribute cannot be put in the maps
										final String message = "Invalid xml: missin tag 'detailOrder' for an 'Attribute' element, inside an attributeList element. The detailOrder inside an AttributeGroup WILL NOT TO BE PRESERVED, and it will be different from the source webadmin. If this is not acceptable edit importing xml and assign an univoke order to the attribute";
										// The attribute without detailOrder keeps its place, and
										// processing continues with the next one.
										log.warn(message);
									}
								}
							}

							// restore correct order
							{
								List<Integer> tempSortingMapKeys = new ArrayList<Integer>(
										orderToAttributeNameMap.keySet());
								// This comparator gives plain ascending Integer order.
								Collections.sort(tempSortingMapKeys, new Comparator<Integer>() {
									@Override
									public int compare(Integer i1, Integer i2) {
										return Integer.compare(i1, i2);
									}
								});

								{
									final LinkedHashMap<Integer, String> orderToAttributeNameSupportMap = new LinkedHashMap<>();
									// For example, detailOrders 5, 2 and 9 sort to 2, 5, 9 and are
									// renumbered 1, 2, 3, so gaps and the original starting value
									// are lost.
									int recomputedOrder = 1;
									for (Integer key : tempSortingMapKeys) {
										orderToAttributeNameSupportMap.put(recomputedOrder++,
												orderToAttributeNameMap.get(key));
									}
									// The keys of the new map run 1..k in insertion order, and
									// that order drives the append loop below.
									orderToAttributeNameMap = orderToAttributeNameSupportMap;
								}

								String attributeListNodeExpression = "./attributeList";
								NodeList attributeListNodeList = (NodeList) xPath.compile(attributeListNodeExpression)
										.evaluate(attributeGroupNode, XPathConstants.NODESET);
								if (attributeListNodeList != null) {
									// restore the attribute nodes with the correct order
									for (int j = 0; j < attributeListNodeList.getLength(); j++) {
										Node parentNode = attributeListNodeList.item(j);
										if (parentNode != null && parentNode.getNodeType() == Node.ELEMENT_NODE) {

											// The copies are appended in key order, so the
											// attribute numbered 1 comes first among the moved
											// attributes.
											for (Integer key : orderToAttributeNameMap.keySet()) {
												String attributeName = orderToAttributeNameMap.get(key);
												if (attributeName != null) {
													Node attributeNode = attributeNameToAttributeNodeMap
															.get(attributeName);
													if (attributeNode != null) {
														String attributeOrderExpression = "./detailOrder";
														Node attributeOrderNode = (Node) xPath
																.compile(attributeOrderExpression)
																.evaluate(attributeNode, XPathConstants.NODE);
														if (attributeOrderNode != null
																&& attributeOrderNode.getFirstChild() != null) {
															// The copy's detailOrder text is overwritten with
															// its new consecutive number before the copy is
															// inserted.
															attributeOrderNode.getFirstChild().setNodeValue("" + key);
														}
														parentNode.appendChild(attributeNode);
													}
												}
											}
										}
									}
								}
							}
						}

						// delete fkGroup tag from the attribute elements
						{
							// The list is queried again because the earlier list still holds the
							// detached originals, while this query finds the reinserted copies.
							attributesInsideAttributeGroupList = (NodeList) xPath
									.compile(attributesInsideAttributeGroupExpression).evaluate(attributeGroupNode,
											XPathConstants.NODESET);
							// read all attributes and detele the fkGroup tag when present
							for (int n = attributesInsideAttributeGroupList.getLength() - 1; n >= 0; --n) {
								Node attributeNode = attributesInsideAttributeGroupList.item(n);

								if (attributeNode != null) {
									String attributeFkGroupExpression = "./fkGroup";
									// XPathConstants.NODE returns only the first match, so an
									// attribute with several fkGroup children loses just one.
									Node attributeFkGroupNode = (Node) xPath.compile(attributeFkGroupExpression)
											.evaluate(attributeNode, XPathConstants.NODE);
									if (attributeFkGroupNode != null) {
										// delete fkGroup tag
										attributeNode.removeChild(attributeFkGroupNode);
									}
								}
							}
						}
					}
				}
			}
		}

		// reverse execution of the document generation from xml
		DOMSource domSource = new DOMSource(document);
		StringWriter writer = new StringWriter();
		StreamResult result = new StreamResult(writer);
		TransformerFactory tf = TransformerFactory.newInstance();
		// The identity transformer with UTF-8 output writes the edited DOM back as text.
		Transformer transformer = tf.newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(domSource, result);
		convertedXml = writer.toString();

		// modify gwversion at the end of all possible other conversions
		convertedXml = gwVersionService.setGwVersion(convertedXml, destinationGwVersion);

		// The version stamp is applied to the serialized text after every DOM edit, so no later
		// step can overwrite it.
		return convertedXml;
	}

}
