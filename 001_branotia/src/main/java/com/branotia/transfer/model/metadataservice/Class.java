/*
 * Carries the metadata of one data class as plain fields: table, column and geometry names, label
 * and ordering, flags, datasource, layout and trigger settings, and audit details. It moves
 * through XStream as a Class element and through Java serialization. translate replaces the label
 * and description, which hold dictionary keys when loaded, with text for a locale. No field is
 * checked or derived here, so every value is exactly what a setter or constructor stored.
 */
package com.branotia.transfer.model.metadataservice;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * Named Class, so inside this package java.lang.Class must be written fully qualified.
 */
@XStreamAlias("Class")
public class Class implements Serializable {

	/**
	 * Fixed stream version; a mismatch on deserialization throws InvalidClassException, so
	 * previously serialized instances become unreadable if it changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The Integer fields are wrappers and may be null, so callers must check them before unboxing
	 * or doing arithmetic.
	 */
	private Integer gwid;
	private Integer fkTheme;
	private String tableName;
	/**
	 * A code of the registry's gwClassTypeHashMap (0 alphanumeric, 1 point, 2 polyline, 3 polygon).
	 */
	private Integer type;
	private String keyColumn;
	private String geomColumn;
	private String nameColumn;
	private String label;
	private String className;
	private Integer classOrder;
	/**
	 * The Boolean flags may be null as well as true or false; an if on a null value throws
	 * NullPointerException during unboxing.
	 */
	private Boolean hidden;
	private String tableEditName;
	private String datasource;
	private String geomKeyColumn;
	private String geomTable;
	private String geomFkColumn;
	/**
	 * Name of the class's default DetailLayout.
	 */
	private String layout;
	private String eventTrigger;
	private Boolean hasDynamicAcl;
	private String author;
	private String description;
	private String note;
	private String status;
	private String useType;
	private String version;
	private Date insertDate;
	private Date updateDate;

	/**
	 * Every field starts null, to be filled through setters.
	 */
	public Class() {
	}

	/**
	 * Sets only gwid. new Class(null) is ambiguous between this and the String constructor and
	 * does not compile without a cast.
	 */
	public Class(Integer gwid) {
		this.gwid = gwid;
	}

	/**
	 * Sets only className; gwid and the remaining fields stay null.
	 */
	public Class(String className) {
		this.className = className;
	}

	public Integer getGwid() {
		return gwid;
	}

	public void setGwid(Integer gwid) {
		this.gwid = gwid;
	}

	public Integer getFkTheme() {
		return fkTheme;
	}

	public void setFkTheme(Integer fkTheme) {
		this.fkTheme = fkTheme;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getKeyColumn() {
		return keyColumn;
	}

	public void setKeyColumn(String keyColumn) {
		this.keyColumn = keyColumn;
	}

	public String getGeomColumn() {
		return geomColumn;
	}

	public void setGeomColumn(String geomColumn) {
		this.geomColumn = geomColumn;
	}

	public String getNameColumn() {
		return nameColumn;
	}

	public void setNameColumn(String nameColumn) {
		this.nameColumn = nameColumn;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getClassOrder() {
		return classOrder;
	}

	public void setClassOrder(Integer classOrder) {
		this.classOrder = classOrder;
	}

	/**
	 * Returns the wrapper unchanged, so null reaches the caller when the flag was never set.
	 */
	public Boolean getHidden() {
		return hidden;
	}

	public void setHidden(Boolean hidden) {
		this.hidden = hidden;
	}

	public String getTableEditName() {
		return tableEditName;
	}

	public void setTableEditName(String tableEditName) {
		this.tableEditName = tableEditName;
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public String getGeomKeyColumn() {
		return geomKeyColumn;
	}

	public void setGeomKeyColumn(String geomKeyColumn) {
		this.geomKeyColumn = geomKeyColumn;
	}

	public String getGeomTable() {
		return geomTable;
	}

	public void setGeomTable(String geomTable) {
		this.geomTable = geomTable;
	}

	public String getGeomFkColumn() {
		return geomFkColumn;
	}

	public void setGeomFkColumn(String geomFkColumn) {
		this.geomFkColumn = geomFkColumn;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}

	public String getEventTrigger() {
		return eventTrigger;
	}

	public void setEventTrigger(String eventTrigger) {
		this.eventTrigger = eventTrigger;
	}

	/**
	 * Same null rule as hidden: null is not false.
	 */
	public Boolean getHasDynamicAcl() {
		return hasDynamicAcl;
	}

	public void setHasDynamicAcl(Boolean hasDynamicAcl) {
		this.hasDynamicAcl = hasDynamicAcl;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUseType() {
		return useType;
	}

	public void setUseType(String useType) {
		this.useType = useType;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Returns the stored Date itself, so a caller that mutates it also changes this record's
	 * insert date.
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
	 * Looks up the current label and description as keys for the locale and overwrites both fields
	 * with the results. The keys are lost afterwards, so call it once per loaded instance; a
	 * second call would use the translated text as the key.
	 */
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		this.label = dictionaryService.selectValueByKeyAndLang(this.label, locale);
		this.description = dictionaryService.selectValueByKeyAndLang(this.description, locale);
	}

}
