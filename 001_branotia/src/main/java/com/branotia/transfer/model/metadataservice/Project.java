/*
 * Holds one project's metadata: name and display text, audit fields, map and layer setup text,
 * project type, ordering number, the owning definition id, a help file, layout XML and image text.
 * translate localizes only the label, and description stays as loaded. No field is computed, so
 * every value is what a constructor or setter put there.
 */
package com.branotia.transfer.model.metadataservice;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

@XStreamAlias("Project")
public class Project implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private String name;
	private String label;
	private String description;
	private String note;
	private String author;
	private String status;
	private String version;
	private Date insertDate;
	private Date updateDate;
	/**
	 * Kept as opaque text; this class parses neither the map nor the layer setup.
	 */
	private String map;
	private String layersSetup;
	private String projectType;
	/**
	 * Gwid of the ProjectDefinition the project belongs to.
	 */
	private Integer fkGroup;
	/**
	 * Integer wrapper; null when no order has been set, so sorting code must handle it before
	 * comparing.
	 */
	private Integer ordNum;
	/**
	 * Column HELP_FILE; the mappers spell the property helpfile.
	 */
	private String helpfile;
	/**
	 * The project layout XML.
	 */
	private String xmlFile;
	/**
	 * Unlike the byte arrays in Action and Process, the image is held here as a String.
	 */
	private String image;

	public Project() {
	}

	/**
	 * Sets only gwid. new Project(null) matches both this and the String constructor and does not
	 * compile without a cast.
	 */
	public Project(Integer gwid) {
		this.gwid = gwid;
	}

	/**
	 * Sets only name; gwid stays null.
	 */
	public Project(String name) {
		this.name = name;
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
	 * Returns the stored Date itself, so mutating it changes this record.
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

	public String getMap() {
		return map;
	}

	public void setMap(String map) {
		this.map = map;
	}

	public String getLayersSetup() {
		return layersSetup;
	}

	public void setLayersSetup(String layersSetup) {
		this.layersSetup = layersSetup;
	}

	public String getProjectType() {
		return projectType;
	}

	public void setProjectType(String projectType) {
		this.projectType = projectType;
	}

	public Integer getFkGroup() {
		return fkGroup;
	}

	public void setFkGroup(Integer fkGroup) {
		this.fkGroup = fkGroup;
	}

	public Integer getOrdNum() {
		return ordNum;
	}

	public void setOrdNum(Integer ordNum) {
		this.ordNum = ordNum;
	}

	public String getHelpfile() {
		return helpfile;
	}

	public void setHelpfile(String helpfile) {
		this.helpfile = helpfile;
	}

	public String getXmlFile() {
		return xmlFile;
	}

	public void setXmlFile(String xmlFile) {
		this.xmlFile = xmlFile;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * Replaces only the label with the dictionary text for the locale. Calling it twice would use
	 * the translated text as the key.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		this.label = dictionaryService.selectValueByKeyAndLang(this.label, locale);
	}

}
