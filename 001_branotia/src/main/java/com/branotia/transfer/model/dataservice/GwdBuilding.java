/*
 * Holds one building record: numeric id, building code, the code of its site, description, name
 * and type, each read and written through plain accessors.
 */
package com.branotia.transfer.model.dataservice;

public class GwdBuilding {
	
	private Integer idBuilding;
	/**
	 * GwdTechunit.codBuilding refers to a building through this code, not through idBuilding.
	 */
	private String codBuilding;
	/**
	 * Links the building to a site by code string, the same field GwdUnit carries.
	 */
	private String codSite;
	private String descrBuilding;
	private String nameBuilding;
	private String typeBuilding;
	
	public Integer getIdBuilding() {
		return idBuilding;
	}
	public void setIdBuilding(Integer idBuilding) {
		this.idBuilding = idBuilding;
	}
	public String getCodBuilding() {
		return codBuilding;
	}
	public void setCodBuilding(String codBuilding) {
		this.codBuilding = codBuilding;
	}
	public String getCodSite() {
		return codSite;
	}
	public void setCodSite(String codSite) {
		this.codSite = codSite;
	}
	public String getDescrBuilding() {
		return descrBuilding;
	}
	public void setDescrBuilding(String descrBuilding) {
		this.descrBuilding = descrBuilding;
	}
	public String getNameBuilding() {
		return nameBuilding;
	}
	public void setNameBuilding(String nameBuilding) {
		this.nameBuilding = nameBuilding;
	}
	public String getTypeBuilding() {
		return typeBuilding;
	}
	public void setTypeBuilding(String typeBuilding) {
		this.typeBuilding = typeBuilding;
	}

}
