/*
 * XStream converter for maps with String keys and values declared only as Object, written as one
 * named element per entry.
 */
package com.branotia.transfer.converters.xstream;

import com.thoughtworks.xstream.converters.ConverterLookup;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;
import com.thoughtworks.xstream.mapper.Mapper;

public class NotBuggedNamedMapStringObjectConverter extends NamedMapConverter {

    public NotBuggedNamedMapStringObjectConverter(Mapper mapper, String entryName, String keyName,
            String valueName, ConverterLookup lookup) {
        // The two true flags put both the key and the value in attributes of the entry element
        // instead of in child elements.
        super(mapper, entryName, keyName, String.class, valueName, Object.class, true, true, lookup);
    }

}
