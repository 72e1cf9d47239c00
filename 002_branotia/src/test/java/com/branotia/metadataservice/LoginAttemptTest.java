/*
 * Checks the failed-login counters of users and administrators, which are kept in separate stores.
 * newAttempt builds a row with zero attempts. The tests insert, increment, reset, overwrite and
 * delete rows and read back the count and timestamp, asserting the affected-row count that every
 * service call returns (1 for a hit, 0 when no row exists).
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.branotia.transfer.model.metadataservice.UserAttempt;

import java.util.Date;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Login attempts of users and administrators (UserAttemptService, AdminAttemptService).
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class LoginAttemptTest {

	@Autowired
	private UserAttemptService userAttemptService;
	@Autowired
	private AdminAttemptService adminAttemptService;

	/**
	 * Package-visible so other tests can seed a row, as PasswordResetMailTest does before
	 * unlocking an account; the count starts at 0 and is stamped with the current time.
	 */
	static UserAttempt newAttempt(String username) {
		UserAttempt attempt = new UserAttempt();
		attempt.setUsername(username);
		attempt.setAttempts(0);
		attempt.setLastModified(new Date());
		return attempt;
	}

	@Test
	void countsResetsAndReadsAUsersFailures() {
		assertEquals(1, userAttemptService.insert(newAttempt("m5-user")));
		Date failedAt = new Date();
		// Each call adds one to the stored count, so two calls read back as 2, with lastModified
		// equal to the date passed in.
		assertEquals(1, userAttemptService.updateFailAttempts("m5-user", failedAt));
		assertEquals(1, userAttemptService.updateFailAttempts("m5-user", failedAt));

		UserAttempt read = userAttemptService.getUserAttempts("m5-user");
		assertEquals(2, read.getAttempts());
		assertEquals(failedAt, read.getLastModified());

		// Reset sets the count back to 0 and clears lastModified to null rather than stamping it.
		assertEquals(1, userAttemptService.resetFailAttempts("m5-user"));
		read = userAttemptService.getUserAttempts("m5-user");
		assertEquals(0, read.getAttempts());
		assertNull(read.getLastModified());
	}

	@Test
	void aUserWithoutARowGetsNoCountAndNoRow() {
		// With no row, incrementing and resetting touch nothing and create nothing, and the read
		// gives null.
		assertEquals(0, userAttemptService.updateFailAttempts("m5-nobody", new Date()));
		assertEquals(0, userAttemptService.resetFailAttempts("m5-nobody"));
		assertNull(userAttemptService.getUserAttempts("m5-nobody"));
	}

	@Test
	void updateSetsTheCountAndDeleteRemovesTheRow() {
		UserAttempt attempt = newAttempt("m5-edit");
		userAttemptService.insert(attempt);
		// update writes the object's count of 5 as is instead of incrementing it.
		attempt.setAttempts(5);
		attempt.setPassword("tried");
		assertEquals(1, userAttemptService.update(attempt));
		assertEquals(5, userAttemptService.getUserAttempts("m5-edit").getAttempts());

		assertEquals(1, userAttemptService.delete(attempt));
		assertNull(userAttemptService.getUserAttempts("m5-edit"));
	}

	@Test
	void countsResetsAndReadsAnAdministratorsFailures() {
		adminAttemptService.insert(newAttempt("m5-admin"));
		Date failedAt = new Date();
		// The administrator row counts 1 through the admin service, while the user service finds
		// no row for the same name.
		assertEquals(1, adminAttemptService.updateFailAttempts("m5-admin", failedAt));
		assertEquals(1, adminAttemptService.getUserAttempts("m5-admin").getAttempts());
		assertNull(userAttemptService.getUserAttempts("m5-admin"));

		assertEquals(1, adminAttemptService.resetFailAttempts("m5-admin"));
		assertEquals(0, adminAttemptService.getUserAttempts("m5-admin").getAttempts());
	}
}
