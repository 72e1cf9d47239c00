/*
 * Exercises UserSecurityService's password-reset mail and account unlock against a local SMTP
 * server started once for the class. Before each test the mail service reloads its configuration
 * and every mailbox is emptied, so each test sees only its own mail. The reset test checks the
 * subject, sender, recipient, link and token lifetime, and that older tokens expire. The other
 * tests check the localized error for an unknown address and that unlocking clears both the lock
 * and the failed attempts.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.calendar.service.GwMailService;
import com.branotia.calendar.service.LocalSmtpServer;
import com.branotia.transfer.model.metadataservice.PasswordReissueInfo;
import com.branotia.transfer.model.metadataservice.User;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Password-reset mail and account unlock (UserSecurityService over GwMailService), with a local SMTP server.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class PasswordResetMailTest {

	private static LocalSmtpServer server;
	private static GreenMail smtp;

	@Autowired
	private UserSecurityService userSecurityService;
	@Autowired
	private GwMailService gwMailService;
	@Autowired
	private UserService userService;
	@Autowired
	private UserPasswordReissueService userPasswordReissueService;
	@Autowired
	private UserAttemptService userAttemptService;

	@BeforeAll
	static void startSmtp() throws Exception {
		// The sender address given here is the one the reset mail is expected to show as From at
		// 741.
		server = new LocalSmtpServer("gwMailService.defaultSenderEmail", "noreply@test.local");
		smtp = server.greenMail();
	}

	@AfterAll
	static void stopSmtp() {
		server.stop();
	}

	@BeforeEach
	void pointTheMailServiceAtTheServer() throws Exception {
		// Runs before the purge so the counts at 738 and 759 include only mail sent by the current
		// test.
		gwMailService.reloadConfiguration();
		smtp.purgeEmailFromAllMailboxes();
	}

	@Test
	void mailsAResetLinkWithANewTokenAndExpiresTheOlderOnes() throws Exception {
		userService.insert(UserAccountTest.newUser("m3-user"));
		Date later = new Date(System.currentTimeMillis() + 3600000L);
		// An earlier token, valid for one more hour (3,600,000 ms), which the new request must
		// expire.
		userPasswordReissueService.insert(new PasswordReissueInfo("m3-user", later, "m3-older-token", null));

		long before = System.currentTimeMillis();
		// Placeholders are filled as {0} address, {1} username, {2} token, {3} link. The 2 is the
		// token lifetime in hours: 2 × 3,600,000 = 7,200,000 ms, checked at 750.
		assertTrue(userSecurityService.sendUserResetPassword("m3-user@test.local", "https://app.test", "Reset for {1}",
				"<p>{0}: <a href=\"{3}\">reset</a> ({2})</p>", 2, Locale.ENGLISH));

		// Waits up to 5 seconds for exactly one message.
		assertTrue(smtp.waitForIncomingEmail(5000, 1));
		MimeMessage mail = smtp.getReceivedMessages()[0];
		assertEquals("Reset for m3-user", mail.getSubject());
		assertEquals("noreply@test.local", mail.getFrom()[0].toString());
		assertEquals("m3-user@test.local", mail.getAllRecipients()[0].toString());
		// The link is the base URL plus "/resetPassword?token=" and a 36-character token; the
		// back-reference \1 requires the same token to appear again in the parentheses.
		Matcher link = Pattern.compile("m3-user@test.local: <a href=\"https://app.test/resetPassword\\?token=([0-9a-f-]{36})\">reset</a> \\(\\1\\)")
				.matcher(GreenMailUtil.getBody(mail));
		assertTrue(link.find());

		PasswordReissueInfo token = userPasswordReissueService.selectByResetToken(link.group(1));
		assertEquals("m3-user", token.getUsername());
		long lifetime = token.getExpiryDate().getTime() - before;
		// The expiry must lie between 2 hours and 2 hours plus one minute after the request
		// started.
		assertTrue(lifetime >= 7200000L && lifetime < 7260000L);
		// The older token's expiry is no longer in the future.
		assertFalse(userPasswordReissueService.selectByResetToken("m3-older-token").getExpiryDate().after(new Date()));
	}

	@Test
	void anUnknownEmailGetsTheLocalizedMessageAndNoMail() {
		// An address that matches no user throws with the English message for Locale.ENGLISH, and
		// nothing is sent.
		RuntimeException e = assertThrows(RuntimeException.class, () -> userSecurityService.sendUserResetPassword("nobody@test.local",
				"https://app.test", "s", "t", 2, Locale.ENGLISH));
		assertEquals("No user is registered with this e-mail address.", e.getMessage());
		assertEquals(0, smtp.getReceivedMessages().length);
	}

	@Test
	void unlockingAnAccountClearsTheLockAndTheFailedAttempts() {
		User user = UserAccountTest.newUser("m3-locked");
		// accountNonLocked of 0 marks the account as locked; one failed attempt is recorded so the
		// unlock has a count to clear.
		user.setAccountNonLocked(0);
		userService.insert(user);
		userAttemptService.insert(LoginAttemptTest.newAttempt("m3-locked"));
		userAttemptService.updateFailAttempts("m3-locked", new Date());

		// Unlocking sets accountNonLocked back to 1 and resets the failed-attempt count to 0.
		assertEquals(1, userSecurityService.unlockUserAccount("m3-locked"));
		assertEquals(1, userService.selectByUserName(user).getAccountNonLocked());
		assertEquals(0, userAttemptService.getUserAttempts("m3-locked").getAttempts());
	}
}
