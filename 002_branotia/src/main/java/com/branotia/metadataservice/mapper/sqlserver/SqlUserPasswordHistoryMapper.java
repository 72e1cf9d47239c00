/*
 * Stores and queries earlier passwords per user in GWM_USER_PASSWORD_HISTORY for SQL Server
 * through MyBatis annotations, implementing UserPasswordHistoryMapper. insert records a password
 * with the time it came into use. The two finders return a user's entries newest first, either all
 * entries since a cutoff time or the latest N.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.UserPasswordHistoryMapper;
import com.branotia.transfer.model.metadataservice.PasswordHistory;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlUserPasswordHistoryMapper extends UserPasswordHistoryMapper {
	@Insert("INSERT INTO GWM_USER_PASSWORD_HISTORY (username,PASSWORD,USE_FROM) VALUES (#{username},#{password},#{useFrom})")
	@SelectKey(statement="SELECT @@IDENTITY AS gwid", keyProperty="gwid", before=false, resultType=Integer.class)
	@Override
	public int insert(PasswordHistory m);
    
	@Delete("DELETE FROM GWM_USER_PASSWORD_HISTORY WHERE GWID=#{gwid}")
	@Override
	public int delete(PasswordHistory m);

	@Delete("DELETE FROM GWM_USER_PASSWORD_HISTORY")
	@Override
	public int deleteAll();
	
	@Update("UPDATE GWM_USER_PASSWORD_HISTORY SET username=#{username},PASSWORD=#{password},USE_FROM=#{useFrom} WHERE GWID=#{gwid}")
	@Override
	public int update(PasswordHistory m);
	
	/**
	 * Keeps rows whose use_from is at or after the cutoff, so a cutoff 90 days back returns every
	 * password set in that window, newest first. An empty list means none was set in that time.
	 */
	@Select("SELECT gwid, username, password, use_from FROM GWM_USER_PASSWORD_HISTORY WHERE username = #{username} AND use_from >= #{useFrom} ORDER BY use_from DESC")
	@Results({
		@Result(property="gwid",column="GWID"),
		@Result(property="username",column="USERNAME"),
		@Result(property="password",column="PASSWORD"),
		@Result(property="useFrom",column="USE_FROM")
	})
	@Override
	public List<PasswordHistory> findByUseFrom(@Param("username") String userName, @Param("useFrom") Date useFrom);
	
	/**
	 * ${limit} is pasted into the SQL text rather than bound, since it sits in the TOP clause. For
	 * example, top 5 gives up to the five newest rows, and ties in use_from leave their order to
	 * the database.
	 */
	@Select("SELECT TOP ${limit} * FROM GWM_USER_PASSWORD_HISTORY WHERE username = #{username} ORDER BY use_from DESC")
	@Results({
		@Result(property="gwid",column="GWID"),
		@Result(property="username",column="USERNAME"),
		@Result(property="password",column="PASSWORD"),
		@Result(property="useFrom",column="USE_FROM")
	})
	@Override
	public List<PasswordHistory> findLatest(@Param("username") String userName, @Param("limit") int top);

}
