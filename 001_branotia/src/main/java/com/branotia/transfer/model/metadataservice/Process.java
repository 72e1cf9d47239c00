/*
 * Carries the metadata of one process bound to a class. It holds whether the process can be
 * started, a label and image pair for each of five views (start instance, my tasks, all tasks,
 * running and archived instances), report settings, type, descriptive and audit fields, and a JSON
 * configuration string. Unlike Action, Class and Project it has no translate method, so its labels
 * are returned as stored.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;

/**
 * Named Process, so inside this package java.lang.Process must be written fully qualified.
 */
@XStreamAlias("Process")
public class Process implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private Integer fkClass;
	private String name;
	/**
	 * Boolean wrapper; null means not set and throws NullPointerException if unboxed in a
	 * condition.
	 */
	private Boolean startable;
	private String startProcessInstanceLabel;
	/**
	 * Each of the five image fields is a raw byte array, and its getter returns the stored array,
	 * so edits by a caller change this record.
	 */
	private byte[] startProcessInstanceImage;
	private String myTasksLabel;
	private byte[] myTasksImage;
	private String allTasksLabel;
	private byte[] allTasksImage;
	private String runningProcessInstancesLabel;
	private byte[] runningProcessInstancesImage;
	private String archivedProcessInstancesLabel;
	private byte[] archivedProcessInstancesImage;
	/**
	 * showReport and reportName are independent fields; nothing here ties them together, so a name
	 * may be set while the flag is false or null.
	 */
	private Boolean showReport;
	private String reportName;
	private String processType;
	private String label;
	private String description;
	/**
	 * Not a column of GWM_PROCESSES.
	 */
	private String tooltip;
	private String note;
	private String author;
	private String status;
	private String version;
	private Date insertDate;
	private Date updateDate;
	/**
	 * Stored as raw text; no parsing or validation happens in this class.
	 */
	private String configJSON;

	/**
	 * The only constructor takes no arguments, so every field starts null and is filled through
	 * setters.
	 */
	public Process() {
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

	public Boolean getStartable() {
		return startable;
	}

	public void setStartable(Boolean startable) {
		this.startable = startable;
	}

	public String getStartProcessInstanceLabel() {
		return startProcessInstanceLabel;
	}

	public void setStartProcessInstanceLabel(String startProcessInstanceLabel) {
		this.startProcessInstanceLabel = startProcessInstanceLabel;
	}

	/**
	 * Returns the stored array itself, not a copy, so a caller that needs to edit the bytes should
	 * work on its own copy.
	 */
	public byte[] getStartProcessInstanceImage() {
		return startProcessInstanceImage;
	}

	public void setStartProcessInstanceImage(byte[] startProcessInstanceImage) {
		this.startProcessInstanceImage = startProcessInstanceImage;
	}

	public String getMyTasksLabel() {
		return myTasksLabel;
	}

	public void setMyTasksLabel(String myTasksLabel) {
		this.myTasksLabel = myTasksLabel;
	}

	public byte[] getMyTasksImage() {
		return myTasksImage;
	}

	public void setMyTasksImage(byte[] myTasksImage) {
		this.myTasksImage = myTasksImage;
	}

	public String getAllTasksLabel() {
		return allTasksLabel;
	}

	public void setAllTasksLabel(String allTasksLabel) {
		this.allTasksLabel = allTasksLabel;
	}

	public byte[] getAllTasksImage() {
		return allTasksImage;
	}

	public void setAllTasksImage(byte[] allTasksImage) {
		this.allTasksImage = allTasksImage;
	}

	public String getRunningProcessInstancesLabel() {
		return runningProcessInstancesLabel;
	}

	public void setRunningProcessInstancesLabel(String runningProcessInstancesLabel) {
		this.runningProcessInstancesLabel = runningProcessInstancesLabel;
	}

	public byte[] getRunningProcessInstancesImage() {
		return runningProcessInstancesImage;
	}

	public void setRunningProcessInstancesImage(byte[] runningProcessInstancesImage) {
		this.runningProcessInstancesImage = runningProcessInstancesImage;
	}

	public String getArchivedProcessInstancesLabel() {
		return archivedProcessInstancesLabel;
	}

	public void setArchivedProcessInstancesLabel(String archivedProcessInstancesLabel) {
		this.archivedProcessInstancesLabel = archivedProcessInstancesLabel;
	}

	public byte[] getArchivedProcessInstancesImage() {
		return archivedProcessInstancesImage;
	}

	public void setArchivedProcessInstancesImage(byte[] archivedProcessInstancesImage) {
		this.archivedProcessInstancesImage = archivedProcessInstancesImage;
	}

	/**
	 * Returns the wrapper, so callers should test for null before using it as a condition.
	 */
	public Boolean getShowReport() {
		return showReport;
	}

	public void setShowReport(Boolean showReport) {
		this.showReport = showReport;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}

	public String getProcessType() {
		return processType;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * The Date is mutable and returned as the same instance held here.
	 */
	public Date getInsertDate() {
		return insertDate;
	}

	public void setInsertDate(Date insertDate) {
		this.insertDate = insertDate;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * Returns the text exactly as stored; a caller that needs structured data must parse it and
	 * handle malformed JSON itself.
	 */
	public String getConfigJSON() {
		return configJSON;
	}

	public void setConfigJSON(String configJSON) {
		this.configJSON = configJSON;
	}

}
