/*
 * Serves project records and the project settings stored as XML inside them. Create, update,
 * delete, theme and project-definition calls go straight to ProjectMapper, while the select
 * methods carry cache annotations and their Locale overloads translate results through the
 * dictionary service. Project XML follows a fixed path: buildProjectXML fills #{} and ${}
 * expressions from the session, an XStream from getInitializedGeoprojectXStream reads the result
 * into a Geoproject, and translate localises its menu tree. The per-class lookups for map name,
 * opening detail mode and detail layout name rebuild that Geoproject on every call and then read
 * settings from it.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ProjectMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.enums.GwEntities;
import com.branotia.transfer.enums.GwOpeningDetailMode;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.ProjectDefinition;
import com.branotia.transfer.model.metadataservice.Theme;
import com.branotia.transfer.model.projects.AccordionPaneItem;
import com.branotia.transfer.model.projects.BannerCenter;
import com.branotia.transfer.model.projects.BannerLeft;
import com.branotia.transfer.model.projects.BannerRight;
import com.branotia.transfer.model.projects.Geoexplorer;
import com.branotia.transfer.model.projects.Geomanager;
import com.branotia.transfer.model.projects.Geoproject;
import com.branotia.transfer.model.projects.KeyValuePair;
import com.branotia.transfer.model.projects.LeafItem;
import com.branotia.transfer.model.projects.MapSettings;
import com.branotia.transfer.model.projects.MenuBar;
import com.branotia.transfer.model.projects.MenuBarItem;
import com.branotia.transfer.model.projects.Parameter;
import com.branotia.transfer.model.projects.ThreeDSceneSettings;
import com.branotia.transfer.model.projects.gwclasssettings.GwClassDetailSettings;
import com.branotia.transfer.model.projects.gwclasssettings.GwClassListSettings;
import com.branotia.transfer.model.projects.gwclasssettings.GwClassSettings;
import com.branotia.transfer.objects.exception.GwUnbuildableDollarGraphsExpressionException;
import com.branotia.transfer.objects.exception.GwUnbuildableHashGraphsExpressionException;
import com.branotia.transfer.objects.session.SessionObject;
import com.branotia.transfer.service.GwDictionaryService;
import com.branotia.utils.GwUtils;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.security.core.GrantedAuthority;

/**
 * Spring bean whose collaborators are field-injected; apart from the logger, no field is set by
 * the class itself, so every method relies on injection having happened.
 */
public class ProjectService {

	/**
	 * Per-instance logger used for the not-found warnings, the unresolved-expression warnings and
	 * the translation failures.
	 */
	Logger log = LogManager.getLogger(ProjectService.class);
	@Autowired
	ProjectMapper projectMapper;
	@Autowired
	GwRegistry gwRegistry;
	/**
	 * Dictionary passed to every translate call, both on Project records and on the Geoproject
	 * menu tree.
	 */
	@Autowired
	GwDictionaryService gwmDictionaryService;
	/**
	 * Source of the active user, the session parameters and the active projects that
	 * buildProjectXML puts into its values map.
	 */
	@Autowired
	private SessionObject sessionObject;
	
	@PostConstruct
	public void init()
	{
		 // Registers this bean under the fixed name gwm_projectService. It runs after the
		 // @Autowired fields are set, which matters because gwRegistry is one of them.
		 gwRegistry.registerService("gwm_projectService",this);
	}

	/**
	 * Insert, update, delete and deleteAll pass straight to the mapper, return its int result
	 * unchanged and carry no cache annotation of their own.
	 */
	public int insert( Project proj )
	{
		return projectMapper.insert( proj );
	}

	public int update( Project proj )
	{
		return projectMapper.update( proj );
	}

	public int delete( Project proj )
	{
		return projectMapper.delete( proj );
	}

	public int deleteAll()
	{
		return projectMapper.deleteAll();
	}

