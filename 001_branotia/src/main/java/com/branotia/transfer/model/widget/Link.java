/*
 * Holds the settings of a link widget as a plain bean that XStream writes and reads under the
 * element name Link. The constructor clears the inherited defaultValue. It starts every string
 * setting as an empty string and duplicati as false, so callers read empty text rather than null
 * until a setter stores something else. Each accessor reads or writes one field with no checks,
 * and allowMultipleEdit answers with a fixed false.
 */
package com.branotia.transfer.model.widget;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

@XStreamAlias("Link")
public class Link extends WidgetBase {
	private static final long serialVersionUID = 1L;
	/**
	 * XStreamOmitField keeps this constant out of the XML form; only instance settings travel with
	 * the widget.
	 */
	@XStreamOmitField
	public static final int CTRL_TYPE = 9;
	/**
	 * The constructor does not set this field, so getEmpty returns null until setEmpty is called.
	 */
	protected Boolean empty;
	protected String url;
	protected String paramName;
	protected String paramField;
	protected String paramValue;
	private String classeName;
	private String recKey;
	private String target;
	private String descrizione;
	private String fkAttributo;
	private Boolean duplicati;
	private String qry;

	public Link(){
		defaultValue=null;
		url="";
		paramName="";
		paramField="";
		paramValue="";
		classeName="";
		recKey="";
		target="";
		descrizione="";
		fkAttributo="";
		qry="";
		// Starts as false rather than null, so getDuplicati gives a usable Boolean on a fresh
		// widget.
		duplicati=false;
	}

	public Boolean getEmpty() {
		return empty;
	}

	public void setEmpty(Boolean empty) {
		this.empty = empty;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamField() {
		return paramField;
	}

	public void setParamField(String paramField) {
		this.paramField = paramField;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}

	public String getClasseName() {
		return classeName;
	}

	public void setClasseName(String classeName) {
		this.classeName = classeName;
	}

	public String getRecKey() {
		return recKey;
	}

	public void setRecKey(String recKey) {
		this.recKey = recKey;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public String getFkAttributo() {
		return fkAttributo;
	}

	public void setFkAttributo(String fkAttributo) {
		this.fkAttributo = fkAttributo;
	}

	public Boolean getDuplicati() {
		return duplicati;
	}

	public void setDuplicati(Boolean duplicati) {
		this.duplicati = duplicati;
	}

	public String getQry() {
		return qry;
	}

	public void setQry(String qry) {
		this.qry = qry;
	}

	/**
	 * Fixed false that does not depend on any field of this widget.
	 */
	@Override
	public boolean allowMultipleEdit() {
		return false;
	}

}
