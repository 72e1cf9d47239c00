/*
 * Reads and writes GWM_PROJECTS rows, links projects to themes through GWM_R_PROJECT_THEMES, and
 * selects projects through permission rows in GWM_PERMISSIONS. New projects take their GWID from
 * SEQ_GWM. That GWID is stored as FK_PROJECT in theme links and matched against FK_OBJECT in
 * permissions. A project's FK_GROUP holds a project definition's GWID and is written both by
 * update and by the two association methods, so the object passed to update must carry the current
 * value.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.ProjectMapper;
import com.branotia.transfer.model.metadataservice.Project;
import com.branotia.transfer.model.metadataservice.ProjectDefinition;
import com.branotia.transfer.model.metadataservice.Theme;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 * insert fetches SEQ_GWM.nextval before the INSERT and writes it into the Project's gwid,
 * overwriting any value the caller set.
 */
public interface OrclProjectMapper extends ProjectMapper {

    // -----------------------------------------------------------------
    // CRUD Methods
    // -----------------------------------------------------------------
    @Override
    @Insert("INSERT INTO GWM_PROJECTS (GWID,NAME,LABEL,DESCRIPTION,NOTE,AUTHOR,STATUS,VERSION,"
            + "INSERT_DATE,UPDATE_DATE,MAP,LAYERS_SETUP,PROJECT_TYPE,FK_GROUP,ORD_NUM,HELP_FILE,XML_FILE,IMAGE) VALUES (#{gwid},#{name},#{label},#{description},"
            + "#{note},#{author},#{status},#{version},#{insertDate},#{updateDate},#{map},#{layersSetup},#{projectType},#{fkGroup},#{ordNum},#{helpfile},#{xmlFile},#{image})")
    @SelectKey(statement = "SELECT SEQ_GWM.nextval AS gwid FROM dual", keyProperty = "gwid", before = true, resultType = Integer.class)
    int insert(Project project);

    @Override
    @Delete("DELETE FROM GWM_PROJECTS WHERE GWID=#{gwid}")
    int delete(Project project);

    @Override
    @Delete("DELETE FROM GWM_PROJECTS")
    int deleteAll();

    /**
     * FK_GROUP is also written from the object. Calling update with a Project whose fkGroup is out
     * of date undoes an earlier associateProjectToProjectDefinition or
     * deassociateProjectFromProjectDefinition.
     */
    @Override
    @Update("UPDATE GWM_PROJECTS SET NAME=#{name},LABEL=#{label},DESCRIPTION=#{description},NOTE=#{note},AUTHOR=#{author},"
            + "STATUS=#{status},VERSION=#{version},INSERT_DATE=#{insertDate},UPDATE_DATE=#{updateDate},MAP=#{map},"
            + "LAYERS_SETUP=#{layersSetup},PROJECT_TYPE=#{projectType},FK_GROUP=#{fkGroup},ORD_NUM=#{ordNum},HELP_FILE=#{helpfile},XML_FILE=#{xmlFile},"
            + "IMAGE=#{image} WHERE GWID=#{gwid}")
    int update(Project project);

    @Override
    @Select("SELECT * FROM GWM_PROJECTS where GWID=#{gwid}")
    @ResultMap("projectResultMap")
    Project selectByGwid(Project project);

    /**
     * Returns a single Project, or null when none matches; MyBatis raises TooManyResultsException
     * if two rows share the name.
     */
    @Override
    @Select("SELECT * FROM GWM_PROJECTS where NAME=#{name}")
    @ResultMap("projectResultMap")
    Project selectByName(Project project);

    @Override
    @Insert("INSERT INTO GWM_R_PROJECT_THEMES (FK_PROJECT,FK_THEME,THEME_ORDER) VALUES (#{proj.gwid},#{theme.gwid},#{order})")
    int addTheme(@Param(value = "proj") Project project, @Param(value = "theme") Theme theme, @Param(value = "order") Integer order);

    /**
     * Deletes every link between the pair whatever its THEME_ORDER, so a theme linked at two
     * orders loses both links.
     */
    @Override
    @Delete("DELETE FROM GWM_R_PROJECT_THEMES WHERE FK_PROJECT=#{proj.gwid} AND FK_THEME=#{theme.gwid}")
    int removeTheme(@Param(value = "proj") Project project, @Param(value = "theme") Theme theme);

