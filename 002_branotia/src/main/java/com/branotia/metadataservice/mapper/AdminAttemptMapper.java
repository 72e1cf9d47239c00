package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.UserAttempt;

import java.util.Date;

/**
 * Declares storage for per-user login attempt records: generic writes on a UserAttempt, plus
 * username-keyed calls to record a failure with its date, reset the count, or read the record.
 */
public interface AdminAttemptMapper {

	int insert(UserAttempt gwmUserAttempt);
	int update(UserAttempt gwmUserAttempt);
	int delete(UserAttempt gwmUserAttempt);
	int deleteAll();

	int updateFailAttempts(String userName, Date lastFailDate);
	int resetFailAttempts(String username);
	UserAttempt getUserAttempts(String userName);
}
