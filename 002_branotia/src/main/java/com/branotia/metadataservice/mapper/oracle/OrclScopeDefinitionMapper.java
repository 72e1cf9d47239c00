/*
 * Stores scope definitions in GWM_SCOPE_DEFINITIONS and reads the values and class links that
 * belong to each one. Insert sets a definition's gwid from SEQ_GWM. That gwid is the key
 * GWM_SCOPE_VALUES rows point to through FK_SCOPE_DEFINITION, and GWM_SCOPE_CLASSES rows through
 * FK_SCOPE. Class links are added and removed here by passing the definition and the class, while
 * the value and class mappers' result maps are reused to read the child rows.
 */
package com.branotia.metadataservice.mapper.oracle;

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

public interface OrclScopeDefinitionMapper extends ScopeDefinitionMapper{
	
	/**
	 * MyBatis writes the sequence number into scopeDefinition.gwid before the insert, so the
	 * object can be passed straight to addScopeClass afterwards.
	 */
	@SelectKey(keyProperty="gwid",before=true,resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
	@Insert("INSERT INTO GWM_SCOPE_DEFINITIONS "+
		"(GWID,NAME,DESCRIPTION,SCOPE_DEF_ORDER,BOUND_TABLE,BOUND_GEOM_COLUMN,BOUND_VALUE_COLUMN,DATASOURCE) "+
		"VALUES (#{gwid},#{name},#{description},#{scopeDefOrder},#{boundTable},#{boundGeomColumn}," + 
		"#{boundValueColumn},#{datasource})")
	public int insert (ScopeDefinition scopeDefinition);
	
	@Delete("DELETE FROM GWM_SCOPE_DEFINITIONS WHERE GWID=#{gwid}")
	public int delete (ScopeDefinition scopeDefinition);
	
	/**
	 * Has no WHERE clause, so every definition row is removed; returns the number of rows deleted.
	 */
	@Delete("DELETE FROM GWM_SCOPE_DEFINITIONS")
	public int deleteAll();

	@Update("UPDATE GWM_SCOPE_DEFINITIONS SET NAME=#{name},DESCRIPTION=#{description},"
			+ "SCOPE_DEF_ORDER=#{scopeDefOrder},BOUND_TABLE=#{boundTable},BOUND_GEOM_COLUMN=#{boundGeomColumn},"
			+ "BOUND_VALUE_COLUMN=#{boundValueColumn},DATASOURCE=#{datasource} " + 
			"WHERE GWID=#{gwid}")
	public int update (ScopeDefinition scopeDefinition);
	
	@ResultMap(value={"scopeDefinitionResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_DEFINITIONS where GWID=#{gwid}")
	public ScopeDefinition selectByGwid(ScopeDefinition scopeDefinition);
	
	@ResultMap(value={"scopeDefinitionResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_DEFINITIONS where NAME=#{name}")
	public ScopeDefinition selectByName(ScopeDefinition scopeDefinition);
	
	@ResultMap(value={"scopeDefinitionResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_DEFINITIONS ORDER BY NAME")
	public List<ScopeDefinition> selectAll();

	/**
	 * Both child queries read only the definition's gwid; values come back ordered by name, while
	 * class links come back in whatever order the database returns.
	 */
	@ResultMap(value={"com.branotia.metadataservice.mapper.oracle.OrclScopeValueMapper.scopeValueResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_VALUES WHERE FK_SCOPE_DEFINITION=#{gwid} ORDER BY NAME")	
	public List<ScopeValue> getScopeValuesList(ScopeDefinition scopeDefinition);
	
	@ResultMap(value={"com.branotia.metadataservice.mapper.oracle.OrclScopeClassMapper.scopeClassResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_CLASSES WHERE FK_SCOPE=#{gwid}")	
	public List<ScopeClass> getScopeClassesList(ScopeDefinition scopeDefinition);
	
	@Insert("INSERT INTO GWM_SCOPE_CLASSES (FK_SCOPE,FK_CLASS,COLUMN_NAME,COLUMN_TYPE,IS_CLASSIFICATION_SCOPE) "
			+ "VALUES (#{scopeDefinition.gwid},#{gwClass.gwid},#{columnName},#{columnType}," 
			+ "#{isClassificationScope})")
	int addScopeClass(@Param("scopeDefinition") ScopeDefinition scopeDefinition,
			@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass,
			@Param("columnName") String columnName, 
			@Param("columnType")Integer columnType, 
			@Param("isClassificationScope") int isClassificationScope);

	/**
	 * Both keys are needed because a link row has no gwid of its own; returns 0 when the pair is
	 * not linked.
	 */
	@Delete("DELETE FROM GWM_SCOPE_CLASSES WHERE FK_SCOPE=#{scopeDefinition.gwid} AND FK_CLASS=#{gwClass.gwid}")
	int removeScopeClass(@Param("scopeDefinition") ScopeDefinition scopeDefinition,
			@Param("gwClass") com.branotia.transfer.model.metadataservice.Class gwClass);
}
