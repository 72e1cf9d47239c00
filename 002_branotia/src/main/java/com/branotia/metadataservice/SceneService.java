/*
 * Persists scenes and scene layers through SceneMapper, and turns a scene's sceneMode XML into
 * Modes or Mode objects with XStream. The list helpers derive UI data from that XML: button group
 * names, tab maps, mode names and top buttons. Each helper parses the XML again through
 * readSceneModeXML and keeps no parsed state between calls. The synchronize methods take a
 * whitelist from the caller and remove entries from the given list in place. After injection the
 * service registers itself in GwRegistry so it can be found by name.
 */
package com.branotia.metadataservice;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.branotia.metadataservice.mapper.SceneMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Scene;
import com.branotia.transfer.model.metadataservice.SceneLayer;
import com.branotia.transfer.model.projects.ButtonGroup;
import com.branotia.transfer.model.projects.ChildList;
import com.branotia.transfer.model.projects.MainToolbar;
import com.branotia.transfer.model.projects.Mode;
import com.branotia.transfer.model.projects.Modes;
import com.branotia.transfer.model.projects.Tab;
import com.branotia.transfer.model.projects.TabAttribute;
import com.branotia.transfer.model.projects.TabList;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class SceneService {
	
	private static final Logger log = LogManager.getLogger(MapService.class);
	
	@Autowired
	private SceneMapper sceneMapper;
	@Autowired
	private GwRegistry gwRegistry;

	/**
	 * Runs after injection, so gwRegistry is already set when the service registers under
	 * "gwm_sceneService".
	 */
	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_sceneService",this);
	}

	/**
	 * The CRUD and lookup methods below pass their arguments to SceneMapper unchanged and return
	 * its result, with no checks of their own.
	 */
	public int insert(Scene scene) {
		return sceneMapper.insert(scene);
	}

	public int update(Scene scene) {
		return sceneMapper.update(scene);
	}

	public int delete(Scene scene) {
		return sceneMapper.delete(scene);
	}

	public List<Scene> selectAll() {
		return sceneMapper.selectAll();
	}

	public Scene selectByGwid(Scene scene) {
		return sceneMapper.selectByGwid(scene);
	}
	
	public Modes selectSceneModeByGwid(Scene scene) {
		return sceneMapper.selectSceneModeByGwid(scene);
	}

	public Scene selectBySceneName(String scene) {
		return sceneMapper.selectBySceneName(scene);
	}

	public List<SceneLayer> getSceneLayerList(Scene scene) {
		return sceneMapper.getSceneLayerList(scene);
	}

	/**
	 * order goes to the mapper as given, including null.
	 */
	public int addSceneLayer(Scene scene, SceneLayer sceneLayer, Integer order) {
		return sceneMapper.addSceneLayer(scene, sceneLayer, order);
	}

	public int removeSceneLayer(Scene scene, SceneLayer sceneLayer) {
		return sceneMapper.removeSceneLayer(scene, sceneLayer);
	}
	
	/**
	 * A new XStream is built on every call. Permissions start from NoTypePermission.NONE, so only
	 * the types allowed below can be created from the XML. A new model class used in the XML needs
	 * both an alias and an allowTypeHierarchy entry.
	 */
	public XStream buildSceneModeXStream() { 
		XStream xstream = new XStream(new StaxDriver());
		
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		xstream.allowTypes(new Class[] { String.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.autodetectAnnotations(true);
		
		// Aliases map root element names to classes, so a root of <modes> yields Modes and a root
		// of <mode> yields Mode.
		xstream.alias("modes", Modes.class);
		xstream.alias("mode", Mode.class);
		xstream.alias("mainToolbar", MainToolbar.class);
		xstream.alias("tabList", TabList.class);
		xstream.alias("tab", Tab.class);
		xstream.alias("tabAttribute", TabAttribute.class);
		xstream.alias("buttonGroup", ButtonGroup.class);
		xstream.alias("childList", ChildList.class);

		xstream.allowTypeHierarchy(Modes.class);
		xstream.allowTypeHierarchy(Mode.class);
		xstream.allowTypeHierarchy(MainToolbar.class);
		xstream.allowTypeHierarchy(TabList.class);
		xstream.allowTypeHierarchy(Tab.class);
		xstream.allowTypeHierarchy(TabAttribute.class);
		xstream.allowTypeHierarchy(ButtonGroup.class);
		xstream.allowTypeHierarchy(ChildList.class);
		
		xstream.autodetectAnnotations(true);
		// Elements with no matching field are skipped instead of failing the parse.
		xstream.ignoreUnknownElements(); 
		return xstream;
	}
	
	/**
	 * Returns null when the scene or its sceneMode is null.
	 */
	public Mode buildModeFromScene(Scene scene) {
		Mode mode = null;
		if (scene != null && scene.getSceneMode() != null) { 
			mode=buildModeFromXmlSceneMode(scene.getSceneMode()); 
		}
		return mode;		
	}
	
	/**
	 * First parses the XML as Modes and takes the first mode. For example,
	 * "<modes><mode/><mode/></modes>" yields the first of the two. If that parse throws for any
	 * reason, or gives no mode list, the XML is parsed a second time and cast to a single Mode. A
	 * bare <mode> root first fails the Modes cast, then succeeds here. Null input returns null.
	 */
	public Mode buildModeFromXmlSceneMode(String xmlSceneMode) {
		Mode mode = null;
	
		if (xmlSceneMode != null) {
			
			try {
				
				try {
					Modes modes = buildModesFromXmlSceneMode(xmlSceneMode);
					if (modes != null && modes.getMode() != null ) mode = modes.getMode().get(0);
				} catch (Exception e) {} // si no se puede leer como Modes, se intenta leer como un único Mode
				
				if (mode == null) {
					XStream xstream = buildSceneModeXStream();
					// Only an XStreamException from this second parse reaches the outer catch,
					// where it is logged and rethrown. A root that maps to another type fails the
					// cast with ClassCastException, which this method does not catch.
					mode = (Mode)xstream.fromXML(xmlSceneMode);	
				}
				
			} 	catch (XStreamException e) {
				log.error("Invalid xml in sceneMode: " + e.getMessage(), e);
				throw e;
			}
		} 
		return mode;
	}
	
	/**
	 * Null input returns null. Parse errors are logged and rethrown, and a root element that maps
	 * to a class other than Modes makes the cast throw.
	 */
	public Modes buildModesFromXmlSceneMode(String xmlSceneMode) { 

		Modes modes = null;
		if (xmlSceneMode != null) {

			XStream xstream = buildSceneModeXStream();

			try {
				modes = (Modes) xstream.fromXML(xmlSceneMode);

			} catch (XStreamException e) {
				log.error("Invalid xml in sceneMode: " + e.getMessage(), e);
				throw e;
			}
		}

		return modes;
	}
	
		
	/**
	 * Returns null when the scene or its sceneMode is null.
	 */
	public Modes buildModesFromScene(Scene scene) { 
		Modes modes = null;
		if (scene != null && scene.getSceneMode() != null ) { 
			modes = buildModesFromXmlSceneMode(scene.getSceneMode());
		}
		return modes;
	}
	
	/**
	 * Gives the same result as buildModesFromXmlSceneMode, and the list helpers below call it.
	 */
	@Deprecated
	public Modes readSceneModeXML(String xmlSceneMode){
		return buildModesFromXmlSceneMode(xmlSceneMode);		
	}

	/**
	 * Returns null when the mode has no main toolbar. m itself must not be null.
	 */
	public ArrayList<ButtonGroup> getButtonGroup(Mode m){
		ArrayList<ButtonGroup> bg = null;
		MainToolbar mt = m.getMainToolbar();
		if(mt!=null){
			bg = mt.getButtonGroup();
		}
		return bg;
	}

	/**
	 * Collects button group names across all modes, one copy each, in first-seen order. For
	 * example, modes with groups [x,y] and [y,z] give [x,y,z]. The sceneMode must parse to Modes
	 * with a mode list, or iterating it fails.
	 */
	public ArrayList<String> getAllButtonGroup(Scene s){
		// de todas las sceneModes del escenario recolecto los button group
		Modes modes = readSceneModeXML(s.getSceneMode());
		ArrayList<Mode> modeList = modes.getMode();
		ArrayList<String> bg = new ArrayList<String>();
		for(Mode mode:modeList){
			ArrayList<ButtonGroup> tempBg = getButtonGroup(mode);
			if(tempBg != null){
				for(ButtonGroup b:tempBg){
					String bName = b.getName(); 
					if(!bg.contains(bName)){
						bg.add(bName);// no repito
					}
				}				
			}			
		}		
		return bg;
	}

	/**
	 * Each tab becomes a map of name, label, type, the three icons and its attribute names, and
	 * repeats are dropped. getTabList() is read on every mode without a null check, so every mode
	 * needs a tab list element.
	 */
	public ArrayList<HashMap<String,Object>> getAllThreeDTabList(Scene scene) throws JsonProcessingException{
		// toda la lista de tabs de todos los modos, sin repetidos
		Modes modes = readSceneModeXML(scene.getSceneMode());
		ArrayList<Mode> modeList = modes.getMode();
		ArrayList<Tab> tabList = null;
		ArrayList<HashMap<String,Object>> threeDTabList = new ArrayList<HashMap<String,Object>>(); 
		for(Mode mode:modeList){
			tabList= mode.getTabList().getTabList();
			if(tabList!=null){
				for(Tab tab:tabList){
					
					HashMap<String,Object> tabMap = new HashMap<String,Object>();
					ArrayList<String> tabAL = new ArrayList<String>();
					if(tab.getTabAttributeList()!=null){
						for(TabAttribute t:tab.getTabAttributeList()){
							tabAL.add(t.getName());
	
						}
					}
					tabMap.put("name",tab.getName());
					tabMap.put("label", tab.getLabel());
					tabMap.put("type", tab.getType());
					tabMap.put("icon", tab.getIcon());
					tabMap.put("icon16", tab.getIcon16());
					tabMap.put("icon32", tab.getIcon32());
					tabMap.put("tabAttributeList", tabAL);
					// HashMap equality compares all seven entries, including the order of
					// attribute names. Two tabs with the same name but different labels are
					// therefore both kept.
					if(!threeDTabList.contains(tabMap)){
						threeDTabList.add(tabMap);
					}				
				}
			}				
		}	
		return threeDTabList;
	}
	
	// esta funcion me devuelve un arraylist con los nombres de los button group del modo modeName, siempre y cuando estén en buttonGroupXML
	public ArrayList<String> getModeButtonGroupList(Scene scene, String modeName,ArrayList<String> buttonGroupXML){
		Modes modes = readSceneModeXML(scene.getSceneMode());
		ArrayList<Mode> modeList = modes.getMode();
		ArrayList<ButtonGroup> buttonGroupList = new ArrayList<ButtonGroup>();
		ArrayList<String> bgList = new ArrayList<String>();
		for(Mode mode:modeList){
			if(mode.getName().equals(modeName)){
				buttonGroupList=mode.getMainToolbar().getButtonGroup();
				// se quitan los buttonGroup que no están en buttonGroupXML
				buttonGroupList = synchronizeButtonGroupList(buttonGroupList,buttonGroupXML);
				for(ButtonGroup b:buttonGroupList){
					bgList.add(b.getName());
				}				
			}
		}
		return bgList;
	}
	
	/**
	 * Removes from bgList itself and returns that same list, so the caller's list changes. Names
	 * are matched exactly. For example, [x,y,z] filtered by [x,z] leaves [x,z].
	 */
	public ArrayList<ButtonGroup> synchronizeButtonGroupList(ArrayList<ButtonGroup> bgList,ArrayList<String> buttonGroupXML){
		ArrayList<ButtonGroup> bgToRemove =new ArrayList<ButtonGroup>();
		for(ButtonGroup b:bgList){
			if(!buttonGroupXML.contains(b.getName())){
				bgToRemove.add(b);
			}
		}
		// Removals are collected first and done after the loop, because removing while iterating
		// would throw ConcurrentModificationException.
		bgList.removeAll(bgToRemove);
		return bgList;		
	}
	
	/**
	 * If several modes share modeName, tabList keeps only the last match, and no match gives an
	 * empty result. The filter compares against seven-key maps shaped like those from
	 * getAllThreeDTabList, while the returned maps leave out tabAttributeList.
	 */
	public ArrayList<HashMap<String,Object>> getModeTabList(Scene scene,String modeName,ArrayList<HashMap<String,Object>> threeDTabListXML){
		Modes modes = readSceneModeXML(scene.getSceneMode());
		ArrayList<Mode> modeList = modes.getMode();
		ArrayList<Tab> tabList = null;
		ArrayList<HashMap<String,Object>> threeDTabList = new ArrayList<HashMap<String,Object>>(); 
		for(Mode mode:modeList){
			if(mode.getName().equals(modeName)){
				tabList=mode.getTabList().getTabList();	
				if(tabList!=null){
					tabList=synchronizeTabList(tabList,threeDTabListXML);
				}
			}
		}
		if(tabList!=null){
			for(Tab tab:tabList){
				HashMap<String,Object> tempMap = new HashMap<String,Object>();
				tempMap.put("name",tab.getName());
				tempMap.put("label", tab.getLabel());
				tempMap.put("type", tab.getType());
				tempMap.put("icon", tab.getIcon());
				tempMap.put("icon16", tab.getIcon16());
				tempMap.put("icon32", tab.getIcon32());
				threeDTabList.add(tempMap);
			}			
		}
		return threeDTabList;
	}
	
	
	/**
	 * Builds for each tab the same seven-key map that getAllThreeDTabList builds, and drops tabs
	 * whose map is not in threeDTabListXML. A match needs every field and the attribute-name order
	 * to be equal. The given list is changed in place and returned.
	 */
	public ArrayList<Tab> synchronizeTabList(ArrayList<Tab> tabList,ArrayList<HashMap<String,Object>> threeDTabListXML){
		ArrayList<Tab> tabToRemove = new ArrayList<Tab>();
		// se quitan los tabs cuyo mapa no está en threeDTabListXML

		for(Tab t:tabList){
			HashMap<String,Object> tabMap=new HashMap<String,Object>();
			tabMap.put("name",t.getName());
			tabMap.put("type",t.getType());
			tabMap.put("label",t.getLabel());
			tabMap.put("icon", t.getIcon());
			tabMap.put("icon16",  t.getIcon16());
			tabMap.put("icon32", t.getIcon32());
			
			ArrayList<String> tabAL = new ArrayList<String>();
			
			if(t.getTabAttributeList()!=null){
				for(TabAttribute tabAttribute:t.getTabAttributeList()){
					tabAL.add(tabAttribute.getName());
				}
			}			
			tabMap.put("tabAttributeList",tabAL);

			if(!threeDTabListXML.contains(tabMap)){
				tabToRemove.add(t);
			}
		}
		tabList.removeAll(tabToRemove);
		return tabList;		
	}

	// devuelvo un arraylist que tiene el name de cada modo
	public ArrayList<String> getThreeDSceneModeListXML(Scene scene){
		Modes modes = readSceneModeXML(scene.getSceneMode());
		ArrayList<Mode> modeList = modes.getMode();
		ArrayList<String> threeDSceneModeListXML = new ArrayList<String>();
		for(Mode mode:modeList){
			threeDSceneModeListXML.add(mode.getName());
		}
		return threeDSceneModeListXML;
	}
	// cada hash map es un boton del escenario (name, label, icon, defaultSelected) para los modos de threeDSceneModeListXML
	public ArrayList<HashMap<String,Object>> getTopButtonArray(Scene scene,ArrayList<String> threeDSceneModeListXML){
		Modes modes = readSceneModeXML(scene.getSceneMode());
		ArrayList<Mode> modeList = modes.getMode();
		ArrayList<HashMap<String,Object>> topButtonArray = new ArrayList<HashMap<String,Object>>(); 
		for(Mode mode:modeList){
			if(threeDSceneModeListXML.contains(mode.getName())){
				String name = mode.getName();
				String label = mode.getLabel();
				String icon = mode.getIcon();
				Boolean defaultSelected = mode.getDefaultSelected();
				HashMap<String,Object> temp = new HashMap<String,Object>();
				temp.put("name", name);
				temp.put("label", label);
				temp.put("icon", icon);
				temp.put("defaultSelected", defaultSelected);
				topButtonArray.add(temp);				
			}
		}		
		return topButtonArray;
	}

}
