/*
 * Checks group records and user memberships: groups are created, updated and deleted, users are
 * added and removed, a group is renamed while its members and permissions move with it, and one
 * user's memberships are copied to another. Helpers insert users and groups through their
 * services, and groupsOf reads a user's memberships through the link service. All tests run in
 * rolled-back PostgreSQL transactions, so the fixed names can be reused from test to test.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.Permission;
import com.branotia.transfer.model.metadataservice.User;
import com.branotia.transfer.model.metadataservice.UserGroup;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Groups and memberships (GroupService, UserGroupService).
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class GroupTest {

	@Autowired
	private GroupService groupService;
	@Autowired
	private UserGroupService userGroupService;
	@Autowired
	private UserService userService;
	@Autowired
	private PermissionService permissionService;

	/**
	 * Builds the user with the shared factory in UserAccountTest and stores it.
	 */
	private User user(String username) {
		User user = UserAccountTest.newUser(username);
		userService.insert(user);
		return user;
	}

	private Group group(String name, String description) {
		Group group = new Group(name);
		group.setDescription(description);
		groupService.insert(group);
		return group;
	}

	private static List<String> usernames(List<User> users) {
		return users.stream().map(User::getUsername).collect(Collectors.toList());
	}

	/**
	 * Only the username is set on the probe, and the result is the names of the groups that user
	 * belongs to.
	 */
	private List<String> groupsOf(String username) {
		UserGroup key = new UserGroup();
		key.setUsername(username);
		return userGroupService.selectByUserName(key).stream().map(UserGroup::getUsergroup).collect(Collectors.toList());
	}

	@Test
	void managesAGroupAndItsMembers() {
		Group group = group("m8-editors", "Editors");
		User ann = user("m8-ann");
		User ben = user("m8-ben");
		// ben is added before ann, yet the member list comes back with ann first, in username
		// order.
		assertEquals(1, groupService.addUserToGroup(ben, group));
		assertEquals(1, groupService.addUserToGroup(ann, group));
		assertEquals(List.of("m8-ann", "m8-ben"), usernames(groupService.getUsersList(group)));

		group.setDescription("Chief editors");
		assertEquals(1, groupService.update(group));
		// A fresh Group carrying only the name finds the stored row, so the lookup goes by name
		// alone.
		assertEquals("Chief editors", groupService.selectByUserGroup(new Group("m8-editors")).getDescription());
		assertTrue(groupService.selectAll().stream().anyMatch(g -> g.getUserGroup().equals("m8-editors")));

		// Removing one member leaves the other, and after deleting the group the lookup returns
		// null.
		assertEquals(1, groupService.removeUserFromGroup(ann, group));
		assertEquals(List.of("m8-ben"), usernames(groupService.getUsersList(group)));
		assertEquals(1, groupService.delete(group));
		assertNull(groupService.selectByUserGroup(group));
	}

	@Test
	void renamingAGroupKeepsItsUsersAndPermissions() {
		Group old = group("m8-old", "Old");
		User ann = user("m8-ann");
		groupService.addUserToGroup(ann, old);
		// A permission held under the old group name, which must follow the group to its new name.
		Permission permission = new Permission();
		permission.setFkGroup("m8-old");
		permission.setObjectType("CLASS");
		permission.setFkObject(42);
		permission.setPermissionValue("READ");
		permissionService.insert(permission);

		Group renamed = new Group("m8-new");
		renamed.setDescription("New");
		// The rename returns true and the old name no longer exists, while the member and the
		// permission now point at the new name.
		assertTrue(groupService.updateGroupPreservingUsersAndPermissions(renamed, "m8-old"));

		assertNull(groupService.selectByUserGroup(new Group("m8-old")));
		assertEquals("New", groupService.selectByUserGroup(renamed).getDescription());
		assertEquals(List.of("m8-ann"), usernames(groupService.getUsersList(renamed)));
		assertEquals(List.of("m8-new"), groupsOf("m8-ann"));
		Permission probe = new Permission();
		probe.setFkGroup("m8-new");
		List<Permission> moved = permissionService.selectByFkGroup(probe);
		assertEquals(1, moved.size());
		assertEquals(42, moved.get(0).getFkObject());
		assertEquals("READ", moved.get(0).getPermissionValue());
	}

	@Test
	void renameUnderTheSameNameUpdatesAndANullOldNameOrMissingGroupFails() {
		group("m8-same", "Before");
		Group same = new Group("m8-same");
		same.setDescription("After");
		// Passing the group's own name as the old name just updates the description.
		assertTrue(groupService.updateGroupPreservingUsersAndPermissions(same, "m8-same"));
		assertEquals("After", groupService.selectByUserGroup(same).getDescription());

		// A null old name, or an old name with no group, gives false rather than throwing.
		assertFalse(groupService.updateGroupPreservingUsersAndPermissions(same, null));
		assertFalse(groupService.updateGroupPreservingUsersAndPermissions(new Group("m8-target"), "m8-missing"));
	}

	@Test
	void copiesAUsersGroupsToAnotherAddingOrOverwriting() {
		for (String name : new String[] { "m8-a", "m8-b", "m8-c" }) {
			group(name, null);
		}
		User template = user("m8-template");
		User target = user("m8-target");
		groupService.addUserToGroup(template, new Group("m8-a"));
		groupService.addUserToGroup(template, new Group("m8-b"));
		groupService.addUserToGroup(target, new Group("m8-c"));

		// A null flag adds the template user's groups to the target's own, giving a, b and c; true
		// replaces them, leaving a and b, and the source user keeps its groups.
		userGroupService.copyGroupAssociationsFromSourceGwUserToTargetGwUser("m8-template", "m8-target", null);
		assertEquals(List.of("m8-a", "m8-b", "m8-c"), groupsOf("m8-target"));

		userGroupService.copyGroupAssociationsFromSourceGwUserToTargetGwUser("m8-template", "m8-target", true);
		assertEquals(List.of("m8-a", "m8-b"), groupsOf("m8-target"));
		assertEquals(List.of("m8-a", "m8-b"), groupsOf("m8-template"));
	}

	@Test
	void copyingGroupsNeedsBothUsers() {
		// A null source or a null target user makes the copy throw.
		assertThrows(RuntimeException.class, () -> userGroupService.copyGroupAssociationsFromSourceGwUserToTargetGwUser(null, "m8-target", true));
		assertThrows(RuntimeException.class, () -> userGroupService.copyGroupAssociationsFromSourceGwUserToTargetGwUser("m8-template", null, true));
	}

	@Test
	void linksAreFoundAndRemovedByGroup() {
		// The link is inserted without first creating the user or the group.
		UserGroup link = new UserGroup();
		link.setUsername("m8-ann");
		link.setUsergroup("m8-team");
		assertEquals(1, userGroupService.insert(link));
		assertEquals(List.of("m8-ann"), userGroupService.selectByUserGroup(link).stream().map(UserGroup::getUsername).collect(Collectors.toList()));

		// Deleting by group removes the link, so ann is in no group afterwards.
		assertEquals(1, userGroupService.deleteByUserGroup(link));
		assertEquals(List.of(), groupsOf("m8-ann"));
	}
}
