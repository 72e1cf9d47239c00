/*
 * Reads the link rows in GWM_SCOPE_CLASSES that tie a scope definition to a class, and can clear
 * the whole table.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.ScopeClassMapper;
import com.branotia.transfer.model.metadataservice.ScopeClass;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

/**
 *
 * Postgres dialect implementation of {@code ScopeClassMapper}
 */
public interface PgScopeClassMapper extends ScopeClassMapper {

	/**
	 * Both fkScope and fkClass must be set on the argument, since the row is found by the pair.
	 */
	@Select("SELECT * FROM GWM_SCOPE_CLASSES where FK_SCOPE=#{fkScope} AND FK_CLASS=#{fkClass}")
	@ResultMap("scopeClassResultMap")
	public ScopeClass select(ScopeClass scopeClass);

	/**
	 * Returns the row whose IS_CLASSIFICATION_SCOPE flag equals 1. That flag is the value given to
	 * addScopeClass in the scope definition mapper.
	 */
	@Select("SELECT * FROM GWM_SCOPE_CLASSES where FK_CLASS=#{fkClass} AND IS_CLASSIFICATION_SCOPE=1")
	@ResultMap("scopeClassResultMap")
	public ScopeClass selectClassificationScope(ScopeClass scopeClass);

	/**
	 * Deletes every row without a filter and reports no count.
	 */
	@Delete("DELETE FROM GWM_SCOPE_CLASSES")
	public void deleteAll();

}
