/*
 * Checks mnemonic codes: each GwmMnemonicCode holds a MnemonicCode made of parts, stored in the
 * CTRL_PARAM column and rebuilt on read. The tests cover lookups by gwid, by name and class, by
 * class and column, and by class alone, plus update, delete, deleteAll and the registry entry. The
 * last test writes rows with plain JDBC to show that an unknown or NULL CTRL_PARAM reads back as a
 * code with a null ctrlParam.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.GwmMnemonicCode;
import com.branotia.transfer.model.metadataservice.McPart;
import com.branotia.transfer.model.metadataservice.MnemonicCode;

import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Mnemonic codes (GwmMnemonicCodeService, MnemonicCodeTypeHandler) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class MnemonicCodeTest {

	@Autowired
	private GwmMnemonicCodeService gwmMnemonicCodeService;
	@Autowired
	private ClassService classService;
	@Autowired
	private GwRegistry gwRegistry;
	@Autowired
	private DataSource dataSource;

	/**
	 * A new MnemonicCode already holds a first part, which gets a name and a character count of 4
	 * here.
	 */
	private GwmMnemonicCode newCode(Integer fkClass, String name, String codColumn, String partName) {
		GwmMnemonicCode code = new GwmMnemonicCode();
		code.setFkClass(fkClass);
		code.setName(name);
		code.setCodColumn(codColumn);
		MnemonicCode mnemonicCode = new MnemonicCode();
		mnemonicCode.getParts().get(0).setPartName(partName);
		mnemonicCode.getParts().get(0).setCharacterNumber(4);
		code.setCtrlParam(mnemonicCode);
		return code;
	}

	/**
	 * Inserts a bare class only to get a gwid for the code's foreign key.
	 */
	private Integer newClass(String name) {
		Class gwClass = new Class(name);
		classService.insert(gwClass);
		return gwClass.getGwid();
	}

	@Test
	void storesACodeWithItsPartsAsXmlAndReadsItBack() {
		Integer fkClass = newClass("m27Class");
		GwmMnemonicCode code = newCode(fkClass, "m27-code", "COD", "prefix");
		assertEquals(1, gwmMnemonicCodeService.insert(code));

		GwmMnemonicCode read = gwmMnemonicCodeService.selectByGwid(code.getGwid());
		// Reading back the first part shows its name and character count survive storage.
		McPart part = read.getCtrlParam().getParts().get(0);
		assertEquals("prefix", part.getPartName());
		assertEquals(4, part.getCharacterNumber());
		assertEquals("COD", read.getCodColumn());
		assertEquals(code.getGwid(), gwmMnemonicCodeService.selectByNameAndFkClass("m27-code", fkClass).getGwid());
		assertSame(gwmMnemonicCodeService, gwRegistry.getService("gwm_mnemonicCodeService"));
	}

	@Test
	void selectsByClassAndColumnUpdatesAndDeletes() {
		Integer fkClass = newClass("m27Listed");
		// b is inserted before a, and c goes under another column, so the lookup at 560 must skip
		// c and return a, b, the reverse of insertion.
		gwmMnemonicCodeService.insert(newCode(fkClass, "m27-b", "COD", "b"));
		GwmMnemonicCode a = newCode(fkClass, "m27-a", "COD", "a");
		gwmMnemonicCodeService.insert(a);
		gwmMnemonicCodeService.insert(newCode(fkClass, "m27-c", "OTHER", "c"));

		List<GwmMnemonicCode> byColumn = gwmMnemonicCodeService.selectAllByCodColumnAndFkClass("COD", fkClass);
		assertEquals(List.of("m27-a", "m27-b"), byColumn.stream().map(GwmMnemonicCode::getName).toList());
		assertEquals(3, gwmMnemonicCodeService.selectByFkClass(fkClass).size());

		// Adding a part to the in-memory code and updating it rewrites CTRL_PARAM, so the fresh
		// read shows two parts.
		a.getCtrlParam().getParts().add(new McPart());
		assertEquals(1, gwmMnemonicCodeService.update(a));
		assertEquals(2, gwmMnemonicCodeService.selectByGwid(a.getGwid()).getCtrlParam().getParts().size());

		assertEquals(1, gwmMnemonicCodeService.delete(a.getGwid()));
		assertNull(gwmMnemonicCodeService.selectByNameAndFkClass("m27-a", fkClass));
		// deleteAll removes every row in the table, so it reports at least the two left from this
		// test, and selectAll is empty afterwards.
		assertTrue(gwmMnemonicCodeService.deleteAll() >= 2);
		assertTrue(gwmMnemonicCodeService.selectAll().isEmpty());
	}

	@Test
	void readsUnknownOrMissingXmlAsNoCode() {
		Integer fkClass = newClass("m27Broken");
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Plain JDBC bypasses the service so CTRL_PARAM can hold an unknown root element or NULL;
		// the sequence supplies the gwid.
		jdbc.update("INSERT INTO GWM_MNEMONIC_CODE (GWID, NAME, FK_CLASS, CTRL_PARAM) VALUES (nextval('SEQ_GWM'), 'm27-unknown', ?, '<NoSuchMnemonicCode/>')", fkClass);
		jdbc.update("INSERT INTO GWM_MNEMONIC_CODE (GWID, NAME, FK_CLASS, CTRL_PARAM) VALUES (nextval('SEQ_GWM'), 'm27-null', ?, NULL)", fkClass);

		// Both rows still load, but with no ctrlParam, instead of making the read fail.
		assertNull(gwmMnemonicCodeService.selectByNameAndFkClass("m27-unknown", fkClass).getCtrlParam());
		assertNull(gwmMnemonicCodeService.selectByNameAndFkClass("m27-null", fkClass).getCtrlParam());
	}
}
