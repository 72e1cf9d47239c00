/*
 * Declares write operations and lookups for Project objects, the ordered link between a project
 * and its themes, and the link to a ProjectDefinition. Lookups that check permission take the user
 * name and group name list as Strings rather than a user object.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.ProjectDefinition;
import com.branotia.transfer.model.metadataservice.Theme;

import java.util.List;

public interface ProjectMapper {

    public int insert(Project project);

    public int update(Project project);

    public int delete(Project project);

    public int deleteAll();

    public Project selectByGwid(Project project);

    public Project selectByName(Project project);

    public List<Project> selectByPermission(String userName, String groupNameList, String permValue);

    /**
     * Takes the same user and group arguments as selectByPermission but no permission value.
     */
    public List<Project> selectProjectsWithPermissionOpenGroupUnsensitive(String userName, String groupNameList);

    /**
     * Returns an Integer object rather than an int, so callers should check for null before
     * unboxing.
     */
    public Integer selectCountPermissionProject(Project project, String userName, String groupNameList, String permValue);

    public int addTheme(Project project, Theme theme, Integer sortOrder);

    public int removeTheme(Project project, Theme theme);

    public List<Project> selectAll();

    /**
     * The project names arrive as one String rather than a collection.
     */
    public List<Project> selectOnlyInNameList(String projectNameList);

    public List<Theme> getThemesList(Project project);

    /**
     * Associating takes both objects, while deassociateProjectFromProjectDefinition takes only the
     * Project.
     */
    public int associateProjectToProjectDefinition(Project project, ProjectDefinition projectDefinition);

    public int deassociateProjectFromProjectDefinition(Project project);

}
