/*
 * Maintains username-to-group links in GWM_USER_GROUPS with Oracle SQL through MyBatis. No key
 * column is used, so rows are addressed by USERNAME or USERGROUP alone, and each delete and update
 * acts on every row matching that one column.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.UserGroupMapper;
import com.branotia.transfer.model.metadataservice.UserGroup;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface OrclUserGroupMapper extends UserGroupMapper {

    @Override
    @Insert("INSERT INTO GWM_USER_GROUPS (USERNAME,USERGROUP) VALUES (#{username},#{usergroup})")
    public int insert(UserGroup userGroup);

    @Override
    @Delete("DELETE FROM GWM_USER_GROUPS WHERE USERGROUP=#{usergroup}")
    public int deleteByUserGroup(UserGroup search);
    
    @Override
    @Delete("DELETE FROM GWM_USER_GROUPS WHERE USERNAME=#{username}")
    public int deleteByUserName(UserGroup search);
    
    /**
     * Because USERGROUP is set to the value it is matched on, only USERNAME changes, and it
     * changes on every row of that group.
     */
    @Override
    @Update("UPDATE GWM_USER_GROUPS SET USERNAME=#{username},USERGROUP=#{usergroup} WHERE USERGROUP=#{usergroup}")
    public int updateByUserGroup(UserGroup search);

    /**
     * USERNAME is matched and set to itself, so USERGROUP is overwritten on every row of that
     * user.
     */
    @Override
    @Update("UPDATE GWM_USER_GROUPS SET USERNAME=#{username},USERGROUP=#{usergroup} WHERE USERNAME=#{username}")
    public int updateByUserName(UserGroup search);

    @Override
    @Results(value = {
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "usergroup", column = "USERGROUP")
    })
    @Select("SELECT * FROM GWM_USER_GROUPS where USERNAME=#{username} ORDER BY USERGROUP")
    public List<UserGroup> selectByUserName(UserGroup search);
    
    @Override
    @Results(value = {
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "usergroup", column = "USERGROUP")
    })
    @Select("SELECT * FROM GWM_USER_GROUPS where USERGROUP=#{usergroup} ORDER BY USERGROUP")
    public List<UserGroup> selectByUserGroup(UserGroup search);

    /**
     * Copies in one INSERT ... SELECT. If the source user belongs to groups A and B, two rows are
     * added for the target and 2 is returned. Groups the target already has are not skipped, and a
     * source with no groups inserts nothing and returns 0.
     */
    @Override
    @Insert("INSERT INTO GWM_USER_GROUPS (USERNAME, USERGROUP) SELECT #{targetGwUser}, USERGROUP FROM GWM_USER_GROUPS WHERE USERNAME=#{sourceGwUser}")
    public int copyGroupAssociationsFromGwUserToGwUser(@Param("sourceGwUser") String sourceGwUser, @Param("targetGwUser") String targetGwUser);
}
