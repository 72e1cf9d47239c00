/*
 * Maps a per-user attempt counter in GWM_USER_ATTEMPTS to SQL Server statements through MyBatis
 * annotations, implementing UserAttemptMapper. A row is created with insert. Then
 * updateFailAttempts raises its count and stamps the time, resetFailAttempts clears both, and
 * getUserAttempts reads the row back. Both counter updates change nothing when the name has no
 * row, so a row must be inserted first. Every write returns the number of rows it affected.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.UserAttemptMapper;
import com.branotia.transfer.model.metadataservice.UserAttempt;

import java.util.Date;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlUserAttemptMapper extends UserAttemptMapper {
	
	@Insert("INSERT INTO GWM_USER_ATTEMPTS (username,ATTEMPTS,LAST_MODIFIED) VALUES (#{username},#{attempts},#{lastModified})")
	@SelectKey(statement="SELECT @@IDENTITY AS gwid", keyProperty="gwid", before=false, resultType=Integer.class)
	@Override
	public int insert(UserAttempt m);
    
	
	@Delete("DELETE FROM GWM_USER_ATTEMPTS WHERE GWID=#{gwid}")
	@Override
	public int delete(UserAttempt m);
	
	
	@Delete("DELETE FROM GWM_USER_ATTEMPTS")
	@Override
	public int deleteAll();

	
	@Update("UPDATE GWM_USER_ATTEMPTS SET username=#{username},PASSWORD=#{password},attempts=#{attempts} WHERE GWID=#{gwid}")
	@Override
	public int update(UserAttempt m);
	
	
	/**
	 * Returns null when the name has no row.
	 */
	@Select("SELECT * FROM GWM_USER_ATTEMPTS WHERE username = #{username}")
	@Results({
	     @Result(property="gwid",column="GWID"),
	     @Result(property="username",column="USERNAME"),
	     @Result(property="lastModified",column="last_modified"), 
	     @Result(property="attempts",column="attempts")
	})
	@Override
	public UserAttempt getUserAttempts(String userName);
	
	
	/**
	 * The increment happens inside the database rather than as a read and write, so attempts 2
	 * becomes 3 whatever the caller last saw.
	 */
	@Update("UPDATE GWM_USER_ATTEMPTS SET attempts = attempts + 1, last_modified = #{lastModified} WHERE username = #{username}")
	@Override
	public int updateFailAttempts(@Param("username") String userName, @Param("lastModified") Date lastModified);
	
	
	/**
	 * Sets last_modified back to null, so a reset row carries no attempt time.
	 */
	@Update("UPDATE GWM_USER_ATTEMPTS SET attempts  = 0, last_modified = null  WHERE username = #{username}")
	@Override
	public int resetFailAttempts(String userName);
}
