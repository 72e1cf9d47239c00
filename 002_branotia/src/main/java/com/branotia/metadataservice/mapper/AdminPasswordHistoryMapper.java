package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.PasswordHistory;

import java.util.Date;
import java.util.List;

/**
 * Declares storage of per-user password history entries: generic writes and a bulk delete, plus
 * two reads for one user, one bounded by a start date and one by an entry count.
 */
public interface AdminPasswordHistoryMapper {

    public int insert(PasswordHistory passwordHistory);
    public int update(PasswordHistory passwordHistory);
    public int delete(PasswordHistory passwordHistory);
	public int deleteAll();

    public List<PasswordHistory> findByUseFrom(String userName, Date dateFrom);
    /**
     * The int argument sets how many of the latest entries to fetch.
     */
    public List<PasswordHistory> findLatest(String userName, int numLatestEntriesToFetch);
}
