/*
 * Holds one drawing record: the file bytes, a JTS envelope geometry with its SRID, check-in and
 * check-out user/date pairs, an MD5 string, type and flag codes, layout and plan keys, tenant and
 * structure codes, and a revision number. The XStream alias makes XStream write and read the
 * element name "Drawing" instead of the fully qualified class name. Fields are package-private, so
 * other classes in this package can read and write them without the accessors. The accessors only
 * get and set, with no checks or copying.
 */
package com.branotia.transfer.model.dataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

import org.locationtech.jts.geom.Geometry;

@XStreamAlias("Drawing")
public class Drawing
{	
	/**
	 * Primitive int, so an unset key reads as 0, while every other numeric field here is boxed and
	 * reads as null until set.
	 */
	int pkDrawing;
	/**
	 * The spatial reference id is kept apart from geomEnvelope; nothing here reads it from the
	 * geometry or writes it to the geometry.
	 */
	Integer srid;
	String dwgName;
	Geometry geomEnvelope;
	byte[] dwg;
	String checkInUser;
	Date checkInDate;
	String checkOutUser;
	Date checkOutDate;
	String md5;
	String comments;
	Integer drawingType;
	/**
	 * Deprecation only raises compiler warnings; the field is still stored, returned and
	 * serialized like the others.
	 */
	@Deprecated
	Integer fkPlan;
	Integer flagClientCad;
	Integer fkLayout;
	Double fileSize;

	String tenantCode;
	
	String structureCode;

	Integer rev;
	
public Geometry getGeomEnvelope()
{
	return geomEnvelope;
}


public void setGeomEnvelope(Geometry geomEnvelope)
{
	this.geomEnvelope = geomEnvelope;
}
	public int getPkDrawing() {
		return pkDrawing;
	}
	public void setPkDrawing(int pkDrawing) {
		this.pkDrawing = pkDrawing;
	}
	public String getDwgName() {
		return dwgName;
	}
	public void setDwgName(String name) {
		this.dwgName = name;
	}
	/**
	 * Returns the stored array itself, so a caller that changes its bytes changes this drawing's
	 * content.
	 */
	public byte[] getDwg() {
		return dwg;
	}
	/**
	 * Stores the caller's array reference, not a copy; changes the caller makes afterwards show
	 * through getDwg.
	 */
	public void setDwg(byte[] dwg) {
		this.dwg = dwg;
	}
	
	public String getCheckInUser() {
		return checkInUser;
	}
	public void setCheckInUser(String checkInUser) {
		this.checkInUser = checkInUser;
	}
	public Date getCheckInDate() {
		return checkInDate;
	}
	public void setCheckInDate(Date checkInDate) {
		this.checkInDate = checkInDate;
	}
	public String getCheckOutUser() {
		return checkOutUser;
	}
	public void setCheckOutUser(String checkOutUser) {
		this.checkOutUser = checkOutUser;
	}
	public Date getCheckOutDate() {
		return checkOutDate;
	}
	public void setCheckOutDate(Date checkOutDate) {
		this.checkOutDate = checkOutDate;
	}
	public String getMd5() {
		return md5;
	}
	/**
	 * Takes any string; nothing here computes or compares it against the dwg bytes.
	 */
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getComments() {
		return comments;
	}


	public void setComments(String comments) {
		this.comments = comments;
	}


	public Integer getDrawingType() {
		return drawingType;
	}
	public void setDrawingType(Integer drawingType) {
		this.drawingType = drawingType;
	}
	@Deprecated
	public Integer getFkPlan() {
		return fkPlan;
	}
	@Deprecated
	public void setFkPlan(Integer fkPlan) {
		this.fkPlan = fkPlan;
	}
	public Integer getFlagClientCad() {
		return flagClientCad;
	}
	public void setFlagClientCad(Integer flagClientCad) {
		this.flagClientCad = flagClientCad;
	}

	public Double getFileSize()
	   {
		return fileSize;
	}



	public void setFileSize(Double fileSize)
	{
		this.fileSize = fileSize;
	}


	public Integer getFkLayout() {
		return fkLayout;
	}


	public void setFkLayout(Integer fkLayout) {
		this.fkLayout = fkLayout;
	}


	public Integer getSrid() {
		return srid;
	}


	public void setSrid(Integer srid) {
		this.srid = srid;
	}


	public String getTenantCode() {
		return tenantCode;
	}


	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}


	public String getStructureCode() {
		return structureCode;
	}


	public void setStructureCode(String structureCode) {
		this.structureCode = structureCode;
	}

	public Integer getRev() {
		return rev;
	}

	public void setRev(Integer rev) {
		this.rev = rev;
	}
	
}
