/*
 * Serializable base for the control filter parameters, written by XStream as CtrlFilterParam, with
 * one grid column flag that reads as false when it is unset.
 */
package com.branotia.transfer.model.attributectrlfilterparam;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias(value = "CtrlFilterParam")
public class CtrlFilterParam implements Serializable{

	protected Boolean showInGridColumn;
	
	public CtrlFilterParam() {
		this.showInGridColumn = new Boolean(false);
	}
	
	public CtrlFilterParam(Boolean showInGridColumn) {
		this.showInGridColumn = showInGridColumn;
	}

	/**
	 * A null flag, which the one-argument constructor or the setter can store, comes back as
	 * false, so this getter never returns null.
	 */
	public Boolean getShowInGridColumn() {
		return this.showInGridColumn != null ? this.showInGridColumn
				.booleanValue() : false;
	}

	public void setShowInGridColumn(Boolean showInGridColumn) {
		this.showInGridColumn = showInGridColumn;
	}

}
