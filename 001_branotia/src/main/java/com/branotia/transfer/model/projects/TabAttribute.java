/*
 * XStream tabAttribute element holding only a name attribute; it is the item type of Tab's
 * implicit list.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("tabAttribute")
public class TabAttribute {

	@XStreamAsAttribute
	private String name;

	public String getName() {
		return name;
	}

}
