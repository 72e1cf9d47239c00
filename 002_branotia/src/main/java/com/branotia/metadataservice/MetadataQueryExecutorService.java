/*
 * Passes a caller-supplied query string and a map of named values to MetadataQueryExecutorMapper
 * for select, count, insert, update or delete, and returns the mapper's rows or int result
 * unchanged. After injection it registers itself with GwRegistry under
 * gwm_metadataQueryExecutorService.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.MetadataQueryExecutorMapper;
import com.branotia.metadataservice.registry.GwRegistry;

import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class MetadataQueryExecutorService {
	
	@Autowired
	MetadataQueryExecutorMapper metadataQueryExecutorMapper;
	
	@Autowired
	GwRegistry gwRegistry;
	
	@PostConstruct
	public void init() {
		// Register this service in the registry
		this.gwRegistry.registerService("gwm_metadataQueryExecutorService", this);
	}
	
	// Custom GW Operations
	
	public List<? extends HashMap<String, Object>> executeQuery(String query, HashMap<String, Object> valuesMap) {
		// The query text and valuesMap are handed over as given; how the values are bound into the
		// query is up to the mapper.
		return this.metadataQueryExecutorMapper.executeQuery(query, valuesMap);
	}

	public int executeCountQuery(String query, HashMap<String, Object> valuesMap) {
		return this.metadataQueryExecutorMapper.executeCountQuery(query, valuesMap);
	}
	
	public int executeInsertQuery(String query, HashMap<String, Object> valuesMap) {
		return this.metadataQueryExecutorMapper.executeInsertQuery(query, valuesMap);
	}
	
	public int executeUpdateQuery(String query, HashMap<String, Object> valuesMap) {
		return this.metadataQueryExecutorMapper.executeUpdateQuery(query, valuesMap);
	}
	
	public int executeDeleteQuery(String query, HashMap<String, Object> valuesMap) {
		return this.metadataQueryExecutorMapper.executeDeleteQuery(query, valuesMap);
	}
		
}
