/*
 * Checks LayerService lookups against the PostgreSQL test database, starting each test from the
 * same fixture. The fixture attaches a theme to a project, puts two classes under that theme, and
 * gives the parcels class three MapGuide layers (two of them exclusive) and the roads class one
 * OpenLayers layer. Tests then read layers by gwid, name, class, type and project, list the
 * exclusive layers that must be switched off, and check that a name used twice in one project is
 * refused. The test-managed transaction is rolled back by default, so fixture rows do not outlive
 * a test.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.layers.MapGuideStyle;
import com.branotia.transfer.model.layers.OpenLayersStyle;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.Theme;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Layers by gwid, name, class and project, and exclusive layers (LayerService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class LayerServiceTest {

	@Autowired
	private LayerService layerService;
	@Autowired
	private ProjectService projectService;
	@Autowired
	private ThemeService themeService;
	@Autowired
	private ClassService classService;

	private Project project;
	private Class parcelsClass;
	private Class roadsClass;
	private Layer roads;

	/**
	 * Creates and persists a MapGuide layer of the given class with an empty MapGuideStyle. The
	 * exclusive flag decides which names getExclusiveLayersNamesToTurnOffInsideSameClass returns.
	 */
	private Layer mapGuideLayer(Class gwClass, String name, boolean exclusive) {
		Layer layer = new Layer(name, Layer.TYPE_MAPGUIDE);
		layer.setFkClass(gwClass.getGwid());
		layer.setExclusiveLayer(exclusive);
		layer.setOlStyle(new MapGuideStyle());
		layerService.insert(layer);
		return layer;
	}

	/**
	 * Sorts the names so the assertions do not depend on the order in which the service returns
	 * rows.
	 */
	private static List<String> names(List<Layer> layers) {
		return layers.stream().map(Layer::getName).sorted().collect(Collectors.toList());
	}

	@BeforeEach
	void aProjectWithTwoClassesAndTheirLayers() {
		Theme theme = new Theme();
		theme.setName("m21-theme");
		themeService.insert(theme);
		project = new Project("m21-project");
		projectService.insert(project);
		// The classes are reachable from the project only through this theme link, which is why
		// the project-wide lookups below find all four layers.
		projectService.addTheme(project, theme, 1);
		parcelsClass = ClassServiceTest.newClass(classService, "m21Parcels", theme.getGwid());
		roadsClass = ClassServiceTest.newClass(classService, "m21Roads", theme.getGwid());
		// Two exclusive layers and one non-exclusive layer in the same class give both a hit and a
		// miss for the exclusive-layer test.
		mapGuideLayer(parcelsClass, "parcels", true);
		mapGuideLayer(parcelsClass, "zones", true);
		mapGuideLayer(parcelsClass, "plain", false);
		// The OpenLayers layer carries a fill colour and a two-byte point image, so the read-back
		// at 86-88 shows both survive the round trip.
		roads = new Layer("m21roads", Layer.TYPE_OPENLAYERS);
		roads.setFkClass(roadsClass.getGwid());
		OpenLayersStyle style = new OpenLayersStyle();
		style.setFillColor("#123456");
		roads.setOlStyle(style);
		roads.setOlStylePointImage(new byte[] { 1, 2 });
		layerService.insert(roads);
	}

	@Test
	void findsLayersByGwidNameClassAndProject() {
		// selectByGwid takes a Layer that holds only the gwid, which insert filled in on roads.
		Layer read = layerService.selectByGwid(new Layer(roads.getGwid()));
		assertEquals("#123456", ((OpenLayersStyle) read.getOlStyle()).getFillColor());
		assertEquals(2, read.getOlStylePointImage().length);
		assertEquals(roads.getGwid(), layerService.selectByNameAndClass(new Layer("m21roads"), roadsClass).getGwid());
		assertEquals(roads.getGwid(), layerService.selectOpenLayersTypeByName(new Layer("m21roads")).getGwid());
		// A MapGuide-only lookup of an OpenLayers layer gives an empty list here but null at 93,
		// so callers must handle both kinds of "not found".
		assertTrue(layerService.selectMapGuideTypeByName(new Layer("m21roads")).isEmpty());
		// Listing the parcels class as well does not stop the roads layer from being found in its
		// own class.
		assertEquals(roads.getGwid(), layerService.selectByNameAndClassGwidList(new Layer("m21roads"), List.of(parcelsClass, roadsClass)).getGwid());
		assertNull(layerService.selectMapGuideTypeByNameAndClass(new Layer("m21roads"), roadsClass));
		assertEquals(List.of("parcels", "plain", "zones"), names(layerService.selectAllMapGuideTypeInsideClass(parcelsClass)));
		assertEquals(List.of("m21roads"), names(layerService.selectAllOpenLayersTypeInsideClass(roadsClass)));

		assertEquals(List.of("m21roads", "parcels", "plain", "zones"), names(layerService.selectAllInsideProject(project)));
		assertEquals(roads.getGwid(), layerService.selectByNameInsideProject(new Layer("m21roads"), project).getGwid());
		assertEquals(roads.getGwid(), layerService.selectOpenLayersTypeByNameInsideProject(new Layer("m21roads"), project).getGwid());
		// The layer is found project-wide by name and type, and its fkClass shows it is the
		// parcels class's layer.
		assertEquals(parcelsClass.getGwid(), layerService.selectMapGuideTypeByNameInsideProject(new Layer("zones"), project).getFkClass());
		List<Layer> mapGuide = layerService.selectAllMapGuideTypeInsideProject(project.getGwid());
		assertEquals(List.of("parcels", "plain", "zones"), names(mapGuide));
		assertTrue(mapGuide.stream().allMatch(l -> l.getOlStyle() instanceof MapGuideStyle && parcelsClass.getGwid().equals(l.getFkClass())));
		// The map is keyed by layer name, so its key set matches the three MapGuide names.
		assertEquals(Set.of("parcels", "plain", "zones"), layerService.selectHashMapOfAllMapGuideTypeInsideProject(project.getGwid()).keySet());
	}

	@Test
	void namesTheOtherExclusiveLayersOfTheSameClass() {
		// For "parcels" only "zones" comes back: the layer itself and the non-exclusive "plain"
		// are left out. A non-exclusive or unknown name gives an empty list rather than an error.
		assertEquals(List.of("zones"), layerService.getExclusiveLayersNamesToTurnOffInsideSameClass("parcels", project));
		assertTrue(layerService.getExclusiveLayersNamesToTurnOffInsideSameClass("plain", project).isEmpty());
		assertTrue(layerService.getExclusiveLayersNamesToTurnOffInsideSameClass("missing", project).isEmpty());
	}

	@Test
	void refusesALayerNameUsedTwiceInAProject() {
		// A second layer named m21roads, this time in the parcels class, makes the name ambiguous
		// within the project, so the lookup throws while a missing name still gives null.
		mapGuideLayer(parcelsClass, "m21roads", false);
		assertTrue(assertThrows(RuntimeException.class, () -> layerService.selectByNameInsideProject(new Layer("m21roads"), project))
				.getMessage().startsWith("Found more than one gwLayer with same name"));
		assertNull(layerService.selectByNameInsideProject(new Layer("missing"), project));
	}
}
