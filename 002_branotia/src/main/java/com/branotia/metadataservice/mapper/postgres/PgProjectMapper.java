/*
 * Reads and writes GWM_PROJECTS rows, the project-theme links in GWM_R_PROJECT_THEMES, and
 * permission lookups on projects in GWM_PERMISSIONS. A project is placed in a definition through
 * FK_GROUP, which insert, update or associateProjectToProjectDefinition set and
 * deassociateProjectFromProjectDefinition clears. PgProjectDefinitionMapper.getProjectList reads
 * that link back. Themes are attached with addTheme and listed in THEME_ORDER by getThemesList.
 * Two methods take a ready-made SQL list in inClause and splice it into the statement text.
 */
package com.branotia.metadataservice.mapper.postgres;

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

public interface PgProjectMapper extends ProjectMapper {

    /**
     * gwid is replaced from SEQ_GWM before the INSERT. FK_GROUP and ORD_NUM come from the object,
     * so a project can be created already placed in a definition.
     */
    @Insert("INSERT INTO GWM_PROJECTS (GWID,NAME,LABEL,DESCRIPTION,NOTE,AUTHOR,STATUS,VERSION,INSERT_DATE,UPDATE_DATE,MAP,LAYERS_SETUP,PROJECT_TYPE,FK_GROUP,ORD_NUM,HELP_FILE,XML_FILE,IMAGE)"
            + " VALUES (#{gwid},#{name},#{label},#{description},#{note},#{author},#{status},#{version},#{insertDate},#{updateDate},#{map},#{layersSetup},#{projectType},#{fkGroup},#{ordNum},#{helpfile},#{xmlFile},#{image})")
    @SelectKey(statement="SELECT nextval('SEQ_GWM') AS gwid",
            keyProperty="gwid",before=true,resultType=Integer.class)
    public int insert(Project project);

    @Delete("DELETE FROM GWM_PROJECTS WHERE GWID=#{gwid}")
    public int delete(Project project);

    @Delete("DELETE FROM GWM_PROJECTS")
    public int deleteAll();

    @Update("UPDATE GWM_PROJECTS SET"
            + " NAME=#{name},"
            + " LABEL=#{label},"
            + " DESCRIPTION=#{description},"
            + " NOTE=#{note},"
            + " AUTHOR=#{author},"
            + " STATUS=#{status},"
            + " VERSION=#{version},"
            + " INSERT_DATE=#{insertDate},"
            + " UPDATE_DATE=#{updateDate},"
            + " MAP=#{map},"
            + " LAYERS_SETUP=#{layersSetup},"
            + " PROJECT_TYPE=#{projectType},"
            + " FK_GROUP=#{fkGroup},"
            + " ORD_NUM=#{ordNum},"
            + " HELP_FILE=#{helpfile},"
            + " XML_FILE=#{xmlFile},"
            + " IMAGE=#{image}"
            + " WHERE GWID=#{gwid}")
    public int update(Project project);
    
	@Select("SELECT * FROM GWM_PROJECTS where GWID=#{gwid}")
    @ResultMap(value="projectResultMap")
    public Project selectByGwid(Project project);

	/**
	 * The result maps to a single Project, so MyBatis throws when more than one row has this NAME
	 * and returns null when none does.
	 */
	@Select("SELECT * FROM GWM_PROJECTS where NAME=#{name}")
    @ResultMap(value="projectResultMap")
    public Project selectByName(Project project);
	
	/**
	 * Adds one link row without checking for duplicates. Calling it twice with the same pair and
	 * order stores two rows, which getThemesList folds back into one.
	 */
	@Insert("INSERT INTO GWM_R_PROJECT_THEMES (FK_PROJECT,FK_THEME,THEME_ORDER)"+
			" VALUES (#{proj.gwid},#{theme.gwid},#{order})")
    public int addTheme (@Param("proj") Project project, @Param("theme") Theme theme, @Param("order") Integer order);

	/**
	 * Removes every link between the two, whatever THEME_ORDER they carry.
	 */
	@Delete("DELETE FROM GWM_R_PROJECT_THEMES WHERE FK_PROJECT=#{proj.gwid} AND FK_THEME=#{theme.gwid}")
    public int removeTheme (@Param("proj") Project project, @Param("theme") Theme theme);
	
