/*
 * Runs the deployer in a child JVM with Activiti deployment enabled against a fresh PostgreSQL
 * database, then reads back the process definitions it stored. Each test lays out BPMN files under
 * the package's activiti folder, runs deploy one or more times, and compares the act_re_procdef
 * rows as "key:version" strings. The comparisons show which runs add new versions and which files
 * are skipped.
 */
package com.branotia.gwResourcesDeployer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActivitiDeployTest {

	/**
	 * Dropped and created again before every test, so each test starts with no definitions.
	 */
	private static final String DATABASE = "gw_activiti_test";

	@TempDir
	Path dir;

	private String databaseUrl;

	@BeforeEach
	void newDatabase() throws Exception {
		// Connects to the default test database, because PostgreSQL cannot drop the database a
		// session is connected to.
		try (Connection connection = GwDeployerRun.connect()) {
			connection.createStatement().execute("DROP DATABASE IF EXISTS " + DATABASE);
			connection.createStatement().execute("CREATE DATABASE " + DATABASE);
		}
		databaseUrl = GwDeployerRun.DB_URL.substring(0, GwDeployerRun.DB_URL.lastIndexOf('/') + 1) + DATABASE;
	}

	/**
	 * A minimal executable process that goes straight from start to end; changing only the name
	 * still changes the file's content.
	 */
	private static String bpmn(String processId, String name) {
		return "<?xml version='1.0' encoding='UTF-8'?>\n<definitions xmlns='http://www.omg.org/spec/BPMN/20100524/MODEL' targetNamespace='gw'>"
				+ "<process id='" + processId + "' name='" + name + "' isExecutable='true'><startEvent id='start'/>"
				+ "<sequenceFlow id='flow' sourceRef='start' targetRef='end'/><endEvent id='end'/></process></definitions>";
	}

	/**
	 * Writes configuration.properties with Activiti enabled, Flyway pointed at the fresh database
	 * and any extra lines, then runs with -p; a nonzero exit fails the test and shows the program
	 * output.
	 */
	private GwDeployerRun deploy(String... extraLines) throws Exception {
		List<String> lines = new ArrayList<>(Arrays.asList("gwResourceDeployer.activiti.enabled=true", "flyway.url=" + databaseUrl,
				"flyway.user=" + GwDeployerRun.DB_USER, "flyway.password=" + GwDeployerRun.DB_PASSWORD));
		lines.addAll(Arrays.asList(extraLines));
		GwDeployerRun run = GwDeployerRun.run(GwDeployerRun.newPackage(dir, lines.toArray(new String[0])), "-p", dir.toString());
		assertEquals(0, run.exitCode, run.output);
		return run;
	}

	/** "key:version" of every deployed process definition, in order. */
	private List<String> definitions() throws Exception {
		List<String> definitions = new ArrayList<>();
		try (Connection connection = DriverManager.getConnection(databaseUrl, GwDeployerRun.DB_USER, GwDeployerRun.DB_PASSWORD);
				ResultSet rs = connection.createStatement().executeQuery("SELECT key_, version_ FROM act_re_procdef ORDER BY key_, version_")) {
			while (rs.next()) {
				definitions.add(rs.getString(1) + ":" + rs.getInt(2));
			}
		}
		return definitions;
	}

	@Test
	void deploysNewAndChangedDefinitionsOnly() throws Exception {
		// A file in a nested subfolder and one with an upper-case extension are both expected to
		// deploy, while the .txt file is ignored.
		Path activiti = Files.createDirectories(dir.resolve("activiti/nested"));
		Files.writeString(activiti.getParent().resolve("order.bpmn"), bpmn("order", "Order"));
		Files.writeString(activiti.resolve("review.BPMN"), bpmn("review", "Review"));
		Files.writeString(activiti.resolve("notes.txt"), "not a process");

		deploy();
		assertEquals(List.of("order:1", "review:1"), definitions());

		// A second run with unchanged files must add no versions.
		deploy();
		assertEquals(List.of("order:1", "review:1"), definitions());

		// Only the changed order file gets version 2.
		Files.writeString(activiti.getParent().resolve("order.bpmn"), bpmn("order", "Order v2"));
		deploy();
		assertEquals(List.of("order:1", "order:2", "review:1"), definitions());

		// Forced deployment adds a version for every definition, even though neither file changed
		// since the last run.
		deploy("workflow.activiti.forceDeploy.enabled=true");
		assertEquals(List.of("order:1", "order:2", "order:3", "review:1", "review:2"), definitions());
	}

	@Test
	void aBrokenDefinitionIsLoggedAndTheOthersAreDeployed() throws Exception {
		Path activiti = Files.createDirectories(dir.resolve("activiti"));
		// An unclosed root element, so this file cannot be parsed.
		Files.writeString(activiti.resolve("broken.bpmn"), "<definitions>");
		Files.writeString(activiti.resolve("order.bpmn"), bpmn("order", "Order"));

		GwDeployerRun run = deploy();
		// The broken file is logged, the run still exits with 0 (checked in deploy), and order is
		// still deployed.
		assertTrue(run.output.contains("Error deploying the Activiti Process Definition"), run.output);
		assertEquals(List.of("order:1"), definitions());
	}

	@Test
	void aPackageWithoutActivitiFolderDeploysNothing() throws Exception {
		// With no activiti folder, the run logs the message, exits with 0 and stores nothing.
		GwDeployerRun run = deploy();
		assertTrue(run.output.contains("Cannot deploy any Activiti Process Definition"), run.output);
		assertEquals(List.of(), definitions());
	}
}
