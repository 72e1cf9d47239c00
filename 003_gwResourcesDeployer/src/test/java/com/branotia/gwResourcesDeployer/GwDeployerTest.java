/*
 * Runs the whole deployer through GwDeployerRun and checks its exit code and log. Without -p it
 * must fail and name the missing parameter. With a package from newPackage and no step enabled it
 * must exit with 0.
 */
package com.branotia.gwResourcesDeployer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GwDeployerTest {

	@TempDir
	Path dir;

	@Test
	void stopsWithoutPackageFolder() throws Exception {
		GwDeployerRun run = GwDeployerRun.run(null);
		assertNotEquals(0, run.exitCode);
		assertTrue(run.output.contains("missing required parameter -p"), run.output);
	}

	@Test
	void runsTheStepsInOrderAndSkipsTheDisabledOnes() throws Exception {
		GwDeployerRun run = GwDeployerRun.run(GwDeployerRun.newPackage(dir), "-p", dir.toString());
		assertEquals(0, run.exitCode, run.output);
		int database = run.output.indexOf("DATABASE (Flyway) deploy IS NOT ENABLED");
		int activiti = run.output.indexOf("Activiti deploy IS NOT ENABLED");
		int mapguide = run.output.indexOf("MapGuide deploy IS NOT ENABLED");
		int keycloak = run.output.indexOf("Keycloak deploy IS NOT ENABLED");
		// indexOf gives -1 for a message that is absent. Requiring database >= 0 and each later
		// index above the one before means all four messages must be present, in this order.
		assertTrue(database >= 0 && database < activiti && activiti < mapguide && mapguide < keycloak, run.output);
		// the metadata data layer's services are among the program's beans
		assertTrue(run.output.lines().anyMatch("permissionService"::equals), run.output);
	}
}
