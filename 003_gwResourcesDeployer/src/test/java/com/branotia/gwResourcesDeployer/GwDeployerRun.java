package com.branotia.gwResourcesDeployer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs GwDeployer as the program's start does, in a child JVM (it ends with System.exit), with the
 * package folder on the classpath, and makes package folders for it.
 */
final class GwDeployerRun {

	/**
	 * Each default can be overridden with a -D system property. The database tests need this
	 * PostgreSQL server to be reachable.
	 */
	static final String DB_URL = System.getProperty("gw.test.db.url", "jdbc:postgresql://localhost:5432/gw_test");
	static final String DB_USER = System.getProperty("gw.test.db.user", "gw");
	static final String DB_PASSWORD = System.getProperty("gw.test.db.password", "gw");

	final int exitCode;
	final String output;

	private GwDeployerRun(int exitCode, String output) {
		this.exitCode = exitCode;
		this.output = output;
	}

	/** A package folder whose configuration.properties holds the given lines, and an empty remap file. */
	static Path newPackage(Path dir, String... configurationLines) throws Exception {
		// Both files are overwritten, so repeated calls on one dir replace the previous
		// configuration.
		Files.write(dir.resolve("configuration.properties"), Arrays.asList(configurationLines), StandardCharsets.UTF_8);
		Files.write(dir.resolve("remapConfiguration.properties"), new byte[0]);
		return dir;
	}

	/** configuration.properties lines that point Flyway (and the deployer's DataSource) at the test database. */
	static String[] flywayLines(String schema, Path locations) {
		return new String[] { "flyway.url=" + DB_URL, "flyway.user=" + DB_USER, "flyway.password=" + DB_PASSWORD,
				"flyway.schemas=" + schema, "flyway.locations=filesystem:" + locations.toAbsolutePath() };
	}

	static Connection connect() throws Exception {
		return DriverManager.getConnection(DB_URL, DB_USER, DB_PASSWORD);
	}

	static GwDeployerRun run(Path packageFolder, String... programArgs) throws Exception {
		// The package folder goes first on the classpath, so its configuration.properties is found
		// before any other copy. With null, only the test classpath is used.
		List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp",
				(packageFolder == null ? "" : packageFolder.toAbsolutePath() + File.pathSeparator) + System.getProperty("java.class.path"),
				GwDeployer.class.getName()));
		command.addAll(Arrays.asList(programArgs));
		// stderr is merged into the output so that error text can be asserted.
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		// Output is read to its end before waiting. This keeps the child from blocking on a full
		// pipe.
		byte[] out = process.getInputStream().readAllBytes();
		if (!process.waitFor(5, TimeUnit.MINUTES)) {
			process.destroyForcibly();
		}
		return new GwDeployerRun(process.exitValue(), new String(out, StandardCharsets.UTF_8));
	}
}
