/*
 * Binds MyBatis annotations to SQL Server statements for GWM_USER_GROUPS, where each row links one
 * username to one group name, implementing UserGroupMapper. Rows can be added, removed, rewritten
 * or listed by either column. copyGroupAssociationsFromGwUserToGwUser clones one user's
 * memberships onto another in a single statement. Every write returns its affected-row count.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlUserGroupMapper extends UserGroupMapper {

   
	@Insert("INSERT INTO GWM_USER_GROUPS (USERNAME,USERGROUP) VALUES (#{username},#{usergroup})")
	@Override
	public int insert(UserGroup m);
	
	
    @Delete("DELETE FROM GWM_USER_GROUPS WHERE USERGROUP=#{usergroup}")
    @Override
	public int deleteByUserGroup(UserGroup m);
	
    @Delete("DELETE FROM GWM_USER_GROUPS WHERE USERNAME=#{username}")
    @Override
	public int deleteByUserName(UserGroup m);
	
	
	/**
	 * USERGROUP is both set and matched, so every row of that group takes the given username.
	 */
	@Update("UPDATE GWM_USER_GROUPS SET USERNAME=#{username},USERGROUP=#{usergroup} WHERE USERGROUP=#{usergroup}")
	@Override
	public int updateByUserGroup(UserGroup m);
	
	
	@Update("UPDATE GWM_USER_GROUPS SET USERNAME=#{username},USERGROUP=#{usergroup} WHERE USERNAME=#{username}")
	@Override
	public int updateByUserName(UserGroup m);
	
		
	/**
	 * An unknown name gives an empty list, and groups come back sorted by name.
	 */
	@Select("SELECT * FROM GWM_USER_GROUPS where USERNAME=#{username} ORDER BY USERGROUP")
	@Results({
	     @Result(property="username",column="USERNAME"),
	     @Result(property="usergroup",column="USERGROUP")
	})
	@Override
	public List<UserGroup> selectByUserName(UserGroup m);
	
	
	/**
	 * All returned rows share the requested group, so the ORDER BY leaves their order to the
	 * database.
	 */
	@Select("SELECT * FROM GWM_USER_GROUPS where USERGROUP=#{usergroup} ORDER BY USERGROUP")
	@Results({
	     @Result(property="username",column="USERNAME"),
	     @Result(property="usergroup",column="USERGROUP")
	})
	@Override
	public List<UserGroup> selectByUserGroup(UserGroup m);
	
	
	 /**
	  * INSERT with SELECT adds one target row per source row, so a source in groups A and B yields
	  * two new rows and returns 2. The target's existing rows are left in place, and a source with
	  * no groups inserts nothing and returns 0.
	  */
	 @Insert("INSERT INTO GWM_USER_GROUPS (USERNAME, USERGROUP) SELECT #{targetGwUser}, USERGROUP FROM GWM_USER_GROUPS WHERE USERNAME=#{sourceGwUser}")
	 @Override
	 public int copyGroupAssociationsFromGwUserToGwUser(
			 @Param("sourceGwUser") String sourceGwUserUsername, 
			 @Param("targetGwUser") String targetGwUserUsername);
}
