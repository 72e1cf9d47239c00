/*
 * Declares the PostgreSQL statements MyBatis binds to the permission mapper contract, working
 * mainly on GWM_PERMISSIONS and, for copies, on gwm_dynamic_acl. A permission row ties a group
 * (FK_GROUP), a scope value, an object type and object id, and a permission value together under a
 * gwid drawn from the SEQ_GWM sequence. Single-row CRUD and the delete and select filters use one
 * Permission as a parameter bag. Lookups join scope, class and user-group tables to resolve what a
 * group or user can reach. The INSERT ... SELECT methods clone ACL rows from one object, scope
 * value or group onto another.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgPermissionMapper extends PermissionMapper {

	/**
	 * The SelectKey runs first and writes the next sequence value into permission.gwid, so the
	 * insert uses it and the caller's object holds the new key after the call; the int returned is
	 * the row count.
	 */
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (GWID,FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) VALUES "
			+ "(#{gwid},#{fkGroup},#{fkScopeValue},#{objectType},#{fkObject},#{permissionValue})")
	@SelectKey(keyProperty = "gwid", before = true, resultType = Integer.class, statement = "SELECT nextval('SEQ_GWM') AS gwid")
	int insert(Permission permission);

	/**
	 * Matches on gwid and overwrites all five other columns from the object, so a field left null
	 * is written as NULL rather than kept.
	 */
	@Override
	@Update("UPDATE GWM_PERMISSIONS SET FK_GROUP=#{fkGroup},FK_SCOPE_VALUE=#{fkScopeValue},OBJECT_TYPE=#{objectType},FK_OBJECT=#{fkObject},PERMISSION_VALUE="
			+ "#{permissionValue} "
			+ "WHERE GWID=#{gwid}")
	int update(Permission permission);

	@Override
	@Delete("DELETE FROM GWM_PERMISSIONS WHERE GWID=#{gwid}")
	int delete(Permission permission);

	/**
	 * Has no WHERE clause and empties the whole permissions table; the return value is the number
	 * of rows removed.
	 */
	@Override
	@Delete("DELETE FROM GWM_PERMISSIONS")
	int deleteAll();

	/**
	 * Bulk delete of every row for one object and type, across all groups and scope values; this
	 * and the other deleteBy methods return the count of removed rows, zero when nothing matches.
	 */
	@Override
	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_OBJECT=#{fkObject} AND OBJECT_TYPE=#{objectType}")
	int deleteByFkObjectAndObjectType(Permission permission);

	@Override
	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND OBJECT_TYPE=#{objectType}")
	int deleteByFkGroupAndObjectType(Permission permission);

	@Override
	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND FK_SCOPE_VALUE=#{fkScopeValue}")
	int deleteByFkGroupAndFkScopeValue(Permission permission);

	@Override
	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup}")
	int deleteByFkGroup(Permission permission);

	@Override
	@Delete("DELETE FROM GWM_PERMISSIONS WHERE FK_SCOPE_VALUE=#{fkScopeValue}")
	int deleteByFkScopeValue(Permission permission);

	/**
	 * Returns null when no row has this gwid; MyBatis throws if a single-result select yields more
	 * than one row.
	 */
	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE GWID=#{gwid}")
	Permission selectByGwid(Permission permission);

	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS")
	List<Permission> selectAll();

	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_OBJECT=#{fkObject} AND OBJECT_TYPE=#{objectType}")
	List<Permission> selectByFkObjectAndObjectType(Permission permission);

	/**
	 * Filters on group and object only, so rows of any object type and scope value for that pair
	 * are returned.
	 */
	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND FK_OBJECT=#{fkObject}")
	List<Permission> selectByFkObjectAndFkGroup(Permission permission);

	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND FK_SCOPE_VALUE=#{fkScopeValue} AND FK_OBJECT=#{fkObject}")
	List<Permission> selectByFkObjectFkGroupAndFkScopeValue(
			Permission permission);

	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup}")
	List<Permission> selectByFkGroup(Permission permission);

	/**
	 * The left joins follow the permission to its class and scope value, then to the class's scope
	 * column whose name equals the scope value's name; the final IS NOT NULL drops rows where no
	 * such column exists. Each map holds the scope value and the column name it applies to.
	 */
	@Override
	@Select("SELECT V.VALUE, SC.COLUMN_NAME FROM GWM_PERMISSIONS P LEFT JOIN GWM_CLASSES C ON C.GWID=P.FK_OBJECT LEFT JOIN GWM_SCOPE_VALUES V ON V.GWID=P.FK_SCOPE_VALUE LEFT JOIN GWM_SCOPE_CLASSES SC ON (SC.FK_CLASS=C.GWID AND SC.COLUMN_NAME = V.NAME) WHERE P.FK_OBJECT=#{fkObject} AND P.FK_GROUP=#{fkGroup} AND P.OBJECT_TYPE=#{objectType} AND P.PERMISSION_VALUE=#{permissionValue} AND SC.COLUMN_NAME IS NOT NULL")
    public List<HashMap<String, Object>> selectScopeValuesAndColumnNames(@Param("fkObject")Integer fkObject, @Param("fkGroup")String fkGroup
            , @Param("objectType")String objectType, @Param("permissionValue")String permissionValue);

	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_SCOPE_VALUE=#{fkScopeValue}")
	List<Permission> selectByFkScopeValue(Permission permission);

	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_OBJECT=#{fkObject} AND FK_GROUP=#{fkGroup} AND OBJECT_TYPE=#{objectType} AND PERMISSION_VALUE=#{permissionValue}")
	public List<Permission> selectByFkObjectFkGroupAndPermissionValueForClass(
			@Param("fkObject") Integer fkObject,
			@Param("fkGroup") String fkGroup,
			@Param("objectType") String objectType,
			@Param("permissionValue") String permissionValue);
	
	/**
	 * Follows each permission of the group on the object to its scope value and that value's
	 * definition, using implicit inner joins. DISTINCT removes repeats when several permission
	 * rows share a scope value, and the aliased columns are mapped onto ActiveScopes properties.
	 */
	@Override
	@Select("SELECT DISTINCT p.fk_object,d.gwid as SCOPE_DEFINITION_GWID,d.name as SCOPE_DEFINITION_NAME,d.scope_def_order as SCOPE_DEFINITION_ORDER,v.gwid as SCOPE_VALUE_GWID,v.name as SCOPE_VALUE_NAME,v.value as SCOPE_VALUE_VALUE FROM  GWM_PERMISSIONS p,GWM_SCOPE_VALUES v, GWM_SCOPE_DEFINITIONS d WHERE p.fk_scope_value=v.gwid AND v.fk_scope_definition = d.gwid AND p.FK_GROUP=#{fkGroup} AND p.FK_OBJECT=#{fkObject}")
	@Results({
		@Result(property = "scopeDefinitionGwid",column = "SCOPE_DEFINITION_GWID"),
		@Result(property = "scopeDefinitionName",column = "SCOPE_DEFINITION_NAME"),
		@Result(property = "scopeDefinitionOrder",column = "SCOPE_DEFINITION_ORDER"),
		@Result(property = "scopeValueGwid",column = "SCOPE_VALUE_GWID"),
		@Result(property = "scopeValueName",column = "SCOPE_VALUE_NAME"),
		@Result(property = "scopeValueValue",column = "SCOPE_VALUE_VALUE")
	})
	public ArrayList<ActiveScopes> selectActiveScopes(Permission permission);
	
	/**
	 * Resolves the username to its groups through GWM_USER_GROUPS, then keeps only groups holding
	 * a permission row with this object and permission value; DISTINCT collapses a group that
	 * matches through several rows.
	 */
	@Override
	@Select("SELECT DISTINCT g.* FROM GWM_GROUPS g,GWM_PERMISSIONS p,GWM_USER_GROUPS u WHERE u.username=#{username} AND u.USERGROUP = g.USER_GROUPS AND g.USER_GROUPS=p.FK_GROUP AND p.FK_OBJECT=#{permission.fkObject} AND PERMISSION_VALUE=#{permission.permissionValue}")
	@Results({
		@Result(property = "userGroup",column = "USER_GROUPS"),
		@Result(property = "description",column = "DESCRIPTION")
	})
	public ArrayList<Group> selectGroupsByFkObject(@Param("permission") Permission permission,@Param("username") String username);
	
	/**
	 * Both ${} arguments are spliced raw into the SQL. permissionValueListString must be a
	 * complete parenthesized list such as ('READ','WRITE'), and sessionScopeListInClauseString
	 * must be empty or continue the WHERE clause, for example starting with AND. DISTINCT keeps
	 * one class per set of permission rows, and the result map is the class mapper's, referenced
	 * by its full id.
	 */
	@Override
	@ResultMap("com.branotia.metadataservice.mapper.postgres.PgClassMapper.classResultMap")
	@Select("SELECT DISTINCT C.* FROM GWM_CLASSES C INNER JOIN GWM_PERMISSIONS P ON C.GWID=P.FK_OBJECT WHERE P.OBJECT_TYPE='CLASS' AND P.PERMISSION_VALUE IN ${permissionValueListString} AND FK_GROUP=#{fkGroup} ${sessionScopeListInClauseString} ORDER BY C.LABEL")
	List<com.branotia.transfer.model.metadataservice.Class> selectAllGwClassWithPermission(
			@Param("permissionValueListString")String permissionValueListString,
			@Param("fkGroup")String fkGroup,
			@Param("sessionScopeListInClauseString")String sessionScopeListInClauseString);

	/**
	 * Same query as selectAllGwClassWithPermission with a further raw fragment,
	 * classGwIdListInClauseString, appended before ORDER BY; it too must be empty or continue the
	 * WHERE clause.
	 */
	@Override
	@ResultMap("com.branotia.metadataservice.mapper.postgres.PgClassMapper.classResultMap")
	@Select("SELECT DISTINCT C.* FROM GWM_CLASSES C INNER JOIN GWM_PERMISSIONS P ON C.GWID=P.FK_OBJECT WHERE P.OBJECT_TYPE='CLASS' AND P.PERMISSION_VALUE IN ${permissionValueListString} AND FK_GROUP=#{fkGroup} ${sessionScopeListInClauseString} ${classGwIdListInClauseString} ORDER BY C.LABEL")
	List<com.branotia.transfer.model.metadataservice.Class> selectAllGwClassWithPermissionByGwIdList(
			@Param("permissionValueListString")String permissionValueListString,
			@Param("fkGroup")String fkGroup,
			@Param("sessionScopeListInClauseString")String sessionScopeListInClauseString,
			@Param("classGwIdListInClauseString")String classGwIdListInClauseString);

	/**
	 * All five fields are compared with '=', so a null field matches no row, since NULL = NULL is
	 * not true in SQL.
	 */
	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_GROUP=#{permission.fkGroup} AND OBJECT_TYPE=#{permission.objectType} AND PERMISSION_VALUE=#{permission.permissionValue} AND FK_OBJECT=#{permission.fkObject} AND FK_SCOPE_VALUE=#{permission.fkScopeValue}")
	List<Permission> selectAllMatching(@Param("permission")Permission permission);
	
	/**
	 * inClause is spliced raw after AND and must be a whole predicate, for example FK_SCOPE_VALUE
	 * IN (1,2), or the statement fails to parse.
	 */
	@Override
	@ResultMap("permissionResultMap")
	@Select("SELECT * FROM GWM_PERMISSIONS WHERE FK_GROUP=#{permission.fkGroup} AND OBJECT_TYPE=#{permission.objectType} AND PERMISSION_VALUE=#{permission.permissionValue} AND FK_OBJECT=#{permission.fkObject} AND ${inClause}")
	List<Permission> selectAllMatchingScopeValueInClause(@Param("permission")Permission permission,@Param("inClause")String inClause);
	
	/**
	 * INSERT ... SELECT evaluates nextval once per copied row, so each clone gets its own gwid;
	 * group, scope value and permission value are kept and only FK_OBJECT changes to the target
	 * class. Source rows are untouched, and a second call inserts a second set of copies.
	 */
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (GWID,FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) "
			+ "SELECT nextval('SEQ_GWM'), FK_GROUP, FK_SCOPE_VALUE, OBJECT_TYPE, #{targetClass.gwid}, PERMISSION_VALUE "
					+ "from GWM_PERMISSIONS WHERE FK_OBJECT=#{sourceClass.gwid} AND OBJECT_TYPE=#{objectType}")
	int selectStaticACLFromSourceClassAndInsertToTargetClass(
			@Param("sourceClass")com.branotia.transfer.model.metadataservice.Class sourceClass, @Param("targetClass") com.branotia.transfer.model.metadataservice.Class targetClass,
			@Param("objectType")String objectType);

	/**
	 * Copies dynamic ACL rows, including acl_json, from the source class to the target; this table
	 * carries no group or scope column.
	 */
	@Override
	@Insert("INSERT INTO gwm_dynamic_acl (GWID,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) "
			+ "SELECT nextval('SEQ_GWM'),OBJECT_TYPE,#{targetClass.gwid},PERMISSION_VALUE,ACL_JSON from gwm_dynamic_acl WHERE FK_OBJECT=#{sourceClass.gwid} AND OBJECT_TYPE=#{objectType}")
	int selectDynamicACLFromSourceClassAndInsertToTargetClass(
			@Param("sourceClass")com.branotia.transfer.model.metadataservice.Class sourceClass, @Param("targetClass")com.branotia.transfer.model.metadataservice.Class targetClass,
			@Param("objectType")String objectType);
	
	/**
	 * Same cloning as for classes, keyed on the actions' gwids and the given object type.
	 */
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (GWID,FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) "
			+ "SELECT nextval('SEQ_GWM'),FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,#{targetAction.gwid},PERMISSION_VALUE "
					+ "from GWM_PERMISSIONS WHERE FK_OBJECT=#{sourceAction.gwid} AND OBJECT_TYPE=#{objectType}")
	int selectStaticACLFromSourceActionAndInsertToTargetAction(
			@Param("sourceAction")Action sourceAction, @Param("targetAction") Action targetAction,
			@Param("objectType")String objectType);

	@Override
	@Insert("INSERT INTO gwm_dynamic_acl (GWID,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) "
			+ "SELECT nextval('SEQ_GWM'),OBJECT_TYPE,#{targetAction.gwid},PERMISSION_VALUE,ACL_JSON from gwm_dynamic_acl WHERE FK_OBJECT=#{sourceAction.gwid} AND OBJECT_TYPE=#{objectType}")
	int selectDynamicACLFromSourceActionAndInsertToTargetAction(
			@Param("sourceAction")Action sourceAction, @Param("targetAction")Action targetAction,
			@Param("objectType")String objectType);
	
	/**
	 * Picks the source class's CLASS rows whose value equals permissionType and rewrites each as
	 * an ACTION/EXECUTE row on the target action, keeping group and scope value. For example, two
	 * matching rows for different groups become two EXECUTE rows on the action.
	 */
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (GWID,FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) "
			+ "SELECT nextval('SEQ_GWM'),FK_GROUP,FK_SCOPE_VALUE,'ACTION',#{targetAction.gwid},'EXECUTE' "
					+ "from GWM_PERMISSIONS WHERE FK_OBJECT=#{sourceClass.gwid} AND OBJECT_TYPE='CLASS' "
					+ "AND PERMISSION_VALUE=#{permissionType}")
	int selectStaticACLFromSourceClassAndInsertToTargetAction(
			@Param("sourceClass")com.branotia.transfer.model.metadataservice.Class sourceClass, @Param("targetAction") Action targetAction,
			@Param("permissionType")String permissionType);
	
	/**
	 * Dynamic counterpart of the class-to-action copy: matching CLASS rows become ACTION/EXECUTE
	 * rows on the target action with the same acl_json.
	 */
	@Override
	@Insert("INSERT INTO gwm_dynamic_acl (GWID,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) "
			+ "SELECT nextval('SEQ_GWM'),'ACTION',#{targetAction.gwid},'EXECUTE',ACL_JSON from gwm_dynamic_acl WHERE FK_OBJECT=#{sourceClass.gwid} AND OBJECT_TYPE='CLASS' "
					+ "AND PERMISSION_VALUE=#{permissionType}")
	int selectDynamicACLFromSourceClassAndInsertToTargetAction(
			@Param("sourceClass")com.branotia.transfer.model.metadataservice.Class sourceClass, @Param("targetAction")Action targetAction,
			@Param("permissionType")String permissionType);
	
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (GWID,FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) "
			+ "SELECT nextval('SEQ_GWM'),FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,#{targetReport.gwid},PERMISSION_VALUE "
					+ "from GWM_PERMISSIONS WHERE FK_OBJECT=#{sourceReport.gwid} AND OBJECT_TYPE=#{objectType}")
	int selectStaticACLFromSourceReportAndInsertToTargetReport(
			@Param("sourceReport")Report sourceReport, @Param("targetReport") Report targetReport,
			@Param("objectType")String objectType);

	@Override
	@Insert("INSERT INTO gwm_dynamic_acl (GWID,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) "
			+ "SELECT nextval('SEQ_GWM'),OBJECT_TYPE,#{targetReport.gwid},PERMISSION_VALUE,ACL_JSON from gwm_dynamic_acl WHERE FK_OBJECT=#{sourceReport.gwid} AND OBJECT_TYPE=#{objectType}")
	int selectDynamicACLFromSourceReportAndInsertToTargetReport(
			@Param("sourceReport")Report sourceReport, @Param("targetReport")Report targetReport,
			@Param("objectType")String objectType);
	
	/**
	 * Duplicates every permission row of the source scope value, across all groups, objects and
	 * types, with FK_SCOPE_VALUE replaced by the target's gwid.
	 */
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (GWID,FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) "
			+ "SELECT nextval('SEQ_GWM'),FK_GROUP,#{targetScopeValue.gwid},OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE "
					+ "from GWM_PERMISSIONS WHERE FK_SCOPE_VALUE=#{sourceScopeValue.gwid}")
	int selectStaticACLFromSourceScopeAndInsertToScope(@Param("sourceScopeValue")ScopeValue sourceScopeValue, 
			@Param("targetScopeValue") ScopeValue targetScopeValue);
	
	/**
	 * Groups are keyed by userGroup, not gwid, and every permission of the source group is cloned
	 * under the target group with scope, object and value kept.
	 */
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (GWID,FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) "
			+ "SELECT nextval('SEQ_GWM'),#{targetGroup.userGroup},FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE "
					+ "from GWM_PERMISSIONS WHERE FK_GROUP=#{sourceGroup.userGroup}")
	int selectStaticACLFromSourceGroupAndInsertToTargetGroup(
			@Param("sourceGroup") Group sourceGroup, @Param("targetGroup")Group targetGroup);
	
	/**
	 * Narrows the copy to rows holding both the source group and the source scope value, and
	 * rewrites both columns to the target pair.
	 */
	@Override
	@Insert("INSERT INTO GWM_PERMISSIONS (GWID,FK_GROUP,FK_SCOPE_VALUE,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE) "
			+ "SELECT nextval('SEQ_GWM'),#{targetGroup.userGroup},#{targetScopeValue.gwid},OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE "
					+ "from GWM_PERMISSIONS WHERE FK_GROUP=#{sourceGroup.userGroup} AND FK_SCOPE_VALUE=#{sourceScopeValue.gwid}")
	int selectStaticACLFromSourceScopeAndGroupAndInsertToTargetScopeAndGroup(
			@Param("sourceScopeValue") ScopeValue sourceScopeValue, @Param("targetScopeValue")ScopeValue targetScopeValue,
			@Param("sourceGroup")Group sourceGroup, @Param("targetGroup")Group targetGroup);

}
