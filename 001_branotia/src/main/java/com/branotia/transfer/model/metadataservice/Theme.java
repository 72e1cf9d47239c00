/*
 * Serializable bean for a theme, written by XStream as a Theme element: an integer id, a name, a
 * description and a hidden flag, all passed through plain getters and setters.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("Theme")
public class Theme implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private String name;
	private String description;
	/**
	 * Boxed Boolean, so a flag that was never set reads as null rather than false.
	 */
	private Boolean hidden;

	public Theme() {
	}

	public Theme(Integer gwid) {
		this.gwid = gwid;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

}