	/**
	 * Results are cached under a key built from the argument's hash code. When no row matches, a
	 * warning is logged and null is still returned to the caller.
	 */
	@Cacheable(cacheName="projectService_selectByGwid", keyGenerator=@KeyGenerator (
			name="HashCodeCacheKeyGenerator"
		)
	)	
	public Project selectByGwid( Project proj )
	{
		Project res = projectMapper.selectByGwid( proj );

		if (res==null){
			String warnMessage="\n\nGWWARNING!!\n\n\tProjectService - selectByGwid(Project project) - No Project found for project gwid ="+proj.getGwid()+"!!!"
					+ "\n\tThis can not be problematic in many cases, but if below there is trace of an exception, this warning can be the cause.\n\n\n";
			log.warn(warnMessage);
		}
		

		return res;
	}

	@Cacheable(cacheName="projectService_selectByGwid_loc", keyGenerator=@KeyGenerator (
			name="HashCodeCacheKeyGenerator"
	)
	)	
	public Project selectByGwid( Project proj,Locale locale )
	{
		// Fetches through the unlocalised overload, so the not-found warning also fires here. The
		// object returned is the same one translate was called on.
		Project res = selectByGwid(proj);
		if(res != null){
			// A null locale returns the record untranslated instead of falling back to the request
			// locale.
			if(locale != null){
				res.translate(locale,gwmDictionaryService);
			}
		}
		return res;
	}
	
	@Cacheable(cacheName="projectService_selectByName", keyGenerator=@KeyGenerator (
			name="HashCodeCacheKeyGenerator"
		)
	)	
	public Project selectByName( Project proj )
	{
		Project res = projectMapper.selectByName( proj );

		if (res==null){
			String warnMessage="\n\nGWWARNING!!\n\n\tProjectService - selectByName(Project project) - No Project found for project name ="+proj.getName()+"!!!"
					+ "\n\tThis can not be problematic in many cases, but if below there is trace of an exception, this warning can be the cause.\n\n\n";
			log.warn(warnMessage);
		}
		
		
		return res;
	}
	@Cacheable(cacheName="projectService_selectByName_loc", keyGenerator=@KeyGenerator (
			name="HashCodeCacheKeyGenerator"
		)
	)	
	public Project selectByName( Project proj ,Locale locale)
	{
		// Same pattern as the gwid overload: look up by name, then translate only when both the
		// result and the locale are non-null.
		Project res = selectByName(proj);
		if(res != null){
			if(locale !=null ){
				res.translate(locale,gwmDictionaryService);
			}
		}
		return res;
	}


	
	@Cacheable(cacheName="projectService_selectAll", keyGenerator=@KeyGenerator (
			name="HashCodeCacheKeyGenerator"
		)
	)	
	public List<Project> selectAll()
	{
		return projectMapper.selectAll();
	}
	

	@Cacheable(cacheName="projectService_selectAll_loc", keyGenerator=@KeyGenerator (
			name="HashCodeCacheKeyGenerator"
		)
	)	
	public List<Project> selectAll(Locale locale)
	{
		// Each non-null element is translated one at a time, and null entries stay in the list as
		// they are. A null list or a null locale is returned unchanged.
		List<Project> res = selectAll();
		if(res != null){
			if(locale !=null ){
				for(int i=0;i<res.size();i++){
					if(res.get(i) != null){
						res.get(i).translate(locale,gwmDictionaryService);
					}
				}
			}
		}
		return res;
	}

	/**
	 * Package-private; outside callers use the Locale overload, which wraps this one.
	 */
	List<Project> selectByPermission( String fkGroup, String objectType, String permissionValue )
	{
		return projectMapper.selectByPermission(fkGroup,objectType,permissionValue);
	}
	
