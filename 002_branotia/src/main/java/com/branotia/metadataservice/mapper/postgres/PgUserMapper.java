/*
 * Reads and writes user accounts in GWM_USERS via MyBatis annotations, keyed by USERNAME. The
 * insert and every full-row select cover the same nine columns: credentials, email, the enabled,
 * lock and expiry flags, the account expiration date and the password-never-expires flag. Each
 * full-row select repeats the same column-to-property mapping, so a new column must be added to
 * all of them. Single-field updates take the username and one value as named parameters and return
 * the count of rows changed, 0 when the user does not exist. Users can also be found by email, or
 * through a reset token held in gwm_user_password_reissue.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.UserMapper;
import com.branotia.transfer.model.metadataservice.Group;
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
 * PgUserMapper --> User mapper class for the postgreSql database
 */
public interface PgUserMapper extends UserMapper {
	
    /**
     * Columns and placeholders are listed in the same order; each #{...} is read from the matching
     * User property, so the flags and dates must be set on the object before the call.
     */
    @Override
    @Insert("INSERT INTO GWM_USERS (USERNAME,PASSWORD,EMAIL,ENABLED,ACCOUNT_NON_LOCKED,CREDENTIALS_NON_EXPIRED,ACCOUNT_NON_EXPIRED,account_expiration_date,password_never_expires) "
            + "VALUES (#{username},#{password},#{email},#{enabled},#{accountNonLocked},#{credentialsNonExpired},#{accountNonExpired},#{accountExpirationDate},#{passwordNeverExpires})")
    int insert(User user);

    @Override
    @Delete("DELETE FROM GWM_USERS WHERE USERNAME=#{username}")
    public int deleteByUserName(User user);

    /**
     * USERNAME is both set and matched with the same value, so in effect this changes only
     * PASSWORD for the user named in the object.
     */
    @Override
    @Update("UPDATE GWM_USERS SET USERNAME=#{username},PASSWORD=#{password} "
            + "WHERE USERNAME=#{username}")
    public int updateByUserName(User user);

    /**
     * Returns every user sorted by username, or an empty list when the table has no rows.
     */
    @Override
    @Select("SELECT * FROM GWM_USERS ORDER BY USERNAME")
    @Results(value = {@Result(property = "username", column = "USERNAME"),
    				  @Result(property = "password", column = "PASSWORD"),
    				  @Result(property = "enabled", column = "ENABLED"),
    				  @Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
    		          @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
    		          @Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
                      @Result(property = "email", column = "EMAIL"),
                      @Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
                      @Result(property = "passwordNeverExpires", column = "password_never_expires") })
    public List<User> selectAll();

    /**
     * Returns null when no row matches; because the result is a single object, MyBatis raises an
     * error if more than one row carries the username.
     */
    @Override
    @Select("SELECT * FROM GWM_USERS where USERNAME=#{username}")
    @Results(value = {@Result(property = "username",column = "USERNAME"),
    		          @Result(property = "password",column = "PASSWORD"),    		          
                      @Result(property = "enabled", column = "ENABLED"),
    		          @Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
    		          @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
    		          @Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
    		          @Result(property = "email", column = "EMAIL"),
                      @Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
                      @Result(property = "passwordNeverExpires", column = "password_never_expires")})
    public User selectByUserName(User user);

    /**
     * The inner join drops links whose group has no GWM_GROUPS row, and distinct keeps one entry
     * per group if the same link is stored twice; USER_GROUPS is mapped to the userGroup property.
     */
    @Override
    @Select("SELECT distinct(G.USER_GROUPS), G.DESCRIPTION FROM GWM_GROUPS G INNER JOIN "
            + "GWM_USER_GROUPS UG ON G.USER_GROUPS=UG.USERGROUP "
            + "WHERE UG.USERNAME=#{username} ORDER BY G.USER_GROUPS")

