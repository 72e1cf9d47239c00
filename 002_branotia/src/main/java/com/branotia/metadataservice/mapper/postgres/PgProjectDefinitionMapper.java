/*
 * Maps ProjectDefinition rows in GWM_PROJECT_DEFINITIONS, which hold only GWID and DESCRIPTION,
 * and lists the projects grouped under a definition. Each select maps the two columns inline with
 * @Results instead of using a named result map. getProjectList reads GWM_PROJECTS instead,
 * matching FK_GROUP against the definition's gwid.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgProjectDefinitionMapper extends ProjectDefinitionMapper {

    /**
     * The key comes from the same SEQ_GWM sequence the other mappers' inserts use, and it is
     * written back to projectDefinition.gwid before the INSERT runs.
     */
    @Insert("INSERT INTO GWM_PROJECT_DEFINITIONS (GWID,DESCRIPTION)"
            + " VALUES (#{gwid},#{description})")
    @SelectKey(statement="SELECT nextval('SEQ_GWM') AS gwid",
            keyProperty="gwid",before=true,resultType=Integer.class)
    public int insert(ProjectDefinition projectDefinition);

    @Delete("DELETE FROM GWM_PROJECT_DEFINITIONS WHERE GWID=#{gwid}")
    public int delete(ProjectDefinition projectDefinition);

    @Delete("DELETE FROM GWM_PROJECT_DEFINITIONS")
    public int deleteAll();

    @Update("UPDATE GWM_PROJECT_DEFINITIONS SET"
            + " DESCRIPTION=#{description}"
            + " WHERE GWID=#{gwid}")
    public int update(ProjectDefinition projectDefinition);
    
	@Select("SELECT * FROM GWM_PROJECT_DEFINITIONS where GWID=#{gwid}")
    @Results(value={
            @Result(property="gwid",column="GWID"),
            @Result(property="description",column="DESCRIPTION")
            })
    public ProjectDefinition selectByGwid(ProjectDefinition projectDefinition);

	/**
	 * LIMIT 1 has no ORDER BY, so when several definitions share a description, which one is
	 * returned is not fixed.
	 */
	@Select("SELECT * FROM GWM_PROJECT_DEFINITIONS where DESCRIPTION=#{description} LIMIT 1")
    @Results(value={
            @Result(property="gwid",column="GWID"),
            @Result(property="description",column="DESCRIPTION")
            })
    public ProjectDefinition selectByDescription(ProjectDefinition projectDefinition);

    @Select("SELECT * FROM GWM_PROJECT_DEFINITIONS ORDER BY DESCRIPTION")
    @Results(value={
            @Result(property="gwid",column="GWID"),
            @Result(property="description",column="DESCRIPTION")
            })
    public List<ProjectDefinition> selectAll();
    
    /**
     * Uses the fully qualified projectResultMap of PgProjectMapper, because MyBatis looks up a
     * bare name in this mapper's own namespace. Projects come back in ORD_NUM order.
     */
    @Select("SELECT * FROM GWM_PROJECTS WHERE FK_GROUP=#{gwid} ORDER BY ORD_NUM")
    @ResultMap(value="com.branotia.metadataservice.mapper.postgres.PgProjectMapper.projectResultMap")
    public List<Project> getProjectList(ProjectDefinition projectDefinition);
}