	/**
	 * Returns true only when the PROJECT/OPEN permission count over the caller's groups is above
	 * zero. An empty authority collection gives false without querying.
	 */
	public boolean checkIfCanOpenProject( Project proj, Collection<GrantedAuthority> authorities )
	{
		if(authorities.isEmpty()){
			return false;
		}else{
			// builds an SQL IN list of the quoted group names
			String inClause="(";
			boolean isFirst=true;
			// Group names come from each authority's toString value. Null or empty names are
			// skipped and add no comma.
			for (GrantedAuthority authority : authorities) {
				String activeGroupName= authority.toString();
				if(activeGroupName != null && !activeGroupName.isEmpty()){
					if(isFirst){
						isFirst=false;
					}else{
						inClause+=",";
					}
				
					// Single quotes are doubled before each name is quoted. Example: authorities
					// admin and a'b give the list ('admin','a''b').
					inClause+="'"+activeGroupName.replace("'", "''")+"'";
				}
			}
			inClause+=")";
			// This happens only when every authority was skipped, so the mapper is never called
			// with an empty list.
			if(inClause.equals("()")){
				return false;
			}else{
				Integer count = projectMapper.selectCountPermissionProject(proj,"PROJECT","OPEN",inClause);
				return (count > 0)? true:false;
			}
		}

	}

	public boolean checkIfCanOpenProject( Project proj, String group )
	{
		if(group.isEmpty()){
			return false;
		}else{
			// Builds a one-element list the same way; for example, group a'b becomes ('a''b'). An
			// empty group returns false before any query.
			String inClause="('"+group.replace("'", "''")+"')";
			Integer count = projectMapper.selectCountPermissionProject(proj,"PROJECT","OPEN",inClause);
			return (count > 0)? true:false;
		}

	}

	/**
	 * Unlike the other Locale overloads, this one carries no cache annotation, so each call
	 * reaches the mapper.
	 */
	public List<Project> selectByPermission( String fkGroup, String objectType, String permissionValue,Locale locale )
	{
		List<Project> res = selectByPermission(fkGroup,objectType,permissionValue);
		if(res != null){
			if(locale !=null ){
				for(int i=0;i<res.size();i++){
					if(res.get(i) != null){
						res.get(i).translate(locale,gwmDictionaryService);
					}
				}
			}
		}
		return res;
	}

	/**
	 * inClause is handed to the mapper as given, so the caller builds its contents.
	 */
	@Cacheable(cacheName="projectService_selectOnlyInNameList", keyGenerator=@KeyGenerator (
			name="HashCodeCacheKeyGenerator"
		)
	)	
	public List<Project> selectOnlyInNameList( String inClause )
	{
		return projectMapper.selectOnlyInNameList(inClause);
	}

	@Cacheable(cacheName="projectService_selectOnlyInNameList_loc", keyGenerator=@KeyGenerator (
			name="HashCodeCacheKeyGenerator"
		)
	)	
	public List<Project> selectOnlyInNameList(String inClause ,Locale locale)
	{
		List<Project> res =  selectOnlyInNameList(inClause);
		if(res != null){
			if(locale !=null ){
				for(int i=0;i<res.size();i++){
					if(res.get(i) != null){
						res.get(i).translate(locale,gwmDictionaryService);
					}
				}
			}
		}
		return res;
	}

	/**
	 * Theme links pass straight to the mapper; addTheme stores the given order value alongside the
	 * link.
	 */
	public int addTheme(Project proj, Theme theme, Integer order)
	{
		return projectMapper.addTheme(proj, theme, order);
	}

	public int removeTheme(Project proj, Theme theme)
	{
		return projectMapper.removeTheme(proj, theme);
	}
	
	public List<Theme> getThemesList( Project proj )
	{
		return projectMapper.getThemesList(proj);
	}

	public int associateProjectToProjectDefinition(Project project ,ProjectDefinition projectDefinition){
		return projectMapper.associateProjectToProjectDefinition(project, projectDefinition);
	}
	
	/**
	 * Deassociation takes only the project, with no definition argument.
	 */
	public int deassociateProjectFromProjectDefinition(Project project ){
		return projectMapper.deassociateProjectFromProjectDefinition(project);
	}
	
