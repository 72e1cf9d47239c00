/*
 * Keeps the password history of administrator accounts by passing each operation to
 * AdminPasswordHistoryMapper, and registers itself with GwRegistry under
 * gwm_adminPasswordHistoryService after injection.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.AdminPasswordHistoryMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.PasswordHistory;

import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class AdminPasswordHistoryService {

	private static final Logger log = LogManager.getLogger(AdminPasswordHistoryService.class);

	@Autowired
	GwRegistry gwRegistry;

	@Autowired
	AdminPasswordHistoryMapper adminPasswordHistoryMapper;

	/**
	 * Runs after field injection, so gwRegistry is already set when this instance is registered.
	 */
	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_adminPasswordHistoryService", this);
	}

	public int insert(PasswordHistory passwordHistory) {
		return adminPasswordHistoryMapper.insert(passwordHistory);
	}

	public int update(PasswordHistory passwordHistory) {
		return adminPasswordHistoryMapper.update(passwordHistory);
	}

	public int delete(PasswordHistory passwordHistory) {
		return adminPasswordHistoryMapper.delete(passwordHistory);
	}

	public int deleteAll() {
		return adminPasswordHistoryMapper.deleteAll();
	}

	/**
	 * The username and date are passed on unchanged; the mapper decides which entries count as in
	 * use from that date.
	 */
	public List<PasswordHistory> findByUseFrom(String username, Date date) {
		return adminPasswordHistoryMapper.findByUseFrom(username, date);
	}

	/**
	 * maxHistory is handed to the mapper as the limit on entries; this method checks neither zero
	 * nor negative values.
	 */
	public List<PasswordHistory> findLatest(String username, int maxHistory) {
		return adminPasswordHistoryMapper.findLatest(username, maxHistory);
	}

}
