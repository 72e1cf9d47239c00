/*
 * Tests how admin login events are stored and exported as an XLSX access log. Each test first
 * inserts two events for one user and one for another, spaced a second apart before the current
 * time. Because the class is @Transactional, Spring's test support rolls those rows back after
 * each test. The tests parse the returned workbook with Apache POI and compare its rows. The last
 * test runs a raw query through the mapper with a row handler.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.branotia.metadataservice.mapper.postgres.PgAuthenticationEventMapper;
import com.branotia.transfer.model.metadataservice.FailedAuthentication;
import com.branotia.transfer.model.metadataservice.GwEventAuthentication;
import com.branotia.transfer.model.metadataservice.SuccessfulAuthentication;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Admin login events and the XLSX access-log export (AdminAuthenticationEventService).
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class AdminAccessLogTest {

	@Autowired
	private AdminAuthenticationEventService adminAuthenticationEventService;

	@Autowired
	private PgAuthenticationEventMapper pgAuthenticationEventMapper;

	/**
	 * JUnit creates a new instance for each test method, so every test gets its own reference
	 * time.
	 */
	private final long now = System.currentTimeMillis();

	/**
	 * Generic so that one helper fills a failed or a successful event and returns it as its own
	 * type, ready for the matching insert call.
	 */
	private static <T extends GwEventAuthentication> T event(T event, String username, long time, String address) {
		event.setUsername(username);
		event.setAuthenticationTimestamp(new Date(time));
		event.setRemoteAddress(address);
		return event;
	}

	@BeforeEach
	void insertEvents() {
		// Offsets of 3000, 2000 and 1000 ms give a fixed order: eve failed, then eve successful,
		// then bob successful, with bob's event the newest.
		adminAuthenticationEventService.insertFailedAuthentication(event(new FailedAuthentication(), "m7-eve", now - 3000, "10.0.0.1"));
		adminAuthenticationEventService.insertSuccessfulAuthentication(event(new SuccessfulAuthentication(), "m7-eve", now - 2000, "10.0.0.2"));
		adminAuthenticationEventService.insertSuccessfulAuthentication(event(new SuccessfulAuthentication(), "m7-bob", now - 1000, "10.0.0.3"));
	}

	/** The data rows of the workbook's first sheet, each as its cells' text (a date as epoch millis). */
	private List<List<String>> rows(ResponseEntity<byte[]> response) throws Exception {
		List<List<String>> rows = new ArrayList<>();
		try (XSSFWorkbook workbook = new XSSFWorkbook(new ByteArrayInputStream(response.getBody()))) {
			Sheet sheet = workbook.getSheetAt(0);
			// Row 0 is the header row; the loop below starts at 1 to skip it.
			assertEquals("username", sheet.getRow(0).getCell(0).getStringCellValue());
			// getLastRowNum is a zero-based index, so the bound is inclusive.
			for (int i = 1; i <= sheet.getLastRowNum(); i++) {
				Row row = sheet.getRow(i);
				List<String> cells = new ArrayList<>();
				cells.add(row.getCell(0).getStringCellValue());
				// The date is compared as epoch millis, so the export must keep the exact
				// timestamp down to the millisecond.
				cells.add(String.valueOf(row.getCell(1).getDateCellValue().getTime()));
				cells.add(row.getCell(2).getStringCellValue());
				// getLastCellNum is one past the last cell index, so a value above 3 means a
				// fourth cell exists. Only the mixed export has one.
				if (row.getLastCellNum() > 3) {
					// Cast to int so the flag reads "1" rather than "1.0".
					cells.add(String.valueOf((int) row.getCell(3).getNumericCellValue()));
				}
				rows.add(cells);
			}
		}
		return rows;
	}

	@Test
	void exportsBothKindsOfAUsersEventsNewestFirst() throws Exception {
		// Type 2 selects both failed and successful events.
		ResponseEntity<byte[]> response = adminAuthenticationEventService.generateAdminAccessLog("m7-eve", 2, Locale.ITALY);

		assertEquals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", response.getHeaders().getContentType().toString());
		// The newer successful event (flag 1) comes before the older failed one (flag 0).
		assertEquals(List.of(List.of("m7-eve", String.valueOf(now - 2000), "10.0.0.2", "1"),
				List.of("m7-eve", String.valueOf(now - 3000), "10.0.0.1", "0")), rows(response));
	}

	@Test
	void exportsFailedOrSuccessfulEventsOnlyAndSuccessfulOnesForAnUnknownType() throws Exception {
		List<List<String>> successful = List.of(List.of("m7-eve", String.valueOf(now - 2000), "10.0.0.2"));
		assertEquals(List.of(List.of("m7-eve", String.valueOf(now - 3000), "10.0.0.1")),
				rows(adminAuthenticationEventService.generateAdminAccessLog("m7-eve", 0, Locale.ITALY)));
		assertEquals(successful, rows(adminAuthenticationEventService.generateAdminAccessLog("m7-eve", 1, Locale.ITALY)));
		// An unrecognised type such as 7 gives the same result as type 1, the successful events.
		assertEquals(successful, rows(adminAuthenticationEventService.generateAdminAccessLog("m7-eve", 7, Locale.ITALY)));
	}

	@Test
	void exportsEveryUsersEventsWithoutAUsername() throws Exception {
		List<List<String>> rows = rows(adminAuthenticationEventService.generateAdminAccessLog(null, 1, Locale.ITALY));
		// The table may already hold other users' rows, so only the test users are kept. bob comes
		// first because his event is the newest.
		assertEquals(List.of("m7-bob", "m7-eve"), rows.stream().map(r -> r.get(0)).filter(u -> u.startsWith("m7-")).toList());
	}

	@Test
	void theQueryMapperHandsEachRowToTheGivenHandler() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("username", "m7-eve");
		List<Object> handled = new ArrayList<>();
		// The #{map.username} placeholder is bound from the map passed as the second argument. The
		// handler receives each result row as a column-to-value map.
		pgAuthenticationEventMapper.executeQueryRH("select username from gwm_admin_successful_auth where username=#{map.username}", map,
				context -> handled.add(context.getResultObject()));
		assertEquals("[{username=m7-eve}]", handled.toString());
	}
}
