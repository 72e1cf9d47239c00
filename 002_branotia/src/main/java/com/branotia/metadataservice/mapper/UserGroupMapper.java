/*
 * Declares user-to-group links as UserGroup objects: insert, then delete, update and select either
 * by group or by user name, each taking a UserGroup.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.UserGroup;

import java.util.List;

public interface UserGroupMapper {

    public int insert(UserGroup userGroup);

    public int deleteByUserGroup(UserGroup userGroup);

    public int deleteByUserName(UserGroup userGroup);

    public int updateByUserGroup(UserGroup userGroup);

    public int updateByUserName(UserGroup userGroup);

    public List<UserGroup> selectByUserName(UserGroup param);

    public List<UserGroup> selectByUserGroup(UserGroup userGroup);

    /**
     * Takes the source and destination user names as plain Strings rather than UserGroup objects
     * and returns an int.
     */
    public int copyGroupAssociationsFromGwUserToGwUser(String sourceUserName, String destinationUserName);

}
