/*
 * Keeps a per-username history of administrator passwords in GWM_ADMIN_PASSWORD_HISTORY, each row
 * stamped with the time it came into use. Rows get SEQ_GWM keys on insert. The two finders read a
 * user's history newest first: either every entry since a cut-off time, or a fixed number of the
 * most recent entries. For example, with limit 3 and five rows for a user, the three newest come
 * back, and a limit of 0 returns an empty list.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclAdminPasswordHistoryMapper extends AdminPasswordHistoryMapper{
    
    /**
     * gwid is filled from SEQ_GWM before the insert and written back into the passed object.
     */
    @Insert("INSERT INTO GWM_ADMIN_PASSWORD_HISTORY (GWID,username,PASSWORD,USE_FROM) VALUES (#{gwid},#{username},#{password},#{useFrom})")
    @SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
    int insert(PasswordHistory passwordHistory);

    @Delete("DELETE FROM GWM_ADMIN_PASSWORD_HISTORY WHERE GWID=#{gwid}")
    int delete(PasswordHistory passwordHistory);

    /**
     * Removes every history row for every user.
     */
    @Delete("DELETE FROM GWM_ADMIN_PASSWORD_HISTORY")
    int deleteAll();

    /**
     * Overwrites username, password and use_from on the row with this gwid, and returns the
     * affected row count.
     */
    @Update("UPDATE GWM_ADMIN_PASSWORD_HISTORY SET username=#{username},PASSWORD=#{password},USE_FROM=#{useFrom} WHERE GWID=#{gwid}")
    int update(PasswordHistory passwordHistory);
    
    /**
     * The cut-off is inclusive, so a row whose use_from equals the given date is returned. The
     * result is an empty list when the user has no entries that recent.
     */
    @Select("SELECT gwid, username, password, use_from FROM GWM_ADMIN_PASSWORD_HISTORY WHERE username = #{username} AND use_from >= #{useFrom} ORDER BY use_from DESC")
    @Results( value = {
        @Result(property = "gwid", column = "GWID" ),
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "useFrom", column = "USE_FROM")
    })
    List<PasswordHistory> findByUseFrom(@Param("username") String username, @Param("useFrom") Date useFrom);

    // ROWNUM is applied after the inner ORDER BY so the newest entries are kept
    @Select("SELECT * FROM (SELECT * FROM GWM_ADMIN_PASSWORD_HISTORY WHERE username = #{username} ORDER BY use_from DESC) WHERE ROWNUM <= #{limit}")
    @Results( value = {
        @Result(property = "gwid", column = "GWID" ),
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "useFrom", column = "USE_FROM")
    })
    List<PasswordHistory> findLatest(@Param("username") String username, @Param("limit") int limit);
    
}
