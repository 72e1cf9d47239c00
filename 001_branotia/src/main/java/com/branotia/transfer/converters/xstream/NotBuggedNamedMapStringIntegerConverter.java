/*
 * XStream converter for maps with String keys and Integer values, written as one named element per
 * entry.
 */
package com.branotia.transfer.converters.xstream;

import com.thoughtworks.xstream.converters.ConverterLookup;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;
import com.thoughtworks.xstream.mapper.Mapper;

public class NotBuggedNamedMapStringIntegerConverter extends NamedMapConverter {

    public NotBuggedNamedMapStringIntegerConverter(Mapper mapper, String entryName, String keyName,
            String valueName, ConverterLookup lookup) {
        // The two true flags store the key and the value as attributes, so an entry reads like
        // <entry name="a" count="3"/>.
        super(mapper, entryName, keyName, String.class, valueName, Integer.class, true, true, lookup);
    }

}
