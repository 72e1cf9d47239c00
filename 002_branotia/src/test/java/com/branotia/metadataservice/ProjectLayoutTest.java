/*
 * Reads a project's stored layout XML into a Geoproject through ProjectService, after session
 * values are put into its placeholders. Before each test a project holding LAYOUT is inserted, and
 * the session gets a user, a portalTitle parameter and the project with its group. After each test
 * the user is put back and the parameter and project are removed, because the transaction rollback
 * only undoes database rows. The tests cover placeholder filling and quoting, and dictionary
 * translation of labels. They also cover opening-mode and detail-layout lookups by class name, the
 * map, scene and plan-type readers, and XStream refusing a type outside the layout model.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.projects.Geomanager;
import com.branotia.transfer.model.projects.Geoproject;
import com.branotia.transfer.model.projects.MapSettings;
import com.branotia.transfer.model.projects.MenuBarItem;
import com.branotia.transfer.objects.session.SessionObject;
import com.branotia.transfer.objects.session.SessionProject;
import com.branotia.transfer.service.GwDictionaryService;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * A project's layout XML, with the session's values put in, read into a Geoproject.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class ProjectLayoutTest {

	/**
	 * ${gw_activeGroup} takes the session project's group, #{gw_activeUser} takes the user,
	 * ${portalTitle} takes a session parameter, and ${notInSession} has no value. The class road
	 * has two map associations, the first with an empty value. The class pipe has an association
	 * whose value is not an opening mode, plus per-class detail settings.
	 */
	private static final String LAYOUT = "<geomanager>"
			+ "<externalUrl>https://maps.example.org/${gw_activeGroup}</externalUrl>"
			+ "<gwProjectGroovy>owner == #{gw_activeUser}</gwProjectGroovy>"
			+ "<confProperties>{\"later\":\"${notInSession}\"}</confProperties>"
			+ "<menuBar><menuBarItem name=\"main\" label=\"${portalTitle}\"><accordionPaneItem name=\"tools\" label=\"pjl.tools\"/></menuBarItem></menuBar>"
			+ "<mapSettings><showScaleControl>false</showScaleControl><classMapAssociationsList>"
			+ "<keyValuePair key=\"road\" value=\"\"/><keyValuePair key=\"road\" value=\"roadMap\"/>"
			+ "</classMapAssociationsList></mapSettings>"
			+ "<planTypeNameGwMapNameHM><entry planTypeName=\"ground\" gwMapName=\"groundMap\"/></planTypeNameGwMapNameHM>"
			+ "<threeDSceneSettings><defaultGwmScene>city3d</defaultGwmScene></threeDSceneSettings>"
			+ "<classOpeningDetailModeAssociationsList>"
			+ "<keyValuePair key=\"road\" value=\"dialog\" detailLayoutName=\"roadLayout\"/><keyValuePair key=\"pipe\" value=\"sideways\"/>"
			+ "</classOpeningDetailModeAssociationsList>"
			+ "<gwClassSettings><gwClassDetailSettings>"
			+ "<openingDetailModeByGwClassName><entry gwClassName=\"pipe\" openingDetailMode=\"tab\"/></openingDetailModeByGwClassName>"
			+ "<defaultDetailLayoutNameByGwClassName><entry gwClassName=\"pipe\" defaultDetailLayoutName=\"pipeLayout\"/></defaultDetailLayoutNameByGwClassName>"
			+ "</gwClassDetailSettings></gwClassSettings>"
			+ "<bannerLeft/><functionSelector/>"
			+ "</geomanager>";

	@Autowired
	private ProjectService projectService;
	@Autowired
	private SessionObject sessionObject;
	@Autowired
	private GwDictionaryService gwDictionaryService;

	private Project project;
	private String previousUser;

	@BeforeEach
	void openTheProjectInTheSession() {
		project = new Project("pjl-layout");
		project.setXmlFile(LAYOUT);
		projectService.insert(project);
		// Saved so the shared session's user can be restored afterwards.
		previousUser = sessionObject.getUser();
		sessionObject.setUser("alice");
		sessionObject.addSessionParameter("portalTitle", "Net \"One\"");
		// Group pjl-editors with no scope values; ${gw_activeGroup} takes its value from here.
		sessionObject.addActiveProjects(project.getGwid(), new SessionProject("pjl-editors", new ArrayList<>()));
	}

	@AfterEach
	void leaveTheSession() {
		sessionObject.setUser(previousUser);
		sessionObject.removeSessionParameter("portalTitle");
		sessionObject.getActiveProjects().remove(project.getGwid());
	}

	@Test
	void readsTheStoredLayoutWithTheSessionValues() throws Exception {
		// The language, key and value are added so that the label key pjl.tools resolves to Tools
		// for locale pk.
		gwDictionaryService.insertLang("pk");
		gwDictionaryService.insertKeys("pjl.tools");
		gwDictionaryService.insertValues("pjl.tools", "pk", "Tools");
		Project stored = projectService.selectByName(new Project("pjl-layout"));
		Geoproject geoproject = projectService.getGeoprojectFromGwProject(stored, new Locale("pk"));

		assertInstanceOf(Geomanager.class, geoproject);
		assertEquals("https://maps.example.org/pjl-editors", geoproject.getExternalUrl());
		// #{...} inserts the value as a single-quoted literal, while ${...} inserts it bare.
		assertEquals("owner == 'alice'", geoproject.getGwProjectGroovy());
		MenuBarItem menu = geoproject.getMenuBar().getMenuBarItemList().get(0);
		// The title's double quotes come through intact inside an XML attribute, so this reader
		// escapes the value as it goes in.
		assertEquals("Net \"One\"", menu.getLabel());
		assertEquals("Tools", menu.getAccordionPaneItemList().get(0).getLabel());
		// For road the association list supplies the dialog mode and its detailLayoutName.
		assertEquals("dialog", projectService.getOpeningDetailModeFromProjectAndClassName(stored, "road"));
		assertEquals("roadLayout", projectService.getDetailLayoutNameFromProjectAndClassName(stored, "road"));
	}

	@Test
	void leavesUnknownSessionValuesInPlace() throws Exception {
		// With no session value the placeholder is left literally in the text, even with a null
		// locale.
		assertEquals("{\"later\":\"${notInSession}\"}", projectService.getGeoprojectFromGwProject(project, null).getConfProperties());
		// A project that was never stored gives null.
		assertNull(projectService.buildProjectXML(new Project("pjl-no-layout")));
	}

	@Test
	void takesTheDetailSettingsByClassOverTheAssociationList() throws Exception {
		// "sideways" is no opening mode, so the association is skipped; the per-class setting wins
		assertEquals("tab", projectService.getOpeningDetailModeFromProjectAndClassName(project, "pipe"));
		assertEquals("pipeLayout", projectService.getDetailLayoutNameFromProjectAndClassName(project, "pipe"));
		// A class with no setting falls back to floatingPane and to no layout name.
		assertEquals("floatingPane", projectService.getOpeningDetailModeFromProjectAndClassName(project, "other"));
		assertNull(projectService.getDetailLayoutNameFromProjectAndClassName(project, "other"));
	}

	@Test
	void readsMapSceneAndPlanTypeSettingsFromTheXml() throws Exception {
		// the String-based readers put session values in unescaped
		sessionObject.addSessionParameter("portalTitle", "Net One");
		// The title set here has no quote characters, so the unescaped value still leaves valid
		// XML.
		MapSettings mapSettings = projectService.getMapSettingsFromProjectXml(LAYOUT);
		assertFalse(mapSettings.getShowScaleControl());
		// The empty association for road is passed over in favour of roadMap. pipe has no map
		// association, so the result is null.
		assertEquals("roadMap", projectService.getRelatedGwMapNameFromProjectXmlAndClassName(LAYOUT, "road"));
		assertNull(projectService.getRelatedGwMapNameFromProjectXmlAndClassName(LAYOUT, "pipe"));
		assertEquals("city3d", projectService.getThreeDSceneSettingsFromProjectXml(LAYOUT).getDefaultGwmScene());
		// The plan-type entries become a map from plan type name to map name.
		assertEquals(Collections.singletonMap("ground", "groundMap"), projectService.getPlanTypeNameGwMapNameHM(LAYOUT));
	}

	@Test
	void refusesTypesOutsideTheLayoutModel() {
		// The project is never stored; only its XML is read, and XStream's allowed-type check
		// throws for java.net.URL.
		Project foreign = new Project("pjl-foreign");
		foreign.setXmlFile("<java.net.URL>http://example.org</java.net.URL>");
		assertThrows(ForbiddenClassException.class, () -> projectService.getGeoprojectFromGwProject(foreign, Locale.ENGLISH));
	}
}
