/*
 * Runs SQL text built by the caller through MyBatis on Oracle. Each method puts the whole
 * statement string into the query as is, and the statement can read values from the map as
 * #{map.key}.
 */
package com.branotia.metadataservice.mapper.oracle;

import com.branotia.metadataservice.mapper.MetadataQueryExecutorMapper;
import com.branotia.transfer.objects.CaseInsensitiveHashMap;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.SelectKey;
import org.apache.ibatis.annotations.Update;

/**
 * Raw types are allowed because CaseInsensitiveHashMap is used here without type arguments.
 */
@SuppressWarnings("rawtypes")
public interface OrclMetadataQueryExecutorMapper extends MetadataQueryExecutorMapper {
 
	/**
	 * Each result row becomes one CaseInsensitiveHashMap keyed by column name. An empty result
	 * gives an empty list.
	 */
	@Select("${queryString}")
	public ArrayList<CaseInsensitiveHashMap> executeQuery(@Param("queryString") String queryString,
														  @Param("map") HashMap<String, Object> hashMap);

	/**
	 * The statement must return a single value. MyBatis turns that value into the int result.
	 */
	@Select("${queryString}")
	public int executeCountQuery(@Param("queryString") String queryString,
														  @Param("map") HashMap<String, Object> hashMap);

	/**
	 * Because before=true, seq_gwm.nextval is fetched first and stored under map key id. The
	 * insert text can then use #{map.id}, and the caller can read the new id from its map
	 * afterwards.
	 */
	@Insert("${queryString}")
	@SelectKey(statement="select seq_gwm.nextval from dual", keyProperty="map.id", before=true, resultType=int.class)
	public int executeInsertQuery(@Param("queryString") String queryString,
														  @Param("map") HashMap<String, Object> hashMap);

	/**
	 * Returns the number of rows the update changed.
	 */
	@Update("${queryString}")
	public int executeUpdateQuery(@Param("queryString") String queryString,
														  @Param("map") HashMap<String, Object> hashMap);

	/**
	 * Returns the number of rows the delete removed.
	 */
	@Delete("${queryString}")
	public int executeDeleteQuery(@Param("queryString") String queryString,
														  @Param("map") HashMap<String, Object> hashMap);
}
