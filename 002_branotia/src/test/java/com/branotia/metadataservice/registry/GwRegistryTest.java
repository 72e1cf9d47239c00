/*
 * Tests the registry bean from the Spring test context, and separate instances built with new,
 * covering services, widget control types, permissions, 2D and 3D catalogues, leaf item JSP paths
 * and per-class static values. Before each test the static registry field is saved, and afterwards
 * it is put back. The teardown also clears the "lang" system property and the default locale,
 * which one test changes before calling init. Instances built with new already hold default
 * entries, such as the baseMaps, layers and edit tabs, so those tests check what registration adds
 * to the defaults.
 */
package com.branotia.metadataservice.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.branotia.metadataservice.ActionService;
import com.branotia.metadataservice.ScopeValueService;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.projects.LeafItem;
import com.branotia.transfer.model.registry.CtrlTypeInfo;
import com.branotia.transfer.model.widget.Geometry;
import com.branotia.transfer.model.widget.TextBox;
import com.branotia.transfer.model.widget.WidgetBase;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * The registry (GwRegistry) as the library's container makes it. Tests that register new
 * entries do so on a fresh instance and put the container's static map back afterwards.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
public class GwRegistryTest {

	@Autowired
	private GwRegistry gwRegistry;
	@Autowired
	private ActionService actionService;
	@Autowired
	private ScopeValueService scopeValueService;

	private HashMap<String, Object> containerRegistry;

	@BeforeEach
	void keep() {
		// Keeps only the reference to the container's map, so restore can reassign the static
		// field later.
		containerRegistry = GwRegistry.registry;
	}

	@AfterEach
	void restore() {
		GwRegistry.registry = containerRegistry;
		// Undoes what setsTheDefaultLocaleFromLang changes, so later tests see the same locale
		// state.
		System.clearProperty("lang");
		LocaleContextHolder.setDefaultLocale(null);
	}

	@Test
	void servesServicesCataloguesAndReleaseInfo() {
		// Services are looked up by their gwm_-prefixed names and are the same bean instances that
		// Spring injects here.
		assertSame(actionService, gwRegistry.getService("gwm_actionService"));
		assertSame(scopeValueService, gwRegistry.getServices().get("gwm_scopeValueService"));
		assertEquals(TextBox.class, gwRegistry.getWidgetClassFromCtrlType(1));
		assertEquals(0, gwRegistry.getWidgetCtrlTypeFromAlias("NORMAL"));
		assertEquals("EXECUTE", gwRegistry.getPermissionValue("PERMISSION_EXECUTE"));
		assertEquals("ACTION", gwRegistry.getPermissionObjectTypeAlias(Action.class));
		assertEquals(List.of("baseMaps", "layers", "edit"), gwRegistry.getTwoDTabList());
		assertEquals("gwLayout2D", gwRegistry.getClassStaticLeafItemValue("GW_MAP_TYPE"));

		String warDate = (String) gwRegistry.get("gwWarDate");
		// The registry stores the release date as text in dd/MM/yyyy format.
		assertEquals(warDate, new SimpleDateFormat("dd/MM/yyyy").format(GwReleaseInfos.getWarDate()));
		assertFalse(((String) gwRegistry.get("gwRevision")).startsWith("@"));
	}

	@Test
	void setsTheDefaultLocaleFromLang() throws Exception {
		System.setProperty("lang", "it");
		// With lang set to "it", init makes Italian the default locale.
		gwRegistry.init();
		assertEquals(Locale.ITALIAN, LocaleContextHolder.getLocale());

		System.clearProperty("lang");
		// Without lang, init keeps the default locale already set, here German.
		LocaleContextHolder.setDefaultLocale(Locale.GERMAN);
		gwRegistry.init();
		assertEquals(Locale.GERMAN, LocaleContextHolder.getLocale());
	}

	@Test
	void keepsOneWidgetPerCtrlTypeAndReadsWidgetXml() throws Exception {
		// One entry per control type, 52 in all, with ACTION_WIDGET listed first.
		assertEquals(52, gwRegistry.ctrlTypeInfoArrayList().size());
		assertEquals("ACTION_WIDGET", gwRegistry.ctrlTypeInfoArrayList().get(0).getAlias());
		// An unknown alias returns null, but an unknown control type number throws.
		assertNull(gwRegistry.getWidgetCtrlTypeFromAlias("NO_SUCH_WIDGET"));
		assertThrows(RuntimeException.class, () -> gwRegistry.getWidgetClassFromCtrlType(9999));
		CtrlTypeInfo clash = new CtrlTypeInfo(1, "OtherBox", "OTHER_BOX", WidgetBase.class, "v", "e", false, false, 1, 1);
		// Control type 1 already belongs to TextBox, so registering it again fails. The next line
		// shows that the new alias was not left behind.
		assertThrows(RuntimeException.class, () -> gwRegistry.registerWidget(clash, null));
		assertNull(gwRegistry.getWidgetCtrlTypeFromAlias("OTHER_BOX"));
		// Control type 59 is a Geometry widget, and a fresh instance of it names the JTS
		// MultiPolygon class.
		assertEquals("org.locationtech.jts.geom.MultiPolygon",
				((Geometry) gwRegistry.getWidgetClassFromCtrlType(59).getDeclaredConstructor().newInstance()).decodeJTSClassNameFromGeometryWidgetType());

		XStream xstream = GwRegistry.createCtrlTypeInfoXStream();
		String xml = xstream.toXML(new TextBox());
		assertInstanceOf(TextBox.class, xstream.fromXML(xml));
		// The XStream instance round-trips widget classes but rejects classes outside its allowed
		// set with ForbiddenClassException.
		assertThrows(ForbiddenClassException.class, () -> xstream.fromXML("<org.springframework.jdbc.core.JdbcTemplate/>"));
	}

