/*
 * Tests the XML converters that upgrade metadata exports one gwVersion at a time. A 4.0 document
 * goes through them in sequence, with the version stamp checked after each step and the structure
 * checked at the end. Each converter takes the XML string and a GwVersionService and returns new
 * XML; values runs an XPath over a document built by that same service. Two more tests compare the
 * 4.4.0-to-4.6.0 shortcut with the two single steps and probe attribute renumbering in the
 * 4.3.1-to-4.4.0 converter.
 */
package com.branotia.metadataservice.versioning.xmlconventers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.MapService;
import com.branotia.metadataservice.versioning.GwVersionService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.NodeList;

/**
 * Nothing in the code orders the converters; the chain below takes them in version order, as their
 * names and GwRegistry's gwVersionList give it.
 */
@SuppressWarnings("deprecation")
public class GwVersionXmlConvertersTest {

	/**
	 * CHAIN and STAMPS both hold 18 entries and must line up by index: converter i is expected to
	 * write STAMPS.get(i), ending at 4.6.0.
	 */
	private static final List<GwVersionXmlConverter> CHAIN = List.of(new From4_0To4_1GwVersionXmlConverter(),
			new From4_1To4_2GwVersionXmlConverter(), new From4_2To4_2_5GwVersionXmlConverter(),
			new From4_2_5To4_2_5_1GwVersionXmlConverter(), new From4_2_5_1To4_2_6GwVersionXmlConverter(),
			new From4_2_6To4_2_7GwVersionXmlConverter(), new From4_2_7To4_2_8GwVersionXmlConverter(),
			new From4_2_8To4_2_9GwVersionXmlConverter(), new From4_2_9To4_2_10GwVersionXmlConverter(),
			new From4_2_10To4_2_11GwVersionXmlConverter(), new From4_2_11To4_2_12GwVersionXmlConverter(),
			new From4_2_12To4_2_13GwVersionXmlConverter(), new From4_2_13To4_2_14GwVersionXmlConverter(),
			new From4_2_14To4_3_0GwVersionXmlConverter(), new From4_3_0To4_3_1GwVersionXmlConverter(),
			new From4_3_1To4_4_0GwVersionXmlConverter(), new From4_4_0To4_5_0GwVersionXmlConverter(),
			new From4_5_0To4_6_0GwVersionXmlConverter());

	/**
	 * The gwVersion the root should carry after each CHAIN step, by index.
	 */
	private static final List<String> STAMPS = List.of("4.1", "4.2", "4.2.5", "4.2.5.1", "4.2.6", "4.2.7", "4.2.8",
			"4.2.9", "4.2.10", "4.2.11", "4.2.12", "4.2.13", "4.2.14", "4.3.0", "4.3.1", "4.4.0", "4.5.0", "4.6.0");

	/**
	 * A minimal 4.0 export holding everything the chain must rewrite: a class layout with columns,
	 * legacy constant elements, a Layer under its fully qualified tag, a Map with activeMapType,
	 * and two attributes sharing an fkGroup, listed out of detailOrder (b at 7 before a at 3).
	 */
	private static final String XML_4_0 = "<metadata gwVersion=\"4.0\">"
			+ "<Class><className>c</className><layout><columns>2</columns></layout>"
			+ "<DEFAULT__LINKLIST__WIDTH>10</DEFAULT__LINKLIST__WIDTH><DEFAULT_CHILDLIST_HEIGHT>5</DEFAULT_CHILDLIST_HEIGHT>"
			+ "<PROCESS__TYPE__WORKFLOW>0</PROCESS__TYPE__WORKFLOW></Class>"
			+ "<com.branotia.transfer.model.metadataservice.Layer><name>l</name><layerOrder>1</layerOrder>"
			+ "<resourceId>r</resourceId><legendThematism>t</legendThematism></com.branotia.transfer.model.metadataservice.Layer>"
			+ "<Map><name>m</name><activeMapType>x</activeMapType></Map>"
			+ "<AttributeGroup><attributeList>"
			+ "<Attribute><name>b</name><detailOrder>7</detailOrder><fkGroup>1</fkGroup></Attribute>"
			+ "<Attribute><name>a</name><detailOrder>3</detailOrder><fkGroup>1</fkGroup></Attribute>"
			+ "</attributeList></AttributeGroup></metadata>";

	private final GwVersionService gwVersionService = new GwVersionService();

