/*
 * Holds an objectSelector element's two settings: a disabled flag that starts true and an
 * inizializationCode string that starts empty. The setters replace either one, null included.
 */
package com.branotia.transfer.model.projects;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("objectSelector")
public class ObjectSelector {
	
	private Boolean disabled = Boolean.valueOf(true);
	
	private String inizializationCode = "";

	public Boolean getDisabled() {
		return disabled;
	}

	public void setDisabled(Boolean disabled) {
		this.disabled = disabled;
	}

	public String getInizializationCode() {
		return inizializationCode;
	}

	public void setInizializationCode(String inizializationCode) {
		this.inizializationCode = inizializationCode;
	}

}
