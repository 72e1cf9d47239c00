package com.branotia.metadataservice;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Theme;

import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * The README's example: loads the library's container on a PostgreSQL database that holds the
 * metadata schema, creates a theme with a class and lists the theme's classes.
 * Arguments: JDBC URL, user, password.
 */
public class MetadataExample {

	public static void main(String[] args) {
		try (GenericXmlApplicationContext context = new GenericXmlApplicationContext()) {
			// The profile must be active before the XML is loaded, so that the postgres-specific
			// beans are chosen.
			context.getEnvironment().setActiveProfiles("postgres");
			// The container expects a bean named dataSource, so it is registered before refresh.
			// Fewer than three arguments throws ArrayIndexOutOfBoundsException here.
			context.getBeanFactory().registerSingleton("dataSource", new DriverManagerDataSource(args[0], args[1], args[2]));
			context.load("classpath:gwMetadataContext.xml");
			context.refresh();

			ThemeService themeService = context.getBean(ThemeService.class);
			ClassService classService = context.getBean(ClassService.class);

			Theme theme = new Theme();
			// The time suffix keeps the theme name unique across runs on the same database.
			theme.setName("example theme " + System.currentTimeMillis());
			themeService.insert(theme);
			Class roads = new Class("roads");
			roads.setFkTheme(theme.getGwid());
			roads.setLabel("Roads");
			classService.insert(roads);

			for (Class gwClass : themeService.getClassesList(theme)) {
				System.out.println("theme '" + theme.getName() + "' has class " + gwClass.getClassName() + " (gwid " + gwClass.getGwid() + ")");
			}
		}
	}
}
