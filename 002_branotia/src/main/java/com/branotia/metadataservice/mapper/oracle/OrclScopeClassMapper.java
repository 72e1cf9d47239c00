/*
 * Looks up links between scope definitions and classes in GWM_SCOPE_CLASSES, where a row is found
 * by its FK_SCOPE and FK_CLASS pair rather than by a gwid.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.ScopeClassMapper;
import com.branotia.transfer.model.metadataservice.ScopeClass;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.ResultMap;
import org.apache.ibatis.annotations.Select;

public interface OrclScopeClassMapper extends ScopeClassMapper{
	@ResultMap(value={"scopeClassResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_CLASSES where FK_SCOPE=#{fkScope} AND FK_CLASS=#{fkClass}")
	public ScopeClass select(ScopeClass scopeClass); 
	
	/**
	 * Finds the row for the given fkClass whose IS_CLASSIFICATION_SCOPE flag is 1; any fkScope on
	 * the argument is ignored.
	 */
	@ResultMap(value={"scopeClassResultMap"})
	@Select("SELECT * FROM GWM_SCOPE_CLASSES where FK_CLASS=#{fkClass} AND IS_CLASSIFICATION_SCOPE=1")
	public ScopeClass selectClassificationScope(ScopeClass scopeClass);
	
	@Delete("DELETE FROM GWM_SCOPE_CLASSES")
	public void deleteAll();
}