    // -----------------------------------------------------------------
    // Select Methods
    // -----------------------------------------------------------------
    @Override
    @Select("SELECT * FROM GWM_PROJECTS ORDER BY NAME")
    @ResultMap("projectResultMap")
    List<Project> selectAll();

    /**
     * ${inClause} is pasted into the SQL as text rather than bound. The caller must pass the whole
     * parenthesised list with each name already quoted, for example ('a','b').
     */
    @Override
    @Select("SELECT * FROM GWM_PROJECTS WHERE NAME IN ${inClause}")
    @ResultMap("projectResultMap")
    List<Project> selectOnlyInNameList(@Param("inClause") String inClause);

    /**
     * The inner GROUP BY collapses repeated identical link rows, so each project, theme and order
     * combination appears once. A theme linked at orders 1 and 3 still returns two rows, because
     * THEME_ORDER is selected. Rows sort by THEME_ORDER and map through OrclThemeMapper's
     * themeResultMap.
     */
    @Override
    @Select("SELECT DISTINCT T.*,R.THEME_ORDER FROM GWM_THEMES T INNER JOIN ("
            + "SELECT FK_PROJECT,FK_THEME,THEME_ORDER FROM GWM_R_PROJECT_THEMES GROUP BY FK_PROJECT,FK_THEME,THEME_ORDER"
            + ") R ON T.GWID=R.FK_THEME WHERE R.FK_PROJECT=#{gwid} ORDER BY R.THEME_ORDER")
    @ResultMap("com.branotia.metadataservice.mapper.oracle.OrclThemeMapper.themeResultMap")
    List<Theme> getThemesList(Project project);

    /**
     * fkGroup filters the permission's FK_GROUP column, not the project's. DISTINCT on fk_object
     * keeps a project granted twice from appearing twice. Results sort by the project's FK_GROUP,
     * then ORD_NUM.
     */
    @Override
    @Select("SELECT * FROM (SELECT DISTINCT fk_object FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND OBJECT_TYPE=#{objectType} AND PERMISSION_VALUE=#{permissionValue}) a1,GWM_PROJECTS WHERE gwm_projects.gwid = a1.fk_object ORDER BY gwm_projects.fk_group,gwm_projects.ord_num")
    @ResultMap("projectResultMap")
    List<Project> selectByPermission(@Param(value = "fkGroup") String fkGroup, @Param(value = "objectType") String objectType, @Param(value = "permissionValue") String permissionValue);

    /**
     * The same join as selectByPermission with no group filter, so grants to any group count.
     */
    @Override
    @Select("SELECT * FROM (SELECT DISTINCT fk_object FROM GWM_PERMISSIONS WHERE OBJECT_TYPE=#{objectType} AND PERMISSION_VALUE=#{permissionValue}) a1,GWM_PROJECTS WHERE gwm_projects.gwid = a1.fk_object ORDER BY gwm_projects.fk_group,gwm_projects.ord_num")
    @ResultMap("projectResultMap")
    List<Project> selectProjectsWithPermissionOpenGroupUnsensitive(@Param(value = "objectType") String objectType, @Param(value = "permissionValue") String permissionValue);

    /**
     * Counts this project's permission rows whose FK_GROUP is in the text-spliced inClause, for
     * example ('g1','g2'); 0 means none matched.
     */
    @Override
    @Select("SELECT COUNT(gwid) FROM GWM_PERMISSIONS WHERE FK_OBJECT=#{proj.gwid} AND OBJECT_TYPE=#{objectType} AND PERMISSION_VALUE=#{permissionValue} AND FK_GROUP in ${inClause}")
    Integer selectCountPermissionProject(@Param(value = "proj") Project project, @Param(value = "objectType") String objectType, @Param(value = "permissionValue") String permissionValue, @Param(value = "inClause") String inClause);

    // -----------------------------------------------------------------
    // ProjectsDefinition Methods
    // -----------------------------------------------------------------
    @Override
    @Update("UPDATE GWM_PROJECTS SET FK_GROUP=#{projectDefinition.gwid} WHERE GWID=#{project.gwid}")
    int associateProjectToProjectDefinition(@Param(value = "project") Project project, @Param(value = "projectDefinition") ProjectDefinition projectDefinition);

    /**
     * With FK_GROUP set to NULL, the project no longer appears in any definition's getProjectList.
     */
    @Override
    @Update("UPDATE GWM_PROJECTS SET FK_GROUP=NULL WHERE GWID=#{project.gwid}")
    int deassociateProjectFromProjectDefinition(@Param(value = "project") Project project);

}