	@Test
	void registersWidgetsAndTheirServicesOnAFreshRegistry() {
		GwRegistry registry = new GwRegistry();
		// Registers control type 900 with STRING as its attribute data type, so the two service
		// registrations below can be keyed by that number.
		registry.registerWidget(new CtrlTypeInfo(900, "M32Widget", "M32_WIDGET", WidgetBase.class, "v", "e", true, false, 1, 1),
				new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING)));
		registry.registerWidgetBuiltDataService(900, "m32 service");
		registry.registerGwWidgetCommonsService(900, "m32 commons");

		assertEquals(900, registry.getWidgetCtrlTypeFromAlias("M32_WIDGET"));
		assertEquals("m32 service", registry.getWidgetBuiltDataService(900));
		assertEquals("m32 commons", registry.getGwWidgetCommonsService(900));
		// A null control type is rejected both when registering and when looking up a service.
		assertThrows(RuntimeException.class, () -> registry.registerWidgetBuiltDataService(null, "x"));
		assertThrows(RuntimeException.class, () -> registry.getWidgetBuiltDataService(null));
	}

	@Test
	void keepsPermissionValuesAndObjectsUnique() {
		// Permission values are returned in registration order.
		assertEquals(List.of("READ", "INSERT", "MODIFY", "DELETE"), gwRegistry.getRegisteredPermissionValueForObjectClass(Class.class));
		assertEquals("PROJECT", gwRegistry.getPermissionObjectTypeAlias(Project.class));
		// Both the key and the value must be unique: an existing key with a new value fails, and
		// so does a new key with an existing value.
		assertThrows(RuntimeException.class, () -> gwRegistry.registerPermissionValue("PERMISSION_OPEN", "OPEN2"));
		assertThrows(RuntimeException.class, () -> gwRegistry.registerPermissionValue("PERMISSION_OPEN2", "OPEN"));
		// A class already registered for permissions cannot be registered again under another
		// alias.
		assertThrows(RuntimeException.class, () -> gwRegistry.registerPermission(Action.class, "ACTION2", new ArrayList<String>()));
		// A class with no permission registration causes a NullPointerException instead of
		// returning null.
		assertThrows(NullPointerException.class, () -> gwRegistry.getPermissionObjectTypeAlias(String.class));
	}

	@Test
	void buildsTheTwoDAndThreeDCataloguesOnAFreshRegistry() {
		GwRegistry registry = new GwRegistry();
		registry.registerTwoDTabList(List.of("layers", "m32tab"));
		registry.registerTwoDMainToolbarButtons(new ArrayList<String>(List.of("M32Command")), "refresh");
		registry.registerTwoDPlugin("m32plugin");
		// Registering the same plugin twice leaves a single entry.
		registry.registerTwoDPlugin("m32plugin");
		registry.registerThreeDTabList(List.of("m32tab3d"));
		registry.registerThreeDCommandNames(List.of("a"), "m32");
		// A second registration under the same 3D command key replaces the earlier list, so only
		// "b" remains.
		registry.registerThreeDCommandNames(List.of("b"), "m32");
		registry.registerThreeDMainToolbarButtons(new ArrayList<String>(List.of("X")), "m32group");
		// For 3D toolbar buttons, a second registration in the same group appends, giving X then
		// Y.
		registry.registerThreeDMainToolbarButtons(List.of("Y"), "m32group");

		assertEquals(List.of("baseMaps", "layers", "edit", "m32tab"), registry.getTwoDTabList());
		// New 2D toolbar buttons are appended after the default RefreshMapCommand in the "refresh"
		// group.
		assertEquals(List.of("RefreshMapCommand", "M32Command"), registry.getTwoDMainToolbarButtonsMap().get("refresh"));
		assertEquals(List.of("m32plugin"), registry.getTwoDPluginList());
		assertEquals(List.of("m32tab3d"), registry.getThreeDTabList());
		assertEquals(List.of("b"), registry.getThreeDCommandNameMap().get("m32"));
		assertEquals(List.of("X", "Y"), registry.getThreeDMainToolbarButtonsMap().get("m32group"));
		assertEquals("/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemList.jsp", registry.getJspPathFromLeafItemType("leafItemListFilters"));
		// An unknown leaf item type falls back to the simple leaf item JSP.
		assertEquals("/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemSimple.jsp", registry.getJspPathFromLeafItemType("m32Unknown"));
		assertEquals(3, registry.getGwClassTypeByGwClassTypeName("polygon"));
	}

	@Test
	void keepsStaticValuesPerClassAndProperty() {
		GwRegistry registry = new GwRegistry();
		// Static values are keyed by owning class, property name and key; String.class is the
		// value's type.
		registry.registerClassStaticValue(LeafItem.class, "label", String.class, "M32_LABEL", "m32 label");

		assertEquals("m32 label", registry.getClassStaticValue(LeafItem.class, "label", "M32_LABEL"));
		assertEquals("gwAction", registry.getClassStaticLeafItemValue("ACTION_TYPE"));
		assertEquals("autorun", registry.getClassStaticParameterValue("GWACTION_AUTORUN"));
		assertEquals("gwClassName", registry.getClassStaticParameterValue("GWACTION_GW_CLASS_NAME"));
		assertEquals("integrationMenu", registry.getClassStaticAccordionPaneItemValue("INTEGRATION_MENU_TYPE"));
		// This lookup finds nothing for M32_LABEL because the value was registered under the label
		// property, which this getter does not read.
		assertNull(registry.getClassStaticLeafItemValue("M32_LABEL"));
		// The same key looked up under a class that never registered it gives null.
		assertNull(registry.getClassStaticValue(String.class, "type", "ACTION_TYPE"));
	}
}
