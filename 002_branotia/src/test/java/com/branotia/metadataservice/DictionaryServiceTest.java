/*
 * Exercises the dictionary service against PostgreSQL: keys, languages and per-language values are
 * inserted and translated, seeded from stored metadata for the current locale, filled into message
 * templates, and updated or deleted. Each test runs in a transaction that Spring rolls back
 * afterwards, so inserted rows never persist between tests. The locale set through
 * LocaleContextHolder is bound to the thread and is reset after each test. selectValueByKeyAndLang
 * prefers a custom label and falls back to the key, while the lookups by language string read the
 * standard values and give null when nothing matches.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.GwmDictionaryKeys;
import com.branotia.transfer.model.metadataservice.GwmDictionaryLang;
import com.branotia.transfer.model.metadataservice.GwmDictionaryValues;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.service.GwDictionaryService;

import java.util.Locale;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * The dictionary (GwmDictionaryServiceImpl, bean dictionaryService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class DictionaryServiceTest {

	@Autowired
	private GwDictionaryService dictionaryService;
	@Autowired
	private GwRegistry gwRegistry;
	@Autowired
	private ClassService classService;
	@Autowired
	private ActionService actionService;
	@Autowired
	private GroupService groupService;
	@Autowired
	private ProjectService projectService;
	/**
	 * Gives raw JDBC access so one test can write a row straight into the custom labels table.
	 */
	@Autowired
	private DataSource dataSource;

	/**
	 * The seeding tests set the thread's locale; resetting it keeps later tests on this thread
	 * from translating for that locale.
	 */
	@AfterEach
	void resetLocale() {
		LocaleContextHolder.resetLocaleContext();
	}

	@Test
	void translatesAKeyForALocaleWithTheKeyAsFallback() {
		dictionaryService.insertKeys("m26-road");
		dictionaryService.insertLang("m26");
		dictionaryService.insertValues("m26-road", "m26", "Strada");

		// The spaces around the key are ignored in the lookup, and an unknown language gives back
		// the key itself rather than null.
		assertEquals("Strada", dictionaryService.selectValueByKeyAndLang(" m26-road ", new Locale("m26")));
		assertEquals("m26-road", dictionaryService.selectValueByKeyAndLang("m26-road", new Locale("m26x")));
		assertTrue(dictionaryService.selectAllLocales().contains(new Locale("m26")));
		// The same service is reachable through the registry under the bean name
		// dictionaryService.
		assertSame(dictionaryService, gwRegistry.getService("dictionaryService"));
	}

	@Test
	void seedsTheCurrentLocaleFromTheMetadata() throws Exception {
		// Class and action labels and the group description are the metadata that seeding reads;
		// the class label keeps its leading and trailing spaces on purpose.
		Class gwClass = new Class("m26Class");
		gwClass.setLabel(" m26 class label ");
		classService.insert(gwClass);
		Action action = new Action("m26Action");
		action.setFkClass(gwClass.getGwid());
		action.setLabel("m26 action label");
		actionService.insert(action);
		Group group = new Group("m26-group");
		group.setDescription(" m26 group description ");
		groupService.insert(group);
		LocaleContextHolder.setLocale(new Locale("m26"));

		// Seeding for the current locale adds the language plus a key and a value for each label
		// and description found.
		dictionaryService.initDefaultLangKeyAndValue();

		assertTrue(dictionaryService.selectAllLang().contains("m26"));
		// The class label key is stored trimmed while its value keeps the spaces; the group is
		// keyed by its name, with the trimmed description as value.
		assertEquals(" m26 class label ", dictionaryService.selectValueByKeyAndLangString("m26 class label", "m26"));
		assertEquals("m26 action label", dictionaryService.selectValueByKeyAndLangString("m26 action label", "m26"));
		assertEquals("m26 group description", dictionaryService.selectValueByKeyAndLangString("m26-group", "m26"));
		// buildGroupKey includes the seeded group name as a key.
		assertTrue(dictionaryService.buildGroupKey().containsKey("m26-group"));
	}

	@Test
	void seedingKeepsExistingValuesAndFillsMissingOnes() throws Exception {
		Class kept = new Class("m26Kept");
		kept.setLabel("m26 kept");
		classService.insert(kept);
		Class filled = new Class("m26Filled");
		filled.setLabel("m26 filled");
		classService.insert(filled);
		// One key already has a translation and one has none; a group without description is added
		// as well, and seeding must run through it without failing.
		dictionaryService.insertLang("m26");
		dictionaryService.insertKeys("m26 kept");
		dictionaryService.insertValues("m26 kept", "m26", "translated");
		dictionaryService.insertKeys("m26 filled");
		groupService.insert(new Group("m26-no-description"));
		LocaleContextHolder.setLocale(new Locale("m26"));

		dictionaryService.initDefaultLangKeyAndValue();

		// Seeding keeps the existing translation and gives the untranslated key its own text as
		// value.
		assertEquals("translated", dictionaryService.selectValueByKeyAndLangString("m26 kept", "m26"));
		assertEquals("m26 filled", dictionaryService.selectValueByKeyAndLangString("m26 filled", "m26"));
	}

	@Test
	void seedingAgainKeepsAMenuLabelAsItsKey() throws Exception {
		Project project = new Project("m26-project");
		// The project XML holds a menu bar item whose label becomes a dictionary key when seeding.
		project.setXmlFile("<geomanager><menuBar><menuBarItem name=\"main\" label=\"m26.menu\"/></menuBar></geomanager>");
		projectService.insert(project);
		LocaleContextHolder.setLocale(new Locale("m26"));
		dictionaryService.initDefaultLangKeyAndValue();
		// After the value is changed, a second seeding still keys the entry by the label and adds
		// no key for the translated text.
		dictionaryService.updateValues("m26.menu", "m26", "Menu");

		dictionaryService.initDefaultLangKeyAndValue();

		assertTrue(dictionaryService.selectAllKey().contains("m26.menu"));
		assertFalse(dictionaryService.selectAllKey().contains("Menu"));
	}

	@Test
	void prefersCustomLabelsAndHandlesNulls() {
		dictionaryService.insertKeys("m26-key");
		dictionaryService.insertValues("m26-key", "m26", "standard");
		// Written with plain JDBC because no service method for the custom labels table is called
		// here.
		new JdbcTemplate(dataSource).update("INSERT INTO GWM_DICTIONARY_CUSTOM_LABELS (DIC_KEY, DIC_LANG, DIC_VALUE) VALUES (?, ?, ?)", "m26-key", "m26", "custom");

		// Only selectValueByKeyAndLang picks the custom label; the lookup by language string and
		// the values-object lookup both return the standard row.
		assertEquals("custom", dictionaryService.selectValueByKeyAndLang("m26-key", new Locale("m26")));
		assertEquals("standard", dictionaryService.selectValueByKeyAndLangString("m26-key", "m26"));
		assertEquals("standard", dictionaryService.selectGwmDictionaryValuesByKeyAndLang("m26-key", new Locale("m26")).getValue());
		// For null and unknown input, an unknown language gives null, a null locale gives back the
		// key, and a null key gives null in both lookups.
		assertNull(dictionaryService.selectValueByKeyAndLangString("m26-key", "m26x"));
		assertEquals("m26-key", dictionaryService.selectValueByKeyAndLang("m26-key", null));
		assertNull(dictionaryService.selectValueByKeyAndLang(null, new Locale("m26")));
		assertNull(dictionaryService.selectValuesByKey(null));
	}

	@Test
	void groovyHelpersTranslateAndFillPlaceholders() throws Exception {
		dictionaryService.insertKeys("m26-greeting");
		dictionaryService.insertValues("m26-greeting", "m26", "Ciao ${name}");

		// The plain translation leaves the ${name} placeholder as stored; the map variant fills it
		// from the map and throws when the map has no entry for name.
		assertEquals("Ciao ${name}", dictionaryService.groovyMessagesTranslate("m26-greeting", new Locale("m26")));
		assertEquals("Ciao Anna", dictionaryService.groovyMessagesTranslateWithHM("m26-greeting", Map.of("name", "Anna"), new Locale("m26")));
		assertThrows(Exception.class, () -> dictionaryService.groovyMessagesTranslateWithHM("m26-greeting", Map.of(), new Locale("m26")));
	}

	@Test
	void updatesAndDeletesKeysLanguagesAndValues() {
		dictionaryService.insertDefaultKey("m26-old");
		dictionaryService.insertDefaultLang("m26");
		dictionaryService.insertDefaultKeyAndValue("m26-old", "m26", "old text");

		// Renaming the key updates one row and selectKey trims the spaces, but the value rows
		// still answer to m26-old, as the updateValues and deleteValues calls below show.
		assertEquals(1, dictionaryService.updateKeys(new GwmDictionaryKeys("m26-new"), "m26-old"));
		assertEquals("m26-new", dictionaryService.selectKey(" m26-new "));
		assertEquals(1, dictionaryService.updateValues("m26-old", "m26", "new text"));
		assertEquals("new text", dictionaryService.selectValuesByLang("m26").get(0).getValue());
		// A second row with the same text under another key shows that deleteValues removes only
		// the row matching key, language and text together.
		dictionaryService.insertDefaultKeyAndValue("m26-other", "m26", "new text");
		assertEquals(1, dictionaryService.deleteValues(new GwmDictionaryValues("m26-old", "m26", "new text")));
		assertTrue(dictionaryService.selectValuesByKey("m26-old").isEmpty());
		assertEquals(1, dictionaryService.selectValuesByKey("m26-other").size());
		assertEquals(1, dictionaryService.deleteKeys(new GwmDictionaryKeys("m26-new")));
		// The language is renamed, then deleted under its new name, after which selectLang finds
		// nothing.
		assertEquals(1, dictionaryService.updateLang(new GwmDictionaryLang("m27"), "m26"));
		assertEquals(1, dictionaryService.deleteLang(new GwmDictionaryLang("m27")));
		assertNull(dictionaryService.selectLang("m27"));
	}

	@Test
	void reportsAnExistingLanguageAsNoRowInserted() {
		// The first insert adds the language; the second for the same language reports zero rows
		// instead of throwing.
		dictionaryService.insertLang("m26");
		// the last statement: on PostgreSQL the failed insert aborts the test's transaction
		assertEquals(0, dictionaryService.insertLang("m26"));
	}
}
