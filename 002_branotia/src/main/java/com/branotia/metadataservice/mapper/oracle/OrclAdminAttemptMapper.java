/*
 * Tracks failed login attempts per administrator username in GWM_ADMIN_ATTEMPTS. A row is created
 * with insert, bumped by updateFailAttempts on each failure, read with getUserAttempts and cleared
 * by resetFailAttempts. The update methods return the affected row count, so 0 means no row exists
 * yet for that username.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.AdminAttemptMapper;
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

public interface OrclAdminAttemptMapper extends AdminAttemptMapper{
    
    @Insert("INSERT INTO GWM_ADMIN_ATTEMPTS (GWID,username,ATTEMPTS,LAST_MODIFIED) VALUES (#{gwid},#{username},#{attempts},#{lastModified})")
    @SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
    int insert(UserAttempt userAttempt);

    @Delete("DELETE FROM GWM_ADMIN_ATTEMPTS WHERE GWID=#{gwid}")
    int delete(UserAttempt userAttempt);

    @Delete("DELETE FROM GWM_ADMIN_ATTEMPTS")
    int deleteAll();

    @Update("UPDATE GWM_ADMIN_ATTEMPTS SET username=#{username},PASSWORD=#{password},attempts=#{attempts} WHERE GWID=#{gwid}")
    int update(UserAttempt userAttempt);
    
    /**
     * The single unannotated parameter binds to #{username}. Returns null when the user has no
     * row.
     */
    @Select("SELECT * FROM GWM_ADMIN_ATTEMPTS WHERE username = #{username}")
    @Results( value = {
        @Result(property = "gwid", column = "GWID" ),
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "lastModified", column = "last_modified"),
        @Result(property = "attempts", column = "attempts")
    })
    UserAttempt getUserAttempts(String username);
    
    /**
     * The increment happens in SQL rather than as a read followed by a write, so two concurrent
     * failures each add one. For example, attempts 2 becomes 3, and last_modified takes the given
     * time.
     */
    @Update("UPDATE GWM_ADMIN_ATTEMPTS SET attempts = attempts + 1, last_modified = #{lastModified} WHERE username = #{username}")
    int updateFailAttempts(@Param("username") String username, @Param("lastModified") Date lastModified);

    /**
     * Sets the count back to 0 and clears last_modified, but keeps the row for later failures.
     */
    @Update("UPDATE GWM_ADMIN_ATTEMPTS SET attempts  = 0, last_modified = null  WHERE username = #{username}")
    int resetFailAttempts(String username);
}
