/*
 * Declares write operations for UserAttempt records plus three methods keyed by user name:
 * updateFailAttempts, which also takes the failure Date, resetFailAttempts, and getUserAttempts,
 * which returns one UserAttempt.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.UserAttempt;

import java.util.Date;

public interface UserAttemptMapper {

    public int insert(UserAttempt userAttempt);

    public int update(UserAttempt userAttempt);

    public int delete(UserAttempt userAttempt);

    public int deleteAll();

    public int updateFailAttempts(String userName, Date lastFailDate);

    public int resetFailAttempts(String userName);

    public UserAttempt getUserAttempts(String userName);

}
