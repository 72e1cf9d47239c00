/*
 * Checks how GwPropertyPlaceholderConfigurer resolves placeholders, first through a real
 * application context, then through resolvePlaceholder under each of Spring's three
 * system-properties modes. In the context, string beans get their constructor argument from the
 * file, or, for a remapped key, from the system property it maps to.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.ClassPathResource;

/**
 * Uses the test remapConfiguration.properties (gwTest.remapped=GW_TEST_REMAP_TARGET).
 */
public class GwPropertyPlaceholderConfigurerTest {

	/**
	 * Removes the system properties the tests set, since they are JVM-wide.
	 */
	@AfterEach
	void clearSystemProperties() {
		System.clearProperty("GW_TEST_REMAP_TARGET");
		System.clearProperty("gwTest.plain");
		System.clearProperty("gwTest.systemOnly");
	}

	@Test
	void resolvesPlaceholdersFromTheFileAndRemappedOnesFromTheSystem() {
		System.setProperty("GW_TEST_REMAP_TARGET", "fromRemap");
		GwPropertyPlaceholderConfigurer configurer = new GwPropertyPlaceholderConfigurer();
		configurer.setLocation(new ClassPathResource("gwTestConfiguration.properties"));
		try (GenericApplicationContext context = new GenericApplicationContext()) {
			// Added as a bean factory post-processor, the configurer replaces the placeholders in
			// the bean definitions when refresh runs.
			context.addBeanFactoryPostProcessor(configurer);
			context.registerBeanDefinition("plain", stringBean("${gwTest.plain}"));
			context.registerBeanDefinition("remapped", stringBean("${gwTest.remapped}"));
			context.refresh();

			assertEquals("plainFromFile", context.getBean("plain"));
			assertEquals("fromRemap", context.getBean("remapped"));
		}
	}

	@Test
	void systemPropertiesModeDecidesBetweenFileAndSystem() {
		System.setProperty("gwTest.plain", "fromSystem");
		System.setProperty("gwTest.systemOnly", "fromSystem");
		System.setProperty("GW_TEST_REMAP_TARGET", "fromRemap");
		Properties file = new Properties();
		file.setProperty("gwTest.plain", "fromFile");
		file.setProperty("gwTest.remapped", "fromFile");
		GwPropertyPlaceholderConfigurer configurer = new GwPropertyPlaceholderConfigurer();

		int fallback = PropertyPlaceholderConfigurer.SYSTEM_PROPERTIES_MODE_FALLBACK;
		// In fallback mode the file wins and the system is asked only for keys the file lacks;
		// override mode puts the system first.
		assertEquals("fromFile", configurer.resolvePlaceholder("gwTest.plain", file, fallback));
		assertEquals("fromSystem", configurer.resolvePlaceholder("gwTest.systemOnly", file, fallback));

		int override = PropertyPlaceholderConfigurer.SYSTEM_PROPERTIES_MODE_OVERRIDE;
		assertEquals("fromSystem", configurer.resolvePlaceholder("gwTest.plain", file, override));

		int never = PropertyPlaceholderConfigurer.SYSTEM_PROPERTIES_MODE_NEVER;
		// In never mode the remapped key reads the file even though its target is set, and once
		// the target is cleared, fallback mode gives the file value too.
		assertEquals("fromFile", configurer.resolvePlaceholder("gwTest.remapped", file, never));
		System.clearProperty("GW_TEST_REMAP_TARGET");
		assertEquals("fromFile", configurer.resolvePlaceholder("gwTest.remapped", file, fallback));
	}

	/**
	 * A String bean whose single constructor argument is the given text, so after resolution the
	 * bean equals the resolved value.
	 */
	private static RootBeanDefinition stringBean(String value) {
		RootBeanDefinition bean = new RootBeanDefinition(String.class);
		bean.getConstructorArgumentValues().addGenericArgumentValue(value);
		return bean;
	}

}
