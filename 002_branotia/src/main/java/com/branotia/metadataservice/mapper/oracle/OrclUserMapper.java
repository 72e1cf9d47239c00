/*
 * Reads and writes user accounts in GWM_USERS with Oracle SQL through MyBatis, keyed by USERNAME.
 * Each account status flag and expiry setting has its own one-column UPDATE, so callers change one
 * field without rewriting the row. Reads map every column onto User through the same result list,
 * repeated on each select. Two lookups reach into other tables: group membership goes through
 * GWM_USER_GROUPS joined to GWM_GROUPS, and password reset goes through the reset_token column of
 * gwm_user_password_reissue.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclUserMapper extends UserMapper {

    /**
     * All nine column values come straight from the User object; this statement fills in no column
     * by itself.
     */
    @Override
    @Insert("INSERT INTO GWM_USERS (USERNAME,PASSWORD,EMAIL,ENABLED,ACCOUNT_NON_LOCKED,CREDENTIALS_NON_EXPIRED,ACCOUNT_NON_EXPIRED,account_expiration_date,password_never_expires) VALUES (#{username},#{password},#{email},#{enabled},#{accountNonLocked},#{credentialsNonExpired},#{accountNonExpired},#{accountExpirationDate},#{passwordNeverExpires})")
    public int insert(User user);

    @Override
    @Delete("DELETE FROM GWM_USERS WHERE USERNAME=#{username}")
    public int deleteByUserName(User search);

    /**
     * USERNAME is matched and set to the same value, so only PASSWORD actually changes.
     */
    @Override
    @Update("UPDATE GWM_USERS SET USERNAME=#{username},PASSWORD=#{password} WHERE USERNAME=#{username}")
    public int updateByUserName(User search);

    /**
     * The column-to-property list here is repeated unchanged on the other User selects, so a new
     * column has to be added to each of them to be mapped everywhere.
     */
    @Override
    @Results(value = {
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "enabled", column = "ENABLED"),
		@Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
		@Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
		@Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
		@Result(property = "email", column = "EMAIL"),
		@Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
		@Result(property = "passwordNeverExpires", column = "password_never_expires")
    })
    @Select("SELECT * FROM GWM_USERS ORDER BY USERNAME")
    public List<User> selectAll();

    /**
     * Returns null when no row has that username.
     */
    @Override
    @Results(value = {
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "enabled", column = "ENABLED"),
		@Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
		@Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
		@Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
	@Result(property = "email", column = "EMAIL"),
		@Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
		@Result(property = "passwordNeverExpires", column = "password_never_expires")
	})
    @Select("SELECT * FROM GWM_USERS where USERNAME=#{username}")
    public User selectByUserName(User search);

    /**
     * DISTINCT covers the whole selected pair, so a group linked twice to the user appears once. A
     * link whose group has no GWM_GROUPS row is dropped by the inner join.
     */
    @Override
    @Results(value = {
        @Result(property = "userGroup", column = "USER_GROUPS"),
        @Result(property = "description", column = "DESCRIPTION")
    })
    @Select("SELECT distinct(G.USER_GROUPS), G.DESCRIPTION FROM GWM_GROUPS G INNER JOIN GWM_USER_GROUPS UG ON G.USER_GROUPS=UG.USERGROUP WHERE UG.USERNAME=#{username} ORDER BY G.USER_GROUPS")
    public List<Group> getAssociatedGroupList(User search);
    
    /**
     * MyBatis expects at most one row here, so the email must belong to a single user. If several
     * users share it, the call fails rather than choosing one.
     */
    @Override
    @Results(value = {
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "enabled", column = "ENABLED"),
		@Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
		@Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
		@Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
		@Result(property = "email", column = "EMAIL"),
		@Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
		@Result(property = "passwordNeverExpires", column = "password_never_expires")
	})
	@Select("SELECT * FROM GWM_USERS where email=#{email}")
	public User selectByEmail(String email);

    /**
     * The subquery compared with = must yield at most one username, otherwise Oracle raises an
     * error. An unknown token gives a null subquery result, so no user matches and null is
     * returned.
     */
    @Override
    @Results(value = {
        @Result(property = "username", column = "USERNAME"),
        @Result(property = "password", column = "PASSWORD"),
        @Result(property = "enabled", column = "ENABLED"),
		@Result(property = "accountNonLocked", column = "ACCOUNT_NON_LOCKED"),
		@Result(property = "credentialsNonExpired", column = "CREDENTIALS_NON_EXPIRED"),
		@Result(property = "accountNonExpired", column = "ACCOUNT_NON_EXPIRED"),
		@Result(property = "email", column = "EMAIL"),
		@Result(property = "accountExpirationDate", column = "ACCOUNT_EXPIRATION_DATE"),
		@Result(property = "passwordNeverExpires", column = "password_never_expires")
	})
    @Select("SELECT * FROM GWM_USERS where username = (select username from gwm_user_password_reissue where reset_token=#{resetToken})")
    public User selectByResetToken(String resetToken);

    /**
     * Writes the password value exactly as passed and returns the count of rows with that
     * username, 0 if none.
     */
    @Override
    @Update("UPDATE GWM_USERS SET password=#{password} WHERE USERNAME=#{username}")
	public int updateUserPassword(@Param("username") String username, @Param("password") String password);
    
    @Override
    @Update("UPDATE GWM_USERS SET email=#{email} WHERE USERNAME=#{username}")
	public int updateUserEmail(@Param("username") String username, @Param("email") String email);
    

    /**
     * This and the flag setters after it each write the int as passed into one column of the named
     * user's row and return the rows changed.
     */
    @Override
    @Update("UPDATE GWM_USERS SET enabled=#{enabled} WHERE USERNAME=#{username}")
	public int updateUserEnabled(@Param("username") String username, @Param("enabled") int enabled);
    

    @Override
    @Update("UPDATE GWM_USERS SET ACCOUNT_NON_LOCKED=#{accountNonLocked} WHERE USERNAME=#{username}")
	public int updateUserAccountNonLocked(@Param("username") String username, @Param("accountNonLocked") int accountNonLocked);
    

    @Override
    @Update("UPDATE GWM_USERS SET CREDENTIALS_NON_EXPIRED=#{credentialsNonExpired} WHERE USERNAME=#{username}")
	public int updateUserCredentialsNonExpired(@Param("username") String username, @Param("credentialsNonExpired") int credentialsNonExpired);
    

    @Override
    @Update("UPDATE GWM_USERS SET account_non_expired=#{accountNonExpired} WHERE USERNAME=#{username}")
	public int updateUserAccountNonExpired(@Param("username") String username, @Param("accountNonExpired") int accountNonExpired);
    
    

    /**
     * Only the expiration date changes; the ACCOUNT_NON_EXPIRED flag is left as it is and is set
     * through its own method.
     */
    @Override
    @Update("UPDATE GWM_USERS SET ACCOUNT_EXPIRATION_DATE=#{accountExpirationDate} WHERE USERNAME=#{username}")
	public int updateUserAccountExpirationDate(@Param("username") String username, @Param("accountExpirationDate") Date accountExpirationDate);
    
    @Override
    @Update("UPDATE GWM_USERS SET password_never_expires=#{passwordNeverExpires} WHERE USERNAME=#{username}")
	public int updateUserPasswordNeverExpires(@Param("username") String username, @Param("passwordNeverExpires") int passwordNeverExpires);
}
