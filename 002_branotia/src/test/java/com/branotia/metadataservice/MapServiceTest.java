/*
 * Checks MapService on PostgreSQL in two parts: storing a map with ordered base maps and
 * OpenLayers layers, and reading toolbar groups, tabs and properties out of the map's XML mode.
 * MAP_MODE deliberately repeats entries and names unknown ones, so the tests show which lists keep
 * them and which filter them out. Text that does not parse, or that names another Java type, is
 * refused with XStreamException. A map with no mode gives a null mode and empty lists.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.mapper.BaseMapMapper;
import com.branotia.transfer.model.metadataservice.BaseMap;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Map;
import com.thoughtworks.xstream.XStreamException;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Maps, their base maps and OpenLayers layers, and the map mode read from xmlMapMode (MapService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class MapServiceTest {

	/**
	 * Holds "navigation" twice plus "unknownGroup" in the toolbar, the "lay" tab twice plus a tab
	 * of unknown type, and one property, zoom = "12". Traced through the tests below, the four
	 * configured groups keep first-appearance order and the valid list drops unknownGroup.
	 */
	private static final String MAP_MODE = "<mode name=\"2d\">"
			+ "<mainToolbar><buttonGroup name=\"navigation\"/><buttonGroup name=\"unknownGroup\"/><buttonGroup name=\"navigation\"/>"
			+ "<buttonGroup name=\"refresh\"/><buttonGroup name=\"commandsTab\"/></mainToolbar>"
			+ "<tabList><tab name=\"lay\" label=\"Layers\" type=\"layers\"><tabAttribute name=\"roads\"/></tab>"
			+ "<tab name=\"lay\" label=\"Layers\" type=\"layers\"><tabAttribute name=\"roads\"/></tab>"
			+ "<tab name=\"odd\" type=\"noSuchTab\"/></tabList>"
			+ "<properties><entry><string>zoom</string><string>12</string></entry></properties>"
			+ "</mode>";

	@Autowired
	private MapService mapService;
	@Autowired
	private BaseMapMapper baseMapMapper;
	@Autowired
	private LayerService layerService;

	/**
	 * Every map in these tests has the same name, so selectByMapName at 304 finds exactly the one
	 * map a test creates.
	 */
	private Map newMap(String xmlMapMode) {
		Map map = new Map("m20-map");
		map.setXmlMapMode(xmlMapMode);
		mapService.insert(map);
		return map;
	}

	/**
	 * Base maps are written straight through the mapper, marked tiled so the flag can be checked
	 * on read-back.
	 */
	private BaseMap baseMap(String name) {
		BaseMap baseMap = new BaseMap();
		baseMap.setName(name);
		baseMap.setTiled(true);
		baseMapMapper.insert(baseMap);
		return baseMap;
	}

	/**
	 * The label "Road's" holds an apostrophe so the escaping in getOlLayerListJSON can be checked.
	 */
	private Layer layer(String name, String label) {
		Layer layer = new Layer(name, Layer.TYPE_OPENLAYERS);
		layer.setLabel(label);
		layerService.insert(layer);
		return layer;
	}

	@Test
	void keepsAMapWithItsBaseMapsAndLayersInOrder() throws Exception {
		Map map = newMap(null);
		BaseMap osm = baseMap("osm");
		BaseMap sat = baseMap("sat");
		// The third argument is the position: osm at 2 and sat at 1 read back as sat, osm, the
		// reverse of insertion order.
		assertEquals(1, mapService.addBaseMap(map, osm, 2));
		assertEquals(1, mapService.addBaseMap(map, sat, 1));
		Layer roads = layer("roads", "Road's");
		Layer rivers = layer("rivers", "Rivers");
		mapService.addOLLayer(map, roads, 1);
		mapService.addOLLayer(map, rivers, 2);

		List<BaseMap> baseMaps = mapService.getBaseMapsList(map);
		assertEquals(List.of("sat", "osm"), baseMaps.stream().map(BaseMap::getName).collect(Collectors.toList()));
		assertTrue(baseMaps.get(0).getTiled());
		assertEquals(List.of("roads", "rivers"), mapService.getOLLayersList(map).stream().map(Layer::getName).collect(Collectors.toList()));
		// The output is not strict JSON: keys are unquoted, strings are single-quoted, the
		// apostrophe is escaped as \', and no double quote appears. The entry for roads, at
		// position 1, comes first.
		String json = mapService.getOlLayerListJSON(map);
		assertTrue(json.startsWith("[{gwid:" + roads.getGwid() + ","), json);
		assertTrue(json.contains("name:'roads'") && json.contains("label:'Road\\'s'") && !json.contains("\""), json);

		// Each removal reports one affected row, leaving one base map and the rivers layer.
		assertEquals(1, mapService.removeBaseMap(map, osm));
		assertEquals(1, mapService.removeOLLayer(map, roads));
		assertEquals(1, mapService.getBaseMapsList(map).size());
		assertEquals("rivers", mapService.getOLLayersList(map).get(0).getName());
		map.setBackgroundColor("#fff");
		assertEquals(1, mapService.update(map));
		assertEquals("#fff", mapService.selectByMapName("m20-map").getBackgroundColor());
		assertEquals(1, mapService.delete(map));
		assertNull(mapService.selectByGwid(map));
	}

	@Test
	void readsToolbarTabsAndPropertiesFromTheMapMode() {
		// The map is read back by gwid so the mode is parsed from the stored column.
		Map map = mapService.selectByGwid(newMap(MAP_MODE));

		assertEquals(List.of("navigation", "unknownGroup", "refresh", "commandsTab"), mapService.getConfiguredButtonGroupList(map));
		List<String> valid = mapService.getValidConfiguredButtonGroupList(map);
		assertEquals(List.of("navigation", "refresh", "commandsTab"), valid);
		// Expanding the valid groups gives PanCommand first, and the list ends with the
		// geolocation and refresh commands, a ToolbarSeparator after each of them, and commandsTab
		// under its own name.
		List<String> commands = mapService.getMainToolbarCommandNameList(valid);
		assertEquals("PanCommand", commands.get(0));
		assertEquals(List.of("GeolocalizationCommand", "ToolbarSeparator", "RefreshMapCommand", "ToolbarSeparator", "commandsTab"),
				commands.subList(commands.size() - 5, commands.size()));

		// The three tab elements give two configured tabs but only one valid tab, whose label is
		// Layers.
		assertEquals(2, mapService.getConfiguredTabList(map).size());
		List<HashMap<String, Object>> tabs = mapService.getValidConfiguredTabList(map);
		assertEquals(1, tabs.size());
		assertEquals("Layers", tabs.get(0).get("label"));
		// Attribute names are grouped under the tab name "lay".
		assertEquals(List.of("roads"), mapService.getTabToAttributeListMap(tabs).get("lay"));
		assertEquals("12", mapService.getStringValueFromModeProperties(map, "zoom"));
		// A property that is absent gives null rather than an error.
		assertNull(mapService.getStringValueFromModeProperties(map, "missing"));
	}

	@Test
	void refusesAnUnreadableMapModeAndIgnoresAMissingOne() {
		// Both unclosed XML and a document naming java.io.File throw XStreamException instead of
		// producing a mode.
		assertThrows(XStreamException.class, () -> mapService.buildModeFromXmlMapMode("<mode><mainToolbar>"));
		assertThrows(XStreamException.class, () -> mapService.buildModeFromXmlMapMode("<java.io.File><path>/tmp</path></java.io.File>"));
		// With no xmlMapMode, no mode is built and the button group list is empty rather than
		// null.
		assertNull(mapService.buildModeFromMap(new Map("no-mode")));
		assertTrue(mapService.getConfiguredButtonGroupList(new Map("no-mode")).isEmpty());
	}
}