    @Select("SELECT * FROM GWM_PROJECTS ORDER BY NAME")
    @ResultMap(value="projectResultMap")
    public List<Project> selectAll();
    
    /**
     * ${inClause} is copied into the SQL text as is rather than bound. The caller must pass a
     * whole parenthesized list such as ('a','b'), with each name already quoted.
     */
    @Select("SELECT * FROM GWM_PROJECTS WHERE NAME IN ${inClause}")
    @ResultMap(value="projectResultMap")
    public List<Project> selectOnlyInNameList(@Param("inClause") String inClause);

	/**
	 * The inner GROUP BY drops duplicate link rows, and DISTINCT keeps one row per theme and
	 * order. A theme linked with orders 1 and 3 still appears twice, once at each position.
	 */
	@Select("SELECT DISTINCT T.*,R.THEME_ORDER FROM GWM_THEMES T"
	        +" INNER JOIN (SELECT FK_PROJECT,FK_THEME,THEME_ORDER FROM GWM_R_PROJECT_THEMES GROUP BY FK_PROJECT,FK_THEME,THEME_ORDER) R"
	        +" ON T.GWID=R.FK_THEME WHERE R.FK_PROJECT=#{gwid} ORDER BY R.THEME_ORDER") 
	@ResultMap(value="com.branotia.metadataservice.mapper.postgres.PgThemeMapper.themeResultMap")
	public List<Theme> getThemesList(Project project);  

	/**
	 * DISTINCT on fk_object stops a project from repeating when several permission rows grant it.
	 * Results are sorted by definition, then by ORD_NUM within it.
	 */
	@Select("SELECT * "+
			"FROM (SELECT DISTINCT fk_object FROM GWM_PERMISSIONS WHERE FK_GROUP=#{fkGroup} AND OBJECT_TYPE=#{objectType} AND PERMISSION_VALUE=#{permissionValue}) a1,GWM_PROJECTS "+
			"WHERE gwm_projects.gwid = a1.fk_object ORDER BY gwm_projects.fk_group,gwm_projects.ord_num")
    @ResultMap(value="projectResultMap")
    public List<Project> selectByPermission (@Param("fkGroup") String fkGroup, @Param("objectType") String objectType, @Param("permissionValue") String permissionValue);

    @Select("SELECT * "+ // Query per il dialetto PostgreSQL
            "FROM (SELECT DISTINCT fk_object FROM GWM_PERMISSIONS WHERE OBJECT_TYPE=#{objectType} AND PERMISSION_VALUE=#{permissionValue}) a1,GWM_PROJECTS "+
            "WHERE gwm_projects.gwid = a1.fk_object ORDER BY gwm_projects.fk_group,gwm_projects.ord_num")
    @ResultMap(value="projectResultMap")
    public List<Project> selectProjectsWithPermissionOpenGroupUnsensitive(@Param("objectType") String objectType, @Param("permissionValue") String permissionValue);

	/**
	 * inClause is pasted in unbound, as in selectOnlyInNameList, and must be a parenthesized list
	 * of groups. COUNT yields 0, not null, when nothing matches.
	 */
	@Select("SELECT COUNT(gwid) FROM GWM_PERMISSIONS " +
        "WHERE FK_OBJECT=#{proj.gwid} AND OBJECT_TYPE=#{objectType} AND PERMISSION_VALUE=#{permissionValue} AND FK_GROUP in ${inClause}")
	public Integer selectCountPermissionProject (@Param("proj") Project project, @Param("objectType") String objectType,
			@Param("permissionValue") String permissionValue, @Param("inClause") String inClause);
	
    @Update("UPDATE GWM_PROJECTS SET FK_GROUP=#{projectDefinition.gwid} WHERE GWID=#{project.gwid}")
    public int associateProjectToProjectDefinition(@Param("project") Project project, @Param("projectDefinition") ProjectDefinition projectDefinition);
    
    @Update("UPDATE GWM_PROJECTS SET FK_GROUP=NULL WHERE GWID=#{project.gwid}")
    public int deassociateProjectFromProjectDefinition(@Param("project") Project project);
}
