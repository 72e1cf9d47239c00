/*
 * Persists per-user login attempt counters in GWM_USER_ATTEMPTS through MyBatis annotations,
 * binding each SQL statement to the UserAttempt properties or named parameters passed in. New rows
 * take their GWID from the SEQ_GWM sequence before the insert runs, while lookups and counter
 * changes go by username. The counter is raised and cleared inside SQL, so callers need not read
 * the row first.
 */
package com.branotia.metadataservice.mapper.postgres;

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

/**
 * PgUserAttemptMapper --> UserAttempt mapper class for the postgreSql database
 */
public interface PgUserAttemptMapper extends UserAttemptMapper {

    /**
     * Because before is true, MyBatis runs nextval first and writes the number into the gwid
     * property of the passed object, which the INSERT then reads and the caller can see after the
     * call returns.
     */
    @Override
    @SelectKey(before=true, keyProperty="gwid", resultType=Integer.class,
            statement="SELECT nextval('SEQ_GWM') AS gwid")
    @Insert("INSERT INTO GWM_USER_ATTEMPTS (GWID,username,ATTEMPTS,LAST_MODIFIED) "
            + "VALUES (#{gwid},#{username},#{attempts},#{lastModified})")
    int insert(UserAttempt userAttempt);

    @Override
    @Delete("DELETE FROM GWM_USER_ATTEMPTS WHERE GWID=#{gwid}")
    public int delete(UserAttempt userAttempt);

    @Override
    @Delete("DELETE FROM GWM_USER_ATTEMPTS")
    public int deleteAll();

    @Override
    @Update("UPDATE GWM_USER_ATTEMPTS SET username=#{username},PASSWORD=#{password},attempts=#{attempts} "
            + "WHERE GWID=#{gwid}")
    public int update(UserAttempt userAttempt);

    @Override
    @Select("SELECT * FROM GWM_USER_ATTEMPTS WHERE username = #{username}")
    @Results(value = {@Result(property="gwid",column="GWID"), @Result(property="username",column="USERNAME"),
            @Result(property="lastModified",column="last_modified"), @Result(property="attempts",column="attempts") })
    public UserAttempt getUserAttempts(String username);


    /**
     * Increments in the database rather than from a value read earlier; returns 0 when no row has
     * this username, since it never inserts one.
     */
    @Update("UPDATE GWM_USER_ATTEMPTS SET attempts = attempts + 1, last_modified = #{lastModified} WHERE username = #{username}")
    public int updateFailAttempts(@Param("username") String userName , @Param("lastModified") Date lastModified);
    
    @Update("UPDATE GWM_USER_ATTEMPTS SET attempts  = 0, last_modified = null  WHERE username = #{username}")
    public int resetFailAttempts(String userName);
}
