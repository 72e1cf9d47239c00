/*
 * Stores translation keys, languages and per-language values through GwmDictionaryMapper, and
 * resolves labels for a locale. After injection, init publishes the bean in GwRegistry so other
 * code can look it up. A lookup trims the key, tries a custom value first, then the stored value,
 * and finally returns the key itself. initDefaultLangKeyAndValue seeds the dictionary for the
 * current locale. It gathers label and description texts from actions, attributes, classes with
 * their processes and layouts, layers, projects, reports, scope definitions and groups, then
 * inserts every key or value not yet present for that locale.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.GwmDictionaryMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.attributesgroupslayout.ContainerNode;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.DetailLayout;
import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.GwmDictionaryKeys;
import com.branotia.transfer.model.metadataservice.GwmDictionaryLang;
import com.branotia.transfer.model.metadataservice.GwmDictionaryValues;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.projects.AccordionPaneItem;
import com.branotia.transfer.model.projects.Geoproject;
import com.branotia.transfer.model.projects.LeafItem;
import com.branotia.transfer.model.projects.MenuBar;
import com.branotia.transfer.model.projects.MenuBarItem;
import com.branotia.transfer.service.GwDictionaryService;
import com.branotia.utils.GwUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * Holds no state of its own beyond the injected collaborators, so every call works on whatever the
 * mapper and metadata services return at that moment.
 */
public class GwmDictionaryServiceImpl implements GwDictionaryService {

	/** logger */
	private static final Logger log = LogManager.getLogger(GwmDictionaryServiceImpl.class);

	@Autowired
	ClassService classService;

	@Autowired
	AttributeService attributeService;

	@Autowired
	ActionService actionService;

	@Autowired
	ReportService reportService;

	@Autowired
	ProjectService projectService;

	@Autowired
	LayerService layerService;

	@Autowired
	ScopeDefinitionService scopeDefinitionService;

	@Autowired
	DetailLayoutService detailLayoutService;

	@Autowired
	GroupService groupService;

	@Autowired
	ProcessService processService;

	@Autowired
	private GwmDictionaryMapper gwmDictionaryMapper;

	@Autowired
	private GwRegistry gwRegistry;

	@PostConstruct
	public void init() {
		// Runs once after field injection and registers the bean under the name
		// "dictionaryService".
		gwRegistry.registerService("dictionaryService", this);
	}

	@Override
	public int insertKeys(String key) {
		return gwmDictionaryMapper.insertKeys(key);
	}

	@Override
	public int insertDefaultKey(String key) {
		return gwmDictionaryMapper.insertDefaultKey(key);
	}

