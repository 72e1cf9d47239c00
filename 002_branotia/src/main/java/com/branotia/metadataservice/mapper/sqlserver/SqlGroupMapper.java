/*
 * Maps GWM_GROUPS rows to Group objects and manages membership rows in GWM_USER_GROUPS, which pair
 * a username with a group name. Groups are keyed by the name in USER_GROUPS rather than a
 * generated id. Column-to-property mapping is declared inline with @Results.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.GroupMapper;
import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.User;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface SqlGroupMapper extends GroupMapper {

    /**
     * No key is generated; the group name itself is the key that later statements match on.
     */
    @Override
    @Insert("INSERT INTO GWM_GROUPS (USER_GROUPS,DESCRIPTION) VALUES (#{userGroup},#{description})")
    int insert(Group group);

    @Override
    @Select("SELECT * FROM GWM_GROUPS ORDER BY USER_GROUPS")
    @Results(value = {@Result(property = "userGroup", column = "USER_GROUPS"),
            @Result(property = "description", column = "DESCRIPTION")})
    List<Group> selectAll();

    @Override
    @Select("SELECT * FROM GWM_GROUPS where USER_GROUPS=#{userGroup}")
    @Results(value = {@Result(property = "userGroup", column = "USER_GROUPS"),
            @Result(property = "description", column = "DESCRIPTION")})
    Group selectByUserGroup(Group group);

    @Override
    @Delete("DELETE FROM GWM_GROUPS WHERE USER_GROUPS=#{userGroup}")
    int delete(Group group);

    /**
     * Clears all group rows; GWM_USER_GROUPS membership rows are not touched here.
     */
    @Override
    @Delete("DELETE FROM GWM_GROUPS")
    int deleteAll();

    /**
     * prevUserGroup finds the row, so the name itself can be changed; membership rows holding the
     * old name are not updated by this statement.
     */
    @Override
    @Update("UPDATE GWM_GROUPS SET USER_GROUPS=#{group.userGroup},DESCRIPTION=#{group.description} WHERE USER_GROUPS=#{prevUserGroup}")
    int update(@Param("group") Group group, @Param("prevUserGroup") String prevUserGroup);

    /**
     * Lists members through the membership table, sorted by username; USERNAME and PASSWORD are
     * mapped explicitly.
     */
    @Override
    @Select("SELECT * FROM GWM_USERS U INNER JOIN GWM_USER_GROUPS R ON U.USERNAME=R.USERNAME WHERE R.USERGROUP=#{userGroup} ORDER BY U.USERNAME")
    @Results(value = {@Result(property = "username", column = "USERNAME"),
            @Result(property = "password", column = "PASSWORD")})
    List<User> getUsersList(Group group);

    @Override
    @Insert("INSERT INTO GWM_USER_GROUPS (USERNAME,USERGROUP) VALUES (#{user.username},#{group.userGroup})")
    int addUserToGroup(@Param("user") User user, @Param("group") Group group);

    /**
     * Removes one membership pair and returns the number of rows deleted.
     */
    @Override
    @Insert("DELETE FROM GWM_USER_GROUPS WHERE USERNAME=#{user.username} AND USERGROUP=#{group.userGroup}")
    int removeUserFromGroup(@Param("user") User user, @Param("group") Group group);

}
