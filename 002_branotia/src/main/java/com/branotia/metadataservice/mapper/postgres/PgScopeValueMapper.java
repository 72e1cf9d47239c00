/*
 * Maps scope values in GWM_SCOPE_VALUES to ScopeValue objects. Each value points to its scope
 * definition through FK_SCOPE_DEFINITION. Keys come from SEQ_GWM on insert, and updates and
 * deletes find rows by GWID. Reads return all values, one value by key, or values searched by name
 * or by value, either across all definitions or within a single one.
 */
package com.branotia.metadataservice.mapper.postgres;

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

/**
 *
 * Postgres dialect implementation of {@code ScopeValueMapper}
 */
public interface PgScopeValueMapper extends ScopeValueMapper {

	@Select("SELECT * FROM GWM_SCOPE_VALUES ORDER BY NAME")
	@ResultMap("scopeValueResultMap")
	public List<ScopeValue> selectAll();
	
	/**
	 * The parameter named scopeDefinition is a ScopeValue. The select key writes the next SEQ_GWM
	 * value into its gwid before the row is written.
	 */
	@Insert("INSERT INTO GWM_SCOPE_VALUES (GWID,VALUE,DESCRIPTION,FK_SCOPE_DEFINITION,NAME) VALUES (#{gwid},#{value},#{description},#{fkScopeDefinition},#{name})")
	@SelectKey(before = true, keyProperty = "gwid", resultType = Integer.class, statement = "SELECT nextval('SEQ_GWM') AS gwid")
	public int insert(ScopeValue scopeDefinition);

	@Delete("DELETE FROM GWM_SCOPE_VALUES WHERE GWID=#{gwid}")
	public int delete(ScopeValue scopeDefinition);

	/**
	 * Clears the whole table and returns the number of rows removed.
	 */
	@Delete("DELETE FROM GWM_SCOPE_VALUES")
	public int deleteAll();

	/**
	 * Can also move a value to another definition, since FK_SCOPE_DEFINITION is rewritten from the
	 * object.
	 */
	@Update("UPDATE GWM_SCOPE_VALUES SET VALUE=#{value},DESCRIPTION=#{description},FK_SCOPE_DEFINITION=#{fkScopeDefinition},NAME=#{name} WHERE GWID=#{gwid}")
	public int update(ScopeValue scopeDefinition);

	@Select("SELECT * FROM GWM_SCOPE_VALUES where GWID=#{gwid}")
	@ResultMap("scopeValueResultMap")
	public ScopeValue selectByGwid(ScopeValue scopeValue);
	
	/**
	 * Returns a list, so every row with that name comes back whatever its definition. The lookups
	 * below narrow the search to one definition.
	 */
	@Select("SELECT * FROM GWM_SCOPE_VALUES WHERE NAME=#{name}")
	@ResultMap("scopeValueResultMap")
	public List<ScopeValue> selectByName(ScopeValue scopeValue);

	/**
	 * Reads the definition's gwid through the named parameter. Returns null when that definition
	 * has no value with the name.
	 */
	@Select("SELECT * FROM GWM_SCOPE_VALUES WHERE NAME=#{scopeValueName} AND FK_SCOPE_DEFINITION=#{scopeDefinition.gwid}")
	@ResultMap("scopeValueResultMap")
	public ScopeValue selectByNameInsideScopeDefinition(@Param("scopeValueName") String scopeValueName,@Param("scopeDefinition") ScopeDefinition scopeDefinition);
	
	/**
	 * Matches on the VALUE column instead of NAME. Returns null when the definition holds no such
	 * value.
	 */
	@Select("SELECT * FROM GWM_SCOPE_VALUES WHERE VALUE=#{value} AND FK_SCOPE_DEFINITION=#{scopeDefinition.gwid}")
	@ResultMap("scopeValueResultMap")
	public ScopeValue selectByValueInsideScopeDefinition(@Param("value") String value,@Param("scopeDefinition") ScopeDefinition scopeDefinition);

	/**
	 * Returns the same rows as the definition mapper's getScopeValuesList, reached here through a
	 * named parameter.
	 */
	@Select("SELECT * FROM GWM_SCOPE_VALUES where FK_SCOPE_DEFINITION=#{scopeDefinition.gwid} ORDER BY NAME")
	@ResultMap("scopeValueResultMap")
	public List<ScopeValue> selectAllByScopeDefinition(@Param("scopeDefinition") ScopeDefinition scopeDefinition);
}
