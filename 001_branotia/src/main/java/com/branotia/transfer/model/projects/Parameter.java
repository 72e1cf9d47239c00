/*
 * A named parameter mapped by XStream to a parameter element, where name, value and hideToClient
 * are attributes and content is the element text. MenuBar drops it when the flag reads true and
 * copies content into an empty value.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;

@XStreamAlias("parameter")
@XStreamConverter(value = ToAttributedValueConverter.class, strings = { "content" })
public class Parameter {

	@XStreamAsAttribute
	private String name;

	@XStreamAsAttribute
	private String value;
	
	@XStreamAsAttribute
	private Boolean hideToClient;
	
	private String content;

	public Parameter() {
		hideToClient = new Boolean(true);
		if("gwClassName".equals(name) || "className".equals(name) || "gwActionName".equals(name)){
			hideToClient = new Boolean(false);
		}
		content = "";
	}
	
	public Parameter(String name, String value, String content) {
		this.name = name;
		this.value = value;
		this.content = content;
		// Hidden by default, and only gwClassName, className and gwActionName start visible: name
		// "className" gives false, while "label" gives true.
		hideToClient = new Boolean(true);
		if("gwClassName".equals(name) || "className".equals(name) || "gwActionName".equals(name)){
			hideToClient = new Boolean(false);
		}
		// A null content becomes "", so this constructor never leaves it null.
		if(this.content == null) {
			this.content = "";
		}
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getContent() {
		return content;
	}
	
	public void setContent(String content) {
		this.content = content;
	}

	// A null flag, which the setter allows, reads as true, so such a parameter counts as hidden.
	public Boolean getHideToClient() {
		return hideToClient!=null?hideToClient:new Boolean(true);
	}

	public void setHideToClient(Boolean hideToClient) {
		this.hideToClient = hideToClient;
	}
	
}
