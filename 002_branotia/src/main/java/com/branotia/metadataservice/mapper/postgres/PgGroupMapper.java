/*
 * MyBatis mapper for user groups in GWM_GROUPS and for memberships in GWM_USER_GROUPS. Unlike the
 * gwid-keyed mappers, a group is identified by its USER_GROUPS name, which the caller supplies.
 * Rows map to Group and User through inline @Results rather than a named result map.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgGroupMapper extends GroupMapper{
    @Override
	@Insert("INSERT INTO GWM_GROUPS (USER_GROUPS,DESCRIPTION) VALUES (#{userGroup},#{description})")
    public int insert(Group group);

    @Override
	@Delete("DELETE FROM GWM_GROUPS WHERE USER_GROUPS=#{userGroup}")
	public int delete(Group group);

    /**
     * Empties GWM_GROUPS; membership rows in GWM_USER_GROUPS are not touched by this statement.
     */
    @Override
	@Delete("DELETE FROM GWM_GROUPS")
	public int deleteAll();

    /**
     * prevUserGroup locates the row, so the name itself can change; memberships still holding the
     * old name in USERGROUP are not rewritten here.
     */
    @Override
	@Update("UPDATE GWM_GROUPS SET USER_GROUPS=#{group.userGroup},DESCRIPTION=#{group.description} WHERE USER_GROUPS=#{prevUserGroup}")
	public int update(@Param("group") Group group, @Param("prevUserGroup") String prevUserGroup);

    @Override
	@Select("SELECT * FROM GWM_GROUPS ORDER BY USER_GROUPS")
	@Results(value= { @Result(property = "userGroup", column="USER_GROUPS"),
					  @Result(property = "description", column="DESCRIPTION") } )
	public List<Group> selectAll();

    @Override
	@Select("SELECT * FROM GWM_GROUPS where USER_GROUPS=#{userGroup}")
	@Results(value= { @Result(property = "userGroup", column="USER_GROUPS"),
					  @Result(property = "description", column="DESCRIPTION") } )
	public Group selectByUserGroup(Group group);

    /**
     * Members are found through GWM_USER_GROUPS and sorted by username, and only username and
     * password are mapped onto each User.
     */
    @Override
	@Select("SELECT * FROM GWM_USERS U INNER JOIN GWM_USER_GROUPS R ON U.USERNAME=R.USERNAME WHERE R.USERGROUP=#{userGroup} ORDER BY U.USERNAME")
	@Results(value= { @Result(property = "username", column="USERNAME"),
					  @Result(property = "password", column="PASSWORD") } )
	public List<User> getUsersList(Group group);

    @Override
	@Insert("INSERT INTO GWM_USER_GROUPS (USERNAME,USERGROUP) VALUES (#{user.username},#{group.userGroup})")
	public int addUserToGroup(@Param("user") User user, @Param("group") Group group);

    /**
     * Removes the membership row that matches both the user's name and the group's name.
     */
    @Override
	@Insert("DELETE FROM GWM_USER_GROUPS WHERE USERNAME=#{user.username} AND USERGROUP=#{group.userGroup}")
	public int removeUserFromGroup(@Param("user") User user, @Param("group") Group group);
}
