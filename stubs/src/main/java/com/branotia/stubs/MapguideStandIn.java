// Stand-in for MapGuide Server's mapagent, not the real server; serves only what the deployer calls:
// the multipart APPLYRESOURCEPACKAGE POST, whose package it saves to a folder.
package com.branotia.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers POST /mapguide/mapagent/mapagent.fcgi only, behind HTTP Basic (401 with a Basic challenge first, as
 * Apache HttpClient 4 sends credentials only after one). OPERATION=APPLYRESOURCEPACKAGE with a PACKAGE file part
 * writes the file, under its own name, into the received folder and answers 200; anything else answers 400.
 * <p>
 * Command line: {@code java -cp stubs.jar com.branotia.stubs.MapguideStandIn [port [user [password [dir]]]]};
 * an argument left out comes from the system property {@code port}, {@code user}, {@code password} or {@code dir}
 * (defaults 8008, {@code Administrator}, {@code admin}, {@code mapguide-received}). The deployer then takes
 * {@code gwMapguideUri=http://127.0.0.1:PORT/mapguide}, {@code gwMapguideUser} and {@code gwMapguidePassword}.
 */
public class MapguideStandIn {

	private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8008"));
		String user = args.length > 1 ? args[1] : System.getProperty("user", "Administrator");
		String password = args.length > 2 ? args[2] : System.getProperty("password", "admin");
		Path dir = Paths.get(args.length > 3 ? args[3] : System.getProperty("dir", "mapguide-received"));
		HttpServer server = start(port, user, password, dir);
		System.out.println("MapGuide stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/mapguide, packages to "
				+ dir.toAbsolutePath());
	}

	/** Starts on 127.0.0.1:port (0 = any free port); received packages go to {@code receivedDir}, created if missing. */
	public static HttpServer start(int port, String user, String password, Path receivedDir) throws IOException {
		Files.createDirectories(receivedDir);
		String basic = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/mapguide/mapagent/mapagent.fcgi", exchange -> {
			try {
				// read the whole body first, so that the client's retry after the 401 finds a clean connection
				byte[] body = exchange.getRequestBody().readAllBytes();
				if (!basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
					exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"mapguide\"");
					reply(exchange, 401, "Authentication required");
					return;
				}
				String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
				if (contentType == null) {
					contentType = "";
				}
				Matcher boundary = BOUNDARY.matcher(contentType);
				if (!exchange.getRequestMethod().equals("POST") || !contentType.startsWith("multipart/form-data")
						|| !boundary.find()) {
					reply(exchange, 400, "Expected a multipart/form-data POST");
					return;
				}
				Map<String, String> fields = new HashMap<>();
				String packageName = null;
				byte[] packageBytes = null;
				// ISO-8859-1 maps every byte to one char and back, so binary parts survive the string split
				String[] parts = new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)));
				for (int i = 1; i < parts.length - 1; i++) {
					String part = parts[i].substring(2, parts[i].length() - 2);
					int headersEnd = part.indexOf("\r\n\r\n");
					String headers = part.substring(0, headersEnd);
					String content = part.substring(headersEnd + 4);
					Matcher name = NAME.matcher(headers);
					Matcher filename = FILENAME.matcher(headers);
					if (!name.find()) {
						continue;
					}
					if (name.group(1).equals("PACKAGE") && filename.find()) {
						packageName = filename.group(1);
						packageBytes = content.getBytes(StandardCharsets.ISO_8859_1);
					}
					else {
						fields.put(name.group(1), content);
					}
				}
				if (!"APPLYRESOURCEPACKAGE".equals(fields.get("OPERATION"))) {
					reply(exchange, 400, "Unsupported OPERATION " + fields.get("OPERATION"));
					return;
				}
				if (packageBytes == null) {
					reply(exchange, 400, "Missing PACKAGE file part");
					return;
				}
				Files.write(receivedDir.resolve(Paths.get(packageName).getFileName()), packageBytes);
				// The package is stored as received and never opened or checked, so a malformed or
				// empty package still gets 200 here, whereas MapGuide Server unpacks it, applies
				// it to its resource repository and reports any failure.
				reply(exchange, 200, null);
			}
			finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		if (text == null) {
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
	}
}
