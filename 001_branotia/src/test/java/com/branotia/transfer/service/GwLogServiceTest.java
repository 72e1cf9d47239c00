/*
 * Checks how messages from the builder are formatted and routed. The service formats the text and
 * sends it to the message's own logger, at the level matching the message type. It also returns
 * the text, so tests can inspect it. A mocked logger records which level method was called.
 */
package com.branotia.transfer.service;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import com.branotia.transfer.objects.log.GwLogMessage;
import com.branotia.transfer.objects.log.GwLogMessageBuilder;

import org.apache.logging.log4j.Logger;
import org.junit.jupiter.api.Test;

class GwLogServiceTest {

	private final GwLogService service = new GwLogService();

	@Test
	void builtErrorMessageIsLoggedAtErrorWithItsThrowable() {
		Logger logger = mock(Logger.class);
		IllegalStateException failure = new IllegalStateException("smtp down");
		GwLogMessage message = new GwLogMessageBuilder().error().addMessage("Mail not sent").addIncomingParamMapEntry("to", "a@b.c")
				.addReason("server unreachable").addFix("check mail.host").setLogger(logger).setThrowable(failure).build();

		String text = service.logMessage(message);

		// At error level, the throwable is passed along with the text.
		verify(logger).error(text, failure);
		// The header takes the throwable's message, followed by the builder's own message lines.
		assertTrue(text.contains("] GEOWEB ERROR - smtp down\n\nMail not sent\n"), text);
		assertTrue(text.contains("\tIncoming Parameters:\n\t\tto: a@b.c\n"), text);
		assertTrue(text.contains("\tPossible Reasons:\n\t\t-server unreachable\n"), text);
		assertTrue(text.contains("\tSuggested quick fix:\n\t\t-check mail.host\n"), text);
		// The stack section begins with the throwable's top frame.
		assertTrue(text.contains("\tStack:\n\t\t" + failure.getStackTrace()[0]), text);
	}

	@Test
	void eachTypeGoesToItsLevelAndUnknownTypesToDebug() {
		Logger logger = mock(Logger.class);
		String fatal = service.logMessage(new GwLogMessageBuilder().fatal().setLogger(logger).build());
		String warn = service.logMessage(new GwLogMessageBuilder().warn().setLogger(logger).build());
		String info = service.logMessage(new GwLogMessageBuilder().info().setLogger(logger).build());
		String debug = service.logMessage(new GwLogMessageBuilder().debug().setLogger(logger).build());
		GwLogMessage other = new GwLogMessageBuilder().setLogger(logger).build();
		// A type the builder offers no method for is set directly, to show that unrecognised types
		// fall back to debug.
		other.setMessageType("TRACE");
		String unknown = service.logMessage(other);

		verify(logger).fatal(fatal);
		verify(logger).warn(warn);
		verify(logger).info(info);
		verify(logger).debug(debug);
		verify(logger).debug(unknown);
		// Each call reached exactly one level, and nothing else was logged.
		verifyNoMoreInteractions(logger);
	}

	@Test
	void infoLeavesOutReasonsAndHtmlLayoutSkipsEmptyLinesAndNullKeys() {
		// With forHtml, newlines render as br and each tab as three underscores. The empty and
		// null messages, the reason on an info message and the result entry with a null key must
		// not appear. A null value prints as null.
		String text = new GwLogMessageBuilder().forHtml().addMessage("done").addMessage("").addMessage(null).addReason("unused")
				.addResultMapEntry("rows", null).addResultMapEntry(null, "dropped").addInfoMapEntry("user", "bob").build().toString();

		assertTrue(text.contains("GEOWEB INFO<br><br>done<br><br>___Results:<br>______rows: null<br><br><br>___Related Infos:<br>______user: bob<br>"), text);
		assertFalse(text.contains("dropped") || text.contains("Possible Reasons") || text.contains("Stack:"), text);
	}
}
