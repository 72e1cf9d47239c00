/*
 * Exercises the user and administrator reset-token services, each storing a username, an expiry
 * date, a token and an optional secret. Tokens are looked up by their token string and expired by
 * moving their expiry date. User and administrator tokens are kept apart, so the user service
 * cannot find an administrator's token. Rows are rolled back with the Spring test transaction
 * after each test.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * User and administrator reset tokens (UserPasswordReissueService, AdminPasswordReissueService).
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class ResetTokenTest {

	/**
	 * One hour in milliseconds, 60 × 60 × 1000; 24 × HOUR, 86,400,000 ms, makes a token valid for
	 * one day.
	 */
	private static final long HOUR = 3600000L;

	@Autowired
	private UserPasswordReissueService userPasswordReissueService;
	@Autowired
	private AdminPasswordReissueService adminPasswordReissueService;

	@Test
	void storesFindsAndExpiresAUserToken() {
		Date later = new Date(System.currentTimeMillis() + 24 * HOUR);
		PasswordReissueInfo info = new PasswordReissueInfo("m4-user", later, "m4-user-token", "m4-secret");
		assertEquals(1, userPasswordReissueService.insert(info));
		// The test expects insert to set the gwid on the object passed in.
		assertNotNull(info.getGwid());

		PasswordReissueInfo read = userPasswordReissueService.selectByResetToken("m4-user-token");
		assertEquals(info.getGwid(), read.getGwid());
		assertEquals("m4-user", read.getUsername());
		// Dates are compared with equals, so the expiry must round-trip to the millisecond.
		assertEquals(later, read.getExpiryDate());
		assertEquals("m4-secret", read.getSecret());

		Date now = new Date();
		// Setting the expiry to now updates one row; an unknown token simply finds nothing.
		assertEquals(1, userPasswordReissueService.updatePasswordReissueInfoExpiryDate("m4-user-token", now));
		assertEquals(now, userPasswordReissueService.selectByResetToken("m4-user-token").getExpiryDate());
		assertNull(userPasswordReissueService.selectByResetToken("m4-no-such-token"));
	}

	@Test
	void expiringAllOfAUsersTokensOnlyBringsLaterExpiriesForward() {
		Date earlier = new Date(System.currentTimeMillis() - HOUR);
		Date later = new Date(System.currentTimeMillis() + HOUR);
		// One user gets an already expired token and a still valid one, and another user gets a
		// valid token, so the update below must choose by both user and expiry.
		userPasswordReissueService.insert(new PasswordReissueInfo("m4-many", earlier, "m4-old", null));
		userPasswordReissueService.insert(new PasswordReissueInfo("m4-many", later, "m4-new", null));
		userPasswordReissueService.insert(new PasswordReissueInfo("m4-other", later, "m4-others", null));

		Date now = new Date();
		// Only the token expiring after now changes, hence one row: the already expired token
		// keeps its earlier date, and the other user's token is untouched.
		assertEquals(1, userPasswordReissueService.updateAllPasswordReissueInfoExpiryDate("m4-many", now));
		assertEquals(earlier, userPasswordReissueService.selectByResetToken("m4-old").getExpiryDate());
		assertEquals(now, userPasswordReissueService.selectByResetToken("m4-new").getExpiryDate());
		assertEquals(later, userPasswordReissueService.selectByResetToken("m4-others").getExpiryDate());
	}

	@Test
	void storesFindsAndExpiresAnAdministratorToken() {
		Date later = new Date(System.currentTimeMillis() + HOUR);
		assertEquals(1, adminPasswordReissueService.insert(new PasswordReissueInfo("m4-admin", later, "m4-admin-token", null)));
		assertEquals("m4-admin", adminPasswordReissueService.selectByResetToken("m4-admin-token").getUsername());
		// The user service does not find an administrator's token.
		assertNull(userPasswordReissueService.selectByResetToken("m4-admin-token"));

		Date now = new Date();
		assertEquals(1, adminPasswordReissueService.updatePasswordReissueInfoExpiryDate("m4-admin-token", now));
		assertEquals(now, adminPasswordReissueService.selectByResetToken("m4-admin-token").getExpiryDate());
		// Updating an unknown token returns 0 rather than throwing.
		assertEquals(0, adminPasswordReissueService.updatePasswordReissueInfoExpiryDate("m4-no-such-token", now));
	}
}
