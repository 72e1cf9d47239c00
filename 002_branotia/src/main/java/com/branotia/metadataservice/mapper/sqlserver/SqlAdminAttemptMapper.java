package com.branotia.metadataservice.mapper.sqlserver;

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

/**
 * Mappatura SQL Server
 * 
 */
public interface SqlAdminAttemptMapper extends AdminAttemptMapper {

    /**
     * Inserisce un nuovo elemento; l'id generato viene impostato in gwid
     */
    @Override        
    @Insert("INSERT INTO GWM_ADMIN_ATTEMPTS (username,ATTEMPTS,LAST_MODIFIED) VALUES (#{username},#{attempts},#{lastModified})")    
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    int insert(UserAttempt userAttempt);
    
    /**
     * Cancella l'elemento con l'id specificato
     * @param userAttempt
     * @return 1 o 0 a seconda che l'operazione abbia avuto successo
     */
    @Override
    @Delete("DELETE FROM GWM_ADMIN_ATTEMPTS WHERE GWID=#{gwid}")    
    int delete(UserAttempt userAttempt);
    
    /**
     * Cancella tutti gli elementi della tabella
     */
    @Override
    @Delete("DELETE FROM GWM_ADMIN_ATTEMPTS")    
    int deleteAll();
    
    /**
     * Aggiorna l'elemento con l'id specificato
     * @param userAttempt
     * @return 1 o 0 a seconda che l'operazione abbia avuto successo
     */
    @Override
    @Update("UPDATE GWM_ADMIN_ATTEMPTS SET username=#{username},PASSWORD=#{password},attempts=#{attempts} WHERE GWID=#{gwid}")    
    int update(UserAttempt userAttempt);
    
    /**
     * Counts user's failed login attempts
     *
     * @param username user being tried to identify
     */
    @Override
    @Select("SELECT * FROM GWM_ADMIN_ATTEMPTS WHERE username = #{username}")
    @Results(value = {@Result(property = "gwid", column = "GWID"),@Result(property = "username", column = "USERNAME"), 
                      @Result(property = "lastModified", column = "last_modified"),@Result(property = "attempts", column = "attempts")})
    UserAttempt getUserAttempts(String username);

    /**
     * Increases fail counter
     *
     * @param username to increase
     * @param lastModified to set
     */
    @Override
    @Update("UPDATE GWM_ADMIN_ATTEMPTS SET attempts = attempts + 1, last_modified = #{lastModified} WHERE username = #{username}")
    int updateFailAttempts(@Param("username") String username, @Param("lastModified") Date lastModified);

    /**
     * Reset fail counter
     *
     * @param username to reset
     */
    @Override
    @Update("UPDATE GWM_ADMIN_ATTEMPTS SET attempts  = 0, last_modified = null  WHERE username = #{username}")
    int resetFailAttempts(String username);

}
