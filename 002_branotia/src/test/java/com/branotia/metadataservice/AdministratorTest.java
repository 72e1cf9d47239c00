/*
 * Tests AdministratorService against the PostgreSQL test context. One test takes an administrator
 * through insert, each single-field update, lookup by email, listing and deletion. The other ties
 * a password-reset token to an administrator and checks the lookups by token and through
 * UserService. Spring rolls back each test's transaction afterwards, so the fixed names can be
 * reused on every run.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;
import com.branotia.transfer.model.metadataservice.User;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Administrators (AdministratorService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class AdministratorTest {

	@Autowired
	private AdministratorService administratorService;
	@Autowired
	private AdminPasswordReissueService adminPasswordReissueService;
	@Autowired
	private UserService userService;

	@Test
	void insertsUpdatesFindsAndDeletesAnAdministrator() {
		User admin = UserAccountTest.newUser("m2-root");
		assertEquals(1, administratorService.insert(admin));

		// A fixed instant, so the value read back can be compared for exact equality.
		Date expiration = new Date(4102444800000L);
		// Each update is keyed by username and is expected to return 1.
		assertEquals(1, administratorService.updateUserPassword("m2-root", "secret2"));
		assertEquals(1, administratorService.updateUserEmail("m2-root", "root@test.local"));
		assertEquals(1, administratorService.updateUserEnabled("m2-root", 0));
		assertEquals(1, administratorService.updateUserAccountNonLocked("m2-root", 0));
		assertEquals(1, administratorService.updateUserCredentialsNonExpired("m2-root", 0));
		assertEquals(1, administratorService.updateUserAccountNonExpired("m2-root", 0));
		assertEquals(1, administratorService.updateUserAccountExpirationDate("m2-root", expiration));
		assertEquals(1, administratorService.updateUserPasswordNeverExpires("m2-root", 1));

		// Looking the administrator up by the address set above also shows that the email update
		// took effect.
		User read = administratorService.selectByEmail("root@test.local");
		assertEquals("m2-root", read.getUsername());
		assertEquals("secret2", read.getPassword());
		assertEquals(0, read.getEnabled());
		assertEquals(0, read.getAccountNonLocked());
		assertEquals(0, read.getCredentialsNonExpired());
		assertEquals(0, read.getAccountNonExpired());
		assertEquals(expiration, read.getAccountExpirationDate());
		assertEquals(1, read.getPasswordNeverExpires());
		// The list is filtered by name because other administrators may already exist; a count of
		// 1 rules out a duplicate from the insert.
		assertEquals(1, administratorService.selectAll().stream().filter(u -> u.getUsername().equals("m2-root")).count());

		assertEquals(1, administratorService.deleteByUserName(admin));
		// After deletion, the lookup by username is expected to give null rather than throw.
		assertNull(administratorService.selectByUserName(admin));
	}

	@Test
	void keepsAdministratorsApartFromUsersAndFindsThemByResetToken() {
		administratorService.insert(UserAccountTest.newUser("m2-ops"));
		// The reissue record links the token to the username, and the last argument is left null.
		adminPasswordReissueService.insert(new PasswordReissueInfo("m2-ops", new Date(), "m2-token", null));

		assertEquals("m2-ops", administratorService.selectByResetToken("m2-token").getUsername());
		// A token that was never stored yields null.
		assertNull(administratorService.selectByResetToken("m2-no-such-token"));
		// The test expects UserService not to find this address, and that is how it checks that
		// administrators stay out of the user lookups.
		assertNull(userService.selectByEmail("m2-ops@test.local"));
	}
}
