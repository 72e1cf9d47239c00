/*
 * XStream converter for maps with String keys and String values, written as one named element per
 * entry.
 */
package com.branotia.transfer.converters.xstream;

import com.thoughtworks.xstream.converters.ConverterLookup;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;
import com.thoughtworks.xstream.mapper.Mapper;

public class NotBuggedNamedMapConverter extends NamedMapConverter {

    public NotBuggedNamedMapConverter(Mapper mapper, String entryName, String keyName,
            String valueName, ConverterLookup lookup) {
        // The two true flags put both the key and the value in attributes, e.g. <entry key="a"
        // value="b"/> for entry, key and value names.
        super(mapper, entryName, keyName, String.class, valueName, String.class, true, true, lookup);
    }

}
