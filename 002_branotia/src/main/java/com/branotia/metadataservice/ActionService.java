/*
 * Provides data access for Action records by passing each operation to ActionMapper, and registers
 * itself with GwRegistry under a fixed key once its fields are injected. Every read is marked
 * cacheable, each in its own named cache, with keys built by a hash-code key generator. The Locale
 * overloads first call the plain lookup and then translate the result with the dictionary service,
 * so a null locale returns the untranslated record. The two build methods fill the Base64 text
 * fields of actions from their image bytes and action code.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ActionMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Action;
import com.branotia.transfer.service.GwDictionaryService;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.List;
import java.util.Locale;

import javax.annotation.PostConstruct;

import org.apache.commons.codec.binary.Base64;
import org.springframework.beans.factory.annotation.Autowired;

public class ActionService {

	@Autowired
	ActionMapper actionMapper;
	
	@Autowired
	GwRegistry gwRegistry;

	@Autowired
	GwDictionaryService dictionaryService;

	/**
	 * Runs after field injection, so gwRegistry is already set when this instance is registered
	 * under the key gwm_actionService.
	 */
	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_actionService", this);
	}

	/**
	 * Returns the count the mapper returns; update and delete below work the same way.
	 */
	public int insert(Action action) {
		return actionMapper.insert(action);
	}

	public int update(Action action) {
		return actionMapper.update(action);
	}

	public int delete(Action action) {
		return actionMapper.delete(action);
	}

	/**
	 * Keys come from a hash-code based generator over the arguments, so which cached entry a call
	 * hits depends on how Action computes its hash code.
	 */
	@Cacheable(cacheName = "actionService_selectByGwid", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Action selectByGwid(Action action) {
		return actionMapper.selectByGwid(action);
	}

	@Cacheable(cacheName = "actionService_selectByGwid_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Action selectByGwid(Action action, Locale locale) {
		// Translation is applied to the object the plain lookup returns; a null result or a null
		// locale skips it and the result is returned as is.
		Action res = selectByGwid(action);
		if (res != null && locale != null) {
			res.translate(locale, dictionaryService);
		}
		return res;
	}

	@Cacheable(cacheName = "actionService_selectByNameAndFkClass", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Action selectByNameAndFkClass(Action action, com.branotia.transfer.model.metadataservice.Class gwClass) {
		return actionMapper.selectByNameAndFkClass(action, gwClass);
	}

	@Cacheable(cacheName = "actionService_selectByNameAndFkClass_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public Action selectByNameAndFkClass(Action action, com.branotia.transfer.model.metadataservice.Class gwClass, Locale locale) {
		Action res = selectByNameAndFkClass(action, gwClass);
		if (res != null && locale != null) {
			res.translate(locale, dictionaryService);
		}
		return res;
	}

	@Cacheable(cacheName = "actionService_selectAll", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> selectAll() {
		return actionMapper.selectAll();
	}

	@Cacheable(cacheName = "actionService_selectAll_loc", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> selectAll(Locale locale) {
		// Each non-null element is translated in place and null elements are skipped; a null list
		// or null locale returns the list untouched.
		List<Action> res = selectAll();
		if (res != null && locale != null) {
			for (int i = 0; i < res.size(); i++) {
				if (res.get(i) != null) {
					res.get(i).translate(locale, dictionaryService);
				}
			}
		}
		return res;
	}

	@Cacheable(cacheName = "actionService_getOnProjectOpenedNoAclActionList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getOnProjectOpenedNoAclActionList() {
		return actionMapper.getOnProjectOpenedNoAclActionList();
	}

	@Cacheable(cacheName = "actionService_getOnProjectOpenedAclActionList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getOnProjectOpenedAclActionList() {
		return actionMapper.getOnProjectOpenedAclActionList();
	}

	@Cacheable(cacheName = "actionService_getOnProjectOpenedAllActionList", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<Action> getOnProjectOpenedAllActionList() {
		return actionMapper.getOnProjectOpenedAllActionList();
	}

	/**
	 * A null list does nothing, null entries are skipped, and every other action is changed in
	 * place rather than copied.
	 */
	public void buildBase64ImageAndCodeBaseForGwActionList(List<Action> gwActionList) {
		if (gwActionList != null) {
			for (Action gwAction : gwActionList) {
				if (gwAction != null) {
					buildBase64ImageAndCodeBaseForGwAction(gwAction);
				}
			}
		}
	}

	public void buildBase64ImageAndCodeBaseForGwAction(Action gwAction) {
		if (gwAction != null) {
			if (gwAction.getImage() != null) {
				// The image bytes become standard Base64 text; for example, the bytes 1, 2, 3
				// become AQID.
				gwAction.setImageBase64(Base64.encodeBase64String(gwAction.getImage()));
			}
			if (gwAction.getActionCode() != null) {
				// getBytes() uses the platform default charset, so the encoded text for non-ASCII
				// code depends on that setting; for example, the code ab becomes YWI=.
				gwAction.setActionCodeBase64(Base64.encodeBase64String(gwAction.getActionCode().getBytes()));
			}
		}
	}

}
