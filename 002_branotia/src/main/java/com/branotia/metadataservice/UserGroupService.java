package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.UserGroupMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.UserGroup;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Service for user-to-group links, forwarding to UserGroupMapper and adding a copy routine that
 * can replace the target's groups.
 */
public class UserGroupService {

	@Autowired
	UserGroupMapper userGroupMapper;
	@Autowired
	GwRegistry gwRegistry;
	
	@PostConstruct
	public void init() {
		// Registry name used to look this service up is "gwm_userGroupService".
		gwRegistry.registerService("gwm_userGroupService", this);
	}
	
	public int insert(UserGroup userGroup) {
		return userGroupMapper.insert(userGroup);
	}

	public int updateByUserName(UserGroup userGroup) {
		return userGroupMapper.updateByUserName(userGroup);
	}
	
	public int updateByUserGroup(UserGroup userGroup) {
		return userGroupMapper.updateByUserGroup(userGroup);
	}
	
	public int deleteByUserName(UserGroup userGroup) {
		return userGroupMapper.deleteByUserName(userGroup);
	}
	
	public int deleteByUserGroup(UserGroup userGroup) {
		return userGroupMapper.deleteByUserGroup(userGroup);
	}
	
	public List<UserGroup> selectByUserName(UserGroup userGroup) {
		return userGroupMapper.selectByUserName(userGroup);
	}
	
	public List<UserGroup> selectByUserGroup(UserGroup userGroup) {
		return userGroupMapper.selectByUserGroup(userGroup);
	}

	/**
	 * Copies the group associations of sourceGwUser to targetGwUser.
	 */
	public int copyGroupAssociationsFromGwUserToGwUser(String sourceGwUser, String targetGwUser) {
		return userGroupMapper.copyGroupAssociationsFromGwUserToGwUser(sourceGwUser, targetGwUser);
	}

	/**
	 * Method to be used mostly to create a new user as target gwUser with a set of groups coming from another admin-user (gwUser like admin, coord, unassigned, etc..)
	 * 
	 * @param sourceGwUser
	 * @param targetGwUser
	 * @param overwriteAll: If true, all related assigned groups in gw_userGroup for targetGwUser are removed before the ones in sourceGwUser are copied, otherwise the groups of sourceGwUser are just copied.
	 */
	public void copyGroupAssociationsFromSourceGwUserToTargetGwUser(String sourceGwUser, String targetGwUser, Boolean overwriteAll) {
		
		// Both user names are required; a null makes the method throw before anything is deleted
		// or copied.
		if(sourceGwUser==null) {
			throw(new RuntimeException("Error in copyGroupAssociationsFromGwUserToGwUser(): parameter 'sourceGwUser' cannot be NULL"));
		}
		if(targetGwUser==null) {
			throw(new RuntimeException("Error in copyGroupAssociationsFromGwUserToGwUser(): parameter 'targetGwUser' cannot be NULL"));
		}
		// A null flag counts as false, so the existing groups of the target are kept.
		if(overwriteAll==null) {
			overwriteAll=false;
		}
		
		// The delete must come before the copy, or the groups just copied would be removed along
		// with the old ones.
		if(overwriteAll) {
			//delete all related groups first:
			UserGroup userGroup = new UserGroup();
			// Only the username is set, so deleteByUserName removes every group row for the target
			// user.
			userGroup.setUsername(targetGwUser);
			deleteByUserName(userGroup);
			// then copy:
			copyGroupAssociationsFromGwUserToGwUser(sourceGwUser, targetGwUser);
		}
		else {
			// Without overwrite, groups are only added; any overlap with the target's existing
			// groups is handled by the mapper.
			copyGroupAssociationsFromGwUserToGwUser(sourceGwUser, targetGwUser);
		}		
	}
	
}
