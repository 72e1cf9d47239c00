/*
 * Serves mnemonic codes by passing each call straight to GwmMnemonicCodeMapper, and after
 * injection publishes itself in GwRegistry. The four lookups by gwid, by name and class, by class,
 * and by column and class go through Ehcache caches. selectAll and the write methods carry no
 * cache annotation and always reach the mapper.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.GwmMnemonicCodeMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.GwmMnemonicCode;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class GwmMnemonicCodeService {
	
	@Autowired
	GwmMnemonicCodeMapper gwmMnemonicCodeMapper;
	
	@Autowired
	ClassService classService;
	
	@Autowired
	GwRegistry gwRegistry;
	
	@PostConstruct
	public void init(){

		// Registers under "gwm_mnemonicCodeService" so code using GwRegistry can find this bean.
		gwRegistry.registerService("gwm_mnemonicCodeService",this);	
	}	

	public int insert(GwmMnemonicCode gwmMnemoniCode) {
		return gwmMnemonicCodeMapper.insert(gwmMnemoniCode);
	}

	public int update(GwmMnemonicCode gwmMnemoniCode) {
		return gwmMnemonicCodeMapper.update(gwmMnemoniCode);
	}

	public int delete(Integer gwid) {
		return gwmMnemonicCodeMapper.delete(gwid);
	}
	
	public int deleteAll() {
		return gwmMnemonicCodeMapper.deleteAll();
	}

	/**
	 * Results are cached under a key built by HashCodeCacheKeyGenerator from the arguments, so a
	 * repeat call with the same gwid can return the cached result without a mapper call. The three
	 * lookups below behave the same way, each with its own cache.
	 */
	@Cacheable(cacheName = "gwmMnemonicCodeService_selectByGwid", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public GwmMnemonicCode selectByGwid(Integer gwid) {
		return gwmMnemonicCodeMapper.selectByGwid(gwid);
	}
	
	@Cacheable(cacheName = "gwmMnemonicCodeService_selectByNameAndFkClass", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public GwmMnemonicCode selectByNameAndFkClass(String name, Integer fkClass) {
		return gwmMnemonicCodeMapper.selectByNameAndFkClass(name, fkClass);
	}

	@Cacheable(cacheName = "gwmMnemonicCodeService_selectByFkClass", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<GwmMnemonicCode> selectByFkClass(Integer fkClass) {
		return gwmMnemonicCodeMapper.selectByFkClass(fkClass);
	}
	
	@Cacheable(cacheName = "gwmMnemonicCodeService_selectAllByCodColumnAndFkClass", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<GwmMnemonicCode> selectAllByCodColumnAndFkClass(String codColumn, Integer fkClass) {
		return gwmMnemonicCodeMapper.selectAllByCodColumnAndFkClass(codColumn,fkClass);
	}

	public List<GwmMnemonicCode> selectAll() {
		return gwmMnemonicCodeMapper.selectAll();
	}

}
