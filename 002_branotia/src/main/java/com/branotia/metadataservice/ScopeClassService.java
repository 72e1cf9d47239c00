/*
 * Passes scope class lookups and a bulk delete to ScopeClassMapper, and registers itself in
 * GwRegistry once injection is done.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ScopeClassMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.ScopeClass;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class ScopeClassService {
	private static final Logger log = LogManager.getLogger(ScopeClassService.class);
	
	@Autowired
	ScopeClassMapper scopeClassMapper;
	@Autowired
	GwRegistry gwRegistry;

	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_scopeClassService",this);
	}

	public ScopeClass select(ScopeClass scopeClass) {
		return scopeClassMapper.select(scopeClass);
	}
	
	/**
	 * Any exception from the mapper is logged and turned into a null return, so a failure reaches
	 * the caller as null rather than as an exception.
	 */
	public ScopeClass selectClassificationScope(ScopeClass scopeClass) {
		try {
			scopeClass = scopeClassMapper.selectClassificationScope(scopeClass);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			scopeClass = null;
		}
		return scopeClass;
	}

	public void deleteAll() {
		scopeClassMapper.deleteAll();
	}
}
