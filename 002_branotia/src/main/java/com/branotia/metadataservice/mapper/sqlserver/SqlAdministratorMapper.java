/*
 * Maps administrator accounts in GWM_ADMINISTRATORS to User objects for SQL Server through MyBatis
 * annotations, with the username as the key for every lookup, delete and single-column update.
 * Insert uses no SelectKey because the caller supplies the username as the key. Each select
 * repeats the same column-to-property mapping, so a column added or renamed must be changed in
 * every @Results block. The flag updates take an int rather than a boolean and write it unchanged
 * into the column. selectByResetToken reads the username from gwm_admin_password_reissue, the
 * table SqlAdminPasswordReissueMapper fills. It expects at most one reissue row per token, since
 * the subquery is compared with "=".
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.AdministratorMapper;
import com.branotia.transfer.model.metadataservice.User;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * Mappatura SQL Server
 * 
 */
public interface SqlAdministratorMapper extends AdministratorMapper {
    /**
     * Inserisce un nuovo elemento
     * @param administrator
     * @return 1 o 0 a seconda che l'operazione abbia avuto successo
     */
    @Override
    @Insert("INSERT INTO GWM_ADMINISTRATORS (USERNAME,PASSWORD,EMAIL,ENABLED,ACCOUNT_NON_LOCKED,CREDENTIALS_NON_EXPIRED,ACCOUNT_NON_EXPIRED,account_expiration_date,password_never_expires) VALUES (#{username},#{password},#{email},#{enabled},#{accountNonLocked},#{credentialsNonExpired},#{accountNonExpired},#{accountExpirationDate},#{passwordNeverExpires})")    
    int insert(User administrator);
    
    /**
     * Cancella l'elemento con l'username specificato
     * @param admin
     * @return 1 o 0 a seconda che l'operazione abbia avuto successo
     */
    @Override
    @Delete("DELETE FROM GWM_ADMINISTRATORS WHERE USERNAME=#{username}")    
    int deleteByUserName(User admin);
              
    /**
     * Seleziona tutti gli elementi della tabella
     */
    @Override
    @Select("SELECT * FROM GWM_ADMINISTRATORS ORDER BY USERNAME")
    @Results(value = {@Result(property = "username", column = "USERNAME"),@Result(property = "password", column = "PASSWORD"), 
                      @Result(property = "enabled", column = "ENABLED"),@Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
                      @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),@Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
                      @Result(property = "email", column = "EMAIL"),@Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
                      @Result(property = "passwordNeverExpires", column = "password_never_expires")})
    List<User> selectAll();
    
    /**
     * Seleziona un elemento attraverso l'username
     * @param administrator
     */
    @Override
    @Select("SELECT * FROM GWM_ADMINISTRATORS where USERNAME=#{username}")
    @Results(value = {@Result(property = "username", column = "USERNAME"),@Result(property = "password", column = "PASSWORD"), 
                      @Result(property = "enabled", column = "ENABLED"),@Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
                      @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),@Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
                      @Result(property = "email", column = "EMAIL"),@Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
                      @Result(property = "passwordNeverExpires", column = "password_never_expires")})
    User selectByUserName(User administrator);
    
    @Override
    @Select("SELECT * FROM GWM_ADMINISTRATORS where email=#{email}")
    @Results(value = {@Result(property = "username", column = "USERNAME"),@Result(property = "password", column = "PASSWORD"), 
                      @Result(property = "enabled", column = "ENABLED"),@Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
                      @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),@Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
                      @Result(property = "email", column = "EMAIL"),@Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
                      @Result(property = "passwordNeverExpires", column = "password_never_expires")})
    User selectByEmail(String email);

    /** {@inheritDoc} */
    @Override
    @Select("SELECT * FROM GWM_ADMINISTRATORS where username = (select username from gwm_admin_password_reissue where reset_token=#{resetToken})")
    @Results(value = {@Result(property = "username", column = "USERNAME"),@Result(property = "password", column = "PASSWORD"), 
                      @Result(property = "enabled", column = "ENABLED"),@Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
                      @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),@Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
                      @Result(property = "email", column = "EMAIL"),@Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
                      @Result(property = "passwordNeverExpires", column = "password_never_expires")})
    User selectByResetToken(String resetToken);

    /** {@inheritDoc} */
    @Override
    @Update("UPDATE GWM_ADMINISTRATORS SET password=#{password} WHERE USERNAME=#{username}")    
    int updateUserPassword(@Param("username") String username,@Param("password") String password);

    /** {@inheritDoc} */
    @Override
    @Update("UPDATE GWM_ADMINISTRATORS SET email=#{email} WHERE USERNAME=#{username}")    
    int updateUserEmail(@Param("username") String username,@Param("email") String email);

    /** {@inheritDoc} */
    @Override
    @Update("UPDATE GWM_ADMINISTRATORS SET enabled=#{enabled} WHERE USERNAME=#{username}")    
    int updateUserEnabled(@Param("username") String username,@Param("enabled") int enabled);

    /** {@inheritDoc} */
    @Override
    @Update("UPDATE GWM_ADMINISTRATORS SET ACCOUNT_NON_LOCKED=#{accountNonLocked} WHERE USERNAME=#{username}")    
    int updateUserAccountNonLocked(@Param("username") String username,@Param("accountNonLocked") int accountNonLocked);

    /** {@inheritDoc} */
    @Override
    @Update("UPDATE GWM_ADMINISTRATORS SET CREDENTIALS_NON_EXPIRED=#{credentialsNonExpired} WHERE USERNAME=#{username}")    
    int updateUserCredentialsNonExpired(@Param("username") String username,@Param("credentialsNonExpired") int credentialsNonExpired);

    /** {@inheritDoc} */
    @Override
    @Update("UPDATE GWM_ADMINISTRATORS SET account_non_expired=#{accountNonExpired} WHERE USERNAME=#{username}")    
    int updateUserAccountNonExpired(@Param("username") String username,@Param("accountNonExpired") int accountNonExpired);

    /** {@inheritDoc} */
    @Override
    @Update("UPDATE GWM_ADMINISTRATORS SET ACCOUNT_EXPIRATION_DATE=#{accountExpirationDate} WHERE USERNAME=#{username}")    
    int updateUserAccountExpirationDate(@Param("username") String username,@Param("accountExpirationDate") Date accountExpirationDate);

    /** {@inheritDoc} */
    @Override
    @Update("UPDATE GWM_ADMINISTRATORS SET password_never_expires=#{passwordNeverExpires} WHERE USERNAME=#{username}")    
    int updateUserPasswordNeverExpires(@Param("username") String username,@Param("passwordNeverExpires") int passwordNeverExpires);

}
