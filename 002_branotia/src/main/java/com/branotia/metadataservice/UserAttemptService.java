/*
 * Records and reads per-user attempt data through UserAttemptMapper, and registers itself in
 * GwRegistry as "gwm_userAttemptService" after injection. Each method forwards its arguments and
 * returns the mapper's result without checks.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.UserAttemptMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.UserAttempt;

import java.util.Date;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class UserAttemptService {

	@Autowired
	GwRegistry gwRegistry;
	@Autowired
	UserAttemptMapper userAttemptMapper;

	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_userAttemptService", this);
	}

	public int insert(UserAttempt userAttempt) {
		return userAttemptMapper.insert(userAttempt);
	}

	public int update(UserAttempt userAttempt) {
		return userAttemptMapper.update(userAttempt);
	}

	public int delete(UserAttempt userAttempt) {
		return userAttemptMapper.delete(userAttempt);
	}

	public int deleteAll() {
		return userAttemptMapper.deleteAll();
	}

	/**
	 * lastModified is passed through as given, so the caller decides which timestamp is stored.
	 */
	public int updateFailAttempts(String username, Date lastModified) {
		return userAttemptMapper.updateFailAttempts(username, lastModified);
	}

	/**
	 * UserSecurityService.unlockUserAccount calls this and logs an error when the result is
	 * anything other than 1, but it still carries on.
	 */
	public int resetFailAttempts(String username) {
		return userAttemptMapper.resetFailAttempts(username);
	}

	public UserAttempt getUserAttempts(String username) {
		return userAttemptMapper.getUserAttempts(username);
	}
	
}
