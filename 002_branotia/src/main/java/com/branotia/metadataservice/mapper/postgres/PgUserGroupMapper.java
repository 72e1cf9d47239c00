/*
 * Maintains user-to-group links in GWM_USER_GROUPS, keyed by the USERNAME and USERGROUP pair with
 * no generated id. Deletes, updates and selects come in two forms, one filtering on the username
 * and one on the group, each reading the value from the passed UserGroup. A copy method clones one
 * user's group set onto another in a single statement.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgUserGroupMapper extends UserGroupMapper
{

    @Override
    @Insert("INSERT INTO GWM_USER_GROUPS (USERNAME,USERGROUP) "
            + "VALUES (#{username},#{usergroup})")
    int insert(UserGroup userGroup);

    @Override
    @Delete("DELETE FROM GWM_USER_GROUPS WHERE USERGROUP=#{usergroup}")
    public int deleteByUserGroup(UserGroup userGroup);

    @Override
    @Delete("DELETE FROM GWM_USER_GROUPS WHERE USERNAME=#{username}")
    public int deleteByUserName(UserGroup userGroup);

    /**
     * The WHERE value equals the value being set for USERGROUP, so matched rows keep their group
     * and only USERNAME can change.
     */
    @Override
    @Update("UPDATE GWM_USER_GROUPS SET USERNAME=#{username},USERGROUP=#{usergroup} "
            + "WHERE USERGROUP=#{usergroup}")
    public int updateByUserGroup(UserGroup userGroup);

    /**
     * Here the match is on USERNAME with the same value that is set, so only USERGROUP can change
     * on matched rows.
     */
    @Override
    @Update("UPDATE GWM_USER_GROUPS SET USERNAME=#{username},USERGROUP=#{usergroup} "
            + "WHERE USERNAME=#{username}")
    public int updateByUserName(UserGroup userGroup);

    @Override
    @Select("SELECT * FROM GWM_USER_GROUPS where USERNAME=#{username} ORDER BY USERGROUP")
    @Results(value = {@Result(property="username",column="USERNAME"), @Result(property="usergroup",column="USERGROUP") })
    public List<UserGroup> selectByUserName(UserGroup userGroup);

    @Override
    @Select("SELECT * FROM GWM_USER_GROUPS where USERGROUP=#{usergroup} ORDER BY USERGROUP")
    @Results(value = {@Result(property="username",column="USERNAME"), @Result(property="usergroup",column="USERGROUP") })
    public List<UserGroup> selectByUserGroup(UserGroup userGroup);

    /**
     * INSERT ... SELECT adds one row per group row of sourceGwUser, with targetGwUser as the
     * username, and returns the number inserted: 3 for a source in three groups, 0 if it has none.
     * Groups the target already holds are not excluded.
     */
    @Override
    @Insert("INSERT INTO GWM_USER_GROUPS (USERNAME, USERGROUP) "
            + "SELECT #{targetGwUser}, USERGROUP FROM GWM_USER_GROUPS "
            + "WHERE USERNAME=#{sourceGwUser}")
    int copyGroupAssociationsFromGwUserToGwUser(@Param("sourceGwUser") String sourceGwUser,
                                                            @Param("targetGwUser") String targetGwUser);

}