	/**
	 * Builds the XStream used to turn project XML into a Geoproject. NONE is added first to clear
	 * every permission, so only the types allowed below can be read. A model class outside
	 * com.branotia.transfer.model.projects (the "**" wildcard also covers subpackages such
	 * as gwclasssettings) must be allowed here, or reading it fails. processAnnotations registers
	 * the XML aliases declared on each class, so a new root or child element needs its class added
	 * to that list too.
	 */
	public XStream getInitializedGeoprojectXStream(){
		// StaxDriver makes this XStream read XML through a StAX parser.
		XStream xstream = new XStream(new StaxDriver());
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.addPermission(ArrayTypePermission.ARRAYS);
		// Strings, collections, maps and map entries are allowed because the model's item lists
		// and class-name maps are read from XML as those types.
		xstream.allowTypes(new Class[] { String.class });
		xstream.allowTypeHierarchy(Collection.class);
		xstream.allowTypeHierarchy(Map.class);
		xstream.allowTypeHierarchy(Map.Entry.class);
		xstream.allowTypesByWildcard(new String[] { "com.branotia.transfer.model.projects.**" });
		xstream.processAnnotations(Geoproject.class);
		xstream.processAnnotations(Geomanager.class);
		xstream.processAnnotations(Geoexplorer.class);
		xstream.processAnnotations(BannerLeft.class);
		xstream.processAnnotations(BannerCenter.class);
		xstream.processAnnotations(BannerRight.class);
		xstream.processAnnotations(MenuBar.class);
		xstream.processAnnotations(MenuBarItem.class);
		xstream.processAnnotations(AccordionPaneItem.class);
		xstream.processAnnotations(LeafItem.class);
		xstream.processAnnotations(Parameter.class);
		xstream.processAnnotations(KeyValuePair.class);
		xstream.processAnnotations(GwClassSettings.class);
		xstream.processAnnotations(GwClassDetailSettings.class);
		xstream.processAnnotations(GwClassListSettings.class);
		xstream.processAnnotations(MapSettings.class);
		xstream.processAnnotations(ThreeDSceneSettings.class);
		
		// allowTypeHierarchy also admits subclasses of these model types, beyond the classes the
		// wildcard above already covers.
		xstream.allowTypeHierarchy(Geoproject.class);
		xstream.allowTypeHierarchy(Geomanager.class);
		xstream.allowTypeHierarchy(Geoexplorer.class);
		xstream.allowTypeHierarchy(BannerLeft.class);
		xstream.allowTypeHierarchy(BannerCenter.class);
		xstream.allowTypeHierarchy(BannerRight.class);
		xstream.allowTypeHierarchy(MenuBar.class);
		xstream.allowTypeHierarchy(MenuBarItem.class);
		xstream.allowTypeHierarchy(AccordionPaneItem.class);
		xstream.allowTypeHierarchy(LeafItem.class);
		xstream.allowTypeHierarchy(Parameter.class);
		xstream.allowTypeHierarchy(KeyValuePair.class);
		xstream.allowTypeHierarchy(GwClassSettings.class);
		xstream.allowTypeHierarchy(GwClassDetailSettings.class);
		xstream.allowTypeHierarchy(GwClassListSettings.class);
		xstream.allowTypeHierarchy(MapSettings.class);
		xstream.allowTypeHierarchy(ThreeDSceneSettings.class);
		return xstream;
	}

	@Deprecated
	public Geoproject getGeoprojectFromProjectXml(String xml,Locale locale) throws Exception {
		XStream xstream  = getInitializedGeoprojectXStream();
		Geoproject geoproject=(Geoproject) xstream.fromXML(buildProjectXML(xml));
		try{
			if(locale !=null){
				translate(geoproject,locale);
			}else{
				// With no locale given, the locale bound to the current thread through Spring's
				// LocaleContextHolder is used, so both branches translate.
				locale =  LocaleContextHolder.getLocale();
				translate(geoproject,locale);
			}
		}catch(Exception e){
			log.error(e.getMessage(),e);
		}
		return geoproject;
	}

	public Geoproject getGeoprojectFromGwProject(Project gwProject, Locale locale) throws Exception {
		XStream xstream  = getInitializedGeoprojectXStream();
		// Same as the XML overload, except that the XML comes from the Project's stored file and
		// its values map can also include gw_activeGroup.
		Geoproject geoproject=(Geoproject) xstream.fromXML(buildProjectXML(gwProject));
		try{
			if(locale !=null){
				translate(geoproject,locale);
			}else{
				 locale =  LocaleContextHolder.getLocale();
				translate(geoproject,locale);
			}
		}catch(Exception e){
			log.error(e.getMessage(),e);
		}
		return geoproject;
	}

