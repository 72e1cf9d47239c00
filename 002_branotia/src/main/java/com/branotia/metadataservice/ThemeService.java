/*
 * Provides CRUD and lookup operations for Theme records, each a one-line delegation to ThemeMapper
 * whose result is returned as is. Once injection is done, init registers the instance in
 * GwRegistry under "gwm_themeService"; no caching or validation sits in between.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.ThemeMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.model.metadataservice.Theme;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class ThemeService {

	@Autowired
	private ThemeMapper themeMapper;
	@Autowired
	private GwRegistry gwRegistry;

	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_themeService", this);
	}

	public int insert(Theme theme) {
		return themeMapper.insert(theme);
	}

	public int update(Theme theme) {
		return themeMapper.update(theme);
	}

	public int delete(Theme theme) {
		return themeMapper.delete(theme);
	}

	public int deleteAll() {
		return themeMapper.deleteAll();
	}

	public Theme selectByGwid(Theme theme) {
		return themeMapper.selectByGwid(theme);
	}

	public Theme selectByName(Theme theme) {
		return themeMapper.selectByName(theme);
	}

	public List<Theme> selectAll() {
		return themeMapper.selectAll();
	}

	/**
	 * inClause reaches the mapper as one unchanged string, so its expected format is set by the
	 * mapper's query, not here.
	 */
	public List<Theme> selectOnlyInNameList(String inClause) {
		return themeMapper.selectOnlyInNameList(inClause);
	}

	/**
	 * The type is fully qualified because a bare Class would resolve to java.lang.Class.
	 */
	public List<com.branotia.transfer.model.metadataservice.Class> getClassesList(Theme theme) {
		return themeMapper.getClassesList(theme);
	}

}
