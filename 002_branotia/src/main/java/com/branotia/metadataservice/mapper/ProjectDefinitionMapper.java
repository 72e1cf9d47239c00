/*
 * Declares write operations and lookups for ProjectDefinition objects, by gwid, by description or
 * all, with each single lookup taking a ProjectDefinition.
 */
package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.ProjectDefinition;

import java.util.List;

public interface ProjectDefinitionMapper {

    public int insert(ProjectDefinition projectDefinition);

    public int update(ProjectDefinition projectDefinition);

    public int delete(ProjectDefinition projectDefinition);

    public int deleteAll();

    public ProjectDefinition selectByGwid(ProjectDefinition projectDefinition);

    public ProjectDefinition selectByDescription(ProjectDefinition projectDefinition);

    public List<ProjectDefinition> selectAll();

    /**
     * Reads the Project objects tied to the given definition; the methods that associate and
     * deassociate them are on ProjectMapper.
     */
    public List<Project> getProjectList(ProjectDefinition projectDefinition);
    
}
