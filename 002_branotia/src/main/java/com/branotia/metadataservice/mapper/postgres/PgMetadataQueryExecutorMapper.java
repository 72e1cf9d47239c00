/*
 * Binds the generic query-executor contract to PostgreSQL through MyBatis annotations, with each
 * of the five methods running whatever SQL text the caller passes. The queryString is spliced
 * verbatim into the statement by ${} before any binding, so values inside that text must be
 * written as #{map.key} to come from the map argument. Selects return rows as case-insensitive
 * maps or a single integer count, while insert, update and delete return affected row counts.
 */
package com.branotia.metadataservice.mapper.postgres;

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
 * Before executeInsertQuery runs its text, the SelectKey fetches nextval('seq_gwm') and stores it
 * under key id in the caller's map, so the insert text can use #{map.id} and the caller reads the
 * new id from that same map afterwards.
 */
public interface PgMetadataQueryExecutorMapper extends
        MetadataQueryExecutorMapper {
	
	/**
	 * Seleciona objetos na base<br>
	 * </br>	 
	 */
	@Override
	@Select("${queryString}")	
	public ArrayList<CaseInsensitiveHashMap> executeQuery(@Param("queryString") String queryString,@Param("map") HashMap<String, Object> map);
	
	/**
	 * Retorna a quantidade de valores na tabela<br>
	 * </br>
	 */
	@Override
	@Select("${queryString}")
	public int executeCountQuery(@Param("queryString") String queryString,@Param("map") HashMap<String, Object> map);
	
	/**
	 * Insere objeto na base<br>
	 * </br>	 
	 */
	@Override
 	@Insert("${queryString}")
	@SelectKey(statement = "select nextval('seq_gwm')", resultType = int.class, before = true, keyProperty = "map.id")
	public int executeInsertQuery(@Param("queryString") String queryString,@Param("map") HashMap<String, Object> map);
 	
 	/**
	 * Atualiza um objeto na base<br>
	 * </br>
	 */
	@Override
 	@Update("${queryString}")
 	public int executeUpdateQuery(@Param("queryString") String queryString,@Param("map") HashMap<String, Object> map);
 	
 	/**
	 * Remove um objeto na base<br>
	 * </br> 	
	 */
	@Override
 	@Delete("${queryString}")
 	public int executeDeleteQuery(@Param("queryString") String queryString,@Param("map") HashMap<String, Object> map);
	
}
