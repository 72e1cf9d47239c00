/*
 * Wraps one language code string for XStream, written under the alias GwmDictionaryLang; the
 * no-argument constructor leaves it null until setLang.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("GwmDictionaryLang")
public class GwmDictionaryLang implements Serializable {

	private String lang;
	
	public GwmDictionaryLang(String lang) {
		this.lang = lang;
	}
	
	public GwmDictionaryLang() {

	}
	
	public String getLang() {
		return lang;
	}
	public void setLang(String lang) {
		this.lang = lang;
	}
}
