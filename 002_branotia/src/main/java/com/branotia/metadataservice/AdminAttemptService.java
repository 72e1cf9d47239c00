/*
 * Records and queries per-user login attempts by passing every call straight to
 * AdminAttemptMapper, with no caching or checks of its own; each write returns the mapper's
 * integer result.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.AdminAttemptMapper;
import com.branotia.transfer.model.metadataservice.UserAttempt;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

public class AdminAttemptService {

	@Autowired
	AdminAttemptMapper adminAttemptMapper;

	public int insert(UserAttempt value) {
		return adminAttemptMapper.insert(value);
	}

	public int update(UserAttempt value) {
		return adminAttemptMapper.update(value);
	}

	public int delete(UserAttempt value) {
		return adminAttemptMapper.delete(value);
	}

	public int deleteAll() {
		return adminAttemptMapper.deleteAll();
	}

	/**
	 * The username and timestamp reach the mapper unchanged, and the mapper's statement decides
	 * how the fail counter changes.
	 */
	public int updateFailAttempts(String username, Date lastModified) {
		return adminAttemptMapper.updateFailAttempts(username, lastModified);
	}

	public int resetFailAttempts(String username) {
		return adminAttemptMapper.resetFailAttempts(username);
	}

	public UserAttempt getUserAttempts(String username) {
		return adminAttemptMapper.getUserAttempts(username);
	}

}
