/*
 * Adds to a relation type the resolved objects for both ends, a metadata-service Class and a
 * TblEntityClassification for each side. These fields are plain references set through setters.
 * The inherited equals and hashCode ignore them, and the inherited reverse returns a plain
 * TblRelationType without them.
 */
package com.branotia.transfer.objects.classification;

public class TblRelationTypeExt  extends TblRelationType{

	/**
	 * Nothing here ties class1 to the inherited gwClass1, or tblEntityClassification1 to
	 * entityClassification1; each setter assigns only its own field.
	 */
	protected com.branotia.transfer.model.metadataservice.Class class1;
	protected TblEntityClassification tblEntityClassification1;
	protected com.branotia.transfer.model.metadataservice.Class class2;
	protected TblEntityClassification tblEntityClassification2;
	
	
	public com.branotia.transfer.model.metadataservice.Class getClass1() {
		return class1;
	}
	public void setClass1(com.branotia.transfer.model.metadataservice.Class class1) {
		this.class1 = class1;
	}
	public TblEntityClassification getTblEntityClassification1() {
		return tblEntityClassification1;
	}
	public void setTblEntityClassification1(TblEntityClassification tblEntityClassification1) {
		this.tblEntityClassification1 = tblEntityClassification1;
	}
	public com.branotia.transfer.model.metadataservice.Class getClass2() {
		return class2;
	}
	public void setClass2(com.branotia.transfer.model.metadataservice.Class class2) {
		this.class2 = class2;
	}
	public TblEntityClassification getTblEntityClassification2() {
		return tblEntityClassification2;
	}
	public void setTblEntityClassification2(TblEntityClassification tblEntityClassification2) {
		this.tblEntityClassification2 = tblEntityClassification2;
	}
	

	
}