	/**
	 * Translates the menu bar items, their accordion pane items and their leaf items.
	 * @param geoproject
	 * @param locale
	 */
	public void translate(Geoproject geoproject,Locale locale) {
		// Walks three levels, translating each parent before its children; null lists or items at
		// any level are skipped. Other parts of the Geoproject are left untouched.
		MenuBar menuBar = geoproject.getMenuBar();
		if(menuBar != null){
			ArrayList<MenuBarItem> menuBarItemList=menuBar.getMenuBarItemList();
			if(menuBarItemList != null && !menuBarItemList.isEmpty() ){
				for(int i =0;i<menuBarItemList.size();i++){
					if(menuBarItemList.get(i)!= null){
						menuBarItemList.get(i).translate(locale,gwmDictionaryService);
						ArrayList<AccordionPaneItem> accordionPaneItemList = menuBarItemList.get(i).getAccordionPaneItemList();
						if(accordionPaneItemList != null && !accordionPaneItemList.isEmpty()){
							for(int j=0;j<accordionPaneItemList.size();j++){
								if(accordionPaneItemList.get(j)!= null){
									accordionPaneItemList.get(j).translate(locale,gwmDictionaryService);
									ArrayList<LeafItem> leafItemList = accordionPaneItemList.get(j).getLeafItemList();
									if(leafItemList != null && !leafItemList.isEmpty()){
										for(int z=0;z<leafItemList.size();z++){
											if(leafItemList.get(z)!= null){
												leafItemList.get(z).translate(locale,gwmDictionaryService);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Deprecated
	public MapSettings getMapSettingsFromProjectXml(String xml) throws Exception {
		// Parses with the thread's current locale and keeps only the map settings; a Geoproject
		// without map settings yields null.
		MapSettings mapSettings = null;
		Locale locale =  LocaleContextHolder.getLocale();
		Geoproject geoproject=getGeoprojectFromProjectXml(xml,locale);
		mapSettings = geoproject.getMapSettings();
		return mapSettings;
	}
	
	@Deprecated
	public ThreeDSceneSettings getThreeDSceneSettingsFromProjectXml( String xml ) throws Exception
	{
		// Same as the map-settings lookup but keeps only the 3D scene settings, which may be null.
		ThreeDSceneSettings threeDSceneSettings = null;
		Locale locale =  LocaleContextHolder.getLocale();
		Geoproject geoproject=getGeoprojectFromProjectXml(xml,locale);
		threeDSceneSettings = geoproject.getThreeDSceneSettings();
		
		return threeDSceneSettings;
	}

	@Deprecated
	public String getRelatedGwMapNameFromProjectXmlAndClassName(String xml, String className) throws Exception {
		String gwMapName = null;
		// A null xml or className returns null without parsing.
		if(xml != null && className != null ) {
			MapSettings mapSettings = getMapSettingsFromProjectXml(xml);
			if(mapSettings != null) {
				ArrayList<KeyValuePair> classMapAssociationsList = mapSettings.getClassMapAssociationsList();
				if(classMapAssociationsList != null && classMapAssociationsList.size() > 0) {
					// The first pair whose key equals className and whose value is non-empty wins;
					// an empty value keeps the scan going. Example: pairs (Road,'') then
					// (Road,base) give base.
					for (KeyValuePair keyValuePair : classMapAssociationsList)
					{
						String key = keyValuePair.getKey();
						String value = keyValuePair.getValue();
						if(className.equals(key))
						{
							if(value != null && ! value.isEmpty())
							{
								gwMapName = value;
								break;
							}
						}
					}
				}
			}
		}
		return gwMapName;
	}

	@Deprecated
	public String getOpeningDetailModeFromProjectXmlAndClassName(String xml, String className) throws Exception {
		String openingDetailMode = null;
		if(xml != null && className != null ) {
			// Null inputs return null; otherwise floatingPane is the default until a valid setting
			// is found.
			openingDetailMode = GwOpeningDetailMode.floatingPane.toString();
			Locale locale =  LocaleContextHolder.getLocale();
			Geoproject geoproject = getGeoprojectFromProjectXml(xml,locale);
			if(geoproject != null) {
				ArrayList<KeyValuePair> classOpeningDetailModeAssociationsList = geoproject.getClassOpeningDetailModeAssociationsList();
				if(classOpeningDetailModeAssociationsList != null) {
					for (KeyValuePair keyValuePair : classOpeningDetailModeAssociationsList)
					{
						String key = keyValuePair.getKey();
						String value = keyValuePair.getValue();
						// Only tab, floatingPane and dialog are accepted. With no break, the last
						// matching valid pair wins, and any other value is ignored, leaving the
						// earlier result in place.
						if(key.equals(className) 
							&& (value.equals(GwOpeningDetailMode.tab.toString()) || value.equals(GwOpeningDetailMode.floatingPane.toString()) || value.equals(GwOpeningDetailMode.dialog.toString()))
							)
						{
							openingDetailMode = keyValuePair.getValue();
						}
					}
				}
				// The per-class map in the detail settings is read last and overrides the list.
				// Example: the list gives tab and the map gives dialog, so the result is dialog;
				// if the map holds an unknown value, tab stays.
				GwClassSettings gwClassSettings = geoproject.getGwClassSettings();
				if(gwClassSettings != null) {
					GwClassDetailSettings gwClassDetailSettings = gwClassSettings.getGwClassDetailSettings();
					if(gwClassDetailSettings != null) {
						Map<String, String> byGwClassName = gwClassDetailSettings.getOpeningDetailModeByGwClassName();
						if(byGwClassName != null) {
							if(byGwClassName.get(className) != null) {
								if(byGwClassName.get(className).equals(GwOpeningDetailMode.tab.toString()) || byGwClassName.get(className).equals(GwOpeningDetailMode.floatingPane.toString()) || byGwClassName.get(className).equals(GwOpeningDetailMode.dialog.toString())) {
									openingDetailMode = byGwClassName.get(className);
								}
							}
						}
					}
				}
			}
		}
		return openingDetailMode;
	}

	/**
	 * Same rules as the XML overload, but the Geoproject is built from the Project, so
	 * gw_activeGroup can be resolved in its XML.
	 */
	public String getOpeningDetailModeFromProjectAndClassName(Project project, String className) throws Exception {
		String openingDetailMode = null;
		if(project != null && className != null ) {
			openingDetailMode = GwOpeningDetailMode.floatingPane.toString();
			Locale locale =  LocaleContextHolder.getLocale();
			Geoproject geoproject = getGeoprojectFromGwProject(project,locale);
			if(geoproject != null) {
				ArrayList<KeyValuePair> classOpeningDetailModeAssociationsList = geoproject.getClassOpeningDetailModeAssociationsList();
				if(classOpeningDetailModeAssociationsList != null) {
					for (KeyValuePair keyValuePair : classOpeningDetailModeAssociationsList)
					{
						String key = keyValuePair.getKey();
						String value = keyValuePair.getValue();
						if(key.equals(className) 
							&& (value.equals(GwOpeningDetailMode.tab.toString()) || value.equals(GwOpeningDetailMode.floatingPane.toString()) || value.equals(GwOpeningDetailMode.dialog.toString()))
							)
						{
							openingDetailMode = keyValuePair.getValue();
						}
					}
				}
				GwClassSettings gwClassSettings = geoproject.getGwClassSettings();
				if(gwClassSettings != null) {
					GwClassDetailSettings gwClassDetailSettings = gwClassSettings.getGwClassDetailSettings();
					if(gwClassDetailSettings != null) {
						Map<String, String> byGwClassName = gwClassDetailSettings.getOpeningDetailModeByGwClassName();
						if(byGwClassName != null) {
							if(byGwClassName.get(className) != null) {
								if(byGwClassName.get(className).equals(GwOpeningDetailMode.tab.toString()) || byGwClassName.get(className).equals(GwOpeningDetailMode.floatingPane.toString()) || byGwClassName.get(className).equals(GwOpeningDetailMode.dialog.toString())) {
									openingDetailMode = byGwClassName.get(className);
								}
							}
						}
					}
				}
			}
		}
		return openingDetailMode;
	}

	/**
	 * Search openingDetailLayoutName for a class in classOpeningDetailModeAssociationsList;
	 * a value in defaultDetailLayoutNameByGwClassName overrides it
	 * @param project gwProject
	 * @param className classname
	 * @return openingDetailLayoutName or null
	 * @throws Exception Exception
	 */
	public String getDetailLayoutNameFromProjectAndClassName(Project project, String className) throws Exception {
		String openingDetailLayoutName = null;
		if(project != null && className != null ) {
			Locale locale =  LocaleContextHolder.getLocale();
			Geoproject geoproject = getGeoprojectFromGwProject(project,locale);
			if(geoproject != null) {
				ArrayList<KeyValuePair> classOpeningDetailModeAssociationsList = geoproject.getClassOpeningDetailModeAssociationsList();
				if(classOpeningDetailModeAssociationsList != null) {
					for (KeyValuePair keyValuePair : classOpeningDetailModeAssociationsList)
					{
						String key = keyValuePair.getKey();
						// Every pair with a matching key replaces the result with its layout name,
						// even a null one, so the last matching pair decides.
						if(key.equals(className))
						{
							openingDetailLayoutName = keyValuePair.getDetailLayoutName();
						}
					}
				}
				GwClassSettings gwClassSettings = geoproject.getGwClassSettings();
				if(gwClassSettings != null) {
					GwClassDetailSettings gwClassDetailSettings = gwClassSettings.getGwClassDetailSettings();
					if(gwClassDetailSettings != null) {
						Map<String, String> byGwClassName = gwClassDetailSettings.getDefaultDetailLayoutNameByGwClassName();
						if(byGwClassName != null) {
							if(byGwClassName.get(className) != null) {
								// A non-null entry in the default layout map overrides whatever
								// the list gave.
								openingDetailLayoutName = byGwClassName.get(className);
							}
						}
					}
				}
			}
		}
		return openingDetailLayoutName;
	}

	public HashMap<String,String> getPlanTypeNameGwMapNameHM(String xml) throws Exception {

		// A null locale makes the parse fall back to the thread's locale. The cast requires the
		// Geoproject to hand back a HashMap instance or null.
		Geoproject geoproject = getGeoprojectFromProjectXml(xml,null);
		return (HashMap<String,String>) geoproject.getPlanTypeNameGwMapNameHM();
	}
	
	@Deprecated
	public String buildProjectXML(String xml) throws Exception
	{
		try
		{
			if(xml != null)
			{
				// The active user goes in first; putAll then copies every session parameter, so a
				// parameter with the same key replaces it.
				Map<String,Object> valuesMap = new HashMap<>();
				valuesMap.put(GwEntities.gw_activeUser.toString(), sessionObject.getUser());
				valuesMap.putAll(sessionObject.getSessionParameters());
				// Formatting is told not to insist on full resolution, so both kinds of expression
				// are substituted before either completeness check below can throw.
				boolean checkForAllResolved=false;
				xml = GwUtils.formatHashGraphsExpression(xml, valuesMap,checkForAllResolved);
				xml = GwUtils.formatDollarGraphsExpression(xml, valuesMap,checkForAllResolved);
				// Each check receives the formatted xml twice. If a check throws, xml already
				// holds the substituted text, which is returned with the unresolved expressions
				// still in it.
				GwUtils.checkIfAllHashGraphsAreResolved(xml, xml);
				GwUtils.checkIfAllDollarGraphsAreResolved(xml, xml);
			}
		}
		catch(GwUnbuildableHashGraphsExpressionException e)
		{
			String message = "GwProject xml contains at least one unresolvable #{} espressions. Value contained in espressions had to be session variables or the reserved key 'gw_activeUser'. Ensure session variables that you are using are already set at this time. If the expression belongs to a specific widget or tab (Ex: staticFilers in leaftitem gwClassList) ignore this warning: the expression will be processed and formatted later. ";
			log.warn(message + e.getMessage());
		}
		catch(GwUnbuildableDollarGraphsExpressionException e)
		{
			String message = "GwProject xml contains at least one unresolvable ${} espressions. Value contained in espressions had to be session variables or the reserved key 'gw_activeUser'. Ensure session variables that you are using are already set at this time. If the expression belongs to a specific widget or tab (Ex: staticFilers in leaftitem gwClassList) ignore this warning: the expression will be processed and formatted later. ";
			log.warn(message + e.getMessage());
		}
		// A null xml is returned as null with no substitution.
		return xml;
	}
	
	public String buildProjectXML(Project project) throws Exception
	{
		String xml = null;
		try
		{
			// A Project without an XML file returns null, skipping all substitution.
			xml = project.getXmlFile();
			if(xml != null)
			{
				Map<String,Object> valuesMap = new HashMap<>();
				valuesMap.put(GwEntities.gw_activeUser.toString(), sessionObject.getUser());
				// gw_activeGroup comes from the session's active-project entry keyed by this
				// project's gwid. Without that entry the key is simply absent and only a warning
				// is logged.
				if(sessionObject.getActiveProjects() != null && sessionObject.getActiveProjects().get(project.getGwid()) != null)
				{
					valuesMap.put(GwEntities.gw_activeGroup.toString(), sessionObject.getActiveProjects().get(project.getGwid()).getActiveGroup());
				}
				else
				{
					log.warn("GEOWEB_WARN: buildProjectXML - can't do sessionObject.getActiveProjects().get(projectGwid).getActiveGroup()");
				}
				// Session parameters are added after the user and group, so a parameter with
				// either of those keys replaces them.
				HashMap<String, Object> sessionParameters = sessionObject.getSessionParameters();
				if(sessionParameters != null && !sessionParameters.isEmpty())
				{
					for (String key : sessionParameters.keySet())
					{
						// Unlike the String overload, String parameters go through
						// xmlDoubleQuotesEscape before substitution; other values, nulls included,
						// are stored as they are.
						if(sessionParameters.get(key) != null && sessionParameters.get(key) instanceof String)
						{
							String value = GwUtils.xmlDoubleQuotesEscape(sessionParameters.get(key).toString());
							valuesMap.put(key,value );
						}
						else
						{
							valuesMap.put(key,sessionParameters.get(key) );
						}
					}
				}
				boolean checkForAllResolved=false;
				// Same two-pass substitution and completeness checks as the String overload, with
				// the same return on failure.
				xml = GwUtils.formatHashGraphsExpression(xml, valuesMap,checkForAllResolved);
				xml = GwUtils.formatDollarGraphsExpression(xml, valuesMap,checkForAllResolved);
				GwUtils.checkIfAllHashGraphsAreResolved(xml, xml);
				GwUtils.checkIfAllDollarGraphsAreResolved(xml, xml);
			}
		}
		catch(GwUnbuildableHashGraphsExpressionException e)
		{
			String message = "GwProject xml contains at least one unresolvable #{} espressions. Value contained in espressions had to be session variables or the reserved key 'gw_activeUser'. Ensure session variables that you are using are already set at this time. If the expression belongs to a specific widget or tab (Ex: staticFilers in leaftitem gwClassList) ignore this warning: the expression will be processed and formatted later. ";
			log.warn(message + e.getMessage());
		}
		catch(GwUnbuildableDollarGraphsExpressionException e)
		{
			String message = "GwProject xml contains at least one unresolvable ${} espressions. Value contained in espressions had to be session variables or the reserved key 'gw_activeUser'. Ensure session variables that you are using are already set at this time. If the expression belongs to a specific widget or tab (Ex: staticFilers in leaftitem gwClassList) ignore this warning: the expression will be processed and formatted later. ";
			log.warn(message + e.getMessage());
		}
		return xml;
	}
}
