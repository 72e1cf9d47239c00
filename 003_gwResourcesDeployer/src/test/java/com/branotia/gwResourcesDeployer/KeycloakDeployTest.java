package com.branotia.gwResourcesDeployer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.stubs.KeycloakStandIn;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeycloakDeployTest {

	@TempDir
	Path dir;

	/**
	 * Written from the HTTP server's thread and read from the test thread, hence a concurrent map.
	 */
	private final Map<String, ObjectNode> clients = new ConcurrentHashMap<>();
	private HttpServer keycloak;

	@BeforeEach
	void startKeycloak() throws Exception {
		// Port 0 lets the system pick a free port; deploy reads the chosen port back from
		// getAddress.
		keycloak = KeycloakStandIn.start(0, "branotia", "s3cret", clients);
	}

	@AfterEach
	void stopKeycloak() {
		keycloak.stop(0);
	}

	private GwDeployerRun deploy(String secret) throws Exception {
		Path pkg = GwDeployerRun.newPackage(dir, "gwResourceDeployer.keycloak.enabled=true",
				"keycloak.serverUrl=http://127.0.0.1:" + keycloak.getAddress().getPort(), "keycloak.realm=branotia",
				"keycloak.clientSecret=" + secret, "keycloak.baseUrl=http://gw.example/app");
		return GwDeployerRun.run(pkg, "-p", pkg.toString());
	}

	/** clientId -> baseUrl of the stored clients. */
	private Map<String, String> storedClients() {
		Map<String, String> stored = new TreeMap<>();
		clients.values().forEach(client -> stored.put(client.get("clientId").asText(), client.get("baseUrl").asText()));
		return stored;
	}

	@Test
	void createsTheClientsThenUpdatesThem() throws Exception {
		Path folder = Files.createDirectories(dir.resolve("keycloak"));
		Files.writeString(folder.resolve("web.json"), "{\"clientId\":\"gw-web\",\"publicClient\":true,\"baseUrl\":\"/web\"}");
		Files.writeString(folder.resolve("api.json"), "{\"clientId\":\"gw-api\",\"bearerOnly\":true}");

		GwDeployerRun run = deploy("s3cret");
		assertEquals(0, run.exitCode, run.output);
		// Both clients carry the baseUrl taken from keycloak.baseUrl, even though web.json names
		// its own /web.
		assertEquals(Map.of("gw-api", "http://gw.example/app", "gw-web", "http://gw.example/app"), storedClients());

		Files.writeString(folder.resolve("web.json"), "{\"clientId\":\"gw-web\",\"publicClient\":false}");
		run = deploy("s3cret");
		assertEquals(0, run.exitCode, run.output);
		assertEquals(2, clients.size());
		assertTrue(clients.values().stream().anyMatch(c -> c.get("clientId").asText().equals("gw-web") && !c.get("publicClient").asBoolean()));
	}

	@Test
	void aRefusedSignInStopsTheProgram() throws Exception {
		Files.writeString(Files.createDirectories(dir.resolve("keycloak")).resolve("web.json"), "{\"clientId\":\"gw-web\"}");
		GwDeployerRun run = deploy("wrong");
		// A wrong secret gets 401 at the token request, so the run exits with 1 before any client
		// is stored.
		assertEquals(1, run.exitCode, run.output);
		assertTrue(clients.isEmpty());
	}

	@Test
	void aPackageWithoutKeycloakFolderStopsTheProgram() throws Exception {
		// No keycloak folder was written here, so the step fails with exit code 1 and the "does
		// not exists" message.
		GwDeployerRun run = deploy("s3cret");
		assertEquals(1, run.exitCode, run.output);
		assertTrue(run.output.contains("does not exists"), run.output);
	}
}
