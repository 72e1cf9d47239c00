/*
 * Serializable record for one digital document definition: id, owning class id, name, label, the
 * groovy text and the name of a status column. It has no behaviour of its own.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("DigitalDocument")
public class DigitalDocument implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private Integer fkClass;
	private String name;
	private String label;
	/**
	 * Kept as a plain String; nothing in this class checks or runs its content.
	 */
	private String groovy;
	/**
	 * Holds a column name only, not a status value.
	 */
	private String statusColumn;

	public DigitalDocument() {
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public Integer getFkClass() {
		return fkClass;
	}

	public void setFkClass(Integer fkClass) {
		this.fkClass = fkClass;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getGroovy() {
		return groovy;
	}

	public void setGroovy(String groovy) {
		this.groovy = groovy;
	}

	public String getStatusColumn() {
		return statusColumn;
	}

	public void setStatusColumn(String statusColumn) {
		this.statusColumn = statusColumn;
	}

}
