/*
 * Checks the lookup order of the ConfigurationProperties singleton, which answers from a
 * properties file, the process environment and JVM system properties, and resolves remapped keys
 * through their target name. A system property wins over the environment, and a key remapped to a
 * target follows the target's system property. Each test starts from a freshly reloaded instance
 * of the same file and clears the system properties it set, so tests don't leak into one another.
 * A licence's global properties can be added as one more source.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.objects.License;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Reads gwTestConfiguration.properties, remapped through the test remapConfiguration.properties
 * (gwTest.remapped=GW_TEST_REMAP_TARGET).
 */
public class ConfigurationPropertiesTest {

	/**
	 * Reloading before every test gives each one a new instance built from the test file, so
	 * additions such as the licence sources in the last test do not carry over.
	 */
	@BeforeEach
	void loadTestFile() {
		ConfigurationProperties.reload("gwTestConfiguration.properties");
	}

	/**
	 * System properties are JVM-wide and outlive the test, so each one set below is removed here;
	 * clearing a key that was never set does nothing.
	 */
	@AfterEach
	void clearSystemProperties() {
		System.clearProperty("gwTest.overridden");
		System.clearProperty("GW_TEST_REMAP_TARGET");
		System.clearProperty("PATH");
	}

	/**
	 * Resets the file path and reloads, so later test classes in the same JVM no longer get an
	 * instance built from the test file.
	 */
	@AfterAll
	static void restoreDefaultFile() {
		ConfigurationProperties.setConfigurationFilePath(null);
		ConfigurationProperties.reload();
	}

	@Test
	void readsTheFileUnderSystemPropertiesAndRemapsKeys() {
		ConfigurationProperties configuration = ConfigurationProperties.getInstance();
		assertEquals("plainFromFile", configuration.getString("gwTest.plain"));
		assertTrue(configuration.getBoolean("gwTest.flag"));
		// With no system property for the remap target, gwTest.remapped answers from its own entry
		// in the file, and the default argument is ignored because a value exists.
		assertEquals("directFromFile", configuration.getString("gwTest.remapped"));
		assertEquals("directFromFile", configuration.getString("gwTest.remapped", "fallback"));

		System.setProperty("gwTest.overridden", "fromSystem");
		// Setting the remap target, not the original key, changes what gwTest.remapped returns,
		// and the remapped view of the properties shows the same value.
		System.setProperty("GW_TEST_REMAP_TARGET", "fromRemap");
		assertEquals("fromSystem", configuration.getString("gwTest.overridden"));
		assertEquals("fromRemap", configuration.getString("gwTest.remapped"));
		assertEquals("fromRemap", configuration.getPropertiesWithRemapped().get("gwTest.remapped"));
	}

	@Test
	void environmentWinsOverTheFileAndSystemPropertiesOverTheEnvironment() {
		ConfigurationProperties configuration = ConfigurationProperties.getInstance();
		// PATH comes from the environment while no system property of that name exists; once one
		// is set, it takes precedence.
		assertEquals(System.getenv("PATH"), configuration.getString("PATH"));
		System.setProperty("PATH", "fromSystem");
		assertEquals("fromSystem", configuration.getString("PATH"));
	}

	@Test
	void reloadBuildsANewInstanceFromTheGivenFile() {
		ConfigurationProperties before = ConfigurationProperties.getInstance();
		ConfigurationProperties.reload("gwTestConfigurationReloaded.properties");
		assertEquals("plainReloaded", ConfigurationProperties.getInstance().getString("gwTest.plain"));
		assertNull(ConfigurationProperties.getInstance().getString("gwTest.overridden"));
		// The instance taken before the reload still answers from the first file, so reload
		// replaces the singleton rather than changing it in place.
		assertEquals("plainFromFile", before.getString("gwTest.plain"));

		// A file that cannot be found leaves no file values but does not fail, and environment
		// lookups still work.
		ConfigurationProperties.reload("gwTestMissing.properties");
		assertNull(ConfigurationProperties.getInstance().getString("gwTest.plain"));
		assertEquals(System.getenv("PATH"), ConfigurationProperties.getInstance().getString("PATH"));
	}

	@Test
	void licenceGlobalPropertiesAreOneMoreSource() {
		License licence = new License();
		licence.setGlobalProperties(new HashMap<>(Map.of("gwTest.licensed", "yes")));
		ConfigurationProperties configuration = ConfigurationProperties.getInstance();
		// Two licence sources are added, one of them empty; the key from the first is found
		// through both getString and getProperties, and the empty one neither fails nor hides it.
		configuration.addConfiguration(new GwLicenseGlobalPropertiesConfiguration(licence));
		configuration.addConfiguration(new GwLicenseGlobalPropertiesConfiguration(new License()));

		assertEquals("yes", configuration.getString("gwTest.licensed"));
		assertEquals("yes", configuration.getProperties().get("gwTest.licensed"));
	}

}
