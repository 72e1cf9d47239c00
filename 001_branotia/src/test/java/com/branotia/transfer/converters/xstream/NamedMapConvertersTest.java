/*
 * Exercises XStream map converters that store each map entry as one element, with the key and the
 * value as attributes. A helper builds an XStream that denies every type by default and knows the
 * project annotations. The first test reads a project XML, checks its three maps, writes it out
 * and reads that output back. The second test registers an extra annotated class to check that
 * Integer and Long values keep their types.
 */
package com.branotia.transfer.converters.xstream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.projects.Geoproject;
import com.branotia.transfer.model.projects.gwclasssettings.GwClassListSettings;
import com.branotia.transfer.model.projects.gwclasssettings.GwClassSettings;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NamedMapConvertersTest {

	/** Set up as ProjectService.getInitializedGeoprojectXStream does (002). */
	private static XStream geoprojectXStream() {
		XStream xstream = new XStream(new StaxDriver());
		// Starts by denying every type, so only the types allowed below can be created from XML.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		// The double-star wildcard also admits classes in subpackages.
		xstream.allowTypesByWildcard(new String[] { "com.branotia.transfer.model.projects.**" });
		// Annotations must be processed before fromXML, so that the aliases and field converters
		// are known when reading.
		xstream.processAnnotations(new Class[] { Geoproject.class, GwClassSettings.class, GwClassListSettings.class });
		return xstream;
	}

	@Test
	void projectLayoutMapsAreEntryAttributesBothWays() {
		XStream xstream = geoprojectXStream();
		Geoproject geoproject = (Geoproject) xstream.fromXML("<geoproject><gwClassSettings><gwClassListSettings>"
				+ "<hideToolbarByGwClassName><entry gwClassName=\"roads\" hide=\"true\"/></hideToolbarByGwClassName>"
				+ "<onRowClickGwActionNameByGwClassName><entry gwClassName=\"roads\" gwActionName=\"zoom\"/></onRowClickGwActionNameByGwClassName>"
				+ "</gwClassListSettings></gwClassSettings>"
				+ "<planTypeNameGwMapNameHM><entry planTypeName=\"plan\" gwMapName=\"map\"/></planTypeNameGwMapNameHM></geoproject>");

		GwClassListSettings list = geoproject.getGwClassSettings().getGwClassListSettings();
		// The attribute text true becomes Boolean.TRUE, not the string.
		assertEquals(Boolean.TRUE, list.getHideToolbarByGwClassName().get("roads"));
		assertEquals("zoom", list.getOnRowClickGwActionNameByGwClassName().get("roads"));
		assertEquals(Map.of("plan", "map"), geoproject.getPlanTypeNameGwMapNameHM());

		String xml = xstream.toXML(geoproject);
		assertTrue(xml.contains("<planTypeNameGwMapNameHM><entry planTypeName=\"plan\" gwMapName=\"map\""), xml);
		assertTrue(xml.contains("<hideToolbarByGwClassName><entry gwClassName=\"roads\" hide=\"true\""), xml);
		// Reading the written XML gives an equal map, so the round trip loses nothing.
		assertEquals(list.getHideToolbarByGwClassName(),
				((Geoproject) xstream.fromXML(xml)).getGwClassSettings().getGwClassListSettings().getHideToolbarByGwClassName());
	}

	@XStreamAlias("counters")
	static class Counters {
		/**
		 * The strings give the entry element name, the key attribute and the value attribute,
		 * matching entry name= count= in the XML below.
		 */
		@XStreamConverter(value = NotBuggedNamedMapStringIntegerConverter.class, strings = { "entry", "name", "count" }, useImplicitType = false)
		Map<String, Integer> integers = new HashMap<>();
		@XStreamConverter(value = NotBuggedNamedMapStringLongConverter.class, strings = { "entry", "name", "total" }, useImplicitType = false)
		Map<String, Long> longs = new HashMap<>();
	}

	@Test
	void integerAndLongValuesComeBackTyped() {
		XStream xstream = geoprojectXStream();
		xstream.processAnnotations(Counters.class);
		// Counters lies outside the wildcard package, so it must be allowed explicitly or reading
		// it would be refused.
		xstream.allowTypes(new Class[] { Counters.class });

		Counters counters = (Counters) xstream.fromXML("<counters><integers><entry name=\"a\" count=\"7\"/></integers>"
				+ "<longs><entry name=\"b\" total=\"9000000000\"/></longs></counters>");

		assertEquals(Map.of("a", 7), counters.integers);
		// 9000000000 is beyond the int range, so this value only fits if the converter parses it
		// as a Long.
		assertEquals(Map.of("b", 9000000000L), counters.longs);
	}
}
