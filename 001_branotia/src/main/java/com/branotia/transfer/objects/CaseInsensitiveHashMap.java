package com.branotia.transfer.objects;

import java.util.HashMap;
import java.util.Locale;

/**
 * Keys are stored lower-cased, so a column label can be read back in any case.
 */
public class CaseInsensitiveHashMap extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	@Override
	public Object put(String key, Object value) {
		return super.put(toKey(key), value);
	}

	@Override
	public Object get(Object key) {
		return super.get(toKey(key));
	}

	@Override
	public boolean containsKey(Object key) {
		return super.containsKey(toKey(key));
	}

	@Override
	public Object remove(Object key) {
		return super.remove(toKey(key));
	}

	/**
	 * Locale.ROOT lower-cases the same way on every default locale. null stays null, and any other
	 * key counts by its toString.
	 */
	private static String toKey(Object key) {
		return key != null ? key.toString().toLowerCase(Locale.ROOT) : null;
	}

}
