/*
 * Reads and writes administrator accounts in GWM_ADMINISTRATORS, keyed by USERNAME rather than by
 * a generated GWID. Accounts are inserted whole and found by username, email or password reset
 * token. The update methods then change one column at a time. Each select repeats the same
 * column-to-property mapping for User, including the enabled, lock and expiry flags.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgAdministratorMapper extends AdministratorMapper{
   
	/**
	 * There is no SelectKey here: the username the caller supplies is the key, and the int result
	 * is the row count.
	 */
	@Insert(value = "INSERT INTO GWM_ADMINISTRATORS (USERNAME,PASSWORD,EMAIL,ENABLED,ACCOUNT_NON_LOCKED,CREDENTIALS_NON_EXPIRED,ACCOUNT_NON_EXPIRED,account_expiration_date,password_never_expires) VALUES " +
			"(#{username},#{password},#{email},#{enabled},#{accountNonLocked},#{credentialsNonExpired},#{accountNonExpired},#{accountExpirationDate},#{passwordNeverExpires})")
    int insert(User user);

    /**
     * Only user.username is used. Returns the number of rows deleted, 0 if the account does not
     * exist.
     */
    @Delete(value = "DELETE FROM GWM_ADMINISTRATORS WHERE USERNAME=#{username}")
    int deleteByUserName(User user);

    @Select(value = "SELECT * FROM GWM_ADMINISTRATORS ORDER BY USERNAME")
    @Results(value = { @Result(property = "username", column = "USERNAME"),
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
     * Only user.username is read from the argument, and null is returned when no account has that
     * name.
     */
    @Select(value = "SELECT * FROM GWM_ADMINISTRATORS where USERNAME=#{username}")
    @Results(value = { @Result(property = "username", column = "USERNAME"),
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
     * The result is a single User, so at most one account may have this email; when none does, the
     * result is null.
     */
    @Select(value = "SELECT * FROM GWM_ADMINISTRATORS where email=#{email}")
    @Results(value = { @Result(property = "username", column = "USERNAME"),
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
     * Resolves the token to a username through gwm_admin_password_reissue and returns that
     * account. The subquery may yield at most one row, because PostgreSQL rejects a scalar
     * subquery that returns several. When there is no reissue row the subquery yields NULL,
     * nothing matches and null is returned.
     */
    @Select(value = "SELECT * FROM GWM_ADMINISTRATORS where username = (select username from gwm_admin_password_reissue where reset_token=#{resetToken})")
    @Results(value = { @Result(property = "username", column = "USERNAME"),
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
     * Each update below changes one column for one username and returns the affected row count, 0
     * if the username is unknown. Here the password column is replaced with the given string
     * exactly as passed.
     */
    @Update(value = "UPDATE GWM_ADMINISTRATORS SET password=#{password} WHERE USERNAME=#{username}")
    int updateUserPassword(@Param("username") String username, @Param("password") String password);
    
    /**
     * selectByEmail relies on this value. Giving an account an email that another account already
     * uses makes that lookup match several rows.
     */
    @Update(value = "UPDATE GWM_ADMINISTRATORS SET email=#{email} WHERE USERNAME=#{username}")
    int updateUserEmail(@Param("username") String username, @Param("email") String email);

    /**
     * The flag columns enabled, ACCOUNT_NON_LOCKED, CREDENTIALS_NON_EXPIRED, account_non_expired
     * and password_never_expires are written from int arguments, and the selects above map them
     * back into User properties.
     */
    @Update(value = "UPDATE GWM_ADMINISTRATORS SET enabled=#{enabled} WHERE USERNAME=#{username}")
    int updateUserEnabled(@Param("username") String username, @Param("enabled") int enabled);

    @Update(value = "UPDATE GWM_ADMINISTRATORS SET ACCOUNT_NON_LOCKED=#{accountNonLocked} WHERE USERNAME=#{username}")
    int updateUserAccountNonLocked(@Param("username") String username, @Param("accountNonLocked") int accountNonLocked);

    @Update(value = "UPDATE GWM_ADMINISTRATORS SET CREDENTIALS_NON_EXPIRED=#{credentialsNonExpired} WHERE USERNAME=#{username}")
    int updateUserCredentialsNonExpired(@Param("username") String username, @Param("credentialsNonExpired") int credentialsNonExpired);

    @Update(value = "UPDATE GWM_ADMINISTRATORS SET account_non_expired=#{accountNonExpired} WHERE USERNAME=#{username}")
    int updateUserAccountNonExpired(@Param("username") String username, @Param("accountNonExpired") int accountNonExpired);

    /**
     * A null date sets ACCOUNT_EXPIRATION_DATE to NULL.
     */
    @Update(value = "UPDATE GWM_ADMINISTRATORS SET ACCOUNT_EXPIRATION_DATE=#{accountExpirationDate} WHERE USERNAME=#{username}")
    int updateUserAccountExpirationDate(@Param("username") String username, @Param("accountExpirationDate") Date accountExpirationDate);

    @Update(value = "UPDATE GWM_ADMINISTRATORS SET password_never_expires=#{passwordNeverExpires} WHERE USERNAME=#{username}")
    int updateUserPasswordNeverExpires(@Param("username") String username, @Param("passwordNeverExpires") int passwordNeverExpires);
}
