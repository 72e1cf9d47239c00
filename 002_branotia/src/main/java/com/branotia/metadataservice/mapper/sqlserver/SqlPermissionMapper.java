package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.PermissionMapper;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.Permission;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.metadataservice.ScopeValue;
import com.branotia.transfer.objects.session.ActiveScopes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlPermissionMapper extends PermissionMapper {
	/**
	 * Insert a permission into the database
	 * 
	 * @param permission
	 *            the permission to insert
	 * @return the amount of rows affected
	 */
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) VALUES (#{fkGroup},#{fkScopeValue},#{objectType},#{fkObject},#{permissionValue})")
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	int insert(Permission permission);

	/**
	 * Update a permission in the database
	 * 
	 * @param permission
	 *            the permission to update
	 * @return the amount of rows affected
	 */
	@Override
	@Update("UPDATE GWM_PERMISSIONS SET FK_GROUP=#{fkGroup},FK_SCOPE_VALUE=#{fkScopeValue},OBJECT_TYPE=#{objectType},FK_OBJECT=#{fkObject},PERMISSION_VALUE=#{permissionValue} WHERE GWID=#{gwid}")
	int update(Permission permission);

	/**
	 * Delete a permission from the database
	 * 
	 * @param permission
	 *            the permission to delete
	 * @return the amount of rows affected
	 */
	@Override

	@Delete("DELETE FROM GWM_PERMISSIONS WHERE GWID=#{gwid}")
	int delete(Permission permission);

	/**
	 * Deletes all permissions from the database
	 * 
	 * @return the amount of rows affected
	 */
	@Override
	@Delete("DELETE FROM GWM_PERMISSIONS")
	int deleteAll();
	/**
	 * Delete all permissions from the database that have the specified fkobject and objecttype
	 * 
	 * @param permission
	 *            the permission holding fkobject and objecttype
	 * @return the amount of rows affected
	 */
	@Override

	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_OBJECT=#{fkObject} AND OBJECT_TYPE=#{objectType}")
	int deleteByFkObjectAndObjectType(Permission permission);

	/**
	 * Delete permissions from the database that have the same objecttype and fkgroup
	 * 
	 * @param permission
	 * @return amount of rows affected
	 */
	@Override

	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND OBJECT_TYPE=#{objectType}")
	int deleteByFkGroupAndObjectType(Permission permission);

	/**
	 * Delete permission from the database that has the specified fkgroup and fkscopevalue
	 * 
	 * @param permission
	 * @return amount of rows affected
	 */
	@Override

	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND FK_SCOPE_VALUE=#{fkScopeValue}")
	int deleteByFkGroupAndFkScopeValue(Permission permission);

	/**
	 * Delete all permissions from the database that have the specified fkgroup
	 * 
	 * @param permission
	 * @return the amount of rows affected
	 */
	@Override

	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup}")
	int deleteByFkGroup(Permission permission);

	/**
	 * Delete a permission from the database with a specified fkscopevalue
	 * 
	 * @param permission
	 * @return the amount of rows affected
	 */
	@Override
	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_SCOPE_VALUE=#{fkScopeValue}")
	int deleteByFkScopeValue(Permission permission);

	/**
	 * Select a permission from the database with a specified gwid
	 * 
	 * @param permission
	 * @return a single filled permission object
	 */
	@Override
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE GWID=#{gwid}")
	@ResultMap("permissionResultMap")
	Permission selectByGwid(Permission permission);
	/**
	 * Select all permissions from the database.
	 * 
	 * @return a list of all permissions
	 */
	@Override
	@Select("SELECT * FROM GWM_PERMISSIONS")
	@ResultMap("permissionResultMap")
	List<Permission> selectAll();

	/**
	 * Select all permissions from the database with a specified object id and
	 * object type
	 * 
	 * @param permission
	 * @return list of permissions with same specified fields
	 */
	@Override
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_OBJECT=#{fkObject} AND OBJECT_TYPE=#{objectType}")
	@ResultMap("permissionResultMap")
	List<Permission> selectByFkObjectAndObjectType(Permission permission);

	/**
	 * Select all permissions from the database with a specified fkobject and
	 * fkgroup
	 * 
	 * @param permission
	 * @return a list of permissions matching the criteria
	 */
	@Override
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND FK_OBJECT=#{fkObject}")
	@ResultMap("permissionResultMap")
	List<Permission> selectByFkObjectAndFkGroup(Permission permission);

	/**
	 * Select all permissions from the database with a specified fkgroup, 
	 * fkscopevalue and fkobject
	 * 
	 * @param permission
	 * @return a list of permissions matching the criteria
	 */
	@Override
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND FK_SCOPE_VALUE=#{fkScopeValue} AND FK_OBJECT=#{fkObject}")
	@ResultMap("permissionResultMap")
	List<Permission> selectByFkObjectFkGroupAndFkScopeValue(Permission permission);

	/**
	 * Select all permissions from the database with a specified fkgroup
	 * 
	 * @param permission
	 * @return a list of permissions matching the criteria
	 */
	@Override
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup}")
	@ResultMap("permissionResultMap")
	List<Permission> selectByFkGroup(Permission permission);

	/**
	 * Select a list of scopevalues and associated columnNames from a specific class
	 * 
	 */
	@Override
	@Select(	"SELECT V.VALUE, SC.COLUMN_NAME "
			+ "FROM "
			+ "GWM_PERMISSIONS P LEFT JOIN GWM_CLASSES C ON C.GWID=P.FK_OBJECT "
			+ "LEFT JOIN GWM_SCOPE_VALUES V ON V.GWID=P.FK_SCOPE_VALUE "
			+ "LEFT JOIN GWM_SCOPE_CLASSES SC ON (SC.FK_CLASS=C.GWID AND SC.COLUMN_NAME = V.NAME) "
			+ "WHERE P.FK_OBJECT=#{fkObject} AND P.FK_GROUP=#{fkGroup} AND P.OBJECT_TYPE=#{objectType} AND P.PERMISSION_VALUE=#{permissionValue} AND SC.COLUMN_NAME IS NOT NULL")
	List<HashMap<String, Object>> selectScopeValuesAndColumnNames(@Param("fkObject") Integer fkObject, @Param("fkGroup") String fkGroup, @Param("objectType") String objectType,
			@Param("permissionValue") String permissionValue);

	/**
	 * Select a list of permissions from the database with a specified scopevalue fk
	 * 
	 */
	@Override
	@Select(	"SELECT * " +
			"FROM GWM_PERMISSIONS " +
			"WHERE FK_SCOPE_VALUE=#{fkScopeValue}"
	)
	@ResultMap("permissionResultMap")
	List<Permission> selectByFkScopeValue(Permission permission);


	/**
	 * Select the scope definitions and scope values granted to a group on an object
	 * 
	 */
	@Override
	@Select(	"SELECT DISTINCT p.fk_object," +
			"d.gwid as SCOPE_DEFINITION_GWID," +
			"d.name as SCOPE_DEFINITION_NAME," +
			"d.scope_def_order as SCOPE_DEFINITION_ORDER," +
			"v.gwid as SCOPE_VALUE_GWID," +
			"v.name as SCOPE_VALUE_NAME," +
			"v.value as SCOPE_VALUE_VALUE " +
			"FROM  " +
			"GWM_PERMISSIONS p," +
			"GWM_SCOPE_VALUES v, " +
			"GWM_SCOPE_DEFINITIONS d " +
			"WHERE p.fk_scope_value=v.gwid " + 
			"AND v.fk_scope_definition = d.gwid " +
			"AND p.FK_GROUP=#{fkGroup} " +
			"AND p.FK_OBJECT=#{fkObject}"
	)
	@Results(value = {
			@Result(property="scopeDefinitionGwid",column="SCOPE_DEFINITION_GWID"),
			@Result(property="scopeDefinitionName",column="SCOPE_DEFINITION_NAME"),
			@Result(property="scopeDefinitionOrder",column="SCOPE_DEFINITION_ORDER"),
			@Result(property="scopeValueGwid",column="SCOPE_VALUE_GWID"),
			@Result(property="scopeValueName",column="SCOPE_VALUE_NAME"),
			@Result(property="scopeValueValue",column="SCOPE_VALUE_VALUE")
	})
	ArrayList<ActiveScopes> selectActiveScopes(Permission permission);

	/**
	 * select all groups of a user with a specific permission on an object 
	 * 
	 */
	@Override
	@Select(	"SELECT DISTINCT g.* " +
			"FROM GWM_GROUPS g," +
			"GWM_PERMISSIONS p," +
			"GWM_USER_GROUPS u " +
			"WHERE u.username=#{username} " +
			"AND u.USERGROUP = g.USER_GROUPS " + 
			"AND g.USER_GROUPS=p.FK_GROUP " +
			"AND p.FK_OBJECT=#{permission.fkObject} " +
			"AND PERMISSION_VALUE=#{permission.permissionValue}"
	)
	@Results(value = {
			@Result(property="userGroup",column="USER_GROUPS"),
			@Result(property="description",column="DESCRIPTION")
	})
	ArrayList<Group> selectGroupsByFkObject(@Param("permission") Permission permission,@Param("username") String username);

	/**
	 * select all classes on which the group has one of the given permission values;
	 * the list and scope strings are inserted into the SQL as they are
	 * 
	 */
	@Override
	@Select(
			"SELECT DISTINCT C.* " +
					"FROM GWM_CLASSES C INNER JOIN GWM_PERMISSIONS P ON C.GWID=P.FK_OBJECT " +
					"WHERE P.OBJECT_TYPE='CLASS' " +
					"AND P.PERMISSION_VALUE IN ${permissionValueListString} " +
					"AND FK_GROUP=#{fkGroup} " +
					"${sessionScopeListInClauseString} " +
					"ORDER BY C.LABEL"
	)
	@ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlClassMapper.classResultMap")
	List<com.branotia.transfer.model.metadataservice.Class> selectAllGwClassWithPermission(@Param("permissionValueListString") String permissionValueListString,
	                                           @Param("fkGroup") String fkGroup,
	                                           @Param("sessionScopeListInClauseString") String sessionScopeListInClauseString);

	/**
	 * same as selectAllGwClassWithPermission, further restricted by a clause on the class gwids
	 * 
	 */
	@Override
	@Select(
			"SELECT DISTINCT C.* " +
					"FROM GWM_CLASSES C INNER JOIN GWM_PERMISSIONS P ON C.GWID=P.FK_OBJECT " +
					"WHERE P.OBJECT_TYPE='CLASS' " +
					"AND P.PERMISSION_VALUE IN ${permissionValueListString} " +
					"AND FK_GROUP=#{fkGroup} " +
					"${sessionScopeListInClauseString} " +
					"${classGwIdListInClauseString} " +	
					"ORDER BY C.LABEL"
	)
	@ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlClassMapper.classResultMap")
	List<com.branotia.transfer.model.metadataservice.Class> selectAllGwClassWithPermissionByGwIdList(@Param("permissionValueListString") String permissionValueListString,
			@Param("fkGroup") String fkGroup,
			@Param("sessionScopeListInClauseString") String sessionScopeListInClauseString,
			@Param("classGwIdListInClauseString") String classGwIdListInClauseString);

	/**
	 * select all permissions that match the fields of the supplied permission
	 * 
	 */
	@Override
	@Select(	"SELECT * " +
			"FROM GWM_PERMISSIONS " +
			"WHERE FK_GROUP=#{permission.fkGroup} " +
			"AND OBJECT_TYPE=#{permission.objectType} " +
			"AND PERMISSION_VALUE=#{permission.permissionValue} " +
			"AND FK_OBJECT=#{permission.fkObject} " +
			"AND FK_SCOPE_VALUE=#{permission.fkScopeValue}"
	)
	@ResultMap("permissionResultMap")
	List<Permission> selectAllMatching(@Param("permission") Permission permission);

	/**
	 * select all permissions that match the fields of the supplied permission and a string containing an inclause on fkscopevalue
	 * 
	 */
	@Override
	@Select(	"SELECT * " +
			"FROM GWM_PERMISSIONS " +
			"WHERE FK_GROUP=#{permission.fkGroup} " +
			"AND OBJECT_TYPE=#{permission.objectType} " +
			"AND PERMISSION_VALUE=#{permission.permissionValue} " +
			"AND FK_OBJECT=#{permission.fkObject} " +
			"AND ${inClause}"
	)
	@ResultMap("permissionResultMap")
	List<Permission> selectAllMatchingScopeValueInClause(@Param("permission") Permission permission,@Param("inClause") String inClause);

	/**
	 * select all permissions with the specified fkobject, fkgroup, objecttype and permission value
	 * 
	 */
	@Override
	@Select(	"SELECT * " +
			"FROM GWM_PERMISSIONS " +
			"WHERE FK_OBJECT=#{fkObject} " +
			"AND FK_GROUP=#{fkGroup} " +
			"AND OBJECT_TYPE=#{objectType} " +
			"AND PERMISSION_VALUE=#{permissionValue}"
	)
	@ResultMap("permissionResultMap")
	List<Permission> selectByFkObjectFkGroupAndPermissionValueForClass(@Param("fkObject") Integer fkObject,@Param("fkGroup") String fkGroup,@Param("objectType") String objectType,@Param("permissionValue") String permissionValue);

	/**
	 * select all permissions from the source class, and add them to the target class
	 * 
	 */
	@Override
	@Insert(	"INSERT INTO GWM_PERMISSIONS (FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) " +
			"SELECT FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,#{targetClass.gwid},PERMISSION_VALUE from GWM_PERMISSIONS " +
			"WHERE FK_OBJECT=#{sourceClass.gwid} " +
			"AND OBJECT_TYPE=#{objectType}"
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectStaticACLFromSourceClassAndInsertToTargetClass(@Param("sourceClass") com.branotia.transfer.model.metadataservice.Class sourceClass,@Param("targetClass") com.branotia.transfer.model.metadataservice.Class targetClass, @Param("objectType") String objectType);

	/**
	 * select all dynamic ACL from the source class, and add them to the target class
	 * 
	 */
	@Override
	@Insert("INSERT INTO gwm_dynamic_acl" +
			" (OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) " +
			"SELECT OBJECT_TYPE,#{targetClass.gwid},PERMISSION_VALUE,ACL_JSON from gwm_dynamic_acl " +
			"WHERE FK_OBJECT=#{sourceClass.gwid} " +
			"AND OBJECT_TYPE=#{objectType}"
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectDynamicACLFromSourceClassAndInsertToTargetClass(@Param("sourceClass") com.branotia.transfer.model.metadataservice.Class sourceClass,@Param("targetClass") com.branotia.transfer.model.metadataservice.Class targetClass, @Param("objectType") String objectType);

	/**
	 * select all permissions from the source Action, and add them to the target action
	 * 
	 */
	@Override
	@Insert(	"INSERT INTO GWM_PERMISSIONS (FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) " +
			"SELECT FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,#{targetAction.gwid},PERMISSION_VALUE from GWM_PERMISSIONS " +
			"WHERE FK_OBJECT=#{sourceAction.gwid} " +
			"AND OBJECT_TYPE=#{objectType}"
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectStaticACLFromSourceActionAndInsertToTargetAction(@Param("sourceAction") Action sourceAction,@Param("targetAction") Action targetAction, @Param("objectType") String objectType);

	/**
	 * select all dynamic permissions from the source Action, and add them to the target action
	 * 
	 */
	@Override
	@Insert("INSERT INTO gwm_dynamic_acl" +
			" (OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) " +
			"SELECT OBJECT_TYPE,#{targetAction.gwid},PERMISSION_VALUE,ACL_JSON from gwm_dynamic_acl " +
			"WHERE FK_OBJECT=#{sourceAction.gwid} " +
			"AND OBJECT_TYPE=#{objectType}"
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectDynamicACLFromSourceActionAndInsertToTargetAction(@Param("sourceAction") Action sourceAction,@Param("targetAction") Action targetAction, @Param("objectType") String objectType);

	/**
	 * select all permissions of the given type from the source Class, and add them as execute permissions to the target action
	 * 
	 */
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) " +
			"SELECT FK_GROUP,FK_SCOPE_VALUE,'ACTION',#{targetAction.gwid},'EXECUTE' from GWM_PERMISSIONS " +
			"WHERE FK_OBJECT=#{sourceClass.gwid} " +
			"AND OBJECT_TYPE='CLASS' AND PERMISSION_VALUE=#{permissionType}"	
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectStaticACLFromSourceClassAndInsertToTargetAction(@Param("sourceClass") com.branotia.transfer.model.metadataservice.Class sourceClass,@Param("targetAction") Action targetAction, @Param("permissionType") String permissionType);

	/**
	 * select all dynamic permissions of the given type from the source Class, and add them as execute permissions to the target action
	 * 
	 */
	@Override
	@Insert("INSERT INTO gwm_dynamic_acl (OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) " +
			"SELECT 'ACTION',#{targetAction.gwid},'EXECUTE',ACL_JSON " +
			"from gwm_dynamic_acl " +
			"WHERE FK_OBJECT=#{sourceClass.gwid} AND " +
			"OBJECT_TYPE='CLASS' AND PERMISSION_VALUE=#{permissionType}"	
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectDynamicACLFromSourceClassAndInsertToTargetAction(@Param("sourceClass") com.branotia.transfer.model.metadataservice.Class sourceClass,@Param("targetAction") Action targetAction, @Param("permissionType") String permissionType);

	/**
	 * select all permissions from source report and add them to the target report
	 * 
	 */
	@Override
	@Insert(	"INSERT INTO GWM_PERMISSIONS (FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) " +
			"SELECT FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,#{targetReport.gwid},PERMISSION_VALUE " +
			"from GWM_PERMISSIONS " +
			"WHERE FK_OBJECT=#{sourceReport.gwid} AND " +
			"OBJECT_TYPE=#{objectType}"	
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectStaticACLFromSourceReportAndInsertToTargetReport(@Param("sourceReport") Report sourceReport,@Param("targetReport") Report targetReport, @Param("objectType") String objectType);

	/**
	 * select all dynamic permissions from source report and add them to the target report
	 * 
	 */
	@Override
	@Insert("INSERT INTO gwm_dynamic_acl (OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) " +
			"SELECT OBJECT_TYPE,#{targetReport.gwid},PERMISSION_VALUE,ACL_JSON " +
			"from gwm_dynamic_acl " +
			"WHERE FK_OBJECT=#{sourceReport.gwid} AND " +
			"OBJECT_TYPE=#{objectType}"	
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectDynamicACLFromSourceReportAndInsertToTargetReport(@Param("sourceReport") Report sourceReport,@Param("targetReport") Report targetReport, @Param("objectType") String objectType);


	/**
	 * select all permissions from source scope and add them to the target scope
	 * 
	 */
	@Override
	@Insert(	"INSERT INTO GWM_PERMISSIONS (FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) " +
			"SELECT FK_GROUP,#{targetScopeValue.gwid},OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE from GWM_PERMISSIONS " +
			"WHERE FK_SCOPE_VALUE=#{sourceScopeValue.gwid}"
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectStaticACLFromSourceScopeAndInsertToScope(@Param("sourceScopeValue") ScopeValue sourceScopeValue,@Param("targetScopeValue") ScopeValue targetScopeValue);

	/**
	 * select all permissions from source group and add them to the target group
	 * 
	 */
	@Override
	@Insert(	"INSERT INTO GWM_PERMISSIONS (FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) " +
			"SELECT #{targetGroup.userGroup},FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE from GWM_PERMISSIONS " +
			"WHERE FK_GROUP=#{sourceGroup.userGroup}"
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectStaticACLFromSourceGroupAndInsertToTargetGroup(@Param("sourceGroup") Group sourceGroup,@Param("targetGroup") Group targetGroup);

	/**
	 * select all permissions from source scope/group and add them to the target scope/group
	 * 
	 */
	@Override
	@Insert(	"INSERT INTO GWM_PERMISSIONS (FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) " +
			"SELECT #{targetGroup.userGroup},#{targetScopeValue.gwid},OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE " +
			"from GWM_PERMISSIONS " +
			"WHERE FK_GROUP=#{sourceGroup.userGroup} AND FK_SCOPE_VALUE=#{sourceScopeValue.gwid}"
	)
	@SelectKey(keyProperty="gwid",before=false,resultType=Integer.class,statement="SELECT @@IDENTITY AS gwid")
	public int selectStaticACLFromSourceScopeAndGroupAndInsertToTargetScopeAndGroup(@Param("sourceScopeValue") ScopeValue sourceScopeValue,@Param("targetScopeValue") ScopeValue targetScopeValue,@Param("sourceGroup") Group sourceGroup,@Param("targetGroup") Group targetGroup);

}