	@Override
	public int insertLang(String lang) {
		// Any exception from the mapper is swallowed and reported as 0 affected rows, so callers
		// such as initDefaultLangKeyAndValue carry on without an error.
		try {
			return gwmDictionaryMapper.insertLang(lang);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int insertDefaultLang(String lang) {
		// Same as insertLang: a failing insert returns 0 instead of throwing.
		try {
			return gwmDictionaryMapper.insertDefaultLang(lang);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public int insertValues(String key, String lang, String value) {
		return gwmDictionaryMapper.insertValues(key, lang, value);
	}

	@Override
	public int insertDefaultKeyAndValue(String key, String lang, String value) {
		return gwmDictionaryMapper.insertDefaultKeyAndValue(key, lang, value);
	}

	@Override
	public int updateKeys(GwmDictionaryKeys gwmDictionaryKeys, String key) {
		return gwmDictionaryMapper.updateKeys(gwmDictionaryKeys, key);
	}

	@Override
	public int updateLang(GwmDictionaryLang gwmDictionaryLang, String lang) {
		return gwmDictionaryMapper.updateLang(gwmDictionaryLang, lang);
	}

	@Override
	public int updateValues(String key, String lang, String value) {
		return gwmDictionaryMapper.updateValues(key, lang, value);
	}

	@Override
	public int deleteKeys(GwmDictionaryKeys gwmDictionaryKeys) {
		return gwmDictionaryMapper.deleteKeys(gwmDictionaryKeys);
	}

	@Override
	public int deleteLang(GwmDictionaryLang gwmDictionaryLang) {
		return gwmDictionaryMapper.deleteLang(gwmDictionaryLang);
	}

	@Override
	public int deleteValues(GwmDictionaryValues gwmDictionaryValues) {
		return gwmDictionaryMapper.deleteValues(gwmDictionaryValues);
	}

	@Override
	public int deleteAllKey() {
		return gwmDictionaryMapper.deleteAllKey();
	}

	@Override
	public int deleteAllLang() {
		return gwmDictionaryMapper.deleteAllLang();
	}

	@Override
	public int deleteAllValues() {
		return gwmDictionaryMapper.deleteAllValues();
	}

	@Override
	public List<GwmDictionaryValues> selectAllValues() {
		return gwmDictionaryMapper.selectAllValues();
	}

	@Override
	public List<GwmDictionaryValues> selectValuesByKey(String key) {
		// A null key yields null without a query; other keys are trimmed, so blanks around the key
		// do not prevent a match.
		if (key == null) {
			return null;
		} else {
			return gwmDictionaryMapper.selectValuesByKey(key.trim());
		}
	}

	@Override
	public List<GwmDictionaryValues> selectValuesByLang(String lang) {
		return gwmDictionaryMapper.selectValuesByLang(lang);
	}

	@Override
	public GwmDictionaryValues selectGwmDictionaryValuesByKeyAndLang(String key, Locale lang) {
		if (key == null) {
			return null;
		} else {
			// Builds a probe object from the trimmed key, the locale string (for example "it_IT"
			// from Locale.toString) and a null value, and passes it to the mapper as the query
			// filter.
			return gwmDictionaryMapper
					.selectGwmDictionaryValuesByKeyAndLang(new GwmDictionaryValues(key.trim(), lang.toString(), null));
		}
	}

	/**
	 * Resolution order is custom value, then standard value, then the untrimmed key itself. A null
	 * locale returns the key without any query, and a null key returns null.
	 */
	@Override
	public String selectValueByKeyAndLang(String key, Locale lang) {
		GwmDictionaryValues gd;
		String res = null;
		if (key != null) {
			if (lang != null) {
				gd = null;
				try {
					// An exception from the custom lookup is only logged, so the standard lookup
					// below still runs.
					gd = gwmDictionaryMapper.selectValueByKeyAndLangCustom(key.trim(), lang.toString());
					if(gd != null){
						log.debug("retrieved custom label setting: [key=" + key.trim() + ", lang=" + lang.toString() + ", value=" + gd.getValue() + "]");
					} else {
						log.debug("retrieved no custom label setting for parameters [key=" + key.trim() + ", lang=" + lang.toString() + "]");
					}
				} catch (Exception e) {
					log.warn("cannot retrieve any custom label setting: " +e.getMessage());
				}
				// Falls back to the standard table when no custom row was found or the custom
				// query threw.
				if (gd == null) {
					gd = gwmDictionaryMapper.selectValueByKeyAndLang(key.trim(), lang.toString());
				}
				if (gd != null) {
					res = gd.getValue();
				} else {
					// Example: key "Save" with no row for it_IT yields "Save", so callers always
					// get displayable text for a non-null key.
					res = key;
				}
			} else {
				res = key;
			}
		}
		return res;
	}

	/**
	 * Unlike selectValueByKeyAndLang, it skips the custom lookup and returns null instead of the
	 * key when nothing is stored. initDefaultLangKeyAndValue relies on that null to detect a
	 * missing value.
	 */
	@Override
	public String selectValueByKeyAndLangString(String key, String langString) {
		GwmDictionaryValues gd;
		String res = null;
		if (key != null) {
			if (langString != null) {
				gd = gwmDictionaryMapper.selectValueByKeyAndLang(key.trim(), langString);
				if (gd != null) {
					res = gd.getValue();
				} else {
					res = null;
				}
			} else {
				res = null;
			}
		}
		return res;
	}

	@Override
	public String selectLang(String lang) {
		return gwmDictionaryMapper.selectLang(lang);
	}

	@Override
	public ArrayList<String> selectAllLang() {
		return gwmDictionaryMapper.selectAllLang();
	}

	@Override
	public List<Locale> selectAllLocales() {
		List<Locale> locales = new ArrayList<Locale>();
		ArrayList<String> langs = gwmDictionaryMapper.selectAllLang();
		for (String lang : langs) {
			// Each stored code becomes a Locale with only a language part; a code such as "it_IT"
			// is passed whole as the language.
			Locale locale = new Locale(lang);
			locales.add(locale);
		}
		return locales;
	}

	@Override
	public Map<String, String> selectLangsAndLocalesHashMap() {
		Map<String, String> langsLocalesMap = new HashMap<String, String>();
		List<Locale> locales = new ArrayList<Locale>();
		ArrayList<String> langs = gwmDictionaryMapper.selectAllLang();
		for (int i = 0; i < langs.size(); i++) {
			Locale locale = new Locale(langs.get(i));
			locales.add(locale);
			// Maps each stored code to its language name in the JVM's default display locale, for
			// example "en" to "English". locales grows in step with langs, so index i refers to
			// the same entry in both.
			langsLocalesMap.put(langs.get(i), locales.get(i).getDisplayLanguage().toString());
		}
		return langsLocalesMap;
	}

	@Override
	public String selectKey(String key) {
		if (key == null) {
			return null;
		} else {
			return gwmDictionaryMapper.selectKey(key.trim());
		}
	}

	@Override
	public ArrayList<String> selectAllKey() {
		return gwmDictionaryMapper.selectAllKey();
	}

	/**
	 * Collects candidate keys from each metadata source in a fixed order: classes, attributes,
	 * actions, reports, projects, layers, scope definitions. It then drops nulls and repeats and
	 * keeps first occurrences, so the result order follows that sequence.
	 */
	@Override
	public ArrayList<String> buildDictionaryKey() throws Exception {

		// Actions
		ArrayList<Action> actionList = (ArrayList<Action>) actionService.selectAll();
		// Within each source, descriptions are listed before labels. Null entries are kept here
		// and removed only in the final pass.
		ArrayList<String> actionKeysDescription = new ArrayList<String>();
		ArrayList<String> actionKeysLabel = new ArrayList<String>();

		for (Action action : actionList) {
			actionKeysDescription.add(action.getDescription());
			actionKeysLabel.add(action.getLabel());
		}

		ArrayList<String> actionKeys = new ArrayList<String>();

		actionKeys.addAll(actionKeysDescription);
		actionKeys.addAll(actionKeysLabel);

		// Attributes
		ArrayList<Attribute> attributeList = (ArrayList<Attribute>) attributeService.selectAll();

		ArrayList<String> attributeKeysDescription = new ArrayList<String>();
		ArrayList<String> attributeKeysLabel = new ArrayList<String>();

		for (Attribute attribute : attributeList) {
			attributeKeysDescription.add(attribute.getDescription());
			attributeKeysLabel.add(attribute.getLabel());
		}

		ArrayList<String> attributeKeys = new ArrayList<String>();

		attributeKeys.addAll(attributeKeysDescription);
		attributeKeys.addAll(attributeKeysLabel);

		// Classes
		ArrayList<com.branotia.transfer.model.metadataservice.Class> classList = (ArrayList<com.branotia.transfer.model.metadataservice.Class>) classService.selectAll();

		ArrayList<String> classKeysDescription = new ArrayList<String>();
		ArrayList<String> classKeysLabel = new ArrayList<String>();

		ArrayList<String> processKeysDescription = new ArrayList<String>();
		ArrayList<String> processKeysLabel = new ArrayList<String>();

		ArrayList<String> layoutName = new ArrayList<String>();

		for (com.branotia.transfer.model.metadataservice.Class currentClass : classList) {
			classKeysDescription.add(currentClass.getDescription());
			classKeysLabel.add(currentClass.getLabel());
			ArrayList<com.branotia.transfer.model.metadataservice.Process> processList = (ArrayList<com.branotia.transfer.model.metadataservice.Process>) classService.getProcessesList(currentClass);
			// Processes contribute only non-null, non-empty descriptions and labels; a null or
			// empty process list adds nothing.
			if (processList != null && !processList.isEmpty()) {
				for (com.branotia.transfer.model.metadataservice.Process process : processList) {
					if (process.getDescription() != null && !process.getDescription().isEmpty()) {
						processKeysDescription.add(process.getDescription());
					}
					if (process.getLabel() != null && !process.getLabel().isEmpty()) {
						processKeysLabel.add(process.getLabel());
					}
				}
			}

			// The titles of the first-level container nodes of each layout in the class also
			// become keys. Layouts whose layout object is not a ContainerNode are ignored, and so
			// are deeper nodes.
			ArrayList<DetailLayout> layoutList = detailLayoutService
					.selectAllInsideClass(currentClass.getGwid());
			Object layout;
			for (DetailLayout currentLayout : layoutList) {

				layout = currentLayout.getLayout();
				if (layout != null && layout instanceof ContainerNode) {

					ContainerNode containerNode = (ContainerNode) layout;
					ArrayList<ContainerNode> containerNodeList = containerNode.getContainerNodeList();
					if (containerNodeList != null) {
						for (ContainerNode currentContainerNode : containerNodeList) {
							if (currentContainerNode != null) {
								layoutName.add(currentContainerNode.getTitle());
							}
						}
					}
				}
			}
		}
		ArrayList<String> classKeys = new ArrayList<String>();
		classKeys.addAll(classKeysDescription);
		classKeys.addAll(classKeysLabel);
		classKeys.addAll(processKeysDescription);
		classKeys.addAll(processKeysLabel);
		classKeys.addAll(layoutName);
		// Layers

		ArrayList<Layer> layerList = layerService.selectAll();

		ArrayList<String> layerKeyDescription = new ArrayList<String>();
		ArrayList<String> layerKeyLabel = new ArrayList<String>();

		for (Layer layer : layerList) {
			layerKeyDescription.add(layer.getDescription());
			layerKeyLabel.add(layer.getLabel());
		}

		ArrayList<String> layerKeys = new ArrayList<String>();

		layerKeys.addAll(layerKeyDescription);
		layerKeys.addAll(layerKeyLabel);

		// Project
		ArrayList<Project> projectList = (ArrayList<Project>) projectService.selectAll();

		ArrayList<String> projectLabels = new ArrayList<String>();

		ArrayList<String> menuBarItemKeys = new ArrayList<String>();
		ArrayList<String> accordionPaneItemKeys = new ArrayList<String>();
		ArrayList<String> leafItemKeys = new ArrayList<String>();

		for (Project project : projectList) {

			String xmlFile = project.getXmlFile();

			try {
				// The label is added before parsing, so it survives a parse failure. If one
				// project fails, the failure is logged and the loop moves on, keeping whatever
				// keys were already collected for that project.
				projectLabels.add(project.getLabel());
				// The project XML is rebuilt from its file name and turned into a Geoproject
				// through the service's XStream instance.
				Geoproject geoproject = (Geoproject) projectService.getInitializedGeoprojectXStream().fromXML(projectService.buildProjectXML(xmlFile));
				MenuBar menuBar = geoproject.getMenuBar();
				if (menuBar != null) {
					ArrayList<MenuBarItem> menuBarItemList = menuBar.getMenuBarItemList();
					if (menuBarItemList != null) {
						for (MenuBarItem menuBarItem : menuBarItemList) {
							// Menu bar, accordion pane and leaf labels go into three separate
							// lists, so across all projects every menu label precedes every pane
							// label.
							menuBarItemKeys.add(menuBarItem.getLabel());

							ArrayList<AccordionPaneItem> accordionPaneItemList = menuBarItem
									.getAccordionPaneItemList();
							if (accordionPaneItemList != null) {
								for (AccordionPaneItem accordionPaneItem : accordionPaneItemList) {
									accordionPaneItemKeys.add(accordionPaneItem.getLabel());

									ArrayList<LeafItem> leafItemList = accordionPaneItem.getLeafItemList();
									if (leafItemList != null) {
										for (LeafItem leafItem : leafItemList) {
											leafItemKeys.add(leafItem.getLabel());
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				log.warn(e.getMessage(), e);
			}
		}

		ArrayList<String> projectKeys = new ArrayList<String>();
		projectKeys.addAll(menuBarItemKeys);
		projectKeys.addAll(accordionPaneItemKeys);
		projectKeys.addAll(leafItemKeys);
		projectKeys.addAll(projectLabels);

		// Reports
		ArrayList<Report> reportList = (ArrayList<Report>) reportService.selectAll();

		ArrayList<String> reportKeys = new ArrayList<String>();

		for (Report report : reportList) {
			// Reports contribute only their descriptions, as do scope definitions below.
			reportKeys.add(report.getDescription());
		}

		// scopeDefinition
		ArrayList<ScopeDefinition> scopeDefinitionList = (ArrayList<ScopeDefinition>) scopeDefinitionService
				.selectAll();

		ArrayList<String> scopeDefinitionKeys = new ArrayList<String>();

		for (ScopeDefinition scopeDefinition : scopeDefinitionList) {
			scopeDefinitionKeys.add(scopeDefinition.getDescription());
		}

		// raccolgo tutte le chiavi ed elimino null e duplicati
		ArrayList<String> keyList = new ArrayList<String>();
		keyList.addAll(classKeys);
		keyList.addAll(attributeKeys);
		keyList.addAll(actionKeys);
		keyList.addAll(reportKeys);
		keyList.addAll(projectKeys);
		keyList.addAll(layerKeys);
		keyList.addAll(scopeDefinitionKeys);

		ArrayList<String> dictionaryKey = new ArrayList<String>();
		// Keeps the first occurrence of each non-null key. The comparison is exact, so "Name" and
		// "Name " both survive here and are merged only after trimming in
		// initDefaultLangKeyAndValue.
		for (String key : keyList) {
			if (key != null) {
				if (dictionaryKey.size() == 0) {
					dictionaryKey.add(key);
				} else {
					if (!dictionaryKey.contains(key)) {
						dictionaryKey.add(key);
					}
				}
			}
		}

		return dictionaryKey;
	}

	@Override
	public HashMap<String, String> buildGroupKey() throws Exception {
		// Groups
		ArrayList<Group> groupList = (ArrayList<Group>) groupService.selectAll();

		HashMap<String, String> groupMap = new HashMap<String, String>();

		// A repeated user group code overwrites the earlier description, and a null code becomes
		// the HashMap's single null key; the caller later skips null keys and values.
		for (Group group : groupList) {
			groupMap.put(group.getUserGroup(), group.getDescription());
		}
		return groupMap;
	}

	/**
	 * Uses the locale that LocaleContextHolder holds for the current thread. It makes sure that
	 * language is stored, then adds missing keys and default values, and never overwrites a value
	 * that already exists.
	 */
	@Override
	public void initDefaultLangKeyAndValue() throws Exception {
		Locale currentLocale = LocaleContextHolder.getLocale();
		// seleziono tutte i linguaggi presenti sulla base dati
		ArrayList<String> langList = selectAllLang();

		// costruisco la mia lista di chiavi necessarie da mettere in dictionary
		List<String> newDictionaryKeyList = buildDictionaryKey();

		// costruisco la mia mappa di gruppi
		HashMap<String, String> groupMap = buildGroupKey();
		// seleziono le chiavi presenti
		List<String> currentDictionaryKeyList = selectAllKey();

		// Both branches end in the same insert whenever the locale code is not yet stored;
		// insertDefaultLang swallows any error.
		if (langList.size() > 0) {
			if (!langList.contains(currentLocale.toString())) {
				insertDefaultLang(currentLocale.toString());
			}
		} else {
			// Mi trovo sulla prima situazione, ovvero la lista dei linguaggi è vuota
			insertDefaultLang(currentLocale.toString());
		}

		try {
			// Tracks the trimmed keys handled in this run, so a second key that trims to the same
			// text is skipped.
			ArrayList<String> insertedKeys = new ArrayList<String>();
			// gestisco le mie action,attributes,class,... ecc
			for (String newKey : newDictionaryKeyList) {
				// Keys are compared after trimming, but the untrimmed original becomes the value.
				// For example, " Street " gets key "Street" and value " Street ".
				String trimmedNewKey = newKey.trim();
				if (!insertedKeys.contains(trimmedNewKey)) {
					// There are three cases. A key absent from the table gets a key row and a
					// value. A key present but with no value in this locale gets only a value. A
					// key present with a value is left untouched.
					if (!currentDictionaryKeyList.contains(trimmedNewKey)) {
						insertedKeys.add(trimmedNewKey);
						insertDefaultKey(trimmedNewKey);
						insertDefaultKeyAndValue(trimmedNewKey, currentLocale.toString(), newKey);
					} else {
						String value = selectValueByKeyAndLangString(trimmedNewKey, currentLocale.toString());
						if (value == null) {
							insertedKeys.add(trimmedNewKey);
							insertDefaultKeyAndValue(trimmedNewKey, currentLocale.toString(), newKey);
						}
					}
				}
			}

			// gestisco i miei gruppi  aggiungendo codici e descrizione in dictionary
			for (Map.Entry<String, String> entry : groupMap.entrySet()) {
				 String key = entry.getKey();
				 String value = entry.getValue();
				 // Groups with a null user group or description are skipped. Group keys compete with
				 // metadata keys through insertedKeys, so metadata keys win.
				 if (key == null || value == null) {
					 continue;
				 }
				 String keyTrimmed = key.trim();
				 String valueTrimmed = value.trim();

				// Unlike metadata keys, the stored value here is the trimmed description. For
				// example, group "ADM" with description " Admins " yields key "ADM" and value
				// "Admins".
				if (!insertedKeys.contains(keyTrimmed)) {
					if (!currentDictionaryKeyList.contains(keyTrimmed)) {
						insertedKeys.add(keyTrimmed);
						insertDefaultKey(keyTrimmed);
						insertDefaultKeyAndValue(keyTrimmed, currentLocale.toString(), valueTrimmed);
					} else {
						String valueInDictionary = selectValueByKeyAndLangString(keyTrimmed,
								currentLocale.toString());
						if (valueInDictionary == null) {
							insertedKeys.add(keyTrimmed);
							insertDefaultKeyAndValue(keyTrimmed, currentLocale.toString(), valueTrimmed);
						}
					}
				}
			}

		} catch (Exception e) {
			// Any failure while inserting keys or values is logged, then rethrown wrapped in a
			// RuntimeException.
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public String groovyMessagesTranslate(String key, Locale locale) {
		// Same lookup as selectValueByKeyAndLang, so an unknown key comes back unchanged.
		return selectValueByKeyAndLang(key, locale);
	}

	@Override
	public String groovyMessagesTranslateWithHM(String key, Map<String, Object> map, Locale locale) throws Exception {
		String translatedString = selectValueByKeyAndLang(key, locale);
		// The translated text, or the key itself when untranslated, is passed with the map and the
		// flag true to GwUtils.formatDollarGraphsExpression, and its result is returned as is.
		String translatedStringWithoutExpression = GwUtils.formatDollarGraphsExpression(translatedString, map, true);
		return translatedStringWithoutExpression;
	}

}
