/*
 * Jackson deserializer that reads the current token's text as WKT and builds a JTS Geometry from
 * it, the reverse of GeometryJsonSerializer.
 */
package com.branotia.transfer.converters.geometry;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.ParseException;
import org.locationtech.jts.io.WKTReader;

public class GeometryJsonDeserializer extends JsonDeserializer<Geometry> {
    @Override
    public Geometry deserialize(JsonParser parser, DeserializationContext context) throws IOException, JsonProcessingException {
        String geomWkt = parser.getText();
        WKTReader wktReader = new WKTReader();
        Geometry geom = null;
        try {
            geom = wktReader.read(geomWkt);
        } catch (ParseException e) {
            // A WKT parse failure becomes an IOException carrying only the message, so Jackson
            // reports it as a read error; the ParseException is not kept as the cause.
            throw new IOException(e.getMessage());
        }
        return geom;
    }
}
