/*
 * XStream keyValuePair element carrying key, value and detailLayoutName as XML attributes; with no
 * setters, its fields are filled only when XStream reads XML.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

@XStreamAlias("keyValuePair")
public class KeyValuePair {

	@XStreamAsAttribute
	private String key;

	@XStreamAsAttribute
	private String value;

	@XStreamAsAttribute
	private String detailLayoutName;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public String getDetailLayoutName() {
		return detailLayoutName;
	}

}
