/*
 * XStream converter for maps with String keys and Long values, written as one named element per
 * entry.
 */
package com.branotia.transfer.converters.xstream;

import com.thoughtworks.xstream.converters.ConverterLookup;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;
import com.thoughtworks.xstream.mapper.Mapper;

public class NotBuggedNamedMapStringLongConverter  extends NamedMapConverter {

	    public NotBuggedNamedMapStringLongConverter(Mapper mapper, String entryName, String keyName,
	            String valueName, ConverterLookup lookup) {
	        // The two true flags store the key and the value as attributes, so an entry reads like
	        // <entry name="a" size="42"/>.
	        super(mapper, entryName, keyName, String.class, valueName, Long.class, true, true, lookup);
	    }
}
