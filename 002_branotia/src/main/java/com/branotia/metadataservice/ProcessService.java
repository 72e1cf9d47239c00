/*
 * Stores and reads process records through ProcessMapper and can translate their text fields for a
 * locale. The read methods come in pairs: the overload without a Locale passes null, which leaves
 * the text untranslated. The Locale overload is annotated for caching under its own cache name,
 * with keys built from argument hash codes. Translation replaces each of eight text fields with
 * the dictionary value for the field's current text in that locale. selectByName is built on
 * selectAllByName and takes its first result.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ProcessMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

public class ProcessService implements Serializable {

	private static final long serialVersionUID = 1L;
	
	Logger log = LogManager.getLogger(ProcessService.class);
	
	@Autowired
	ProcessMapper processMapper;
	
	@Autowired
	GwRegistry gwRegistry;
	
	/**
	 * Source of the localized values that i18nByDictionaryService writes into each process.
	 */
	@Autowired
	private GwmDictionaryServiceImpl dictionaryService;

		
	@PostConstruct
	public void init() {
		// Register this service in the registry
		this.gwRegistry.registerService("gwm_processService", this);
	}
	
	// Standard GW Operations
		
	public int insert(com.branotia.transfer.model.metadataservice.Process process) {
		// Write operations hand the process to the mapper and return the mapper's int result
		// unchanged.
		return this.processMapper.insert(process);
	}
	
	public int update(com.branotia.transfer.model.metadataservice.Process gwProcess) {
		return this.processMapper.update(gwProcess);
	}
	
	public int delete(com.branotia.transfer.model.metadataservice.Process gwProcess) {
		return this.processMapper.delete(gwProcess);
	}
	
	public int deleteAll() {
		return this.processMapper.deleteAll();
	}
	
	public com.branotia.transfer.model.metadataservice.Process selectByGwid(com.branotia.transfer.model.metadataservice.Process process) {
		Locale locale = null;
		return selectByGwid(process, locale);
	}
	
	/**
	 * A null argument returns null without calling the mapper. Otherwise the mapper's record,
	 * which may itself be null, is translated and returned.
	 */
	@Cacheable(cacheName = "processService_selectByGwid",
	keyGenerator = @KeyGenerator (
	name = "HashCodeCacheKeyGenerator"
	)
	)
	public com.branotia.transfer.model.metadataservice.Process selectByGwid(com.branotia.transfer.model.metadataservice.Process gwProcess, Locale locale){
		if(gwProcess!=null) {
			// The argument serves only as the lookup input; the method returns the object the
			// mapper gives back, not the one passed in.
			gwProcess = this.processMapper.selectByGwid(gwProcess);
			i18nByDictionaryService(gwProcess, locale);
		}
		return gwProcess;
	}
	
	public com.branotia.transfer.model.metadataservice.Process selectByName(com.branotia.transfer.model.metadataservice.Process gwProcess) {
		Locale locale = null;
		return selectByName(gwProcess, locale);
	}
	
	/**
	 * Returns null when no process matches the name.
	 */
	@Cacheable(cacheName = "processService_selectByName",
	keyGenerator = @KeyGenerator (
	name = "HashCodeCacheKeyGenerator"
	)
	)
	public com.branotia.transfer.model.metadataservice.Process selectByName(com.branotia.transfer.model.metadataservice.Process process, Locale locale){
		com.branotia.transfer.model.metadataservice.Process gwProcess = null;
		List<com.branotia.transfer.model.metadataservice.Process> gwProcessList = this.selectAllByName(process, locale);
		if(gwProcessList!=null && !gwProcessList.isEmpty()) {
			// Only the first one is returned
			gwProcess = gwProcessList.get(0);
		}
		return gwProcess;
	}
	
	public List<com.branotia.transfer.model.metadataservice.Process> selectAllByName(com.branotia.transfer.model.metadataservice.Process gwProcess) {
		Locale locale = null;
		return selectAllByName(gwProcess, locale);
	}
	
	/**
	 * Every record the mapper returns is translated in place, with one dictionary lookup per text
	 * field when a locale is given.
	 */
	@Cacheable(cacheName = "processService_selectAllByName",
	keyGenerator = @KeyGenerator (
	name = "HashCodeCacheKeyGenerator"
	)
	)
	public List<com.branotia.transfer.model.metadataservice.Process> selectAllByName(com.branotia.transfer.model.metadataservice.Process gwProcess, Locale locale){
		List<com.branotia.transfer.model.metadataservice.Process> gwProcessList = this.processMapper.selectAllByName(gwProcess);
		for(com.branotia.transfer.model.metadataservice.Process p:gwProcessList)
			i18nByDictionaryService(p, locale);
		return gwProcessList;
	}
	
	/**
	 * Does nothing for a null process or a null locale, so records found through the no-Locale
	 * overloads keep the mapper's text. Each field's current value is the dictionary key and is
	 * overwritten by the lookup result.
	 */
	private void i18nByDictionaryService(com.branotia.transfer.model.metadataservice.Process gwProcess, Locale locale) {
		if(gwProcess!=null && locale!=null) {
			gwProcess.setLabel(dictionaryService.selectValueByKeyAndLang(gwProcess.getLabel(), locale));
			gwProcess.setDescription(dictionaryService.selectValueByKeyAndLang(gwProcess.getDescription(), locale));
			gwProcess.setTooltip(dictionaryService.selectValueByKeyAndLang(gwProcess.getTooltip(), locale));
			gwProcess.setMyTasksLabel(dictionaryService.selectValueByKeyAndLang(gwProcess.getMyTasksLabel(), locale));
			gwProcess.setAllTasksLabel(dictionaryService.selectValueByKeyAndLang(gwProcess.getAllTasksLabel(), locale));
			gwProcess.setRunningProcessInstancesLabel(dictionaryService.selectValueByKeyAndLang(gwProcess.getRunningProcessInstancesLabel(), locale));
			gwProcess.setArchivedProcessInstancesLabel(dictionaryService.selectValueByKeyAndLang(gwProcess.getArchivedProcessInstancesLabel(), locale));
			gwProcess.setStartProcessInstanceLabel(dictionaryService.selectValueByKeyAndLang(gwProcess.getStartProcessInstanceLabel(), locale));
		}
	}
			
}
