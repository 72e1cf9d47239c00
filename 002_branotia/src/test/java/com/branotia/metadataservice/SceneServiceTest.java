/*
 * Exercises scenes, the ordered scene layers they hold and the XML scene modes stored on a scene.
 * Layers belong to a metadata class and are found by that class, or through the class's theme and
 * the project holding that theme. Scene modes are parsed from XML into modes, button groups, tabs
 * and top buttons, and a list passed in by the caller narrows what comes back. The Spring test
 * transaction rolls back the rows each test creates.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.Scene;
import com.branotia.transfer.model.metadataservice.SceneLayer;
import com.branotia.transfer.model.metadataservice.Theme;
import com.thoughtworks.xstream.XStreamException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Scenes, scene layers and scene modes (SceneService, SceneLayerService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class SceneServiceTest {

	/**
	 * Two modes, walk and fly, that share the nav button group and the lay tab. Only walk has
	 * measure, an icon and defaultSelected, and only fly has the sky tab.
	 */
	private static final String SCENE_MODES = "<modes>"
			+ "<mode name=\"walk\" label=\"Walk\" icon=\"walk.png\" defaultSelected=\"true\">"
			+ "<mainToolbar><buttonGroup name=\"nav\"/><buttonGroup name=\"measure\"/></mainToolbar>"
			+ "<tabList><tab name=\"lay\" type=\"layers\"><tabAttribute name=\"height\"/></tab></tabList></mode>"
			+ "<mode name=\"fly\"><mainToolbar><buttonGroup name=\"nav\"/></mainToolbar>"
			+ "<tabList><tab name=\"lay\" type=\"layers\"><tabAttribute name=\"height\"/></tab><tab name=\"sky\" type=\"sky\"/></tabList></mode>"
			+ "</modes>";

	@Autowired
	private SceneService sceneService;
	@Autowired
	private SceneLayerService sceneLayerService;
	@Autowired
	private ClassService classService;
	@Autowired
	private ThemeService themeService;
	@Autowired
	private ProjectService projectService;

	/**
	 * Stores a selectable layer on the given class with a one-byte icon that the tests read back
	 * unchanged.
	 */
	private SceneLayer sceneLayer(Class gwClass, String name) {
		SceneLayer sceneLayer = new SceneLayer();
		sceneLayer.setFkClass(gwClass.getGwid());
		sceneLayer.setName(name);
		sceneLayer.setSelectable(true);
		sceneLayer.setIcon(new byte[] { 6 });
		sceneLayerService.insert(sceneLayer);
		return sceneLayer;
	}

	/**
	 * Every scene gets the same name, and the insert is followed by a gwid lookup so the caller
	 * works with the stored row.
	 */
	private Scene scene(String sceneMode) {
		Scene scene = new Scene();
		scene.setName("m22-scene");
		scene.setSceneMode(sceneMode);
		sceneService.insert(scene);
		return sceneService.selectByGwid(scene);
	}

	@Test
	void keepsASceneWithItsLayersInOrder() {
		Class gwClass = ClassServiceTest.newClass(classService, "m22Buildings", null);
		SceneLayer walls = sceneLayer(gwClass, "walls");
		SceneLayer roofs = sceneLayer(gwClass, "roofs");
		Scene scene = scene(null);
		// Walls is added at position 2 and roofs at position 1, so the list comes back as roofs
		// then walls.
		assertEquals(1, sceneService.addSceneLayer(scene, walls, 2));
		assertEquals(1, sceneService.addSceneLayer(scene, roofs, 1));

		List<SceneLayer> layers = sceneService.getSceneLayerList(scene);
		assertEquals(List.of("roofs", "walls"), layers.stream().map(SceneLayer::getName).collect(Collectors.toList()));
		assertTrue(layers.get(0).getSelectable());
		// Removing one link leaves one layer; the scene's description is then changed and found by
		// scene name.
		assertEquals(1, sceneService.removeSceneLayer(scene, roofs));
		assertEquals(1, sceneService.getSceneLayerList(scene).size());
		scene.setDescription("city");
		assertEquals(1, sceneService.update(scene));
		assertEquals("city", sceneService.selectBySceneName("m22-scene").getDescription());
		assertEquals(1, sceneService.delete(scene));
		assertNull(sceneService.selectByGwid(scene));
	}

	@Test
	void findsSceneLayersByClassAndProject() {
		Theme theme = new Theme();
		theme.setName("m22-theme");
		themeService.insert(theme);
		Project project = new Project("m22-project");
		projectService.insert(project);
		projectService.addTheme(project, theme, 1);
		// The class is created with the theme's gwid, and the theme is in the project, which is
		// how selectAllInsideProject and selectByNameInsideProject reach the layer.
		Class gwClass = ClassServiceTest.newClass(classService, "m22Trees", theme.getGwid());
		SceneLayer trees = sceneLayer(gwClass, "m22trees");
		assertArrayEquals(new byte[] { 6 }, sceneLayerService.selectByName(trees).getIcon());
		trees.setIcon(new byte[] { 7 });
		// The icon is replaced through update and compared by content with assertArrayEquals.
		assertEquals(1, sceneLayerService.update(trees));

		assertArrayEquals(new byte[] { 7 }, sceneLayerService.selectByName(trees).getIcon());
		assertEquals(trees.getGwid(), sceneLayerService.selectByNameAndClass(trees, gwClass).getGwid());
		assertEquals(1, sceneLayerService.selectAllInsideClass(gwClass).size());
		assertEquals(1, sceneLayerService.selectAllInsideProject(project).size());
		assertEquals(trees.getGwid(), sceneLayerService.selectByNameInsideProject(trees, project).getGwid());
		assertEquals(1, sceneLayerService.delete(trees));
		// After delete, the lookup inside the project returns null.
		assertNull(sceneLayerService.selectByNameInsideProject(trees, project));
	}

	@Test
	void readsButtonGroupsTabsAndTopButtonsFromTheSceneModes() throws Exception {
		Scene scene = scene(SCENE_MODES);

		// buildModeFromScene yields walk, the first mode and the one marked defaultSelected;
		// selectSceneModeByGwid exposes both modes in document order.
		assertEquals("walk", sceneService.buildModeFromScene(scene).getName());
		assertEquals("fly", sceneService.selectSceneModeByGwid(scene).getMode().get(1).getName());
		assertEquals(List.of("walk", "fly"), sceneService.getThreeDSceneModeListXML(scene));
		// Groups from all modes are merged without repeats, giving nav then measure.
		assertEquals(List.of("nav", "measure"), sceneService.getAllButtonGroup(scene));
		// The list passed in is filtered down to the walk mode's groups, so "other" is dropped and
		// only measure is left.
		assertEquals(List.of("measure"), sceneService.getModeButtonGroupList(scene, "walk", new ArrayList<>(List.of("measure", "other"))));
		ArrayList<HashMap<String, Object>> tabs = sceneService.getAllThreeDTabList(scene);
		// lay appears in both modes but is listed once.
		assertEquals(List.of("lay", "sky"), tabs.stream().map(t -> t.get("name")).collect(Collectors.toList()));
		// With sky removed from the list passed in, fly keeps only its layers tab.
		tabs.remove(1);
		List<HashMap<String, Object>> flyTabs = sceneService.getModeTabList(scene, "fly", tabs);
		assertEquals(1, flyTabs.size());
		assertEquals("layers", flyTabs.get(0).get("type"));
		// One requested mode gives one top button, carrying walk's defaultSelected flag as a
		// Boolean and its icon.
		List<HashMap<String, Object>> topButtons = sceneService.getTopButtonArray(scene, new ArrayList<>(List.of("walk")));
		assertEquals(1, topButtons.size());
		assertEquals(true, topButtons.get(0).get("defaultSelected"));
		assertEquals("walk.png", topButtons.get(0).get("icon"));
	}

	@Test
	void readsASingleModeAndRefusesUnreadableXml() {
		// A lone mode element is read directly, unclosed XML raises XStreamException, and a scene
		// with no mode XML yields null.
		assertEquals("solo", sceneService.buildModeFromXmlSceneMode("<mode name=\"solo\"/>").getName());
		assertThrows(XStreamException.class, () -> sceneService.buildModeFromXmlSceneMode("<modes><mode>"));
		assertNull(sceneService.buildModesFromScene(new Scene()));
	}
}
