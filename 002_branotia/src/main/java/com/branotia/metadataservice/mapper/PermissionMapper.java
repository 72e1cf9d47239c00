/*
 * Declares the operations on Permission records and on the access lists built from them. Most
 * writes, deletes and lookups take a whole Permission as argument. Lookups tied to a user take the
 * user name and the group name list as Strings. A family of copy methods moves permissions from a
 * source Class, Action, Report, ScopeValue or Group to a target.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.Permission;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.metadataservice.ScopeValue;
import com.branotia.transfer.objects.session.ActiveScopes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface PermissionMapper {

    public int insert(Permission permission);
    
    public int update(Permission permission);
    
    public int delete(Permission permission);

    public int deleteAll();

    /**
     * The five named deletes from here on each take a single Permission, like delete itself, so
     * the method chosen is what separates them.
     */
    public int deleteByFkObjectAndObjectType(Permission permission);
    
    public int deleteByFkGroupAndObjectType(Permission permission);
    
    public int deleteByFkGroupAndFkScopeValue(Permission permission);
    
    public int deleteByFkGroup(Permission permission);
    
    public int deleteByFkScopeValue(Permission permission);

    public Permission selectByGwid(Permission permission);
    
    public List<Permission> selectAll();
    
	public List<Permission> selectByFkObjectAndObjectType(Permission permission);
    
    public List<Permission> selectByFkObjectAndFkGroup(Permission permission);
    
    public List<Permission> selectByFkObjectFkGroupAndFkScopeValue(Permission permission);
    
    public List<Permission> selectByFkGroup(Permission permission);
    
    public List<Permission> selectByFkScopeValue(Permission permission);

    /**
     * Takes a Permission but returns ActiveScopes objects from the session package rather than
     * Permission records.
     */
    public ArrayList<ActiveScopes> selectActiveScopes(Permission permission);

	/**
	 * Besides the Permission, takes the permission value as a separate String and returns the
	 * matching Group objects as an ArrayList.
	 */
	public ArrayList<Group> selectGroupsByFkObject(Permission permission, String permValue);

	/**
	 * Returns each result as a HashMap keyed by String rather than as a typed model, so callers
	 * read values by key; the group names arrive packed into one String.
	 */
	public List<HashMap<String, Object>> selectScopeValuesAndColumnNames(Integer fkObject, String objectClass, String userName, String groupNameList);

	/**
	 * Takes the user name, a group name list and a permission value as Strings; the ByGwIdList
	 * variant below adds the class ids, also packed into one String.
	 */
	public List<Class> selectAllGwClassWithPermission(String userName, String groupNameList, String permValue);
	
	public List<Class> selectAllGwClassWithPermissionByGwIdList(String gwidList, String userName, String groupNameList, String permValue);

	public List<Permission> selectAllMatching(Permission permission);
	
	/**
	 * Like selectAllMatching, but with a further String of scope values passed alongside the
	 * Permission.
	 */
	public List<Permission> selectAllMatchingScopeValueInClause(Permission permission, String scopeValues);

	/**
	 * Unlike the Permission-based lookups, takes the object id, a group name list, an object class
	 * and a permission value as separate arguments.
	 */
	public List<Permission> selectByFkObjectFkGroupAndPermissionValueForClass(Integer fkObject, String fkGroupNameList, String objectClass, String permissionValue);
	
	/**
	 * The copy methods from here come in Static and Dynamic pairs for Class to Class, Action to
	 * Action, Class to Action and Report to Report. Each takes the source, the target and a
	 * permission value and returns an int.
	 */
	public int selectStaticACLFromSourceClassAndInsertToTargetClass(Class sourceClass, Class destinationClass, String permissionValue);
	
	public int selectDynamicACLFromSourceClassAndInsertToTargetClass(Class sourceClass, Class destinationClass, String permissionValue);
	
	public int selectStaticACLFromSourceActionAndInsertToTargetAction(Action sourceAction, Action destinationAction, String permissionValue);
	
	public int selectDynamicACLFromSourceActionAndInsertToTargetAction(Action sourceAction, Action destinationAction, String permissionValue);
	
	public int selectStaticACLFromSourceClassAndInsertToTargetAction(Class sourceClass, Action targetAction, String permissionValue);
	
	public int selectDynamicACLFromSourceClassAndInsertToTargetAction(Class sourceClass, Action targetAction, String permissionValue);
	
	public int selectStaticACLFromSourceReportAndInsertToTargetReport(Report sourceReport, Report targetReport, String permissionValue);
	
	public int selectDynamicACLFromSourceReportAndInsertToTargetReport(Report sourceReport, Report targetReport, String permissionValue);
	
	/**
	 * The last three copy methods have only a Static form and take no permission value; the final
	 * one copies between a scope and group pair in one call.
	 */
	public int selectStaticACLFromSourceScopeAndInsertToScope(ScopeValue sourceScopeValue, ScopeValue targetScopeValue);
	
	public int selectStaticACLFromSourceGroupAndInsertToTargetGroup(Group sourceGroup, Group targetGroup);
	
	public int selectStaticACLFromSourceScopeAndGroupAndInsertToTargetScopeAndGroup(ScopeValue sourceScopeValue, ScopeValue targetScopeValue, Group sourceGroup, Group targetGroup);

}
