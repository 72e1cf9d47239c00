package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.User;

import java.util.List;

/**
 * Declares persistence for user groups and their membership: group writes and lookups, listing a
 * group's users, and adding or removing one user.
 */
public interface GroupMapper {

	int insert(Group group);
	int update(Group group);
	/**
	 * Overload of update that takes the existing group and the new group value as a string.
	 */
	int update(Group oldGwmUserGroup,String newGwmUserGroup);
	int delete(Group group);
	int deleteAll();

	List<Group> selectAll();
	Group selectByUserGroup(Group group);

	List<User> getUsersList(Group group);
	int addUserToGroup(User user, Group group);
	int removeUserFromGroup(User user, Group group);

}
