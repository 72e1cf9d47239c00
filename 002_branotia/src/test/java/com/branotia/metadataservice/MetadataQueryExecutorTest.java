/*
 * Runs raw SQL through MetadataQueryExecutorService, binding #{map.key} placeholders from one
 * HashMap. The insert writes a new sequence key into that same map under "id", and every later
 * statement reuses it. The steps therefore must run in order within one test: insert, select,
 * update, count, delete, then count again.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * The metadata query executor (MetadataQueryExecutorService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class MetadataQueryExecutorTest {

	@Autowired
	private MetadataQueryExecutorService metadataQueryExecutorService;

	@Test
	void runsStatementsWithParametersAndAKeyFromTheSequence() {
		// The one map is shared by every statement; "id" is not set here but added by the insert.
		HashMap<String, Object> values = new HashMap<>();
		values.put("name", "m19-theme");
		values.put("description", "first");
		assertEquals(1, metadataQueryExecutorService.executeInsertQuery(
				"INSERT INTO GWM_THEMES (GWID, NAME, DESCRIPTION) VALUES (#{map.id}, #{map.name}, #{map.description})", values));
		// The new key comes back as a positive Integer.
		Integer gwid = (Integer) values.get("id");
		assertTrue(gwid > 0);

		List<? extends HashMap<String, Object>> rows = metadataQueryExecutorService.executeQuery(
				"SELECT GWID, NAME FROM GWM_THEMES WHERE NAME = #{map.name}", values);
		assertEquals(1, rows.size());
		// The row answers to both "GWID" and "name", so the assertions do not depend on the case
		// of the column labels.
		assertEquals(gwid, rows.get(0).get("GWID"));
		assertEquals("m19-theme", rows.get(0).get("name"));

		// Changing the description in the map changes what the next update and count bind.
		values.put("description", "second");
		assertEquals(1, metadataQueryExecutorService.executeUpdateQuery(
				"UPDATE GWM_THEMES SET DESCRIPTION = #{map.description} WHERE GWID = #{map.id}", values));
		assertEquals(1, metadataQueryExecutorService.executeCountQuery(
				"SELECT COUNT(*) FROM GWM_THEMES WHERE DESCRIPTION = #{map.description}", values));
		assertEquals(1, metadataQueryExecutorService.executeDeleteQuery("DELETE FROM GWM_THEMES WHERE GWID = #{map.id}", values));
		// After the delete, the count for the same id drops from 1 to 0.
		assertEquals(0, metadataQueryExecutorService.executeCountQuery("SELECT COUNT(*) FROM GWM_THEMES WHERE GWID = #{map.id}", values));
	}
}
