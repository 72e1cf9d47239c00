/*
 * Carries the inputs for printing one layout as a plain mutable bean: the rendered image as an
 * in-memory byte stream, text for the layout id, the layout, print area and building names and the
 * scale, and the legend rows as a JasperReports data source. Nothing is validated or defaulted,
 * and each field stays null until it is set.
 */
package com.branotia.transfer.objects.report;

import java.io.ByteArrayInputStream;

import net.sf.jasperreports.engine.JRDataSource;

public class BeanPrintLayout {
	/**
	 * Reading advances this stream's position, so a second reader gets no bytes unless reset() is
	 * called first.
	 */
	private ByteArrayInputStream imageByteArray;
	private String idLayout;
	private String nameLayout;
	private String namePrintArea;
	private String nameBuilding;
	private String scale;
	private JRDataSource listItemLegend;
	
	public ByteArrayInputStream getImageByteArray() {
		return imageByteArray;
	}
	public void setImageByteArray(ByteArrayInputStream imageByteArray) {
		this.imageByteArray = imageByteArray;
	}
	public String getIdLayout() {
		return idLayout;
	}
	public void setIdLayout(String idLayout) {
		this.idLayout = idLayout;
	}
	public String getNameLayout() {
		return nameLayout;
	}
	public void setNameLayout(String nameLayout) {
		this.nameLayout = nameLayout;
	}
	public String getNamePrintArea() {
		return namePrintArea;
	}
	public void setNamePrintArea(String namePrintArea) {
		this.namePrintArea = namePrintArea;
	}
	public JRDataSource getListItemLegend() {
		return listItemLegend;
	}
	public void setListItemLegend(JRDataSource listItemLegend) {
		this.listItemLegend = listItemLegend;
	}
	public String getNameBuilding() {
		return nameBuilding;
	}
	public void setNameBuilding(String nameBuilding) {
		this.nameBuilding = nameBuilding;
	}
	public String getScale() {
		return scale;
	}
	public void setScale(String scale) {
		this.scale = scale;
	}
}
