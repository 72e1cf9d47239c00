/*
 * Serializable record for a mnemonic code definition: id, description, name, owning class id, a
 * code column name and a nested MnemonicCode parameter object.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("GwmMnemonicCode")
public class GwmMnemonicCode implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer gwid;
	private String description;
	private String name;
	private Integer fkClass;
	private String codColumn;
	/**
	 * Holds a reference to the nested object, so the getter returns that same instance and changes
	 * made through it show up here. Java serialization of this record throws
	 * NotSerializableException unless that object's type is serializable.
	 */
	private MnemonicCode ctrlParam;

	public GwmMnemonicCode() {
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getFkClass() {
		return fkClass;
	}

	public void setFkClass(Integer fkClass) {
		this.fkClass = fkClass;
	}

	public String getCodColumn() {
		return codColumn;
	}

	public void setCodColumn(String codColumn) {
		this.codColumn = codColumn;
	}

	public MnemonicCode getCtrlParam() {
		return ctrlParam;
	}

	public void setCtrlParam(MnemonicCode ctrlParam) {
		this.ctrlParam = ctrlParam;
	}

}
