/*
 * Registers the geometry serializer and deserializer on a Jackson mapper and checks two things. A
 * JTS geometry is written as its WKT text and read back equal. Malformed WKT fails as an
 * IOException whose message contains Expected.
 */
package com.branotia.transfer.converters.geometry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.dataservice.GeometryHolder;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.io.IOException;

import org.junit.jupiter.api.Test;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTReader;

class GeometryJsonConvertersTest {

	private final ObjectMapper mapper = new ObjectMapper().registerModule(new SimpleModule()
			.addSerializer(Geometry.class, new GeometryJsonSerializer())
			.addDeserializer(Geometry.class, new GeometryJsonDeserializer()));

	@Test
	void geometryTravelsAsWktStringInJson() throws Exception {
		GeometryHolder holder = new GeometryHolder();
		holder.setGeom(new WKTReader().read("POLYGON ((0 0, 10 0, 10 10, 0 0))"));

		String json = mapper.writeValueAsString(holder);

		// The geometry becomes a plain JSON string rather than a nested object, in the same WKT
		// form the reader was given.
		assertEquals("{\"geom\":\"POLYGON ((0 0, 10 0, 10 10, 0 0))\"}", json);
		assertEquals(holder.getGeom(), mapper.readValue(json, GeometryHolder.class).getGeom());
	}

	@Test
	void textThatIsNotWktFailsAsIOException() {
		// The unclosed parenthesis breaks WKT parsing, and the deserializer must report that as an
		// IOException.
		IOException e = assertThrows(IOException.class, () -> mapper.readValue("{\"geom\":\"POINT (1\"}", GeometryHolder.class));
		assertTrue(e.getMessage().contains("Expected"), e.getMessage());
	}
}
