/*
 * Exercises UserService against PostgreSQL through the Spring test context, using
 * UserPasswordReissueService, GroupService and UserGroupService only to set up related rows. Each
 * test builds users with newUser, writes them through the services and reads them back, checking
 * the returned row counts and the stored fields. The class is @Transactional, so Spring's test
 * framework rolls each test's transaction back by default, and the fixed "m1-" usernames can be
 * inserted again on every run without clashing.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;
import com.branotia.transfer.model.metadataservice.User;
import com.branotia.transfer.model.metadataservice.UserGroup;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Users and their account flags (UserService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class UserAccountTest {

	@Autowired
	private UserService userService;
	@Autowired
	private UserPasswordReissueService userPasswordReissueService;
	@Autowired
	private GroupService groupService;
	@Autowired
	private UserGroupService userGroupService;

	static User newUser(String username) {
		User user = new User();
		user.setUsername(username);
		user.setPassword("pw-" + username);
		user.setEmail(username + "@test.local");
		user.setEnabled(1);
		user.setAccountNonLocked(1);
		user.setCredentialsNonExpired(1);
		user.setAccountNonExpired(1);
		user.setPasswordNeverExpires(0);
		return user;
	}

	@Test
	void insertsUpdatesFindsAndDeletesAUser() {
		User user = newUser("m1-anna");
		assertEquals(1, userService.insert(user));

		// A fixed instant rather than the current time, so the value read back can be compared
		// exactly with assertEquals.
		Date expiration = new Date(4102444800000L);
		// Each update is keyed by username and is expected to report exactly one affected row.
		assertEquals(1, userService.updateUserPassword("m1-anna", "secret2"));
		assertEquals(1, userService.updateUserEmail("m1-anna", "anna@test.local"));
		assertEquals(1, userService.updateUserEnabled("m1-anna", 0));
		assertEquals(1, userService.updateUserAccountNonLocked("m1-anna", 0));
		assertEquals(1, userService.updateUserCredentialsNonExpired("m1-anna", 0));
		assertEquals(1, userService.updateUserAccountNonExpired("m1-anna", 0));
		assertEquals(1, userService.updateUserAccountExpirationDate("m1-anna", expiration));
		assertEquals(1, userService.updateUserPasswordNeverExpires("m1-anna", 1));

		// Looks the user up by the new email, which also shows that the email update was stored.
		User read = userService.selectByEmail("anna@test.local");
		assertEquals("m1-anna", read.getUsername());
		assertEquals("secret2", read.getPassword());
		assertEquals(0, read.getEnabled());
		assertEquals(0, read.getAccountNonLocked());
		assertEquals(0, read.getCredentialsNonExpired());
		assertEquals(0, read.getAccountNonExpired());
		assertEquals(expiration, read.getAccountExpirationDate());
		assertEquals(1, read.getPasswordNeverExpires());
		// Counts matches in the full list, so a duplicated row would show up as a count above 1.
		assertEquals(1, userService.selectAll().stream().filter(u -> u.getUsername().equals("m1-anna")).count());

		// Delete and lookup both take the User object; after the delete, the lookup is expected to
		// return null rather than throw.
		assertEquals(1, userService.deleteByUserName(user));
		assertNull(userService.selectByUserName(user));
	}

	@Test
	void findsTheUserOfAResetTokenAndNoneForUnknownTokenOrEmail() {
		userService.insert(newUser("m1-token"));
		// Stores a reissue record for "m1-token" carrying the token value that selectByResetToken
		// must resolve back to that user.
		userPasswordReissueService.insert(new PasswordReissueInfo("m1-token", new Date(), "m1-token-value", null));

		assertEquals("m1-token", userService.selectByResetToken("m1-token-value").getUsername());
		// An unknown token and an unknown email are both expected to give null.
		assertNull(userService.selectByResetToken("m1-no-such-token"));
		assertNull(userService.selectByEmail("nobody@test.local"));
	}

	@Test
	void updateByUserNameChangesOnlyThePassword() {
		User user = newUser("m1-legacy");
		userService.insert(user);
		// Both password and email change on the object, but the assertions below expect
		// updateByUserName to store only the password.
		user.setPassword("changed");
		user.setEmail("other@test.local");

		assertEquals(1, userService.updateByUserName(user));
		User read = userService.selectByUserName(user);
		assertEquals("changed", read.getPassword());
		assertEquals("m1-legacy@test.local", read.getEmail());
	}

	@Test
	void listsOnlyTheUsersGroupsThatExistSortedByName() {
		User user = newUser("m1-member");
		userService.insert(user);
		// Links the user to three names but creates groups for only two of them, so "m1-unknown"
		// is a link with no matching group.
		for (String name : new String[] { "m1-zeta", "m1-alpha", "m1-unknown" }) {
			if (!name.equals("m1-unknown")) {
				groupService.insert(new Group(name));
			}
			UserGroup link = new UserGroup();
			link.setUsername("m1-member");
			link.setUsergroup(name);
			userGroupService.insert(link);
		}

		// Expected in name order (alpha before zeta, although zeta was inserted first) and without
		// the dangling "m1-unknown".
		List<String> names = userService.getRelatedGroupNameList(user);
		assertEquals(List.of("m1-alpha", "m1-zeta"), names);
	}
}
