/*
 * Passes scope value CRUD and lookups to ScopeValueMapper, and registers itself in GwRegistry
 * after injection.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ScopeValueMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class ScopeValueService {
	
	@Autowired
	ScopeValueMapper scopeValueMapper;
	@Autowired
	GwRegistry gwRegistry;
	
	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_scopeValueService",this);		
	}
	
	public List<ScopeValue> selectAll() {
		return scopeValueMapper.selectAll();
	}
	
	public int insert(ScopeValue scopeValue) {
		return scopeValueMapper.insert(scopeValue);
	}
	
	public int update(ScopeValue scopeValue) {
		return scopeValueMapper.update(scopeValue);
	}
	
	public int delete(ScopeValue scopeValue) {
		return scopeValueMapper.delete(scopeValue);
	}
	
	public int deleteAll() {
		return scopeValueMapper.deleteAll();
	}
	
	public ScopeValue selectByGwid(ScopeValue scopeValue) {
		return scopeValueMapper.selectByGwid(scopeValue);
	}
	
	/**
	 * Returns a list, since matching by name alone can give several rows.
	 */
	public List<ScopeValue> selectByName(String scopeValueName) {
		return scopeValueMapper.selectByName(scopeValueName);
	}
	
	/**
	 * This method and the next narrow the search to one scope definition and return a single
	 * value, or whatever the mapper gives when nothing matches.
	 */
	public ScopeValue selectByNameInsideScopeDefinition(String scopeValueName, ScopeDefinition scopeDefinition) {
		return scopeValueMapper.selectByNameInsideScopeDefinition(scopeValueName, scopeDefinition);
	}
	
	public ScopeValue selectByValueInsideScopeDefinition(String value, ScopeDefinition scopeDefinition) {
		return scopeValueMapper.selectByValueInsideScopeDefinition(value, scopeDefinition);
	}
	
	public List<ScopeValue> selectAllByScopeDefinition(ScopeDefinition scopeDefinition) {
		return scopeValueMapper.selectAllByScopeDefinition(scopeDefinition);
	}
}
