/*
 * Keeps a failed-login counter per username in GWM_ADMIN_ATTEMPTS. A row is inserted with a key
 * from SEQ_GWM, and updateFailAttempts adds each failure in SQL. resetFailAttempts sets the
 * counter back to zero, and getUserAttempts reads the current state.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgAdminAttemptMapper extends AdminAttemptMapper{
    @Insert(value = "INSERT INTO GWM_ADMIN_ATTEMPTS (GWID,username,ATTEMPTS,LAST_MODIFIED) VALUES (#{gwid},#{username},#{attempts},#{lastModified})")
    @SelectKey(statement = "SELECT nextval('SEQ_GWM') AS gwid", keyProperty = "gwid", resultType = Integer.class, before = true)
    int insert(UserAttempt userAttempt);

    @Delete(value = "DELETE FROM GWM_ADMIN_ATTEMPTS WHERE GWID=#{gwid}")
    int delete(UserAttempt userAttempt);
    
    @Delete(value = "DELETE FROM GWM_ADMIN_ATTEMPTS")
    int deleteAll();

    @Update(value = "UPDATE GWM_ADMIN_ATTEMPTS SET username=#{username},PASSWORD=#{password},attempts=#{attempts} WHERE GWID=#{gwid}")
    int update(UserAttempt userAttempt);

    /**
     * Returns null when the username has no row; at most one row may match, since the result is a
     * single object.
     */
    @Select(value = "SELECT * FROM GWM_ADMIN_ATTEMPTS WHERE username = #{username}")
    @Results(value = { @Result(property = "gwid", column = "GWID"),
            @Result(property = "username", column = "USERNAME"),
            @Result(property = "lastModified", column = "last_modified"),
            @Result(property = "attempts", column = "attempts")
            })
        UserAttempt getUserAttempts(String username);
    
    /**
     * The increment happens inside the UPDATE, so concurrent failures each add one; for example,
     * attempts 2 becomes 3. Returns 0 when no row exists for the username, and then the failure is
     * not recorded until a row is inserted.
     */
    @Update(value = "UPDATE GWM_ADMIN_ATTEMPTS SET attempts = attempts + 1, last_modified = #{lastModified} WHERE username = #{username}")
    int updateFailAttempts(@Param("username") String username, @Param("lastModified") Date lastModified);

    /**
     * Sets the count to 0 and clears last_modified. The single unnamed argument binds to
     * #{username}.
     */
    @Update(value = "UPDATE GWM_ADMIN_ATTEMPTS SET attempts  = 0, last_modified = null  WHERE username = #{username}")
    int resetFailAttempts(String username);
}
