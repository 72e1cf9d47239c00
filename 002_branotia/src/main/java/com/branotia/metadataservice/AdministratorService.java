/*
 * Manages administrator accounts stored as User records: creation, deletion and lookup, plus
 * updates of single account fields keyed by user name. Every method passes its arguments to
 * AdministratorMapper and returns the mapper's result unchanged. The instance registers itself
 * with GwRegistry under gwm_administratorService once injection is done.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.AdministratorMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.User;

import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class AdministratorService {

	private static final Logger log = LogManager.getLogger(AdministratorService.class);

	@Autowired
	private AdministratorMapper administratorMapper;

	@Autowired
	private GwRegistry gwRegistry;

	/**
	 * Registration runs after field injection, so the registry field is set by then.
	 */
	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_administratorService", this);
	}

	public int insert(User administrator) {
		return administratorMapper.insert(administrator);
	}

	public int deleteByUserName(User administrator) {
		return administratorMapper.deleteByUserName(administrator);
	}

	public List<User> selectAll() {
		return administratorMapper.selectAll();
	}

	public User selectByUserName(User administrator) {
		return administratorMapper.selectByUserName(administrator);
	}

	public User selectByEmail(String email) {
		return administratorMapper.selectByEmail(email);
	}

	public User selectByResetToken(String resetToken) {
		return administratorMapper.selectByResetToken(resetToken);
	}

	/**
	 * The password reaches the mapper exactly as received; this method does no encoding of its
	 * own.
	 */
	public int updateUserPassword(String username, String password) {
		return administratorMapper.updateUserPassword(username, password);
	}

	public int updateUserEmail(String username, String email) {
		return administratorMapper.updateUserEmail(username, email);
	}

	/**
	 * This flag and those in the setters below are plain ints passed to the mapper without range
	 * checks.
	 */
	public int updateUserEnabled(String username, int enabled) {
		return administratorMapper.updateUserEnabled(username, enabled);
	}

	public int updateUserAccountNonLocked(String username, int accountNonLocked) {
		return administratorMapper.updateUserAccountNonLocked(username, accountNonLocked);
	}

	public int updateUserCredentialsNonExpired(String username, int credentialsNonExpired) {
		return administratorMapper.updateUserCredentialsNonExpired(username, credentialsNonExpired);
	}

	public int updateUserAccountNonExpired(String username, int accountNonExpired) {
		return administratorMapper.updateUserAccountNonExpired(username, accountNonExpired);
	}

	/**
	 * A null date is passed through to the mapper as is.
	 */
	public int updateUserAccountExpirationDate(String username, Date accountExpirationDate) {
		return administratorMapper.updateUserAccountExpirationDate(username, accountExpirationDate);
	}

	public int updateUserPasswordNeverExpires(String username, int userPasswordNeverExpires) {
		return administratorMapper.updateUserPasswordNeverExpires(username, userPasswordNeverExpires);
	}

}
