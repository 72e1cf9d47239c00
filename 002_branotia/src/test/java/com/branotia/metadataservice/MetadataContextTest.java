/*
 * Starts the library's Spring context with the postgres profile and round-trips a theme with one
 * class through the services. It also checks that the registry returns the very ThemeService bean
 * under the name "gwm_themeService". The class has no @Transactional, so the test framework opens
 * no transaction to roll back, and the rows stay as far as the services commit them.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Theme;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * The library's container (gwMetadataContext.xml) with the postgres profile, on the test database;
 * other tests of this module extend it to share the one context.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
public class MetadataContextTest {

	/**
	 * Protected so that subclasses can use the injected services.
	 */
	@Autowired
	protected ThemeService themeService;
	@Autowired
	protected ClassService classService;
	@Autowired
	protected GwRegistry gwRegistry;

	@Test
	void startsAndRoundTripsAThemeWithAClass() {
		Theme theme = new Theme();
		theme.setName("context-theme");
		themeService.insert(theme);
		Class gwClass = new Class("contextClass");
		gwClass.setFkTheme(theme.getGwid());
		gwClass.setLabel("Context class");
		classService.insert(gwClass);

		// The theme is looked up again by name before its classes are listed, so the result comes
		// from the database rather than from the object just inserted.
		List<Class> classes = themeService.getClassesList(themeService.selectByName(theme));
		assertEquals(1, classes.size());
		assertEquals("contextClass", classes.get(0).getClassName());
		// The registry must return the same bean instance, not an equal copy.
		assertSame(themeService, gwRegistry.getService("gwm_themeService"));
	}
}
