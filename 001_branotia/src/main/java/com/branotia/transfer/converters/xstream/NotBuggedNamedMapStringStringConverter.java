/*
 * XStream converter for maps with String keys and String values, written as one named element per
 * entry.
 */
package com.branotia.transfer.converters.xstream;

import com.thoughtworks.xstream.converters.ConverterLookup;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;
import com.thoughtworks.xstream.mapper.Mapper;

public class NotBuggedNamedMapStringStringConverter extends NamedMapConverter {

    public NotBuggedNamedMapStringStringConverter(Mapper mapper, String entryName, String keyName,
            String valueName, ConverterLookup lookup) {
        // The two true flags store the key and the value as attributes, so an entry reads like
        // <entry name="a" text="b"/>.
        super(mapper, entryName, keyName, String.class, valueName, String.class, true, true, lookup);
    }

}
