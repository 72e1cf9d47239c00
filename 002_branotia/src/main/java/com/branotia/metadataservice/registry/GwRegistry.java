/*
 * Builds and serves one shared, string-keyed store of platform metadata: widget descriptors by
 * alias and ctrl type, per-data-type widget lists, permission definitions, leaf item page paths,
 * static property values, plugin resources and 2D/3D map toolbar settings. The constructor creates
 * the containers and fills the built-in entries in dependency order, and init then sets the
 * default locale and adds release information. Every typed accessor fetches a container by its key
 * and casts it, so the keys and value types the constructor puts are the contract the rest of the
 * class relies on. Because the map sits in a static field, each construction replaces it for all
 * callers, including the static XStream factory, which reads the widget and extra-class
 * registrations current at call time.
 */
package com.branotia.metadataservice.registry;

import com.branotia.cde.model.widget.ContentHandlerWidget;
import com.branotia.metadataservice.ConfigurationProperties;
import com.branotia.metadataservice.ContentService;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.projects.AccordionPaneItem;
import com.branotia.transfer.model.projects.LeafItem;
import com.branotia.transfer.model.projects.Parameter;
import com.branotia.transfer.model.registry.CtrlTypeInfo;
import com.branotia.transfer.model.widget.ActionWidget;
import com.branotia.transfer.model.widget.ActiveGroupWidget;
import com.branotia.transfer.model.widget.ActiveUserWidget;
import com.branotia.transfer.model.widget.Attachments;
import com.branotia.transfer.model.widget.CheckBox;
import com.branotia.transfer.model.widget.ChildList;
import com.branotia.transfer.model.widget.Classification;
import com.branotia.transfer.model.widget.CmisDocumentWidget;
import com.branotia.transfer.model.widget.ColorPicker;
import com.branotia.transfer.model.widget.ComboBox;
import com.branotia.transfer.model.widget.CronExpGeneratorWidget;
import com.branotia.transfer.model.widget.DBComboBox;
import com.branotia.transfer.model.widget.DBImageComboBox;
import com.branotia.transfer.model.widget.DBSuggestBox;
import com.branotia.transfer.model.widget.DBWindowList;
import com.branotia.transfer.model.widget.Date;
import com.branotia.transfer.model.widget.Document;
import com.branotia.transfer.model.widget.Domain;
import com.branotia.transfer.model.widget.ExternalLink;
import com.branotia.transfer.model.widget.ExternalTable;
import com.branotia.transfer.model.widget.GeometryCollection;
import com.branotia.transfer.model.widget.GraphicLayoutWidget;
import com.branotia.transfer.model.widget.GwDigitalDocumentWidget;
import com.branotia.transfer.model.widget.Html;
import com.branotia.transfer.model.widget.HtmlEditor;
import com.branotia.transfer.model.widget.HtmlTemplate;
import com.branotia.transfer.model.widget.Image;
import com.branotia.transfer.model.widget.ImgPathGallery;
import com.branotia.transfer.model.widget.InsertUserWidget;
import com.branotia.transfer.model.widget.Label;
import com.branotia.transfer.model.widget.LinkList;
import com.branotia.transfer.model.widget.LinkListNam;
import com.branotia.transfer.model.widget.MultiPoint;
import com.branotia.transfer.model.widget.MultiPolygon;
import com.branotia.transfer.model.widget.MultiPolyline;
import com.branotia.transfer.model.widget.NumberBox;
import com.branotia.transfer.model.widget.Point;
import com.branotia.transfer.model.widget.Polygon;
import com.branotia.transfer.model.widget.Polyline;
import com.branotia.transfer.model.widget.Position2Widget;
import com.branotia.transfer.model.widget.PositionWidget;
import com.branotia.transfer.model.widget.RelationWidget;
import com.branotia.transfer.model.widget.ScopeValueWidget;
import com.branotia.transfer.model.widget.StepBarWidget;
import com.branotia.transfer.model.widget.TextBox;
import com.branotia.transfer.model.widget.Textarea;
import com.branotia.transfer.model.widget.Time;
import com.branotia.transfer.model.widget.VariableAttributes;
import com.branotia.transfer.model.widget.VirtualWidget;
import com.branotia.transfer.model.widget.WSSuggestBox;
import com.branotia.transfer.model.widget.WidgetBase;
import com.branotia.transfer.model.widget.WidgetBaseAbs;
import com.branotia.transfer.objects.report.GwmStaticReport;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.stereotype.Component;

/**
 * Spring creates this component through the no-argument constructor and then calls init. Code
 * outside the container reaches the same data through the public static registry field or through
 * createCtrlTypeInfoXStream.
 */
@Component
public class GwRegistry {

	/**
	 * Logs the missing-locale warning, the error logged just before each duplicate-registration
	 * exception, and registerWidget's data-type warnings.
	 */
	private static final Logger log = LogManager.getLogger(GwRegistry.class);

	/**
	 * Holds every entry under a string key, with values of mixed types: lists, nested maps and
	 * plain strings. The field is static but assigned in the constructor, so it is null until the
	 * first instance exists, and each new instance discards the contents every other caller was
	 * reading. The accessors below depend on each key keeping the type the constructor first
	 * stored there; the casts are unchecked, so a mismatch surfaces only when a caller uses the
	 * value.
	 */
	public static HashMap<String, Object> registry;

