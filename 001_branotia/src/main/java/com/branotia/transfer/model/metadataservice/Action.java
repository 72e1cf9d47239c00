/*
 * Holds one action's metadata: id, owning class id, action code, icon bytes, display text and
 * audit fields, plus two Base64 text copies that another component fills. Instances travel as
 * XStream Action elements and through Java serialization. translate swaps the label and
 * description keys for localized text, so it must run after those fields are loaded and only once
 * per instance.
 */
package com.branotia.transfer.model.metadataservice;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

@XStreamAlias("Action")
public class Action implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private Integer fkClass;
	private String actionCode;
	/**
	 * The getter hands back this very array, so a caller that edits it also changes the stored
	 * image.
	 */
	private byte[] image;
	private String tooltip;
	private Integer typology;
	private String name;
	private String label;
	private String description;
	private String note;
	private String author;
	private String status;
	private String version;
	/**
	 * Dates are mutable and both getters return the stored instance, so changing a returned Date
	 * changes this record.
	 */
	private Date insertDate;
	private Date updateDate;
	/**
	 * Filled by ActionService from image; not a column.
	 */
	private String imageBase64;
	/**
	 * Filled by ActionService from actionCode; not a column.
	 */
	private String actionCodeBase64;

	/**
	 * Leaves every field null, for callers that fill the object through setters.
	 */
	public Action() {
	}

	/**
	 * Sets only gwid and leaves every other field null; new Action(null) does not compile because
	 * it matches both this and the String constructor, so a null argument needs a cast.
	 */
	public Action(Integer gwid) {
		this.gwid = gwid;
	}

	/**
	 * Sets only name; gwid and all other fields stay null.
	 */
	public Action(String name) {
		this.name = name;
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

	public String getActionCode() {
		return actionCode;
	}

	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}

	public byte[] getImage() {
		return image;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public Integer getTypology() {
		return typology;
	}

	public void setTypology(Integer typology) {
		this.typology = typology;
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

	public String getImageBase64() {
		return imageBase64;
	}

	public void setImageBase64(String imageBase64) {
		this.imageBase64 = imageBase64;
	}

	public String getActionCodeBase64() {
		return actionCodeBase64;
	}

	public void setActionCodeBase64(String actionCodeBase64) {
		this.actionCodeBase64 = actionCodeBase64;
	}

	/**
	 * Each field is replaced by whatever the dictionary returns for the stored key in the given
	 * locale, so the fields hold keys before the call and text after it. A second call would pass
	 * the translated text as the key.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		this.label = dictionaryService.selectValueByKeyAndLang(this.label, locale);
		this.description = dictionaryService.selectValueByKeyAndLang(this.description, locale);
	}

}
