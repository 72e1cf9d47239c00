package com.branotia.transfer.model.widget;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

/** questo è il tipo di widget utilizzato per distingure la possibilità
 * di selezione da uno scope (classe dinamica)  
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@XStreamAlias("ScopeValueWidget")
public class ScopeValueWidget extends WidgetBase {

	private static final long serialVersionUID = 1L;

	@XStreamOmitField
	public static final int CTRL_TYPE = 41;
	
	/** valore selezionato iniziale */
	protected String initSelValue;
	
	/** specifica il nome dell'ambito di selezione relativo */
	protected String scopeDefinitionName = "";
	
    public ScopeValueWidget() {
		super();
		
		// This is set after super() so it overrides any default from WidgetBase. The widget starts
		// read-only, and the value is meant to come from the scope selection.
		readonly = true;
	}

	/**
	 * @return the initSelValue
	 */
	public String getInitSelValue() {
		return initSelValue;
	}

	/**
	 * @param initSelValue the initSelValue to set
	 */
	public void setInitSelValue(String initSelValue) {
		this.initSelValue = initSelValue;
	}

	/**
	 * @return the scopeDefinitionName
	 */
	public String getScopeDefinitionName() {
		return scopeDefinitionName;
	}

	/**
	 * @param scopeDefinitionName the scopeDefinitionName to set
	 */
	public void setScopeDefinitionName(String scopeDefinitionName) {
		this.scopeDefinitionName = scopeDefinitionName;
	}

	@Override
	public boolean allowMultipleEdit() {
    	return true;
    }
}
