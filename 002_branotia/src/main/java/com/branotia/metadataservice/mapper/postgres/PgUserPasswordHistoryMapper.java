/*
 * Stores past passwords per user in GWM_USER_PASSWORD_HISTORY, each row stamped with a USE_FROM
 * date and a GWID drawn from SEQ_GWM before insert. Besides insert, update and delete of single
 * rows by GWID, two queries return a user's entries newest first: one bounded by a start date, one
 * by a count.
 */
package com.branotia.metadataservice.mapper.postgres;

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

/**
 * PgUserPasswordHistoryMapper --> User history mapper class for the postgreSql database
 */

public interface PgUserPasswordHistoryMapper extends UserPasswordHistoryMapper {

	/**
	 * nextval runs before the INSERT and its value is set on the passed object's gwid, which the
	 * INSERT then reads.
	 */
	@Override
    @SelectKey(before=true, keyProperty="gwid", resultType=Integer.class,
            statement="SELECT nextval('SEQ_GWM') AS gwid")
	@Insert("INSERT INTO GWM_USER_PASSWORD_HISTORY (GWID,username,PASSWORD,USE_FROM) "
            + "VALUES (#{gwid},#{username},#{password},#{useFrom})")
    int insert(PasswordHistory passwordHistory);

    @Override
    @Delete("DELETE FROM GWM_USER_PASSWORD_HISTORY WHERE GWID=#{gwid}")
    public int delete(PasswordHistory passwordHistory);

    /**
     * Removes the history rows of all users, not just one.
     */
    @Override
    @Delete("DELETE FROM GWM_USER_PASSWORD_HISTORY")
    public int deleteAll();

    @Override
    @Update("UPDATE GWM_USER_PASSWORD_HISTORY SET username=#{username},PASSWORD=#{password},USE_FROM=#{useFrom} "
            + "WHERE GWID=#{gwid}")
    public int update(PasswordHistory passwordHistory);

    /**
     * Includes an entry whose use_from equals the given date, because the comparison is >=;
     * entries from before that date are left out.
     */
    @Override
    @Select(value = "SELECT gwid, username, password, use_from FROM GWM_USER_PASSWORD_HISTORY WHERE username = #{username} AND use_from >= #{useFrom} ORDER BY use_from DESC")
    @Results(value = { @Result(property="gwid",column="GWID"), @Result(property="username",column="USERNAME"),
                       @Result(property="password",column="PASSWORD"), @Result(property="useFrom",column="USE_FROM") })
    List<PasswordHistory> findByUseFrom(@Param("username") String username, @Param("useFrom") Date useFrom);

    /**
     * The limit is applied after sorting, so with five stored entries and a limit of 3 the three
     * most recent come back; PostgreSQL accepts a bound parameter in LIMIT.
     */
    @Override
    @Select(value = "SELECT * FROM GWM_USER_PASSWORD_HISTORY WHERE username = #{username} ORDER BY use_from DESC LIMIT #{limit}")
    @Results(value = { @Result(property="gwid",column="GWID"), @Result(property="username",column="USERNAME"),
                       @Result(property="password",column="PASSWORD"), @Result(property="useFrom",column="USE_FROM") })
    List<PasswordHistory> findLatest(@Param("username") String username, @Param("limit") int limit);
}
