/*
 * startBroker serves every path under /api/ and records each request that carries an Authorization
 * header, so tests compare the exact sequence the deployer sent. Requests without that header get
 * a 401 challenge and are not recorded. The reply status depends only on the method: POST gets
 * definitionsStatus, PUT gets 201, and any other method gets 200 or 404 according to vhostExists.
 * Each test must call startBroker before deploy, because deploy reads the broker's port and
 * stopBroker expects a started server.
 */
package com.branotia.gwResourcesDeployer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The RabbitMQ step against a loopback HTTP server that answers as the management API does. */
class RabbitMQDeployTest {

	@TempDir
	Path dir;

	private HttpServer broker;
	/** "METHOD path body" of each authenticated request. */
	private final List<String> requests = new CopyOnWriteArrayList<>();

	private void startBroker(boolean vhostExists, int definitionsStatus) throws Exception {
		broker = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		broker.createContext("/api/", exchange -> {
			if (exchange.getRequestHeaders().getFirst("Authorization") == null) {
				exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"RabbitMQ Management\"");
				// A length of -1 sends the status with no response body.
				exchange.sendResponseHeaders(401, -1);
				return;
			}
			String method = exchange.getRequestMethod();
			// The raw path keeps any percent-encoding, so the recorded path shows the vhost name
			// as it was sent.
			requests.add(method + " " + exchange.getRequestURI().getRawPath() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			// Example: startBroker(false, 204) answers GET /api/vhosts/gw with 404, the PUT that
			// creates it with 201, and the definitions POST with 204.
			int status = method.equals("POST") ? definitionsStatus : method.equals("PUT") ? 201 : vhostExists ? 200 : 404;
			exchange.sendResponseHeaders(status, -1);
		});
		broker.start();
	}

	@AfterEach
	void stopBroker() {
		broker.stop(0);
	}

	private GwDeployerRun deploy(String vhost) throws Exception {
		Path pkg = GwDeployerRun.newPackage(dir, "gwResourceDeployer.rabbitmq.enabled=true",
				"gwRabbitConfUri=http://127.0.0.1:" + broker.getAddress().getPort(), "gwRabbitVHost=" + vhost);
		return GwDeployerRun.run(pkg, "-p", pkg.toString());
	}

	@Test
	void createsTheVhostAndPostsTheDefinitions() throws Exception {
		startBroker(false, 204);
		Files.writeString(Files.createDirectories(dir.resolve("rabbitmq")).resolve("definitions.json"), "{\"queues\":[]}");
		GwDeployerRun run = deploy("gw");
		assertEquals(0, run.exitCode, run.output);
		// Requests with an empty body keep a trailing space after the path.
		assertEquals(List.of("GET /api/vhosts/gw ", "PUT /api/vhosts/gw ", "POST /api/definitions/gw {\"queues\":[]}"), requests);
	}

	@Test
	void withoutVhostTheDefinitionsGoToTheWholeBroker() throws Exception {
		startBroker(true, 204);
		Files.writeString(Files.createDirectories(dir.resolve("rabbitmq")).resolve("definitions.JSON"), "{}");
		// An empty vhost skips the vhost check and creation and posts to /api/definitions with no
		// vhost; the upper-case .JSON file must still be found.
		GwDeployerRun run = deploy("");
		assertEquals(0, run.exitCode, run.output);
		assertEquals(List.of("POST /api/definitions {}"), requests);
	}

	@Test
	void aRefusedImportStopsTheProgramBeforeKeycloak() throws Exception {
		startBroker(true, 400);
		Files.writeString(Files.createDirectories(dir.resolve("rabbitmq")).resolve("definitions.json"), "{}");
		GwDeployerRun run = deploy("gw");
		assertEquals(1, run.exitCode, run.output);
		assertTrue(run.output.contains("response error is 400"), run.output);
		// Exit code 1 and no deployKeyCloakClient in the log show that the failed import ends the
		// run before the Keycloak step.
		assertFalse(run.output.contains("deployKeyCloakClient"), run.output);
	}

	@Test
	void aPackageWithoutRabbitmqFolderSendsNothing() throws Exception {
		startBroker(true, 204);
		GwDeployerRun run = deploy("gw");
		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("Rabbit configuration folder not found"), run.output);
		// Only authenticated requests are recorded, so this checks that nothing authenticated
		// reached the broker.
		assertEquals(List.of(), requests);
	}
}
