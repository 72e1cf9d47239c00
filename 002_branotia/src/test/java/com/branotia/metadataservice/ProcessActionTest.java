/*
 * Checks ProcessService and ActionService on PostgreSQL in rolled-back transactions. It covers
 * insert, read, update and delete of processes and actions, and label translation through
 * GwDictionaryService. It also covers the project-opening action lists and the filling of Base64
 * image and code fields. Helpers create a class, a startable process, or an action bound to a
 * class with a typology and a label built from its name. A translated label is read by storing a
 * dictionary value for the label text under language m29 and reading with the matching locale.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Process;
import com.branotia.transfer.service.GwDictionaryService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Processes (ProcessService) and actions (ActionService) on PostgreSQL.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class ProcessActionTest {

	/**
	 * The language code matches the dictionary values the tests insert, so reads with this locale
	 * return translated labels.
	 */
	private static final Locale LOCALE = new Locale("m29");

	@Autowired
	private ProcessService processService;
	@Autowired
	private ActionService actionService;
	@Autowired
	private ClassService classService;
	@Autowired
	private GwDictionaryService dictionaryService;

	private Integer newClass(String name) {
		Class gwClass = new Class(name);
		classService.insert(gwClass);
		return gwClass.getGwid();
	}

	private Process newProcess(String name, String label) {
		Process process = new Process();
		process.setName(name);
		process.setLabel(label);
		process.setStartable(true);
		process.setShowReport(false);
		processService.insert(process);
		return process;
	}

	private Action newAction(Integer fkClass, String name, Integer typology) {
		Action action = new Action(name);
		action.setFkClass(fkClass);
		action.setTypology(typology);
		action.setLabel(name + " label");
		actionService.insert(action);
		return action;
	}

	@Test
	void storesAProcessAndReadsItTranslated() {
		Process process = new Process();
		process.setFkClass(newClass("m29Class"));
		process.setName("m29-approval");
		process.setLabel("m29 approval");
		process.setMyTasksLabel("m29 my tasks");
		process.setStartable(true);
		process.setShowReport(false);
		process.setMyTasksImage(new byte[] { 1, 2, 3 });
		process.setConfigJSON("{\"a\":1}");
		// insert returns 1 for the one row written. The dictionary entry is keyed by the label
		// text itself.
		assertEquals(1, processService.insert(process));
		dictionaryService.insertValues("m29 approval", "m29", "Approvazione");

		Process read = processService.selectByGwid(process, LOCALE);
		// Only the label has a dictionary value, so it comes back translated while myTasksLabel
		// stays as stored. The image bytes and the JSON text come back unchanged.
		assertEquals("Approvazione", read.getLabel());
		assertEquals("m29 my tasks", read.getMyTasksLabel());
		assertTrue(read.getStartable());
		assertFalse(read.getShowReport());
		assertArrayEquals(new byte[] { 1, 2, 3 }, read.getMyTasksImage());
		assertEquals("{\"a\":1}", read.getConfigJSON());
	}

	@Test
	void findsProcessesByNameUpdatesAndDeletes() {
		// Both processes share one name. selectAllByName finds both, while selectByName still
		// returns a single process.
		Process first = newProcess("m29-twin", "m29 first");
		newProcess("m29-twin", "m29 second");

		assertEquals(2, processService.selectAllByName(first).size());
		assertEquals("m29-twin", processService.selectByName(first).getName());
		// A null process gives null rather than an exception.
		assertNull(processService.selectByGwid(null, LOCALE));

		first.setLabel("m29 renamed");
		assertEquals(1, processService.update(first));
		// The overload without a locale returns the label as stored.
		assertEquals("m29 renamed", processService.selectByGwid(first).getLabel());
		assertEquals(1, processService.delete(first));
		assertNull(processService.selectByGwid(first));
		// deleteAll also removes rows that were there before this test, so the count is only
		// bounded below by the remaining twin.
		assertTrue(processService.deleteAll() >= 1);
		assertTrue(processService.selectAllByName(first).isEmpty());
	}

	@Test
	void listsOnProjectOpenedActionsWithTheirImageAndCodeInBase64() {
		Integer fkClass = newClass("m30Class");
		// The combined project-opening list holds the typology 20 and 21 actions but not typology
		// 1. The typology 20 action is in the no-ACL list and not in the ACL list.
		Action noAcl = newAction(fkClass, "m30-b-noAcl", 20);
		noAcl.setImage(new byte[] { 7, 8 });
		noAcl.setActionCode("run()");
		actionService.update(noAcl);
		newAction(fkClass, "m30-a-acl", 21);
		newAction(fkClass, "m30-plain", 1);

		// Filtered by prefix so existing rows do not affect the assertions. The list comes back in
		// name order, with m30-a-acl first.
		List<Action> all = actionService.getOnProjectOpenedAllActionList().stream().filter(a -> a.getName().startsWith("m30-")).toList();
		// Fills the Base64 fields in place. The expected values are the Base64 forms of the bytes
		// {7, 8} and of the code text run(), and the action without an image keeps a null image
		// field.
		actionService.buildBase64ImageAndCodeBaseForGwActionList(all);

		assertEquals(List.of("m30-a-acl", "m30-b-noAcl"), all.stream().map(Action::getName).toList());
		assertEquals("Bwg=", all.get(1).getImageBase64());
		assertEquals("cnVuKCk=", all.get(1).getActionCodeBase64());
		assertNull(all.get(0).getImageBase64());
		assertTrue(actionService.getOnProjectOpenedNoAclActionList().stream().anyMatch(a -> a.getName().equals("m30-b-noAcl")));
		assertTrue(actionService.getOnProjectOpenedAclActionList().stream().noneMatch(a -> a.getName().equals("m30-b-noAcl")));
	}

	@Test
	void findsTranslatesAndDeletesActions() {
		Integer fkClass = newClass("m30Found");
		Action action = newAction(fkClass, "m30-find", 1);
		action.setActionCode("code");
		action.setImage("img".getBytes(StandardCharsets.UTF_8));
		actionService.update(action);
		dictionaryService.insertValues("m30-find label", "m29", "Trova");

		// Looked up by name within one class. The label is the dictionary value, while the code
		// and image bytes come back as stored.
		Action read = actionService.selectByNameAndFkClass(new Action("m30-find"), new Class(fkClass), LOCALE);
		assertEquals("Trova", read.getLabel());
		assertEquals("code", read.getActionCode());
		assertArrayEquals("img".getBytes(StandardCharsets.UTF_8), read.getImage());
		// A null locale gives the untranslated label.
		assertEquals("m30-find label", actionService.selectByGwid(new Action(action.getGwid()), null).getLabel());
		assertTrue(actionService.selectAll(LOCALE).stream().anyMatch(a -> "Trova".equals(a.getLabel())));

		assertEquals(1, actionService.delete(action));
		assertNull(actionService.selectByGwid(new Action(action.getGwid()), LOCALE));
		Action empty = new Action();
		empty.setImageBase64("kept");
		// A null element in the list is skipped. An action with no image keeps a Base64 image
		// value that was already set.
		actionService.buildBase64ImageAndCodeBaseForGwActionList(Arrays.asList(null, empty));
		assertEquals("kept", empty.getImageBase64());
	}
}
