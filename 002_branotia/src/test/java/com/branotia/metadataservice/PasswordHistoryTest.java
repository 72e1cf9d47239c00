/*
 * Checks password history for users and administrators, which are kept apart. Entries are dated
 * whole days before the current time, so the "latest N" and "since a date" reads have a known
 * order and cut-off. The tests also update and delete a single entry, and confirm that an
 * administrator's history is invisible through the user service.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branotia.transfer.model.metadataservice.PasswordHistory;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Password history of users and administrators (UserPasswordHistoryService, AdminPasswordHistoryService).
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class PasswordHistoryTest {

	/**
	 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
	 */
	private static final long DAY = 86400000L;

	@Autowired
	private UserPasswordHistoryService userPasswordHistoryService;
	@Autowired
	private AdminPasswordHistoryService adminPasswordHistoryService;

	/**
	 * Keeps the order the service returns, so the list assertions also check the order.
	 */
	private static List<String> passwords(List<PasswordHistory> history) {
		return history.stream().map(PasswordHistory::getPassword).collect(Collectors.toList());
	}

	@Test
	void recordsAUsersPasswordsAndReadsTheLatestAndThoseSinceADate() {
		long now = System.currentTimeMillis();
		Date twoDaysAgo = new Date(now - 2 * DAY);
		// The user's passwords are dated 3, 2 and 1 days back, and another user's entry is dated
		// now, newest of all.
		userPasswordHistoryService.insert(new PasswordHistory("m6-user", "first", new Date(now - 3 * DAY)));
		userPasswordHistoryService.insert(new PasswordHistory("m6-user", "second", twoDaysAgo));
		userPasswordHistoryService.insert(new PasswordHistory("m6-user", "third", new Date(now - DAY)));
		userPasswordHistoryService.insert(new PasswordHistory("m6-other", "foreign", new Date(now)));

		// With a limit of 2 the newest come first, third then second, and the other user's newer
		// entry is not counted.
		assertEquals(List.of("third", "second"), passwords(userPasswordHistoryService.findLatest("m6-user", 2)));
		// The entry dated exactly twoDaysAgo is included, "first" at three days back is not, and
		// the result is again newest first.
		assertEquals(List.of("third", "second"), passwords(userPasswordHistoryService.findByUseFrom("m6-user", twoDaysAgo)));
	}

	@Test
	void updatesAndDeletesAnEntry() {
		PasswordHistory entry = new PasswordHistory("m6-edit", "old", new Date());
		userPasswordHistoryService.insert(entry);
		entry.setPassword("new");
		// update rewrites the stored password of the same entry, so only "new" is found
		// afterwards.
		assertEquals(1, userPasswordHistoryService.update(entry));
		assertEquals(List.of("new"), passwords(userPasswordHistoryService.findLatest("m6-edit", 5)));

		assertEquals(1, userPasswordHistoryService.delete(entry));
		assertEquals(List.of(), userPasswordHistoryService.findLatest("m6-edit", 5));
	}

	@Test
	void recordsAnAdministratorsPasswordsApartFromUsers() {
		long now = System.currentTimeMillis();
		Date yesterday = new Date(now - DAY);
		adminPasswordHistoryService.insert(new PasswordHistory("m6-admin", "first", new Date(now - 2 * DAY)));
		adminPasswordHistoryService.insert(new PasswordHistory("m6-admin", "second", yesterday));

		assertEquals(List.of("second"), passwords(adminPasswordHistoryService.findLatest("m6-admin", 1)));
		assertEquals(List.of("second"), passwords(adminPasswordHistoryService.findByUseFrom("m6-admin", yesterday)));
		// The administrator's entries do not appear through the user service.
		assertEquals(List.of(), userPasswordHistoryService.findLatest("m6-admin", 5));
	}
}
