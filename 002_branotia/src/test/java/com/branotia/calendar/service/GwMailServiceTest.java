/*
 * Tests the mail service against one local SMTP server started for the whole class and stopped
 * after the last test. Before each test the service reloads its configuration and every mailbox is
 * emptied, so each test counts only the messages it sent. The tests cover a synchronous send to
 * several recipients, a list send where one address is broken, and the fallback and failure paths
 * for a missing sender or recipient.
 */
package com.branotia.calendar.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * GwMailService over GwMailUtilityService, with a local SMTP server.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
public class GwMailServiceTest {

	private static LocalSmtpServer server;
	private static GreenMail smtp;

	@Autowired
	private GwMailService gwMailService;

	@BeforeAll
	static void startSmtp() throws Exception {
		server = new LocalSmtpServer("gwMailService.user", "mailer@test.local", "gwMailService.defaultSenderEmail", "");
		smtp = server.greenMail();
	}

	@AfterAll
	static void stopSmtp() {
		server.stop();
	}

	@BeforeEach
	void pointTheMailServiceAtTheServer() throws Exception {
		// Runs before the purge so the service reads its settings again before any test sends
		// mail.
		gwMailService.reloadConfiguration();
		smtp.purgeEmailFromAllMailboxes();
	}

	@Test
	void sendsAnHtmlMailToEachListedRecipientAndTheCopy() throws Exception {
		// The To argument is a single comma-separated string, which the service splits into two TO
		// addresses.
		gwMailService.sendMailSync("boss@test.local", "a@test.local, b@test.local", "c@test.local", null, "reply@test.local",
				"Agenda", "<b>hello</b>", null, null);

		// Waits up to 5000 ms for three deliveries: the server keeps one copy per recipient, so
		// two TO addresses and one CC give three.
		smtp.waitForIncomingEmail(5000, 3);
		MimeMessage[] received = smtp.getReceivedMessages();
		assertEquals(3, received.length);
		// All three copies carry the same headers, so checking the first is enough.
		MimeMessage mail = received[0];
		assertEquals("boss@test.local", mail.getFrom()[0].toString());
		assertEquals("reply@test.local", mail.getReplyTo()[0].toString());
		assertEquals(List.of("a@test.local", "b@test.local"),
				Arrays.stream(mail.getRecipients(Message.RecipientType.TO)).map(Object::toString).collect(Collectors.toList()));
		assertEquals("c@test.local", mail.getRecipients(Message.RecipientType.CC)[0].toString());
		// (?s) lets '.' match line breaks, so the pattern can span the multi-line raw body.
		assertTrue(GreenMailUtil.getBody(mail).matches("(?s).*Content-Type: text/html.*<b>hello</b>.*"));
	}

	@Test
	void aListSendsToTheRemainingAddressesAfterOneFails() throws Exception {
		// Unlike sendMailSync, the test must wait here for delivery; the list holds a malformed
		// first address.
		gwMailService.sendMail("boss@test.local", new ArrayList<>(List.of("<broken", "b@test.local")), null, null, null,
				"Agenda", "hello", null, null, null);

		assertTrue(smtp.waitForIncomingEmail(5000, 1));
		assertEquals("b@test.local", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());
	}

	@Test
	void aMissingSenderFallsBackToTheConfiguredUserAndAMissingRecipientFails() {
		assertEquals("mailer@test.local", gwMailService.getSenderEmailAddress());
		// With To null, the call throws before anything is sent.
		RuntimeException e = assertThrows(RuntimeException.class,
				() -> gwMailService.sendMailSync(null, null, null, null, null, "s", "t", null, null));
		assertEquals("Incoming parameter 'to' cannot be null or empty", e.getMessage());
	}
}
