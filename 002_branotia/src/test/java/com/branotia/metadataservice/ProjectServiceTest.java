/*
 * Exercises ProjectService against a PostgreSQL-profile Spring context, together with the theme,
 * definition, permission and dictionary services it relies on. One test takes a project through
 * insert, update, translated lookup, ordered theme links, a definition link and delete. The other
 * grants a group the OPEN permission and checks which group names and authority lists pass
 * checkIfCanOpenProject. Every test runs inside a Spring test transaction, which the test
 * framework rolls back afterwards by default, so the rows one test creates never reach the next.
 */
package com.branotia.metadataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branotia.transfer.model.metadataservice.Permission;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.ProjectDefinition;
import com.branotia.transfer.model.metadataservice.Theme;
import com.branotia.transfer.service.GwDictionaryService;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Projects with their ordered themes and definition, and who may open them.
 */
@SpringJUnitConfig(locations = "classpath:testMetadataContext.xml")
@ActiveProfiles("postgres")
@Transactional
public class ProjectServiceTest {

	@Autowired
	private ProjectService projectService;
	@Autowired
	private ProjectDefinitionService projectDefinitionService;
	@Autowired
	private ThemeService themeService;
	@Autowired
	private PermissionService permissionService;
	@Autowired
	private GwDictionaryService gwDictionaryService;

	@Test
	void storesAProjectWithOrderedThemesAndADefinition() {
		Project project = new Project("pjt-water");
		project.setLabel("pjt.water.label");
		project.setOrdNum(2);
		// insert comes first so the project has a gwid; the author is then set and saved through
		// update, and the lookup by name below reads it back.
		projectService.insert(project);
		project.setAuthor("pjt");
		projectService.update(project);
		// The label is used as a dictionary key: registering language "pj", the key and its value
		// lets selectByGwid with Locale("pj") return "Water network" in place of the key.
		gwDictionaryService.insertLang("pj");
		gwDictionaryService.insertKeys("pjt.water.label");
		gwDictionaryService.insertValues("pjt.water.label", "pj", "Water network");
		assertEquals("pjt", projectService.selectByName(new Project("pjt-water")).getAuthor());
		assertEquals("Water network", projectService.selectByGwid(new Project(project.getGwid()), new Locale("pj")).getLabel());

		Theme pipes = theme("pjt-pipes");
		Theme valves = theme("pjt-valves");
		Theme meters = theme("pjt-meters");
		// Themes are added out of order with positions 2, 1 and 3. After meters is removed,
		// getThemesList is expected to return pipes then valves, ordered by position and not by
		// insertion.
		projectService.addTheme(project, valves, 2);
		projectService.addTheme(project, pipes, 1);
		projectService.addTheme(project, meters, 3);
		projectService.removeTheme(project, meters);
		assertEquals(Arrays.asList("pjt-pipes", "pjt-valves"), projectService.getThemesList(project).stream().map(Theme::getName).collect(Collectors.toList()));

		ProjectDefinition definition = new ProjectDefinition();
		definition.setDescription("pjt-networks");
		projectDefinitionService.insert(definition);
		// The link is checked from the definition side: getProjectsList holds the project while it
		// is linked and is empty after deassociation.
		projectService.associateProjectToProjectDefinition(project, definition);
		ProjectDefinition found = projectDefinitionService.selectByDescription(definition);
		assertEquals(Arrays.asList("pjt-water"), names(projectDefinitionService.getProjectsList(found)));
		projectService.deassociateProjectFromProjectDefinition(project);
		assertTrue(projectDefinitionService.getProjectsList(found).isEmpty());

		// selectOnlyInNameList takes a parenthesised, quoted name list; only the existing project
		// comes back, so "pjt-none" adds nothing.
		assertEquals(Arrays.asList("pjt-water"), names(projectService.selectOnlyInNameList("('pjt-water','pjt-none')")));
		// delete reports one affected row, and a gwid lookup afterwards yields null.
		assertEquals(1, projectService.delete(project));
		assertNull(projectService.selectByGwid(project));
	}

	@Test
	void decidesWhetherAGroupOrAUserMayOpenTheProject() {
		Project project = new Project("pjt-open");
		projectService.insert(project);
		Permission open = new Permission();
		// The group name holds an apostrophe, and the assertions expect it to match exactly, both
		// in checkIfCanOpenProject and in selectProjectsWithPermissionOpen.
		open.setFkGroup("pjt-O'Neil");
		open.setObjectType("PROJECT");
		open.setFkObject(project.getGwid());
		open.setPermissionValue("OPEN");
		open.setFkScopeValue(1);
		permissionService.insert(open);

		assertTrue(projectService.checkIfCanOpenProject(project, "pjt-O'Neil"));
		assertFalse(projectService.checkIfCanOpenProject(project, "pjt-other"));
		// An empty group name is refused like an unknown one.
		assertFalse(projectService.checkIfCanOpenProject(project, ""));
		// With an authority list, one matching authority is enough, whatever else the list holds.
		assertTrue(projectService.checkIfCanOpenProject(project, authorities("pjt-other", "pjt-O'Neil")));
		assertFalse(projectService.checkIfCanOpenProject(project, authorities("pjt-other")));
		// Both getAuthority and toString return an empty string, so the blank authority is refused
		// whichever of the two the service reads.
		GrantedAuthority blank = new GrantedAuthority() {
			@Override
			public String getAuthority() {
				return "";
			}

			@Override
			public String toString() {
				return "";
			}
		};
		assertFalse(projectService.checkIfCanOpenProject(project, Arrays.asList(blank)));
		// An empty authority list is refused.
		assertFalse(projectService.checkIfCanOpenProject(project, Collections.<GrantedAuthority>emptyList()));
		assertEquals(Arrays.asList("pjt-open"), names(permissionService.selectProjectsWithPermissionOpen("pjt-O'Neil")));
	}

	/**
	 * Inserts a theme with only a name set and returns it for linking to a project.
	 */
	private Theme theme(String name) {
		Theme theme = new Theme();
		theme.setName(name);
		themeService.insert(theme);
		return theme;
	}

	/**
	 * Wraps each name in a SimpleGrantedAuthority, keeping the argument order.
	 */
	private static List<GrantedAuthority> authorities(String... names) {
		return Arrays.stream(names).map(name -> (GrantedAuthority) new SimpleGrantedAuthority(name)).collect(Collectors.toList());
	}

	private static List<String> names(List<Project> projects) {
		return projects.stream().map(Project::getName).collect(Collectors.toList());
	}
}
