/*
 * Holds one asset record: id, code, name, description, class and class path, parent code, form,
 * position and tech-unit codes, an archive id, price, value and acquisition date. The accessors
 * only read and write the private fields, with no checks.
 */
package com.branotia.transfer.model.dataservice;

import java.sql.Date;

public class GwdAssets {
	
	private Integer idAsset;
	private String codAsset;
	private String nameAsset;
	private String descrAsset;
	private String classAsset; 
	/**
	 * Points to the parent asset by its code string rather than by idAsset; nothing here checks
	 * that the code exists.
	 */
	private String codAssetParent; 
	private String classPath;
	private String form;
	private String codPosition;
	/**
	 * Same kind of code string as GwdTechunit.codTechunit and GwdPlanobj.codTechunit, so these
	 * records can be matched on it.
	 */
	private String codTechunit;
	private Integer idRArchiveAsset;
	/**
	 * Price and value are boxed Doubles, so null means not set and stays distinct from 0.0.
	 */
	private Double assetPrice;
	private Double assetValue;
	/**
	 * Uses java.sql.Date, not the java.util.Date used by Drawing; a java.util.Date must be
	 * converted first, for example with new java.sql.Date(d.getTime()).
	 */
	private Date acquisitionDate;
	
	public Integer getIdAsset() {
		return idAsset;
	}
	public void setIdAsset(Integer idAsset) {
		this.idAsset = idAsset;
	}
	public String getCodAsset() {
		return codAsset;
	}
	public void setCodAsset(String codAsset) {
		this.codAsset = codAsset;
	}
	public String getNameAsset() {
		return nameAsset;
	}
	public void setNameAsset(String nameAsset) {
		this.nameAsset = nameAsset;
	}
	public String getDescrAsset() {
		return descrAsset;
	}
	public void setDescrAsset(String descrAsset) {
		this.descrAsset = descrAsset;
	}
	public String getClassAsset() {
		return classAsset;
	}
	public void setClassAsset(String classAsset) {
		this.classAsset = classAsset;
	}
	public String getCodAssetParent() {
		return codAssetParent;
	}
	public void setCodAssetParent(String codAssetParent) {
		this.codAssetParent = codAssetParent;
	}
	public String getClassPath() {
		return classPath;
	}
	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}
	public String getForm() {
		return form;
	}
	public void setForm(String form) {
		this.form = form;
	}
	public String getCodPosition() {
		return codPosition;
	}
	public void setCodPosition(String codPosition) {
		this.codPosition = codPosition;
	}
	
	public String getCodTechunit() {
		return codTechunit;
	}
	public void setCodTechunit(String codTechunit) {
		this.codTechunit = codTechunit;
	}
	
	public Integer getIdRArchiveAsset() {
		return idRArchiveAsset;
	}
	public void setIdRArchiveAsset(Integer idRArchiveAsset) {
		this.idRArchiveAsset = idRArchiveAsset;
	}
	public Double getAssetPrice() {
		return assetPrice;
	}
	public void setAssetPrice(Double assetPrice) {
		this.assetPrice = assetPrice;
	}
	public Double getAssetValue() {
		return assetValue;
	}
	public void setAssetValue(Double assetValue) {
		this.assetValue = assetValue;
	}
	public Date getAcquisitionDate() {
		return acquisitionDate;
	}
	public void setAcquisitionDate(Date acquisitionDate) {
		this.acquisitionDate = acquisitionDate;
	}

}
