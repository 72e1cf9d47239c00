package com.branotia.metadataservice.mapper.sqlserver;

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

/**
 * Mappatura SQL Server
 * 
 */
public interface SqlAdminPasswordHistoryMapper extends AdminPasswordHistoryMapper {

    /**
     * Inserisce un nuovo elemento; l'id generato viene impostato in gwid
     */
    @Override        
    @Insert("INSERT INTO GWM_ADMIN_PASSWORD_HISTORY (username,PASSWORD,USE_FROM) VALUES (#{username},#{password},#{useFrom})")    
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    int insert(PasswordHistory passwordHistory);
    
    /**
     * Cancella l'elemento con l'id specificato
     * @param passwordHistory
     * @return 1 o 0 a seconda che l'operazione abbia avuto successo
     */
    @Override
    @Delete("DELETE FROM GWM_ADMIN_PASSWORD_HISTORY WHERE GWID=#{gwid}")    
    int delete(PasswordHistory passwordHistory);

    /**
     * Cancella tutti gli elementi della tabella
     */
    @Override
    @Delete("DELETE FROM GWM_ADMIN_PASSWORD_HISTORY")    
    int deleteAll();

    /**
     * Aggiorna l'elemento con l'id specificato
     * @param passwordHistory
     * @return 1 o 0 a seconda che l'operazione abbia avuto successo
     */
    @Override
    @Update("UPDATE GWM_ADMIN_PASSWORD_HISTORY SET username=#{username},PASSWORD=#{password},USE_FROM=#{useFrom} WHERE GWID=#{gwid}")    
    int update(PasswordHistory passwordHistory);

    /**
     * {@inheritDoc}
     */
    @Override
    @Select("SELECT gwid, username, password, use_from FROM GWM_ADMIN_PASSWORD_HISTORY WHERE username = #{username} AND use_from >= #{useFrom} ORDER BY use_from DESC")
    @Results(value = {@Result(property = "gwid", column = "GWID"),@Result(property = "username", column = "USERNAME"),
                      @Result(property = "password", column = "PASSWORD"),@Result(property = "useFrom", column = "USE_FROM")})
    List<PasswordHistory> findByUseFrom(@Param("username") String username, @Param("useFrom") Date useFrom);

    /**
     * {@inheritDoc}
     */
    @Override
    @Select("SELECT TOP ${limit} * FROM GWM_ADMIN_PASSWORD_HISTORY WHERE username = #{username} ORDER BY use_from DESC")
    @Results(value = {@Result(property = "gwid", column = "GWID"),@Result(property = "username", column = "USERNAME"),
                      @Result(property = "password", column = "PASSWORD"),@Result(property = "useFrom", column = "USE_FROM")})
    List<PasswordHistory> findLatest(@Param("username") String username, @Param("limit") int limit);
}
