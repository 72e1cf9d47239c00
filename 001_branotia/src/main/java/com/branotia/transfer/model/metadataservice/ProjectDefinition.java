/*
 * Minimal serializable record of a project definition that holds only an integer id and a
 * description and has no behaviour.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("ProjectDefinition")
public class ProjectDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null until set, since the only constructor takes no arguments.
	 */
	private Integer gwid;
	private String description;

	public ProjectDefinition() {
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
