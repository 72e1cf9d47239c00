/*
 * Keeps the values of scope definitions in GWM_SCOPE_VALUES, and each row is tied to its
 * definition by FK_SCOPE_DEFINITION. Lookups come in two widths. Across all definitions, a name
 * search returns a list. Inside one definition, a name or value is expected to pick a single row.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.ScopeValueMapper;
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

public interface OrclScopeValueMapper extends ScopeValueMapper{
	
	@ResultMap(value={"scopeValueResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_VALUES ORDER BY NAME")
	public List<ScopeValue> selectAll();
	
	@SelectKey(keyProperty="gwid",before=true,resultType = Integer.class, statement="SELECT SEQ_GWM.nextval AS gwid FROM dual")
	@Insert("INSERT INTO GWM_SCOPE_VALUES (GWID,VALUE,DESCRIPTION,FK_SCOPE_DEFINITION,NAME) "
			+ "VALUES (#{gwid},#{value},#{description},#{fkScopeDefinition},#{name})")
	public int insert (ScopeValue scopeValue);
	
	@Delete("DELETE FROM GWM_SCOPE_VALUES WHERE GWID=#{gwid}")
	public int delete (ScopeValue scopeValue);
	
	@Delete("DELETE FROM GWM_SCOPE_VALUES")
	public int deleteAll();

	/**
	 * FK_SCOPE_DEFINITION is overwritten too, so an update can move a value to another definition.
	 */
	@Update("UPDATE GWM_SCOPE_VALUES SET VALUE=#{value},DESCRIPTION=#{description},"
			+ "FK_SCOPE_DEFINITION=#{fkScopeDefinition},NAME=#{name} " + 
			"WHERE GWID=#{gwid}")
	public int update (ScopeValue scopeValue);
	
	@ResultMap(value={"scopeValueResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_VALUES WHERE GWID=#{gwid}")
	public ScopeValue selectByGwid(ScopeValue scopeValue);
	
	/**
	 * The parameter is a whole ScopeValue despite its name, and only its name property is read.
	 */
	@ResultMap(value={"scopeValueResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_VALUES WHERE NAME=#{name}")
	public List<ScopeValue>  selectByName(ScopeValue name);

	/**
	 * Only the definition's gwid is read; MyBatis returns null when no row matches and raises an
	 * error if two values in that definition share the name.
	 */
	@ResultMap(value={"scopeValueResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_VALUES WHERE NAME=#{scopeValueName} AND FK_SCOPE_DEFINITION=#{scopeDefinition.gwid}")
	public ScopeValue selectByNameInsideScopeDefinition(@Param("scopeValueName") String scopeValueName,
			@Param("scopeDefinition")ScopeDefinition scopeDefinition);
	
	/**
	 * Matches on the stored VALUE column rather than NAME, limited to one definition in the same
	 * way.
	 */
	@ResultMap(value={"scopeValueResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_VALUES WHERE VALUE=#{value} AND FK_SCOPE_DEFINITION=#{scopeDefinition.gwid}")
	public ScopeValue selectByValueInsideScopeDefinition(@Param("value")String value,
			@Param("scopeDefinition") ScopeDefinition scopeDefinition);

	@ResultMap(value={"scopeValueResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_VALUES WHERE FK_SCOPE_DEFINITION=#{scopeDefinition.gwid} ORDER BY NAME")
	public List<ScopeValue> selectAllByScopeDefinition(@Param("scopeDefinition")ScopeDefinition scopeDefinition);
}
