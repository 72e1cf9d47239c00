/*
 * Manages scope definitions through ScopeDefinitionMapper, and adds locale overloads that
 * translate the results with GwDictionaryService. computeGwActiveScopesMap combines the session's
 * active definition and value ids with lookups here and in ScopeValueService. It returns one
 * summary map per definition name. The service registers itself in GwRegistry after injection.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ScopeDefinitionMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.ScopeClass;
import com.branotia.transfer.model.metadataservice.ScopeDefinition;
import com.branotia.transfer.model.metadataservice.ScopeValue;
import com.branotia.transfer.objects.session.SessionProject;
import com.branotia.transfer.objects.session.SessionScopeDefinitionValue;
import com.branotia.transfer.service.GwDictionaryService;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class ScopeDefinitionService {
	@Autowired
	ScopeDefinitionMapper scopeDefinitionMapper;
	@Autowired
	GwRegistry gwRegistry;
	@Autowired
	GwDictionaryService dictionaryService;
	@Autowired
	ScopeValueService scopeValueService;

	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_scopeDefinitionService",this);
	}

	public int insert(ScopeDefinition scopeDefinition) {
		return scopeDefinitionMapper.insert(scopeDefinition);
	}

	public int update(ScopeDefinition scopeDefinition) {
		return scopeDefinitionMapper.update(scopeDefinition);
	}

	public int delete(ScopeDefinition scopeDefinition) {
		return scopeDefinitionMapper.delete(scopeDefinition);
	}

	public int deleteAll() {
		return scopeDefinitionMapper.deleteAll();
	}
	
	public ScopeDefinition selectByGwid(ScopeDefinition scopeDefinition) {
		return scopeDefinitionMapper.selectByGwid(scopeDefinition);
	}
	
	/**
	 * A null result or null locale skips translation. translate is called on the returned object
	 * itself, so the caller receives the translated instance.
	 */
	public ScopeDefinition selectByGwid(ScopeDefinition scopeDefinition, Locale locale) {
		ScopeDefinition res = selectByGwid(scopeDefinition);
		if (res != null && locale != null) res.translate(locale,dictionaryService);
		return res;
	}
	
	public ScopeDefinition selectByName(ScopeDefinition scopeDefinition) {
		return scopeDefinitionMapper.selectByName(scopeDefinition);
	}
	
	public ScopeDefinition selectByName(ScopeDefinition scopeDefinition,Locale locale) {
		ScopeDefinition res = selectByName(scopeDefinition);
		if (res != null && locale != null) res.translate(locale,dictionaryService);
		return res;
	}
	
	public List<ScopeDefinition> selectAll() {
		return scopeDefinitionMapper.selectAll();
	}
	
	/**
	 * Null entries in the list are skipped, and a null list or null locale returns the list
	 * untranslated.
	 */
	public List<ScopeDefinition> selectAll(Locale locale) {
		List<ScopeDefinition> res = selectAll();
		if (res != null && locale != null) {
			for (int i = 0; i < res.size(); i++) {
				if (res.get(i) != null) res.get(i).translate(locale,dictionaryService);
			}
		}
		return res;
	}
	
	public List<ScopeValue> getScopeValuesList(ScopeDefinition scopeDefinition) {
		return scopeDefinitionMapper.getScopeValuesList(scopeDefinition);
	}

	public List<ScopeClass> getScopeClassesList(ScopeDefinition scopeDefinition) {
		return scopeDefinitionMapper.getScopeClassesList(scopeDefinition);
	}	
	
	/**
	 * All arguments, including the isClassificationScope flag, go to the mapper unchanged.
	 */
	public int addScopeClass(ScopeDefinition scopeDefinition, com.branotia.transfer.model.metadataservice.Class gwClass, String columnName, Integer columnType, int isClassificationScope) {
			return scopeDefinitionMapper.addScopeClass(scopeDefinition, gwClass, columnName, columnType, isClassificationScope);
	}
	
	public int removeScopeClass(ScopeDefinition scopeDefinition, com.branotia.transfer.model.metadataservice.Class gwClass) {
		return scopeDefinitionMapper.removeScopeClass(scopeDefinition,gwClass);
	}	
	
	/**
	 * Devuelve un Map donde key: name (ScopeDefinition), value: map (keys: scopeDefinitionDescription,scopeName,scopeDescription,scopeValue)
	 */
	public Map<String,Object> computeGwActiveScopesMap(SessionProject sessionProject,Locale locale){
		Map<String,Object> gwActiveScopesMap = new HashMap<String,Object>();
		List<SessionScopeDefinitionValue> sessionScopeDefinitionValueList=sessionProject.getSessionScopeDefinitionValueList();
		for(SessionScopeDefinitionValue sessionScopeDefinitionValue:sessionScopeDefinitionValueList){
			if (sessionScopeDefinitionValue!=null){
				ScopeDefinition scopeDefinition=selectByGwid(new ScopeDefinition(sessionScopeDefinitionValue.getActiveScopeDefinition()),locale);
				ScopeValue scopeValue=scopeValueService.selectByGwid(new ScopeValue(sessionScopeDefinitionValue.getActiveScopeValue()));
				Map<String,Object> map = new HashMap<String,Object>();
				map.put("scopeDefinitionDescription", scopeDefinition.getDescription());
				map.put("scopeName", scopeValue.getName());
				map.put("scopeDescription", scopeValue.getDescription());
				map.put("scopeValue", scopeValue.getValue());
				gwActiveScopesMap.put(scopeDefinition.getName(),map);
			}
		}
		return gwActiveScopesMap;
	}
	
}
