/*
 * Stores and queries a user's password history through UserPasswordHistoryMapper; each method
 * forwards its arguments and returns the mapper's result unchanged. Once injection is finished,
 * init registers the instance in GwRegistry as "gwm_passwordHistoryService".
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.UserPasswordHistoryMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.PasswordHistory;

import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class UserPasswordHistoryService {

	private static final Logger log = LogManager.getLogger (UserPasswordHistoryService.class);

	@Autowired
	GwRegistry gwRegistry;
	@Autowired
	UserPasswordHistoryMapper userPasswordHistoryMapper;

	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_passwordHistoryService", this);
	}
	
	public int insert(PasswordHistory passwordHistory) {
		return userPasswordHistoryMapper.insert(passwordHistory);
	}

	public int update(PasswordHistory passwordHistory) {
		return userPasswordHistoryMapper.update(passwordHistory);
	}
	
	public int delete(PasswordHistory passwordHistory) {
		return userPasswordHistoryMapper.delete(passwordHistory);
	}

	public int deleteAll() {
		return userPasswordHistoryMapper.deleteAll();
	}

	/**
	 * username and useFrom go to the mapper together; how useFrom bounds the returned rows is
	 * defined by the mapper's query.
	 */
	public List<PasswordHistory> findByUseFrom(String username, Date useFrom) {
		return userPasswordHistoryMapper.findByUseFrom(username, useFrom);
	}

	/**
	 * limit is passed through untouched, with no check here for zero or negative values.
	 */
	public List<PasswordHistory> findLatest(String username, int limit) {
		return userPasswordHistoryMapper.findLatest(username, limit);
	}

}
