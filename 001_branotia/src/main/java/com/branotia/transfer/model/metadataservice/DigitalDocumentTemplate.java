/*
 * Serializable record linking a named template to its document through fkDdoc and to a report by
 * name. It has no logic and maps to the XStream element DigitalDocumentTemplate.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("DigitalDocumentTemplate")
public class DigitalDocumentTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private Integer fkDdoc;
	private String name;
	/**
	 * Only the report's name is kept here, not the report itself.
	 */
	private String reportName;

	public DigitalDocumentTemplate() {
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public Integer getFkDdoc() {
		return fkDdoc;
	}

	public void setFkDdoc(Integer fkDdoc) {
		this.fkDdoc = fkDdoc;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

}
