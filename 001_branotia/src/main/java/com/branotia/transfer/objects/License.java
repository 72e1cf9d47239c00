/*
 * Holder for one map of global string properties, stored and returned as the same map reference.
 */
package com.branotia.transfer.objects;

import java.util.Map;

public class License {

	private Map<String, String> globalProperties;

	public Map<String, String> getGlobalProperties() {
		return globalProperties;
	}

	public void setGlobalProperties(Map<String, String> globalProperties) {
		this.globalProperties = globalProperties;
	}

}
