/*
 * Stores project definitions, each only a GWID and a DESCRIPTION, in GWM_PROJECT_DEFINITIONS, and
 * lists the projects grouped under one. insert takes its key from SEQ_GWM, the same sequence the
 * other mappers here use, and every other statement works from that GWID. Projects point at a
 * definition through GWM_PROJECTS.FK_GROUP, which getProjectList reads.
 */
package com.branotia.metadataservice.mapper.oracle;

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

/**
 * insert fetches SEQ_GWM.nextval before the INSERT and writes it into the object's gwid, replacing
 * any value the caller set.
 */
public interface OrclProjectDefinitionMapper extends ProjectDefinitionMapper {

    // -----------------------------------------------------------------
    // CRUD Methods
    // -----------------------------------------------------------------

    @Override
    @Insert("INSERT INTO GWM_PROJECT_DEFINITIONS (GWID,DESCRIPTION) VALUES (#{gwid},#{description})")
    @SelectKey(statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual", keyProperty = "gwid", before = true, resultType = Integer.class)
    int insert(ProjectDefinition projectDefinition);

    @Override
    @Delete("DELETE FROM GWM_PROJECT_DEFINITIONS WHERE GWID=#{gwid}")
    int delete(ProjectDefinition projectDefinition);

    @Override
    @Delete("DELETE FROM GWM_PROJECT_DEFINITIONS")
    int deleteAll();

    /**
     * Only DESCRIPTION is written; a 0 return means no row had the gwid.
     */
    @Override
    @Update("UPDATE GWM_PROJECT_DEFINITIONS SET DESCRIPTION=#{description} WHERE GWID=#{gwid}")
    int update(ProjectDefinition projectDefinition);

    @Override
    @Select("SELECT * FROM GWM_PROJECT_DEFINITIONS where GWID=#{gwid}")
    @Results({
        @Result(column = "GWID", property = "gwid"),
        @Result(column = "DESCRIPTION", property = "description")
    })
    ProjectDefinition selectByGwid(ProjectDefinition projectDefinition);

    /**
     * ROWNUM=1 keeps at most one row, so a repeated description does not make the single-object
     * return fail. With no ORDER BY, which of several matching rows comes back is not fixed.
     */
    @Override
    @Select("SELECT * FROM GWM_PROJECT_DEFINITIONS where DESCRIPTION=#{description} AND ROWNUM=1")
    @Results({
        @Result(column = "GWID", property = "gwid"),
        @Result(column = "DESCRIPTION", property = "description")
    })
    ProjectDefinition selectByDescription(ProjectDefinition projectDefinition);

    @Override
    @Select("SELECT * FROM GWM_PROJECT_DEFINITIONS ORDER BY GWID")
    @Results({
        @Result(column = "GWID", property = "gwid"),
        @Result(column = "DESCRIPTION", property = "description")
    })
    List<ProjectDefinition> selectAll();

    /**
     * Returns the projects whose FK_GROUP equals this definition's gwid, in ORD_NUM order. Rows
     * are mapped by OrclProjectMapper's projectResultMap through its fully qualified id. That
     * FK_GROUP is set by OrclProjectMapper.associateProjectToProjectDefinition and by its update.
     */
    @Override
    @Select("SELECT * FROM GWM_PROJECTS WHERE FK_GROUP=#{gwid} ORDER BY ORD_NUM")
    @ResultMap("com.branotia.metadataservice.mapper.oracle.OrclProjectMapper.projectResultMap")
    List<Project> getProjectList(ProjectDefinition projectDefinition);

}
