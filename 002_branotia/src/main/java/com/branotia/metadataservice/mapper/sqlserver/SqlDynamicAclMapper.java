/*
 * Maps GWM_DYNAMIC_ACL rows to DynamicAcl objects: CRUD by gwid plus lookups by owning object and
 * object type, optionally narrowed to one permission value.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.DynamicAclMapper;
import com.branotia.transfer.model.metadataservice.DynamicAcl;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlDynamicAclMapper extends DynamicAclMapper {

    @Override
    @Insert("INSERT INTO GWM_DYNAMIC_ACL (OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) VALUES (#{objectType},#{fkObject},#{permissionValue},#{aclJson, typeHandler=com.branotia.transfer.typehandler.AclJsonTypeHandler})")
    @SelectKey(statement = "SELECT @@IDENTITY AS gwid", keyProperty = "gwid", before = false, resultType = Integer.class)
    int insert(DynamicAcl dynamicAcl);

    @Override
    @Delete("DELETE FROM GWM_DYNAMIC_ACL WHERE GWID=#{gwid}")
    int delete(DynamicAcl dynamicAcl);

    /**
     * Overwrites every column, including acl_json, from the passed object.
     */
    @Override
    @Update("UPDATE GWM_DYNAMIC_ACL SET OBJECT_TYPE=#{objectType},FK_OBJECT=#{fkObject},PERMISSION_VALUE=#{permissionValue},acl_json=#{aclJson, typeHandler=com.branotia.transfer.typehandler.AclJsonTypeHandler} WHERE GWID=#{gwid}")
    int update(DynamicAcl dynamicAcl);

    @Override
    @Select("SELECT * FROM GWM_DYNAMIC_ACL WHERE GWID=#{gwid}")
    @ResultMap("dynamicAclResultMap")
    DynamicAcl selectByGwid(DynamicAcl dynamicAcl);

    @Override
    @Select("SELECT * FROM GWM_DYNAMIC_ACL")
    @ResultMap("dynamicAclResultMap")
    List<DynamicAcl> selectAll();

    /**
     * Returns every row for the object and type, as a list that is empty when none match.
     */
    @Override
    @Select("SELECT * FROM GWM_DYNAMIC_ACL WHERE FK_OBJECT=#{fkObject} AND OBJECT_TYPE=#{objectType}")
    @ResultMap("dynamicAclResultMap")
    List<DynamicAcl> selectByFkObjectAndObjectType(DynamicAcl dynamicAcl);

    /**
     * Adds PERMISSION_VALUE to the filter above; the result is still a list, so several rows
     * matching all three values are all returned.
     */
    @Override
    @Select("SELECT * FROM GWM_DYNAMIC_ACL WHERE FK_OBJECT=#{fkObject} AND OBJECT_TYPE=#{objectType} AND PERMISSION_VALUE=#{permissionValue}")
    @ResultMap("dynamicAclResultMap")
    List<DynamicAcl> selectByFkObjectAndObjectTypeAndPermissionValue(DynamicAcl dynamicAcl);
}
