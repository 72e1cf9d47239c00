package com.branotia.gwResourcesDeployer.flyway;

import com.branotia.metadataservice.ConfigurationProperties;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URISyntaxException;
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

/**
 * <p>
 * <b>Properties DAO class - Accessor class for Flyway Properties</b>
 * </p>
 * 
 * 
 * <p>
 * <b>Details: </b><br/>
 * - remapping feature
 * </p>
 * 
 * 
 * <p>
 * <i>remappingFile</i> configuration file specifies which properties are to be remapped from system variables. When a
 * remapped value is found, it takes priority over the value of the property-files.
 * </p>
 * 
 * <p>
 * <i>remappingFile</i> can be defined through <b><i>remapConfigurationFilePath</i></b>, either as a classpath resource
 * or as a path relative to the working directory, i.e. <i>"config/remap/remappingFileName.properties"</i>
 * (default is <i>remapConfiguration.properties</i>)
 * </p>
 * <p>
 * remappingFile file syntax:<br/>
 * remappingFile configuration is a properties file format
 * </p>
 * 
 * <pre>
 * prop1=SYSTEM_PROP1
 * prop2=SYSTEM_PROP2
 * ...
 * </pre>
 * 
 * <p>
 * corresponding to the properties of remappingFile
 * </p>
 */
public class FlywayConfigurationProperties {

	private static final Logger logger = LogManager.getLogger(FlywayConfigurationProperties.class);

	/** Singleton instance **/
	protected static FlywayConfigurationProperties singleton;

	/** The variable <i>configuration.</i> */
	protected Configuration configuration;

	/** The variable <i>remapConfiguration.</i> */
	protected Configuration remapConfiguration;

	/** Path of the configuration file. */
	private static String configurationFilePath = null;

	/** Path of the remap configuration file. */
	private static String remapConfigurationFilePath = null;

	/**
	 * Name of default fileName containing properties feed to <i>FlywayConfiguration</i>
	 */
	public static final String DEFAULT_CONFIGURATION_FILENAME = "flyway.conf";

	/**
	 * Name of default fileName containing remapping of properties. This remap overloads properties of
	 * <i>DEFAULT_CONFIGURATION_FILENAME</i>
	 */
	public static final String DEFAULT_REMAP_CONFIGURATION_FILENAME = "remapConfiguration.properties";

	/** Protected constructor **/
	protected FlywayConfigurationProperties() throws IOException, ConfigurationException, URISyntaxException {
		init();
	}