	@Test
	void upgradesA40ExportStepByStepTo460() throws Exception {
		String xml = XML_4_0;
		// After every step the root must carry exactly the next stamp, so a converter that skips
		// or repeats a version fails at its own index.
		for (int i = 0; i < CHAIN.size(); i++) {
			xml = CHAIN.get(i).convert(xml, gwVersionService);
			assertEquals(List.of(STAMPS.get(i)), values(xml, "/*/@gwVersion"));
		}
		// The final stamp must also match the service's system version, which ties the end of the
		// chain to the running code.
		assertEquals(List.of(gwVersionService.getSystemGwVersion()), values(xml, "/*/@gwVersion"));

		// The class layout collapses to the text "default", and the former columns move into a
		// DetailLayout named "default" whose layout has class ContainerNode.
		assertEquals(List.of("default"), values(xml, "//Class/layout"));
		assertEquals(List.of("default"), values(xml, "//Class/detailLayoutsList/DetailLayout/name"));
		assertEquals(List.of("ContainerNode"), values(xml, "//DetailLayout/layout/@class"));
		assertEquals(List.of("2"), values(xml, "//DetailLayout/layout/columns"));
		// The fully qualified Layer tag must end up matchable as //Layer, and every element in the
		// union below must be gone.
		assertEquals(List.of("l"), values(xml, "//Layer/name"));
		assertTrue(values(xml, "//Layer/layerOrder | //Layer/resourceId | //Layer/legendThematism | //Map/activeMapType"
				+ " | //DEFAULT__LINKLIST__WIDTH | //DEFAULT_CHILDLIST_HEIGHT | //PROCESS__TYPE__WORKFLOW | //fkGroup").isEmpty());
		// Attributes are reordered by their old detailOrder (a's 3 before b's 7) and renumbered
		// from 1, so 3 and 7 become 1 and 2.
		assertEquals(List.of("a", "b"), values(xml, "//AttributeGroup/attributeList/Attribute/name"));
		assertEquals(List.of("1", "2"), values(xml, "//AttributeGroup/attributeList/Attribute/detailOrder"));
		// The xmlMapMode text that the chain generates must be something MapService can build a
		// mode from.
		assertNotNull(new MapService().buildModeFromXmlMapMode(values(xml, "//Map/xmlMapMode").get(0)));
	}

	@Test
	void from440TheShortcutTo460EqualsTheStepsThrough450() throws Exception {
		// Two maps, so the test checks that the shortcut handles every Map and not only the first.
		String xml = "<metadata gwVersion=\"4.4.0\"><Map><name>m</name></Map><Map><name>n</name></Map></metadata>";
		String shortcut = new From4_4_0To4_6_0GwVersionXmlConverter().convert(xml, gwVersionService);
		String steps = new From4_5_0To4_6_0GwVersionXmlConverter()
				.convert(new From4_4_0To4_5_0GwVersionXmlConverter().convert(xml, gwVersionService), gwVersionService);

		// String equality, so the shortcut must produce exactly the same text as the two single
		// steps.
		assertEquals(steps, shortcut);
		// Each of the two maps gains an xmlMapMode whose text content is the string "<mode/>".
		assertEquals(List.of("<mode/>", "<mode/>"), values(shortcut, "//Map/xmlMapMode"));
	}

	@Test
	void renumberingKeepsEveryAttributeAndRejectsAnOrderedOneWithoutName() throws Exception {
		From4_3_1To4_4_0GwVersionXmlConverter converter = new From4_3_1To4_4_0GwVersionXmlConverter();
		// x has no detailOrder and y has 5; both survive, and only y ends with a detailOrder,
		// renumbered to 1.
		String xml = converter.convert("<metadata gwVersion=\"4.3.1\"><AttributeGroup><attributeList>"
				+ "<Attribute><name>x</name></Attribute><Attribute><name>y</name><detailOrder>5</detailOrder></Attribute>"
				+ "</attributeList></AttributeGroup></metadata>", gwVersionService);
		assertEquals(List.of("x", "y"), values(xml, "//Attribute/name"));
		assertEquals(List.of("1"), values(xml, "//Attribute/detailOrder"));
		String sameOrder = converter.convert("<metadata gwVersion=\"4.3.1\"><AttributeGroup><attributeList>"
				+ "<Attribute><name>p</name><detailOrder>2</detailOrder></Attribute><Attribute><name>q</name><detailOrder>2</detailOrder></Attribute>"
				+ "</attributeList></AttributeGroup></metadata>", gwVersionService);
		// Equal orders must keep both attributes; sorting before the comparison leaves their
		// relative order unchecked.
		assertEquals(List.of("p", "q"), values(sameOrder, "//Attribute/name").stream().sorted().collect(Collectors.toList()));

		// An attribute that has a detailOrder but no name must make the conversion throw.
		assertThrows(RuntimeException.class, () -> converter.convert("<metadata gwVersion=\"4.3.1\"><AttributeGroup>"
				+ "<attributeList><Attribute><detailOrder>1</detailOrder></Attribute></attributeList></AttributeGroup></metadata>",
				gwVersionService));
	}

	/**
	 * Parses with GwVersionService.generateDocumentFromXml, the same service the converters
	 * receive. It returns the text content of each match, so an attribute match yields the
	 * attribute's value.
	 */
	private List<String> values(String xml, String expression) throws Exception {
		NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(expression,
				gwVersionService.generateDocumentFromXml(xml), XPathConstants.NODESET);
		List<String> values = new ArrayList<>();
		for (int i = 0; i < nodes.getLength(); i++) {
			values.add(nodes.item(i).getTextContent());
		}
		return values;
	}

}
