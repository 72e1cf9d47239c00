/*
 * Round-trips a scope value's permission rows through an XML template.
 * createTemplatePermissionFromScopeValue writes each row with the names of its object, scope value
 * and scope definition, plus the system gw version. importTemplateScopeValue then writes the rows
 * under another scope value and a new group. Rows are inserted through
 * PermissionServiceTest.newPermission and rolled back with the class-level transaction. The other
 * tests check that the importer rejects XML naming a type outside the template model and that
 * importPermissions drops a row whose object name finds nothing.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.metadataservice.versioning.GwVersionService;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.Permission;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * A scope value's permissions exported as an XML template and read back by names.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class PermissionTemplateTest {

	@Autowired
	private PermissionService permissionService;
	@Autowired
	private ClassService classService;
	@Autowired
	private ActionService actionService;
	@Autowired
	private ProjectService projectService;
	@Autowired
	private ScopeDefinitionService scopeDefinitionService;
	@Autowired
	private ScopeValueService scopeValueService;
	@Autowired
	private GwVersionService gwVersionService;

	@Test
	void exportsAScopeValueAndImportsItIntoAnotherByNames() throws Exception {
		ScopeDefinition district = new ScopeDefinition("ptt-district");
		scopeDefinitionService.insert(district);
		ScopeValue source = scopeValue("ptt-source", district);
		ScopeValue target = scopeValue("ptt-target", district);
		Class roads = new Class("pttRoads");
		classService.insert(roads);
		Project project = new Project("ptt-project");
		projectService.insert(project);
		PermissionServiceTest.newPermission(permissionService, "ptt-old", "READ", "CLASS", roads.getGwid(), source.getGwid());
		PermissionServiceTest.newPermission(permissionService, "ptt-old", "OPEN", "PROJECT", project.getGwid(), source.getGwid());
		// The action is bound to the class through fkClass before insertion. Its EXECUTE row is
		// exported with the class and project rows.
		Action zoom = new Action("pttZoom");
		zoom.setFkClass(roads.getGwid());
		actionService.insert(zoom);
		PermissionServiceTest.newPermission(permissionService, "ptt-old", "EXECUTE", "ACTION", zoom.getGwid(), source.getGwid());

		// The template carries names next to the gwids: the class name, the scope value name and
		// its definition's name, plus the current system version from GwVersionService.
		String xml = permissionService.createTemplatePermissionFromScopeValue(source.getGwid());
		assertTrue(xml.contains("<fkObjectName>pttRoads</fkObjectName>"), xml);
		assertTrue(xml.contains("<fkScopeValueName>ptt-source</fkScopeValueName>"), xml);
		assertTrue(xml.contains("<fkScopeValueScopeDefinitionName>ptt-district</fkScopeValueScopeDefinitionName>"), xml);
		assertTrue(xml.contains("<gwVersion>" + gwVersionService.getSystemGwVersion() + "</gwVersion>"), xml);

		// The rows go into the target scope value under group ptt-new. The call returns true.
		assertTrue(permissionService.importTemplateScopeValue(xml, target.getGwid(), "ptt-new", false));
		Permission query = new Permission();
		query.setFkScopeValue(target.getGwid());
		List<Permission> imported = permissionService.selectByFkScopeValue(query);
		// Each imported row keeps its object type, object gwid and value from the source and takes
		// the new group. The rows are sorted so the query order does not matter.
		assertEquals(Arrays.asList("ACTION:" + zoom.getGwid() + ":EXECUTE:ptt-new", "CLASS:" + roads.getGwid() + ":READ:ptt-new", "PROJECT:" + project.getGwid() + ":OPEN:ptt-new"),
				imported.stream().map(p -> p.getObjectType() + ":" + p.getFkObject() + ":" + p.getPermissionValue() + ":" + p.getFkGroup())
						.sorted().collect(Collectors.toList()));
	}

	@Test
	void refusesATemplateNamingAnyOtherType() {
		String xml = "<list><java.net.URL>http://example.org</java.net.URL></list>";
		// XStream's type check refuses java.net.URL with ForbiddenClassException rather than
		// reading it.
		assertThrows(ForbiddenClassException.class, () -> permissionService.importTemplateScopeValue(xml, 1, "ptt-any", false));
	}

	@Test
	void skipsARowWhoseObjectIsNotFound() throws Exception {
		// The object name matches no class, so the gwid 4242 the row carries is not used as a
		// fallback. After the import to scope value 77 with a null last argument, group
		// ptt-unknown has no rows.
		Permission unknown = new Permission();
		unknown.setObjectType("CLASS");
		unknown.setFkObjectName("pttNoSuchClass");
		unknown.setFkObject(4242);
		unknown.setPermissionValue("READ");
		permissionService.importPermissions(new ArrayList<Permission>(Arrays.asList(unknown)), 77, "ptt-unknown", null);

		Permission query = new Permission();
		query.setFkGroup("ptt-unknown");
		assertTrue(permissionService.selectByFkGroup(query).isEmpty());
	}

	/**
	 * Unlike the helper in PermissionServiceTest, this sets only the name and needs a non-null
	 * definition.
	 */
	private ScopeValue scopeValue(String name, ScopeDefinition scopeDefinition) {
		ScopeValue scopeValue = new ScopeValue();
		scopeValue.setName(name);
		scopeValue.setFkScopeDefinition(scopeDefinition.getGwid());
		scopeValueService.insert(scopeValue);
		return scopeValue;
	}
}
