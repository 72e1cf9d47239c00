/*
 * XStream buttonGroup element whose only content is a name attribute; with no setter, only XStream
 * fills it.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("buttonGroup")
public class ButtonGroup {

	@XStreamAsAttribute
	private String name;

	public String getName() {
		return name;
	}

}
