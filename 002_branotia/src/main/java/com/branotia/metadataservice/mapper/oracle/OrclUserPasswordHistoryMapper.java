/*
 * Stores the passwords each user has had in GWM_USER_PASSWORD_HISTORY, one row per password with
 * the time it came into use, through Oracle SQL in MyBatis. New rows take a GWID from SEQ_GWM.
 * Both reads filter by username and return newest first: one is bounded by a start time, the other
 * by a row limit.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclUserPasswordHistoryMapper extends UserPasswordHistoryMapper {

    /**
     * The gwid in the passed object is replaced by SEQ_GWM.nextval before the insert, so any
     * preset value is ignored.
     */
    @Override
    @Insert("INSERT INTO GWM_USER_PASSWORD_HISTORY (GWID,username,PASSWORD,USE_FROM) VALUES (#{gwid},#{username},#{password},#{useFrom})")
    @SelectKey(statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual", before = true, keyProperty = "gwid", resultType = Integer.class)
    public int insert(PasswordHistory passwordHistory);

    @Override
    @Delete("DELETE FROM GWM_USER_PASSWORD_HISTORY WHERE GWID=#{gwid}")
    public int delete(PasswordHistory passwordHistory);

    @Override
    @Delete("DELETE FROM GWM_USER_PASSWORD_HISTORY")
    public int deleteAll();

    /**
     * Matches by GWID only, so the row's username may also be rewritten.
     */
    @Override
    @Update("UPDATE GWM_USER_PASSWORD_HISTORY SET username=#{username},PASSWORD=#{password},USE_FROM=#{useFrom} WHERE GWID=#{gwid}")
    public int update(PasswordHistory passwordHistory);

    /**
     * The use_from bound is inclusive. With entries on days 1, 5 and 9 and a bound of day 5, the
     * result is day 9, then day 5.
     */
    @Override
    @Results(value = {
            @Result(property = "gwid", column = "GWID"),
            @Result(property = "username", column = "USERNAME"),
            @Result(property = "password", column = "PASSWORD"),
            @Result(property = "useFrom", column = "USE_FROM")
    })
    @Select("SELECT gwid, username, password, use_from FROM GWM_USER_PASSWORD_HISTORY WHERE username = #{username} AND use_from >= #{useFrom} ORDER BY use_from DESC")
    public List<PasswordHistory> findByUseFrom(@Param("username") String username, @Param("useFrom") Date useFrom);

    // ROWNUM is applied after the inner ORDER BY so the newest entries are kept
    @Override
    @Results(value = {
            @Result(property = "gwid", column = "GWID"),
            @Result(property = "username", column = "USERNAME"),
            @Result(property = "password", column = "PASSWORD"),
            @Result(property = "useFrom", column = "USE_FROM")
    })
    @Select("SELECT * FROM (SELECT * FROM GWM_USER_PASSWORD_HISTORY WHERE username = #{username} ORDER BY use_from DESC) WHERE ROWNUM <= #{limit}")
    public List<PasswordHistory> findLatest(@Param("username") String username, @Param("limit") int limit);

}
