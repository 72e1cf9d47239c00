/*
 * Jackson serializer that writes a JTS Geometry as one JSON string in WKT form, such as "POINT (1
 * 2)", which GeometryJsonDeserializer reads back.
 */
package com.branotia.transfer.converters.geometry;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.io.WKTWriter;

public class GeometryJsonSerializer extends JsonSerializer<Geometry> {
    @Override
    public void serialize(Geometry geom, JsonGenerator generator, SerializerProvider provider) throws IOException, JsonProcessingException {
        // A new writer is made on each call, so no writer state is shared between calls.
        WKTWriter wktWriter = new WKTWriter();
        generator.writeString(wktWriter.write(geom));
    }
}
