/*
 * Serves class metadata read through ClassMapper, together with the class's actions, attributes,
 * layers and other related lists. Other code can also reach it through GwRegistry under two names.
 * Many readers come in pairs: a base method queries the mapper and, for actions, has ActionService
 * fill in image and code data; an overload taking a Locale calls the base method and translates
 * each non-null result in place through the dictionary service. Many readers are cached by
 * argument hash. Other methods build SQL filter fragments from lists, filter toolbar actions by
 * session permissions, renumber list and filter order, sort classes by label, and map a geometry
 * type code to a JTS class name.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ClassMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.AttributeEventHandler;
import com.branotia.transfer.model.metadataservice.AttributeGroup;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.DetailLayout;
import com.branotia.transfer.model.metadataservice.DigitalDocument;
import com.branotia.transfer.model.metadataservice.GwmMnemonicCode;
import com.branotia.transfer.model.metadataservice.Layer;
import com.branotia.transfer.model.metadataservice.Process;
import com.branotia.transfer.model.metadataservice.Relation;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.metadataservice.SceneLayer;
import com.branotia.transfer.model.metadataservice.ScopeClass;
import com.branotia.transfer.objects.session.SessionProject;
import com.branotia.transfer.service.GwDictionaryService;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ClassService {

	/**
	 * Used only to warn when a lookup by gwid or by class name finds no class.
	 */
	Logger log = LogManager.getLogger(ClassService.class);

	/**
	 * Source of nearly all class, action and attribute rows; the geometric attribute query and the
	 * order rewrites go through attributeService instead.
	 */
	@Autowired
	ClassMapper classMapper;
	
	@Autowired
	ActionService actionService;
	

	@Autowired
	AttributeService attributeService;
	
	@Autowired
	PermissionService permissionService;
	
	@Autowired
	GwRegistry gwRegistry;
	
	/**
	 * Passed to every translate call, so each Locale overload depends on it.
	 */
	@Autowired
	GwDictionaryService gwmDictionaryService;
	
	@Autowired
	DigitalDocumentService digitalDocumentService;
	


	/**
	 * Runs once after injection, when gwRegistry is already set. Registering under both names
	 * means code that looks the service up by either string gets this same instance.
	 */
	@PostConstruct
	public void init() {
		gwRegistry.registerService("metadataClassService", this);
		gwRegistry.registerService("gwm_classService", this);
	}


	/**
	 * The write methods pass straight to the mapper and return its int result. No cache is evicted
	 * here, so the cached readers below are not refreshed by these calls.
	 */
	public int insert(Class gwClass) {
		return classMapper.insert(gwClass);
	}

	public int update(Class gwClass) {
		return classMapper.update(gwClass);
	}

	public int delete(Class gwClass) {
		return classMapper.delete(gwClass);
	}

	public int deleteAll() {
		return classMapper.deleteAll();
	}




	/**
	 * Returns null rather than throwing when the mapper finds no row for the gwid. The warning is
	 * logged so that a later failure can be traced back to it, and callers must handle null.
	 */
	@Cacheable(cacheName = "classService_selectByGwid", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Class selectByGwid(Class gwClass) {
		Class res = classMapper.selectByGwid(gwClass);
		if(res==null) {
			String warnMessage = "\n\nGWWARNING!!\n\n\tClassService - selectByGwid(Class gwClass) - No gwClass found for class gwid ="+gwClass.getGwid()+"!!!\n\tThis can not be problematic in many cases, but if below there is trace of an exception, this warning can be the cause.\n\n\n";
			log.warn(warnMessage);
		}
		return res;
	}
	
	/**
	 * Delegates to the one-argument lookup, then translates the returned object in place only when
	 * both it and the locale are non-null. With a null locale the untranslated object is returned.
	 */
	@Cacheable(cacheName = "classService_selectByGwid_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Class selectByGwid(Class gwClass, Locale locale) {
		Class res = selectByGwid(gwClass);
		if(res!=null && locale!=null)
			res.translate(locale, gwmDictionaryService);
		return res;
	}
	

	/**
	 * Same contract as selectByGwid, but keyed by class name; a misspelt name in configuration
	 * shows up here as null plus a warning.
	 */
	@Cacheable(cacheName = "classService_selectByClassName", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Class selectByClassName(Class gwClass) {
		Class res = classMapper.selectByClassName(gwClass);
		if(res==null) {
			String warnMessage = "\n\nGWWARNING!!\n\n\tClassService - selectByClassName(Class gwClass) - No gwClass found for class name ='"+gwClass.getClassName()+"'!!!\n\tThis can not be problematic in many cases, but if below there is trace of an exception, this warning can be the cause.\n\tCheck for some eventuals naming errors in GeoWeb configuration.\n\n";
			log.warn(warnMessage);
		}
		return res;
	}
	
	@Cacheable(cacheName = "classService_selectByClassName_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Class selectByClassName(Class gwClass, Locale locale) {
		Class res = selectByClassName(gwClass);
		if(res!=null && locale!=null)
			res.translate(locale, gwmDictionaryService);
		return res;
	}
	

	@Cacheable(cacheName = "classService_selectAll", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Class> selectAll() {
		return classMapper.selectAll();
	}
	
	/**
	 * Translates each element of the list from selectAll in place and skips null entries; a null
	 * list or a null locale skips translation entirely.
	 */
	@Cacheable(cacheName = "classService_selectAll_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Class> selectAll(Locale locale) {
		List<Class> res = selectAll();
		if(res!=null && locale!=null) {
			for(int i=0; i<res.size(); i++) {
				if(res.get(i)!=null)
					res.get(i).translate(locale, gwmDictionaryService);				
			}
		}
		return res;
	}	


	/**
	 * Builds the full WHERE clause itself and calls the mapper directly rather than
	 * selectAllByWhereClause, which would prepend a second WHERE. For ["Pipe", "Main's"] the
	 * clause is " WHERE CLASS_NAME IN ('Pipe','Main''s')". A null or empty list leaves the clause
	 * empty, so no name filter is added.
	 */
	@Cacheable(cacheName = "classService_selectAllByNameInList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Class> selectAllByNameInList(List<String> gwClassNames) {
		String whereClause = "";
		if(gwClassNames!=null && !gwClassNames.isEmpty()) {
			// The counter puts a comma before every name except the first.
			int i=0;
			whereClause = " WHERE CLASS_NAME IN (";
			for(String gwClassName : gwClassNames) {
				// single quotes are doubled to keep the name inside the SQL literal
				whereClause += (i++==0? "" : ",")+"'"+String.valueOf(gwClassName).replace("'", "''")+"'";
			}
			whereClause += ")";			
		}
		return classMapper.selectAllByWhereClause(whereClause);
	}	
	
	@Cacheable(cacheName = "classService_selectAllByNameInList_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Class> selectAllByNameInList(List<String> gwClassNames, Locale locale) {
		List<Class> res = selectAllByNameInList(gwClassNames);
		if(res!=null && locale!=null) {
			for(int i=0; i<res.size(); i++) {
				if(res.get(i)!=null)
					res.get(i).translate(locale, gwmDictionaryService);
						
			}
		}
		return res;
	}


	/**
	 * For gwids [4, 9] the clause is " WHERE GWID IN (4,9)"; the values are integers, so they are
	 * appended without quotes. A null or empty list passes an empty clause.
	 */
	@Cacheable(cacheName = "classService_selectAllByGwidInList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Class> selectAllByGwidInList(List<Integer> gwClassGwids) {
		String whereClause = "";
		if(gwClassGwids!=null && !gwClassGwids.isEmpty()) {
			int i=0;
			whereClause = " WHERE GWID IN (";
			for(Integer gwClassGwid : gwClassGwids) {
				whereClause += (i++==0? "" : ",")+gwClassGwid;
			}
			whereClause += ")";			
		}
		return classMapper.selectAllByWhereClause(whereClause);
	}
	
	@Cacheable(cacheName = "classService_selectAllByGwidInList_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Class> selectAllByGwidInList(List<Integer> gwClassGwids, Locale locale) {
		List<Class> res = selectAllByGwidInList(gwClassGwids);
		if(res!=null && locale!=null) {
			for(int i=0; i<res.size(); i++) {
				if(res.get(i)!=null)
					res.get(i).translate(locale, gwmDictionaryService);
						
			}
		}
		return res;
	}


	/**
	 * Takes a bare condition without the WHERE keyword: "GWID > 10" becomes " WHERE GWID > 10",
	 * and null means no filter. An empty string is still prefixed and gives " WHERE ", so pass
	 * null when no filter is wanted.
	 */
	@Cacheable(cacheName = "classService_selectAllByWhereClause", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Class> selectAllByWhereClause(String whereClause) {
		if(whereClause==null)
			whereClause="";
		else
			whereClause=" WHERE "+whereClause;
		return classMapper.selectAllByWhereClause(whereClause);
	}
	
	@Cacheable(cacheName = "classService_selectAllByWhereClause_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Class> selectAllByWhereClause(String whereClause, Locale locale) {
		List<Class> res = selectAllByWhereClause(whereClause);
		if(res!=null && locale!=null) {
			for(int i=0; i<res.size(); i++) {
				if(res.get(i)!=null)
					res.get(i).translate(locale, gwmDictionaryService);
						
			}
		}
		return res;
	}
	

	
	

	public List<Process> getProcessesList(Class gwClass) {
		return classMapper.getProcessesList(gwClass);
	}

	public List<Relation> getRelationsList(Class gwClass) {
		return classMapper.getRelationsList(gwClass);
	}


	/**
	 * Unlike the toolbar and event readers further down, these plain action lists are returned as
	 * the mapper gives them, without ActionService filling in image and code data.
	 */
	public List<Action> getActionsList(Class gwClass) {
		List<Action> actions = classMapper.getActionsList(gwClass);
		return actions;
	}

	
	public List<Action> getUnboundedActionsList(Class gwClass) {
		List<Action> actions = classMapper.getUnboundedActionsList(gwClass);
		return actions;
	}
	


	public List<Action> getDetailActionsList(Class gwClass) {
		List<Action> actions = classMapper.getDetailActionsList(gwClass);
		return actions;
	}


	public Action getDetailAction(Class gwClass, String actionName) {
		Action gwAction = classMapper.getDetailAction(gwClass, actionName);
		return gwAction;
	}
	
	

	/**
	 * The mapper's action is handed to ActionService to fill in image and code data before it is
	 * returned.
	 */
	public Action getActionByClassAndName(Class gwClass, String actionName) {
		Action gwAction = classMapper.getActionByClassAndName(gwClass, actionName);
		actionService.buildBase64ImageAndCodeBaseForGwAction(gwAction);
		return gwAction;
	}
	

	public List<Action> getListSelectedAndClassActionsList(Class gwClass) {
		List<Action> actions = classMapper.getListSelectedAndClassActionsList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		return actions;
	}
	


	@Cacheable(cacheName = "classService_getDetailPutInToolbarActionsList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getDetailPutInToolbarActionsList(Class gwClass) {
		List<Action> actions = classMapper.getDetailPutInToolbarActionsList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		return actions;
	}

	/**
	 * Gets the base list, runs ActionService over it again, and then translates each non-null
	 * action in place. A null locale leaves the actions untranslated.
	 */
	@Cacheable(cacheName = "classService_getDetailPutInToolbarActionsList_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getDetailPutInToolbarActionsList(Class gwClass, Locale locale) {
		List<Action> actions = getDetailPutInToolbarActionsList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		if(actions!=null && locale!=null) {
			for(int i=0; i<actions.size(); i++) {
				if (actions.get(i)!=null)
					actions.get(i).translate(locale, gwmDictionaryService);
			}
		}		
		return actions;
	}
	
	

	@Cacheable(cacheName = "classService_getDetailPutInBottomToolbarActionsList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getDetailPutInBottomToolbarActionsList(Class gwClass) {
		List<Action> actions = classMapper.getDetailPutInBottomToolbarActionsList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		return actions;
	}
	
	@Cacheable(cacheName = "classService_getDetailPutInBottomToolbarActionsList_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getDetailPutInBottomToolbarActionsList(Class gwClass, Locale locale) {
		List<Action> actions = getDetailPutInBottomToolbarActionsList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		if(actions!=null && locale!=null) {
			for(int i=0; i<actions.size(); i++) {
				if (actions.get(i)!=null)
					actions.get(i).translate(locale, gwmDictionaryService);
			}
		}		
		return actions;
	}
	

	/**
	 * Only the first action of the mapper's list is used, so when several before-create actions
	 * exist, the mapper's order decides which one is returned. A null or empty list yields null.
	 */
	@Cacheable(cacheName = "classService_getDetailBeforeCreateAction", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Action getDetailBeforeCreateAction(Class gwClass) {
		Action res = null;
		List<Action> actions = classMapper.getDetailBeforeCreateActionsList(gwClass);
		if(actions!=null && !actions.isEmpty()) {
			res = actions.get(0);
			actionService.buildBase64ImageAndCodeBaseForGwAction(res);
		}
		return res;
	}
	
	/**
	 * Unlike the list overloads, this does not check the locale, so the locale goes to translate
	 * exactly as given.
	 */
	@Cacheable(cacheName = "classService_getDetailBeforeCreateAction_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Action getDetailBeforeCreateAction(Class gwClass, Locale locale) {
		Action res = getDetailBeforeCreateAction(gwClass);
		if(res!=null)
			res.translate(locale, gwmDictionaryService);
		return res;
	}


	@Cacheable(cacheName = "classService_getDetailBeforeSaveAction", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Action getDetailBeforeSaveAction(Class gwClass) {
		Action res = null;
		List<Action> actions = classMapper.getDetailBeforeSaveActionsList(gwClass);
		if(actions!=null && !actions.isEmpty()) {
			res = actions.get(0);
			actionService.buildBase64ImageAndCodeBaseForGwAction(res);
		}		
		return res;
	}
	
	/**
	 * This is the Locale overload of getDetailBeforeSaveAction, but it is named
	 * getBeforeSaveAction, so callers must use this name to get the translated action.
	 */
	@Cacheable(cacheName = "classService_getDetailBeforeSaveAction_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Action getBeforeSaveAction(Class gwClass, Locale locale) {
		Action res = getDetailBeforeSaveAction(gwClass);
		if(res!=null)
			res.translate(locale, gwmDictionaryService);
		return res;
	}

	



	/**
	 * Each event list is cached per class after ActionService has enriched it, so later calls
	 * receive those same enriched objects.
	 */
	@Cacheable(cacheName = "classService_getOnDetailReadyActionList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getOnDetailReadyActionList(Class gwClass) {
		List<Action> actions = classMapper.getOnDetailReadyActionList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		return actions;
	}
	

	@Cacheable(cacheName = "classService_getOnDetailCreatedActionList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getOnDetailCreatedActionList(Class gwClass) {
		List<Action> actions = classMapper.getOnDetailCreatedActionList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		return actions;
	}



	@Cacheable(cacheName = "classService_getOnDetailSavedActionList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getOnDetailSavedActionList(Class gwClass) {
		List<Action> actions = classMapper.getOnDetailSavedActionList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		return actions;
	}




	@Cacheable(cacheName = "classService_getOnDetailClosedActionList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getOnDetailClosedActionList(Class gwClass) {
		List<Action> actions = classMapper.getOnDetailClosedActionList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		return actions;
	}




	
	


	//NOT TO BE CACHED - USED ONLY INTERNALLY
	private List<Action> getListSelectedPutInToolbarActionsList(Class gwClass) {
		List<Action> actions = classMapper.getListSelectedPutInToolbarActionsList(gwClass);
		actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
		return actions;
	}
	
		/**
		 * Returns a new list holding only those toolbar actions the session's active group may
		 * execute; it is never null but may be empty. It carries no cache annotation, and its
		 * result depends on the session as well as the class.
		 */
		public ArrayList<Action> getActionsCheckPermissionListSelectedInToolbar(SessionProject sessionProject, Class gwClass) {
			ArrayList<Action> actionsList = new ArrayList<>();
			List<Action> allActions = getListSelectedPutInToolbarActionsList(gwClass);
			for(Action action : allActions) {
				// sessionProject must be non-null; each check uses the active group, the action's
				// gwid and the session's scope definition values.
				boolean hasPermission = permissionService.hasExecutePermissionUponAction(sessionProject.getActiveGroup(), action.getGwid(), sessionProject.getSessionScopeDefinitionValueList());
				if(hasPermission) {
					// Image and code data are rebuilt here only for actions that pass, after the
					// private reader has already built them for the whole list.
					actionService.buildBase64ImageAndCodeBaseForGwAction(action);
					actionsList.add(action);
				}
			}
			return actionsList;
		}
		

		/**
		 * Translates each permitted action in place when the locale is non-null.
		 */
		public ArrayList<Action> getActionsCheckPermissionListSelectedInToolbar(SessionProject sessionProject, Class gwClass, Locale locale) {
			ArrayList<Action> res = getActionsCheckPermissionListSelectedInToolbar(sessionProject, gwClass);
			if(res!=null && locale!=null) {
				for(int i=0; i<res.size(); i++) {
					if(res.get(i)!=null)
						res.get(i).translate(locale, gwmDictionaryService);				
				}
			}		
			return res;
		}

		
	

		
		@Cacheable(cacheName = "classService_getNewRecordButtonReplacementActionList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
		public List<Action> getNewRecordButtonReplacementActionList(Class gwClass) {
			List<Action> actions = classMapper.getNewRecordButtonReplacementActionList(gwClass);
			actionService.buildBase64ImageAndCodeBaseForGwActionList(actions);
			return actions;
		}
		
		@Cacheable(cacheName = "classService_getNewRecordButtonReplacementActionList_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
		public List<Action> getNewRecordButtonReplacementActionList(Class gwClass, Locale locale) {
			List<Action> actions = getNewRecordButtonReplacementActionList(gwClass);
			if(actions!=null && locale!=null) {
				for(int i=0; i<actions.size(); i++) {
					if (actions.get(i)!=null)
						actions.get(i).translate(locale, gwmDictionaryService);
				}
			}
			return actions;
		}
				

	


	public List<Layer> getLayersList(Class gwClass) {
		return classMapper.getLayersList(gwClass);
	}
	
	public List<SceneLayer> getSceneLayersList(Class gwClass) {
		return classMapper.getSceneLayersList(gwClass);
	}
	
	public List<Report> getReportsList(Class gwClass) {
		return classMapper.getReportsList(gwClass);
	}
	
	public DigitalDocument getDigitalDocument(Class gwClass) {
		return classMapper.getDigitalDocument(gwClass);
	}
	
	public List<ScopeClass> getScopeClassesList(Class gwClass) {
		return classMapper.getScopeClassesList(gwClass);
	}
	

	
	
	/**
	 * The attribute readers below pass orderBy straight to the mapper; only some of them replace
	 * an empty value with a default column.
	 */
	@Cacheable(cacheName = "getAttributesGroupList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<AttributeGroup> getAttributesGroupList(Class gwClass) {
		return classMapper.getAttributesGroupList(gwClass);
	}

	@Cacheable(cacheName = "getAttributesGroupOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<AttributeGroup> getAttributesGroupOrdered(Class gwClass, String orderBy) {
		return classMapper.getAttributesGroupOrdered(gwClass, orderBy);
	}

	
	@Cacheable(cacheName = "getAttributesWithNoGroupList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesWithNoGroupList(Class gwClass) {
		return classMapper.getAttributesWithNoGroupList(gwClass);
	}
	
	@Cacheable(cacheName = "getAttributesWithNoGroupOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesWithNoGroupOrdered(Class gwClass, String orderBy) {
		return classMapper.getAttributesWithNoGroupOrdered(gwClass, orderBy);
	}


	@Cacheable(cacheName = "getAttributesWithDataTypeGeometry", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesWithDataTypeGeometry(Class gwClass) {
		return classMapper.getAttributesWithDataTypeGeometry(gwClass);
	}
	
	@Cacheable(cacheName = "getAttributesWithDataTypeImage", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesWithDataTypeImage(Class gwClass) {
		return classMapper.getAttributesWithDataTypeImage(gwClass);
	}

	@Cacheable(cacheName = "getAttributesOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesOrdered(Class gwClass, String orderBy) {
		return classMapper.getAttributesOrdered(gwClass, orderBy);
	}
	
	/**
	 * A null or empty orderBy falls back to LIST_ORDER, so listed attributes come back in their
	 * stored list position.
	 */
	@Cacheable(cacheName = "classService_getAttributesListedOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesListedOrdered(Class gwClass, String orderBy) {
		if (orderBy == null || orderBy.isEmpty())
			orderBy = "LIST_ORDER";
		return classMapper.getAttributesListedOrdered(gwClass, orderBy);
	}
	
	@Cacheable(cacheName = "classService_getAttributesListedOrdered_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesListedOrdered(Class gwClass, String orderBy, Locale locale) {
		List<Attribute> res = getAttributesListedOrdered(gwClass, orderBy);
		if(res!=null && locale!=null) {
			for(int i=0; i<res.size(); i++) {
				if(res.get(i)!=null)
					res.get(i).translate(locale, gwmDictionaryService);				
			}
		}		
		return res;
	}
	
	
	/**
	 * Uses the same LIST_ORDER fallback as getAttributesListedOrdered.
	 */
	@Cacheable(cacheName = "getAttributesListedAndKeyOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesListedAndKeyOrdered(Class gwClass, String orderBy) {
		if (orderBy == null || orderBy.isEmpty())
			orderBy = "LIST_ORDER";
		return classMapper.getAttributesListedAndKeyOrdered(gwClass, orderBy);
	}
	
	@Cacheable(cacheName = "getAttributesWithAttributesGroupAndKeyOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesWithAttributesGroupAndKeyOrdered(Class gwClass, String orderBy) {
		return classMapper.getAttributesWithAttributesGroupAndKeyOrdered(gwClass, orderBy);
	}
		

	@Cacheable(cacheName = "getAttributesWithNotNullDataTypeOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesWithNotNullDataTypeOrdered(Class gwClass, String orderBy) {
		return classMapper.getAttributesWithNotNullDataTypeOrdered(gwClass, orderBy);
	}
		

	
	
	@Cacheable(cacheName = "getAttributesNotListedOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesNotListedOrdered(Class gwClass, String orderBy) {
		return classMapper.getAttributesNotListedOrdered(gwClass, orderBy);
	}
		
	


	/**
	 * A null or empty orderBy falls back to FILTER_ORDER.
	 */
	@Cacheable(cacheName = "getAttributesFilteredOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesFilteredOrdered(Class gwClass, String orderBy) {
		if (orderBy == null || orderBy.isEmpty())
			orderBy = "FILTER_ORDER";
		return classMapper.getAttributesFilteredOrdered(gwClass, orderBy);
	}
	
	@Cacheable(cacheName = "getAttributesFilteredOrdered_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesFilteredOrdered(Class gwClass, String orderBy, Locale locale) {
		List<Attribute> res = getAttributesFilteredOrdered(gwClass, orderBy);
		if(res!=null && locale!=null) {
			for(int i=0; i<res.size(); i++) {
				if(res.get(i)!=null)
					res.get(i).translate(locale, gwmDictionaryService);				
			}
		}		
		return res;
	}
	

	@Cacheable(cacheName = "getAttributesNotFilteredOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesNotFilteredOrdered(Class gwClass, String orderBy) {
		return classMapper.getAttributesNotFilteredOrdered(gwClass, orderBy);
	}

	@Cacheable(cacheName = "getAttributesNotFilteredInParentOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesNotFilteredInParentOrdered(Class gwClass, Integer fkParent, String orderBy) {
		return classMapper.getAttributesNotFilteredInParentOrdered(gwClass, fkParent, orderBy);
	}
	
	
	/**
	 * Builds an extra condition that is appended after the mapper's own class filter, which is why
	 * it starts with AND. For names ["b", "a"] the condition is " AND NAME IN ('b','a')". The
	 * result is then sorted b before a, following the input list rather than the database order. A
	 * null or empty list adds no name condition and skips the sort only when it is null.
	 */
	@Cacheable(cacheName = "getAttributesWithNameInList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesWithNameInList(Class gwClass, final List<String> attributeNameList) {
		String inClause = "";
		if(attributeNameList!=null && !attributeNameList.isEmpty()) {
			inClause = " AND NAME IN (";
			for(int i=0; i<attributeNameList.size(); i++) {
				// single quotes are doubled to keep the name inside the SQL literal
				inClause += "'"+String.valueOf(attributeNameList.get(i)).replace("'", "''")+"'";
				// A comma follows every name except the last.
				if(i<attributeNameList.size()-1)
					inClause += ",";
			}
			inClause += ")";			
		}
		List<Attribute> attributesWithNameInClauseList = classMapper.getAttributesWithNameInClauseList(gwClass, inClause);
		//sorts attributes in the same order of the given attributeNameList element list
		if(attributeNameList!=null)
		Collections.sort(attributesWithNameInClauseList, new Comparator<Attribute>() {
			@Override
			public int compare(Attribute a1, Attribute a2) {
				// Each attribute's index is its position in attributeNameList, or -1 when its name
				// is not in the list, so unmatched attributes sort before matched ones.
				Integer a1Index = -1;
				Integer a2Index = -1;
				for(int i=0; i<attributeNameList.size(); i++) {
					if(attributeNameList.get(i).equals(a1.getName()))
						a1Index = i;
					else if(attributeNameList.get(i).equals(a2.getName()))
						a2Index = i;
				}
				return a1Index.compareTo(a2Index);
			}
		});
		return attributesWithNameInClauseList;
	}
	


	@Cacheable(cacheName = "getAttributesList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesList(Class gwClass) {
		// Delegates with NAME as the ordering column.
		return getAttributesListOrdered(gwClass, "NAME");
	}
	
	@Cacheable(cacheName = "getAttributesListOrdered", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesListOrdered(Class gwClass, String orderBy) {
		// Only null is replaced by NAME; an empty orderBy is passed on as is, unlike the listed
		// and filtered readers.
		if (orderBy == null)
			orderBy = "NAME";
		return classMapper.getAttributesListOrdered(gwClass, orderBy);
	}


	
	
	


	@Cacheable(cacheName = "getAttributesWithNotNullDataTypeNoBlobAndNoLink", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesWithNotNullDataTypeNoBlobAndNoLink(Class gwClass) {
		return classMapper.getAttributesWithNotNullDataTypeNoBlobAndNoLink(gwClass);
	}
	

	/**
	 * Builds a where clause from the class gwid and the control type codes stored in gwRegistry,
	 * then queries AttributeService with no ordering. For gwid 12 and codes [21, 22] the clause is
	 * "FK_CLASS='12' AND CTRL_TYPE IN (21,22)". When the registry holds no codes, only the class
	 * filter is used. A null class returns null.
	 */
	@Cacheable(cacheName = "getAttributesWithGeometricDataType", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesWithGeometricDataType(Class gwClass) {
		List<Attribute> res = null;
		if(gwClass!=null) {
			String whereClause = "FK_CLASS='"+gwClass.getGwid()+"'";
			// The registry value is cast without checking; its elements must be Integer, since the
			// loop below casts each one.
			List<Integer> geometricCtrlTypeList = (List<Integer>) gwRegistry.get("geometricCtrlTypeList");
			if(geometricCtrlTypeList!=null && !geometricCtrlTypeList.isEmpty()) {
				int i=0;
				whereClause += " AND CTRL_TYPE IN (";
				for(Integer geometricCtrlType : geometricCtrlTypeList) {
					whereClause += (i++==0? "" : ",")+geometricCtrlType;
				}
				whereClause += ")";
			}			
			res = attributeService.selectByWhereClauseAndOrderBy(whereClause, null);	
		}		
		return res;
	}


	@Cacheable(cacheName = "getVirtualAttributesList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getVirtualAttributesList(Class gwClass) {
		return classMapper.getVirtualAttributesList(gwClass);
	}

	@Cacheable(cacheName = "getAttributesByCtrlType", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Attribute> getAttributesByCtrlType(Class gwClass, int ctrlType) {
		return classMapper.getAttributesByCtrlType(gwClass, ctrlType);
	}

	@Cacheable(cacheName = "getAttributeEventHandlersList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<AttributeEventHandler> getAttributeEventHandlersList(Class gwClass) {
		return classMapper.getAttributeEventHandlersList(gwClass);
	}
	
	public List<GwmMnemonicCode> getGwmMnemonicCodeList(Class gwClass) {
		return classMapper.getGwmMnemonicCodeList(gwClass);
	}
	
	public List<Class> getClassesWithMnemonicCode() {
		return classMapper.getClassesWithMnemonicCode();
	}
	
	public List<DetailLayout> getDetailLayoutsList(Class gwClass) {
		return classMapper.getDetailLayoutsList(gwClass);
	}

	

	/**
	 * Fetches the listed attributes in their current LIST_ORDER and rewrites their orders as 1, 2,
	 * 3, ... in that sequence, persisting each one; stored orders 3, 7, 10 become 1, 2, 3. Returns
	 * false for a null class and true for a class with no listed attributes. Otherwise it returns
	 * true only if every update reports exactly one row. A failed update does not stop the loop,
	 * so later attributes are still written.
	 */
	public boolean recomputeAndPersistListOrder(Class gwClass) {
		boolean res = false;
		if(gwClass!=null) {
			res = true;
			// The cast requires the reader to return an ArrayList.
			ArrayList<Attribute> listedGwAttributeList =
					(ArrayList<Attribute>) getAttributesListedOrdered(gwClass, "LIST_ORDER");
			//Re-compute order for listed attributes of this class
			int listOrder = 1;
			for(Attribute gwAttribute : listedGwAttributeList) {
				gwAttribute.setListOrder(listOrder++);
				res &= attributeService.update(gwAttribute) == 1;
			}
		}
		return res;
	}
	
	/**
	 * Renumbers filtered attributes from 1 in their current FILTER_ORDER sequence, with the same
	 * return rules as recomputeAndPersistListOrder.
	 */
	public boolean recomputeAndPersistFilterOrder(Class gwClass) {
		boolean res = false;
		if(gwClass!=null) {
			res = true;
			ArrayList<Attribute> filteredGwAttributeList =
					(ArrayList<Attribute>) getAttributesFilteredOrdered(gwClass, "FILTER_ORDER");
			//Re-compute order for filtered attributes of this class
			int filterOrder = 1;
			for(Attribute gwAttribute : filteredGwAttributeList) {
				gwAttribute.setFilterOrder(filterOrder++);
				res &= attributeService.update(gwAttribute) == 1;
			}
		}
		return res;
	}

	

		/**
		 * Sorts the caller's list in place by label using String.compareTo, so the ordering is
		 * case-sensitive. Classes with a null label come before all labelled ones. Two null labels
		 * compare equal and keep their relative order, because Collections.sort is stable.
		 */
		public void sortGwClassListByLabel(ArrayList<Class> gwClassList) {
			Collections.sort(gwClassList, new Comparator<Class>() {
				@Override
				public int compare(Class gwClass, Class otherGwClass) {
					int res = 0;
					if(gwClass.getLabel()!=null && otherGwClass.getLabel()!=null)
						res = gwClass.getLabel().compareTo(otherGwClass.getLabel());
					else if(gwClass.getLabel()!=null && otherGwClass.getLabel()==null)
						res = 1;
					else if(gwClass.getLabel()==null && otherGwClass.getLabel()!=null)
						res = -1;					
					return res;
				}
		    });
		}

	    /**
	     * Maps a geometry type code to a fully qualified class name under
	     * org.locationtech.jts.geom: 1 Point, 2 LineString, 3 Polygon, 4 MultiPoint, 5
	     * MultiLineString, 6 MultiPolygon, 7 GeometryCollection. Any other code gives an empty
	     * string rather than null. type must be non-null, since switching on an Integer unboxes it
	     * and a null throws NullPointerException.
	     */
	    public String decodeJTSClassNameFromGwClassType(Integer type) {
			String jtsClassName = null;
			String commonPath = "org.locationtech.jts.geom.";
			switch(type) {
			case 1:
				jtsClassName = commonPath+"Point";
				break;
			case 2:
				jtsClassName = commonPath+"LineString";
				break;
			case 3:
				jtsClassName = commonPath+"Polygon";
				break;
			case 4:
				jtsClassName = commonPath+"MultiPoint";
				break;
			case 5:
				jtsClassName = commonPath+"MultiLineString";
				break;
			case 6:
				jtsClassName = commonPath+"MultiPolygon";
				break;
			case 7:
				jtsClassName = commonPath+"GeometryCollection";
				break;
			default:
				jtsClassName = "";
					break;
			}
			return jtsClassName;
		}
	    



}
