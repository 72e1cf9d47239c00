/*
 * Maps account records in GWM_USERS to SQL Server statements through MyBatis annotations,
 * implementing UserMapper. Reads build a User from the same nine column-to-property mappings. A
 * user is found by username, by email, or by a reset token looked up in gwm_user_password_reissue.
 * getAssociatedGroupList joins GWM_USER_GROUPS to GWM_GROUPS to list a user's groups. Each flag or
 * field can also be rewritten alone by username through its own update method, and every write
 * returns its affected-row count.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlUserMapper extends UserMapper {
		    
		
	@Insert("INSERT INTO GWM_USERS (USERNAME,PASSWORD,EMAIL,ENABLED,ACCOUNT_NON_LOCKED,CREDENTIALS_NON_EXPIRED,ACCOUNT_NON_EXPIRED,ACCOUNT_EXPIRATION_DATE,password_never_expires) VALUES (#{user.username},#{user.password},#{user.email},#{user.enabled},#{user.accountNonLocked},#{user.credentialsNonExpired},#{user.accountNonExpired},#{user.accountExpirationDate, jdbcType=DATE},#{user.passwordNeverExpires})")
	@Override
	public int insert(@Param("user") User user);
    
	
		
	/**
	 * Removes only the GWM_USERS row, and nothing in this statement touches the user's rows in
	 * GWM_USER_GROUPS.
	 */
	@Delete("DELETE FROM GWM_USERS WHERE USERNAME=#{username}")
	@Override
	public int deleteByUserName(User user);
	
	
	
	/**
	 * USERNAME is both the match and a set value, so only PASSWORD changes and a user cannot be
	 * renamed through this call.
	 */
	@Update("UPDATE GWM_USERS SET USERNAME=#{username},PASSWORD=#{password} WHERE USERNAME=#{username}")
	@Override
	public int updateByUserName(User user);
	
	

	/**
	 * These nine mappings are repeated on every User query below, so a new column must be added to
	 * each block to be read everywhere.
	 */
	@Select("SELECT * FROM GWM_USERS ORDER BY USERNAME")
	@Results({
	     @Result(property="username",column="USERNAME"),
	     @Result(property="password",column="PASSWORD"), 
	     @Result(property="enabled",column="ENABLED"), 
	     @Result(property="accountNonLocked",column="ACCOUNT_NON_LOCKED"),
	     @Result(property="credentialsNonExpired",column="CREDENTIALS_NON_EXPIRED"),
	     @Result(property="accountNonExpired",column="ACCOUNT_NON_EXPIRED"),
	     @Result(property="email",column="EMAIL"),
	     @Result(property="accountExpirationDate",column="ACCOUNT_EXPIRATION_DATE"),
	     @Result(property="passwordNeverExpires",column="password_never_expires")
	     
	})
	@Override
	public List<User> selectAll();
	
	
		
	/**
	 * Only the username of the argument is read, and an unknown name gives null.
	 */
	@Select("SELECT * FROM GWM_USERS where USERNAME=#{username}")
    @Results({
	     @Result(property="username",column="USERNAME"),
	     @Result(property="password",column="PASSWORD"), 
	     @Result(property="enabled",column="ENABLED"), 
	     @Result(property="accountNonLocked",column="ACCOUNT_NON_LOCKED"),
	     @Result(property="credentialsNonExpired",column="CREDENTIALS_NON_EXPIRED"),
	     @Result(property="accountNonExpired",column="ACCOUNT_NON_EXPIRED"),
	     @Result(property="email",column="EMAIL"),
	     @Result(property="accountExpirationDate",column="ACCOUNT_EXPIRATION_DATE"),
	     @Result(property="passwordNeverExpires",column="password_never_expires")
	})
	@Override
	public User selectByUserName(User user);
	
	
	
	/**
	 * DISTINCT applies to the whole selected row despite the parentheses. A group therefore
	 * appears once per name and description pair even when several link rows join to it, and
	 * groups come back sorted by name.
	 */
	@Select("SELECT distinct(G.USER_GROUPS), G.DESCRIPTION FROM GWM_GROUPS G INNER JOIN GWM_USER_GROUPS UG ON G.USER_GROUPS=UG.USERGROUP WHERE UG.USERNAME=#{username} ORDER BY G.USER_GROUPS")
	@Results({
	     @Result(property="userGroup",column="USER_GROUPS"),
	     @Result(property="description",column="DESCRIPTION")
	})
	@Override
	public List<Group> getAssociatedGroupList(User user);
	
	
		
	/**
	 * Email is matched as a plain column, so two rows sharing an address cannot fit the
	 * single-object result and MyBatis raises an error. No match gives null.
	 */
	@Select("SELECT * FROM GWM_USERS where email=#{email}")
    @Results({
	     @Result(property="username",column="USERNAME"),
	     @Result(property="password",column="PASSWORD"), 
	     @Result(property="enabled",column="ENABLED"), 
	     @Result(property="accountNonLocked",column="ACCOUNT_NON_LOCKED"),
	     @Result(property="credentialsNonExpired",column="CREDENTIALS_NON_EXPIRED"),
	     @Result(property="accountNonExpired",column="ACCOUNT_NON_EXPIRED"),
	     @Result(property="email",column="EMAIL"),
	     @Result(property="accountExpirationDate",column="ACCOUNT_EXPIRATION_DATE"),
	     @Result(property="passwordNeverExpires",column="password_never_expires")
    })
	@Override
	public User selectByEmail(String email);
	
		
	/**
	 * The subquery compared with = must yield at most one username, so a token held by several
	 * reissue rows makes SQL Server fail the statement. An unknown token matches no user and gives
	 * null.
	 */
	@Select("SELECT * FROM GWM_USERS where username = (select username from gwm_user_password_reissue where reset_token=#{resetToken})")
    @Results({
	     @Result(property="username",column="USERNAME"),
	     @Result(property="password",column="PASSWORD"), 
	     @Result(property="enabled",column="ENABLED"), 
	     @Result(property="accountNonLocked",column="ACCOUNT_NON_LOCKED"),
	     @Result(property="credentialsNonExpired",column="CREDENTIALS_NON_EXPIRED"),
	     @Result(property="accountNonExpired",column="ACCOUNT_NON_EXPIRED"),
	     @Result(property="email",column="EMAIL"),
	     @Result(property="accountExpirationDate",column="ACCOUNT_EXPIRATION_DATE"),
	     @Result(property="passwordNeverExpires",column="password_never_expires")
    })
	@Override
	public User selectByResetToken(String resetToken);	
	
	
	/**
	 * Writes the given string into the column as it is; no hashing happens in this statement.
	 */
	@Update("UPDATE GWM_USERS SET password=#{password} WHERE USERNAME=#{username}")
	@Override
	public int updateUserPassword(@Param("username") String userName, @Param("password") String password);

	@Update("UPDATE GWM_USERS SET email=#{email} WHERE USERNAME=#{username}")
	@Override
	public int updateUserEmail(@Param("username") String userName, @Param("email") String email);
	
	/**
	 * This and the following single-column updates take each flag as an int and write it
	 * unchanged. Each matches by username and returns 0 when the name is unknown.
	 */
	@Update("UPDATE GWM_USERS SET enabled=#{enabled} WHERE USERNAME=#{username}")
	@Override
	public int updateUserEnabled(@Param("username") String userName, @Param("enabled") int enabled);
	
	@Update("UPDATE GWM_USERS SET ACCOUNT_NON_LOCKED=#{accountNonLocked} WHERE USERNAME=#{username}")
	@Override
	public int updateUserAccountNonLocked(@Param("username") String userName, @Param("accountNonLocked") int accountNonLocked);
	
	@Update("UPDATE GWM_USERS SET CREDENTIALS_NON_EXPIRED=#{credentialsNonExpired} WHERE USERNAME=#{username}")
	@Override
	public int updateUserCredentialsNonExpired(@Param("username") String userName, @Param("credentialsNonExpired") int credentialsNonExpired);
	
	@Update("UPDATE GWM_USERS SET account_non_expired=#{accountNonExpired} WHERE USERNAME=#{username}")
	@Override
	public int updateUserAccountNonExpired(@Param("username") String userName, @Param("accountNonExpired") int accountNonExpired);
	
	/**
	 * No jdbcType is given here, so MyBatis' default Date handling binds a timestamp, whereas
	 * insert sends only the date part.
	 */
	@Update("UPDATE GWM_USERS SET ACCOUNT_EXPIRATION_DATE=#{accountExpirationDate} WHERE USERNAME=#{username}")
	@Override
	public int updateUserAccountExpirationDate(@Param("username") String userName, @Param("accountExpirationDate") Date accountExpirationDate);
	
	@Update("UPDATE GWM_USERS SET password_never_expires=#{passwordNeverExpires} WHERE USERNAME=#{username}")
	@Override
	public int updateUserPasswordNeverExpires(@Param("username") String userName, @Param("passwordNeverExpires") int passwordNeverExpires);
}
