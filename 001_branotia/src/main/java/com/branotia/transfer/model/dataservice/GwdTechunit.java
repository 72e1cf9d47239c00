/*
 * Holds one tech-unit record: id, code, name, description, type, the code of its building, and
 * form. The accessors only read and write the private fields.
 */
package com.branotia.transfer.model.dataservice;

public class GwdTechunit {
	
	private Integer idTechunit;
	private String codTechunit;
	private String nameTechunit;
	private String descrTechunit;
	private String typeTechunit;
	/**
	 * Links the tech unit to a building through GwdBuilding.codBuilding, not through idBuilding.
	 */
	private String codBuilding;
	private String form;
	
	public Integer getIdTechunit() {
		return idTechunit;
	}
	public void setIdTechunit(Integer idTechunit) {
		this.idTechunit = idTechunit;
	}
	/**
	 * The code that GwdAssets.codTechunit and GwdPlanobj.codTechunit refer to.
	 */
	public String getCodTechunit() {
		return codTechunit;
	}
	public void setCodTechunit(String codTechunit) {
		this.codTechunit = codTechunit;
	}
	public String getNameTechunit() {
		return nameTechunit;
	}
	public void setNameTechunit(String nameTechunit) {
		this.nameTechunit = nameTechunit;
	}
	public String getDescrTechunit() {
		return descrTechunit;
	}
	public void setDescrTechunit(String descrTechunit) {
		this.descrTechunit = descrTechunit;
	}
	public String getTypeTechunit() {
		return typeTechunit;
	}
	public void setTypeTechunit(String typeTechunit) {
		this.typeTechunit = typeTechunit;
	}
	public String getCodBuilding() {
		return codBuilding;
	}
	public void setCodBuilding(String codBuilding) {
		this.codBuilding = codBuilding;
	}
	public String getForm() {
		return form;
	}
	public void setForm(String form) {
		this.form = form;
	}

}
