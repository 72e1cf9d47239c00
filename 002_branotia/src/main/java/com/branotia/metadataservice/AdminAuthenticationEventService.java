/*
 * Stores administrator authentication events and exports them as an XLSX spreadsheet. The two
 * insert methods hand events to AdminAuthenticationEventMapper. generateAdminAccessLog builds a
 * column list and the SQL text for the chosen log type. It runs the query through the MyBatis
 * session with a result handler whose callback fills a streaming POI workbook, then writes that
 * workbook to bytes and returns them in an HTTP response. The active Spring profiles decide which
 * mapper statement runs the query.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.logResultHandler.CallbackSimpleImpl;
import com.branotia.metadataservice.logResultHandler.MCustomResultHandler;
import com.branotia.metadataservice.mapper.AdminAuthenticationEventMapper;
import com.branotia.metadataservice.registry.GwAttributeDataType;
import com.branotia.transfer.model.metadataservice.Attribute;
import com.branotia.transfer.model.metadataservice.GwEventAuthentication;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

public class AdminAuthenticationEventService {

	private static final Logger log = LogManager.getLogger(AdminAuthenticationEventService.class);

	@Autowired
	private SqlSessionTemplate metadataSqlSession;
	@Autowired
	private Environment environment;

	/**
	 * These table names are joined into the SQL text itself rather than bound as parameters.
	 */
	private final String SUCCESSFUL_AUTH_TABLE_NAME = "gwm_admin_successful_auth";
	private final String FAILED_AUTH_TABLE_NAME = "gwm_admin_failed_auth";

	@Autowired
	AdminAuthenticationEventMapper adminAuthenticationEventMapper;

	public int insertFailedAuthentication(GwEventAuthentication failedAuthentication) {
		return adminAuthenticationEventMapper.insertFailedAuthentication(failedAuthentication);
	}

	public int insertSuccessfulAuthentication(GwEventAuthentication successfulAuthentication) {
		return adminAuthenticationEventMapper.insertSuccessfulAuthentication(successfulAuthentication);
	}

	/**
	 * logType 0 reads failed logins, 1 reads successful ones, 2 merges both with a login_event
	 * flag, and any other value falls back to successful logins. A null or empty username means no
	 * WHERE filter. Any exception or OutOfMemoryError gives status 500 with no body. Otherwise the
	 * body is the workbook bytes, or null when the callback produced no workbook.
	 */
	public ResponseEntity<byte[]> generateAdminAccessLog(String username, int logType, Locale locale) {
		byte[] byteArray = null;
		HttpHeaders headers = new HttpHeaders();
		try {
			String pattern = "yyyy-MM-dd";
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			// The date in the title uses the default time zone and the year-month-day pattern, so
			// the file name changes once per day.
			String nowString = format.format(new Date());

			String titolo = "adminAccessLog_" + nowString;
			String[] parmsArr = new String[] {};
			// Each attribute is named after a column the query selects and carries the data type
			// used for that column.
			ArrayList<Attribute> al = new ArrayList<Attribute>();

			Attribute a2 = new Attribute("username");
			a2.setDataType(GwAttributeDataType.STRING.name());
			a2.setName("username");
			al.add(a2);

			Attribute a3 = new Attribute("authentication_timestamp");
			a3.setDataType(GwAttributeDataType.DATE.name());
			a3.setName("authentication_timestamp");
			al.add(a3);
			
			Attribute a4 = new Attribute("remote_address");
			a4.setDataType(GwAttributeDataType.STRING.name());
			a4.setName("remote_address");
			al.add(a4);
			
			// Only the merged query adds the login_event column, so only that log type gets a
			// fourth attribute.
			if (logType == 2) {
				Attribute a5 = new Attribute("login_event");
				a5.setDataType(GwAttributeDataType.INTEGER.name());
				a5.setName("login_event");
				al.add(a5);
			}

			String gwClassKeyColumn = "gwid";
			MCustomResultHandler objResultHandler = new MCustomResultHandler();
			// The callback is kept in its own variable because the workbook is read back from it
			// after select returns.
			CallbackSimpleImpl objCallback = new CallbackSimpleImpl(titolo, parmsArr, al, gwClassKeyColumn, null, locale);
			objResultHandler.setCallbackClass(objCallback);

			HashMap<String, Object> parameter = new HashMap<String, Object>();
			String queryString = "";
			HashMap<String, Object> valuesMap = new HashMap<String, Object>();

			String where = "";
			// The username goes into the values map and is referenced as a MyBatis placeholder, so
			// it is bound as a value rather than joined into the SQL.
			if (username != null && !username.isEmpty()) {
				valuesMap.put("username", username);
				where = "WHERE c.username=#{map.username}";
			}

			switch (logType) {
			case 0:
				queryString = "select * from " + FAILED_AUTH_TABLE_NAME + " c " + where + " order by authentication_timestamp desc";
				break;
			case 1:
				queryString = "select * from " + SUCCESSFUL_AUTH_TABLE_NAME + " c " + where + " order by authentication_timestamp desc";
				break;
			case 2:
				// Both tables need the same column layout for a.* and b.* to line up; union all
				// keeps every row, tagging successful ones with 1 and failed ones with 0. The
				// filter and ordering then apply to the merged rows.
				queryString = "select * from " + "(select a.*, 1 as login_event from " + SUCCESSFUL_AUTH_TABLE_NAME + " a union all select b.*, 0 as login_event from "
						+ FAILED_AUTH_TABLE_NAME + " b) c " + where + " order by c.authentication_timestamp desc";
				break;
			default:
				queryString = "select * from " + SUCCESSFUL_AUTH_TABLE_NAME + " c " + where + " order by authentication_timestamp desc";
				break;
			}

			// The WHERE clause refers to map.username, so the values map must be stored under the
			// key map.
			parameter.put("map", valuesMap);
			parameter.put("queryString", queryString);

			String mapperString = "";
			String[] profiles = environment.getActiveProfiles();
			ArrayList<String> profilesList = new ArrayList<String>(Arrays.asList(profiles));
			// Profiles are checked in the order oracle, postgres, sqlserver, so the first match
			// decides the statement id.
			if (profilesList.contains("oracle")) {
				mapperString = "com.branotia.metadataservice.mapper.oracle.OrclAuthenticationEventMapper.executeQueryRH";
			} else if (profilesList.contains("postgres")) {
				mapperString = "com.branotia.metadataservice.mapper.postgres.PgAuthenticationEventMapper.executeQueryRH";
			} else if (profilesList.contains("sqlserver")) {
				mapperString = "com.branotia.metadataservice.mapper.sqlserver.SqlAuthenticationEventMapper.executeQueryRH";
			}

			metadataSqlSession.select(mapperString, parameter, objResultHandler);

			SXSSFWorkbook workBook = objCallback.getWorkBook();

			if (workBook != null) {
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				workBook.write(os);
				// dispose after write removes the temporary files a streaming workbook keeps on
				// disk; it must come after write, which still needs them.
				workBook.dispose();
				workBook.close();
				byteArray = os.toByteArray();
			}

			headers.setContentType(MediaType.parseMediaType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
			headers.set("Content-Disposition", "inline; filename=\"" + titolo + ".xlsx\"");
			headers.setCacheControl("must-revalidate, post-check=0, pre-check=0");

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
		} catch (OutOfMemoryError err) {
			log.error(err.getMessage(), err);
			return new ResponseEntity<byte[]>(HttpStatus.INTERNAL_SERVER_ERROR);
		} finally {
			// Logged at debug level whether the report succeeded or failed.
			log.debug("----- FINE GENERAZIONE REPORT -----");
		}

		return new ResponseEntity<byte[]>(byteArray, headers, HttpStatus.OK);

	}

}
