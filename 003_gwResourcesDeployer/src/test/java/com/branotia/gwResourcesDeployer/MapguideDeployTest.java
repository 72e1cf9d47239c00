package com.branotia.gwResourcesDeployer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.stubs.MapguideStandIn;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapguideDeployTest {

	@TempDir
	Path dir;

	private HttpServer mapguide;

	@BeforeEach
	void startMapguide() throws Exception {
		mapguide = MapguideStandIn.start(0, "Administrator", "admin", dir.resolve("received"));
	}

	@AfterEach
	void stopMapguide() {
		mapguide.stop(0);
	}

	private GwDeployerRun deploy(String password) throws Exception {
		GwDeployerRun.newPackage(dir.resolve("pkg"), "gwResourceDeployer.mapguide.enabled=true",
				"gwMapguideUri=http://127.0.0.1:" + mapguide.getAddress().getPort() + "/mapguide",
				"gwMapguideUser=Administrator", "gwMapguidePassword=" + password);
		GwDeployerRun run = GwDeployerRun.run(dir.resolve("pkg"), "-p", dir.resolve("pkg").toString());
		assertEquals(0, run.exitCode, run.output);
		return run;
	}

	@Test
	void loadsEveryResourcePackage() throws Exception {
		Path folder = Files.createDirectories(dir.resolve("pkg/mapguide"));
		byte[] roads = { 'P', 'K', 3, 4, 1, 2 };
		Files.write(folder.resolve("roads.mgp"), roads);
		// The upper-case extension checks that .mgp matching ignores case; readme.txt must be
		// skipped, which the count of two received files below confirms.
		Files.write(folder.resolve("parcels.MGP"), new byte[] { 'P', 'K', 9 });
		Files.writeString(folder.resolve("readme.txt"), "not a package");

		GwDeployerRun run = deploy("admin");
		assertTrue(run.output.contains("package roads.mgp correctly loaded"), run.output);
		// The stored file must match the sent bytes exactly after passing through the multipart
		// upload.
		assertArrayEquals(roads, Files.readAllBytes(dir.resolve("received/roads.mgp")));
		assertTrue(Files.exists(dir.resolve("received/parcels.MGP")));
		assertEquals(2, dir.resolve("received").toFile().list().length);
	}

	@Test
	void aRefusedLoadIsLoggedAndTheLaterStepsRun() throws Exception {
		Files.write(Files.createDirectories(dir.resolve("pkg/mapguide")).resolve("roads.mgp"), new byte[] { 1 });
		// With the wrong password every upload is refused, yet the failure is only logged and the
		// run still reaches the Keycloak step's message afterwards.
		GwDeployerRun run = deploy("wrong");
		assertTrue(run.output.contains("Cannot load package roads.mgp"), run.output);
		assertTrue(run.output.indexOf("Cannot load package") < run.output.indexOf("Keycloak deploy IS NOT ENABLED"), run.output);
	}

	@Test
	void aPackageWithoutMapguideFolderLoadsNothing() throws Exception {
		// An empty package folder with no mapguide subfolder must be reported, not treated as an
		// error.
		Files.createDirectories(dir.resolve("pkg"));
		GwDeployerRun run = deploy("admin");
		assertTrue(run.output.contains("contains no .mgp packages"), run.output);
	}
}
