/*
 * Reads and changes administrator accounts in GWM_ADMINISTRATORS, keyed by USERNAME rather than by
 * a sequence value. An account is created whole by insert, then edited one column at a time
 * through the updateUser methods. Each of those methods matches on username and returns the
 * affected row count, so 0 means the account does not exist. The four selects repeat one
 * column-to-property mapping for User. One of them goes through the password reissue table to
 * resolve a reset token to its account.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclAdministratorMapper extends AdministratorMapper {
    
    /**
     * There is no SelectKey here: the caller supplies USERNAME as the row key. Every other column,
     * including the flags and the expiration settings, comes straight from the User object.
     */
    @Insert("INSERT INTO GWM_ADMINISTRATORS (USERNAME,PASSWORD,EMAIL,ENABLED,ACCOUNT_NON_LOCKED,CREDENTIALS_NON_EXPIRED,ACCOUNT_NON_EXPIRED,account_expiration_date,password_never_expires) VALUES (#{username},#{password},#{email},#{enabled},#{accountNonLocked},#{credentialsNonExpired},#{accountNonExpired},#{accountExpirationDate},#{passwordNeverExpires})")
    int insert(User user);

    /**
     * Deletes by the username property of the given object, and returns 0 when no such
     * administrator exists.
     */
    @Delete("DELETE FROM GWM_ADMINISTRATORS WHERE USERNAME=#{username}")
    int deleteByUserName(User user);

    /**
     * All four selects in this file repeat the same nine Result mappings. A new column must be
     * added to each block, or that select leaves the property unset.
     */
    @Select("SELECT * FROM GWM_ADMINISTRATORS ORDER BY USERNAME")
    @Results( value = {
        @Result(property = "username", column = "USERNAME" ),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "enabled", column = "ENABLED"),
        @Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
        @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
        @Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
        @Result(property = "email", column = "EMAIL"),
        @Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
        @Result(property = "passwordNeverExpires", column = "password_never_expires")
    })
    List<User> selectAll();

    /**
     * Takes a User only to read its username, and returns null when no account matches.
     */
    @Select("SELECT * FROM GWM_ADMINISTRATORS where USERNAME=#{username}")
    @Results( value = {
        @Result(property = "username", column = "USERNAME" ),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "enabled", column = "ENABLED"),
        @Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
        @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
        @Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
        @Result(property = "email", column = "EMAIL"),
        @Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
        @Result(property = "passwordNeverExpires", column = "password_never_expires")
    })
    User selectByUserName(User user);

    /**
     * Returns null when no account has this email. If several accounts share the address, MyBatis
     * throws rather than choosing one, because the method returns a single User.
     */
    @Select("SELECT * FROM GWM_ADMINISTRATORS where email=#{email}")
    @Results( value = {
        @Result(property = "username", column = "USERNAME" ),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "enabled", column = "ENABLED"),
        @Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
        @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
        @Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
        @Result(property = "email", column = "EMAIL"),
        @Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
        @Result(property = "passwordNeverExpires", column = "password_never_expires")
    })
    User selectByEmail(String email);

    /**
     * The inner select finds the username stored with the token in gwm_admin_password_reissue, and
     * the outer select loads that administrator. An unknown token yields null. The token's expiry
     * date plays no part in this query.
     */
    @Select("SELECT * FROM GWM_ADMINISTRATORS where username = (select username from gwm_admin_password_reissue where reset_token=#{resetToken})")
    @Results( value = {
        @Result(property = "username", column = "USERNAME" ),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "enabled", column = "ENABLED"),
        @Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
        @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
        @Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
        @Result(property = "email", column = "EMAIL"),
        @Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
        @Result(property = "passwordNeverExpires", column = "password_never_expires")
    })
    User selectByResetToken(String resetToken);

    /**
     * Stores the given string as the PASSWORD value exactly as it is passed in.
     */
    @Update("UPDATE GWM_ADMINISTRATORS SET password=#{password} WHERE USERNAME=#{username}")
    int updateUserPassword(@Param("username") String username, @Param("password") String password);

    @Update("UPDATE GWM_ADMINISTRATORS SET email=#{email} WHERE USERNAME=#{username}")
    int updateUserEmail(@Param("username") String username, @Param("email") String email);

    /**
     * The flag is passed as an int and written directly into ENABLED. The three account-status
     * flags and password_never_expires below follow the same pattern.
     */
    @Update("UPDATE GWM_ADMINISTRATORS SET enabled=#{enabled} WHERE USERNAME=#{username}")
    int updateUserEnabled(@Param("username") String username, @Param("enabled") int enabled);
    
    @Update("UPDATE GWM_ADMINISTRATORS SET ACCOUNT_NON_LOCKED=#{accountNonLocked} WHERE USERNAME=#{username}")
    int updateUserAccountNonLocked(@Param("username") String username, @Param("accountNonLocked") int accountNonLocked);
    
    @Update("UPDATE GWM_ADMINISTRATORS SET CREDENTIALS_NON_EXPIRED=#{credentialsNonExpired} WHERE USERNAME=#{username}")
    int updateUserCredentialsNonExpired(@Param("username") String username, @Param("credentialsNonExpired") int credentialsNonExpired);
    
    @Update("UPDATE GWM_ADMINISTRATORS SET account_non_expired=#{accountNonExpired} WHERE USERNAME=#{username}")
    int updateUserAccountNonExpired(@Param("username") String username, @Param("accountNonExpired") int accountNonExpired);
    
    /**
     * A null date writes NULL into ACCOUNT_EXPIRATION_DATE.
     */
    @Update("UPDATE GWM_ADMINISTRATORS SET ACCOUNT_EXPIRATION_DATE=#{accountExpirationDate} WHERE USERNAME=#{username}")
    int updateUserAccountExpirationDate(@Param("username") String username, @Param("accountExpirationDate") Date accountExpirationDate);
    
    @Update("UPDATE GWM_ADMINISTRATORS SET password_never_expires=#{passwordNeverExpires} WHERE USERNAME=#{username}")
    int updateUserPasswordNeverExpires(@Param("username") String username, @Param("passwordNeverExpires") int passwordNeverExpires);
    
}