    @Results(value = {@Result(property = "userGroup", column = "USER_GROUPS"), @Result(property = "description", column = "DESCRIPTION")})
    public List<Group> getAssociatedGroupList(User user);
    
    
    /**
     * Same mapping as selectByUserName, but matched on the email column and taking a bare String,
     * which MyBatis binds to #{email} as the only parameter.
     */
    @Select("SELECT * FROM GWM_USERS where email=#{email}")
    @Results(value = {@Result(property = "username",column = "USERNAME"),
    		          @Result(property = "password",column = "PASSWORD"),    		          
                      @Result(property = "enabled", column = "ENABLED"),
    		          @Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
    		          @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
    		          @Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
    		          @Result(property = "email", column = "EMAIL"),
                      @Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
                      @Result(property = "passwordNeverExpires", column = "password_never_expires")})
    public User selectByEmail(String email);

    
    /**
     * The subquery finds the username owning the token; if it yields more than one row PostgreSQL
     * rejects the query, and if it yields none the comparison matches nothing and null is
     * returned.
     */
    @Select("SELECT * FROM GWM_USERS where username = (select username from gwm_user_password_reissue where reset_token=#{resetToken})")
    @Results(value = {@Result(property = "username",column = "USERNAME"),
    		          @Result(property = "password",column = "PASSWORD"),    		          
                      @Result(property = "enabled", column = "ENABLED"),
    		          @Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
    		          @Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
    		          @Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
    		          @Result(property = "email", column = "EMAIL"),
                      @Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
                      @Result(property = "passwordNeverExpires", column = "password_never_expires")})
    public User selectByResetToken(String resetToken);

    
	/**
	 * The password is stored exactly as passed, with no transformation in the SQL.
	 */
	@Override
	@Update("UPDATE GWM_USERS SET password=#{password} WHERE USERNAME=#{username}")
	public int updateUserPassword(@Param("username") String username, @Param("password") String password);
	
	@Override
	@Update("UPDATE GWM_USERS SET email=#{email} WHERE USERNAME=#{username}")
	public int updateUserEmail(@Param("username") String username, @Param("email") String email);
	
	/**
	 * The int flags here and in the methods below go straight into their columns; this mapper
	 * gives no meaning to particular values.
	 */
	@Override
	@Update("UPDATE GWM_USERS SET enabled=#{enabled} WHERE USERNAME=#{username}")
	public int updateUserEnabled(@Param("username") String username, @Param("enabled") int enabled);
	
	@Override
	@Update("UPDATE GWM_USERS SET ACCOUNT_NON_LOCKED=#{accountNonLocked} WHERE USERNAME=#{username}")
	public int updateUserAccountNonLocked(@Param("username") String username, @Param("accountNonLocked") int accountNonLocked);
	
	@Override
	@Update("UPDATE GWM_USERS SET CREDENTIALS_NON_EXPIRED=#{credentialsNonExpired} WHERE USERNAME=#{username}")
	public int updateUserCredentialsNonExpired(@Param("username") String username , @Param("credentialsNonExpired") int credentialsNonExpired);
	
	/**
	 * This targets the same column the inserts and selects write as ACCOUNT_NON_EXPIRED;
	 * PostgreSQL folds unquoted names to lower case, so the differing case does not matter.
	 */
	@Override
	@Update("UPDATE GWM_USERS SET account_non_expired=#{accountNonExpired} WHERE USERNAME=#{username}")
	public int updateUserAccountNonExpired(@Param("username") String username, @Param("accountNonExpired") int accountNonExpired);
	
	@Override
	@Update("UPDATE GWM_USERS SET ACCOUNT_EXPIRATION_DATE=#{accountExpirationDate} WHERE USERNAME=#{username}")
	public int updateUserAccountExpirationDate(@Param("username") String username, @Param("accountExpirationDate") Date accountExpirationDate);
	
	@Override
	@Update("UPDATE GWM_USERS SET password_never_expires=#{passwordNeverExpires} WHERE USERNAME=#{username}")
	public int updateUserPasswordNeverExpires(@Param("username") String username, @Param("passwordNeverExpires") int passwordNeverExpires);
	

}
