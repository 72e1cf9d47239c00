/*
 * Declares write operations for PasswordHistory records and two reads by user name: one bounded by
 * an oldest Date, and one that also takes an int pwRepetitionsGuard.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.PasswordHistory;

import java.util.Date;
import java.util.List;

public interface UserPasswordHistoryMapper {

	public int insert(PasswordHistory passwordHistory);

	public int update(PasswordHistory passwordHistory);

	public int delete(PasswordHistory passwordHistory);

	public int deleteAll();

	public List<PasswordHistory> findByUseFrom(String username, Date oldestDate);

	public List<PasswordHistory> findLatest(String userName, int pwRepetitionsGuard);

}
