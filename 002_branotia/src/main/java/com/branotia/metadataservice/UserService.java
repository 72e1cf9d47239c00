package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.UserMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service that forwards user table reads and writes to UserMapper.
 */
public class UserService {
	
	private static final Logger log = LogManager.getLogger (UserService.class);
	@Autowired
	private GwRegistry gwRegistry;
	@Autowired
	private UserMapper userMapper;

	@PostConstruct
	public void init() {
		// Registry name used to look this service up is "gwm_userService".
		gwRegistry.registerService ("gwm_userService", this);
	}

	public int insert(User user) {
		return userMapper.insert(user);
	}

	@Deprecated
	public int updateByUserName(User user) {
		return userMapper.updateByUserName(user);
	}
	
	public int deleteByUserName(User user) {
		return userMapper.deleteByUserName(user);
	}

	public List<User> selectAll() {
		return userMapper.selectAll();
	}

	public User selectByUserName(User user) {
		return userMapper.selectByUserName(user);
	}
	
	/**
	 * Associated groups (get related groups explicitly defined in DB) of a User. It DOES NOT consider any LDAP or other IDP restrictions, so use with caution!
	 * 
	 * @param user
	 * @return List with Group bean instances
	 */
	public List<Group> getAssociatedGroupList(User user) {
		// Logged as a warning on every call to flag that the result comes from database links only
		// and ignores LDAP or other identity providers.
		log.warn("UserService - getAssociatedGroupList() - Use carefully!! It only retrieves associated Groups in DB gwMetadata relation tables. \nIt totally ignore LDAP implications: this MUST NOT BE USED to dynamically retrieve related groups by current userId in session");
		return userMapper.getAssociatedGroupList(user);
	}
	
	/**
	 * Associated groups (get related groups explicitly defined in DB) of a User. It DOES NOT consider any LDAP or other IDP restrictions, so use with caution!
	 * 
	 * @param user
	 * @return ArrayList of String with group names
	 */
	public ArrayList<String> getRelatedGroupNameList(User user) {
		ArrayList<String> groupNameList = new ArrayList<String>();
		
		// The cast assumes the mapper returns an ArrayList; any other List type would cause a
		// ClassCastException here.
		ArrayList<Group> groupList = (ArrayList<Group>) getAssociatedGroupList(user);
		
		// An empty group list gives an empty name list, never null.
		for(Group group: groupList) {
			groupNameList.add(group.getUserGroup());
		}
		
		return groupNameList;
	}
	
	/**
	 * Returns null when no user has the email; sendUserResetPassword turns that into an exception.
	 */
	public User selectByEmail(String email) {
		return userMapper.selectByEmail(email);
	}
	
	public User selectByResetToken(String resetToken) {
		return userMapper.selectByResetToken(resetToken);
	}

	/**
	 * To update user password
	 * */
	public int updateUserPassword(String username, String password) {
		return userMapper.updateUserPassword(username, password);
	}
	
	/**
	 * To update user email
	 * */
	public int updateUserEmail(String username, String email) {
		return userMapper.updateUserEmail(username, email);
	}
	
	/**
	 * To update user enabled
	 * */
	public int updateUserEnabled(String username, int enabled) {
		return userMapper.updateUserEnabled(username, enabled);
	}
	
	/**
	 * To update the userIsNonLocked
	 * */
	public int updateUserAccountNonLocked(String username, int accountNonLocked) {
		// UserSecurityService.unlockUserAccount passes 1 here to unlock the account.
		return userMapper.updateUserAccountNonLocked(username, accountNonLocked);
	}
	
	/**
	 * To update the userCredentialsNonExpired
	 * */
	public int updateUserCredentialsNonExpired(String username, int credentialsNonExpired) {
		return userMapper.updateUserCredentialsNonExpired(username, credentialsNonExpired);
	}
	
	/**
	 * To update the userAccountNonExpired (not getting expired before a given date)
	 * 
	 * Lower level method (use carefully).
	 * */
	public int updateUserAccountNonExpired(String username, int accountNonExpired) {
		return userMapper.updateUserAccountNonExpired(username, accountNonExpired);
	}
	
	/**
	 * To update the user ACCOUNT EXPIRATION DATE, which means "accountIsNonExpiredUntil"
	 * 
	 * Lower level method (use carefully).
	 * */
	public int updateUserAccountExpirationDate(String username, Date accountExpirationDate) {
		return userMapper.updateUserAccountExpirationDate(username, accountExpirationDate);
	}
	
	/**
	 * To update the userPasswordNeverExpires	
	 * */
	public int updateUserPasswordNeverExpires(String username, int userPasswordNeverExpires) {
		return userMapper.updateUserPasswordNeverExpires(username, userPasswordNeverExpires);
	}

}
