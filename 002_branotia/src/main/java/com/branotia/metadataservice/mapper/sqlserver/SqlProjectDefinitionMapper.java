/*
 * Reads and writes GWM_PROJECT_DEFINITIONS, whose rows carry only a GWID key and a DESCRIPTION,
 * and lists the projects that point at a definition. The definition queries map their two columns
 * inline, while the project list reuses another mapper's result map.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.ProjectDefinitionMapper;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.ProjectDefinition;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Result;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Results;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlProjectDefinitionMapper extends ProjectDefinitionMapper {

	@Override
	@Insert("INSERT INTO GWM_PROJECT_DEFINITIONS (DESCRIPTION) VALUES (#{description})")
	@SelectKey(statement = {"SELECT @@IDENTITY AS gwid"}, keyProperty = "gwid", before = false, resultType = Integer.class)
	int insert(ProjectDefinition projectDefinition);

	@Override
	@Delete("DELETE FROM GWM_PROJECT_DEFINITIONS WHERE GWID=#{gwid}")
	int delete(ProjectDefinition projectDefinition);

	@Override
	@Delete("DELETE FROM GWM_PROJECT_DEFINITIONS")
	int deleteAll();

	@Override
	@Update("UPDATE GWM_PROJECT_DEFINITIONS SET DESCRIPTION=#{description} WHERE GWID=#{gwid}")
	int update(ProjectDefinition projectDefinition);

	@Override
	@Select("SELECT * FROM GWM_PROJECT_DEFINITIONS where GWID=#{gwid}")
	@Results({ @Result(property="gwid", column="GWID"), @Result(property="description", column="DESCRIPTION") })
	ProjectDefinition selectByGwid(ProjectDefinition projectDefinition);

	/**
	 * TOP 1 has no ORDER BY, so when several rows share a description the server decides which one
	 * is returned. The call returns null when none matches.
	 */
	@Override
	@Select("SELECT TOP 1 * FROM GWM_PROJECT_DEFINITIONS where DESCRIPTION=#{description}")
	@Results({ @Result(property="gwid", column="GWID"), @Result(property="description", column="DESCRIPTION") })
	ProjectDefinition selectByDescription(ProjectDefinition projectDefinition);

	@Override
	@Select("SELECT * FROM GWM_PROJECT_DEFINITIONS ORDER BY GWID")
	@Results({ @Result(property="gwid", column="GWID"), @Result(property="description", column="DESCRIPTION") })
	List<ProjectDefinition> selectAll();

	/**
	 * The definition's gwid is matched against GWM_PROJECTS.FK_GROUP, the column SqlProjectMapper
	 * sets when it associates a project. Rows map through that mapper's projectResultMap,
	 * referenced by its fully qualified id, and come back sorted by NAME.
	 */
	@Override
	@Select("SELECT * FROM GWM_PROJECTS WHERE FK_GROUP=#{gwid} ORDER BY NAME")
	@ResultMap("com.branotia.metadataservice.mapper.sqlserver.SqlProjectMapper.projectResultMap")
	List<Project> getProjectList(ProjectDefinition projectDefinition);

}
