/*
 * Stores past admin passwords in GWM_ADMIN_PASSWORD_HISTORY with keys from SEQ_GWM. It reads them
 * back per username, newest first, either from a given date onward or as the last N entries.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.AdminPasswordHistoryMapper;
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

public interface PgAdminPasswordHistoryMapper  extends AdminPasswordHistoryMapper{
    /**
     * The SelectKey fills passwordHistory.gwid from SEQ_GWM before the insert runs.
     */
    @Insert(value = "INSERT INTO GWM_ADMIN_PASSWORD_HISTORY (GWID,username,PASSWORD,USE_FROM) VALUES (#{gwid},#{username},#{password},#{useFrom})")
    @SelectKey(statement = "SELECT nextval('SEQ_GWM') AS gwid", keyProperty = "gwid", resultType = Integer.class, before = true)
    int insert(PasswordHistory passwordHistory);

    @Delete(value = "DELETE FROM GWM_ADMIN_PASSWORD_HISTORY WHERE GWID=#{gwid}")
    int delete(PasswordHistory passwordHistory);
    
    /**
     * Removes every row for all users and returns the number deleted.
     */
    @Delete(value = "DELETE FROM GWM_ADMIN_PASSWORD_HISTORY")
    int deleteAll();

    @Update(value = "UPDATE GWM_ADMIN_PASSWORD_HISTORY SET username=#{username},PASSWORD=#{password},USE_FROM=#{useFrom} WHERE GWID=#{gwid}")
    int update(PasswordHistory passwordHistory);
    
    /**
     * Entries whose use_from equals the given date are included. For example, a date 90 days back
     * returns every entry from those 90 days, newest first, or an empty list if there are none.
     */
    @Select(value = "SELECT gwid, username, password, use_from FROM GWM_ADMIN_PASSWORD_HISTORY WHERE username = #{username} AND use_from >= #{useFrom} ORDER BY use_from DESC")
    @Results(value = { @Result(property = "gwid", column = "GWID"),
    @Result(property = "username", column = "USERNAME"),
    @Result(property = "password", column = "PASSWORD"),
    @Result(property = "useFrom", column = "USE_FROM")
    })
		List<PasswordHistory> findByUseFrom(@Param("username") String username, @Param("useFrom") Date useFrom);
    
    /**
     * LIMIT binds the int directly: a limit of 3 yields the three newest entries, and a limit of 0
     * yields an empty list. PostgreSQL rejects a negative value.
     */
    @Select(value = "SELECT * FROM GWM_ADMIN_PASSWORD_HISTORY WHERE username = #{username} ORDER BY use_from DESC LIMIT #{limit}")
    @Results(value = { @Result(property = "gwid", column = "GWID"),
    @Result(property = "username", column = "USERNAME"),
    @Result(property = "password", column = "PASSWORD"),
    @Result(property = "useFrom", column = "USE_FROM")}
    )
		List<PasswordHistory> findLatest(@Param("username") String username, @Param("limit") int limit);
}
