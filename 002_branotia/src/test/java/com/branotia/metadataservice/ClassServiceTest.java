/*
 * Tests themes, classes and the objects attached to a class against the PostgreSQL test context.
 * newClass and newAttribute are package-level helpers that AttributeLayoutTest also uses. They
 * insert at once so later calls can rely on the gwid. The tests cover theme ordering,
 * case-insensitive and list lookups, listed and filtered attribute ordering with renumbering,
 * geometry lookup, action kinds, and one of each object attached to a class. Spring rolls back
 * every test's transaction.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.mapper.AttributeMapper;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.DetailLayout;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.GwmMnemonicCode;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Process;
import com.branotia.transfer.model.metadataservice.Relation;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.metadataservice.SceneLayer;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.Theme;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Themes and classes with what hangs off them (ThemeService, ClassService, AttributeService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class ClassServiceTest {

	@Autowired
	private ThemeService themeService;
	@Autowired
	private ClassService classService;
	@Autowired
	private AttributeMapper attributeMapper;
	@Autowired
	private ActionService actionService;
	@Autowired
	private LayerService layerService;
	@Autowired
	private SceneLayerService sceneLayerService;
	@Autowired
	private ReportService reportService;
	@Autowired
	private RelationService relationService;
	@Autowired
	private ProcessService processService;
	@Autowired
	private ScopeDefinitionService scopeDefinitionService;
	@Autowired
	private DigitalDocumentService digitalDocumentService;
	@Autowired
	private GwmMnemonicCodeService gwmMnemonicCodeService;
	@Autowired
	private DetailLayoutService detailLayoutService;
	@Autowired
	private AttributeGroupService attributeGroupService;
	@Autowired
	private AttributeEventHandlerService attributeEventHandlerService;

	/**
	 * fkTheme may be null for a class outside any theme. The label is derived from the name, the
	 * key column is always "id", and insert is relied on to fill the gwid.
	 */
	static Class newClass(ClassService classService, String className, Integer fkTheme) {
		Class gwClass = new Class(className);
		gwClass.setFkTheme(fkTheme);
		gwClass.setLabel(className + " label");
		gwClass.setKeyColumn("id");
		classService.insert(gwClass);
		return gwClass;
	}

	/**
	 * The column name is the lower-cased name, so "B" gets column "b". The Boolean and Integer
	 * arguments may be null and are stored as given.
	 */
	static Attribute newAttribute(AttributeMapper attributeMapper, Class gwClass, String name, Boolean listed, Integer listOrder, Boolean filtered, Integer filterOrder) {
		Attribute attribute = new Attribute(name.toLowerCase());
		attribute.setFkClass(gwClass.getGwid());
		attribute.setName(name);
		attribute.setLabel(name);
		attribute.setListed(listed);
		attribute.setListOrder(listOrder);
		attribute.setFiltered(filtered);
		attribute.setFilterOrder(filterOrder);
		attributeMapper.insert(attribute);
		return attribute;
	}

	private static List<String> names(List<Attribute> attributes) {
		return attributes.stream().map(Attribute::getName).collect(Collectors.toList());
	}

	@Test
	void keepsAThemeAndListsItsClassesInClassOrder() {
		Theme theme = new Theme();
		theme.setName("m14-theme");
		theme.setDescription("roads");
		assertEquals(1, themeService.insert(theme));
		// second is inserted first with order 2 and first afterwards with order 1, so the listing
		// below must follow classOrder, not insertion.
		Class second = newClass(classService, "m14Second", theme.getGwid());
		second.setClassOrder(2);
		classService.update(second);
		Class first = newClass(classService, "m14First", theme.getGwid());
		first.setClassOrder(1);
		classService.update(first);

		theme.setHidden(true);
		assertEquals(1, themeService.update(theme));
		Theme read = themeService.selectByGwid(new Theme(theme.getGwid()));
		assertEquals("roads", read.getDescription());
		assertTrue(read.getHidden());
		assertEquals(List.of("m14First", "m14Second"),
				themeService.getClassesList(read).stream().map(Class::getClassName).collect(Collectors.toList()));
		// The argument is a parenthesized list literal. Only m14-theme matches, so the test
		// expects size 1.
		assertEquals(1, themeService.selectOnlyInNameList("('m14-theme','none')").size());

		assertEquals(1, themeService.delete(theme));
		// Once the theme is deleted, the lookup by name gives null.
		assertNull(themeService.selectByName(theme));
	}

	@Test
	void findsClassesByNameIgnoringCaseAndByNameOrGwidLists() {
		// The apostrophe in the name checks that quoting in the name lookups is handled.
		Class quoted = newClass(classService, "m15O'Brien", null);
		Class other = newClass(classService, "m15Other", null);

		// The query name differs in case from the stored "m15O'Brien" yet finds it, so the match
		// ignores case.
		assertEquals(quoted.getGwid(), classService.selectByClassName(new Class("M15o'brien")).getGwid());
		assertEquals(List.of(quoted.getGwid()), classService.selectAllByNameInList(List.of("m15O'Brien"))
				.stream().map(Class::getGwid).collect(Collectors.toList()));
		assertEquals(2, classService.selectAllByGwidInList(List.of(quoted.getGwid(), other.getGwid())).size());
		// A bare condition with no WHERE keyword is passed.
		assertEquals(1, classService.selectAllByWhereClause("CLASS_NAME='m15Other'").size());

		other.setLabel("renamed");
		assertEquals(1, classService.update(other));
		assertEquals("renamed", classService.selectByGwid(new Class(other.getGwid())).getLabel());
		assertEquals(1, classService.delete(other));
		assertNull(classService.selectByGwid(new Class(other.getGwid())));
	}

	@Test
	void ordersListedAndFilteredAttributesAndRecomputesTheirOrder() {
		Class gwClass = newClass(classService, "m15Attrs", null);
		// b is listed (5 vs 9 below) but not filtered; a is listed with 5 and filtered with 7; c
		// is only filtered with 3.
		newAttribute(attributeMapper, gwClass, "b", true, 9, false, null);
		newAttribute(attributeMapper, gwClass, "a", true, 5, true, 7);
		newAttribute(attributeMapper, gwClass, "c", false, null, true, 3);

		// Listed attributes ordered by listOrder: a(5), b(9); c is not listed and is left out.
		assertEquals(List.of("a", "b"), names(classService.getAttributesListedOrdered(gwClass, null)));
		assertEquals(List.of("c"), names(classService.getAttributesNotListedOrdered(gwClass, "NAME")));
		// Filtered attributes ordered by filterOrder: c(3), a(7). The Italian-locale overload
		// below is expected to give the same order.
		assertEquals(List.of("c", "a"), names(classService.getAttributesFilteredOrdered(gwClass, null)));
		assertEquals(List.of("c", "a"), names(classService.getAttributesFilteredOrdered(gwClass, null, Locale.ITALIAN)));
		assertEquals(List.of("b"), names(classService.getAttributesNotFilteredOrdered(gwClass, "NAME")));
		// The result follows the order of the name list given, c then a.
		assertEquals(List.of("c", "a"), names(classService.getAttributesWithNameInList(gwClass, Arrays.asList("c", "a"))));

		// Renumbering keeps the relative order: listOrder becomes a=1, b=2, with c left null;
		// filterOrder becomes c=1, a=2, with b left null.
		assertTrue(classService.recomputeAndPersistListOrder(gwClass));
		assertTrue(classService.recomputeAndPersistFilterOrder(gwClass));
		List<Attribute> all = classService.getAttributesList(gwClass);
		assertEquals(List.of("a", "b", "c"), names(all));
		assertEquals(Arrays.asList(1, 2, null), all.stream().map(Attribute::getListOrder).collect(Collectors.toList()));
		assertEquals(Arrays.asList(2, null, 1), all.stream().map(Attribute::getFilterOrder).collect(Collectors.toList()));
		// Renumbering leaves the listed and filtered flags of a unchanged.
		assertTrue(all.get(0).getListed() && all.get(0).getFiltered());
	}

	@Test
	void findsGeometricAttributesByCtrlType() {
		Class gwClass = newClass(classService, "m15Geom", null);
		Attribute geometry = newAttribute(attributeMapper, gwClass, "geom", false, null, false, null);
		// The test relies on ctrl type 15 being picked up by getAttributesWithGeometricDataType,
		// while plain keeps its default and is not.
		geometry.setCtrlType(15);
		attributeMapper.update(geometry);
		newAttribute(attributeMapper, gwClass, "plain", false, null, false, null);

		assertEquals(List.of("geom"), names(classService.getAttributesWithGeometricDataType(gwClass)));
		// A null class gives null rather than an empty list.
		assertNull(classService.getAttributesWithGeometricDataType(null));
	}

	@Test
	void sortsActionsByKind() {
		Class gwClass = newClass(classService, "m15Actions", null);
		// Each typology gets one action named after it with code such as "run4()", so the
		// assertions below can tell which kind each lookup returns.
		for (int typology : new int[] { 0, 4, 12, 30 }) {
			Action action = new Action("action" + typology);
			action.setFkClass(gwClass.getGwid());
			action.setTypology(typology);
			action.setActionCode("run" + typology + "()");
			actionService.insert(action);
		}

		assertEquals(4, classService.getActionsList(gwClass).size());
		assertEquals("action0", classService.getDetailAction(gwClass, "action0").getName());
		List<Action> toolbar = classService.getDetailPutInToolbarActionsList(gwClass);
		assertEquals("action4", toolbar.get(0).getName());
		// The action code is read back through getActionCodeBase64 and compared with a fixed
		// literal.
		assertEquals("cnVuNCgp", toolbar.get(0).getActionCodeBase64());
		assertEquals("action12", classService.getDetailBeforeSaveAction(gwClass).getName());
		// None of the four typologies inserted is the before-create kind, so the lookup gives
		// null.
		assertNull(classService.getDetailBeforeCreateAction(gwClass));
		assertEquals("action30", classService.getNewRecordButtonReplacementActionList(gwClass).get(0).getName());
	}

	@Test
	void listsWhatHangsOffAClass() {
		Class gwClass = newClass(classService, "m15Hub", null);
		// Every attached object below points at the class through this gwid, except the scope,
		// which is linked through addScopeClass.
		Integer fkClass = gwClass.getGwid();
		Layer layer = new Layer("hubLayer", Layer.TYPE_OPENLAYERS);
		layer.setFkClass(fkClass);
		layerService.insert(layer);
		SceneLayer sceneLayer = new SceneLayer();
		sceneLayer.setName("hubSceneLayer");
		sceneLayer.setFkClass(fkClass);
		sceneLayerService.insert(sceneLayer);
		Report report = new Report("hubReport");
		report.setFkClass(fkClass);
		reportService.insert(report);
		Relation relation = new Relation("hubRelation");
		relation.setFkClass(fkClass);
		relationService.insert(relation);
		Process process = new Process();
		process.setName("hubProcess");
		process.setFkClass(fkClass);
		processService.insert(process);
		ScopeDefinition scope = new ScopeDefinition();
		scope.setName("hubScope");
		scopeDefinitionService.insert(scope);
		// Links the class to the scope by its "area" column, and getScopeClassesList reads that
		// column name back.
		scopeDefinitionService.addScopeClass(scope, gwClass, "area", 1, 1);
		DigitalDocument ddoc = new DigitalDocument();
		ddoc.setName("hubDdoc");
		ddoc.setFkClass(fkClass);
		digitalDocumentService.insert(ddoc);
		GwmMnemonicCode code = new GwmMnemonicCode();
		code.setName("hubCode");
		code.setFkClass(fkClass);
		gwmMnemonicCodeService.insert(code);
		DetailLayout detailLayout = new DetailLayout();
		detailLayout.setName("hubLayout");
		detailLayout.setFkClass(fkClass);
		detailLayoutService.insert(detailLayout);
		attributeGroupService.insert(new AttributeGroup("hubGroup", fkClass));
		AttributeEventHandler handler = new AttributeEventHandler();
		handler.setFkClass(fkClass);
		handler.setEventType("change");
		// This handler has only a class and an event type and names no attributes, yet it still
		// lists under the class.
		attributeEventHandlerService.insert(handler);

		// The class is new, so each list holds just the one object inserted above, and get(0) is
		// that object.
		assertEquals("hubLayer", classService.getLayersList(gwClass).get(0).getName());
		assertEquals("hubSceneLayer", classService.getSceneLayersList(gwClass).get(0).getName());
		assertEquals("hubReport", classService.getReportsList(gwClass).get(0).getName());
		assertEquals("hubRelation", classService.getRelationsList(gwClass).get(0).getDescription());
		assertEquals("hubProcess", classService.getProcessesList(gwClass).get(0).getName());
		assertEquals("area", classService.getScopeClassesList(gwClass).get(0).getColumnName());
		assertEquals("hubDdoc", classService.getDigitalDocument(gwClass).getName());
		assertEquals("hubCode", classService.getGwmMnemonicCodeList(gwClass).get(0).getName());
		// The result may hold other classes, so the test only checks that this one is among them.
		assertTrue(classService.getClassesWithMnemonicCode().stream().anyMatch(c -> c.getGwid().equals(fkClass)));
		assertEquals("hubLayout", classService.getDetailLayoutsList(gwClass).get(0).getName());
		assertEquals("hubGroup", classService.getAttributesGroupList(gwClass).get(0).getDescription());
		assertEquals("change", classService.getAttributeEventHandlersList(gwClass).get(0).getEventType());
	}
}
