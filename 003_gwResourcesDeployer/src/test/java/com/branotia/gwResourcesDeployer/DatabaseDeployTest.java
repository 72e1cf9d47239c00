/*
 * Runs the deployer in a child JVM with database deployment enabled and checks how it applies
 * Flyway migrations from the package's database folder. Each test starts from a dropped schema and
 * one migration, V1__pkg.sql, then runs the program. It then counts successful applications of
 * that script in the schema's flyway_schema_history.
 */
package com.branotia.gwResourcesDeployer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseDeployTest {

	@TempDir
	Path dir;

	/** A package whose database folder holds one migration, on a schema dropped first. */
	private Path packageWithMigration(String schema) throws Exception {
		// CASCADE also drops the history table, so each test starts with no migration applied.
		try (Connection connection = GwDeployerRun.connect()) {
			connection.createStatement().execute("DROP SCHEMA IF EXISTS " + schema + " CASCADE");
		}
		Path database = Files.createDirectories(dir.resolve("database"));
		Files.writeString(database.resolve("V1__pkg.sql"), "CREATE TABLE pkg_table (id integer PRIMARY KEY);");
		// The Flyway lines point locations at this database folder; the enable flag is appended
		// after them.
		String[] flyway = GwDeployerRun.flywayLines(schema, database);
		String[] lines = new String[flyway.length + 1];
		System.arraycopy(flyway, 0, lines, 0, flyway.length);
		lines[flyway.length] = "gwResourceDeployer.database.enabled=true";
		return GwDeployerRun.newPackage(dir, lines);
	}

	private int appliedMigrations(String schema) throws Exception {
		try (Connection connection = GwDeployerRun.connect();
				ResultSet rs = connection.createStatement().executeQuery(
						"SELECT count(*) FROM " + schema + ".flyway_schema_history WHERE success AND script = 'V1__pkg.sql'")) {
			rs.next();
			return rs.getInt(1);
		}
	}

	@Test
	void migratesWithFlywayWhenThereIsNoGroovyScript() throws Exception {
		String schema = "d2_migrate";
		Path pkg = packageWithMigration(schema);
		GwDeployerRun run = GwDeployerRun.run(pkg, "-p", pkg.toString());
		assertEquals(0, run.exitCode, run.output);
		// Without the Groovy script, the deployer logs that it is missing and runs the migration
		// itself.
		assertTrue(run.output.contains("flywayCommands.groovy not found"), run.output);
		assertEquals(1, appliedMigrations(schema));
	}

	@Test
	void runsTheFlywayCommandsScript() throws Exception {
		String schema = "d2_groovy";
		Path pkg = packageWithMigration(schema);
		// The script logs the pending count, which is 1 before V1 is applied, then migrates; a
		// count of 1 afterwards shows that the script did the migration.
		Files.writeString(pkg.resolve("database/flywayCommands.groovy"),
				"log.info('groovy ran with ' + flyway.info().pending().length + ' pending')\nflyway.migrate()\n");
		GwDeployerRun run = GwDeployerRun.run(pkg, "-p", pkg.toString());
		assertEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("groovy ran with 1 pending"), run.output);
		assertEquals(1, appliedMigrations(schema));
	}

	@Test
	void failingMigrationStopsTheProgram() throws Exception {
		String schema = "d2_failing";
		Path pkg = packageWithMigration(schema);
		// A syntax error in V2 makes the migration fail.
		Files.writeString(pkg.resolve("database/V2__broken.sql"), "CREATE TABLE broken (;");
		GwDeployerRun run = GwDeployerRun.run(pkg, "-p", pkg.toString());
		// Exit code 1 plus "GEOWEB ERROR" in the output; the absence of "deployActivitiResources"
		// shows the run stopped before the Activiti step.
		assertEquals(1, run.exitCode, run.output);
		assertTrue(run.output.contains("GEOWEB ERROR"), run.output);
		assertFalse(run.output.contains("deployActivitiResources"), run.output);
	}
}
