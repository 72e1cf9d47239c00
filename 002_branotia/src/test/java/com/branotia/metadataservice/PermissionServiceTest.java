/*
 * Exercises PermissionService against a Spring test context on the postgres profile, and each test
 * runs in a transaction, so the rows it inserts are rolled back afterwards. Each test inserts
 * permission rows through newPermission, keyed by group, permission value, object type, object
 * gwid and scope value. It then asserts what the check, class-listing and copy methods return for
 * those rows. Session scope lists come from scopes(), which wraps bare scope value gwids. One test
 * registers a project in the shared SessionObject, and leaveSession removes it after every test.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.model.metadataservice.Class;
import com.branotia.transfer.model.metadataservice.DynamicAcl;
import com.branotia.transfer.model.metadataservice.Group;
import com.branotia.transfer.model.metadataservice.Permission;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.Report;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;
import com.branotia.transfer.model.metadataservice.Theme;
import com.branotia.transfer.objects.session.SessionObject;
import com.branotia.transfer.objects.session.SessionProject;
import com.branotia.transfer.objects.session.SessionScopeDefinitionValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Static permissions by object, group and scope value; the checks; the session's class filter; the copies.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class PermissionServiceTest {

	@Autowired
	private PermissionService permissionService;
	@Autowired
	private DynamicAclService dynamicAclService;
	@Autowired
	private ClassService classService;
	@Autowired
	private ThemeService themeService;
	@Autowired
	private GroupService groupService;
	@Autowired
	private ScopeDefinitionService scopeDefinitionService;
	@Autowired
	private ScopeValueService scopeValueService;
	/**
	 * Shared session bean: the class-listing methods read the active project's group and scope
	 * values from it, so the filtering test registers a project here.
	 */
	@Autowired
	private SessionObject sessionObject;

	/**
	 * Gwid of the project a test put into the session, or null when the test added none.
	 * leaveSession reads it.
	 */
	private Integer sessionProjectGwid;

	@AfterEach
	void leaveSession() {
		// The transaction rollback only undoes database rows, not the in-memory session map, so a
		// registered project must be removed by hand. Tests that never register one leave this
		// null and skip the removal.
		if (sessionProjectGwid != null) {
			sessionObject.getActiveProjects().remove(sessionProjectGwid);
		}
	}

	@Test
	void storesAndChecksAPermissionByObjectGroupAndScopeValue() {
		// Two rows for one group, both under scope value 71: READ on class 9001 and OPEN on
		// project 9002. Both gwids are bare numbers, with no class or project inserted for them.
		Permission permission = permission("pst-editors", "READ", "CLASS", 9001, 71);
		permission("pst-editors", "OPEN", "PROJECT", 9002, 71);
		// A match on the second entry of the session list (72, 71) is enough to show the class.
		assertTrue(permissionService.isClassShowable("pst-editors", 9001, scopes(72, 71)));

		// The row is changed in place and updated, so the lookup below by group, object and scope
		// value finds that same row, now holding MODIFY.
		permission.setPermissionValue("MODIFY");
		permissionService.update(permission);
		Permission query = new Permission();
		query.setFkGroup("pst-editors");
		query.setFkObject(9001);
		query.setFkScopeValue(71);
		assertEquals("MODIFY", permissionService.selectByFkObjectFkGroupAndFkScopeValue(query).get(0).getPermissionValue());
		assertTrue(permissionService.hasModifyPermissionUponClass("pst-editors", 9001, scopes(71)));
		// The visualization check is false for a row whose value is MODIFY, so that check does not
		// count MODIFY as granting visualization.
		assertFalse(permissionService.hasVisualizationPermissionUponClass("pst-editors", 9001, scopes(71)));

		// delete returns 1 for the one row removed. The group still owns its project OPEN row, so
		// selectByFkGroup then finds exactly one row.
		assertEquals(1, permissionService.delete(permission));
		assertNull(permissionService.selectByGwid(permission));
		assertEquals(1, permissionService.selectByFkGroup(query).size());
	}

	@Test
	void checksEachObjectKindPerScopeValue() {
		// The theme gets no permission row of its own. It is showable only under scope value 1,
		// where its class roads has an INSERT row, so theme visibility is reached through the
		// classes that carry the theme's gwid.
		Theme theme = new Theme();
		theme.setName("pst-theme");
		themeService.insert(theme);
		Class roads = gwClass("pstRoads", theme.getGwid(), null);
		permission("pst-g", "OPEN", "PROJECT", 9101, 1);
		permission("pst-g", "INSERT", "CLASS", roads.getGwid(), 1);
		permission("pst-g", "DELETE", "CLASS", 9102, 2);
		permission("pst-g", "EXECUTE", "ACTION", 9103, 1);
		permission("pst-g", "EXECUTE", "STATIC_REPORT", 9104, 1);

		// The project row is on scope value 1. The list (2, 1) matches it, while (2) alone,
		// another group or a null scope list all give false.
		assertTrue(permissionService.isProjectShowable("pst-g", 9101, scopes(2, 1)));
		assertFalse(permissionService.isProjectShowable("pst-g", 9101, scopes(2)));
		assertFalse(permissionService.isProjectShowable("other", 9101, scopes(1)));
		assertFalse(permissionService.isProjectShowable("pst-g", 9101, null));
		assertTrue(permissionService.isThemeShowable("pst-g", theme.getGwid(), scopes(1)));
		assertFalse(permissionService.isThemeShowable("pst-g", theme.getGwid(), scopes(2)));
		assertTrue(permissionService.hasInsertPermissionUponClass("pst-g", roads.getGwid(), scopes(1)));
		// DELETE on 9102 sits on scope value 2, so the list (1, 2) passes and (1) alone fails.
		assertTrue(permissionService.hasDeletePermissionUponClass("pst-g", 9102, scopes(1, 2)));
		assertFalse(permissionService.hasDeletePermissionUponClass("pst-g", 9102, scopes(1)));
		// This variant takes an object type and one plain scope value gwid. It is true because the
		// group has a row, DELETE, on class 9102 under scope value 2.
		assertTrue(permissionService.checkAtTheLeastOnePermissionEnabled("pst-g", "CLASS", 9102, 2));
		assertTrue(permissionService.hasExecutePermissionUponAction("pst-g", 9103, scopes(1)));
		assertTrue(permissionService.hasExecutePermissionUponStaticReport("pst-g", 9104, scopes(1)));
		// Object types are kept apart: 9103 has an ACTION row but no STATIC_REPORT row, so the
		// report check on it fails.
		assertFalse(permissionService.hasExecutePermissionUponStaticReport("pst-g", 9103, scopes(1)));
	}

	@Test
	void checksAgainstAListOfScopeValues() {
		// A single READ row on scope value 5. The list check passes when 5 is anywhere in the list
		// and fails when it is absent.
		permission("pst-list", "READ", "CLASS", 9201, 5);

		assertTrue(permissionService.checkPermissionByScopeValueList("pst-list", "READ", "CLASS", 9201, Arrays.asList(4, 5)));
		assertFalse(permissionService.checkPermissionByScopeValueList("pst-list", "READ", "CLASS", 9201, Arrays.asList(4)));
		// an empty list leaves "... AND " without a condition: the failing query is logged and denies
		assertFalse(permissionService.checkPermissionByScopeValueList("pst-list", "READ", "CLASS", 9201, new ArrayList<Integer>()));
	}

	@Test
	void filtersTheProjectClassesByTheSessionGroupAndScopes() {
		Class readable = gwClass("pstReadable", null, null);
		// Only this class gets a table name. The modify listing at the end of the test depends on
		// it.
		Class modifiable = gwClass("pstModifiable", null, "pst_table");
		Class otherScope = gwClass("pstOtherScope", null, null);
		permission("pst-session", "READ", "CLASS", readable.getGwid(), 31);
		permission("pst-session", "MODIFY", "CLASS", modifiable.getGwid(), 31);
		// This row is on scope value 32, which the session project does not carry, so this class
		// is expected in none of the listings below.
		permission("pst-session", "READ", "CLASS", otherScope.getGwid(), 32);
		// The project is never inserted. Its gwid only keys the session entry that holds group
		// pst-session with scope value 31.
		Project project = new Project(9301);
		sessionProjectGwid = project.getGwid();
		sessionObject.addActiveProjects(sessionProjectGwid, new SessionProject("pst-session", scopes(31)));

		// The read listing returns only the class whose row value is READ. The at-least-read
		// listing also takes the MODIFY class, and here the result comes back in class name order.
		assertEquals(Arrays.asList("pstReadable"), names(permissionService.selectAllClassInProjectWithReadPermission(project)));
		assertEquals(Arrays.asList("pstModifiable", "pstReadable"),
				names(permissionService.selectAllClassInProjectWithAtLeastReadPermission(project, null)));
		// A candidate list narrows the result: otherScope has no row on scope value 31, so only
		// modifiable is left.
		assertEquals(Arrays.asList("pstModifiable"),
				names(permissionService.selectAllClassInProjectWithAtLeastReadPermission(project, Arrays.asList(modifiable, otherScope))));
		ArrayList<Class> candidates = new ArrayList<Class>(Arrays.asList(readable, modifiable, otherScope));
		// The filter keeps the candidates' input order, readable before modifiable, and drops
		// otherScope.
		assertEquals(Arrays.asList("pstReadable", "pstModifiable"),
				names(permissionService.removeGwClassWithNoVisualizeOrHigherPermissionFromGwClassList(candidates, project)));
		// editing listings keep only classes with an editable geometry: this one has a table but no geometric attribute
		assertTrue(permissionService.selectAllClassInProjectWithModifyPermission(project, null).isEmpty());
	}

	@Test
	void copiesClassAclsWithAndWithoutOverwrite() {
		// Neither class is inserted; only their gwids and names matter to the copy. The source
		// holds READ for pst-c1 and MODIFY for pst-c2, the target already holds DELETE for pst-c3,
		// and the source also has one dynamic ACL row.
		Class source = new Class(9401);
		source.setClassName("pstSource");
		Class target = new Class(9402);
		target.setClassName("pstTarget");
		permission("pst-c1", "READ", "CLASS", 9401, 1);
		permission("pst-c2", "MODIFY", "CLASS", 9401, 1);
		permission("pst-c3", "DELETE", "CLASS", 9402, 1);
		dynamicAclService.insert(new DynamicAcl(9401, "CLASS", "READ"));

		// With null flags the source's two rows are added to the target's one, giving 3, and the
		// dynamic ACL is copied once.
		permissionService.copyPermissionFromClassToClass(source, target, null, null, null);
		assertEquals(3, permissionsOf(9402, "CLASS").size());
		assertEquals(1, dynamicAclService.selectByFkObjectAndObjectType(new DynamicAcl(9402, "CLASS")).size());

		// With all three flags true the target's own row is replaced, leaving only pst-c1 and
		// pst-c2. The dynamic ACL count stays 1 rather than growing to 2.
		permissionService.copyPermissionFromClassToClass(source, target, true, true, true);
		assertEquals(Arrays.asList("pst-c1", "pst-c2"), groupsOf(permissionsOf(9402, "CLASS")));
		assertEquals(1, dynamicAclService.selectByFkObjectAndObjectType(new DynamicAcl(9402, "CLASS")).size());

		// a class copied onto one with its own name is left alone
		Class sameName = new Class(9403);
		sameName.setClassName("pstSource");
		permissionService.copyPermissionFromClassToClass(source, sameName, true, true, true);
		assertTrue(permissionsOf(9403, "CLASS").isEmpty());
	}

	@Test
	void copiesActionReportAndClassToActionAcls() {
		permission("pst-a", "EXECUTE", "ACTION", 9501, 1);
		permission("pst-a", "EXECUTE", "ACTION", 9502, 2);
		// Flags (true, false, true): the target's own scope 2 row is gone afterwards, and only the
		// source's scope value 1 remains on 9502.
		permissionService.copyPermissionFromActionToAction(new Action(9501), new Action(9502), true, false, true);
		assertEquals(Arrays.asList(1), permissionsOf(9502, "ACTION").stream().map(Permission::getFkScopeValue).collect(Collectors.toList()));

		permission("pst-r", "EXECUTE", "REPORT", 9511, 1);
		Report sourceReport = new Report(9511);
		sourceReport.setName("pstReportA");
		Report targetReport = new Report(9512);
		targetReport.setName("pstReportB");
		// Flags (true, true, false) copy the one REPORT row onto 9512. The two reports have
		// different names.
		permissionService.copyPermissionFromReportToReport(sourceReport, targetReport, true, true, false);
		assertEquals(1, permissionsOf(9512, "REPORT").size());

		permission("pst-ca", "MODIFY", "CLASS", 9521, 3);
		permission("pst-ca", "READ", "CLASS", 9521, 3);
		// The class has MODIFY and READ rows, and MODIFY is the value passed. The action gets a
		// single row, and its value is EXECUTE, not the class's value.
		permissionService.copyPermissionFromParentClassToAction(new Class(9521), new Action(9522), "MODIFY", true, true, false);
		List<Permission> executes = permissionsOf(9522, "ACTION");
		assertEquals(1, executes.size());
		assertEquals("EXECUTE", executes.get(0).getPermissionValue());
	}

	@Test
	void copiesScopeValueAndGroupAclsWithAndWithoutOverwrite() {
		// Both scope values have no scope definition. Each holds one READ row on object 9601, for
		// pst-s1 and pst-s2.
		ScopeValue source = scopeValue("pst-sv-a", null);
		ScopeValue target = scopeValue("pst-sv-b", null);
		permission("pst-s1", "READ", "CLASS", 9601, source.getGwid());
		permission("pst-s2", "READ", "CLASS", 9601, target.getGwid());

		// The return value is the number of rows copied, 1 here and 2 in the later test with two
		// rows. Without overwrite the target keeps its own row next to the copy.
		assertEquals(1, permissionService.copyPermissionFromScopeValueToScopeValue(source, target, false));
		assertEquals(2, permissionsOfScope(target).size());
		// With overwrite the target's pst-s2 row is dropped. Copying a scope value onto itself
		// returns -1.
		assertEquals(1, permissionService.copyPermissionFromScopeValueToScopeValue(source, target, true));
		assertEquals(Arrays.asList("pst-s1"), groupsOf(permissionsOfScope(target)));
		assertEquals(-1, permissionService.copyPermissionFromScopeValueToScopeValue(source, source, true));

		// pst-g1 holds one class READ row and pst-g2 one project OPEN row. Without overwrite g2
		// ends with both rows, and with overwrite only the class row 9603 remains.
		permission("pst-g1", "READ", "CLASS", 9603, 1);
		permission("pst-g2", "OPEN", "PROJECT", 9602, 1);
		Permission byGroup = new Permission();
		byGroup.setFkGroup("pst-g2");
		assertTrue(permissionService.copyPermissionFromGroupToGroup(new Group("pst-g1"), new Group("pst-g2"), false));
		assertEquals(2, permissionService.selectByFkGroup(byGroup).size());
		assertTrue(permissionService.copyPermissionFromGroupToGroup(new Group("pst-g1"), new Group("pst-g2"), true));
		assertEquals(Arrays.asList(9603), permissionService.selectByFkGroup(byGroup).stream().map(Permission::getFkObject).collect(Collectors.toList()));
	}

	@Test
	void copiesBetweenScopeAndGroupPairsFoundByName() {
		// Each of the two definitions has a value named pst-zone, and south also has
		// pst-south-only. pst-from holds two rows on the north zone, and pst-to holds one row on
		// the south zone.
		ScopeDefinition north = scopeDefinition("pst-north");
		ScopeDefinition south = scopeDefinition("pst-south");
		ScopeValue northZone = scopeValue("pst-zone", north);
		ScopeValue southZone = scopeValue("pst-zone", south);
		ScopeValue southOnly = scopeValue("pst-south-only", south);
		groupService.insert(new Group("pst-from"));
		groupService.insert(new Group("pst-to"));
		permission("pst-from", "READ", "CLASS", 9701, northZone.getGwid());
		permission("pst-from", "MODIFY", "CLASS", 9702, northZone.getGwid());
		permission("pst-to", "READ", "CLASS", 9799, southZone.getGwid());

		// Arguments are source definition, source value, target definition, target value, source
		// group, target group and the overwrite flag. The call returns 2 for the rows copied, and
		// overwrite removes pst-to's row on 9799, leaving 9701 and 9702.
		assertEquals(2, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup("pst-north", "pst-zone", "pst-south", "pst-zone",
				"pst-from", "pst-to", true));
		Permission inTarget = new Permission();
		inTarget.setFkScopeValue(southZone.getGwid());
		assertEquals(Arrays.asList(9701, 9702), permissionService.selectByFkScopeValue(inTarget).stream().map(Permission::getFkObject).sorted()
				.collect(Collectors.toList()));

		// The object overload copies the same two rows onto pst-south-only without overwrite.
		assertEquals(2, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(northZone, southOnly, new Group("pst-from"),
				new Group("pst-to"), false));
		// a name found in two scope definitions, an unknown scope definition or group, or a missing name give -1
		assertEquals(-1, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup("pst-zone", "pst-south-only", "pst-from", "pst-to", true));
		assertEquals(-1, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup("pst-north", "pst-zone", "pst-south", "pst-zone",
				"pst-from", "pst-nobody", true));
		assertEquals(-1, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup("pst-west", "pst-zone", "pst-south", "pst-zone",
				"pst-from", "pst-to", true));
		assertEquals(-1, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(null, "pst-zone", "pst-south", "pst-zone",
				"pst-from", "pst-to", true));
	}

	@Test
	void copiesBetweenScopeValuesOfOneNameInTwoDefinitions() {
		// Both definitions get a value named pst-north, so only the definition name tells source
		// from target.
		ScopeValue areaNorth = scopeValue("pst-north", scopeDefinition("pst-area"));
		ScopeValue districtNorth = scopeValue("pst-north", scopeDefinition("pst-district"));
		Group same = new Group("pst-same");
		groupService.insert(same);
		permission("pst-same", "READ", "CLASS", 9801, areaNorth.getGwid());
		permission("pst-same", "MODIFY", "CLASS", 9802, areaNorth.getGwid());

		// The overload without an overwrite flag also copies both rows.
		assertEquals(2, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup("pst-area", "pst-north", "pst-district", "pst-north",
				"pst-same", "pst-same"));
		// The second and third copies use overwrite, so each replaces the rows already there.
		// districtNorth therefore ends with 2 rows rather than 6.
		assertEquals(2, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(areaNorth, districtNorth, same, same, true));
		assertEquals(2, permissionService.copyPermissionFromScopeValueToScopeValue(areaNorth, districtNorth, true));
		assertEquals(2, permissionsOfScope(districtNorth).size());
		// the same scope value and group onto itself copies nothing
		assertEquals(-1, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup("pst-area", "pst-north", "pst-area", "pst-north",
				"pst-same", "pst-same"));
		assertEquals(-1, permissionService.copyStaticACLFromScopeAndGroupAndInsertIntoScopeAndGroup(areaNorth, areaNorth, same, same, true));
	}

	private Permission permission(String group, String value, String objectType, Integer fkObject, Integer fkScopeValue) {
		return newPermission(permissionService, group, value, objectType, fkObject, fkScopeValue);
	}

	/**
	 * Package-visible and static so that PermissionTemplateTest can insert rows with its own
	 * service. It returns the inserted object, which tests later update or delete.
	 */
	static Permission newPermission(PermissionService permissionService, String group, String value, String objectType, Integer fkObject,
			Integer fkScopeValue) {
		Permission permission = new Permission();
		permission.setFkGroup(group);
		permission.setPermissionValue(value);
		permission.setObjectType(objectType);
		permission.setFkObject(fkObject);
		permission.setFkScopeValue(fkScopeValue);
		permissionService.insert(permission);
		return permission;
	}

	/**
	 * The label is set to the name, and the theme and table may be null.
	 */
	private Class gwClass(String name, Integer fkTheme, String tableName) {
		Class gwClass = new Class(name);
		gwClass.setLabel(name);
		gwClass.setFkTheme(fkTheme);
		gwClass.setTableName(tableName);
		classService.insert(gwClass);
		return gwClass;
	}

	private ScopeDefinition scopeDefinition(String name) {
		ScopeDefinition scopeDefinition = new ScopeDefinition(name);
		scopeDefinitionService.insert(scopeDefinition);
		return scopeDefinition;
	}

	/**
	 * The value text is set to the name. A null definition leaves the scope value without one.
	 */
	private ScopeValue scopeValue(String name, ScopeDefinition scopeDefinition) {
		ScopeValue scopeValue = new ScopeValue();
		scopeValue.setName(name);
		scopeValue.setValue(name);
		scopeValue.setFkScopeDefinition(scopeDefinition != null ? scopeDefinition.getGwid() : null);
		scopeValueService.insert(scopeValue);
		return scopeValue;
	}

	/**
	 * Each entry carries only a scope value gwid and a null scope definition. The checks in these
	 * tests match on the value alone.
	 */
	private List<SessionScopeDefinitionValue> scopes(Integer... scopeValues) {
		ArrayList<SessionScopeDefinitionValue> list = new ArrayList<SessionScopeDefinitionValue>();
		for (Integer scopeValue : scopeValues) {
			list.add(new SessionScopeDefinitionValue(null, scopeValue));
		}
		return list;
	}

	private List<Permission> permissionsOf(Integer fkObject, String objectType) {
		Permission query = new Permission();
		query.setFkObject(fkObject);
		query.setObjectType(objectType);
		return permissionService.selectByFkObjectAndObjectType(query);
	}

	private List<Permission> permissionsOfScope(ScopeValue scopeValue) {
		Permission query = new Permission();
		query.setFkScopeValue(scopeValue.getGwid());
		return permissionService.selectByFkScopeValue(query);
	}

	private static List<String> groupsOf(List<Permission> permissions) {
		// Sorted so the assertions do not depend on the order of the query's results.
		return permissions.stream().map(Permission::getFkGroup).sorted().collect(Collectors.toList());
	}

	private static List<String> names(List<Class> classes) {
		// Not sorted: the listing assertions rely on the order the service returns.
		return classes.stream().map(Class::getClassName).collect(Collectors.toList());
	}
}
