/*
 * Stores and reads map records through MapMapper and turns each map's XML mode definition into
 * toolbar and tab settings. buildModeFromMap parses the map's xmlMapMode with an XStream
 * restricted to a fixed set of types. The button-group, tab and property readers each call it, so
 * each of them parses the XML again. The Valid variants then drop entries that are absent from
 * GwRegistry tables. getMainToolbarCommandNameList and getTabToAttributeListMap turn those
 * filtered lists into command names and per-tab attribute lists.
 */
package com.branotia.metadataservice;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.branotia.metadataservice.mapper.MapMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.BaseMap;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Map;
import com.branotia.transfer.model.projects.ButtonGroup;
import com.branotia.transfer.model.projects.ChildList;
import com.branotia.transfer.model.projects.MainToolbar;
import com.branotia.transfer.model.projects.Mode;
import com.branotia.transfer.model.projects.Tab;
import com.branotia.transfer.model.projects.TabAttribute;
import com.branotia.transfer.model.projects.TabList;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class MapService {
	
	private static final Logger log = LogManager.getLogger(MapService.class);
	
	/**
	 * Data-access layer behind every persistence call in this service.
	 */
	@Autowired
	private MapMapper mapMapper;
	
	/**
	 * Receives this service on startup and supplies the button-group and tab-type tables used for
	 * filtering.
	 */
	@Autowired
	private GwRegistry gwRegistry;
	
	/**
	 * Runs after injection, so gwRegistry is already set when the service registers itself under
	 * gwm_mapService.
	 */
	@PostConstruct
	public void init() {
		// Register this service in the registry
		this.gwRegistry.registerService("gwm_mapService", this);
	}

	
	// Standard GW Operations
	
	public int insert(Map map) {
		// Each operation from here down to removeOLLayer hands its arguments to mapMapper and
		// returns the mapper's result unchanged.
		return this.mapMapper.insert(map);
	}
	public int update(Map map) {
		return this.mapMapper.update(map);
	}
	public int delete(Map map) {
		return this.mapMapper.delete(map);
	}
	public int deleteAll() {
		return this.mapMapper.deleteAll();
	}
	public List<Map> selectAll() {
		return this.mapMapper.selectAll();
	}
	public Map selectByGwid(Map map) {
		return this.mapMapper.selectByGwid(map);
	}
	public Map selectByMapName(String map) {
		return this.mapMapper.selectByMapName(map);
	}
	public List<BaseMap> getBaseMapsList(Map map) {
		return this.mapMapper.getBaseMapsList(map);
	}
	public List<Layer> getOLLayersList(Map map) {
		return this.mapMapper.getOLLayersList(map);
	}
	public int addBaseMap(Map map, BaseMap baseMap, Integer order) {
		return this.mapMapper.addBaseMap(map, baseMap, order);
	}
	public int removeBaseMap(Map map, BaseMap baseMap) {
		return this.mapMapper.removeBaseMap(map, baseMap);
	}
	public int addOLLayer(Map map, Layer baseMap, Integer order) {
		return this.mapMapper.addOLLayer(map, baseMap, order);
	}
	public int removeOLLayer(Map map, Layer layer) {
		return this.mapMapper.removeOLLayer(map, layer);
	}
	
	/**
	 * Serializes the OL layer list with nulls left out and field names unquoted, then rewrites the
	 * result so strings use single quotes.
	 */
	public String getOlLayerListJSON(Map map) throws JsonGenerationException, JsonMappingException, IOException {
		ArrayList<Layer> olLayerList = (ArrayList<Layer>)this.getOLLayersList(map);
		ObjectMapper objectMapper = new ObjectMapper();
		// To not output null values to the json object
		objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
		// With quoting off, a field comes out as f:"x" instead of "f":"x".
		objectMapper.configure(JsonGenerator.Feature.QUOTE_FIELD_NAMES, false);
		objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);
		String olLayerListJSON = objectMapper.writeValueAsString(olLayerList);
		// Apostrophes must be escaped before the quote swap, or the new delimiters would be
		// escaped too. Example: the value It's is written as "It's", becomes "It\'s" here and
		// 'It\'s' on the next line. A double quote inside a value, written by Jackson as \", ends
		// up as \'.
		olLayerListJSON = olLayerListJSON.replace("'", "\\'");
		olLayerListJSON = olLayerListJSON.replace("\"", "'");
		return olLayerListJSON;
	}
	
	/**
	 * Each call builds a new XStream; model annotations supply the element names, and XML elements
	 * with no matching field are skipped rather than failing the parse.
	 */
	public XStream buildMapModeXStream() {
		XStream xstream = new XStream(new StaxDriver());
		// NONE clears every permission, so it must come first. The later calls admit only null,
		// primitives, String, Collection and Map types and the seven mode model hierarchies; any
		// other class named in the XML makes fromXML throw.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(java.util.Map.class);
		xstream.processAnnotations(Mode.class);
		xstream.processAnnotations(MainToolbar.class);
		xstream.processAnnotations(TabList.class);
		xstream.processAnnotations(Tab.class);
		xstream.processAnnotations(TabAttribute.class);
		xstream.processAnnotations(ButtonGroup.class);
		xstream.processAnnotations(ChildList.class);
		xstream.allowTypeHierarchy(Mode.class);
		xstream.allowTypeHierarchy(MainToolbar.class);
		xstream.allowTypeHierarchy(TabList.class);
		xstream.allowTypeHierarchy(Tab.class);
		xstream.allowTypeHierarchy(TabAttribute.class);
		xstream.allowTypeHierarchy(ButtonGroup.class);
		xstream.allowTypeHierarchy(ChildList.class);
		xstream.autodetectAnnotations(true);
		xstream.ignoreUnknownElements();
		return xstream;
	}
	
	/**
	 * Returns null when the map or its xmlMapMode is null; otherwise returns the parsed Mode, and
	 * a parse failure propagates as XStreamException.
	 */
	public Mode buildModeFromMap(Map gwMap) {
		Mode mode = null;
		if(gwMap!=null && gwMap.getXmlMapMode()!=null) {
			mode = buildModeFromXmlMapMode(gwMap.getXmlMapMode());
		}
		return mode;
	}
	
	/**
	 * Null input gives null. On malformed XML or a disallowed type, the error is logged and the
	 * same exception is rethrown to the caller.
	 */
	public Mode buildModeFromXmlMapMode(String xmlMapMode) {
		Mode mode = null;
		if(xmlMapMode!=null) {
			XStream xstream = buildMapModeXStream();
			try {
				mode = (Mode)xstream.fromXML(xmlMapMode);
			}
			catch (XStreamException e) {
				log.error("Invalid xmlMapMode: " + e.getMessage(), e);
				throw(e);
			}
		}
		return mode;
	}
	
	/**
	 * Returns null for a null map, and an empty list when there is no mode, toolbar or group list.
	 * Names keep their first-seen order, with repeats dropped: groups A, B, A give [A, B].
	 */
	public List<String> getConfiguredButtonGroupList(Map gwMap) {
		List<String> res = null;
		if(gwMap!=null) {
			res = new ArrayList<String>();
			Mode mode = buildModeFromMap(gwMap);
			if(mode!=null) {
				MainToolbar mainToolbar = mode.getMainToolbar();
				if(mainToolbar!=null) {
					List<ButtonGroup> buttonGroupList = mainToolbar.getButtonGroup();
					if(buttonGroupList!=null) {
						for(ButtonGroup buttonGroup: buttonGroupList) {
							String buttonGroupName = buttonGroup.getName();
							if(!res.contains(buttonGroupName))
								res.add(buttonGroupName);
						}
					}
				}
			}
		}
		return res;
	}
	
	/**
	 * Keeps only names that are keys of the registry's main toolbar buttons map, and logs each
	 * name it drops. A null map gives null.
	 */
	public List<String> getValidConfiguredButtonGroupList(Map gwMap) {
		List<String> configuredButtonGroupList = this.getConfiguredButtonGroupList(gwMap);
		if(gwMap!=null) {
			/* Only valid buttonGroupName are used */
			java.util.Map<String, Object> mainToolbarButtonsMap = this.gwRegistry.getTwoDMainToolbarButtonsMap();
			Set<String> buttonGroups = mainToolbarButtonsMap.keySet();
			// Rejected names are removed after the loop, because removing them inside the for-each
			// would throw ConcurrentModificationException.
			ArrayList<String> buttonGroupToRemove  = new ArrayList<String>();
			for (String configuredButtonGroup : configuredButtonGroupList) {
				if(!buttonGroups.contains(configuredButtonGroup)) {
					buttonGroupToRemove.add(configuredButtonGroup);
					log.warn("The buttonGroup named '" + configuredButtonGroup + "', found inside xml, is not recognized as valid and will not to be evaluated");
				}
			}
			configuredButtonGroupList.removeAll(buttonGroupToRemove);
		}
		return configuredButtonGroupList;
	}
	
	/**
	 * Expands group names in order. commandsTab passes through as is, and every other group adds
	 * its registry command list followed by a ToolbarSeparator entry. Example: [commandsTab, g]
	 * with g mapped to [c1, c2] gives [commandsTab, c1, c2, ToolbarSeparator]. Null input gives
	 * null.
	 */
	public List<String> getMainToolbarCommandNameList(List<String> configuredButtonGroupList) {
		List<String> res = null;
		if(configuredButtonGroupList!=null) {
			res = new ArrayList<String>();
			@SuppressWarnings("unchecked")
			java.util.Map<String, Object> mainToolbarButtonsMap = gwRegistry.getTwoDMainToolbarButtonsMap();
			for(String s: configuredButtonGroupList) {
				/* Only the commandsTab is added as a whole */
				if(s.equals("commandsTab")) {
					res.add(s);
				}
				else {
					// Names that come from getValidConfiguredButtonGroupList are all keys of this
					// map.
					@SuppressWarnings("unchecked")
					List<String> commandList = (List<String>)mainToolbarButtonsMap.get(s);
					res.addAll(commandList);
					res.add("ToolbarSeparator");
				}
			}
		}
		return res;
	}

	
	/**
	 * Flattens each parsed Tab into a map with seven keys; tabAttributeList holds the tab's
	 * attribute names and is empty when the tab has none. Returns null for a null map, and an
	 * empty list when no tabs are configured.
	 */
	public List<HashMap<String, Object>> getConfiguredTabList(Map gwMap) {
		List<HashMap<String, Object>> res = null;
		if(gwMap!=null) {
			res = new ArrayList<HashMap<String, Object>>();
			Mode mode = buildModeFromMap(gwMap);
			if(mode!=null) {
				TabList tabList = mode.getTabList();
				if(tabList!=null && tabList.getTabList()!=null) {
					List<Tab> tabs = tabList.getTabList();
					// A TabList with no tabs is skipped by the check above.
					for(Tab tab:tabs) {
						HashMap<String, Object> tabMap = new HashMap<String, Object>();
						ArrayList<String> tabAL = new ArrayList<String>();
						if(tab.getTabAttributeList()!=null)
							for (TabAttribute t: tab.getTabAttributeList())
								tabAL.add(t.getName());
						tabMap.put("name", tab.getName());
						tabMap.put("label", tab.getLabel());
						tabMap.put("type", tab.getType());
						tabMap.put("icon", tab.getIcon());
						tabMap.put("icon16", tab.getIcon16());
						tabMap.put("icon32", tab.getIcon32());
						tabMap.put("tabAttributeList", tabAL);
						// HashMap equality compares every entry, so a tab is dropped only when all
						// seven values, including the attribute names in order, match an earlier
						// tab.
						if(!res.contains(tabMap))
							res.add(tabMap);
					}
				}
			}
		}
		return res;
	}
	
	
	/**
	 * Keeps only tabs whose type is listed in getTwoDTabList. A null map gives null.
	 */
	public List<HashMap<String, Object>> getValidConfiguredTabList(Map gwMap) {
		List<HashMap<String, Object>> configuredTabList = this.getConfiguredTabList(gwMap);
		if(gwMap!=null) {
			/* Only valid tab types are used */
			ArrayList<String> twoDTabList = this.gwRegistry.getTwoDTabList();
			ArrayList<HashMap<String, Object>> tabToRemove  = new ArrayList<HashMap<String, Object>>();
			HashMap<String, Object> mapTabAttributeList = new HashMap<String, Object>();
			for (HashMap<String, Object> s:  configuredTabList) {
				
				if(!twoDTabList.contains(s.get("type"))) {
					tabToRemove.add(s);
				}else {
					ArrayList<String> tabAttributeList = (ArrayList<String>) s.get("tabAttributeList");
					mapTabAttributeList.put((String) s.get("name"), tabAttributeList);
				}
			}
			// removeAll matches by equals; tabs are already unique, so only the rejected tabs are
			// removed.
			configuredTabList.removeAll(tabToRemove);
		}
		return configuredTabList;
	}
	
	
	/**
	 * Maps each tab name to its attribute-name list; when two tabs share a name, the later tab's
	 * list wins. Null input gives null.
	 */
	public HashMap<String, Object> getTabToAttributeListMap(List<HashMap<String, Object>> configuredTabList) {
		HashMap<String, Object> tabToAttributeListMap = null;
		if(configuredTabList!=null) {
			tabToAttributeListMap = new HashMap<String, Object>();
			for (HashMap<String, Object> s:  configuredTabList) {
				ArrayList<String> tabAttributeList = (ArrayList<String>) s.get("tabAttributeList");
				tabToAttributeListMap.put((String) s.get("name"), tabAttributeList);
			}
		}
		return tabToAttributeListMap;
	}

	
	/**
	 * Returns null when the map, key, mode, properties or entry is missing.
	 */
	public String getStringValueFromModeProperties(Map gwMap, String key) {
		String res = null;
		if(gwMap!=null && key!=null) {
			Mode mode = buildModeFromMap(gwMap);
			if(mode!=null) {
				java.util.Map<String, String> properties = mode.getProperties();
				if(properties!=null) {
					res = properties.get(key);
				}
			}
		}
		return res;
	}
	

	

}