	/**
	 * Runs after the constructor has filled the registry. A missing or empty 'lang' property keeps
	 * the current locale and only logs a warning naming it; a value such as 'it' becomes the
	 * default locale in LocaleContextHolder. Any exception while reading the property is logged
	 * and swallowed, so the release keys below are still added and startup continues.
	 */
	@PostConstruct
	public void init() throws IOException {
		log.debug("Start - GwRegistry");
		// read locale from configuration.properties file  
		try {
			String lang = ConfigurationProperties.getInstance()
					.getString("lang");
			if (lang == null || lang.isEmpty()) {
				log.warn("GW_WARN: parameter 'lang' not found in configuration.properties. Defaul locale is:"
						+ LocaleContextHolder.getLocale());
			} else {
				// Locale(String) treats the whole value as a language code and does not split a
				// country part out of it.
				Locale locale = new Locale(lang);
				if (locale != null) {
					LocaleContextHolder.setDefaultLocale(locale);
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		// Added here rather than in the constructor, so 'gwWarDate' and 'gwRevision' are absent
		// until init has run, and code reading the registry during construction gets null for
		// both.
		String gwWarDate = GwReleaseInfos.getWarDateString();
		registry.put("gwWarDate", gwWarDate);
		String gwRevision = GwReleaseInfos.getRevision();
		registry.put("gwRevision", gwRevision);

	}

	/**
	 * Replaces the static map, then fills it in dependency order. Each container is put before the
	 * helper calls that fetch it by key, the permission values come before the permissions that
	 * resolve them, and the per-data-type lists come before any widget registration. Moving a
	 * block above the put of the container it uses makes the helper cast a null and fail with a
	 * NullPointerException.
	 */
	public GwRegistry() {

		registry = new HashMap<String, Object>();

		//========================================
		// Add gwVersionList
		//========================================
		ArrayList<String> gwVersionList = new ArrayList<String>();
		gwVersionList.add("4.0");
		gwVersionList.add("4.1");
		gwVersionList.add("4.2");
		gwVersionList.add("4.2.5.b");
		gwVersionList.add("4.2.5.1");
		gwVersionList.add("4.2.6");
		gwVersionList.add("4.2.7");
		gwVersionList.add("4.2.8");
		gwVersionList.add("4.2.9");
		gwVersionList.add("4.2.10");
		gwVersionList.add("4.2.11");
		gwVersionList.add("4.2.12");
		gwVersionList.add("4.2.13");
		gwVersionList.add("4.2.14");
		gwVersionList.add("4.3.0");
		gwVersionList.add("4.3.1");
		gwVersionList.add("4.4.0");
		gwVersionList.add("4.5.0");
		gwVersionList.add("4.6.0-SNAPSHOT");
		registry.put("gwVersionList", gwVersionList);

		// Keeps the same length and order as gwVersionList, so the entry at index i is the display
		// form of the one at index i there. Adding a version to only one of the two lists shifts
		// that pairing for every later entry.
		ArrayList<String> gwVersionToShowList = new ArrayList<String>();
		gwVersionToShowList.add("4.0");
		gwVersionToShowList.add("4.1");
		gwVersionToShowList.add("4.2");
		gwVersionToShowList.add("4.2.5");
		gwVersionToShowList.add("4.2.5");
		gwVersionToShowList.add("4.2.6");
		gwVersionToShowList.add("4.2.7");
		gwVersionToShowList.add("4.2.8");
		gwVersionToShowList.add("4.2.9");
		gwVersionToShowList.add("4.2.10");
		gwVersionToShowList.add("4.2.11");
		gwVersionToShowList.add("4.2.12");
		gwVersionToShowList.add("4.2.13");
		gwVersionToShowList.add("4.2.14");
		gwVersionToShowList.add("4.3.0");
		gwVersionToShowList.add("4.3.1");
		gwVersionToShowList.add("4.4.0");
		gwVersionToShowList.add("4.5.0");
		gwVersionToShowList.add("4.6.0");
		registry.put("gwVersionToShowList", gwVersionToShowList);

		//=========================
		// Create services map
		//=========================
		HashMap<String, Object> services = new HashMap<String, Object>();
		// Filled at runtime through registerService and read through getService; nothing is
		// registered here, so lookups return null until a service registers itself.
		registry.put("services", services);

		//========================================
		// Add widgetTransactionHandling
		//========================================
		HashMap<Integer, String> widgetTransactionHandling = new HashMap<Integer, String>();
		// Empty at startup; registerWidgetTransactionHandling fills it with Integer ctrl types
		// mapped to widget type names.
		registry.put("widgetTransactionHandling", widgetTransactionHandling);

		//========================================
		// Add gwWidgetCommonsService
		//========================================
		HashMap<Integer, String> gwWidgetCommonsService = new HashMap<Integer, String>();
		// Same shape and lifecycle as widgetTransactionHandling, filled through
		// registerGwWidgetCommonsService.
		registry.put("gwWidgetCommonsService", gwWidgetCommonsService);

		//========================================
		// Add widgetBuiltDataServiceMap
		//========================================
		Map<Integer, Object> widgetBuiltDataServiceMap = new HashMap<Integer, Object>();
		// Holds one data service object per ctrl type, added only through
		// registerWidgetBuiltDataService, which rejects null keys and values.
		registry.put("widgetBuiltDataServiceMap", widgetBuiltDataServiceMap);

		//========================================
		// Add leafItemTypeJspPathMap
		//========================================
		HashMap<String, String> leafItemTypeJspPathMap = new HashMap<String, String>();
		// Must be in the registry before the setLeafItemJspPath calls below, because that helper
		// fetches this map through get and would cast a null otherwise.
		registry.put("leafItemTypeJspPathMap", leafItemTypeJspPathMap);
		// getJspPathFromLeafItemType repeats this path literally as its fallback, so changing it
		// here alone leaves unregistered leaf item types on the old page while registered simple
		// types move to the new one.
		final String LEAF_ITEM_SIMPLE_JSP = "/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemSimple.jsp";
		setLeafItemJspPath("gwClassList", LEAF_ITEM_SIMPLE_JSP);
		// A few leaf types get a dedicated page, one of them an .html file; the rest share the
		// simple page, which is also what an unregistered type resolves to.
		setLeafItemJspPath("leafItemListFilters",
				"/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemList.jsp");
		setLeafItemJspPath("leafItemLayoutChange",
				"/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemLayoutChange.html");
		setLeafItemJspPath("leafItemClassificationMenu",
				"/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemClassification.jsp");
		setLeafItemJspPath("leafItemHierarchicalFilterMenu",
				"/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemHierarchicalFilter.jsp");
		setLeafItemJspPath("gwMap", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("gwLayout2D", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("gwIndicatorsSheet", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("gwReportsSheet", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("gwPrefilteredList", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("gwClassDetail", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("gwItemDetail", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("gwHtmlReport", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("gwHtml", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("leafItemRelationsSetting", "/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemRelationsSetting.jsp");
		setLeafItemJspPath("gwHistoryTransactionSheet", "/jsp/commons/accordionPaneBar/accordionPane/leafItem/gwHistoryTransactionSheetWrapper.jsp");
		setLeafItemJspPath("gwAction", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("leafItemSeparator", LEAF_ITEM_SIMPLE_JSP);
		setLeafItemJspPath("leafItemMCMenu", "/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemMC.jsp");
		setLeafItemJspPath("gwAttachmentsSheet", LEAF_ITEM_SIMPLE_JSP);
		
		//========================================
		// Add availablePermissionValueMap
		//========================================
		HashMap<String, String> availablePermissionValueMap = new HashMap<String, String>();
		// Filled before the permissionMap block because registerPermission turns identifiers into
		// values through this map. registerPermissionValue throws on a reused identifier or a
		// reused value, so the six pairs below stay distinct on both sides; adding
		// ('PERMISSION_VIEW', 'READ') would throw because 'READ' is taken.
		registry.put("availablePermissionValueMap", availablePermissionValueMap);
		registerPermissionValue("PERMISSION_OPEN", "OPEN");
		registerPermissionValue("PERMISSION_READ", "READ");
		registerPermissionValue("PERMISSION_MODIFY", "MODIFY");
		registerPermissionValue("PERMISSION_INSERT", "INSERT");
		registerPermissionValue("PERMISSION_DELETE", "DELETE");
		registerPermissionValue("PERMISSION_EXECUTE", "EXECUTE");


		//========================================
		// Add permissionMap
		//========================================
		HashMap<String, HashMap<String, Object>> permissionMap = new HashMap<String, HashMap<String, Object>>();
		// Keys are canonical class names; each value is a small map holding OBJECT_TYPE and
		// PERMISSION_VALUE_LIST, as registerPermission builds it.
		registry.put("permissionMap", permissionMap);
		// Each call stores, under the class's canonical name, its type alias and the resolved
		// values; for Action that is OBJECT_TYPE 'ACTION' and PERMISSION_VALUE_LIST ['EXECUTE'],
		// while CLASS gets ['READ', 'INSERT', 'MODIFY', 'DELETE'] in the order listed. Registering
		// the same class a second time throws.
		registerPermission(Project.class, "PROJECT",new ArrayList<String>(Arrays.asList("PERMISSION_OPEN")));
		registerPermission(com.branotia.transfer.model.metadataservice.Class.class, "CLASS",new ArrayList<String>(Arrays.asList("PERMISSION_READ", "PERMISSION_INSERT", "PERMISSION_MODIFY", "PERMISSION_DELETE")));
		registerPermission(Action.class, "ACTION",new ArrayList<String>(Arrays.asList("PERMISSION_EXECUTE")));
		registerPermission(Report.class, "REPORT",new ArrayList<String>(Arrays.asList("PERMISSION_EXECUTE")));
		// GwmStaticReport gets its own alias, STATIC_REPORT, while sharing the EXECUTE value with
		// Action and Report.
		registerPermission(GwmStaticReport.class, "STATIC_REPORT",new ArrayList<String>(Arrays.asList("PERMISSION_EXECUTE")));

		// For i18n messages 
		registry.put("permissionValueMessageSourceBasePath", "permissions.permissionValueLabel.");


		//========================================
		// Add classStaticValuesMap
		//========================================
		HashMap<Class<?>, StaticValuesInfo> classStaticValuesMap = new HashMap<Class<?>, StaticValuesInfo>();
		// Entries are per-class maps from property name to StaticValuesInfo, as
		// registerClassStaticValue builds them; both the helper and getClassStaticValue cast the
		// map to that nested shape.
		registry.put("classStaticValuesMap", classStaticValuesMap);
		// Stored under AccordionPaneItem.class and the property 'type';
		// getClassStaticAccordionPaneItemValue('INTEGRATION_MENU_TYPE') reads back through the
		// same path.
		registerClassStaticAccordionPaneItemValue("LEAF_ITEM_CONTAINER_TYPE", "leafItemContainer");
		registerClassStaticAccordionPaneItemValue("INTEGRATION_MENU_TYPE", "integrationMenu");
		registerClassStaticAccordionPaneItemValue("LAYOUT_SWITCH_MENU_TYPE", "layoutSwitchMenu");
		// Leaf item types go under LeafItem.class and 'type'. The ids need not resemble the stored
		// strings: GW_MAP_TYPE stores 'gwLayout2D', which has its own entry in the leaf item page
		// map above.
		registerClassStaticLeafItemValue("GW_CLASS_LIST_TYPE", "gwClassList");
		registerClassStaticLeafItemValue("GW_REPORT_SHEET_TYPE", "gwReportsSheet");
		registerClassStaticLeafItemValue("GW_HTML_REPORT_TYPE", "gwHtmlReport");
		registerClassStaticLeafItemValue("GW_PREFILTERED_LIST_TYPE", "gwPrefilteredList");
		registerClassStaticLeafItemValue("GW_MAP_TYPE", "gwLayout2D");
		registerClassStaticLeafItemValue("GW_CLASS_DETAIL_TYPE", "gwClassDetail");
		registerClassStaticLeafItemValue("GW_ITEM_DETAIL_TYPE", "gwItemDetail");
		registerClassStaticLeafItemValue("LIST_FILTER_TYPE", "leafItemListFilters");
		registerClassStaticLeafItemValue("LAYOUT_CHANGE_TYPE", "leafItemLayoutChange");
		registerClassStaticLeafItemValue("CLASSIFICATION_MENU_TYPE", "leafItemClassificationMenu");
		registerClassStaticLeafItemValue("HIERARCHICAL_FILTER_MENU_TYPE", "leafItemHierarchicalFilterMenu");
		registerClassStaticLeafItemValue("ACTION_TYPE", "gwAction");
		registerClassStaticLeafItemValue("GW_HTML_TYPE", "gwHtml");
		registerClassStaticLeafItemValue("SEPARATOR", "leafItemSeparator");

		// Parameter names go under Parameter.class and 'name'. Different ids can share one value,
		// e.g. both GWCLASSLIST_CLASS_NAME and GWPREFILTEREDLIST_CLASS_NAME store 'className'.
		registerClassStaticParameterValue("GWCLASSLIST_CLASS_NAME", "className");
		registerClassStaticParameterValue("GWCLASSLIST_STATIC_FILTERS", "staticFilters");

		registerClassStaticParameterValue("GWMAP_MG_MAP_NAME", "gwMapName");

		registerClassStaticParameterValue("GWREPORTSSHEET_NAME", "NAME");
		registerClassStaticParameterValue("GWREPORTSSHEET_VISUALIZATION_GROUPS", "VISUALIZATION_GROUPS");
		registerClassStaticParameterValue("GWREPORTSSHEET_MANAGER_GROUPS", "MANAGER_GROUPS");

		registerClassStaticParameterValue("GWHTMLREPORT_REPORT_URL", "reportUrl");
		registerClassStaticParameterValue("GWHTMLREPORT_UPDATE_ON_CHANGE_IN_GW_CLASS_NAME_LIST", "updateOnChangeInGwClassNameList");
		registerClassStaticParameterValue("GWHTMLREPORT_REPORT_PARAMETERS", "reportParameters");

		registerClassStaticParameterValue("GWPREFILTEREDLIST_CLASS_NAME", "className");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_NAME", "NAME");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_PK_RECORD_FIELD", "PK_RECORD_FIELD");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_MENU_TITOLO", "MENU_TITOLO");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_QUERY", "QUERY");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_ORDER_BY", "OrderBy");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_QUERY_CLAUSE_STRING", "queryClausoleString");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_USER_GROUPS", "USER_GROUPS");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_COLUMNS_VIEWS", "ColumnsViews");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_COLUMNS_LABEL", "ColumnsLabel");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_COLUMNS_WIDTH", "ColumnsWidth");
		registerClassStaticParameterValue("GWPREFILTEREDLIST_BUTTON_INSERT_LABEL", "BUTTON_INSERT_LABEL");

		registerClassStaticParameterValue("GWACTION_GW_CLASS_NAME", "gwClassName");
		registerClassStaticParameterValue("GWACTION_GW_ACTION_NAME", "gwActionName");
		registerClassStaticParameterValue("GWACTION_AUTORUN", "autorun");

		//========================================
		// Map factory types
		//========================================
		registry.put("MAP_FACTORY_ALL", "ALL");
		// Plain string constants read through get; each value equals its key without the
		// MAP_FACTORY_ prefix.
		registry.put("MAP_FACTORY_SCOPE", "SCOPE");
		registry.put("MAP_FACTORY_PLAN", "PLAN");

		//========================================
		// Attributo: 
		//      tipo di dato disponibile
		//========================================
		ArrayList<String> attributeDataTypeArrayList = new ArrayList<String>();
		// Holds the toString form of each listed enum constant, in the order added here.
		attributeDataTypeArrayList.add(GwAttributeDataType.DATE.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.DOCUMENT.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.GEOMETRYCOLLECTION.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.IMAGE.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.INTEGER.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.NUMBER.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.POINT.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.POLYLINE.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.POLYGON.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.MULTIPOINT.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.MULTIPOLYGON.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.MULTIPOLYLINE.toString());
		attributeDataTypeArrayList.add(GwAttributeDataType.STRING.toString());

		// BOOLEAN and UNDEFINED, which widgets below are registered against, are not in this list.
		registry.put("attributeDataTypeArrayList", attributeDataTypeArrayList);

		//========================================
		// List of javascript that is sharable with other plugins
		//========================================
		ArrayList<String> plugingJsResourcesList = new ArrayList<String>();
		// Each entry has the form 'path|||mimeType', as built by addJsResource, so readers split
		// on '|||' to recover the two parts.
		registry.put("plugingJsResourcesList", plugingJsResourcesList);

		// List of css that is sharable with other plugins
		ArrayList<String> plugingCssResourcesList = new ArrayList<String>();
		// Same encoding as the script list, with 'text/css' as the default type, built by
		// addCssResource.
		registry.put("plugingCssResourcesList", plugingCssResourcesList);

		// Java script formatter by ctrlType
		HashMap<Integer, String> ctrlTypeFormatterMap = new HashMap<Integer, String>();
		// Maps a ctrl type to the name of a JavaScript formatter function, written by
		// registerJsFormatterForCtrlType; ctrl type 600 is bound below.
		registry.put("ctrlTypeFormatterMap", ctrlTypeFormatterMap);


		//========================================
		// Add to the list gTags that requires additional processing
		//========================================
		registry.put("ctrlTypeInfoHashMap", new HashMap<String, CtrlTypeInfo>());
		// Together with the alias-keyed widget map just above, this list supplies the classes that
		// createCtrlTypeInfoXStream processes for annotations and allows for deserialization. The
		// widget map must be present before the first registerWidget call, which fetches it
		// without a null check.
		registry.put("additionalClassesToProcess", new ArrayList<Class<?>>());

		//========================================
		// contains an hashmap that 
		// associate a dataType with a list of 
		// widget that can process it
		//========================================
		HashMap<GwAttributeDataType, ArrayList<Integer>> dataTypeAvailableCtrlTypesHashMap = new HashMap<GwAttributeDataType, ArrayList<Integer>>();
		// Initialization of hashmap
		for (GwAttributeDataType gwAttributeDataType : GwAttributeDataType.values()) {
			// Seeds an empty list for each enum constant, so registerWidget finds a list for any
			// data type it is given and appends to it instead of creating one.
			dataTypeAvailableCtrlTypesHashMap.put(gwAttributeDataType, new ArrayList<Integer>());
		}
		registry.put("dataTypeAvailableCtrlTypesHashMap", dataTypeAvailableCtrlTypesHashMap);

		//actionWidgetVisualize
		registerWidget(new CtrlTypeInfo(30, "ActionWidget", "ACTION_WIDGET", ActionWidget.class, "actionWidgetVisualize", "actionWidgetVisualize", new Boolean(false), new Boolean(true), 1040, 600), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));
		//activeUserWidgetVisualize
		registerWidget(new CtrlTypeInfo(40, "ActiveUserWidget", "ACTIVE_USER_WIDGET", ActiveUserWidget.class, "activeUserWidgetVisualize", "activeUserWidgetEdit", new Boolean(false), new Boolean(false), 650, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING)));
		//activeGroupWidgetVisualize
		registerWidget(new CtrlTypeInfo(44, "ActiveGroupWidget", "ACTIVE_GROUP_WIDGET", ActiveGroupWidget.class, "activeGroupWidgetVisualize", "activeGroupWidgetEdit", new Boolean(false), new Boolean(false), 650, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING)));
		//attachmentsVisualize
		registerWidget(new CtrlTypeInfo(26, "Attachments", "ATTACHMENTS", Attachments.class, "attachmentsVisualize", "attachmentsVisualize", new Boolean(true), new Boolean(false), 650, 450, "gwCmisService" ), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));
		//checkBoxVisualize
		registerWidget(new CtrlTypeInfo(6, "CheckBox", "CHECKBOX", CheckBox.class, "checkBoxVisualize", "checkBoxEdit", new Boolean(false), new Boolean(true), 650, 660), new ArrayList<GwAttributeDataType>(Arrays.asList( GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));
		//childListVisualize
		registerWidget(new CtrlTypeInfo(17, "ChildList", "CHILDLIST", ChildList.class, "childListVisualize", "childListEdit", new Boolean(true), new Boolean(true), 1040, 770), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));

	 	// Each registerWidget call files the descriptor under its alias and appends its ctrl type
	 	// to the list of each data type given; here 27 joins the INTEGER and NUMBER lists, which
	 	// are then re-sorted. A ctrl type already held by another registration makes
	 	// registerWidget throw, so a new widget needs a number unused in this block; the content
	 	// handler below takes 600.
	 	registerWidget(new CtrlTypeInfo(27, "Classification", "CLASSIFICATION", Classification.class, "classificationVisualize", "classificationEdit", new Boolean(true), new Boolean(false), 650, 690), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER)));
	 	//cmisDocumentWidget
		registerWidget(new CtrlTypeInfo(43, "CmisDocumentWidget", "CMIS_DOCUMENT_WIDGET", CmisDocumentWidget.class, "cmisDocumentWidget", "cmisDocumentWidget", new Boolean(false), new Boolean(false), 650, 500, "gwCmisService"), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.UNDEFINED)));
		//comboBoxVisualize
		registerWidget(new CtrlTypeInfo(2, "ComboBox", "COMBOBOX", ComboBox.class, "comboBoxVisualize", "comboBoxEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList( GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));
		//contentHandlerWidget
		registerWidget(new CtrlTypeInfo(	600, "ContentHandler", "CONTENT_HANDLER", ContentHandlerWidget.class, "contentHandlerWidget", "contentHandlerWidget", new Boolean(false), new Boolean(false), 650, 500, "gwCmisService"), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED, GwAttributeDataType.STRING)));
		// The content handler also registers a client-side formatter and its own stylesheet and
		// script. The formatter name is stored under ctrl type 600, matching its registration
		// above, and the resources get default types appended, giving
		// 'css/widget/contentHandlerWidget.css|||text/css' and
		// 'debug/js/widget/contentHandlerWidget.js|||text/javascript'.
		String jsFormatterFunctionName = "contentHandlerWidgetFormatter";
		registerJsFormatterForCtrlType(jsFormatterFunctionName,600);
		addCssResource("css/widget/contentHandlerWidget.css");
		addJsResource("debug/js/widget/contentHandlerWidget.js");

		//colorPickerVisualize
		registerWidget(new CtrlTypeInfo(39, "ColorPicker", "COLORPICKER", ColorPicker.class, "colorPickerVisualize", "colorPickerEdit", new Boolean(false), new Boolean(true), 1040, 770), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER)));
		//cronExpGeneratorWidget
		registerWidget(new CtrlTypeInfo(51, "CronExpGeneratorWidget", "CRON_EXP_GENERATOR_WIDGET", CronExpGeneratorWidget.class, "cronExpGeneratorWidgetVisualize", "cronExpGeneratorWidgetEdit", new Boolean(false), new Boolean(false), 650, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING)));
		//dateVisualize
		registerWidget(new CtrlTypeInfo(5, "Date", "DATE", Date.class, "dateVisualize", "dateEdit", new Boolean(false), new Boolean(true), 650, 730), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.DATE)));
		//dbComboBoxVisualize
		registerWidget(new CtrlTypeInfo(3, "DBComboBox", "DBCOMBOBOX", DBComboBox.class, "dbComboBoxVisualize", "dbComboBoxEdit", new Boolean(false), new Boolean(true), 1040, 800), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));
		//dbImageComboBoxVisualize
		registerWidget(new CtrlTypeInfo(33, "DBImageComboBox", "DBIMAGECOMBOBOX", DBImageComboBox.class, "dbImageComboBoxVisualize", "dbImageComboBoxEdit", new Boolean(false), new Boolean(false), 800, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));
		//dbSuggestBoxVisualize
		registerWidget(new CtrlTypeInfo(24, "DbSuggestBox", "DBSUGGESTBOX", DBSuggestBox.class, "dbSuggestBoxVisualize", "dbSuggestBoxEdit", new Boolean(false), new Boolean(false), 800, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));
		//dbWindowListVisualize
		registerWidget(new CtrlTypeInfo(4, "DBWindowList", "DBWINDOWLIST", DBWindowList.class, "dbWindowListVisualize", "dbWindowListEdit", new Boolean(false), new Boolean(true), 1040, 800), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));
		//documentVisualize
		registerWidget(new CtrlTypeInfo(7, "Document", "DOCUMENT", Document.class, "documentVisualize", "documentEdit", new Boolean(false), new Boolean(false),650,500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.DOCUMENT)));
		//domainVisualize
		registerWidget(new CtrlTypeInfo(28, "Domain", "DOMAIN", Domain.class, "domainVisualize", "domainEdit", new Boolean(false), new Boolean(false), 650, 690), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING)));
		//externalLinkVisualize
		registerWidget(new CtrlTypeInfo(21, "ExternalLink", "EXTERNALLINK", ExternalLink.class, "externalLinkVisualize", "externalLinkEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));
		//externalTableVisualize
		registerWidget(new CtrlTypeInfo(29, "ExternalTable", "EXTERNALTABLE", ExternalTable.class, "externalTableVisualize", "externalTableEdit", new Boolean(false), new Boolean(true), 1040, 800), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER)));
		//geometryVisualize
		registerWidget(new CtrlTypeInfo(60, "GeometryCollection", "GEOMETRYCOLLECTION", GeometryCollection.class, "geometryVisualize", "geometryEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.GEOMETRYCOLLECTION)));
		//graphicLayoutWidgetVisualize
		registerWidget(new CtrlTypeInfo(50, "GraphicLayoutWidget", "GRAPHIC_LAYOUT_WIDGET", GraphicLayoutWidget.class, "graphicLayoutWidgetVisualize", "graphicLayoutWidgetEdit", new Boolean(false), new Boolean(false), 650, 800), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER)));

		//gwDigitalDocumentWidget
		registerWidget(new CtrlTypeInfo(52, "GwDigitalDocumentWidget", "GW_DIGITAL_DOCUMENT_WIDGET", GwDigitalDocumentWidget.class, "gwDigitalDocumentWidget", "gwDigitalDocumentWidget", new Boolean(true), new Boolean(false), 650, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));

		//htmlVisualize
		registerWidget(new CtrlTypeInfo(46, "Html", "HTML", Html.class, "htmlVisualize", "htmlVisualize", new Boolean(false), new Boolean(false), 650, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING)));
		//htmlEditorVisualize
		registerWidget(new CtrlTypeInfo(55, "HtmlEditor", "HTMLEDITOR", HtmlEditor.class, "htmlEditorVisualize", "htmlEditorEdit", new Boolean(true), new Boolean(false), 650, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING)));
		//htmlTemplateWidget
		registerWidget(new CtrlTypeInfo(56, "HtmlTemplate", "HTMLTEMPLATE", HtmlTemplate.class, "htmlTemplateWidget", "htmlTemplateWidget", new Boolean(true), new Boolean(true), 1040, 700), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED, GwAttributeDataType.STRING)));
		//imageVisualize
		registerWidget(new CtrlTypeInfo(8, "Image", "IMAGE", Image.class, "imageVisualize", "imageEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.IMAGE)));
		//imgPathGalleryVisualise
		registerWidget(new CtrlTypeInfo(47, "ImgPathGallery", "IMG_PATH_GALLERY", ImgPathGallery.class, "imgPathGalleryVisualize", "imgPathGalleryEdit", new Boolean(true), new Boolean(false), 650, 690, "gwCmisService"), new ArrayList<GwAttributeDataType>(Arrays.asList(	GwAttributeDataType.UNDEFINED )));
		//insertUserWidgetVisualize
		registerWidget(new CtrlTypeInfo(48, "InsertUserWidget", "INSERT_USER_WIDGET", InsertUserWidget.class, "insertUserWidgetVisualize", "insertUserWidgetEdit", new Boolean(false), new Boolean(false), 650, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING)));
		//labelDetail
		registerWidget(new CtrlTypeInfo(20, "Label", "LABEL", Label.class, "labelDetail", "labelDetail", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));

		//linkList
		registerWidget(new CtrlTypeInfo(18, "LinkList", "LINKLIST", LinkList.class, "linkList","linkList", new Boolean(true), new Boolean(true), 1040, 800),new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));
		//linkListNam
		registerWidget(new CtrlTypeInfo(19, "LinkListNam", "LINKLISTNAM", LinkListNam.class, "linkListNam","linkListNam", new Boolean(true), new Boolean(true), 1040, 800),new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));

		//              geometryVisualize
		registerWidget(new CtrlTypeInfo(57, "MultiPoint", "MULTIPOINT", MultiPoint.class, "geometryVisualize", "geometryEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.MULTIPOINT)));
		//              geometryVisualize
		registerWidget(new CtrlTypeInfo(58, "MultiPolyline", "MULTIPOLYLINE", MultiPolyline.class, "geometryVisualize", "geometryEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.MULTIPOLYLINE)));
		//              geometryVisualize
		registerWidget(new CtrlTypeInfo(59, "MultiPolygon", "MULTIPOLYGON", MultiPolygon.class, "geometryVisualize", "geometryEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.MULTIPOLYGON)));
		//numberBoxVisualize
		registerWidget(new CtrlTypeInfo(25, "NumberBox", "NUMBERBOX", NumberBox.class, "numberBoxVisualize", "numberBoxEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER)));
		//              geometryVisualize
		registerWidget(new CtrlTypeInfo(13, "Point", "POINT", Point.class, "geometryVisualize", "geometryEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.POINT)));
		//              geometryVisualize
		registerWidget(new CtrlTypeInfo(15, "Polygon", "POLYGON", Polygon.class, "geometryVisualize", "geometryEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.POLYGON)));
		//              geometryVisualize
		registerWidget(new CtrlTypeInfo(14, "Polyline", "POLYLINE", Polyline.class, "geometryVisualize", "geometryEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.POLYLINE)));
		//positionWidgetVisualize
		registerWidget(new CtrlTypeInfo(35, "PositionWidget", "POSITION_WIDGET", PositionWidget.class, "positionWidgetVisualize", "positionWidgetEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING,GwAttributeDataType.INTEGER,GwAttributeDataType.NUMBER)));
		//position2WidgetVisualize
		registerWidget(new CtrlTypeInfo(42, "Position2Widget", "POSITION2_WIDGET", Position2Widget.class, "position2WidgetVisualize", "position2WidgetEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));

		//relationWidgetVisualize
		registerWidget(new CtrlTypeInfo(31, "RelationWidget", "RELATION_WIDGET", RelationWidget.class, "relationWidgetVisualize", "relationWidgetVisualize", new Boolean(true), new Boolean(false), 650, 690), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));
		//scopeValueWidgetVisualize
		registerWidget(new CtrlTypeInfo(41, "ScopeValueWidget", "SCOPE_VALUE_WIDGET", ScopeValueWidget.class, "scopeValueWidgetVisualize", "scopeValueWidgetEdit", new Boolean(false), new Boolean(false), 650, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING)));
		//stepBarWidget
		registerWidget(new CtrlTypeInfo(54, "StepBarWidget", "STEPBAR_WIDGET", StepBarWidget.class, "stepBarWidgetVisualize", "stepBarWidgetVisualize", new Boolean(false), new Boolean(false), 600, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));

		//              textareaVisualize
		registerWidget(new CtrlTypeInfo(16, "Textarea", "TEXTAREA", Textarea.class, "textareaVisualize", "textareaEdit", new Boolean(false), new Boolean(true), 650, 690), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));
		//              textBoxVisualize
		registerWidget(new CtrlTypeInfo(1, "TextBox", "TEXTBOX", TextBox.class, "textBoxVisualize", "textBoxEdit", new Boolean(false), new Boolean(false), 650, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));
		//timeVisualize
		registerWidget(new CtrlTypeInfo(45, "Time", "TIME", Time.class, "timeVisualize", "timeEdit", new Boolean(false), new Boolean(false), 650, 400), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.DATE)));
		//variableAttributesVisualize
		registerWidget(new CtrlTypeInfo(36, "VariableAttributes", "VARIABLEATTRIBUTES", VariableAttributes.class, "variableAttributesVisualize", "variableAttributesEdit", new Boolean(true), new Boolean(false), 650, 690), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));
		
		//              virtualWidget
		registerWidget(new CtrlTypeInfo(-2, "VirtualWidget", "VIRTUAL_WIDGET", VirtualWidget.class, "", "", new Boolean(false), new Boolean(false), 650, 690), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.UNDEFINED)));
		//              widgetBaseVisualize
		registerWidget(new CtrlTypeInfo(0, "WidgetBase", "NORMAL", WidgetBase.class, "widgetBaseVisualize", "widgetBaseEdit", new Boolean(false), new Boolean(true), 650, 730), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));
		//wsSuggestBoxVisualize
		registerWidget(new CtrlTypeInfo(53, "WSSuggestBox", "WSSUGGESTBOX", WSSuggestBox.class, "wsSuggestBoxVisualize", "wsSuggestBoxEdit", new Boolean(false), new Boolean(false), 800, 500), new ArrayList<GwAttributeDataType>(Arrays.asList(GwAttributeDataType.STRING, GwAttributeDataType.INTEGER, GwAttributeDataType.NUMBER, GwAttributeDataType.BOOLEAN)));


		//========================================
		// Add gwClassTypeHashMap
		//========================================
		HashMap<Integer, String> gwClassTypeHashMap = new HashMap<Integer,String>();
		// Numeric class type to name; registerContentService can add further types at runtime, so
		// these four are only the built-in ones.
		registry.put("gwClassTypeHashMap", gwClassTypeHashMap);
		// getGwClassTypeByGwClassTypeName('polygon') scans these values and returns 3;
		// getGwClassTypeNameByGwClassType(1) returns 'point'.
		registerGwClassType(0, "alphanumeric");
		registerGwClassType(1, "point");
		registerGwClassType(2, "polyline");
		registerGwClassType(3, "polygon");

		//========================================
		// Add metadataEntityStatusList
		//========================================
		
		List<String> metadataEntityStatusList = new ArrayList<String>();
		// Kept as a List, so the insertion order here is what readers get back.
		metadataEntityStatusList.add("IN USE");
		metadataEntityStatusList.add("SETTING UP");
		metadataEntityStatusList.add("TO CHECK");
		metadataEntityStatusList.add("DEPRECATED");
		metadataEntityStatusList.add("TO REMOVE");
		registry.put("metadataEntityStatusList", metadataEntityStatusList);

		//========================================
		// Add gwClassUseTypeList
		//========================================
		List<String> gwClassUseTypeList = new ArrayList<String>();
		gwClassUseTypeList.add("STANDARD");
		gwClassUseTypeList.add("WORKFLOW");
		gwClassUseTypeList.add("WORKFLOW (PROCEDURE)");
		gwClassUseTypeList.add("WORKFLOW (WIZARD)");
		gwClassUseTypeList.add("CHILDLIST");
		gwClassUseTypeList.add("SERVICE");
		registry.put("gwClassUseTypeList", gwClassUseTypeList);
		

		//========================================
		// Add contentServiceHashMap
		//========================================
		HashMap<Integer, ContentService> contentServiceHashMap = new HashMap<Integer, ContentService>();
		// Starts empty; registerContentService or associateContentServiceToGwClassType fill it
		// with one ContentService per numeric class type.
		registry.put("contentServiceHashMap", contentServiceHashMap);

		//========================================
		// Add attributeToHideInXLSReportList: lista degli attributi per cui non carichiamo la descrizione degli attributi nei report excel
		//========================================
		ArrayList<Integer> attributeToHideInXLSReportList = new ArrayList<Integer>();
		// The numbers are ctrl types registered above: 30 ActionWidget, 26 Attachments, 17
		// ChildList, 54 StepBarWidget, 47 ImgPathGallery, 18 LinkList, 19 LinkListNam, 20 Label,
		// 13 Point, 15 Polygon, 14 Polyline, 31 RelationWidget and 36 VariableAttributes.
		// checkIfAttributeCanBeUsedInReportList returns false for each of them. The multi-geometry
		// and geometry collection ctrl types 57 to 60 are not listed.
		attributeToHideInXLSReportList = new ArrayList<Integer>(Arrays.asList(30,26,17,54,47,18,19,20,13,15,14,31,36));
		registry.put("attributeToHideInXLSReportList", attributeToHideInXLSReportList);

		//========================================
		// Add gwdTagCodTagTypes
		//========================================
		HashMap<String, String> gwdTagCodTagTypes = new HashMap<String, String>();
		// The map is put first and filled afterwards; that works because the registry holds the
		// same object, not a copy.
		registry.put("gwdTagCodTagTypes", gwdTagCodTagTypes);
		gwdTagCodTagTypes.put("COD_TAG_TYPE_MAP", "MAP");
		gwdTagCodTagTypes.put("COD_TAG_TYPE_PLN", "PLN");
		gwdTagCodTagTypes.put("COD_TAG_TYPE_SCN", "SCN");
		gwdTagCodTagTypes.put("COD_TAG_TYPE_P360", "P360");
		gwdTagCodTagTypes.put("COD_TAG_TYPE_PPAN", "PPAN");
		gwdTagCodTagTypes.put("COD_TAG_TYPE_PFLT", "PFLT");
		gwdTagCodTagTypes.put("COD_TAG_TYPE_BIM", "BIM");
		gwdTagCodTagTypes.put("COD_TAG_TYPE_PCLD", "PCLD");
		gwdTagCodTagTypes.put("COD_TAG_TYPE_SHT", "SHT");

		//========================================
		// Add geometricCtrlTypeList (list of geometric ctrl types)
		//========================================
		List<Integer> geometricCtrlTypeList = new ArrayList<Integer>();
		registry.put("geometricCtrlTypeList", geometricCtrlTypeList);
		// These are the ctrl types registered above for Point (13), Polyline (14), Polygon (15),
		// MultiPoint (57), MultiPolyline (58), MultiPolygon (59) and GeometryCollection (60).
		geometricCtrlTypeList.add(13);
		geometricCtrlTypeList.add(14);
		geometricCtrlTypeList.add(15);
		geometricCtrlTypeList.add(57);
		geometricCtrlTypeList.add(58);
		geometricCtrlTypeList.add(59);
		geometricCtrlTypeList.add(60);
		

		//========================================
		//========================================
		// Add branoTiaPlugin
		//========================================
		//========================================

		//========================================
		// Add threeDTabList
		//========================================
		List<String> threeDTabList = new ArrayList<String>();
		// The 3D containers start empty and are filled through registerThreeDTabList,
		// registerThreeDPlugin, registerThreeDMainToolbarButtons and registerThreeDCommandNames,
		// or replaced wholesale by the matching set methods.
		registry.put("threeDTabList", threeDTabList);

		//========================================
		// Add threeDPluginList
		//========================================
		List<String> threeDPluginList = new ArrayList<String>();
		registry.put("threeDPluginList", threeDPluginList);

		//========================================
		// Add threeDMainToolbarButtonsMap
		//========================================
		Map<String, Object> threeDMainToolbarButtonsMap = new HashMap<String, Object>();
		// Group name to list of button names; registerThreeDMainToolbarButtons appends to an
		// existing group rather than replacing it.
		registry.put("threeDMainToolbarButtonsMap", threeDMainToolbarButtonsMap);


		//========================================
		// Add threeDCommandNameMap
		//========================================
		Map<String, Object> threeDCommandNameMap = new HashMap<String, Object>();
		// Category name to command list; registerThreeDCommandNames replaces a category's list
		// instead of appending to it.
		registry.put("threeDCommandNameMap", threeDCommandNameMap);

		//========================================
		// Add twoDTabList
		//========================================
		List<String> twoDTabList = new ArrayList<String>();
		// The 2D containers follow the same pattern as the 3D ones, except that the constructor
		// itself seeds the 2D tab list and toolbar groups below.
		registry.put("twoDTabList", twoDTabList);

		//========================================
		// Add twoDPluginList
		//========================================
		List<String> twoDPluginList = new ArrayList<String>();
		registry.put("twoDPluginList", twoDPluginList);

		//========================================
		// Add twoDMainToolbarButtonsMap
		//========================================
		Map<String, Object> twoDMainToolbarButtonsMap = new HashMap<String, Object>();
		registry.put("twoDMainToolbarButtonsMap", twoDMainToolbarButtonsMap);

		//========================================
		// Add twoDCommandNameMap
		//========================================
		Map<String, Object> twoDCommandNameMap = new HashMap<String, Object>();
		registry.put("twoDCommandNameMap", twoDCommandNameMap);

		// registerTwoDTabList copies the strings into the registry's own list and skips ones
		// already present, so changing tabList afterwards does not affect the registry.
		ArrayList<String> tabList = new ArrayList<String>();
		tabList.add("baseMaps");
		tabList.add("layers");
		tabList.add("edit");
		registerTwoDTabList(tabList);

		// For a group name not yet present, registerTwoDMainToolbarButtons stores the given list
		// object itself, so this ArrayList becomes the 'selection' group and later registrations
		// for that group append into it.
		ArrayList<String> twoDSelectionButtonList = new ArrayList<String>();
		twoDSelectionButtonList.add("RectSelectionCommand");
		twoDSelectionButtonList.add("PolygonSelectionCommand");
		twoDSelectionButtonList.add("RadiusSelectionCommand");
		twoDSelectionButtonList.add("IntersectedGeometriesSelectionCommand");
		twoDSelectionButtonList.add("ClearSelectionCommand");
		twoDSelectionButtonList.add("WmsGetFeatureInfoCommand");
		registerTwoDMainToolbarButtons(twoDSelectionButtonList,"selection");

		ArrayList<String> twoDNavigationButtonList = new ArrayList<String>();
		twoDNavigationButtonList.add("PanCommand");
		twoDNavigationButtonList.add("ZoomSelectedAreaCommand");
		twoDNavigationButtonList.add("ZoomSelectedGeometryCommand");
		twoDNavigationButtonList.add("ZoomInCommand");
		twoDNavigationButtonList.add("ZoomOutCommand");
		twoDNavigationButtonList.add("ZoomFullCommand");
		twoDNavigationButtonList.add("NavigationHistoryWidget");
		twoDNavigationButtonList.add("GeolocalizationCommand");
		registerTwoDMainToolbarButtons(twoDNavigationButtonList,"navigation");

		ArrayList<String> twoDInfoButtonList = new ArrayList<String>();
		twoDInfoButtonList.add("InfoCommand");
		twoDInfoButtonList.add("GeometryAreaCommand");
		twoDInfoButtonList.add("GeometryPerimeterCommand");
		twoDInfoButtonList.add("ClearMeasuresCommand");
		twoDInfoButtonList.add("DrawBufferCommand");
		twoDInfoButtonList.add("ClearBufferCommand");
		registerTwoDMainToolbarButtons(twoDInfoButtonList,"info");

		// Each group name is used once in the constructor, so each of these lists becomes its
		// group's stored list; a later registration for 'refresh' or 'report' appends to that
		// group rather than replacing it.
		ArrayList<String> twoDRefreshButtonList = new ArrayList<String>();
		twoDRefreshButtonList.add("RefreshMapCommand");
		registerTwoDMainToolbarButtons(twoDRefreshButtonList,"refresh");

		ArrayList<String> twoDReportButtonList = new ArrayList<String>();
		twoDReportButtonList.add("QuickPrintCommand");
		twoDReportButtonList.add("PrintCommand");
		registerTwoDMainToolbarButtons(twoDReportButtonList,"report");

		ArrayList<String> twoDCommandsTabButtonList = new ArrayList<String>();
		twoDCommandsTabButtonList.add("ToggleTabs2D");
		registerTwoDMainToolbarButtons(twoDCommandsTabButtonList,"commandsTab");

	}

	//=====================
	// Static value management: functions
	//=====================
	public void registerClassStaticValue(Class<?> jClass, String propertyName, Class<?> propertyClass, String propertyValueId, Object propertyValue) {
		// Files a value under a three-step key: class, then property name, then value id through
		// StaticValuesInfo.addValue. The StaticValuesInfo is created by the first call for a class
		// and property, so the propertyClass of that first call is kept and later calls passing
		// another class for the same property do not change it. Example:
		// registerClassStaticLeafItemValue('GW_MAP_TYPE', 'gwLayout2D') hands ('GW_MAP_TYPE',
		// 'gwLayout2D') to the entry for LeafItem.class and 'type'.
		Map<Class<?>, Map<String, StaticValuesInfo>> classStaticValuesMap = (Map<Class<?>, Map<String, StaticValuesInfo>>) registry.get("classStaticValuesMap");

		Map<String, StaticValuesInfo> staticValuesInfoMap = null;
		if (!classStaticValuesMap.containsKey(jClass)) {
			staticValuesInfoMap = new HashMap<String, StaticValuesInfo>();
			// Seeding the property here makes the containsKey check below true on the first call,
			// so the property step reuses this entry instead of building a second one.
			staticValuesInfoMap.put(propertyName, new StaticValuesInfo(propertyName, propertyClass));
			classStaticValuesMap.put(jClass, staticValuesInfoMap);
		}

		// Re-reads the per-class map whether it was just created or already present, so both paths
		// go through the same property step below.
		staticValuesInfoMap = classStaticValuesMap.get(jClass);
		if (staticValuesInfoMap != null) {
			StaticValuesInfo staticValuesInfo = null;
			if (!staticValuesInfoMap.containsKey(propertyName)) {
				staticValuesInfoMap.put(propertyName, new StaticValuesInfo(propertyName, propertyClass));
			}
			staticValuesInfo = staticValuesInfoMap.get(propertyName);
			if (staticValuesInfo != null) {
				staticValuesInfo.addValue(propertyValueId, propertyValue);
			}
		}
	}

	/**
	 * Convenience wrappers that fix the class and property: accordion pane items and leaf items
	 * use 'type', parameters use 'name', all with String as the property class.
	 */
	public void registerClassStaticAccordionPaneItemValue(String propertyValueId, Object propertyValue) {
		registerClassStaticValue(AccordionPaneItem.class, "type", String.class, propertyValueId, propertyValue);
	}

	public void registerClassStaticLeafItemValue(String propertyValueId, Object propertyValue) {
		registerClassStaticValue(LeafItem.class, "type", String.class, propertyValueId, propertyValue);
	}

	public void registerClassStaticParameterValue(String propertyValueId, Object propertyValue) {
		registerClassStaticValue(Parameter.class, "name", String.class, propertyValueId, propertyValue);
	}

	/**
	 * Walks the same class, property and id path as registerClassStaticValue and returns null at
	 * the first missing level instead of throwing, so an unknown class, an unknown property and an
	 * unknown id look the same to the caller.
	 */
	public Object getClassStaticValue(Class<?> jClass, String propertyName, String propertyValueId) {
		Object value = null;

		Map<Class<?>, Map<String, StaticValuesInfo>> classStaticValuesMap = (Map<Class<?>, Map<String, StaticValuesInfo>>) registry.get("classStaticValuesMap");

		if (classStaticValuesMap != null) {
			Map<String, StaticValuesInfo> staticValuesInfoMap = classStaticValuesMap.get(jClass);
			if (staticValuesInfoMap != null) {
				StaticValuesInfo staticValuesInfo = staticValuesInfoMap.get(propertyName);
				if (staticValuesInfo != null) {
					value = staticValuesInfo.getValue(propertyValueId);
				}
			}
		}
		return value;
	}

	/**
	 * Read-side wrappers matching the register wrappers above; an id is found only if it was
	 * registered under the same class and property.
	 */
	public Object getClassStaticAccordionPaneItemValue(String propertyValueId) {
		return getClassStaticValue(AccordionPaneItem.class, "type", propertyValueId);
	}

	public Object getClassStaticLeafItemValue(String propertyValueId) {
		return getClassStaticValue(LeafItem.class, "type", propertyValueId);
	}

	public Object getClassStaticParameterValue(String propertyValueId) {
		return getClassStaticValue(Parameter.class, "name", propertyValueId);
	}

	//=====================
	// GwClass type management: functions
	//=====================
	public void registerGwClassType(Integer gwClassType, String gwClassTypeName) {
		((HashMap<Integer, String>)registry.get("gwClassTypeHashMap")).put(gwClassType, gwClassTypeName);
	}


	/**
	 * Returns the registry's own map, so changes made through it act on the registry directly.
	 */
	public HashMap<Integer, String> getGwClassTypeHashMap() {
		return (HashMap<Integer, String>)registry.get("gwClassTypeHashMap");
	}

	/**
	 * Reverse lookup by linear scan over the keys; returns the first key whose name equals the
	 * argument, or null if none does. If two types share a name, which number comes back depends
	 * on HashMap iteration order.
	 */
	public Integer getGwClassTypeByGwClassTypeName(String gwClassTypeName) {
		HashMap<Integer, String> gwClassTypeHashMap = (HashMap<Integer, String>)registry.get("gwClassTypeHashMap");
		Integer gwClassType = null;
		for (Integer key: gwClassTypeHashMap.keySet()) {
			if (gwClassTypeHashMap.get(key).equals(gwClassTypeName)) {
				gwClassType = key;
				break;
			}
		}
		return gwClassType;
	}

	/**
	 * Direct lookup by number; an unregistered number gives null.
	 */
	public String getGwClassTypeNameByGwClassType(Integer gwClassType) {
		return ((HashMap<Integer, String>)registry.get("gwClassTypeHashMap")).get(gwClassType);
	}

	//=====================
	// Content Service management: functions
	//=====================
	public ContentService getContentService(Integer classType) {
		// Returns null when no service is associated with the type.
		return ((HashMap<Integer, ContentService>)registry.get("contentServiceHashMap")).get(classType);
	}

	public ContentService getContentServiceByClassTypeName(String classTypeName) {
		// Resolves the name to its number first; an unknown name gives a null key, and the lookup
		// then returns whatever is stored under null, normally nothing.
		return ((HashMap<Integer, ContentService>)registry.get("contentServiceHashMap")).get(getGwClassTypeByGwClassTypeName(classTypeName));
	}

	/**
	 * Records the type name before the service, so getContentServiceByClassTypeName can resolve
	 * the new type by name; reusing a number replaces both the old name and the old service.
	 */
	public void registerContentService(Integer gwClassType,ContentService contentService, String gwClassTypeName) {
		registerGwClassType(gwClassType, gwClassTypeName);
		associateContentServiceToGwClassType(gwClassType,contentService);
	}

	/**
	 * Binds a service without touching the name map, so getContentServiceByClassTypeName finds it
	 * only if the number already has a name, e.g. one of the four built-in types.
	 */
	public void associateContentServiceToGwClassType(Integer gwClassType, ContentService contentService) {
		((HashMap<Integer, ContentService>)registry.get("contentServiceHashMap")).put(gwClassType, contentService);
	}

	//================================
	// Open management of registry
	//================================
	public Object get(String key) {
		// Untyped access to any entry; the typed accessors in this class are thin casts over this
		// lookup.
		return registry.get(key);
	}

	/**
	 * Replaces an entry outright. Typed accessors cast what they read, so putting a value of
	 * another type under a key they use makes them throw ClassCastException.
	 */
	public void put(String key,Object value) {
		registry.put(key, value);
	}

	//================================
	// Services
	//================================
	public HashMap<String, Object> getServices() {
		// Returns the live services map, not a copy.
		return (HashMap<String, Object>) registry.get("services");
	}

	public void registerService(String key, Object service) {
		// A later registration under the same key replaces the earlier service; the map is fetched
		// on each call, so a map swapped in through put is used from then on.
		HashMap<String, Object> groovyServices = (HashMap<String, Object>) registry.get("services");
		groovyServices.put(key, service);
	}

	public Object getService(String key) {
		return ((HashMap<String, Object>) registry.get("services")).get(key);
	}

	//================================
	// Widget TRANSACTION HANDLING
	//================================
	public HashMap<String, Object> getWidgetTransactionHandling() {
		// Returns the same map registerWidgetTransactionHandling writes; its keys are the Integer
		// ctrl types put there.
		return (HashMap<String, Object>) registry.get("widgetTransactionHandling");
	}

	/**
	 * One entry per ctrl type; registering a ctrl type again replaces its widget type.
	 */
	public void registerWidgetTransactionHandling(int ctrlType, String widgetType) {
		HashMap<Integer, String> widgetTransactionHandling = (HashMap<Integer, String>) registry.get("widgetTransactionHandling");
		widgetTransactionHandling.put(ctrlType, widgetType);
	}

	public String getWidgetTransactionHandling(int key) {
		return ((HashMap<Integer, String>) registry.get("widgetTransactionHandling")).get(key);
	}

	/**
	 * keySet is a live view backed by the map, so removing from it removes entries from the
	 * registry and later registrations show up in it.
	 */
	public Set<Integer> getAllWidgetTransactionHandling() {
		return ((HashMap<Integer, String>) registry.get("widgetTransactionHandling")).keySet();
	}

	public void addAdditionalClassesToProcess(Class<?> additionalInfo) {
		// Classes added here are included only in XStream instances created afterwards by
		// createCtrlTypeInfoXStream; the list keeps duplicates.
		ArrayList<Class<?>> additionalClassesToProcess = (ArrayList<Class<?>>) registry.get("additionalClassesToProcess");
		additionalClassesToProcess.add(additionalInfo);
	}

	//================================
	// gwWidgetCommonsService TRANSACTION HANDLING
	//================================
	public HashMap<String, Object> getGwWidgetCommonsService() {
		// Same pattern as the transaction handling accessors: Integer ctrl type keys, one widget
		// type per key, and a live key set from getAllGwWidgetCommonsService.
		return (HashMap<String, Object>) registry.get("gwWidgetCommonsService");
	}

	public void registerGwWidgetCommonsService(int ctrlType, String widgetType) {
		HashMap<Integer, String> gwWidgetCommonsService = (HashMap<Integer, String>) registry.get("gwWidgetCommonsService");
		gwWidgetCommonsService.put(ctrlType, widgetType);
	}

	public String getGwWidgetCommonsService(int key) {
		return ((HashMap<Integer, String>) registry.get("gwWidgetCommonsService")).get(key);
	}

	public Set<Integer> getAllGwWidgetCommonsService() {
		return ((HashMap<Integer, String>) registry.get("gwWidgetCommonsService")).keySet();
	}

	public void setLeafItemJspPath(String leafItemType, String jspPath) {
		// Overwrites any path already set for the type; the map is fetched through get on each
		// call.
		HashMap<String, String> leafItemTypeJspPathMap = (HashMap<String, String>) get("leafItemTypeJspPathMap");
		leafItemTypeJspPathMap.put(leafItemType, jspPath);
	}

	/**
	 * Falls back to the simple leaf item page for unregistered types: 'leafItemMCMenu' gives its
	 * own page, while an unknown type such as 'custom' gives leafItemSimple.jsp. The result is
	 * therefore never null.
	 */
	public String getJspPathFromLeafItemType(String leafItemType) {
		String jspPath = null;
		HashMap<String, String> leafItemTypeJspPathMap = (HashMap<String, String>) get("leafItemTypeJspPathMap");
		jspPath = leafItemTypeJspPathMap.get(leafItemType);
		if (jspPath == null) {
			jspPath = "/jsp/commons/accordionPaneBar/accordionPane/leafItem/leafItemSimple.jsp";
		}
		return jspPath;
	}

	//================================
	// widgetCommon management
	//================================
	public Class<? extends WidgetBaseAbs> getWidgetClassFromCtrlType(Integer ctrlType) {
		// Builds the ctrl type index afresh on each call, then throws RuntimeException for an
		// unregistered ctrl type rather than returning null. Example: 13 resolves to Point.class,
		// registered in the constructor with ctrl type 13; an unused number such as 99 throws
		// unless something registered it later.
		HashMap<Integer, CtrlTypeInfo> ctrlTypeCtrlTypeInfoHashMap = getCtrlTypeCtrlTypeInfoHashMap();
		//controllo che il ctrlType sia una chiave della variabile
		if( ctrlTypeCtrlTypeInfoHashMap.get( ctrlType ) == null ) {
			throw new RuntimeException( "No gwWidget registered for ctrlType: "+ctrlType  );
		} 
		// The cast to a WidgetBaseAbs subclass is unchecked, so the class is returned as stored
		// and any mismatch appears only where the caller uses it.
		return (Class<? extends WidgetBaseAbs>) ctrlTypeCtrlTypeInfoHashMap.get( ctrlType ).getCtrlParamClass();
	}

	public Integer getWidgetCtrlTypeFromAlias(String widgetAlias) {
		// Looks up by the alias key that registerWidget uses; returns null if the map or the alias
		// is missing, unlike getWidgetClassFromCtrlType, which throws.
		if (get("ctrlTypeInfoHashMap") != null && ((HashMap<String, CtrlTypeInfo>)get("ctrlTypeInfoHashMap")).get(widgetAlias) != null) {
			return ((HashMap<String, CtrlTypeInfo>)get("ctrlTypeInfoHashMap")).get(widgetAlias).getCtrlType();
		} 
		return null;
	}

	//return an array list of all the registered ctrlTypeInfo
	public ArrayList<CtrlTypeInfo> ctrlTypeInfoArrayList() {
		// Copies the descriptors into a new list and sorts it with CtrlTypeInfoComparator, so
		// callers may reorder the result freely; the result is null only if the widget map is
		// absent.
		ArrayList<CtrlTypeInfo> ctrlTypeInfoArrayList = null;
		HashMap<String, CtrlTypeInfo> ctrlTypeInfoHashMap = (HashMap<String, CtrlTypeInfo>)get("ctrlTypeInfoHashMap");
		if( ctrlTypeInfoHashMap != null ) {
			ctrlTypeInfoArrayList = new ArrayList<CtrlTypeInfo>( ctrlTypeInfoHashMap.values() );
			Collections.sort( ctrlTypeInfoArrayList, new CtrlTypeInfoComparator() );
		}
		return ctrlTypeInfoArrayList;
	}

	//return an hash map that have as key the ctrlType and as value the CtrlTypeInfo associated to the ctrlType 
	public HashMap<Integer, CtrlTypeInfo> getCtrlTypeCtrlTypeInfoHashMap() {
		// Re-indexes the alias-keyed map by ctrl type on every call, so its cost grows with the
		// number of widgets and the result is a new map that does not follow later registrations.
		// registerWidget refuses duplicate ctrl types, so entries added through it do not
		// overwrite one another here.
		HashMap<Integer, CtrlTypeInfo> ctrlTypeCtrlTypeInfoHashMap = new HashMap<Integer, CtrlTypeInfo>();
		HashMap<String, CtrlTypeInfo> ctrlTypeInfoHashMap = (HashMap<String, CtrlTypeInfo>) get("ctrlTypeInfoHashMap");
		if( ctrlTypeInfoHashMap != null ) {
			for(Iterator<?> it = ctrlTypeInfoHashMap.entrySet().iterator(); it.hasNext(); ) {
				@SuppressWarnings("unchecked")
				Map.Entry<String, CtrlTypeInfo> entry = (Map.Entry<String, CtrlTypeInfo>)it.next();
				CtrlTypeInfo ctrlTypeInfo = entry.getValue();
				ctrlTypeCtrlTypeInfoHashMap.put( ctrlTypeInfo.getCtrlType(),ctrlTypeInfo );
			}
		}
		return ctrlTypeCtrlTypeInfoHashMap;
	}

	public void registerWidget(CtrlTypeInfo ctrlTypeInfo, ArrayList<GwAttributeDataType> relatedDataType) {
		// Does nothing for a null descriptor. Otherwise it rejects a ctrl type already used by any
		// stored descriptor, including a second registration of the same widget, stores the
		// descriptor under its alias, and files its ctrl type in each related data type's list.
		if( ctrlTypeInfo != null  ) {

			// Fetched without a null check; the constructor puts this map before its first
			// registerWidget call.
			HashMap<String, CtrlTypeInfo> ctrlTypeInfoHashMap = (HashMap<String, CtrlTypeInfo>) this.get("ctrlTypeInfoHashMap");

			// Begin - Check if ctrlTypeInfo is already registered
			// with a different alias but the same CTRL_TYPE
			for( String key: ctrlTypeInfoHashMap.keySet()) {
				CtrlTypeInfo cti = ctrlTypeInfoHashMap.get(key);
				if( cti != null && cti.getCtrlType() != null ) {
					// Compares ctrl types, not aliases: a widget whose ctrl type equals an
					// existing one is rejected even under a different alias, and the message names
					// both widget classes. The check runs before the put, so the map is unchanged
					// when it throws.
					if( cti.getCtrlType().equals(ctrlTypeInfo.getCtrlType())) {
						String errorMessage = "\n\nGEOWEB ERROR - GwRegistry - registerWidget() - Trying to register a gwWidget that uses a CTRL_TYPE already taken by anoter gwWidget. Use another CTRL_TYPE\n\n"
								+ "\t\t contended CTRL_TYPE: "+cti.getCtrlType()
								+ "\n\t\tgwWidget 1: "+cti.getCtrlParamClass().getName()
								+ "\n\t\tgwWidget 2: "+ctrlTypeInfo.getCtrlParamClass().getName();
						RuntimeException e = new RuntimeException( errorMessage );
						log.error(errorMessage,e);
						throw e;
					}
				}
			}
			// End - Check if ctrlTypeInfo is already registered
			// with a different alias but the same CTRL_TYPE



			ctrlTypeInfoHashMap.put( ctrlTypeInfo.getAlias(),ctrlTypeInfo );

			// begin register the widget for relatedDataType
			GwAttributeDataType dataType = null;
			// For CheckBox (ctrl type 6, data types STRING, INTEGER, NUMBER and BOOLEAN), 6 is
			// appended to each of those four lists, and each list is re-sorted right after its
			// append with a WidgetCtrlTypeComparator built from the alias-keyed map.
			if( relatedDataType != null ) {
				HashMap<GwAttributeDataType, ArrayList<Integer>> dataTypeAvailableCtrlTypesHashMap = (HashMap<GwAttributeDataType, ArrayList<Integer>>) ( this.get("dataTypeAvailableCtrlTypesHashMap" ) );
				//for each dataType...
				for( Iterator<GwAttributeDataType> i= relatedDataType.iterator(); i.hasNext(); ) {
					dataType = i.next();
					//retrieve the list of available ctrlTypes for the dataType...
					ArrayList<Integer> availableCtrlTypeList = dataTypeAvailableCtrlTypesHashMap.get( dataType );
					//add the new ctrlType to the list of available ctrlTypes...
					if( availableCtrlTypeList != null ) { //if the list is already present...
						availableCtrlTypeList.add( ctrlTypeInfo.getCtrlType() );
					} else { // otherwise something bad is wrong
						log.warn("\n\nGEOWEB WARN - GwRegistry - registerWidget() - GwAttributeDataType not existing in GwRegistry.dataTypeAvailableCtrlTypesHashMap\n\n");
					}
					//sort the list
					Collections.sort( availableCtrlTypeList, new WidgetCtrlTypeComparator( ctrlTypeInfoHashMap ) );
				}
			} else {
				// With a null data type list the descriptor is still stored under its alias; only
				// the data type lists are left untouched, so no attribute type offers this widget.
				log.warn("\n\nGEOWEB WARN - GwRegistry - registerWidget() - Trying to register a gwWidget providing an empty relatedDataType." +
						"This will cause the impossibility to create a gwAttribute based on this widget in Geoadmin\n\n");
			}
			// end register the widget for relatedDataType

		}
	}

	/**
	 * Both arguments are required; null for either throws before the map is touched. A second call
	 * for the same ctrl type replaces the earlier service.
	 */
	public void registerWidgetBuiltDataService(Integer ctrlType, Object widgetBuiltDataService) {
		if (ctrlType == null) {
			throw new RuntimeException("Missing required parameter ctrlType");
		}
		if (widgetBuiltDataService == null) {
			throw new RuntimeException("Missing required parameter widgetBuiltDataService");
		}
		Map<Integer, Object> widgetBuiltDataServiceMap = (Map<Integer, Object>) get("widgetBuiltDataServiceMap");
		widgetBuiltDataServiceMap.put(ctrlType, widgetBuiltDataService);
	}
	
	/**
	 * A null ctrl type throws, while a ctrl type with nothing registered returns null.
	 */
	public Object getWidgetBuiltDataService(Integer ctrlType) {
		Object widgetBuiltDataService = null;
		if (ctrlType == null) {
			throw new RuntimeException("Missing required parameter ctrlType");
		}
		Map<Integer, Object> widgetBuiltDataServiceMap = (Map<Integer, Object>) get("widgetBuiltDataServiceMap");
		if (widgetBuiltDataServiceMap != null) {
			widgetBuiltDataService = widgetBuiltDataServiceMap.get(ctrlType);
		}
		return widgetBuiltDataService;
	}
	
	
	/**
	 * Builds a new XStream on each call from the current contents of the static registry, so it
	 * needs a constructed GwRegistry and covers only widgets and additional classes registered
	 * before the call.
	 */
	public static XStream createCtrlTypeInfoXStream() {
		XStream xstream = new XStream(new StaxDriver());
		// The XStream security framework is set up before any types are allowed. As a result, only
		// the com.branotia packages and the type hierarchies allowed further down can be
		// deserialized by this instance.
		XStream.setupDefaultSecurity(xstream);
		// Adds the platform's own packages to the allow list on top of the default security setup;
		// unknown XML elements are skipped instead of raising an error.
		xstream.allowTypesByWildcard(new String[] { "com.branotia.**" });
		xstream.ignoreUnknownElements(); 

		// Read straight from the static field; before the first GwRegistry is constructed the
		// field is null and this method cannot run.
		HashMap<String, CtrlTypeInfo> ctrlTypeInfoHashMap = (HashMap<String, CtrlTypeInfo>) registry.get("ctrlTypeInfoHashMap");
		ArrayList<Class<?>> additionalClassesToProcess = (ArrayList<Class<?>>) registry.get("additionalClassesToProcess");
		// One slot per widget descriptor plus one per additional class; with 3 descriptors and 1
		// additional class the array has 4 slots, filled with the descriptors' classes first.
		int size = ctrlTypeInfoHashMap.size() + additionalClassesToProcess.size();
		Class<?>[] classesToProcess = new Class[size]; 

		int i = 0;
		// Descriptor classes come in HashMap iteration order, then the additional classes in list
		// order.
		for (CtrlTypeInfo ctrlTypeInfo : ctrlTypeInfoHashMap.values()) {
			classesToProcess[i++] = ctrlTypeInfo.getCtrlParamClass();
		}
		for (int j=0; j<additionalClassesToProcess.size(); j++) {
			classesToProcess[i++] = (Class<?>) additionalClassesToProcess.get(j);
		}
		// Reads the XStream annotations declared on each collected class; the same array then
		// drives allowTypeHierarchy, so subclasses of those classes can be deserialized as well as
		// the wildcard packages.
		xstream.processAnnotations(classesToProcess);

		xstream.ignoreUnknownElements(); 
		for (int k=0; k < classesToProcess.length; k++) {
			xstream.allowTypeHierarchy(classesToProcess[k]);
		}
		// The instance reflects the registry at call time; a caller that keeps it does not see
		// widgets registered later.
		return xstream;
	}

	/**
	 * Collects ctrl types whose descriptor reports getFullSizeWidget as true; a null flag counts
	 * as false. The order follows HashMap iteration, not ctrl type.
	 */
	public ArrayList<Integer> getPotentialFullSizeAttributeCtrlTypeList() {
		ArrayList<Integer> attributeCtrlTypeList = new ArrayList<Integer>();
		HashMap<String, CtrlTypeInfo> ctrlTypeInfoHashMap = (HashMap<String, CtrlTypeInfo>) get("ctrlTypeInfoHashMap");
		for (String key: ctrlTypeInfoHashMap.keySet()) {
			CtrlTypeInfo ctrlTypeInfo = ctrlTypeInfoHashMap.get(key);
			if (ctrlTypeInfo.getFullSizeWidget() != null && ctrlTypeInfo.getFullSizeWidget()) {
				attributeCtrlTypeList.add(ctrlTypeInfo.getCtrlType());
			}
		}
		return attributeCtrlTypeList;
	}

	//================================
	// Permission Management
	//================================

	public void registerPermissionValue(String permissionValueIdentifier, String permissionValue) {
		// Keeps identifiers and values one-to-one. The identifier is checked first, so
		// ('PERMISSION_READ', 'VIEW') fails here because the identifier is taken.
		HashMap<String, String> availablePermissionValueMap = (HashMap<String, String>) registry.get("availablePermissionValueMap");
		if (availablePermissionValueMap.containsKey(permissionValueIdentifier)) {
			String errorMessage = "permissionValueIdentifier already in use. Choose another one";
			RuntimeException e = new RuntimeException( errorMessage );
			log.error(errorMessage,e);
			throw e;
		}
		// containsValue scans all stored values, so ('PERMISSION_VIEW', 'READ') fails here because
		// 'READ' already belongs to PERMISSION_READ.
		if (availablePermissionValueMap.containsValue(permissionValue)) {
			String errorMessage = "permissionValue already in use. Choose another one";
			RuntimeException e = new RuntimeException( errorMessage );
			log.error(errorMessage,e);
			throw e;
		}
		// Stored only after both checks pass, so a failed call leaves the map unchanged.
		availablePermissionValueMap.put(permissionValueIdentifier, permissionValue);
	}


	public void registerPermission(Class<?> objectClass, String objectTypeAlias, ArrayList<String> permissionValueIdentifierList) {
		// Keyed by canonical class name, so Report.class is stored under
		// 'com.branotia.transfer.model.metadataservice.Report'. A second registration for the same
		// class throws without changing the existing entry.
		HashMap<String, HashMap<String, Object>> permissionMap = (HashMap<String, HashMap<String, Object>>) registry.get("permissionMap");
		if (permissionMap.containsKey(objectClass.getCanonicalName())) {
			String errorMessage = "permission already registered";
			RuntimeException e = new RuntimeException( errorMessage );
			log.error(errorMessage,e);
			throw e;
		}
		HashMap<String, Object> objectPermissionMap = new HashMap<String, Object>();
		objectPermissionMap.put("OBJECT_TYPE", objectTypeAlias);
		// Identifiers are resolved at registration time, so their values must be registered first;
		// an identifier with no value contributes a null element to the list.
		objectPermissionMap.put("PERMISSION_VALUE_LIST", getPermissionValueListFromPermissionValueIdentifierList(permissionValueIdentifierList));
		permissionMap.put(objectClass.getCanonicalName(), objectPermissionMap);
	}

	public String getPermissionObjectTypeAlias(Class<?> objectClass) {
		HashMap<String, HashMap<String, Object>> permissionMap = (HashMap<String, HashMap<String, Object>>) registry.get("permissionMap");
		// The class must have been registered through registerPermission; there is no fallback for
		// an unknown class.
		return (String) permissionMap.get(objectClass.getCanonicalName()).get("OBJECT_TYPE");
	}
	
	public String getPermissionValue(String permissionValueIdentifier) {
		HashMap<String, String> availablePermissionValueMap = (HashMap<String, String>) registry.get("availablePermissionValueMap");
		// Returns null for an unknown identifier.
		return availablePermissionValueMap.get(permissionValueIdentifier);
	}

	public ArrayList<String> getPermissionValueListFromPermissionValueIdentifierList(ArrayList<String> permissionValueIdentifierList) {
		// Keeps the input order and length: ['PERMISSION_READ', 'PERMISSION_DELETE'] becomes
		// ['READ', 'DELETE'], and an unknown identifier becomes a null element.
		ArrayList<String> permissionValueList = new ArrayList<String>();
		for (String permissionValueIdentifier :permissionValueIdentifierList) {
			permissionValueList.add(getPermissionValue(permissionValueIdentifier));
		}
		return permissionValueList;
	}
	
	public ArrayList<String> getRegisteredPermissionValueForObjectClass(Class<?> objectClass){
		HashMap<String, HashMap<String, Object>> permissionMap = (HashMap<String, HashMap<String, Object>>) registry.get("permissionMap");
		// Returns the stored list itself, so changes by the caller alter the registered
		// permissions; as above, the class must already be registered.
		return (ArrayList<String>) permissionMap.get(objectClass.getCanonicalName()).get("PERMISSION_VALUE_LIST");
	}
	


	//================================
	// Plugins management
	//================================
	public void addJsResource(String jsResource) {
		// Passes a null type so the two-argument form supplies 'text/javascript'.
		String type = null;
		addJsResource(jsResource, type);
	}

	public void addJsResource(String jsResource, String type) {
		if (type == null) {
			type = "text/javascript";
		}
		ArrayList<String> plugingJsResourcesList = (ArrayList<String>) get("plugingJsResourcesList");
		// Encodes path and type into one string, e.g. 'a.js' with no type becomes
		// 'a.js|||text/javascript'. Repeated calls with the same path add repeated entries.
		String separator = "|||";
		jsResource = jsResource + separator + type;
		plugingJsResourcesList.add(jsResource);
	}

	public void addCssResource(String cssResource) {
		String type = null;
		addCssResource(cssResource, type);
	}

	/**
	 * Same encoding as addJsResource, with 'text/css' as the default type.
	 */
	public void addCssResource(String cssResource, String type) {
		if (type == null) {
			type = "text/css";
		}
		ArrayList<String> plugingCssResourcesList = (ArrayList<String>) get("plugingCssResourcesList");
		String separator = "|||";
		cssResource = cssResource + separator + type;
		plugingCssResourcesList.add(cssResource);
	}

	public void registerJsFormatterForCtrlType(String jsFormatter, Integer ctrlType) {
		// One formatter per ctrl type; a later call for the same ctrl type replaces the function
		// name.
		HashMap<Integer, String> ctrlTypeFormatterMap = (HashMap<Integer, String>) get("ctrlTypeFormatterMap");
		ctrlTypeFormatterMap.put(ctrlType, jsFormatter);
	}
	

	//================================
	// Report functions
	//================================
	// Check if an attribute can be used in report list
	public boolean checkIfAttributeCanBeUsedInReportList(Integer ctrlType) {
		// True unless the ctrl type is in attributeToHideInXLSReportList: 1 (TextBox) gives true,
		// 30 (ActionWidget) gives false, and a null argument is not in the list and gives true.
		ArrayList<Integer> attributeToHideInXLSReportList = (ArrayList<Integer>) registry.get("attributeToHideInXLSReportList");
		return !(attributeToHideInXLSReportList.contains(ctrlType));
	}

	//================================
	// 3D map functions
	//================================

	@Deprecated
	public void addArrayListToTabList(ArrayList<String> tabList) {
		// Deprecated alias that forwards unchanged; each deprecated method in this section
		// forwards to its registerThreeD, setThreeD or getThreeD counterpart.
		registerThreeDTabList(tabList);
	}
	
	public void registerThreeDTabList(List<String> tabList) {
		// Merges rather than replaces: each name is appended once, in the given order, so
		// registering ['a', 'b'] and then ['b', 'c'] on an empty list yields ['a', 'b', 'c'].
		ArrayList<String> threeDTabList = (ArrayList<String>) get("threeDTabList");
		for(String s : tabList)
			if(!threeDTabList.contains(s)) threeDTabList.add(s);
	}
	
	public void setThreeDTabList(ArrayList<String> tabList) {
		// Replaces the whole list; the getter and registerThreeDTabList cast the stored value to
		// ArrayList, which the parameter type guarantees here.
		put("threeDTabList", tabList);
	}
	
	public ArrayList<String> getThreeDTabList(){
		// Returns the live list, so changes through it act on the registry.
		ArrayList<String> threeDTabList = (ArrayList<String>) get("threeDTabList");
		return threeDTabList;
	}

	@Deprecated
	public void addElementToPluginCommandList(String plugin) {
		registerThreeDPlugin(plugin);
	}
	
	public void registerThreeDPlugin(String plugin) {
		// Adds the plugin name only if absent, so repeated registration leaves one entry.
		ArrayList<String> threeDPluginList = (ArrayList<String>) get("threeDPluginList");
		if(!threeDPluginList.contains(plugin)) threeDPluginList.add(plugin);
	}

	@Deprecated
	public void setPluginCommandList(ArrayList<String> list) {
		setThreeDPluginList(list);
	}

	public void setThreeDPluginList(List<String> list) {
		// Replaces the stored list; getThreeDPluginList and registerThreeDPlugin cast it to
		// ArrayList, so the list passed here needs to be an ArrayList for them to work.
		put("threeDPluginList", list);
	}

	@Deprecated
	public ArrayList<String> getPluginCommandList(){
		return getThreeDPluginList();
	}

	public ArrayList<String> getThreeDPluginList(){
		ArrayList<String> threeDPluginList = (ArrayList<String>) get("threeDPluginList");
		return threeDPluginList;
	}

	@Deprecated
	public void addArrayListToButtonGroupComponentsHM(ArrayList<String> buttonNameList, String buttonGroupName) {
		registerThreeDMainToolbarButtons(buttonNameList, buttonGroupName);
	}
	
	
	public void registerThreeDMainToolbarButtons(List<String> buttonNameList, String buttonGroupName) {
		// For a new group the caller's list object is stored as is; a later call for the same
		// group appends into that stored list with addAll, keeping duplicates. The first list
		// given for a group therefore has to be modifiable, and its supplier will see later
		// additions.
		HashMap<String, Object> threeDMainToolbarButtonsMap = (HashMap<String, Object>) get("threeDMainToolbarButtonsMap");
		if(!threeDMainToolbarButtonsMap.containsKey(buttonGroupName))
			threeDMainToolbarButtonsMap.put(buttonGroupName, buttonNameList);
		else {
			List<String> buttons = (List<String>) threeDMainToolbarButtonsMap.get(buttonGroupName);
			buttons.addAll(buttonNameList);
		}
	}
	
	@Deprecated
	public void setButtonGroupComponentsHM(HashMap<String, Object> buttonGroupToButtonsMap) {
		setThreeDMainToolbarButtonsMap(buttonGroupToButtonsMap);
	}
	
	/**
	 * Replaces the whole map; the getter and registerThreeDMainToolbarButtons cast it to HashMap,
	 * and the append path expects each group value to be a List.
	 */
	public void setThreeDMainToolbarButtonsMap(Map<String, Object> mainToolbarButtonsMap) {
		put("threeDMainToolbarButtonsMap", mainToolbarButtonsMap);
	}

	@Deprecated
	public HashMap<String, Object> getButtonGroupComponentsHM(){
		return getThreeDMainToolbarButtonsMap();
	}
	
	/**
	 * Returns the live map, so changes through it act on the registry.
	 */
	public HashMap<String, Object> getThreeDMainToolbarButtonsMap(){
		HashMap<String, Object> threeDMainToolbarButtonsMap = (HashMap<String, Object>) get("threeDMainToolbarButtonsMap");
		return threeDMainToolbarButtonsMap;
	}
	
	@Deprecated
	public void addArrayListToCommandsNameHM(ArrayList<String> commandNames, String categoryName) {
		registerThreeDCommandNames(commandNames, categoryName);
	}
	
	public void registerThreeDCommandNames(List<String> commandNames, String categoryName) {
		HashMap<String, Object> threeDCommandNameMap = (HashMap<String, Object>) get("threeDCommandNameMap");
		// Unlike the toolbar method, a second call for the same category replaces its command list
		// instead of appending.
		threeDCommandNameMap.put(categoryName, commandNames);
	}
	
	@Deprecated
	public void setCommandsNameHM(HashMap<String, Object> commandsNameMap) {
		setThreeDCommandNameMap(commandsNameMap);
	}
	
	public void setThreeDCommandNameMap(Map<String, Object> commandNameMap) {
		// Replaces the map; getThreeDCommandNameMap and registerThreeDCommandNames cast it to
		// HashMap.
		put("threeDCommandNameMap", commandNameMap);
	}

	@Deprecated
	public HashMap<String, Object> getCommandsNameHM(){
		return getThreeDCommandNameMap();
	}
	
	public HashMap<String, Object> getThreeDCommandNameMap(){
		HashMap<String, Object> threeDCommandNameMap = (HashMap<String, Object>) get("threeDCommandNameMap");
		return threeDCommandNameMap;
	}
	
	//================================
	// 2D map functions
	//================================
	
	public void registerTwoDTabList(List<String> tabList) {
		// Same merge as registerThreeDTabList: the constructor's ['baseMaps', 'layers', 'edit']
		// was copied in, so a later call with ['layers', 'draw'] adds only 'draw'.
		ArrayList<String> twoDTabList = (ArrayList<String>) get("twoDTabList");
		for(String s : tabList)
			if(!twoDTabList.contains(s)) twoDTabList.add(s);
	}
	
	public void setTwoDTabList(ArrayList<String> tabList) {
		// Replaces the list the constructor seeded, dropping its default tabs; the getter and
		// registerTwoDTabList cast the new value to ArrayList.
		put("twoDTabList", tabList);
	}
	
	public ArrayList<String> getTwoDTabList(){
		ArrayList<String> twoDTabList = (ArrayList<String>) get("twoDTabList");
		return twoDTabList;
	}

	public void registerTwoDPlugin(String plugin) {
		ArrayList<String> twoDPluginList = (ArrayList<String>) get("twoDPluginList");
		// Adds the name only if absent, so repeated registration leaves one entry.
		if(!twoDPluginList.contains(plugin)) twoDPluginList.add(plugin);
	}

	public void setTwoDPluginCommandList(List<String> list) {
		// Replaces the 2D plugin list; getTwoDPluginList and registerTwoDPlugin cast it to
		// ArrayList, so the list passed here needs to be an ArrayList for them to work.
		put("twoDPluginList", list);
	}

	public ArrayList<String> getTwoDPluginList(){
		ArrayList<String> twoDPluginList = (ArrayList<String>) get("twoDPluginList");
		return twoDPluginList;
	}
	
	public void registerTwoDMainToolbarButtons(List<String> buttonNameList, String buttonGroupName) {
		// Same store-or-append rule as the 3D version. The constructor's groups hold the lists it
		// built, so registering ['MyCommand'] for 'refresh' makes that group ['RefreshMapCommand',
		// 'MyCommand'], and a list passed for a new group must be modifiable for later appends.
		HashMap<String, Object> twoDMainToolbarButtonsMap = (HashMap<String, Object>) get("twoDMainToolbarButtonsMap");
		if(!twoDMainToolbarButtonsMap.containsKey(buttonGroupName))
			twoDMainToolbarButtonsMap.put(buttonGroupName, buttonNameList);
		else {
			List<String> buttons = (List<String>) twoDMainToolbarButtonsMap.get(buttonGroupName);
			buttons.addAll(buttonNameList);
		}
	}
	
	public void setTwoDMainToolbarButtonsMap(Map<String, Object> mainToolbarButtonsMap) {
		// Replaces the map holding the constructor's default groups; getTwoDMainToolbarButtonsMap
		// and registerTwoDMainToolbarButtons cast the new value to HashMap.
		put("twoDMainToolbarButtonsMap", mainToolbarButtonsMap);
	}
	
	public HashMap<String, Object> getTwoDMainToolbarButtonsMap(){
		HashMap<String, Object> twoDMainToolbarButtonsMap = (HashMap<String, Object>) get("twoDMainToolbarButtonsMap");
		return twoDMainToolbarButtonsMap;
	}
	
	public void registerTwoDCommandNames(List<String> commandNames, String categoryName) {
		// Replaces the command list for the category rather than appending to it.
		HashMap<String, Object> twoDCommandNameMap = (HashMap<String, Object>) get("twoDCommandNameMap");
		twoDCommandNameMap.put(categoryName, commandNames);
	}
	
	/**
	 * Replaces the whole map; getTwoDCommandNameMap and registerTwoDCommandNames cast it to
	 * HashMap.
	 */
	public void setTwoDCommandNameMap(Map<String, Object> commandNameMap) {
		put("twoDCommandNameMap", commandNameMap);
	}
	
	public HashMap<String, Object> getTwoDCommandNameMap(){
		// Returns the live map, so changes through it act on the registry.
		HashMap<String, Object> twoDCommandNameMap = (HashMap<String, Object>) get("twoDCommandNameMap");
		return twoDCommandNameMap;
	}


}
