/*
 * MyBatis mapper for dynamic ACL entries in GWM_DYNAMIC_ACL, each naming an object by OBJECT_TYPE
 * and FK_OBJECT with a PERMISSION_VALUE and a JSON payload. The gwid comes from SEQ_GWM before
 * insert, and acl_json passes through AclJsonTypeHandler on both insert and update so the stored
 * form matches. Lookups use properties of a DynamicAcl as filters.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.DynamicAclMapper;
import com.branotia.transfer.model.metadataservice.DynamicAcl;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface PgDynamicAclMapper extends DynamicAclMapper {
	@Override
	@Insert("INSERT INTO GWM_DYNAMIC_ACL (GWID,OBJECT_TYPE,FK_OBJECT,PERMISSION_VALUE,acl_json) VALUES (" +
			"#{gwid},#{objectType},#{fkObject},#{permissionValue},#{aclJson, typeHandler=com.branotia.transfer.typehandler.AclJsonTypeHandler})")
    @SelectKey(keyProperty="gwid", before=true, resultType=Integer.class, statement="SELECT nextval('SEQ_GWM') AS gwid")
    public int insert(DynamicAcl dynamicAcl);

	@Override
	@Delete("DELETE FROM GWM_DYNAMIC_ACL WHERE GWID=#{gwid}")
	public int delete(DynamicAcl dynamicAcl);

	@Override
	@Update("UPDATE GWM_DYNAMIC_ACL SET " +
			"OBJECT_TYPE=#{objectType},FK_OBJECT=#{fkObject},PERMISSION_VALUE=#{permissionValue},acl_json=#{aclJson, typeHandler=com.branotia.transfer.typehandler.AclJsonTypeHandler} WHERE GWID=#{gwid}")
	public int update(DynamicAcl dynamicAcl);

	@Override
	@Select("SELECT * FROM GWM_DYNAMIC_ACL WHERE GWID=#{gwid}")
	@ResultMap("dynamicAclResultMap")
	public DynamicAcl selectByGwid(DynamicAcl dynamicAcl);

	/**
	 * There is no ORDER BY, so row order is whatever PostgreSQL returns.
	 */
	@Override
	@Select("SELECT * FROM GWM_DYNAMIC_ACL")
	@ResultMap("dynamicAclResultMap")
	public List<DynamicAcl> selectAll();
	
	/**
	 * Only fkObject and objectType of the argument are read; its other properties are ignored, and
	 * an empty list means no entry matches both.
	 */
	@Override
	@Select("SELECT * FROM GWM_DYNAMIC_ACL WHERE FK_OBJECT=#{fkObject} AND OBJECT_TYPE=#{objectType}")
	@ResultMap("dynamicAclResultMap")
	public List<DynamicAcl> selectByFkObjectAndObjectType(DynamicAcl dynamicAcl);
	
	/**
	 * Narrows the previous lookup by permissionValue as well.
	 */
	@Override
	@Select("SELECT * FROM GWM_DYNAMIC_ACL WHERE FK_OBJECT=#{fkObject} AND OBJECT_TYPE=#{objectType} AND PERMISSION_VALUE=#{permissionValue}")
	@ResultMap("dynamicAclResultMap")
	public List<DynamicAcl> selectByFkObjectAndObjectTypeAndPermissionValue(DynamicAcl dynamicAcl);
}
