/*
 * Answers and maintains group permissions on projects, themes, classes, actions, reports and scope
 * values, on top of PermissionMapper and several sibling services injected by Spring. Yes/no
 * checks build a Permission probe from a group, a permission value, an object type alias and a
 * scope value, and they succeed when the mapper finds any matching row. List queries read the
 * active group and active scope values from the session's entry for a project and pass ready-made
 * text fragments to the mapper. Copy methods can delete the target's rows first and then let the
 * mapper copy rows. Template methods export a scope value's permissions as XML and import them
 * again, resolving objects by name.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.PermissionMapper;
import com.branotia.metadataservice.mapper.ProjectMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.metadataservice.versioning.GwVersionService;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.DynamicAcl;
import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.Permission;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;
import com.branotia.transfer.model.metadataservice.Theme;
import com.branotia.transfer.model.widget.WidgetBase;
import com.branotia.transfer.objects.log.GwLogMessageBuilder;
import com.branotia.transfer.objects.report.GwmStaticReport;
import com.branotia.transfer.objects.session.ActiveScopes;
import com.branotia.transfer.objects.session.SessionObject;
import com.branotia.transfer.objects.session.SessionProject;
import com.branotia.transfer.objects.session.SessionScopeDefinitionValue;
import com.branotia.transfer.service.GwLogService;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.StaxDriver;
import com.thoughtworks.xstream.security.AnyTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.WordUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

public class PermissionService {

  /**
   * Shared by the checks that swallow exceptions, by the info line of the at-least-read class
   * query and by every GwLogMessageBuilder built in the scope-and-group copies.
   */
  private static final Logger log = LogManager.getLogger(PermissionService.class);
  
  /**
   * Every permission read, delete, check and copy in this class ends in this mapper, and nothing
   * is cached, so each checkPermission call is one mapper query.
   */
  @Autowired
  PermissionMapper permissionMapper;
  
  @Autowired
  AttributeService attributeService;
  
  /**
   * Used by the copy methods to find a target's dynamic ACL entries and delete them one at a time
   * when overwriting.
   */
  @Autowired
  DynamicAclService dynamicAclService;
  
  /**
   * Supplies a theme and its class list to isThemeShowableByScopeValue.
   */
  @Autowired
  ThemeService themeService;
  
  /**
   * Source of the permission value strings, looked up by keys such as PERMISSION_READ, of the
   * object type alias for each model class, and of the configuration entry
   * permissionValueMessageSourceBasePath.
   */
  @Autowired
  GwRegistry gwRegistry;
  
  @Autowired
  ProjectMapper projectMapper;
  
  /**
   * Only used to turn permission values into labels; any lookup failure falls back to a label
   * built from the value itself.
   */
  @Autowired
  MessageSource messageSource;
  
  /**
   * Holds the active projects keyed by project gwid. The class-list queries read the requested
   * project's active group and active scope values from it, so they work only for projects present
   * in that map.
   */
  @Autowired
  SessionObject sessionObject;

  /**
   * Resolves scope values by name, either alone or inside a scope definition, for the
   * scope-and-group copies, and by gwid to fill the export's name fields.
   */
  @Autowired
  ScopeValueService scopeValueService;
  
  @Autowired
  ScopeDefinitionService scopeDefinitionService;
  
  /**
   * Gives the geometric attributes for the read-only geometry filter, resolves classes by gwid on
   * export and by className on import.
   */
  @Autowired
  ClassService classService;
  
  /**
   * Resolves projects by gwid on export and by name on import.
   */
  @Autowired
  ProjectService projectService;
  
  /**
   * Resolves actions by gwid on export; on import the name is searched among the full selectAll
   * list.
   */
  @Autowired
  ActionService actionService;
  
  /**
   * Looks groups up by userGroup name for the scope-and-group copies; a null result is reported as
   * a missing group.
   */
  @Autowired
  GroupService groupService;
  
  /**
   * Provides the system version string written into every exported permission.
   */
  @Autowired
  GwVersionService gwVersionService;
  
  /**
   * Receives the built log messages of the scope-and-group copies, exactly once per call, from
   * their finally blocks.
   */
  @Autowired
  GwLogService gwLogService;
  
  /**
   * Runs after injection has finished, so gwRegistry is already set when this bean registers
   * itself under the key gwm_permissionService.
   */
  @PostConstruct
  public void init() {
    gwRegistry.registerService("gwm_permissionService", this);
  }
  
  
  /**
   * The methods from here down to selectScopeValuesAndColumnNames hand their arguments straight to
   * a mapper and return its result unchanged. For the variants that take a Permission probe, the
   * mapper statement named after the method decides which probe fields it reads.
   */
  public int insert (Permission permission) {
    return permissionMapper.insert(permission);
  }
  
  public int update (Permission permission) {
    return permissionMapper.update(permission);
  }
  
  public int delete (Permission permission) {
    return permissionMapper.delete(permission);
  }
  
  /**
   * Takes no filter at all, so it is the broadest delete in this class.
   */
  public int deleteAll() {
    return permissionMapper.deleteAll();
  }
  
  public int deleteByFkObjectAndObjectType(Permission permission) {
    return permissionMapper.deleteByFkObjectAndObjectType(permission);
  }
  
  public int deleteByFkGroupAndObjectType(Permission permission) {
    return permissionMapper.deleteByFkGroupAndObjectType(permission);
  }
  
  /**
   * Used by the scope-and-group copies to clear one group's rows inside one scope value before
   * copying into it.
   */
  public int deleteByFkGroupAndFkScopeValue(Permission permission) {
    return permissionMapper.deleteByFkGroupAndFkScopeValue(permission);
  }

  public int deleteByFkGroup (Permission permission) {
    return permissionMapper.deleteByFkGroup(permission);
  }
  
  /**
   * copyPermissionFromScopeValueToScopeValue calls this with a probe holding only the scope value,
   * so its overwrite is not limited to a single group.
   */
  public int deleteByFkScopeValue (Permission permission) {
    return permissionMapper.deleteByFkScopeValue(permission);
  }
  
  public Permission selectByGwid (Permission permission) {
    return permissionMapper.selectByGwid(permission);
  }
  
  public List<Permission> selectAll () {
    return permissionMapper.selectAll();
  }
  
  public List<Permission> selectByFkObjectAndObjectType (Permission permission) {
    return permissionMapper.selectByFkObjectAndObjectType(permission);
  }
  
  public List<Permission> selectByFkObjectAndFkGroup (Permission permission) {
    return permissionMapper.selectByFkObjectAndFkGroup(permission);
  }
  
  public List<Permission> selectByFkObjectFkGroupAndFkScopeValue (Permission permission) {
    return permissionMapper.selectByFkObjectFkGroupAndFkScopeValue(permission);
  }

  public List<Permission> selectByFkGroup (Permission permission) {
    return permissionMapper.selectByFkGroup(permission);
  }
  
  public List<Permission> selectByFkScopeValue (Permission permission) {
    return permissionMapper.selectByFkScopeValue(permission);
  }
  
  /**
   * Takes the four filters as separate arguments instead of a probe; the mapper statement decides
   * how they combine.
   */
  public List<Permission> selectByFkObjectFkGroupAndPermissionValueForClass (Integer fkObject, String fkGroup, String objectType, String permissionValue) {
    return permissionMapper.selectByFkObjectFkGroupAndPermissionValueForClass(fkObject, fkGroup, objectType, permissionValue);
  }
  
  /**
   * Passes the registry's Project alias and the PERMISSION_OPEN value along with the group, so the
   * mapper can match the project rows that grant OPEN to that group.
   */
  public List<Project> selectProjectsWithPermissionOpen(String fkGroup) {
    return projectMapper.selectByPermission(fkGroup, gwRegistry.getPermissionObjectTypeAlias(Project.class),
        gwRegistry.getPermissionValue("PERMISSION_OPEN"));
  }
  
  /**
   * Uses the same two registry values as selectProjectsWithPermissionOpen but takes no group
   * argument, so the result is not tied to any one group.
   */
  public List<Project> selectProjectsWithPermissionOpenGroupUnsensitive() {
    return projectMapper.selectProjectsWithPermissionOpenGroupUnsensitive(gwRegistry.getPermissionObjectTypeAlias(Project.class),
        gwRegistry.getPermissionValue("PERMISSION_OPEN"));
  }
  
  public ArrayList<ActiveScopes> selectActiveScopes (Permission permission) {
    return permissionMapper.selectActiveScopes(permission);
  }
  
  /**
   * The username is forwarded to the mapper next to the probe; how it narrows the returned groups
   * is up to the mapper statement.
   */
  public ArrayList<Group> selectGroupsByFkObject (Permission permission, String username) {
    return permissionMapper.selectGroupsByFkObject(permission, username);  
  }
  
  /**
   * Returns generic row maps keyed by column name; the keys present depend on the mapper's select
   * list.
   */
  public List<HashMap<String, Object>> selectScopeValuesAndColumnNames (Integer fkObject,
      String fkGroup, String objectType, String permissionValue) {
    return permissionMapper.selectScopeValuesAndColumnNames(fkObject, fkGroup,  objectType, permissionValue);
  }

  
  /**
   * Ritorna una mappa permissionValue -> permissionValueLabel con il permissionValueLabel costruito a partire dalle properties
   * 'permissionValueMessageSourceBasePath' + permissionValue
   */
  public HashMap<String, String> generatePermissionValuePermissionValueLabelMap(ArrayList<String> permissionValueList, Locale locale) {
    // A LinkedHashMap keeps the labels in the order of permissionValueList even though the
    // declared type is HashMap. A repeated value keeps its first position and has its label
    // computed again. An empty list gives an empty map.
    HashMap<String, String> res = new LinkedHashMap<String, String>();
    
    for(String permissionValue : permissionValueList) {
      res.put(permissionValue, generatePermissionValueLabelFormPermissionValue(permissionValue, locale));
    }
    
    return res;
  }
  
  /**
   * Ritorna la permissionValueLabel costruita a partire dal permissionValue e dalle  properties
   * 'permissionValueMessageSourceBasePath' + permissionValue
   */
  public String generatePermissionValueLabelFormPermissionValue(String permissionValue,Locale locale) {

    String permissionValueLabel = null;
    try {

      // The message key is the registry's base path string followed by the lower-cased value, so
      // for READ_ONLY the key ends in read_only. Any exception, including a message missing for
      // the locale, goes to the fallback below.
      permissionValueLabel = messageSource.getMessage(gwRegistry.get("permissionValueMessageSourceBasePath") + permissionValue.toLowerCase(), null, locale);
    }
    catch (Exception e) {
      // capitalizeFully with '_' as the only delimiter turns READ_ONLY into Read_Only, and the
      // underscores then become spaces, giving Read Only.
      permissionValueLabel = WordUtils.capitalizeFully(permissionValue, new char[] { '_' }).replaceAll("_", " ");
    }
    
    return permissionValueLabel;
    
  }
  
  
  /**
   * True when selectAllMatching returns at least one row for the probe. A null result, an empty
   * result and any exception all give false; the exception is only logged, so callers cannot tell
   * a denial from a failed query.
   */
  public boolean checkPermission(Permission permission) {
    boolean allowed = false;
    try {
      List<Permission> permissionList = permissionMapper.selectAllMatching(permission);
      if(permissionList != null && !permissionList.isEmpty()) {
        allowed = true;
      }
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }
    return allowed;
  }
  
  /**
   * Sets all five probe fields from the arguments, nulls included, and leaves it to
   * selectAllMatching to decide what a null field means.
   */
  public boolean checkPermission(String fkGroup, String permissionValue, String objectType, Integer fkObject, Integer fkScopeValue) {

    Permission permission = new Permission();
    permission.setFkGroup(fkGroup);
    permission.setPermissionValue(permissionValue);
    permission.setObjectType(objectType);
    permission.setFkObject(fkObject);
    permission.setFkScopeValue(fkScopeValue);

    return checkPermission(permission);
  }
  
  /**
   * Has the same contract as checkPermission, but any match in any listed scope value grants. For
   * the list [4, 9] the fragment is ' FK_SCOPE_VALUE IN (4,9)', with no leading AND, unlike the
   * class-list queries. A null or empty list leaves the fragment empty.
   */
  public boolean checkPermissionByScopeValueList(Permission permission, List<Integer> fkScopeValueList) {
    boolean allowed = false;
    
    String inClause = "";
    
    if(fkScopeValueList != null && !fkScopeValueList.isEmpty()) {
      inClause = " FK_SCOPE_VALUE IN (";
      for(int i=0; i<fkScopeValueList.size(); i++) {
        inClause += fkScopeValueList.get(i);
        // A comma goes only between items, so a single value 4 yields ' FK_SCOPE_VALUE IN (4)'.
        if(i < fkScopeValueList.size() - 1) {
          inClause += ",";
        }
      }
      inClause += ")";
    }
      
    // Mapper exceptions are logged and turned into false, as in checkPermission.
    try {
      List<Permission> permissionList = permissionMapper.selectAllMatchingScopeValueInClause(permission, inClause);
      if(permissionList != null && !permissionList.isEmpty()) {
        allowed = true;
      }
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }
    return allowed;
  }
  
  
  /**
   * The probe's fkScopeValue is left unset here; the scope restriction travels only in the list
   * argument.
   */
  public boolean checkPermissionByScopeValueList(String fkGroup, String permissionValue, String objectType, Integer fkObject, List<Integer> fkScopeValueList) {
    
    Permission permission = new Permission();
    permission.setFkGroup(fkGroup);
    permission.setPermissionValue(permissionValue);
    permission.setObjectType(objectType);
    permission.setFkObject(fkObject);

    return checkPermissionByScopeValueList(permission, fkScopeValueList);
  }

  
  /**
   * Tries READ, MODIFY, INSERT and DELETE in that order for one scope value and stops querying at
   * the first grant, because || skips checkPermission once allowed is true. A group holding only
   * DELETE costs four queries, while one holding READ costs one. OPEN and EXECUTE are not among
   * the four values tried.
   */
  public boolean checkAtTheLeastOnePermissionEnabled(String fkGroup, String objectType, Integer fkObject, Integer fkScopeValue) {
    
    boolean allowed = false;
    
    // checkPermission already catches mapper failures, so this catch only sees errors raised while
    // the permission values are resolved from gwRegistry.
    try {
      
      allowed = allowed || checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_READ"), objectType, fkObject, fkScopeValue);
      allowed = allowed || checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_MODIFY"), objectType, fkObject, fkScopeValue);
      allowed = allowed || checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_INSERT"), objectType, fkObject, fkScopeValue);
      allowed = allowed || checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_DELETE"), objectType, fkObject, fkScopeValue);
      
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }
    
    return allowed;
  }
  
	/**
	 * Walks the session scope values in list order and stops at the first one that grants OPEN on
	 * the project; the !allowed loop condition is what keeps later scope values from being
	 * queried. A null or empty list gives false.
	 */
	public boolean isProjectShowable(String fkGroup, Integer fkObject, List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		boolean allowed = false;
		if (sessionScopeDefinitionValueList != null) {
			for (int i = 0; i < sessionScopeDefinitionValueList.size() && !allowed; i++) {
				allowed = isProjectShowableByScopeValue(fkGroup, fkObject, sessionScopeDefinitionValueList.get(i).getActiveScopeValue());
			}
		}
		return allowed;
	}
	
	/**
	 * Single-scope form: checks OPEN under the Project alias for this gwid in one scope value.
	 */
	public boolean isProjectShowableByScopeValue(String fkGroup, Integer fkObject, Integer fkScopeValue) {
		boolean allowed = false;
		allowed = checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_OPEN"), gwRegistry.getPermissionObjectTypeAlias(Project.class),
				fkObject, fkScopeValue);
		return allowed;
	}
	
	/**
	 * The outer loop runs over scope values and the inner loop, inside
	 * isThemeShowableByScopeValue, over the theme's classes. A theme is showable as soon as any of
	 * its classes has any of the four permissions in any active scope value. The theme is loaded
	 * again for every scope value tried.
	 */
	public boolean isThemeShowable(String fkGroup, Integer fkObject, List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		boolean allowed = false;
		if (sessionScopeDefinitionValueList != null) {
			for (int i = 0; i < sessionScopeDefinitionValueList.size() && !allowed; i++) {
				allowed = isThemeShowableByScopeValue(fkGroup, fkObject, sessionScopeDefinitionValueList.get(i).getActiveScopeValue());
			}
		}
		return allowed;
	}
	
	/**
	 * Loads the theme by gwid and walks its classes until one passes isClassShowableByScopeValue.
	 * A missing theme, a null class list or an exception from the theme service gives false. No
	 * permission on the theme itself is checked, only on its classes.
	 */
	public boolean isThemeShowableByScopeValue(String fkGroup, Integer fkObject, Integer fkScopeValue) {
		boolean allowed = false;
		try {
			Theme theme = themeService.selectByGwid(new Theme(fkObject));
			if (theme != null) {
				List<com.branotia.transfer.model.metadataservice.Class> classesList = themeService.getClassesList(theme);
				if (classesList != null) {
					for (int i = 0; i < classesList.size() && !allowed; i++) {
						allowed = isClassShowableByScopeValue(fkGroup, classesList.get(i).getGwid(), fkScopeValue);
					}
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return allowed;
	}
	
	/**
	 * Uses the same scope-value loop as isProjectShowable, but each scope value is tested with
	 * checkAtTheLeastOnePermissionEnabled, which runs up to four queries. With two scope values
	 * and no grant, that makes eight queries.
	 */
	public boolean isClassShowable(String fkGroup, Integer fkObject, List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		boolean allowed = false;
		if (sessionScopeDefinitionValueList != null) {
			for (int i = 0; i < sessionScopeDefinitionValueList.size() && !allowed; i++) {
				allowed = isClassShowableByScopeValue(fkGroup, fkObject, sessionScopeDefinitionValueList.get(i).getActiveScopeValue());
			}
		}
		return allowed;
	}
	
	/**
	 * Fixes the object type to the Class alias; exceptions are logged and read as not showable.
	 */
	public boolean isClassShowableByScopeValue(String fkGroup, Integer fkObject, Integer fkScopeValue) {
		boolean allowed = false;
		try {
			allowed = checkAtTheLeastOnePermissionEnabled(fkGroup, gwRegistry.getPermissionObjectTypeAlias(com.branotia.transfer.model.metadataservice.Class.class), fkObject,
					fkScopeValue);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		return allowed;
	}
  
	/**
	 * Accepts only PERMISSION_READ. A group that holds just MODIFY on a class passes
	 * isClassShowable but gets false here. The first scope value that grants ends the loop.
	 */
	public boolean hasVisualizationPermissionUponClass(String fkGroup, Integer fkObject, List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		boolean allowed = false;
		if (sessionScopeDefinitionValueList != null) {
			for (int i = 0; i < sessionScopeDefinitionValueList.size() && !allowed; i++) {
				allowed = checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_READ"),
						gwRegistry.getPermissionObjectTypeAlias(com.branotia.transfer.model.metadataservice.Class.class), fkObject,
						sessionScopeDefinitionValueList.get(i).getActiveScopeValue());
			}
		}
		return allowed;
	}
	
	/**
	 * Uses the same loop as hasVisualizationPermissionUponClass with PERMISSION_INSERT on the
	 * Class alias; a null or empty scope list gives false.
	 */
	public boolean hasInsertPermissionUponClass(String fkGroup, Integer fkObject, List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		boolean allowed = false;
		if (sessionScopeDefinitionValueList != null) {
			for (int i = 0; i < sessionScopeDefinitionValueList.size() && !allowed; i++) {
				allowed = checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_INSERT"),
						gwRegistry.getPermissionObjectTypeAlias(com.branotia.transfer.model.metadataservice.Class.class), fkObject,
						sessionScopeDefinitionValueList.get(i).getActiveScopeValue());
			}
		}
		return allowed;
	}
	
	/**
	 * Uses the same loop with PERMISSION_MODIFY on the Class alias; the first granting scope value
	 * ends it.
	 */
	public boolean hasModifyPermissionUponClass(String fkGroup, Integer fkObject, List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		boolean allowed = false;
		if (sessionScopeDefinitionValueList != null) {
			for (int i = 0; i < sessionScopeDefinitionValueList.size() && !allowed; i++) {
				allowed = checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_MODIFY"),
						gwRegistry.getPermissionObjectTypeAlias(com.branotia.transfer.model.metadataservice.Class.class), fkObject,
						sessionScopeDefinitionValueList.get(i).getActiveScopeValue());
			}
		}
		return allowed;
	}
	
	/**
	 * Uses the same loop with PERMISSION_DELETE on the Class alias; a null or empty scope list
	 * gives false.
	 */
	public boolean hasDeletePermissionUponClass(String fkGroup, Integer fkObject, List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		boolean allowed = false;
		if (sessionScopeDefinitionValueList != null) {
			for (int i = 0; i < sessionScopeDefinitionValueList.size() && !allowed; i++) {
				allowed = checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_DELETE"),
						gwRegistry.getPermissionObjectTypeAlias(com.branotia.transfer.model.metadataservice.Class.class), fkObject,
						sessionScopeDefinitionValueList.get(i).getActiveScopeValue());
			}
		}
		return allowed;
	}
	
	/**
	 * Checks EXECUTE under the Action alias for each active scope value; the first grant wins.
	 */
	public boolean hasExecutePermissionUponAction(String fkGroup, Integer fkObject, List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
		boolean allowed = false;
		if (sessionScopeDefinitionValueList != null) {
			for (int i = 0; i < sessionScopeDefinitionValueList.size() && !allowed; i++) {
				allowed = checkPermission(fkGroup, gwRegistry.getPermissionValue("PERMISSION_EXECUTE"), 
						gwRegistry.getPermissionObjectTypeAlias(Action.class), fkObject, sessionScopeDefinitionValueList.get(i).getActiveScopeValue());
			}
		}
		return allowed;
	}
	
	/**
	 * fkGroupPath is used exactly as a group key. The object type is the alias registered for
	 * GwmStaticReport, not the one for Report.
	 */
	public boolean hasExecutePermissionUponStaticReport(String fkGroupPath, Integer fkObject, List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList) {
	  boolean allowed = false;
    if (sessionScopeDefinitionValueList != null) {
      for (int i = 0; i < sessionScopeDefinitionValueList.size() && !allowed; i++) {
        allowed = checkPermission(fkGroupPath, gwRegistry.getPermissionValue("PERMISSION_EXECUTE"), 
            gwRegistry.getPermissionObjectTypeAlias(GwmStaticReport.class), fkObject, sessionScopeDefinitionValueList.get(i).getActiveScopeValue());
      }
    }
    return allowed;
  }
	
	/**
	 * Returns the classes readable by the session's active group within the project's active scope
	 * values. The project must be among sessionObject's active projects; otherwise the lookup
	 * gives null and getActiveGroup throws NullPointerException. Scope and class restrictions go
	 * to the mapper as text fragments, and the permission values as a parenthesised list of quoted
	 * strings.
	 */
	public List<Class> selectAllClassInProjectWithReadPermission(Project project, List<Class> restrictionGwClassList) {
	  
	  List<Class> gwClassList = null;
	  
	  HashMap<Integer, SessionProject> activeProjects = sessionObject.getActiveProjects();
	  
	  SessionProject currentSessionProject = activeProjects.get(project.getGwid());
	  
	  String activeGroup = currentSessionProject.getActiveGroup();
	  
	  // The cast expects the session to hold an ArrayList; any other List implementation fails
	  // here with ClassCastException.
	  ArrayList<SessionScopeDefinitionValue> sessionScopeDefinitionValueList = (ArrayList<SessionScopeDefinitionValue>)currentSessionProject.getSessionScopeDefinitionValueList();
    

		// Building sessionScopes List
		String sessionScopeListInClauseString = "";
		// For active scope values 3 and 7 this yields ' AND FK_SCOPE_VALUE IN (3,7)'. With no
		// active scope values the fragment stays empty and no scope filter is added.
		if (sessionScopeDefinitionValueList != null && !sessionScopeDefinitionValueList.isEmpty()) {
			sessionScopeListInClauseString = " AND FK_SCOPE_VALUE IN (";
			for (int i = 0; i < sessionScopeDefinitionValueList.size(); i++) {
				sessionScopeListInClauseString += sessionScopeDefinitionValueList.get(i).getActiveScopeValue();
				if (i < sessionScopeDefinitionValueList.size() - 1) {
					sessionScopeListInClauseString += ",";
				}
			}
			sessionScopeListInClauseString += ")";
		}

	  
		// For a registry value V the text is " ('V')". The quotes are added here, so the registry
		// values are expected without quotes of their own.
		String permissionValueListString = " ('"+gwRegistry.getPermissionValue("PERMISSION_READ") +"')";
		

		// A null restriction list selects through the unrestricted mapper call. A non-null but
		// empty list still uses the ByGwIdList call, but its class fragment is empty, so it
		// restricts nothing either.
		if(restrictionGwClassList != null) {
		  
		  // Building classGwids List
	    String classGwIdListInClauseString = "";
	    if(!restrictionGwClassList.isEmpty()) {
	      classGwIdListInClauseString = " AND FK_OBJECT IN (";
	      for(int i=0; i<restrictionGwClassList.size(); i++) {
	        // Classes with gwids 5 and 8 give ' AND FK_OBJECT IN (5,8)'.
	        classGwIdListInClauseString += restrictionGwClassList.get(i).getGwid();
	        if(i < restrictionGwClassList.size() - 1) {
	          classGwIdListInClauseString += ",";
	        }
	      }
	      classGwIdListInClauseString += ")";
	    }

		  gwClassList = permissionMapper.selectAllGwClassWithPermissionByGwIdList(permissionValueListString, activeGroup, sessionScopeListInClauseString, classGwIdListInClauseString);
      
		}
		else {
		  gwClassList = permissionMapper.selectAllGwClassWithPermission(permissionValueListString, activeGroup, sessionScopeListInClauseString);
		}

    return gwClassList;
	  
	}
	
  /**
   * Single-argument form: builds the same scope and READ fragments, never adds a class restriction
   * and always uses the unrestricted mapper call. The project must still be active in the session.
   */
  public List<Class> selectAllClassInProjectWithReadPermission(Project project) {
        
      List<Class> gwClassList = null;
      
      HashMap<Integer, SessionProject> activeProjects = sessionObject.getActiveProjects();
      
      SessionProject currentSessionProject = activeProjects.get(project.getGwid());
      
      String activeGroup = currentSessionProject.getActiveGroup();
      
      ArrayList<SessionScopeDefinitionValue> sessionScopeDefinitionValueList = (ArrayList<SessionScopeDefinitionValue>)currentSessionProject.getSessionScopeDefinitionValueList();
      
      // Building sessionScopes List
      String sessionScopeListInClauseString = "";
      if(sessionScopeDefinitionValueList != null && !sessionScopeDefinitionValueList.isEmpty()) {
        sessionScopeListInClauseString = " AND FK_SCOPE_VALUE IN (";
        for(int i=0; i<sessionScopeDefinitionValueList.size(); i++) {
          sessionScopeListInClauseString += sessionScopeDefinitionValueList.get(i).getActiveScopeValue();
          if(i < sessionScopeDefinitionValueList.size() - 1) {
            sessionScopeListInClauseString += ",";
          }
        }
        sessionScopeListInClauseString += ")";
      }
      
      String permissionValueListString = " ('" + gwRegistry.getPermissionValue("PERMISSION_READ") +"')";
      

      gwClassList = permissionMapper.selectAllGwClassWithPermission(permissionValueListString, activeGroup, sessionScopeListInClauseString);

      return gwClassList;
      
    
  }

	
  /**
   * At least read means any of READ, INSERT, MODIFY or DELETE, so a class granted only DELETE is
   * included. Unlike the insert, modify and delete variants, no read-only geometry filter follows,
   * and the result size is logged at info level.
   */
  public List<Class> selectAllClassInProjectWithAtLeastReadPermission(Project project, List<Class> restrictionGwClassList) {
        
      List<Class> gwClassList = null;
      
      HashMap<Integer, SessionProject> activeProjects = sessionObject.getActiveProjects();
      
      SessionProject currentSessionProject = activeProjects.get(project.getGwid());
      
      String activeGroup = currentSessionProject.getActiveGroup();
      
      ArrayList<SessionScopeDefinitionValue> sessionScopeDefinitionValueList = (ArrayList<SessionScopeDefinitionValue>)currentSessionProject.getSessionScopeDefinitionValueList();
      

      // Building sessionScopes List
      String sessionScopeListInClauseString = "";
      if (sessionScopeDefinitionValueList != null && !sessionScopeDefinitionValueList.isEmpty()) {
        sessionScopeListInClauseString = " AND FK_SCOPE_VALUE IN (";
        for (int i = 0; i < sessionScopeDefinitionValueList.size(); i++) {
          sessionScopeListInClauseString += sessionScopeDefinitionValueList.get(i).getActiveScopeValue();
          if (i < sessionScopeDefinitionValueList.size() - 1) {
            sessionScopeListInClauseString += ",";
          }
        }
        sessionScopeListInClauseString += ")";
      }

      
      // Produces a four-item quoted list in the order READ, INSERT, MODIFY, DELETE; the order does
      // not affect an IN test.
      String permissionValueListString = " ('" + gwRegistry.getPermissionValue("PERMISSION_READ") + "','" + gwRegistry.getPermissionValue("PERMISSION_INSERT") + "','"
          + gwRegistry.getPermissionValue("PERMISSION_MODIFY") + "','" + gwRegistry.getPermissionValue("PERMISSION_DELETE") + "')";
      
      if(restrictionGwClassList != null) {
        
        // Building classGwids List
        String classGwIdListInClauseString = "";
        if(!restrictionGwClassList.isEmpty()) {
          classGwIdListInClauseString = " AND FK_OBJECT IN (";
          for(int i=0; i<restrictionGwClassList.size(); i++) {
            classGwIdListInClauseString += restrictionGwClassList.get(i).getGwid();
            if(i < restrictionGwClassList.size() - 1) {
              classGwIdListInClauseString += ",";
            }
          }
          classGwIdListInClauseString += ")";
        }

        gwClassList = permissionMapper.selectAllGwClassWithPermissionByGwIdList(permissionValueListString, activeGroup, sessionScopeListInClauseString, classGwIdListInClauseString);
        
      }
      else {
        gwClassList = permissionMapper.selectAllGwClassWithPermission(permissionValueListString, activeGroup, sessionScopeListInClauseString);
      }
      
      // Logs the class count, or the word null when the mapper returned null.
      log.info("------------- GEOWEB_INFO : operation -- select all class in project '" 
    + (project != null ? project.getName() : "null") + "' with at least read permission -- return '" 
          + (gwClassList != null ? gwClassList.size() : "null") + "' classes.");

      return gwClassList;
  }
	
	
  /**
   * Runs an INSERT-only query, then removeGwClassWithAllReadOnlyGeometriesFromGwClassList drops
   * classes with no editable geometric attribute. A class that holds the INSERT grant can
   * therefore still be missing from the result.
   */
  public List<Class> selectAllClassInProjectWithInsertPermission(Project project, List<Class> restrictionGwClassList) {
        
      List<Class> gwClassList = null;
      
      HashMap<Integer, SessionProject> activeProjects = sessionObject.getActiveProjects();
      
      SessionProject currentSessionProject = activeProjects.get(project.getGwid());
      
      String activeGroup = currentSessionProject.getActiveGroup();
      
      ArrayList<SessionScopeDefinitionValue> sessionScopeDefinitionValueList = (ArrayList<SessionScopeDefinitionValue>)currentSessionProject.getSessionScopeDefinitionValueList();
      
      // Building sessionScopes List
      String sessionScopeListInClauseString = "";
      if(sessionScopeDefinitionValueList != null && !sessionScopeDefinitionValueList.isEmpty()) {
        sessionScopeListInClauseString = " AND FK_SCOPE_VALUE IN (";
        for(int i=0; i<sessionScopeDefinitionValueList.size(); i++) {
          sessionScopeListInClauseString += sessionScopeDefinitionValueList.get(i).getActiveScopeValue();
          if(i < sessionScopeDefinitionValueList.size() - 1) {
            sessionScopeListInClauseString += ",";
          }
        }
        sessionScopeListInClauseString += ")";
      }
      
      String permissionValueListString = " ('"+gwRegistry.getPermissionValue("PERMISSION_INSERT") +"')";
      

      if(restrictionGwClassList != null) {
        
        // Building classGwids List
        String classGwIdListInClauseString = "";
        if(!restrictionGwClassList.isEmpty()) {
          classGwIdListInClauseString = " AND FK_OBJECT IN (";
          for(int i=0; i<restrictionGwClassList.size(); i++) {
            classGwIdListInClauseString += restrictionGwClassList.get(i).getGwid();
            if(i < restrictionGwClassList.size() - 1) {
              classGwIdListInClauseString += ",";
            }
          }
          classGwIdListInClauseString += ")";
        }

        gwClassList = permissionMapper.selectAllGwClassWithPermissionByGwIdList(permissionValueListString, activeGroup, sessionScopeListInClauseString, classGwIdListInClauseString);
        
      }
      else {
        gwClassList = permissionMapper.selectAllGwClassWithPermission(permissionValueListString, activeGroup, sessionScopeListInClauseString);
      }
      
      
      // The filter removes entries from the mapper's list in place and returns that same list.
      gwClassList = removeGwClassWithAllReadOnlyGeometriesFromGwClassList(gwClassList);

      return gwClassList;
      
     
  }
	
   /**
    * Same shape as the insert variant with PERMISSION_MODIFY; the read-only geometry filter runs
    * after the query here too.
    */
   public List<Class> selectAllClassInProjectWithModifyPermission(Project project, List<Class> restrictionGwClassList) {
        
      List<Class> gwClassList = null;
      
      HashMap<Integer, SessionProject> activeProjects = sessionObject.getActiveProjects();
      
      SessionProject currentSessionProject = activeProjects.get(project.getGwid());
      
      String activeGroup = currentSessionProject.getActiveGroup();
      
      ArrayList<SessionScopeDefinitionValue> sessionScopeDefinitionValueList = (ArrayList<SessionScopeDefinitionValue>)currentSessionProject.getSessionScopeDefinitionValueList();
      
      // Building sessionScopes List
      String sessionScopeListInClauseString = "";
      if(sessionScopeDefinitionValueList != null && !sessionScopeDefinitionValueList.isEmpty()) {
        sessionScopeListInClauseString = " AND FK_SCOPE_VALUE IN (";
        for(int i=0; i<sessionScopeDefinitionValueList.size(); i++) {
          sessionScopeListInClauseString += sessionScopeDefinitionValueList.get(i).getActiveScopeValue();
          if(i < sessionScopeDefinitionValueList.size() - 1) {
            sessionScopeListInClauseString += ",";
          }
        }
        sessionScopeListInClauseString += ")";
      }
      
      String permissionValueListString = " ('"+gwRegistry.getPermissionValue("PERMISSION_MODIFY") +"')";
      

      if(restrictionGwClassList != null) {
        
        // Building classGwids List
        String classGwIdListInClauseString = "";
        if(!restrictionGwClassList.isEmpty()) {
          classGwIdListInClauseString = " AND FK_OBJECT IN (";
          for(int i=0; i<restrictionGwClassList.size(); i++) {
            classGwIdListInClauseString += restrictionGwClassList.get(i).getGwid();
            if(i < restrictionGwClassList.size() - 1) {
              classGwIdListInClauseString += ",";
            }
          }
          classGwIdListInClauseString += ")";
        }

        gwClassList = permissionMapper.selectAllGwClassWithPermissionByGwIdList(permissionValueListString, activeGroup, sessionScopeListInClauseString, classGwIdListInClauseString);
        
      }
      else {
        gwClassList = permissionMapper.selectAllGwClassWithPermission(permissionValueListString, activeGroup, sessionScopeListInClauseString);
      }

      
      gwClassList = removeGwClassWithAllReadOnlyGeometriesFromGwClassList(gwClassList);
      
      return gwClassList;

  }
   
   
 	 /**
 	  * Same shape with PERMISSION_DELETE, followed by the same read-only geometry filter.
 	  */
 	 public List<Class> selectAllClassInProjectWithDeletePermission(Project project, List<Class> restrictionGwClassList) {
    
  	 List<Class> gwClassList = null;
  	      
  	 HashMap<Integer, SessionProject> activeProjects = sessionObject.getActiveProjects();
  	      
  	 SessionProject currentSessionProject = activeProjects.get(project.getGwid());
  	      
  	 String activeGroup = currentSessionProject.getActiveGroup();
  	      
  	 ArrayList<SessionScopeDefinitionValue> sessionScopeDefinitionValueList = (ArrayList<SessionScopeDefinitionValue>)currentSessionProject.getSessionScopeDefinitionValueList();
  	      
  	 // Building sessionScopes List
  	 String sessionScopeListInClauseString = "";
  	 if(sessionScopeDefinitionValueList != null && !sessionScopeDefinitionValueList.isEmpty()) {
      sessionScopeListInClauseString = " AND FK_SCOPE_VALUE IN (";
  	   for(int i=0; i<sessionScopeDefinitionValueList.size(); i++) {
  	     sessionScopeListInClauseString += sessionScopeDefinitionValueList.get(i).getActiveScopeValue();
  	     if(i < sessionScopeDefinitionValueList.size() - 1) {
  	       sessionScopeListInClauseString += ",";
  	     }
  	   }
  	   sessionScopeListInClauseString += ")";
  	 }
  	      
  	 String permissionValueListString = " ('"+gwRegistry.getPermissionValue("PERMISSION_DELETE") +"')";
    

  	 if(restrictionGwClassList != null) {
      
  	     // Building classGwids List
  	     String classGwIdListInClauseString = "";
  	     if(!restrictionGwClassList.isEmpty()) {
  	     classGwIdListInClauseString = " AND FK_OBJECT IN (";
  	         for(int i=0; i<restrictionGwClassList.size(); i++) {
  	           classGwIdListInClauseString += restrictionGwClassList.get(i).getGwid();
  	           if(i < restrictionGwClassList.size() - 1) {
  	             classGwIdListInClauseString += ",";
  	           }
  	         }
  	         classGwIdListInClauseString += ")";
  	     }

  	     gwClassList = permissionMapper.selectAllGwClassWithPermissionByGwIdList(permissionValueListString, activeGroup, sessionScopeListInClauseString, classGwIdListInClauseString);
      
  	 }
  	 else {
  	   gwClassList = permissionMapper.selectAllGwClassWithPermission(permissionValueListString, activeGroup, sessionScopeListInClauseString);
  	 }
  	      
  	      
  	 gwClassList = removeGwClassWithAllReadOnlyGeometriesFromGwClassList(gwClassList);

  	 return gwClassList;
  	      
  	     
 	 }
 	 
  /**
   * The permission list is INSERT, MODIFY and DELETE without READ, so a read-only grant never
   * qualifies. A class holding any one of the three passes the query and then faces the geometry
   * filter.
   */
  public List<Class> selectAllClassInProjectWithInsertOrModifyOrDeletePermission(Project project, List<Class> restrictionGwClassList) {
        
      List<Class> gwClassList = null;
      
      HashMap<Integer, SessionProject> activeProjects = sessionObject.getActiveProjects();
      
      SessionProject currentSessionProject = activeProjects.get(project.getGwid());
      
      String activeGroup = currentSessionProject.getActiveGroup();
      
      ArrayList<SessionScopeDefinitionValue> sessionScopeDefinitionValueList = (ArrayList<SessionScopeDefinitionValue>)currentSessionProject.getSessionScopeDefinitionValueList();
      
      // Building sessionScopes List
      String sessionScopeListInClauseString = "";
      if(sessionScopeDefinitionValueList != null && !sessionScopeDefinitionValueList.isEmpty()) {
        sessionScopeListInClauseString = " AND FK_SCOPE_VALUE IN (";
        for(int i=0; i<sessionScopeDefinitionValueList.size(); i++) {
          sessionScopeListInClauseString += sessionScopeDefinitionValueList.get(i).getActiveScopeValue();
          if(i < sessionScopeDefinitionValueList.size() - 1) {
            sessionScopeListInClauseString += ",";
          }
        }
        sessionScopeListInClauseString += ")";
      }
      
      String permissionValueListString = " ('"+gwRegistry.getPermissionValue("PERMISSION_INSERT") + "','"+gwRegistry.getPermissionValue("PERMISSION_MODIFY")  + "','"+gwRegistry.getPermissionValue("PERMISSION_DELETE") 
          + "')";
      

      if(restrictionGwClassList != null) {
        
        // Building classGwids List
        String classGwIdListInClauseString = "";
        if(!restrictionGwClassList.isEmpty()) {
          classGwIdListInClauseString = " AND FK_OBJECT IN (";
          for(int i=0; i<restrictionGwClassList.size(); i++) {
            classGwIdListInClauseString += restrictionGwClassList.get(i).getGwid();
            if(i < restrictionGwClassList.size() - 1) {
              classGwIdListInClauseString += ",";
            }
          }
          classGwIdListInClauseString += ")";
        }

        gwClassList = permissionMapper.selectAllGwClassWithPermissionByGwIdList(permissionValueListString, activeGroup, sessionScopeListInClauseString, classGwIdListInClauseString);
        
      }
      else {
        gwClassList = permissionMapper.selectAllGwClassWithPermission(permissionValueListString, activeGroup, sessionScopeListInClauseString);
      }
      
      
      gwClassList = removeGwClassWithAllReadOnlyGeometriesFromGwClassList(gwClassList);

      return gwClassList;
      
      
  }
	
	/**
	 * Keeps a class only if it has a table name and at least one geometric attribute whose widget
	 * is not read-only. A null readonly flag counts as editable, while an attribute with no
	 * ctrlParam does not. A class with a null table name, or with a table name but no geometric
	 * attributes, is removed. The list is changed in place and returned, so it must support
	 * removal.
	 */
	public List<Class> removeGwClassWithAllReadOnlyGeometriesFromGwClassList(List<Class> gwClassList) {

    // Iterator.remove is used instead of List.remove so that removing during the walk does not
    // throw ConcurrentModificationException.
    Iterator<Class> iterator = gwClassList.iterator();
    while (iterator.hasNext()) {

      Class gwClass = iterator.next();
      
      boolean remove = true;
      
      if(gwClass.getTableName() != null) {
        List<Attribute> geometricAttributeList = classService.getAttributesWithGeometricDataType(gwClass);
        for(Attribute gwAttribute : geometricAttributeList) {
          if(gwAttribute != null) {
            WidgetBase ctrlParam = gwAttribute.getCtrlParam();
            // Example: with one attribute whose readonly is true and one whose readonly is null,
            // the second sets remove to false and ends the search, so the class stays.
            if(ctrlParam != null && (ctrlParam.getReadonly() == null || !ctrlParam.getReadonly()) ) {
              remove = false;
              break;
            }
          }
        }
      }
      
      if(remove) {
        iterator.remove();
      }
    }

    return gwClassList;
  }
  
	
	
	/**
	 * Filters gwClassList in place down to the classes returned by the insert query and its
	 * geometry filter, then returns the same list. The list itself serves as the class
	 * restriction, and matching is by gwid equality, with one pass over the allowed list per
	 * element.
	 */
	public ArrayList<Class> removeGwClassWithNoInsertPermissionFromGwClassList(ArrayList<Class> gwClassList, Project project) {

		Iterator<Class> iterator = gwClassList.iterator();
		// The restriction is taken before anything is removed, so every original class is part of
		// the query. An empty gwClassList makes the query unrestricted, but then there is nothing
		// to remove.
		List<Class> insertableClassList = selectAllClassInProjectWithInsertPermission(project, gwClassList);

		while (iterator.hasNext()) {

			Class gwClass = iterator.next();

			boolean hasPermission = false;

			for (Class insertableClass : insertableClassList) {
				if (gwClass.getGwid().equals(insertableClass.getGwid())) {
					hasPermission = true;
					break;
				}
			}
			if (!hasPermission) {
				iterator.remove();
			}

		}

		return gwClassList;
	}
	
	/**
	 * Same in-place filtering, checked against the result of the modify query.
	 */
	public ArrayList<Class> removeGwClassWithNoModifyPermissionFromGwClassList(ArrayList<Class> gwClassList, Project project) {

    Iterator<Class> iterator = gwClassList.iterator();
    List<Class> modifiableClassList = selectAllClassInProjectWithModifyPermission(project, gwClassList);

    while (iterator.hasNext()) {

      Class gwClass = iterator.next();

      boolean hasPermission = false;

      for (Class modifiableClass : modifiableClassList) {
        if (gwClass.getGwid().equals(modifiableClass.getGwid())) {
          hasPermission = true;
          break;
        }
      }
      if (!hasPermission) {
        iterator.remove();
      }

    }

    return gwClassList;
  } 
	
	
	/**
	 * Same filtering, checked against the at-least-read query; that query has no geometry filter,
	 * so read-only classes with any grant survive.
	 */
	public ArrayList<Class> removeGwClassWithNoVisualizeOrHigherPermissionFromGwClassList(ArrayList<Class> gwClassList, Project project) {

    Iterator<Class> iterator = gwClassList.iterator();
    List<Class> readableClassList = selectAllClassInProjectWithAtLeastReadPermission(project, gwClassList);

    while (iterator.hasNext()) {

      Class gwClass = iterator.next();

      boolean hasPermission = false;

      for (Class readableClass : readableClassList) {
        if (gwClass.getGwid().equals(readableClass.getGwid())) {
          hasPermission = true;
          break;
        }
      }
      if (!hasPermission) {
        iterator.remove();
      }

    }

    return gwClassList;
  }
	
	/**
	 * Copies class permissions in two independent parts: static rows through
	 * copyStaticACLFromClassToClass and dynamic ACL generators through
	 * copyDynamicACLFromClassToClass. A null source or target throws RuntimeException. Null flags
	 * default to copying both parts without overwrite.
	 */
	public void copyPermissionFromClassToClass(Class sourceClass,
			Class targetClass,
			Boolean copyStaticAcl,
			Boolean copyDynamicAcl,
			Boolean overwriteAll) {


		if (sourceClass == null) {
			throw new RuntimeException("Error in copyPermissionFromClassToClass(): parameter 'sourceClass' cannot be NULL");
		}

		if (targetClass == null) {
			throw new RuntimeException("Error in copyPermissionFromClassToClass(): parameter 'targetClass' cannot be NULL");
		}
		
		// Classes are compared by className rather than gwid. Returning here also stops the
		// overwrite step from deleting a class's own rows right before copying them onto itself.
		if (sourceClass.getClassName().equals(targetClass.getClassName())) {
      return;
    }

		if (copyStaticAcl == null) {
			copyStaticAcl = true;
		}

		if (copyDynamicAcl == null) {
			copyDynamicAcl = true;
		}

		if (overwriteAll == null) {
			overwriteAll = false;
		}

		// Deleting comes before copying; in the reverse order the freshly copied rows would be
		// deleted too. Each part is cleared only if it will also be copied, so overwriteAll with
		// copyDynamicAcl false keeps the target's dynamic ACLs.
		if (overwriteAll) {

			if (copyStaticAcl) {
				Permission targetPermission = new Permission();
				targetPermission.setFkObject(targetClass.getGwid());
				// Static rows are matched by the registry alias for Class, while the dynamic
				// lookup below uses the literal CLASS.
				targetPermission.setObjectType(gwRegistry.getPermissionObjectTypeAlias(Class.class));
				deleteByFkObjectAndObjectType(targetPermission);
			}

			if (copyDynamicAcl) {
				DynamicAcl dynamicAcl = new DynamicAcl();
				dynamicAcl.setFkObject(targetClass.getGwid());
				dynamicAcl.setObjectType("CLASS");
				List<DynamicAcl> dynamicAclList = dynamicAclService.selectByFkObjectAndObjectType(dynamicAcl);
				// Dynamic ACLs are deleted one by one through dynamicAclService, not in one bulk
				// delete.
				for (DynamicAcl dacl : dynamicAclList) {
					dynamicAclService.delete(dacl);
				}
			}

		}

		// copying ACL
		if (copyStaticAcl) {
			copyStaticACLFromClassToClass(sourceClass, targetClass);
		}

		// copying ACL generators
		if (copyDynamicAcl) {
			copyDynamicACLFromClassToClass(sourceClass, targetClass);
		}

	}
	
	/**
	 * Returns the mapper's count; copyPermissionFromClassToClass does not read it.
	 */
	public int copyStaticACLFromClassToClass(Class sourceClass, Class targetClass) {
		return permissionMapper.selectStaticACLFromSourceClassAndInsertToTargetClass(sourceClass, targetClass, gwRegistry.getPermissionObjectTypeAlias(Class.class));
	}
	
	public int copyDynamicACLFromClassToClass(Class sourceClass, Class targetClass) {
		return permissionMapper.selectDynamicACLFromSourceClassAndInsertToTargetClass(sourceClass, targetClass, gwRegistry.getPermissionObjectTypeAlias(Class.class));
	}
	
	/**
	 * Action copy with primitive flags, so there are no null defaults. The self-copy check
	 * compares gwid, and the dynamic lookup uses the literal ACTION.
	 */
	public void copyPermissionFromActionToAction(Action sourceAction,
			Action targetAction,
			boolean copyStaticAcl,
			boolean copyDynamicAcl,
			boolean overwriteAll) {


		if (sourceAction == null)
			throw new RuntimeException("Error in copyPermissionFromActionToAction(): parameter 'sourceAction' cannot be NULL");

		if (targetAction == null)
			throw new RuntimeException("Error in copyPermissionFromActionToAction(): parameter 'targetAction' cannot be NULL");

    if (sourceAction.getGwid().equals(targetAction.getGwid())) {
      return;
    }

		if (overwriteAll) {

			if (copyStaticAcl) {
				Permission targetPermission = new Permission();
				targetPermission.setFkObject(targetAction.getGwid());
				targetPermission.setObjectType(gwRegistry.getPermissionObjectTypeAlias(Action.class));
				deleteByFkObjectAndObjectType(targetPermission);
			}

			if (copyDynamicAcl) {
				DynamicAcl dynamicAcl = new DynamicAcl();
				dynamicAcl.setFkObject(targetAction.getGwid());
				dynamicAcl.setObjectType("ACTION");
				List<DynamicAcl> dynamicAclList = dynamicAclService.selectByFkObjectAndObjectType(dynamicAcl);
				for (DynamicAcl dacl : dynamicAclList) {
					dynamicAclService.delete(dacl);
				}
			}

		}

		// copying ACL
		if (copyStaticAcl) {
			copyStaticACLFromActionToAction(sourceAction, targetAction);
		}

		// copying ACL generators
		if (copyDynamicAcl) {
			copyDynamicACLFromActionToAction(sourceAction, targetAction);
		}

	}
	
	public int copyStaticACLFromActionToAction(Action sourceAction, Action targetAction) {
		return permissionMapper.selectStaticACLFromSourceActionAndInsertToTargetAction(sourceAction, targetAction, gwRegistry.getPermissionObjectTypeAlias(Action.class));
	}
	
	public int copyDynamicACLFromActionToAction(Action sourceAction, Action targetAction) {
		return permissionMapper.selectDynamicACLFromSourceActionAndInsertToTargetAction(sourceAction, targetAction, gwRegistry.getPermissionObjectTypeAlias(Action.class));
	}
	
	/**
	 * Has no self-copy check, because source and target are different kinds of object.
	 * permissionType is handed to both mapper copies, which decide which rows it selects.
	 * Overwrite clears the action's static rows under the Action alias and its dynamic ACLs of
	 * type ACTION.
	 */
	public void copyPermissionFromParentClassToAction(Class sourceClass,
      Action targetAction,
      String permissionType,
      boolean copyStaticAcl,
      boolean copyDynamicAcl,
      boolean overwriteAll) {


    if (sourceClass == null) {
      throw new RuntimeException("Error in copyPermissionFromParentClassToAction(): parameter 'sourceClass' cannot be NULL");
    }

    if (targetAction == null) {
      throw new RuntimeException("Error in copyPermissionFromParentClassToAction(): parameter 'targetAction' cannot be NULL");
    }

    
    if (overwriteAll) {

      if (copyStaticAcl) {
        Permission targetPermission = new Permission();
        targetPermission.setFkObject(targetAction.getGwid());
        targetPermission.setObjectType(gwRegistry.getPermissionObjectTypeAlias(Action.class));
        deleteByFkObjectAndObjectType(targetPermission);
      }

      if (copyDynamicAcl) {
        DynamicAcl dynamicAcl = new DynamicAcl();
        dynamicAcl.setFkObject(targetAction.getGwid());
        dynamicAcl.setObjectType("ACTION");
        List<DynamicAcl> dynamicAclList = dynamicAclService.selectByFkObjectAndObjectType(dynamicAcl);
        for (DynamicAcl dacl : dynamicAclList) {
          dynamicAclService.delete(dacl);
        }
      }

    }

    // copying ACL
    if (copyStaticAcl) {
      copyStaticACLFromClassToAction(sourceClass, targetAction, permissionType);
    }

    // copying ACL generators
    if (copyDynamicAcl) {
      copyDynamicACLFromClassToAction(sourceClass, targetAction, permissionType);
    }

  }
  
  
  public int copyStaticACLFromClassToAction(Class sourceClass, Action targetAction, String permissionType) {
    return permissionMapper.selectStaticACLFromSourceClassAndInsertToTargetAction(sourceClass, targetAction, permissionType);
  }
  
  public int copyDynamicACLFromClassToAction(Class sourceClass, Action targetAction, String permissionType) {
    return permissionMapper.selectDynamicACLFromSourceClassAndInsertToTargetAction(sourceClass, targetAction, permissionType);
  }
  
  
	/**
	 * Follows the class and action pattern. Two reports count as the same when their names match,
	 * and the dynamic lookup uses the literal REPORT.
	 */
	public void copyPermissionFromReportToReport(Report sourceReport,
			Report targetReport,
			boolean copyStaticAcl,
			boolean copyDynamicAcl,
			boolean overwriteAll) {

	  
		if (sourceReport == null) {
			throw new RuntimeException("Error in copyPermissionFromReportToReport(): parameter 'sourceReport' cannot be NULL");
		}

		if (targetReport == null) {
			throw new RuntimeException("Error in copyPermissionFromReportToReport(): parameter 'targetReport' cannot be NULL");
		}

    if (sourceReport.getName().equals(targetReport.getName())) {
      return;
    }
    
		if (overwriteAll) {

			if (copyStaticAcl) {
				Permission targetPermission = new Permission();
				targetPermission.setFkObject(targetReport.getGwid());
				targetPermission.setObjectType(gwRegistry.getPermissionObjectTypeAlias(Report.class));
				deleteByFkObjectAndObjectType(targetPermission);
			}

			if (copyDynamicAcl) {
				DynamicAcl dynamicAcl = new DynamicAcl();
				dynamicAcl.setFkObject(targetReport.getGwid());
				dynamicAcl.setObjectType("REPORT");
				List<DynamicAcl> dynamicAclList = dynamicAclService.selectByFkObjectAndObjectType(dynamicAcl);
				for (DynamicAcl dacl : dynamicAclList) {
					dynamicAclService.delete(dacl);
				}
			}

		}

		// copying ACL
		if (copyStaticAcl) {
			copyStaticACLFromReportToReport(sourceReport, targetReport);
		}

		// copying ACL generators
		if (copyDynamicAcl) {
			copyDynamicACLFromReportToReport(sourceReport, targetReport);
		}

	}
		
	public int copyStaticACLFromReportToReport(Report sourceReport, Report targetReport) {
		return permissionMapper.selectStaticACLFromSourceReportAndInsertToTargetReport(sourceReport, targetReport, gwRegistry.getPermissionObjectTypeAlias(Report.class));
	}
	
	public int copyDynamicACLFromReportToReport(Report sourceReport, Report targetReport) {
		return permissionMapper.selectDynamicACLFromSourceReportAndInsertToTargetReport(sourceReport, targetReport, gwRegistry.getPermissionObjectTypeAlias(Report.class));
	}
	
	/**
	 * Returns -1 when source and target share a gwid, and otherwise the mapper's count of copied
	 * rows. Overwrite deletes by scope value alone, which is wider than the group-and-scope
	 * deletes used by the scope-and-group copies.
	 */
	public int copyPermissionFromScopeValueToScopeValue(ScopeValue sourceScopeValue,
			ScopeValue targetScopeValue,
			boolean overwriteAll) {

		int res = -1;
		
		if (sourceScopeValue == null) {
			throw new RuntimeException("Error in copyPermissionFromScopeValueToScopeValue(): parameter 'sourceScopeValue' cannot be NULL");
		}

		if (targetScopeValue == null) {
			throw new RuntimeException("Error in copyPermissionFromScopeValueToScopeValue(): parameter 'targetScopeValue' cannot be NULL");
		}

		if (sourceScopeValue.getGwid().equals(targetScopeValue.getGwid()))
			return res;

		if (overwriteAll) {
      Permission targetPermission = new Permission();
      targetPermission.setFkScopeValue(targetScopeValue.getGwid());
      deleteByFkScopeValue(targetPermission);
		}

		// The callee repeats the gwid check, so it can also be called directly.
		res = copyStaticACLFromSourceScopeAndInsertToScope(sourceScopeValue, targetScopeValue);
	
		return res;
	}
	
	/**
	 * Does the copy without any overwrite handling; the result is the mapper's count.
	 */
	public int copyStaticACLFromSourceScopeAndInsertToScope(ScopeValue sourceScopeValue, ScopeValue targetScopeValue) {

		int res = -1;
		
		// Same scope value (same gwid): nothing is copied, returning -1.
		if (sourceScopeValue.getGwid().equals(targetScopeValue.getGwid())) {
		  return res;
		}

		res = permissionMapper.selectStaticACLFromSourceScopeAndInsertToScope(sourceScopeValue, targetScopeValue);

		return res;
	}
	
	/**
	 * Also returns true when source and target have the same userGroup, without touching anything.
	 * With overwrite the target group's rows are deleted first. success turns false only if that
	 * delete reports a negative count, because the count from the copy below is never read.
	 */
	public boolean copyPermissionFromGroupToGroup(Group sourceGroup, Group targetGroup, boolean overwriteAll) {

		boolean success = true;

		if (sourceGroup == null) {
			throw new RuntimeException("Error in copyPermissionFromGroupToGroup(): parameter 'sourceGroup' cannot be NULL");
		}

		if (targetGroup == null) {
			throw new RuntimeException("Error in copyPermissionFromGroupToGroup(): parameter 'targetGroup' cannot be NULL");
		}

		if (sourceGroup.getUserGroup().equals(targetGroup.getUserGroup())) {
      return success;
    }

		// cancello l'acl esistente sul gruppo target
		if (overwriteAll) {
			Permission targetPermission = new Permission();
			targetPermission.setFkGroup(targetGroup.getUserGroup());
			success &= deleteByFkGroup(targetPermission) >= 0;
		}

		permissionMapper.selectStaticACLFromSourceGroupAndInsertToTargetGroup(sourceGroup, targetGroup);

		return success;
	}
	
	 /**
	  * Six-name entry point: forces overwrite to true and delegates to the seven-argument
	  * overload. The equality test calls equals on the source names, so a null source name throws
	  * NullPointerException here instead of reaching the delegate's null checks, which would log
	  * it and return -1.
	  */
	 public int copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(String sourceScopeDefinitionName, String sourceScopeValueName,String targetScopeDefinitionName, String targetScopeValueName,
             String sourceGroupName, String targetGroupName ) {

	    int res = -1;

	    // The early return happens when scope definition, scope value and group names all match.
	    if (sourceScopeDefinitionName.equals(targetScopeDefinitionName) 
	            && sourceScopeValueName.equals(targetScopeValueName) 
	            && sourceGroupName.equals(targetGroupName)) {
	    	return res;
	    }
	    
	    Boolean overwrite = true;
	    res = copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(sourceScopeDefinitionName, sourceScopeValueName, 
	    		                                                       targetScopeDefinitionName, targetScopeValueName, 
	    		                                                       sourceGroupName, targetGroupName, overwrite);
	
	    return res;
	 }
	 
 /**
  * Four-name entry point without scope definitions. It gives -1 when both the scope value names
  * and the group names match; otherwise it calls the five-argument name overload with overwrite
  * true. Each name must be unique across scope definitions for that overload to accept it.
  */
 public int copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(String sourceScopeValueName, String targetScopeValueName, 
          String sourceGroup, String targetGroup) {

     int res = -1;

     if (sourceScopeValueName.equals(targetScopeValueName) && sourceGroup.equals(targetGroup)) {
     	return res;
     }
     
     Boolean overwrite = true;
     res = copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(sourceScopeValueName, targetScopeValueName, 
     		                                                        sourceGroup, targetGroup, overwrite);
 
     return res;
  }
	 
	/**
	 * Resolves the names to a source and a target ScopeValue within their scope definitions and to
	 * two Groups, then copies the source group's rows in the source scope value to the target
	 * group in the target scope value. No exception reaches the caller: every failure, including
	 * the null checks, marks the log message as an error and returns -1. The message is logged in
	 * finally on every path, including the early return.
	 */
	public int copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(String sourceScopeDefinitionName,
																		String sourceScopeValueName,
																		String targetScopeDefinitionName,
																		String targetScopeValueName,
																		String sourceGroupName,
																		String targetGroupName,
																		Boolean overwrite) {
		
		int res = -1;
		GwLogMessageBuilder gwLogMessageBuilder = null;
		
		try {
		
    // The builder is created first so every later failure has a message to attach to. If
    // construction itself fails it stays null, which is why the catch and finally test for null.
    gwLogMessageBuilder = new GwLogMessageBuilder()
              .info()
              .forJava()
              .setLogger(log)
              .addMessage("PermissionService - copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup()")
              .addIncomingParamMapEntry("sourceScopeDefinitionName", sourceScopeDefinitionName)
              .addIncomingParamMapEntry("sourceScopeValueName", sourceScopeValueName)
              .addIncomingParamMapEntry("targetScopeDefinitionName", targetScopeDefinitionName)
              .addIncomingParamMapEntry("targetScopeValueName", targetScopeValueName)
              .addIncomingParamMapEntry("sourceGroupName", sourceGroupName)
              .addIncomingParamMapEntry("targetGroupName", targetGroupName)
              .addIncomingParamMapEntry("overwrite", overwrite);

			if (sourceScopeDefinitionName == null)
				throw new RuntimeException("Missing required parameter 'sourceScopeDefinitionName' is null");
			if (sourceScopeValueName == null)
				throw new RuntimeException("Missing required parameter 'sourceScopeValueName' is null");
			if (targetScopeDefinitionName == null)
				throw new RuntimeException("Missing required parameter 'targetScopeDefinitionName' is null");
			if (targetScopeValueName == null)
				throw new RuntimeException("Missing required parameter 'targetScopeValueName' is null");
			if (sourceGroupName == null)
				throw new RuntimeException("Missing required parameter 'sourceGroupName' is null");
			if (targetGroupName == null)
				throw new RuntimeException("Missing required parameter 'targetGroupName' is null");
			// A null overwrite means true here, unlike copyPermissionFromClassToClass, where a
			// null overwriteAll means false.
			if (overwrite == null) {
				gwLogMessageBuilder.addMessage("Setting null 'overwrite' parameter with the default value 'true'");
				overwrite = true;
			}
			
			// The scope definition is loaded by name first, and the value is then looked up by
			// name inside it, so equal value names in different definitions do not collide.
			ScopeValue sourceScopeValue = scopeValueService.selectByNameInsideScopeDefinition(sourceScopeValueName, scopeDefinitionService.selectByName(new ScopeDefinition(sourceScopeDefinitionName)));
			if (sourceScopeValue == null) {
				// A hint for the operator is recorded on the log message before the exception ends
				// the try block.
				gwLogMessageBuilder.addFix("Check the existence of a ScopeValue with scopeValueName='" + sourceScopeValueName + " 'inside ScopeDefinition with name='" + sourceScopeDefinitionName + "' in GwAdmin");
				throw new RuntimeException("No ScopeValue found for scopeValueName='" + sourceScopeValueName + "' inside ScopeDefinition with name='" + sourceScopeDefinitionName + "'");
			}
			
			ScopeValue targetScopeValue = scopeValueService.selectByNameInsideScopeDefinition(targetScopeValueName, scopeDefinitionService.selectByName(new ScopeDefinition(targetScopeDefinitionName)));
			if (targetScopeValue == null) {
				gwLogMessageBuilder.addFix("Check the existence of a ScopeValue with scopeValueName='" + targetScopeValueName + "' inside ScopeDefinition with name='" + targetScopeDefinitionName + "' in GwAdmin");
				throw new RuntimeException("No ScopeValue found for scopeValueName='" + targetScopeValueName + "' inside ScopeDefinition with name='" + targetScopeDefinitionName + "'");
			}
			
			Group sourceGroup = groupService.selectByUserGroup(new Group(sourceGroupName));
			if (sourceGroup == null) {
				gwLogMessageBuilder.addFix("Check the existence of a Group with name='" + sourceGroupName + "' in GwAdmin");
				throw new RuntimeException("No Group found for name='" + sourceGroupName + "'");
			}
			
			Group targetGroup = groupService.selectByUserGroup(new Group(targetGroupName));
			if (targetGroup == null) {
				gwLogMessageBuilder.addFix("Check the existence of a Group with name='" + targetGroupName + "' in GwAdmin");
				throw new RuntimeException("No Group found for name='" + targetGroupName + "'");
			}

			// As above, -1 when scope definition, scope value and group names all match; it runs
			// after all four lookups, so missing entities are still reported first.
			if (sourceScopeDefinitionName.equals(targetScopeDefinitionName) && sourceScopeValueName.equals(targetScopeValueName)
					&& sourceGroupName.equals(targetGroupName))
				return res;

			// The six-argument overload called next gets the same overwrite flag and builder, so
			// the delete and its log line happen a second time there, counting the rows still left
			// after this delete.
			if (overwrite) {
				// cancello l'acl esistente sul targetScopeValue e gruppo
				Permission targetPermissionSupport = new Permission();
				targetPermissionSupport.setFkGroup(targetGroup.getUserGroup());
				targetPermissionSupport.setFkScopeValue(targetScopeValue.getGwid());
				int nDeleted = deleteByFkGroupAndFkScopeValue(targetPermissionSupport);
				gwLogMessageBuilder.addMessage("Overwrite enabled. Number of deleted permissions for target group and target scopeValue:" + nDeleted);
			}

			// The mapper's count of inserted rows becomes the result when no exception follows.
			res = copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(sourceScopeValue, targetScopeValue, sourceGroup, targetGroup, overwrite, gwLogMessageBuilder);
			gwLogMessageBuilder.addMessage("Copy performed. Number of inserted permissions for target group and target scopeValue:" + res);

		} 
		catch (Exception e) {
		  if(gwLogMessageBuilder != null) {
		    gwLogMessageBuilder.error().setThrowable(e);
		  }
		  // This return reports -1 for any failure before the copy completes; finally still runs
		  // first and logs the message.
		  return res;
		}
		finally {
		  if(gwLogMessageBuilder != null) {
		    gwLogService.logMessage(gwLogMessageBuilder.build());
		  }
		}
		
		return res;
	}
	
	
	/**
	 * Name-only variant: each scope value name must match exactly one ScopeValue across all scope
	 * definitions. More than one match throws, and so does none; either way the error is caught,
	 * logged, and the result is -1. The groups are resolved next, and the six-argument overload
	 * then deletes and copies. There is no same-name early return here, but that overload still
	 * returns -1 when both scope value gwid and group match.
	 */
	public int copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(String sourceScopeValueName,
                                                                      String targetScopeValueName,
                                                                      String sourceGroupName,
                                                                      String targetGroupName,
                                                                      Boolean overwrite) {
    
    int res = -1;
    GwLogMessageBuilder gwLogMessageBuilder = null;
    
    try {
    
      gwLogMessageBuilder = new GwLogMessageBuilder()
            .info()
            .forJava()
            .setLogger(log)
            .addMessage("PermissionService - copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup()")
            .addIncomingParamMapEntry("sourceScopeValueName", sourceScopeValueName)
            .addIncomingParamMapEntry("targetScopeValueName", targetScopeValueName)
            .addIncomingParamMapEntry("sourceGroupName", sourceGroupName)
            .addIncomingParamMapEntry("targetGroupName", targetGroupName)
            .addIncomingParamMapEntry("overwrite", overwrite);

      if (sourceScopeValueName == null)
        throw new RuntimeException("Missing required parameter 'sourceScopeValueName' is null");
      if (targetScopeValueName == null)
        throw new RuntimeException("Missing required parameter 'targetScopeValueName' is null");
      if (sourceGroupName == null)
        throw new RuntimeException("Missing required parameter 'sourceGroupName' is null");
      if (targetGroupName == null)
        throw new RuntimeException("Missing required parameter 'targetGroupName' is null");
      if (overwrite == null) {
        gwLogMessageBuilder.addMessage("Setting null 'overwrite' parameter with the default value 'true'");
        overwrite = true;
      }
      

      List<ScopeValue> scopeValueList = scopeValueService.selectByName(sourceScopeValueName);
      // Example: a name present in two scope definitions returns two rows, so size is 2 and the
      // copy is refused rather than picking one of them.
      if(scopeValueList != null && !scopeValueList.isEmpty() && scopeValueList.size() != 1) {
        gwLogMessageBuilder.addFix("In case of ScopeValue with same value belonging to different ScopeValueDefinition try using the more configuarble method ");
        throw new RuntimeException("Expected only one ScopeValue for sourceScopeValueName='" + sourceScopeValueName + "', but found " + scopeValueList.size());
      }
      // A null or empty list leaves sourceScopeValue null, and the next check reports it as not
      // found.
      ScopeValue sourceScopeValue = scopeValueList != null && !scopeValueList.isEmpty() ? scopeValueList.get(0) : null;
      if (sourceScopeValue == null) {
        gwLogMessageBuilder.addFix("Check the existence of a ScopeValue with scopeValueName='" + sourceScopeValueName + "' in GwAdmin");
        throw new RuntimeException("No ScopeValue found for scopeValueName='" + sourceScopeValueName + "'");
      }
      
      scopeValueList = scopeValueService.selectByName(targetScopeValueName);
      if(scopeValueList != null && !scopeValueList.isEmpty() && scopeValueList.size() != 1) {
        throw new RuntimeException("Expected only one ScopeValue for targetScopeValueName='" + targetScopeValueName + "', but found " + scopeValueList.size());
      }
      ScopeValue targetScopeValue = scopeValueList != null && !scopeValueList.isEmpty() ? scopeValueList.get(0) : null;
      if (targetScopeValue == null) {
        gwLogMessageBuilder.addFix("Check the existence of a ScopeValue with scopeValueName='" + targetScopeValueName + "' in GwAdmin");
        throw new RuntimeException("No ScopeValue found for scopeValueName='" + targetScopeValueName + "'");
      }

          
      Group sourceGroup = groupService.selectByUserGroup(new Group(sourceGroupName));
      if (sourceGroup == null) {
        gwLogMessageBuilder.addFix("Check the existence of a Group with name='" + sourceGroupName + "' in GwAdmin");
        throw new RuntimeException("No Group found for name='" + sourceGroupName + "'");
      }
      
      Group targetGroup = groupService.selectByUserGroup(new Group(targetGroupName));
      if (targetGroup == null) {
        gwLogMessageBuilder.addFix("Check the existence of a Group with name='" + targetGroupName + "' in GwAdmin");
        throw new RuntimeException("No Group found for name='" + targetGroupName + "'");
      }
      
      res = copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(sourceScopeValue, targetScopeValue, 
                                                                     sourceGroup, targetGroup, overwrite, gwLogMessageBuilder);
      gwLogMessageBuilder.addMessage("Copy performed. Number of inserted permissions for target group and target scopeValue:" + res);
        
    }
    catch (Exception e) {
      if(gwLogMessageBuilder != null) {
        gwLogMessageBuilder.error().setThrowable(e);
      }
      return res;
    }
    finally {
      if(gwLogMessageBuilder != null) {
        gwLogService.logMessage(gwLogMessageBuilder.build());
      }
    }
    
    return res;
  }
	
	
	/**
	 * Entity form without a log builder. overwrite is unboxed in the callee, so it must not be
	 * null even though the type allows it.
	 */
	public int copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(ScopeValue sourceScopeValue,
                                                                     ScopeValue targetScopeValue,
                                                                     Group sourceGroup,
                                                                     Group targetGroup,
                                                                     Boolean overwrite) {
   
	  int res = -1;
    
    // Copying onto the same scope value (gwid) and group would be a no-op or a self-delete, so -1 is
    // returned; this check is repeated in the overload it delegates to.
    if ( sourceScopeValue.getGwid().equals(targetScopeValue.getGwid()) && sourceGroup.getUserGroup().equals(targetGroup.getUserGroup()) ) {
      return res;
    }
           
    res = copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(sourceScopeValue, targetScopeValue, sourceGroup, targetGroup, overwrite, null);
    
    return res;
    
  }
	
	
  /**
   * Core of the scope-and-group copies; the optional builder only receives the delete count.
   * overwrite is unboxed, so it must not be null. With overwrite, only the target group's rows in
   * the target scope value are deleted, and then the mapper copies the source group's rows from
   * the source scope value. Doing the two steps in reverse would delete the copy. The result is
   * the mapper's count.
   */
  public int copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(ScopeValue sourceScopeValue,
                                                                      ScopeValue targetScopeValue,
                                                                      Group sourceGroup,
                                                                      Group targetGroup,
                                                                      Boolean overwrite,
                                                                      GwLogMessageBuilder gwLogMessageBuilder) {
    int res = -1;

    // Rule shared by all entry points: same scope value (gwid) and same group means nothing to copy,
    // result -1.
    if ( sourceScopeValue.getGwid().equals(targetScopeValue.getGwid()) && sourceGroup.getUserGroup().equals(targetGroup.getUserGroup()) ) {
      return res;
    }
    
    if (overwrite) {
      // cancello l'acl esistente sul targetScopeValue e gruppo
      Permission targetPermissionSupport = new Permission();
      targetPermissionSupport.setFkGroup(targetGroup.getUserGroup());
      targetPermissionSupport.setFkScopeValue(targetScopeValue.getGwid());
      int nDeleted = deleteByFkGroupAndFkScopeValue(targetPermissionSupport);
      if(gwLogMessageBuilder != null) {
        gwLogMessageBuilder.addMessage("Overwrite enabled. Number of deleted permissions for target group and target scopeValue:" + nDeleted);
      }
    }

    res = permissionMapper.selectStaticACLFromSourceScopeAndGroupAndInsertToTargetScopeAndGroup(sourceScopeValue, targetScopeValue, sourceGroup, targetGroup);

    return res;
    
  }
	
	
  /**
	 * create Permission Template from Scope value
	 * 
	 * @param scopeValueGwid gwid of the scope value whose permissions are exported
	 * @return the permissions serialized as XML
	 */
	public String createTemplatePermissionFromScopeValue(Integer scopeValueGwid) {
		// Exported rows carry names as well as gwids so that importPermissions can resolve objects
		// by name: the scope value and scope definition names, the object name for CLASS, PROJECT
		// and ACTION rows, and the system version.
		String xml = null;
		
		Permission targetPermission = new Permission();		
		targetPermission.setFkScopeValue(scopeValueGwid);
		List<Permission> permissionList = selectByFkScopeValue(targetPermission);
		
		((HashMap) gwRegistry.get("permissionMap")).keySet();
		
		// Read once and stamped on every row.
		String gwVersion = gwVersionService.getSystemGwVersion();
		
		for(Permission permission : permissionList) {
			// If the scope value can't be found, neither name field is set on the row.
			ScopeValue scopeValue = scopeValueService.selectByGwid(new ScopeValue(permission.getFkScopeValue()));
			if(scopeValue != null) {
				permission.setFkScopeValueName(scopeValue.getName());
				ScopeDefinition scopeDefinition = scopeDefinitionService.selectByGwid(new ScopeDefinition(scopeValue.getFkScopeDefinition()));
				if(scopeDefinition != null)
					permission.setFkScopeValueScopeDefinitionName(scopeDefinition.getName());	
			}			
			Integer fkObject = permission.getFkObject(); 
			String objectType = permission.getObjectType();
			String fkObjectName = null;
			// These three literals are the same ones importPermissions tests for. Rows of any
			// other object type get a null fkObjectName and keep only their gwid.
			if(objectType.equals("CLASS")) {
				com.branotia.transfer.model.metadataservice.Class tempClass = classService.selectByGwid(new com.branotia.transfer.model.metadataservice.Class(fkObject));
				if(tempClass != null) {
					fkObjectName = tempClass.getClassName();
				} else {
					// A missing referenced object is logged, and the row is still exported with a
					// null object name.
					log.error("GEOWEB_ERROR (PermissionService - createTemplatePermissionFromScopeValue) : Can't find CLASS with gwid="+fkObject+" given by  " + permission.toStringInfo());
				}
			} else if(objectType.equals("PROJECT")) {
				Project tempProject = projectService.selectByGwid(new Project(fkObject));
				if(tempProject != null) {
					fkObjectName = tempProject.getName();
				} else {
					log.error("GEOWEB_ERROR (PermissionService - createTemplatePermissionFromScopeValue) : Can't find PROJECT with gwid="+fkObject+" given by  " + permission.toStringInfo());
				}
			} else if(objectType.equals("ACTION")) {
				Action tempAction = actionService.selectByGwid(new Action(fkObject));
				if(tempAction != null) {
					fkObjectName = tempAction.getName();
				} else {
					log.error("GEOWEB_ERROR (PermissionService - createTemplatePermissionFromScopeValue) : Can't find ACTION with gwid="+fkObject+" given by  " + permission.toStringInfo());
				}
			}
			permission.setFkObjectName(fkObjectName);
			permission.setGwVersion(gwVersion);
		}
		
		// processAnnotations applies whatever XStream annotations Permission declares; the import
		// processes the same annotations, so both sides use the same mapping.
		XStream xstream = new XStream(new StaxDriver());
		xstream.addPermission(AnyTypePermission.ANY);
		xstream.ignoreUnknownElements(); 								
		xstream.processAnnotations(Permission.class);

		xstream.allowTypeHierarchy(Permission.class);
		
		xml = xstream.toXML(permissionList);
		
		return xml;
	}
	
	
	
	
	/**
	 * Import permissions from XML template
	 * 
	 * @param xml                the xml that represent Permissions 
	 * 
	 * @return           true once the permissions are imported
	 */
	public boolean importTemplateScopeValue(String xml, Integer fkScopeValue , String group, Boolean cleanImport) throws Exception {
		XStream xstream = new XStream(new StaxDriver());
		// Deserialization starts from denying every type and allows only null, primitives, String,
		// List (the "list" root the export writes, read as an ArrayList), ArrayList, Date and the
		// Permission hierarchy, so XML naming any other class fails in fromXML.
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new java.lang.Class[] { String.class, List.class, ArrayList.class, java.util.Date.class });

		xstream.processAnnotations(Permission.class);
		xstream.allowTypeHierarchy(Permission.class);
		// The cast expects the root to be read as an ArrayList of Permission; a root of another
		// allowed type throws ClassCastException here.
		ArrayList<Permission> importingProjects = (ArrayList<Permission>) xstream.fromXML(xml);

		// fkScopeValue and group replace the values stored in the template, so one export can be
		// applied to any scope value and group. true is returned once importPermissions finishes,
		// and every failure arrives as an exception.
		importPermissions(importingProjects, fkScopeValue , group, cleanImport);
		return true;
	}

	
	/**
	 * Inserts the given permissions for the given group and scope value, resolving the referenced objects by name
	 */
	public boolean importPermissions(ArrayList<Permission> importingPermissions, Integer fkScopeValue , String group,
			Boolean cleanImport) throws Exception{

		try {
		    
			// Each row is resolved and inserted on its own. A failing insert stops the loop, and
			// this method does not remove the rows inserted before it.
			for (Permission permission : importingPermissions) {
				String objectType = permission.getObjectType();
				String fkObjectName = permission.getFkObjectName();
				Integer fkObject = null;
				
				// Lookups mirror the export: CLASS by className and PROJECT by name. An unresolved
				// name is logged and skips only this row.
				if(objectType.equals("CLASS")) {
					com.branotia.transfer.model.metadataservice.Class tempClass = classService.selectByClassName(new com.branotia.transfer.model.metadataservice.Class(fkObjectName));
					if(tempClass != null) {
						fkObject = tempClass.getGwid();
					} else {
						log.error("GEOWEB_ERROR (PermissionService - createTemplatePermissionFromScopeValue) : Can't find CLASS with name="+fkObjectName+" given by  " + permission.toStringInfo());
						continue;
					}
				} else if(objectType.equals("PROJECT")) {
					Project tempProject = projectService.selectByName(new Project(fkObjectName));
					if(tempProject != null) {
						fkObject = tempProject.getGwid();
					} else {
						log.error("GEOWEB_ERROR (PermissionService - createTemplatePermissionFromScopeValue) : Can't find PROJECT with name="+fkObjectName+" given by  " + permission.toStringInfo());
						continue;
					}
				} else if(objectType.equals("ACTION")) {
					// Actions are looked up by the name the export wrote, among all actions.
					Action tempAction = actionService.selectAll().stream()
							.filter(action -> fkObjectName != null && fkObjectName.equals(action.getName())).findFirst().orElse(null);
					if(tempAction != null) {
						fkObject = tempAction.getGwid();
					} else {
						log.error("GEOWEB_ERROR (PermissionService - createTemplatePermissionFromScopeValue) : Can't find ACTION with name="+fkObjectName+" given by  " + permission.toStringInfo());
						continue;
					 	}
				}
				// CLASS, PROJECT and ACTION rows whose referenced object cannot be found are
				// skipped above; other object types keep the exported fkObject from the template.
				if(fkObject != null) {
					permission.setFkObject(fkObject);
				}
				// Group and scope value always come from the arguments, whatever the template
				// held.
				permission.setFkGroup(group);
				permission.setFkScopeValue(fkScopeValue);
				// insert receives the deserialized template row itself, with every other field the
				// XML supplied.
				insert(permission);
				
			}
		} catch (Exception e) {
			throw e;
		}
		
		
		
		return true;
	}
	

}
