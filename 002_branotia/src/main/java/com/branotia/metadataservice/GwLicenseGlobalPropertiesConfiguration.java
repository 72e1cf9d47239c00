/*
 * Adapts a license's global property map to the commons-configuration AbstractConfiguration
 * interface so it can be read like any other configuration. The map is taken from the license
 * once, in the constructor. When the license or its map is null, or the map is empty, the field
 * stays null and every read behaves as an empty configuration.
 */
package com.branotia.metadataservice;

import com.branotia.transfer.objects.License;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.configuration.AbstractConfiguration;

public class GwLicenseGlobalPropertiesConfiguration extends AbstractConfiguration {

	private Map<String,String> globalProperties;
	
	public GwLicenseGlobalPropertiesConfiguration(License gwLicense) {
		if(gwLicense != null && gwLicense.getGlobalProperties() != null && !gwLicense.getGlobalProperties().isEmpty()) {
			this.globalProperties = gwLicense.getGlobalProperties();
		}
	}
	
	@Override
	public boolean isEmpty() {
		Boolean isEmpty = true;
		if(globalProperties != null) {
			isEmpty = globalProperties.isEmpty();
		}
		return isEmpty;
	}

	@Override
	public boolean containsKey(String key) {
		Boolean containsKey = false;
		if(globalProperties != null) {
			containsKey = globalProperties.containsKey(key);
		}
		return containsKey;
	}

	@Override
	public Object getProperty(String key) {
		Object res = null;
		if(globalProperties != null) {
			res = globalProperties.get(key);
		}
		return res;
	}

	@Override
	public Iterator<String> getKeys() {
		Iterator<String> it = Collections.emptyIterator();
		if(globalProperties != null) {
			it = globalProperties.keySet().iterator();
		}
		return it;
	}

	@Override
	protected void addPropertyDirect(String key, Object value) {
		if(globalProperties != null) {
			globalProperties.put(key, value != null ? value.toString() : null);
		}
	}
	
	@Override
	public String toString() {
		String res = "";
		if(globalProperties != null) {
			Iterator<String> iterator = getKeys();
			if(iterator != null) {
				while (iterator.hasNext()) {
					String key = iterator.next();
					Object value = getProperty(key);
					// Each entry is written as key=value followed by \n\r, and an absent map
					// yields the empty string.
					res += key + "=" + value + "\n\r";
				}
			}
		}
		return res;
	}

}
