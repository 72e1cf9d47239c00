package com.branotia.metadataservice;

import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.reloading.FileChangedReloadingStrategy;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * Placeholder configurer that can look up system properties and environment variables under names
 * taken from remapConfiguration.properties.
 */
public class GwPropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer{

	private static final Logger logger = LogManager.getLogger(GwPropertyPlaceholderConfigurer.class);

	/**
	 * Whether system environment variables are searched too, after the system properties
	 */
	private boolean searchSystemEnvironment = true;

	/**
	 * Used to remap the target property of some file based configurations (regardless of the search in the
	 * systems parameters mode)
	 */
	protected Configuration remapConfiguration;

	public static final String REMAP_CONFIGURATION_FILENAME = "remapConfiguration.properties";


	public GwPropertyPlaceholderConfigurer(){
		// Passes the field's default true to the parent; later calls to the parent's setter do not
		// change this class's field.
		this.setSearchSystemEnvironment(searchSystemEnvironment);
		this.loadRemapConfiguration();
	}


	 /**
     * Resolve the given placeholder using the given properties, performing
     * a system properties check according to the given mode.
     * <p>Default implementation delegates to {@code resolvePlaceholder
     * (placeholder, props)} before/after the system properties check.
     * <p>Subclasses can override this for custom resolution strategies,
     * including customized points for the system properties check.
     * @param placeholder the placeholder to resolve
     * @param props the merged properties of this configurer
     * @param systemPropertiesMode the system properties mode,
     * according to the constants in this class
     * @return the resolved value, of null if none
     * @see #setSystemPropertiesMode
     * @see System#getProperty
     * @see #resolvePlaceholder(String, java.util.Properties)
     */
	@Override
	protected String resolvePlaceholder(String placeholder, Properties props, int systemPropertiesMode) {
		String propVal = null;
		// A remapped name forces a system lookup below even when the properties file already gave
		// a value, unless the mode is NEVER.
		String systemPropertyName = this.retrieveRemappedProperty(placeholder);
		if (systemPropertiesMode == SYSTEM_PROPERTIES_MODE_OVERRIDE) {
			// The lookup still uses the placeholder name; resolveSystemProperty applies the
			// remapping itself.
			propVal = resolveSystemProperty(placeholder);
		}

		//if not found in the systems' property mode, look in the properties file
		if (propVal == null) {
			propVal = resolvePlaceholder(placeholder, props);
		}

		//if not found in the properties files, look in the systems' properties or has been remapped
		if ((propVal == null && systemPropertiesMode == SYSTEM_PROPERTIES_MODE_FALLBACK)
				|| (systemPropertyName != null && !systemPropertyName.isEmpty() && systemPropertiesMode != SYSTEM_PROPERTIES_MODE_NEVER)) {
			// The current value is kept if the remapped name is not defined in the
			// system sources.
			String systemVal = resolveSystemProperty(placeholder);
			if (systemVal != null) {
				propVal = systemVal;
			}
		}
		return propVal;
	}

	/**
	 * Look into the system params/env under the remapped name, if the loaded remapping configuration
	 * has one for the key, otherwise under the key itself
	 *
	 * @param key
	 * @return
	 */
	protected String  resolveSystemProperty(String key) {
		try {
			String value = null;
			String systemPropertyName = this.retrieveRemappedProperty(key);

			// An empty remapped value counts as no remapping, so the key itself is used.
			if(systemPropertyName != null && !systemPropertyName.isEmpty()){ //I have to retrieve the value for a remapped property

				logger.debug("key '" + key + "' results remapped as '" + systemPropertyName + "'");
				logger.info("trying to resolve, from system properties, the key '" + key + "' remapped as '" + systemPropertyName + "'");
				// System properties come first, then the environment, only when
				// searchSystemEnvironment is true.
				value = System.getProperty(systemPropertyName);
				if(value == null && searchSystemEnvironment){
					logger.debug("No value found for that key..");
					logger.debug("trying to resolve, from system environment variables, the key '" + key + "' remapped as '" + systemPropertyName + "'");
					value = System.getenv(systemPropertyName);
					if(value == null){
						logger.debug("No value found for that key..");
					}
				}
			}else{
				logger.debug("trying to resolve, from system properties, the key '" + key + "'");
				value = System.getProperty(key);
				if(value == null && searchSystemEnvironment){
					logger.debug("No value found for that key..");
					logger.debug("trying to resolve, from system environment variables, the key '" + key + "'");
					value = System.getenv(key);
					if(value == null){
						logger.debug("No value found for that key..");
					}
				}
			}

			if(value != null) {
				logger.debug("Resolved value for key='" + key + "'");
			}

			return value;
		}
		catch (Throwable ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Could not access system property '" + key + "': " + ex);
			}
			return null;
		}
	}

	/**
	 * Try to load the remapping configuration if present
	 */
	protected void loadRemapConfiguration(){
		try {
			// The file is found on the classpath; when it is missing, no remapping happens and no
			// error is raised.
			URL url = this.getClass().getClassLoader().getResource(REMAP_CONFIGURATION_FILENAME);
			if(url != null){
				logger.info("loading " + REMAP_CONFIGURATION_FILENAME + " from: " + url);

				InputStream input = this.getClass().getClassLoader().getResourceAsStream(REMAP_CONFIGURATION_FILENAME);

				if (input != null) {
					PropertiesConfiguration pp = new PropertiesConfiguration();
					pp.load(input);
					// The configuration was loaded from a stream, so there is probably no file for
					// this strategy to watch for changes.
					pp.setReloadingStrategy(new FileChangedReloadingStrategy());

					remapConfiguration = pp;

					logger.info(REMAP_CONFIGURATION_FILENAME + " correctly loaded");
					logger.info(REMAP_CONFIGURATION_FILENAME + " content:");

					if(remapConfiguration != null){
						Iterator<String> iterator = remapConfiguration.getKeys();
						if(iterator != null){
							while(iterator.hasNext()){
								String key = iterator.next();
								Object value = remapConfiguration.getProperty(key);
								String line = key + "=" + value;

								logger.info(line);
								// Also prints to stdout, so the mapping shows up even before
								// logging is set up.
								System.out.println(line);
							}
						}
					}
				}
			}
		} catch (ConfigurationException e) {
			logger.error("Error loading " + REMAP_CONFIGURATION_FILENAME);
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * From the loaded (if present) remap configuration, retrieve the remapped property, if any on that key
	 * @param key
	 * @return
	 */
	protected String retrieveRemappedProperty(String key){
		String systemPropertyName = null;
		if(remapConfiguration != null){
			// Returns null for keys that are not in the remap file.
			systemPropertyName = remapConfiguration.getString(key);
		}
		return systemPropertyName;
	}
	
}
