/*
 * MyBatis statements for scope definitions in GWM_SCOPE_DEFINITIONS and for their links to classes
 * in GWM_SCOPE_CLASSES. Insert fills the definition's gwid from SELECT @@IDENTITY. That gwid is
 * then the FK_SCOPE for addScopeClass and removeScopeClass, and the filter for getScopeValuesList
 * and getScopeClassesList. Those two lists reuse the result maps of SqlScopeValueMapper and
 * SqlScopeClassMapper, so the same rows map alike through either mapper.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.ScopeDefinitionMapper;
import com.branotia.transfer.model.metadataservice.ScopeClass;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

public interface SqlScopeDefinitionMapper extends ScopeDefinitionMapper {
    /*INSERT*/
    @Insert("INSERT INTO GWM_SCOPE_DEFINITIONS (NAME,DESCRIPTION,SCOPE_DEF_ORDER,BOUND_TABLE,BOUND_GEOM_COLUMN,BOUND_VALUE_COLUMN,DATASOURCE) VALUES (#{name},#{description},#{scopeDefOrder},#{boundTable},#{boundGeomColumn},#{boundValueColumn},#{datasource})")
    @SelectKey(keyProperty = "gwid", before = false, resultType = Integer.class, statement = "SELECT @@IDENTITY AS gwid")
    public int insert(ScopeDefinition scopeDefinition);

    /*DELETE*/
    @Delete("DELETE FROM GWM_SCOPE_DEFINITIONS WHERE GWID=#{gwid}")
    public int delete(ScopeDefinition scopeDefinition);

    /**
     * With no WHERE clause, every definition row goes. Rows in GWM_SCOPE_VALUES and
     * GWM_SCOPE_CLASSES are not removed by this statement; their mappers have their own deleteAll.
     */
    @Delete("DELETE FROM GWM_SCOPE_DEFINITIONS")
    int deleteAll();

    /*UPDATE*/
    @Update("UPDATE GWM_SCOPE_DEFINITIONS SET NAME=#{name},DESCRIPTION=#{description},SCOPE_DEF_ORDER=#{scopeDefOrder},BOUND_TABLE=#{boundTable},BOUND_GEOM_COLUMN=#{boundGeomColumn},BOUND_VALUE_COLUMN=#{boundValueColumn},DATASOURCE=#{datasource} WHERE GWID=#{gwid}")
    public int update(ScopeDefinition scopeDefinition);

    /*SELECT*/
    @Select("SELECT * FROM GWM_SCOPE_DEFINITIONS where GWID=#{gwid}")
    @ResultMap(value = "scopeDefinitionResultMap")
    public ScopeDefinition selectByGwid(ScopeDefinition scopeDefinition);

    @Select("SELECT * FROM GWM_SCOPE_DEFINITIONS where NAME=#{name}")
    @ResultMap(value = "scopeDefinitionResultMap")
    public ScopeDefinition selectByName(ScopeDefinition scopeDefinition);

    @Select("SELECT * FROM GWM_SCOPE_DEFINITIONS ORDER BY NAME")
    @ResultMap(value = "scopeDefinitionResultMap")
    public List<ScopeDefinition> selectAll();

    @Select("SELECT * FROM GWM_SCOPE_VALUES WHERE FK_SCOPE_DEFINITION=#{gwid} ORDER BY NAME")
    @ResultMap(value = "com.branotia.metadataservice.mapper.sqlserver.SqlScopeValueMapper.scopeValueResultMap")
    public List<ScopeValue> getScopeValuesList(ScopeDefinition scopeDefinition);

    @Select("SELECT * FROM GWM_SCOPE_CLASSES WHERE FK_SCOPE=#{gwid}")
    @ResultMap(value = "com.branotia.metadataservice.mapper.sqlserver.SqlScopeClassMapper.scopeClassResultMap")
    public List<ScopeClass> getScopeClassesList(ScopeDefinition scopeDefinition);

    /**
     * The class link is keyed on the two gwids, and isClassificationScope is stored as given.
     * Passing 1 makes this row the one SqlScopeClassMapper.selectClassificationScope finds for
     * that class. Nothing here keeps a second row for the same class from also having 1.
     */
    @Insert("INSERT INTO GWM_SCOPE_CLASSES (FK_SCOPE,FK_CLASS,COLUMN_NAME,COLUMN_TYPE,IS_CLASSIFICATION_SCOPE) VALUES (#{scopeDefinition.gwid},#{gwClass.gwid},#{columnName},#{columnType},#{isClassificationScope})")
    public int addScopeClass(@Param("scopeDefinition") ScopeDefinition scopeDefinition, @Param("gwClass") com.branotia.transfer.model.metadataservice.Class clazz, @Param("columnName") String columnName, @Param("columnType") Integer columnType, @Param("isClassificationScope") int isClassificationScope);

    /**
     * Only the link row for this scope and class pair is removed; the definition and the class
     * rows stay.
     */
    @Delete("DELETE FROM GWM_SCOPE_CLASSES WHERE FK_SCOPE=#{scopeDefinition.gwid} AND FK_CLASS=#{gwClass.gwid}")
    public int removeScopeClass(@Param("scopeDefinition") ScopeDefinition scopeDefinition, @Param("gwClass") com.branotia.transfer.model.metadataservice.Class clazz);

}