	/**
	 * Retrieve singleton instance of FlywayConfigurationProperties
	 * 
	 * @return the singleton instance of FlywayConfigurationProperties
	 */
	public static FlywayConfigurationProperties getInstance() {
		// If construction throws, the error is only logged and null is returned. A later call
		// tries again, because singleton is still null.
		if (singleton == null) {
			try {
				singleton = new FlywayConfigurationProperties();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		return singleton;
	}

	/**
	 * Retrieve singleton instance of FlywayConfigurationProperties
	 * 
	 * @return the singleton instance of FlywayConfigurationProperties
	 */
	public static FlywayConfigurationProperties getInstance(String configurationFilePath,
			String remapConfigurationFilePath) {
		// The paths are applied only when no instance exists yet. Once an instance exists, they
		// are ignored and the existing instance is returned with the paths it was loaded from.
		if (singleton == null) {
			try {
				setConfigurationFilePath(configurationFilePath);
				setRemapConfigurationFilePath(remapConfigurationFilePath);
				singleton = new FlywayConfigurationProperties();
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
		return singleton;
	}

	/**
	 * Re-create singleton instance of FlywayConfigurationProperties
	 */
	public static void reload() {
		try {
			// If rebuilding fails, the error is logged and the previous instance stays in place.
			singleton = new FlywayConfigurationProperties();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Re-create singleton instance of FlywayConfigurationProperties
	 * 
	 * @param configurationFilePath
	 */
	public static void reload(String configurationFilePath) {
		// A null remap path makes loading fall back to DEFAULT_REMAP_CONFIGURATION_FILENAME.
		// Calling this form therefore drops any custom remap path set earlier.
		String remapConfigurationFilePath = null;
		reload(configurationFilePath, remapConfigurationFilePath);
	}

	/**
	 * Re-create singleton instance of FlywayConfigurationProperties
	 */
	public static void reload(String configurationFilePath, String remapConfigurationFilePath) {
		// This builds an instance with the previously set paths if none exists yet. The paths are
		// then replaced and the instance is rebuilt with the new ones.
		getInstance();
		setConfigurationFilePath(configurationFilePath);
		setRemapConfigurationFilePath(remapConfigurationFilePath);
		reload();
	}

	/**
	 * Singleton Initializator
	 * 
	 * @throws IOException
	 */
	protected void init() throws IOException {
		// The main configuration is loaded before the remap file. An IOException from the first
		// step skips the second.
		loadConfiguration();
		loadRemapConfiguration();
	}

	/**
	 * Load the configuration, by default
	 * {@link #DEFAULT_CONFIGURATION_FILENAME}
	 * @throws IOException 
	 * 
	 */
	protected void loadConfiguration() throws IOException {
		String resourceName = DEFAULT_CONFIGURATION_FILENAME;
		if (configurationFilePath != null)
			resourceName = configurationFilePath;
		try {
			logger.info("FlywayConfigurationProperties()");
			PropertiesConfiguration fileConfig = new PropertiesConfiguration();
			CompositeConfiguration cc = new CompositeConfiguration();
			// System and environment properties are added first, so they take precedence over the file
			SystemConfiguration sc = new SystemConfiguration();
			EnvironmentConfiguration ec = new EnvironmentConfiguration();
			cc.addConfiguration(sc);
			cc.addConfiguration(ec);
			logger.info("loading " + resourceName + "..");
			ClassLoader classloader = this.getClass().getClassLoader();
			// The classpath is tried first. Only when no resource by this name exists is the name
			// opened as a file path relative to the working directory.
			InputStream input = classloader.getResourceAsStream(resourceName);
			if (input != null) {
				fileConfig.load(input);
			    fileConfig.setReloadingStrategy( new FileChangedReloadingStrategy() );	
			} else {
				// load from file
				FileInputStream fis = new FileInputStream(resourceName);
				try{
				fileConfig.load(fis);
				fileConfig.setReloadingStrategy( new FileChangedReloadingStrategy() );
				} finally {
					if (fis != null) {
						fis.close();
					}
				}
			}
			cc.addConfiguration(fileConfig);
			this.configuration = cc;
			logger.info(resourceName + " correctly loaded");

		} catch (ConfigurationException e) {
			logger.error(e.getMessage(), e);
		} finally {
			logger.info("FlywayConfigurationProperties final keys: ");
			logger.info(ConfigurationProperties.keysToString(configuration));
		}
	}

	/**
	 * Load the remap configuration, by default
	 * {@link #DEFAULT_REMAP_CONFIGURATION_FILENAME}
	 * @throws IOException 
	 * 
	 */
	protected void loadRemapConfiguration() throws IOException {
		String resourceName = DEFAULT_REMAP_CONFIGURATION_FILENAME;
		if (remapConfigurationFilePath != null)
			resourceName = remapConfigurationFilePath;
		try {
			logger.info("FlywayConfigurationRemapProperties()");
			// Assigned before loading, so a failed load leaves an empty mapping rather than null.
			// Every key then reports no remap.
			remapConfiguration = new PropertiesConfiguration();
			logger.info("loading " + resourceName + "..");
			ClassLoader classloader = this.getClass().getClassLoader();
			InputStream input = classloader.getResourceAsStream(resourceName);
			if (input != null) {
				((PropertiesConfiguration) remapConfiguration).load(input);
				((PropertiesConfiguration) remapConfiguration).setReloadingStrategy( new FileChangedReloadingStrategy() );	
			} else {
				// load from file
				FileInputStream fis = new FileInputStream(resourceName);
				try{
				((PropertiesConfiguration) remapConfiguration).load(fis);
				((PropertiesConfiguration) remapConfiguration).setReloadingStrategy( new FileChangedReloadingStrategy() );		
				} finally {
					if (fis != null) {
						fis.close();
					}
				}
			}
			logger.info(resourceName + " correctly loaded");

		} catch (ConfigurationException e) {
			logger.error("Error loading " + resourceName);
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Retrieve the system property that remapped <i>key</i>
	 * 
	 * @param key
	 * @return the property name to be use as system property as retrieved from local datamodel
	 *         {@link #remapConfiguration} <br/>
	 *         or <code>null</code> if no system property is configured for <i>key</i>
	 */
	protected String retrieveRemappedProperty(String key) {
		// Returns null when the remap file has no entry for the key. Callers also treat an empty
		// string as no remap.
		String systemPropertyName = null;
		if (remapConfiguration != null) {
			systemPropertyName = remapConfiguration.getString(key);
		}
		return systemPropertyName;
	}

	/**
	 * Retrieve property value from mapped system property .
	 * <p>
	 * Load mapping from {@link #remapConfiguration}
	 * 
	 * @param key
	 *            The key from which retrieve system property value
	 * @param classToParse
	 *            letting know which Type will get the retrieved value
	 * 
	 * @return the property value; <code>null</code> if no system valorized property is found and no key is found into
	 *         configuration
	 * 
	 */
	protected Object getValueFromRemappedProperty(String key, Class<?> classToParse) {
		// Passes a null default, so the typed branches return null when the remapped property is
		// absent.
		Object res = null;
		res = getValueFromRemappedProperty(key, classToParse, null);
		return res;
	}

	/**
	 * Retrieve property value from mapped system property .
	 * <p>
	 * Load mapping from {@link #remapConfiguration}
	 * 
	 * @param key
	 *            The key from which retrive system property value
	 * @param classToParse
	 *            letting know which Type will get the retrived value
	 * @param defaultValue
	 *            generic custom defaultValue
	 * 
	 * @return the property value; <code>null</code> if no system valorized property is found and no key is found into
	 *         configuration
	 * 
	 */
	protected Object getValueFromRemappedProperty(String key, Class<?> classToParse, Object defaultValue) {
		// Returns null when the key is null or empty, when it has no remap entry, or when
		// classToParse is none of the listed types. When a remap entry exists but its target is
		// absent, the typed branches return null, while the List, String[] and Object
		// branches return whatever the configuration yields.
		Object value = null;

		logger.debug("key=" + key);

		if (key != null && !key.isEmpty()) {

			String systemPropertyName = retrieveRemappedProperty(key);
			logger.debug("systemPropertyName=" + systemPropertyName);

			// Remap the property if configured
			if (systemPropertyName != null && !systemPropertyName.isEmpty()) {

				logger.debug("key '" + key + "' results remapped as '" + systemPropertyName + "'");
				logger.debug("trying to resolve, from system variables, the key '" + key + "' remapped as '"
						+ systemPropertyName + "'");
				// Resolve value as System property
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
					value = configuration.getList(systemPropertyName);
				} else if (String[].class.equals(classToParse)) {
					value = configuration.getStringArray(systemPropertyName);
				} else if (Object.class.equals(classToParse)) {
					value = configuration.getProperty(systemPropertyName);
				}
				if (value == null) {
					logger.debug("Nothing found for '" + key + "' remapped as '" + systemPropertyName + "'");
				}
			}
		}

		return value;
	}

	public static String getConfigurationFilePath() {
		return configurationFilePath;
	}

	public static void setConfigurationFilePath(String configurationFilePath) {
		FlywayConfigurationProperties.configurationFilePath = configurationFilePath;
	}

	public static String getRemapConfigurationFilePath() {
		return remapConfigurationFilePath;
	}

	public static void setRemapConfigurationFilePath(String remapConfigurationFilePath) {
		FlywayConfigurationProperties.remapConfigurationFilePath = remapConfigurationFilePath;
	}

	/**
	 * Adds the key/value pair to the Map. This throws an UnsupportedOperationException if the underlying implementation
	 * does not support this method.
	 * 
	 * @param key
	 *            the key to add
	 * @param value
	 *            the value to add
	 * 
	 * @throws UnsupportedOperationException
	 *             if this method is not supported by the underlying implementation
	 */
	public void addProperty(String key, Object value) {
		configuration.addProperty(key, value);
	}

	/**
	 * Remove all keys and values from the configuration. This throws an UnsupportedOperationException if the underlying
	 * implementation does not support this method
	 * 
	 * @throws UnsupportedOperationException
	 *             if this method is not supported by the underlying implementation
	 */
	public void clear() {
		configuration.clear();
	}

	/**
	 * Remove all values mapped to the key passed in, and to its remapped property if any. This throws an
	 * UnsupportedOperationException if the underlying implementation does not support this method
	 * 
	 * @param key
	 *            the key to remove along with corresponding value.
	 * @throws UnsupportedOperationException
	 *             if this method is not supported by the underlying implementation
	 */
	public void clearProperty(String key) {
		// The key itself is cleared even when it is null. The remapped name is cleared only for a
		// non-null key with a non-empty remap entry.
		configuration.clearProperty(key);
		if (key != null) {
			String systemPropertyName = retrieveRemappedProperty(key);
			if (systemPropertyName != null && !systemPropertyName.isEmpty()) {
				configuration.clearProperty(systemPropertyName);
			}
		}
	}

	/**
	 * Return whether the configuration contains a key, directly or through its remapped property.
	 * 
	 * @param key
	 *            the key to check
	 */
	public boolean containsKey(String key) {
		boolean res;
		// The direct key is checked first. The remapped name is consulted only when the direct key
		// is absent.
		res = configuration.containsKey(key);
		if (!res) {
			String systemPropertyName = retrieveRemappedProperty(key);
			if (systemPropertyName != null && !systemPropertyName.isEmpty()) {
				res = configuration.containsKey(systemPropertyName);
			}
		}
		return res;
	}

	/**
	 * Return whether the configuration is empty.
	 */
	public boolean isEmpty(){
		return configuration.isEmpty();
	}

	/**
	 * Returns a BigDecimal value for the key. If the key maps to a single and representable
	 * BigDecimal value, this value is returned. If it maps to multiple values, the first representable one is selected.
	 * If no matching value is found, the default value will be returned.
	 * 
	 * @param key
	 */
	public BigDecimal getBigDecimal(String key) {
		return getBigDecimal(key, null);
	}

	/**
	 * Returns a BigDecimal value for the key. If the key maps to a single and representable
	 * BigDecimal value, this value is returned. If it maps to multiple values, the first representable one is selected.
	 * If no matching value is found, the default value will be returned.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public BigDecimal getBigDecimal(String key, BigDecimal defaultValue) {
		// The direct lookup runs first. Any non-null value from the remapped lookup then replaces
		// it.
		BigDecimal res = configuration.getBigDecimal(key, defaultValue);
		BigDecimal remappedRes = (BigDecimal) getValueFromRemappedProperty(key, BigDecimal.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns a BigInteger value for the key. If the key maps to a single and representable
	 * BigInteger value, this value is returned. If it maps to multiple values, the first representable one is selected.
	 * If no matching value is found, the default value will be returned.
	 * 
	 * @param key
	 */
	public BigInteger getBigInteger(String key) {
		return getBigInteger(key, null);
	}

	/**
	 * Returns a BigInteger value for the key. If the key maps to a single and representable
	 * BigInteger value, this value is returned. If it maps to multiple values, the first representable one is selected.
	 * If no matching value is found, the default value will be returned.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public BigInteger getBigInteger(String key, BigInteger defaultValue) {
		BigInteger res = configuration.getBigInteger(key, defaultValue);
		BigInteger remappedRes = (BigInteger) getValueFromRemappedProperty(key, BigInteger.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns a boolean value for the key. If the key maps to a single Boolean object, this value is returned. If it
	 * maps to multiple values, the first one is selected. If no matching value is found, the default value will be
	 * returned.
	 * 
	 * @param key
	 */
	public Boolean getBoolean(String key) {
		return getBoolean(key, null);
	}

	/**
	 * Returns a boolean value for the key. If the key maps to a single Boolean object, this value is returned. If it
	 * maps to multiple values, the first one is selected. If no matching value is found, the default value will be
	 * returned.
	 * 
	 * @param key
	 *            the key; a value found through its remapped property takes priority
	 * @param defaultValue
	 *            custom default value if no one found.
	 * @return the result
	 */
	public Boolean getBoolean(String key, Boolean defaultValue) {
		Boolean res = configuration.getBoolean(key, defaultValue);
		Boolean remappedRes = (Boolean) getValueFromRemappedProperty(key, Boolean.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns a byte value for the key. If the key maps to a single Byte object, this value is returned. If it maps to
	 * multiple values, the first one is selected.
	 * 
	 * @param key
	 */
	public Byte getByte(String key) {
		return getByte(key, null);
	}

	/**
	 * Returns a byte value for the key. If the key maps to a single Byte object, this value is returned. If it maps to
	 * multiple values, the first one is selected.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public Byte getByte(String key, Byte defaultValue) {
		Byte res = configuration.getByte(key, defaultValue);
		Byte remappedRes = (Byte) getValueFromRemappedProperty(key, Byte.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns a double value for the key. If the key maps to a single Double object, this value is returned. If it maps
	 * to multiple values, the first one is selected.
	 * 
	 * @param key
	 */
	public Double getDouble(String key) {
		return getDouble(key, null);
	}

	/**
	 * Returns a double value for the key. If the key maps to a single Double object, this value is returned. If it maps
	 * to multiple values, the first one is selected.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public Double getDouble(String key, Double defaultValue) {
		Double res = configuration.getDouble(key, defaultValue);
		Double remappedRes = (Double) getValueFromRemappedProperty(key, Double.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns an integer value for the key. If the key maps to a single Integer object, this value is returned. If it
	 * maps to multiple values, the first one is selected.
	 * 
	 * @param key
	 */
	public Integer getInteger(String key) {
		return getInteger(key, null);
	}

	/**
	 * Returns an integer value for the key. If the key maps to a single Integer object, this value is returned. If it
	 * maps to multiple values, the first one is selected.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public Integer getInteger(String key, Integer defaultValue) {
		Integer res = configuration.getInteger(key, defaultValue);
		Integer remappedRes = (Integer) getValueFromRemappedProperty(key, Integer.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Get a list of keys.
	 */
	public Iterator<?> getKeys() {
		return configuration.getKeys();
	}

	/**
	 * Get a list of keys that are contained under the given prefix.
	 * 
	 * @param prefix
	 *            the prefix to start from
	 */
	public Iterator<?> getKeys(String prefix) {
		return configuration.getKeys(prefix);
	}

	/**
	 * Returns a float value for the key. If the key maps to a single Float object, this value is returned. If it maps
	 * to multiple values, the first one is selected.
	 * 
	 * @param key
	 */
	public Float getFloat(String key) {
		return getFloat(key, null);
	}

	/**
	 * Returns a float value for the key. If the key maps to a single Float object, this value is returned. If it maps
	 * to multiple values, the first one is selected.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public Float getFloat(String key, Float defaultValue) {
		Float res = configuration.getFloat(key, defaultValue);
		Float remappedRes = (Float) getValueFromRemappedProperty(key, Float.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns the list of objects this configuration contains associated with the given key.
	 * 
	 * @param key
	 *            key whose associated list of values is to be returned
	 * @return the list of values associated with the specified key, or <code>null</code> if the key cannot be resolved
	 */
	public List<?> getList(String key) {
		return getList(key, null);
	}

	/**
	 * Returns the list of objects this configuration contains associated with the given key. A non-empty list found
	 * through the remapped property takes priority.
	 * 
	 * @param key
	 *            key whose associated list of values is to be returned
	 * @param defaultValue
	 *            the default value
	 * @return the list of values associated with the specified key,
	 *         <br/>
	 *         {@code defaultValue} if the key cannot be resolved.
	 */
	public List<?> getList(String key, List<?> defaultValue) {
		List<?> res = configuration.getList(key, defaultValue);
		List<?> remappedRes = (List<?>) getValueFromRemappedProperty(key, List.class, defaultValue);
		// An empty remapped list does not override the direct value. Only a non-empty one takes
		// priority.
		if (remappedRes != null && !remappedRes.isEmpty()) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns a long value for the key. If the key maps to a single Long object, this value is returned. If it maps to
	 * multiple values, the first one is selected.
	 * 
	 * @param key
	 */
	public Long getLong(String key) {
		return getLong(key, null);
	}

	/**
	 * Returns a long value for the key. If the key maps to a single Long object, this value is returned. If it maps to
	 * multiple values, the first one is selected.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public Long getLong(String key, Long defaultValue) {
		Long res = configuration.getLong(key, defaultValue);
		Long remappedRes = (Long) getValueFromRemappedProperty(key, Long.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns a property for the given key as a String.
	 * 
	 * @param key
	 *            the key of the desired property
	 * 
	 * @return the value of this key, or <code>null</code> if it cannot be resolved
	 */
	@Deprecated
	public String getProperty(String key) {
		return getProperty(key, null);
	}

	/**
	 * Returns a property for the given key as a String. If the key cannot be resolved, the <code>defaultValue</code>
	 * is returned.
	 * 
	 * @param key
	 *            the key of the desired property
	 * @param defaultValue
	 *            the default value
	 * 
	 * @return the value of this key, or <code>defaultValue</code> if it cannot be resolved
	 */
	@Deprecated
	public String getProperty(String key, String defaultValue) {
		String res = configuration.getString(key, defaultValue);
		String remappedRes = (String) getValueFromRemappedProperty(key, String.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}
	
	/**
	 * Return the Object of this property, as is.
	 * 
	 * @param key
	 *            the key of the desired property
	 * 
	 * @return the value of this key, or <code>null</code> if it cannot be resolved
	 * 
	 */
	public Object getObject(String key) {
		// Returns the raw stored object, whatever its type, with the same remap priority as the
		// typed getters.
		Object res = configuration.getProperty(key);
		Object remappedRes = getValueFromRemappedProperty(key, Object.class);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns a short value for the key. If the key maps to a single Short object, this value is returned. If it maps to
	 * multiple values, the first one is selected.
	 * 
	 * @param key
	 */
	public Short getShort(String key) {
		return getShort(key, null);
	}

	/**
	 * Returns a short value for the key. If the key maps to a single Short object, this value is returned. If it maps to
	 * multiple values, the first one is selected.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public Short getShort(String key, Short defaultValue) {
		Short res = configuration.getShort(key, defaultValue);
		Short remappedRes = (Short) getValueFromRemappedProperty(key, Short.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns a String value for the key. If the key maps to a single String object, this object is returned. If it maps
	 * to multiple values, the first one is selected.
	 * 
	 * @param key
	 */
	public String getString(String key) {
		return getString(key, null);
	}

	/**
	 * Returns a String value for the key. If the key maps to a single String object, this object is returned. If it maps
	 * to multiple values, the first one is selected. If no matching value is found, the default value will be returned.
	 * 
	 * @param key
	 * @param defaultValue
	 */
	public String getString(String key, String defaultValue) {
		String res = configuration.getString(key, defaultValue);
		String remappedRes = (String) getValueFromRemappedProperty(key, String.class, defaultValue);
		if (remappedRes != null) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Returns a String array for the key. If the key maps to a single String object, this object is returned, which is
	 * split by the current list delimiter character. If the configuration maps to multiple values for this key, it
	 * returns the values as array.
	 * 
	 * @param key
	 */
	public String[] getStringArray(String key) {
		String[] res = configuration.getStringArray(key);
		String[] remappedRes = (String[]) getValueFromRemappedProperty(key, String[].class, null);
		// A zero-length remapped array leaves the direct value in place.
		if (remappedRes != null && remappedRes.length != 0) {
			res = remappedRes;
		}
		return res;
	}

	/**
	 * Sets the value of the key, and of its remapped property if any, in this configuration.
	 * 
	 * @param key
	 * @param value
	 */
	public void setProperty(String key, Object value) {
		// The value is written under both the key and its remapped name. Subsequent reads through
		// either name therefore agree.
		configuration.setProperty(key, value);
		String systemPropertyName = retrieveRemappedProperty(key);
		if (systemPropertyName != null && !systemPropertyName.isEmpty()) {
			configuration.setProperty(systemPropertyName, value);
		}
	}

	public Properties getProperties() {
		Properties properties = null;
		// Returns null, not an empty Properties, when no configuration was loaded. Keys or values
		// that are null are skipped.
		if (configuration != null) {
			properties = new Properties();
			@SuppressWarnings("unchecked")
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

	/** Retrieve properties of this configuration, eventually overloaded by system properties
	 * @return java Properties of this configuration having eventually overloaded values of system properties
	 */
	public Properties getPropertiesWithRemapped() {
		Properties properties = null;
		if (configuration != null) {
			properties = new Properties();
			@SuppressWarnings("unchecked")
			Iterator<String> iterator = configuration.getKeys();
			if (iterator != null) {
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (key != null) {
						Object value = configuration.getProperty(key);
						logger.debug("remap " + key + " from " + value.toString());
						if (value != null) {
							// The getter is chosen by the runtime type of the stored value. Values
							// read from a properties file are usually Strings, so most keys go
							// through getString.
							if( value instanceof BigDecimal) {
								value = getBigDecimal(key);
							} else if( value instanceof BigInteger) {
								value = getBigInteger(key);
							} else if( value instanceof Boolean) {
								value = getBoolean(key);
							} else if( value instanceof Byte) {
								value = getByte(key);
							} else if( value instanceof Double) {
								value = getDouble(key);
							} else if( value instanceof Integer) {
								value = getInteger(key);
							} else if( value instanceof Float) {
								value = getFloat(key);
							} else if( value instanceof Long) {
								value = getLong(key);
							} else if( value instanceof Short) {
								value = getShort(key);
							} else if( value instanceof String) {
								value = getString(key);
							} else  {
								value = getObject(key);
							}
							logger.debug("remap " + key + " to " + value.toString());
							properties.put(key, value);
						}
					}
				}
			}
		}
		return properties;
	}

	/** Return a string representation of this configuration
	 * @return a string representation of this configuration
	 */
	@Override
	public String toString() {
		String res = "";
		if (configuration != null) {
			@SuppressWarnings("unchecked")
			Iterator<String> iterator = configuration.getKeys();
			if (iterator != null) {
				while (iterator.hasNext()) {
					String key = iterator.next();
					Object value = configuration.getProperty(key);
					// Entries are separated by "\n\r", so each entry in the output ends with those
					// two characters.
					res = res + key + "=" + value + "\n\r";
				}
			}
		}
		return res;
	}

	/** Return a string representation of this configuration having eventually overloaded values of system properties
	 * @return a string representation of this configuration having eventually overloaded values of system properties
	 */
	public String toStringWithRemapped() {
		String res = "";
		if (configuration != null) {
			@SuppressWarnings("unchecked")
			Iterator<String> iterator = configuration.getKeys();
			if (iterator != null) {
				while (iterator.hasNext()) {
					String key = iterator.next();
					if (key != null) {
						Object value = configuration.getProperty(key);
						if( value != null ) {
							// Uses the same type dispatch as getPropertiesWithRemapped. A key
							// whose value is null is still printed, as "key=null".
							if( value instanceof BigDecimal) {
								value = getBigDecimal(key);
							} else if( value instanceof BigInteger) {
								value = getBigInteger(key);
							} else if( value instanceof Boolean) {
								value = getBoolean(key);
							} else if( value instanceof Byte) {
								value = getByte(key);
							} else if( value instanceof Double) {
								value = getDouble(key);
							} else if( value instanceof Integer) {
								value = getInteger(key);
							} else if( value instanceof Float) {
								value = getFloat(key);
							} else if( value instanceof Long) {
								value = getLong(key);
							} else if( value instanceof Short) {
								value = getShort(key);
							} else if( value instanceof String) {
								value = getString(key);
							} else  {
								// Case Object -> use as it is
								value = getObject(key);
							}
						}
						res = res + key + "=" + value + "\n\r";
					}
				}
			}
		}
		return res;

	}

}
