/*
 * Plain serializable record for one base map: numeric id, name, a type string, parameter and
 * option text, and a tiled flag. It carries no logic and maps to the XStream element BaseMap.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("BaseMap")
public class BaseMap implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private String name;
	private String type;
	private String param;
	private String options;
	/**
	 * A Boolean wrapper, so null (not set) is distinct from false, and unboxing a null value
	 * throws NullPointerException.
	 */
	private Boolean tiled;

	public BaseMap() {
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public Boolean getTiled() {
		return tiled;
	}

	public void setTiled(Boolean tiled) {
		this.tiled = tiled;
	}

}
