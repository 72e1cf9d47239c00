/*
 * Declares write operations and lookups for User objects, lookups by user name, email or reset
 * token, and one update method per account field, each keyed by the user name String.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.User;

import java.util.Date;
import java.util.List;

public interface UserMapper {

    public int insert(User user);

    public int deleteByUserName(User user);

    public int updateByUserName(User user);

    public List<User> selectAll();

	public User selectByUserName(User user);
	
	public List<Group> getAssociatedGroupList(User user);

	public User selectByEmail(String email);

	public User selectByResetToken(String resetToken);

	public int updateUserPassword(String userName, String password);

	public int updateUserEmail(String userName, String email);

	/**
	 * The account flags go in as primitive ints, not booleans, so callers pass numbers; only the
	 * expiration date update takes a Date.
	 */
	public int updateUserEnabled(String userName, int enabled);

	public int updateUserAccountNonLocked(String userName, int accountNonLocked);

	public int updateUserCredentialsNonExpired(String userName, int credentialsNonExpired);

	public int updateUserAccountNonExpired(String userName, int accountNonExpired);

	public int updateUserAccountExpirationDate(String userName, Date accountExpirationDate);

	public int updateUserPasswordNeverExpires(String userName, int passwordNeverExpires);

}
