package com.branotia.transfer.model.widget;

import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.util.Locale;
import java.util.Vector;

/**
 * Contiene i dati relativi al widget ComboBox
 * 
 */
@XStreamAlias("ComboBox")
public class ComboBox extends WidgetBase {

	private static final long serialVersionUID = 1L;
	@XStreamOmitField
	public static final int CTRL_TYPE = 2;

	// vettore contenente i valori da mostrare nella combobox
	protected Vector<String> values;

	// vettore contenente i valori da registrare
	protected Vector<String> keys;

	// valore del campo, indipendentemente dallo stato (umano o formgenerator)
	protected String initSelValue;

	// impostare a true per automatizzare la traduzione. Sara' sufficiente
	// registrare il vocabolario corretto
	protected Boolean toTranslate;

	protected WidgetBase widgetBase;

	// se impostato a true la prima opzione vuota non viene visualizzata
	protected Boolean hideChooseLabel;

	/**
	 * Costruttore
	 */
	public ComboBox() {
		super();

		// Empty strings rather than null let callers compare them without null checks.
		defaultValue = "";
		initSelValue = "";
		// le combobox gestiscono sempre almeno un valore di default
		Vector<String> xmlValuesVector = new Vector<String>();
		xmlValuesVector.add("");
		values = xmlValuesVector;
		Vector<String> xmlKeysVector = new Vector<String>();
		xmlKeysVector.add("");
		keys = xmlKeysVector;
		toTranslate = false;
		// impostazione di default
		hideChooseLabel = false;

	}

	/**
	 * @return the keys
	 */
	public Vector<String> getKeys() {
		return keys;
	}

	/**
	 * @param keys
	 *            the keys to set
	 */
	public void setKeys(Vector<String> keys) {
		this.keys = keys;
	}

	/**
	 * @return the values
	 */
	public Vector<String> getValues() {
		return values;
	}

	/**
	 * @param values
	 *            the values to set
	 */
	public void setValues(Vector<String> values) {
		this.values = values;
	}

	/**
	 * @return the initSelValue
	 */
	public String getInitSelValue() {
		return initSelValue;
	}

	/**
	 * @param initSelValue
	 *            the initSelValue to set
	 */
	public void setInitSelValue(String initSelValue) {
		this.initSelValue = initSelValue;
	}

	/**
	 * @return the toTranslate
	 */
	public Boolean getToTranslate() {
		// A null value is replaced with false and stored, so later reads skip the check.
		return (toTranslate == null) ? toTranslate = false : toTranslate;
	}

	/**
	 * @param toTranslate
	 *            the toTranslate to set
	 */
	public void setToTranslate(Boolean toTranslate) {
		this.toTranslate = toTranslate;
	}

	/**
	 * @return the hideChooseLabel
	 */
	public Boolean getHideChooseLabel() {
		return hideChooseLabel;
	}

	/**
	 * @param hideChooseLabel
	 *            the hideChooseLabel to set
	 */
	public void setHideChooseLabel(Boolean hideChooseLabel) {
		this.hideChooseLabel = hideChooseLabel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#translate(java.util.
	 * Locale, com.branotia.transfer.service.GwDictionaryService)
	 */
	@Override
	public void translate(Locale locale, GwDictionaryService dictionaryService) {
		// Only values are translated; keys stay as they are, so what is stored never depends on
		// the locale. A new vector replaces the old one instead of being changed in place.
		if (getToTranslate()) {
			Vector<String> values = getValues();
			Vector<String> translated = new Vector<String>();
			for (int i = 0; i < values.size(); i++) {
				translated.addElement(dictionaryService.selectValueByKeyAndLang(values.get(i), locale));
			}
			setValues(translated);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.branotia.transfer.model.widget.WidgetBase#allowMultipleEdit()
	 */
	@Override
	public boolean allowMultipleEdit() {
		return true;
	}

}
