/*
 * Holds the process-wide configuration. It combines JVM system properties, environment variables
 * and an optional classpath properties file, plus an optional remap file whose entries map a key
 * to another property name. getInstance builds one shared instance on first use, and reload
 * replaces it; construction runs init, which loads the main configuration and then the remap
 * table. Each typed getter reads the key directly, then looks up the key's remapped name in the
 * same composite and returns that value instead when it resolves. setProperty and clearProperty
 * act on both the key and its remapped name.
 */
package com.branotia.metadataservice;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.EnvironmentConfiguration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.SystemConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConfigurationProperties {

	private final static Logger logger = LogManager
			.getLogger(ConfigurationProperties.class);

	/**
	 * Shared instance that reload replaces wholesale, so a caller still holding an earlier
	 * reference keeps reading the earlier configuration.
	 */
	protected static ConfigurationProperties singleton = null;

	/**
	 * Set to a CompositeConfiguration by loadConfiguration on both its success and failure paths;
	 * addConfiguration relies on this for its cast.
	 */
	protected Configuration configuration;

	public final static String DEFAULT_CONFIGURATION_FILENAME = "configuration.properties";

	/**
	 * Classpath resource name of the main file; when null, DEFAULT_CONFIGURATION_FILENAME is used.
	 * It is read only while an instance is being built, so a change takes effect on the next
	 * reload.
	 */
	private static String configurationFilePath = null;

	public static String getConfigurationFilePath() {
		return configurationFilePath;
	}

	public static void setConfigurationFilePath(String configurationFilePath) {
		ConfigurationProperties.configurationFilePath = configurationFilePath;
	}

	public final static String DEFAULT_REMAP_CONFIGURATION_FILENAME = "remapConfiguration.properties";

	/**
	 * Classpath resource name of the remap file; when null, DEFAULT_REMAP_CONFIGURATION_FILENAME
	 * is used, and like the main path it only matters at the next construction.
	 */
	private static String remapConfigurationFilePath = null;

	public static String getRemapConfigurationFilePath() {
		return remapConfigurationFilePath;
	}

	public static void setRemapConfigurationFilePath(String remapConfigurationFilePath) {
		ConfigurationProperties.remapConfigurationFilePath = remapConfigurationFilePath;
	}

	/**
	 * Table from key to target property name; it stays null when the remap resource is absent or
	 * fails to parse, and every remap lookup then yields null.
	 */
	protected Configuration remapConfiguration;

	protected ConfigurationProperties() throws IOException, ConfigurationException, URISyntaxException {

		init();
	}

	/**
	 * Creates the instance lazily; if construction throws, the error is logged and null is
	 * returned, and the next call tries again.
	 */
	public static ConfigurationProperties getInstance() {
		if (singleton == null) {

			try {
				singleton = new ConfigurationProperties();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		return singleton;
	}

	/**
	 * Always builds a new instance from the current static paths; on failure the old instance is
	 * kept, because the assignment never happens.
	 */
	public static void reload() {

		try {
			singleton = new ConfigurationProperties();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}

	}

	/**
	 * The current instance is first built with the previous path, then the new path is stored and
	 * a fresh instance replaces it; the path stays set for later reloads.
	 */
	public static void reload(String configurationFilePath) {

		getInstance();

		setConfigurationFilePath(configurationFilePath);

		reload();
	}

	protected void init() {

		loadConfiguration();
		loadRemapConfiguration();
	}

	protected void loadConfiguration() {

		String resourceName = DEFAULT_CONFIGURATION_FILENAME;
		if (configurationFilePath != null) {
			resourceName = configurationFilePath;
		}

		try {
			logger.info("ConfigurationProperties()");
			// CompositeConfiguration answers from the first child holding a key, so system
			// properties override environment variables, which in turn override the file.
			CompositeConfiguration cc = new CompositeConfiguration();
			SystemConfiguration sysConfig = new SystemConfiguration();
			cc.addConfiguration(sysConfig);
			logger.info("adding SystemConfiguration..");

			EnvironmentConfiguration envConfig = new EnvironmentConfiguration();
			cc.addConfiguration(envConfig);
			logger.info("adding EnvironmentConfiguration..");

			URL url = getClass().getClassLoader().getResource(resourceName);

			logger.info("loading " + resourceName + " from: " + url);

			// A missing resource gives null here; the file is then skipped without an error log
			// and only system and environment values remain.
			InputStream input = getClass().getClassLoader().getResourceAsStream(resourceName);
			if (input != null) {

				PropertiesConfiguration pp = new PropertiesConfiguration();
				pp.load(input);

				// Aggiunge il safety check del file properties.
				pp.setReloadingStrategy(new FileChangedReloadingStrategy());

				cc.addConfiguration(pp);

				logger.info(resourceName + " correctly loaded");

			}
			configuration = cc;

		} catch (ConfigurationException e) {

			// Reached when the resource exists but cannot be parsed; the partly built composite is
			// discarded and rebuilt without the file.
			CompositeConfiguration cc = new CompositeConfiguration();
			SystemConfiguration sysConfig = new SystemConfiguration();
			cc.addConfiguration(sysConfig);
			EnvironmentConfiguration envConfig = new EnvironmentConfiguration();
			cc.addConfiguration(envConfig);

			configuration = cc;
			logger.error(
					"Properties file " + resourceName + " missing: resorting to system and environment properties");

		} finally {
			logger.info("ConfigurationProperties keys (BEFORE remapping): ");
			// Only the keys are logged, not their values; remapping changes no key, so they are
			// listed once, here.
			logger.info(keysToString(configuration));
		}
	}

	/**
	 * Return the keys of the given configuration, one per entry, without their values
	 */
	public static String keysToString(Configuration configuration) {
		// Each key is followed by "\n\r"; for example, keys a and b give "a\n\rb\n\r", and a null
		// configuration gives an empty string.
		String res = "";
		if (configuration != null) {
			Iterator<?> iterator = configuration.getKeys();
			while (iterator != null && iterator.hasNext()) {
				res = res + iterator.next() + "\n\r";
			}
		}
		return res;
	}

	protected void loadRemapConfiguration() {

		String resourceName = DEFAULT_REMAP_CONFIGURATION_FILENAME;
		if (remapConfigurationFilePath != null) {
			resourceName = remapConfigurationFilePath;
		}

		try {

			// The URL only serves to check that the resource exists and to log its location; the
			// content itself is read through a separate stream.
			URL url = getClass().getClassLoader().getResource(resourceName);
			if (url != null) {
				logger.info("loading " + resourceName + " from: " + url);

				InputStream input = getClass().getClassLoader().getResourceAsStream(resourceName);
				if (input != null) {

					PropertiesConfiguration pp = new PropertiesConfiguration();
					pp.load(input);

					// Aggiunge il safety check del file properties.
					pp.setReloadingStrategy(new FileChangedReloadingStrategy());

					remapConfiguration = pp;

					logger.info(resourceName + " correctly loaded");
					logger.info(resourceName + " content:");
					// Each remap entry is written both to the debug log and to standard output.
					if (remapConfiguration != null) {
						Iterator<String> iterator = remapConfiguration.getKeys();
						if (iterator != null) {
							while (iterator.hasNext()) {
								String key = iterator.next();
								Object value = remapConfiguration.getProperty(key);
								logger.debug(key + "=" + value);
								System.out.println(key + "=" + value);
							}
						}

					}

				}
			}

		} catch (ConfigurationException e) {

			// After a parse error the table stays unset, so remapping is off for this instance.
			logger.error("Error loading " + resourceName);
			logger.error(e.getMessage(), e);

		}
	}

	protected String retrieveRemappedProperty(String key) {

		String systemPropertyName = null;

		if (remapConfiguration != null) {

			// getString returns null for a missing key, so an unmapped key yields null.
			systemPropertyName = remapConfiguration.getString(key);
		}

		return systemPropertyName;
	}

	protected Object getValueFromRemappedProperty(String key, Class<?> classToParse) {

		return this.getValueFromRemappedProperty(key, classToParse, null);
	}

	/**
	 * Returns null for a null or empty key, an unmapped key, or a classToParse not listed below.
	 * For a mapped key whose target name is absent the typed branches return null too, so the
	 * caller keeps the value it found directly.
	 */
	protected Object getValueFromRemappedProperty(String key, Class<?> classToParse, Object defaultValue) {

		Object value = null;
		if (key != null && !key.isEmpty()) {

			String systemPropertyName = retrieveRemappedProperty(key);
			// An empty target name is treated the same as no mapping.
			if (systemPropertyName != null && !systemPropertyName.isEmpty()) {

				logger.debug("classToParse=" + classToParse.toString());
				logger.debug("key '" + key + "' results remapped as '" + systemPropertyName + "'");
				logger.debug("trying to resolve, from system variables, the key '" + key + "' remapped as '"
						+ systemPropertyName + "'");

				// Nulling the default keeps it from overriding a value found directly. For
				// example, getInteger("a", 5) with a=3 in the file and a remapped to an absent
				// name A would otherwise return 5 from here and replace the 3.
				if (!configuration.containsKey(systemPropertyName)) {
					defaultValue = null;
				}
				if (String.class.equals(classToParse)) {

					value = configuration.getString(systemPropertyName, (String) defaultValue);

				} else if (Boolean.class.equals(classToParse)) {

					value = configuration.getBoolean(systemPropertyName, (Boolean) defaultValue);

				} else if (Byte.class.equals(classToParse)) {

					value = configuration.getByte(systemPropertyName, (Byte) defaultValue);

				} else if (BigDecimal.class.equals(classToParse)) {

					value = configuration.getBigDecimal(systemPropertyName, (BigDecimal) defaultValue);

				} else if (Short.class.equals(classToParse)) {

					value = configuration.getShort(systemPropertyName, (Short) defaultValue);

				} else if (Integer.class.equals(classToParse)) {

					value = configuration.getInteger(systemPropertyName, (Integer) defaultValue);

				} else if (BigInteger.class.equals(classToParse)) {

					value = configuration.getBigInteger(systemPropertyName, (BigInteger) defaultValue);

				} else if (Long.class.equals(classToParse)) {

					value = configuration.getLong(systemPropertyName, (Long) defaultValue);

				} else if (Float.class.equals(classToParse)) {

					value = configuration.getFloat(systemPropertyName, (Float) defaultValue);

				} else if (Double.class.equals(classToParse)) {

					value = configuration.getDouble(systemPropertyName, (Double) defaultValue);

				} else if (List.class.equals(classToParse)) {

					// getList and getStringArray take no default and give an empty list or array
					// for an absent name; this class's getList and getStringArray therefore ignore
					// empty remap results.
					value = configuration.getList(systemPropertyName);

				} else if (String[].class.equals(classToParse)) {

					value = configuration.getStringArray(systemPropertyName);
					
				} else if (Object.class.equals(classToParse)) {
					
					// Raw stored value, used by getObject.
					value = configuration.getProperty(systemPropertyName);
				}
				
				if (value == null) {

					logger.debug("Nothing found for '" + key + "' remapped as '" + systemPropertyName + "'");

				}
			}
		}

		return value;
	}

	// Aggiunge una nuova configurazione
	public void addConfiguration(Configuration c) {
		// The new child is consulted after those already added, so it cannot override system,
		// environment or file values for the same key; a null argument is ignored.
		if (configuration != null && c != null) {
			((CompositeConfiguration) configuration).addConfiguration(c);
		}
	}

	@Deprecated
	public Configuration getConfiguration() {
		return configuration;
	}

	public void addProperty(String key, Object value) {
		// Writes only under the key itself, unlike setProperty, which also writes under the
		// remapped name.
		configuration.addProperty(key, value);
	}

	public void clear() {
		configuration.clear();
	}

	public void clearProperty(String key) {
		// Clearing the remapped name too keeps a later get from still returning the remapped value
		// for a key that was just cleared.
		configuration.clearProperty(key);

		if (key != null) {

			String systemPropertyName = retrieveRemappedProperty(key);
			if (systemPropertyName != null && !systemPropertyName.isEmpty()) {

				configuration.clearProperty(systemPropertyName);
			}
		}
	}

	public boolean containsKey(String key) {

		// A key counts as present if either the key itself or its remapped name resolves.
		boolean res = configuration.containsKey(key);

		if (res == false) {

			String systemPropertyName = retrieveRemappedProperty(key);
			if (systemPropertyName != null && !systemPropertyName.isEmpty()) {

				res = configuration.containsKey(systemPropertyName);
			}
		}

		return res;
	}

	public boolean isEmpty() {
		return configuration.isEmpty();
	}

	public BigDecimal getBigDecimal(String key) {
		return getBigDecimal(key, null);
	}

	public BigDecimal getBigDecimal(String key, BigDecimal defaultValue) {

		BigDecimal res = configuration.getBigDecimal(key, defaultValue);

		// The remapped value wins whenever its target is present.
		BigDecimal remappedRes = (BigDecimal) getValueFromRemappedProperty(key, BigDecimal.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	}

	public BigInteger getBigInteger(String key) {
		return getBigInteger(key, null);
	}

	public BigInteger getBigInteger(String key, BigInteger defaultValue) {

		BigInteger res = configuration.getBigInteger(key, defaultValue);

		BigInteger remappedRes = (BigInteger) getValueFromRemappedProperty(key, BigInteger.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}
		return res;
	}

	/**
	 * Follows the getBigDecimal pattern; a null default yields null for a missing key rather than
	 * false.
	 */
	public Boolean getBoolean(String key) {
		return getBoolean(key, null);
	}

	public Boolean getBoolean(String key, Boolean defaultValue) {

		Boolean res = configuration.getBoolean(key, defaultValue);

		Boolean remappedRes = (Boolean) getValueFromRemappedProperty(key, Boolean.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	}

	public Byte getByte(String key) {
		return getByte(key, null);
	};

	public Byte getByte(String key, Byte defaultValue) {
		Byte res = configuration.getByte(key, defaultValue);

		Byte remappedRes = (Byte) getValueFromRemappedProperty(key, Byte.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	};

	public Double getDouble(String key) {
		return getDouble(key, null);
	};

	public Double getDouble(String key, Double defaultValue) {

		Double res = configuration.getDouble(key, defaultValue);

		Double remappedRes = (Double) getValueFromRemappedProperty(key, Double.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;

	};

	public Integer getInteger(String key) {
		return getInteger(key, null);
	};

	public Integer getInteger(String key, Integer defaultValue) {

		// Example: with a=3 in the file, a remapped to A, and A=7 in the environment, the result
		// is 7; with no A it is 3.
		Integer res = configuration.getInteger(key, defaultValue);

		Integer remappedRes = (Integer) getValueFromRemappedProperty(key, Integer.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	};

	public Iterator<?> getKeys() {
		return configuration.getKeys();
	};

	public Iterator<?> getKeys(String prefix) {
		return configuration.getKeys(prefix);
	};

	public Float getFloat(String key) {
		return getFloat(key, null);
	};

	public Float getFloat(String key, Float defaultValue) {

		Float res = configuration.getFloat(key, defaultValue);

		Float remappedRes = (Float) getValueFromRemappedProperty(key, Float.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	};

	public List<?> getList(String key) {
		return getList(key, null);
	};

	public List<?> getList(String key, List<?> defaultValue) {

		List<?> res = configuration.getList(key, defaultValue);

		List<?> remappedRes = (List<?>) getValueFromRemappedProperty(key, List.class, defaultValue);
		// An empty remapped list is how an absent target shows up, so it does not replace the
		// direct result.
		if ((remappedRes != null) && (!remappedRes.isEmpty())) {

			res = remappedRes;
		}

		return res;
	};

	public Long getLong(String key) {
		return getLong(key, null);
	};

	public Long getLong(String key, Long defaultValue) {

		Long res = configuration.getLong(key, defaultValue);

		Long remappedRes = (Long) getValueFromRemappedProperty(key, Long.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	};

	@Deprecated
	public String getProperty(String key) {
		return getProperty(key, null);
	};

	@Deprecated
	public String getProperty(String key, String defaultValue) {

		String res = configuration.getString(key, defaultValue);

		String remappedRes = (String) getValueFromRemappedProperty(key, String.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	};

	public Object getObject(String key) {

		Object res = configuration.getProperty(key);

		// No default exists for objects; the overload without a default passes null.
		Object remappedRes = getValueFromRemappedProperty(key, Object.class);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	};

	public Short getShort(String key) {
		return getShort(key, null);
	};

	public Short getShort(String key, Short defaultValue) {

		Short res = configuration.getShort(key, defaultValue);

		Short remappedRes = (Short) getValueFromRemappedProperty(key, Short.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	};

	public String getString(String key) {
		return getString(key, null);
	}

	public String getString(String key, String defaultValue) {

		String res = configuration.getString(key, defaultValue);

		String remappedRes = (String) getValueFromRemappedProperty(key, String.class, defaultValue);
		if (remappedRes != null) {

			res = remappedRes;
		}

		return res;
	}

	public String[] getStringArray(String key) {

		String[] res = configuration.getStringArray(key);

		String[] remappedRes = (String[]) getValueFromRemappedProperty(key, String[].class, null);
		// An empty array means the target was absent, so the direct result is kept.
		if ((remappedRes != null) && (remappedRes.length != 0)) {

			res = remappedRes;
		}

		return res;
	}

	public void setProperty(String key, Object value) {
		// The value is written under both the key and its remapped name, so direct and remapped
		// reads both return it.
		configuration.setProperty(key, value);

		String systemPropertyName = retrieveRemappedProperty(key);
		if (systemPropertyName != null && !systemPropertyName.isEmpty()) {

			configuration.setProperty(systemPropertyName, value);
		}
	}

	public Properties getProperties() {

		// Null only when configuration is null. Keys with null values are skipped because
		// Properties, being a Hashtable, rejects null values.
		Properties properties = null;
		if (configuration != null) {

			properties = new Properties();

			Iterator<String> iterator = configuration.getKeys();
			if (iterator != null) {
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (key != null) {
						Object value = configuration.getProperty(key);
						if (value != null) {
							properties.put(key, value);
						}
					}
				}
			}

		}
		return properties;
	}

	public Properties getPropertiesWithRemapped() {

		Properties properties = null;
		if (configuration != null) {

			properties = new Properties();

			Iterator<String> iterator = configuration.getKeys();
			if (iterator != null) {
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (key != null) {
						Object value = configuration.getProperty(key);
						if (value != null) {

							// Dispatching on the stored value's runtime type sends each key
							// through the matching typed getter, so remapped overrides appear in
							// the result; unlisted types go through getObject.
							if (value instanceof BigDecimal) {

								value = getBigDecimal(key);

							} else if (value instanceof BigInteger) {

								value = getBigInteger(key);

							} else if (value instanceof Boolean) {

								value = getBoolean(key);

							} else if (value instanceof Byte) {

								value = getByte(key);

							} else if (value instanceof Double) {

								value = getDouble(key);

							} else if (value instanceof Integer) {

								value = getInteger(key);

							} else if (value instanceof Float) {

								value = getFloat(key);

							} else if (value instanceof Long) {

								value = getLong(key);

							} else if (value instanceof Short) {

								value = getShort(key);

							} else if (value instanceof String) {

								value = getString(key);

							} else { // Manca il tipo List come da
								     // interfaccia Configuration.

								value = getObject(key);
							}

							properties.put(key, value);
						}
					}
				}
			}

		}
		return properties;
	}

	public HashMap<String, Object> getPropertiesMap() {

		HashMap<String, Object> propertiesMap = new HashMap<String, Object>();

		Properties properties = getProperties();
		// Keys are converted with toString; values are copied as they are.
		properties.forEach((k, v) -> propertiesMap.put(k.toString(), v));
		return propertiesMap;
	}

	public HashMap<String, Object> getPropertiesWithRemappedMap() {

		HashMap<String, Object> propertiesMap = new HashMap<String, Object>();

		Properties properties = getPropertiesWithRemapped();
		properties.forEach((k, v) -> propertiesMap.put(k.toString(), v));
		return propertiesMap;
	}

	@Override
	public String toString() {
		// Raw values only, remapping not applied; each entry is written as key=value followed by
		// "\n\r".
		String res = "";
		if (configuration != null) {
			Iterator<String> iterator = configuration.getKeys();
			if (iterator != null) {
				while (iterator.hasNext()) {
					String key = iterator.next();

					Object value = configuration.getProperty(key);
					res += key + "=" + value + "\n\r";
				}
			}
		}

		return res;

	}

	/**
	 * Unlike getPropertiesWithRemapped, entries whose raw value is null are still written,
	 * appearing as key=null.
	 */
	public String toStringWithRemapped() {
		String res = "";
		if (configuration != null) {

			Iterator<String> iterator = configuration.getKeys();
			if (iterator != null) {
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (key != null) {
						Object value = configuration.getProperty(key);
						if (value != null) {

							if (value instanceof BigDecimal) {

								value = getBigDecimal(key);

							} else if (value instanceof BigInteger) {

								value = getBigInteger(key);

							} else if (value instanceof Boolean) {

								value = getBoolean(key);

							} else if (value instanceof Byte) {

								value = getByte(key);

							} else if (value instanceof Double) {

								value = getDouble(key);

							} else if (value instanceof Integer) {

								value = getInteger(key);

							} else if (value instanceof Float) {

								value = getFloat(key);

							} else if (value instanceof Long) {

								value = getLong(key);

							} else if (value instanceof Short) {

								value = getShort(key);

							} else if (value instanceof String) {

								value = getString(key);

							} else { // Manca il tipo List come da
									 // interfaccia Configuration.

								value = getObject(key);
							}
						}
						res += key + "=" + value + "\n\r";
					}
				}
			}
		}

		return res;

	}

}
