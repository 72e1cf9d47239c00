/*
 * Runs SQL text built by the caller against SQL Server through MyBatis. Each method pastes the
 * whole statement in through ${queryString}, so it is inserted as written rather than bound as a
 * parameter. Values in "map" can be referenced inside that text as #{map.key}.
 */
package com.branotia.metadataservice.mapper.sqlserver;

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

public interface SqlMetadataQueryExecutorMapper extends
		MetadataQueryExecutorMapper {

	@Override
	@Select("${queryString}")
	ArrayList<CaseInsensitiveHashMap> executeQuery(
			@Param("queryString") String queryString,
			@Param("map") HashMap<String, Object> map);

	/**
	 * The single result is mapped to an int, so the query text must return one row holding one
	 * numeric column.
	 */
	@Override
	@Select("${queryString}")
	int executeCountQuery(@Param("queryString") String queryString,
			@Param("map") HashMap<String, Object> map);


	/*
	 * The generated identity is written back into the "id" entry of the map.
	 */
	@Override
	@Insert("${queryString}")
	@SelectKey(statement="SELECT @@IDENTITY AS id", resultType=int.class, before=false, keyProperty="map.id")
	int executeInsertQuery(@Param("queryString") String queryString,
			@Param("map") HashMap<String, Object> map);

	/**
	 * Returns the number of rows the statement affected.
	 */
	@Override
	@Update("${queryString}")
	int executeUpdateQuery(@Param("queryString") String queryString,@Param("map") HashMap<String,Object> map);

	/**
	 * Returns the number of rows deleted.
	 */
	@Override
	@Delete("${queryString}")
	int executeDeleteQuery(@Param("queryString") String queryString,@Param("map") HashMap<String,Object> map);
}
