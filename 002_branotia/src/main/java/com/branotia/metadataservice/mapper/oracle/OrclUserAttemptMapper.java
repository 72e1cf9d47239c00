/*
 * Persists per-user counts of failed logins in GWM_USER_ATTEMPTS through MyBatis annotated SQL for
 * Oracle. Rows take a GWID drawn from SEQ_GWM but are looked up by username. A failure raises the
 * count inside SQL, while a reset zeroes it and clears the timestamp.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclUserAttemptMapper extends UserAttemptMapper {

    /**
     * Before the INSERT runs, MyBatis reads SEQ_GWM.nextval from dual and writes it into gwid on
     * the passed object, so the caller sees the new key afterwards.
     */
    @Override
    @Insert("INSERT INTO GWM_USER_ATTEMPTS (GWID,username,ATTEMPTS,LAST_MODIFIED) VALUES (#{gwid},#{username},#{attempts},#{lastModified})")
    @SelectKey(statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual", before = true, keyProperty = "gwid", resultType = Integer.class)
    public int insert(UserAttempt userAttempt);

    @Override
    @Delete("DELETE FROM GWM_USER_ATTEMPTS WHERE GWID=#{gwid}")
    public int delete(UserAttempt userAttempt);

    @Override
    @Delete("DELETE FROM GWM_USER_ATTEMPTS")
    public int deleteAll();

    @Override
    @Update("UPDATE GWM_USER_ATTEMPTS SET username=#{username},PASSWORD=#{password},attempts=#{attempts} WHERE GWID=#{gwid}")
    public int update(UserAttempt userAttempt);

    /**
     * The single String argument binds to #{username} whatever its Java name. No matching row
     * yields null.
     */
    @Override
    @Results(value = {
            @Result(property = "gwid", column = "GWID"),
            @Result(property = "username", column = "USERNAME"),
            @Result(property = "lastModified", column = "last_modified"),
            @Result(property = "attempts", column = "attempts")
    })
    @Select("SELECT * FROM GWM_USER_ATTEMPTS WHERE username = #{username}")
    public UserAttempt getUserAttempts(String userName);

    /**
     * The increment happens inside the UPDATE, so each failure adds one without a prior read: a
     * count of 2 becomes 3. The result is the number of rows changed, which is 0 when the user has
     * no row yet, since nothing is inserted here.
     */
    @Override
    @Update("UPDATE GWM_USER_ATTEMPTS SET attempts = attempts + 1, last_modified = #{lastModified} WHERE username = #{username}")
	public int updateFailAttempts(@Param("username") String userName, @Param("lastModified") Date lastModified);

    @Override
    @Update("UPDATE GWM_USER_ATTEMPTS SET attempts  = 0, last_modified = null  WHERE username = #{username}")
    public int resetFailAttempts(String userName);

}
