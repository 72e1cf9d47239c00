/*
 * Forwards project definition reads and writes to ProjectDefinitionMapper and returns its results
 * unchanged, including the projects listed for a definition. After injection it registers itself
 * with GwRegistry under gwm_projectDefinitionService.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ProjectDefinitionMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.ProjectDefinition;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class ProjectDefinitionService {
	
	@Autowired
	ProjectDefinitionMapper projectDefinitionMapper;
	
	@Autowired
	GwRegistry gwRegistry;
	
	@PostConstruct
	public void init() {
		// Register this service in the registry
		this.gwRegistry.registerService("gwm_projectDefinitionService", this);
	}

	/*
	 * GW Standard methods
	 */
	
	public int insert(ProjectDefinition projectDefinition) {
		// Each write returns the int that the mapper reports.
		return this.projectDefinitionMapper.insert(projectDefinition);
	}
	
	public int update(ProjectDefinition projectDefinition) {
		return this.projectDefinitionMapper.update(projectDefinition);
	}
	
	public int delete(ProjectDefinition projectDefinition) {
		return this.projectDefinitionMapper.delete(projectDefinition);
	}
	
	public int deleteAll() {
		return this.projectDefinitionMapper.deleteAll();
	}
	
	/**
	 * Each lookup hands the given definition to the matching mapper query and returns that query's
	 * result as is.
	 */
	public ProjectDefinition selectByGwid(ProjectDefinition projectDefinition) {
		return this.projectDefinitionMapper.selectByGwid(projectDefinition);
	}
	
	public ProjectDefinition selectByDescription(ProjectDefinition projectDefinition) {
		return this.projectDefinitionMapper.selectByDescription(projectDefinition);
	}
	
	public List<ProjectDefinition> selectAll() {
		return this.projectDefinitionMapper.selectAll();
	}
	
	/*
	 * Custom GW methods
	 */
	
	public List<Project> getProjectsList(ProjectDefinition projectDefinition) {
		// Delegates to the mapper's getProjectList and returns its Project list for this
		// definition unchanged.
		return this.projectDefinitionMapper.getProjectList(projectDefinition);
	}

	

}
