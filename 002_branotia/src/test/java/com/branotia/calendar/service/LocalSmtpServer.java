package com.branotia.calendar.service;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

/** A GreenMail SMTP server on a free loopback port, with the gwMailService.* system properties pointing at it. */
public final class LocalSmtpServer {

	private final GreenMail smtp;
	private final Map<String, String> settings = new LinkedHashMap<>();

	/** settings: further gwMailService.* key and value pairs. */
	public LocalSmtpServer(String... settings) throws Exception {
		// Port 0 asks the system for a free port. The socket is closed at once and only the number
		// is kept for GreenMail.
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		this.settings.put("gwMailService.host", "127.0.0.1");
		this.settings.put("gwMailService.port", String.valueOf(port));
		// Settings come in key and value pairs, so an odd count throws
		// ArrayIndexOutOfBoundsException. A key given here overrides host or port, because the map
		// keeps only the last value for a key.
		for (int i = 0; i < settings.length; i += 2) {
			this.settings.put(settings[i], settings[i + 1]);
		}
		this.settings.forEach(System::setProperty);
	}

	public GreenMail greenMail() {
		return smtp;
	}

	public void stop() {
		smtp.stop();
		// Clears exactly the keys this server set. Values those properties had before are not
		// restored.
		settings.keySet().forEach(System::clearProperty);
	}
}
