/*
 * One dictionary entry: the text for a given key in a given language, carried as a serializable
 * XStream record.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("GwmDictionaryValues")
public class GwmDictionaryValues implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String lang;
	private String value;

	public GwmDictionaryValues() {
	}

	/**
	 * Sets all three fields in key, lang, value order; because all three are Strings, swapped
	 * arguments still compile.
	 */
	public GwmDictionaryValues(String key, String lang, String value) {
		this.key = key;
		this.lang = lang;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
