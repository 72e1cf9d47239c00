/*
 * Wraps one dictionary key string for XStream, written under the alias GwmDictionaryKeys; the
 * no-argument constructor leaves the key null until setKey.
 */
package com.branotia.transfer.model.metadataservice;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

@XStreamAlias("GwmDictionaryKeys")
public class GwmDictionaryKeys implements Serializable {

	private String key;
	
	public GwmDictionaryKeys(String key) {
		this.key = key;
	}
	
	public GwmDictionaryKeys() {
		
	}
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
}
