/*
 * Holds one plan-object record: id, code, name, description, class, class path, tech-unit code and
 * form. It shares several field names with GwdAssets, and the accessors only read and write the
 * private fields.
 */
package com.branotia.transfer.model.dataservice;

public class GwdPlanobj {
	
	private Integer idPlanobj;
	private String codPlanobj;
	private String namePlanobj;
	private String descrPlanobj;
	private String classPlanobj;
	/**
	 * Same field name and type as GwdAssets.classPath.
	 */
	private String classPath;
	/**
	 * A code string of the same kind as GwdTechunit.codTechunit; nothing here checks that the code
	 * exists.
	 */
	private String codTechunit;
	private String form;
	
	public Integer getIdPlanobj() {
		return idPlanobj;
	}
	public void setIdPlanobj(Integer idPlanobj) {
		this.idPlanobj = idPlanobj;
	}
	public String getCodPlanobj() {
		return codPlanobj;
	}
	public void setCodPlanobj(String codPlanobj) {
		this.codPlanobj = codPlanobj;
	}
	public String getNamePlanobj() {
		return namePlanobj;
	}
	public void setNamePlanobj(String namePlanobj) {
		this.namePlanobj = namePlanobj;
	}
	public String getDescrPlanobj() {
		return descrPlanobj;
	}
	public void setDescrPlanobj(String descrPlanobj) {
		this.descrPlanobj = descrPlanobj;
	}
	public String getClassPlanobj() {
		return classPlanobj;
	}
	public void setClassPlanobj(String classPlanobj) {
		this.classPlanobj = classPlanobj;
	}
	
	public String getClassPath() {
		return classPath;
	}
	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}
	public String getCodTechunit() {
		return codTechunit;
	}
	public void setCodTechunit(String codTechunit) {
		this.codTechunit = codTechunit;
	}
	public String getForm() {
		return form;
	}
	public void setForm(String form) {
		this.form = form;
	}
}
