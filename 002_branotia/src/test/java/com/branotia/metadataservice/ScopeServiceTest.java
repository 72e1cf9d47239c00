/*
 * Exercises scope definitions, their values and the scope-class rows that tie a definition to a
 * column of a metadata class. One test turns a session project's chosen definition-value pairs
 * into a map of active scopes with translated descriptions. The other tests cover binding classes
 * with a classification flag, looking up values inside a definition, and updating, translating and
 * deleting definitions. Descriptions serve as dictionary keys that are looked up for the m28
 * locale, and the Spring test transaction rolls back every row after each test.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.ScopeClass;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;
import com.branotia.transfer.objects.session.SessionProject;
import com.branotia.transfer.objects.session.SessionScopeDefinitionValue;
import com.branotia.transfer.service.GwDictionaryService;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Scope definitions, values and scope-class rows (ScopeDefinitionService, ScopeValueService,
 * ScopeClassService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class ScopeServiceTest {

	/**
	 * A language code used only as the dictionary language for the translated descriptions below.
	 */
	private static final Locale LOCALE = new Locale("m28");

	@Autowired
	private ScopeDefinitionService scopeDefinitionService;
	@Autowired
	private ScopeValueService scopeValueService;
	@Autowired
	private ScopeClassService scopeClassService;
	@Autowired
	private ClassService classService;
	@Autowired
	private GwDictionaryService dictionaryService;

	/**
	 * Stores a definition at order 1. The description may be null, as it is where no translation
	 * is needed.
	 */
	private ScopeDefinition newDefinition(String name, String description) {
		ScopeDefinition definition = new ScopeDefinition(name);
		definition.setDescription(description);
		definition.setScopeDefOrder(1);
		scopeDefinitionService.insert(definition);
		return definition;
	}

	/**
	 * Stores a value under the definition, with a description made of its name plus "
	 * description", which the active-scope map is expected to return.
	 */
	private ScopeValue newValue(ScopeDefinition definition, String name, String value) {
		ScopeValue scopeValue = new ScopeValue();
		scopeValue.setFkScopeDefinition(definition.getGwid());
		scopeValue.setName(name);
		scopeValue.setValue(value);
		scopeValue.setDescription(name + " description");
		scopeValueService.insert(scopeValue);
		return scopeValue;
	}

	private Class newClass(String name) {
		Class gwClass = new Class(name);
		classService.insert(gwClass);
		return gwClass;
	}

	@Test
	void computesTheActiveScopesOfASessionProject() {
		ScopeDefinition area = newDefinition("m28-area", "m28 area");
		ScopeValue north = newValue(area, "m28-north", "N");
		dictionaryService.insertValues("m28 area", "m28", "Zona");
		// The pair list holds one valid pair and a null; the null adds nothing to the map.
		SessionProject sessionProject = new SessionProject("m28-group",
				Arrays.asList(new SessionScopeDefinitionValue(area.getGwid(), north.getGwid()), null));

		Map<String, Object> active = scopeDefinitionService.computeGwActiveScopesMap(sessionProject, LOCALE);

		// The map is keyed by definition name. Each entry gives the translated definition
		// description, here "Zona" for "m28 area", and the chosen value's name, description and
		// value.
		assertEquals(Map.of("m28-area", Map.of("scopeDefinitionDescription", "Zona", "scopeName", "m28-north",
				"scopeDescription", "m28-north description", "scopeValue", "N")), active);
	}

	@Test
	void bindsClassesToADefinitionAndFindsTheClassificationScope() {
		ScopeDefinition area = newDefinition("m28-bound", "m28 bound");
		ScopeDefinition kind = newDefinition("m28-kind", "m28 kind");
		Class gwClass = newClass("m28Class");
		// The arguments after the class are the column name, column type 4 and the classification
		// flag; only kind is flagged 1.
		assertEquals(1, scopeDefinitionService.addScopeClass(area, gwClass, "AREA_ID", 4, 0));
		assertEquals(1, scopeDefinitionService.addScopeClass(kind, gwClass, "KIND_ID", 4, 1));

		List<ScopeClass> classes = scopeDefinitionService.getScopeClassesList(area);
		assertEquals(1, classes.size());
		// The column name given as AREA_ID is read back in lower case.
		assertEquals("area_id", classes.get(0).getColumnName());
		assertEquals(4, scopeClassService.select(new ScopeClass(area.getGwid(), gwClass.getGwid())).getColumnType());
		// A probe with no definition and only the class gwid finds the single definition flagged
		// as classification for that class.
		ScopeClass classification = scopeClassService.selectClassificationScope(new ScopeClass(null, gwClass.getGwid()));
		assertEquals(kind.getGwid(), classification.getFkScope());
		assertEquals(1, classification.getIsClassificationScope());

		// Once the flagged link is removed, no classification scope is found; deleteAll then
		// clears the remaining scope-class rows.
		assertEquals(1, scopeDefinitionService.removeScopeClass(kind, gwClass));
		assertNull(scopeClassService.selectClassificationScope(new ScopeClass(null, gwClass.getGwid())));
		scopeClassService.deleteAll();
		assertTrue(scopeDefinitionService.getScopeClassesList(area).isEmpty());
	}

	@Test
	void reportsTwoClassificationScopesOfAClassAsNone() {
		Class gwClass = newClass("m28Twice");
		scopeDefinitionService.addScopeClass(newDefinition("m28-one", null), gwClass, "ONE", 4, 1);
		scopeDefinitionService.addScopeClass(newDefinition("m28-two", null), gwClass, "TWO", 4, 1);

		// Two classification-flagged definitions on one class give null, the same result as none.
		assertNull(scopeClassService.selectClassificationScope(new ScopeClass(null, gwClass.getGwid())));
	}

	@Test
	void findsValuesByNameAndValueInsideTheirDefinition() {
		ScopeDefinition area = newDefinition("m28-zone", "m28 zone");
		ScopeDefinition other = newDefinition("m28-other", "m28 other");
		ScopeValue south = newValue(area, "m28-south", "S");
		newValue(area, "m28-east", "E");
		newValue(other, "m28-south", "S2");

		// The name m28-south exists under two definitions, so the global lookup finds 2, while the
		// lookups scoped to area find only area's own value.
		assertEquals(2, scopeValueService.selectByName("m28-south").size());
		assertEquals(south.getGwid(), scopeValueService.selectByNameInsideScopeDefinition("m28-south", area).getGwid());
		assertEquals(south.getGwid(), scopeValueService.selectByValueInsideScopeDefinition("S", area).getGwid());
		// The values come back as east then south, not in insertion order.
		assertEquals(List.of("m28-east", "m28-south"),
				scopeValueService.selectAllByScopeDefinition(area).stream().map(ScopeValue::getName).toList());
		assertEquals(2, scopeDefinitionService.getScopeValuesList(area).size());

		// The value is changed to S9 and read back by gwid before the row is deleted.
		south.setValue("S9");
		assertEquals(1, scopeValueService.update(south));
		assertEquals("S9", scopeValueService.selectByGwid(new ScopeValue(south.getGwid())).getValue());
		assertEquals(1, scopeValueService.delete(south));
		assertNull(scopeValueService.selectByNameInsideScopeDefinition("m28-south", area));
	}

	@Test
	void updatesTranslatesAndDeletesDefinitions() {
		ScopeDefinition area = newDefinition("m28-district", "m28 district");
		dictionaryService.insertValues("m28 district", "m28", "Quartiere");

		area.setBoundTable("districts");
		assertEquals(1, scopeDefinitionService.update(area));
		assertEquals("districts", scopeDefinitionService.selectByName(new ScopeDefinition("m28-district")).getBoundTable());
		// With LOCALE, the description becomes the dictionary value "Quartiere", both in the
		// lookup by name and in selectAll.
		assertEquals("Quartiere", scopeDefinitionService.selectByName(new ScopeDefinition("m28-district"), LOCALE).getDescription());
		assertTrue(scopeDefinitionService.selectAll(LOCALE).stream().anyMatch(d -> "Quartiere".equals(d.getDescription())));
		// A null locale returns the stored description key untranslated.
		assertEquals("m28 district", scopeDefinitionService.selectByGwid(new ScopeDefinition(area.getGwid()), null).getDescription());

		assertEquals(1, scopeDefinitionService.delete(area));
		// After delete, the gwid lookup returns null.
		assertNull(scopeDefinitionService.selectByGwid(new ScopeDefinition(area.getGwid()), LOCALE));
	}
}
