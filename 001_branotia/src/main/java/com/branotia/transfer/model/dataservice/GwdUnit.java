/*
 * Holds one unit record: numeric id, unit code, site code, description and name, read and written
 * through plain accessors.
 */
package com.branotia.transfer.model.dataservice;

public class GwdUnit {
	
	private Integer idUnit;
	private String codUnit;
	/**
	 * The site code string, the same field GwdBuilding carries; nothing here checks that the site
	 * exists.
	 */
	private String codSite;
	private String descrUnit;
	private String nameUnit;
	
	public Integer getIdUnit() {
		return idUnit;
	}
	public void setIdUnit(Integer idUnit) {
		this.idUnit = idUnit;
	}
	public String getCodUnit() {
		return codUnit;
	}
	public void setCodUnit(String codUnit) {
		this.codUnit = codUnit;
	}
	public String getCodSite() {
		return codSite;
	}
	public void setCodSite(String codSite) {
		this.codSite = codSite;
	}
	public String getDescrUnit() {
		return descrUnit;
	}
	public void setDescrUnit(String descrUnit) {
		this.descrUnit = descrUnit;
	}
	public String getNameUnit() {
		return nameUnit;
	}
	public void setNameUnit(String nameUnit) {
		this.nameUnit = nameUnit;
	}

}
