/*
 * Checks the readiness probes, which answer from the migration history table. One probe asks
 * whether a given version is recorded as successfully applied, and the other whether no recorded
 * migration failed. Each test creates the history table and its rows itself, and without that
 * table the probe throws.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.registry.GwRegistry;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Health probes (GwHealthService) on Flyway's history table. The test schema is made by a
 * plain script, so each test makes the table as Flyway 9 does, inside its rolled-back transaction.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class GwHealthServiceTest {

	@Autowired
	private GwHealthService gwHealthService;
	@Autowired
	private GwRegistry gwRegistry;
	@Autowired
	private DataSource dataSource;

	/**
	 * Creates the table with a first migration row at rank 1 and returns the JdbcTemplate, so a
	 * test can add more rows.
	 */
	private JdbcTemplate historyWith(String version, boolean success) {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		jdbc.execute("CREATE TABLE flyway_schema_history (installed_rank INT NOT NULL PRIMARY KEY, version VARCHAR(50),"
				+ " description VARCHAR(200) NOT NULL, type VARCHAR(20) NOT NULL, script VARCHAR(1000) NOT NULL, checksum INTEGER,"
				+ " installed_by VARCHAR(100) NOT NULL, installed_on TIMESTAMP NOT NULL DEFAULT now(), execution_time INTEGER NOT NULL,"
				+ " success BOOLEAN NOT NULL)");
		addMigration(jdbc, 1, version, success);
		return jdbc;
	}

	/**
	 * The script name is built from the version, so version 1 gives V1__gwm_schema.sql; the other
	 * columns get fixed values.
	 */
	private void addMigration(JdbcTemplate jdbc, int rank, String version, boolean success) {
		jdbc.update("INSERT INTO flyway_schema_history (installed_rank, version, description, type, script, checksum, installed_by,"
				+ " execution_time, success) VALUES (?, ?, 'gwm schema', 'SQL', ?, 1, 'gw', 10, ?)", rank, version, "V" + version + "__gwm_schema.sql", success);
	}

	@Test
	void reportsReadyWhenTheVersionIsMigratedAndNothingFailed() {
		historyWith("1", true);

		assertTrue(gwHealthService.readinessProbeVersion("1"));
		assertTrue(gwHealthService.readinessProbeAllSuccess());
		// The service is registered under gwm_gwHealthService.
		assertSame(gwHealthService, gwRegistry.getService("gwm_gwHealthService"));
	}

	@Test
	void reportsNotReadyForAMissingOrFailedMigration() {
		JdbcTemplate jdbc = historyWith("1", true);
		addMigration(jdbc, 2, "2", false);

		// Version 3 was never applied and version 2 is recorded but failed, so neither counts as
		// ready, and the failed row also makes the all-success probe false.
		assertFalse(gwHealthService.readinessProbeVersion("3"));
		assertFalse(gwHealthService.readinessProbeVersion("2"));
		assertFalse(gwHealthService.readinessProbeAllSuccess());
	}

	@Test
	void failsWithoutFlywayHistory() {
		// No history table exists in this test, so the query fails with a Spring
		// DataAccessException rather than returning false.
		assertThrows(DataAccessException.class, () -> gwHealthService.readinessProbeAllSuccess());
	}
}
