/*
 * Passes report group writes and reads to StaticReportGroupMapper and registers itself in
 * GwRegistry after injection. The three read methods are cached with ehcache annotations, each in
 * its own named cache. A repeated call with an equal key returns the stored result without calling
 * the mapper.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.StaticReportGroupMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.objects.report.StaticReportGroup;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class StaticReportGroupService {
	
	@Autowired
	StaticReportGroupMapper staticReportGroupMapper;
	@Autowired
	GwRegistry gwRegistry;

	@PostConstruct
	public void init() {
		gwRegistry.registerService("gwm_staticReportGroupService",this);
	}
	
	public int insert(StaticReportGroup reportGroup) {
		return staticReportGroupMapper.insert(reportGroup);
	}
	
	public int update(StaticReportGroup reportGroup) {
		return staticReportGroupMapper.update(reportGroup);
	}
	
	public int delete(StaticReportGroup reportGroup) {
		return staticReportGroupMapper.delete(reportGroup);
	}
	
	/**
	 * The key comes from the argument's hash code, so whether two requests for the same gwid share
	 * an entry depends on how StaticReportGroup computes hashCode.
	 */
	@Cacheable(
		      cacheName="staticReportGroupService_selectByGwid",
		      keyGenerator = @KeyGenerator(
		        name = "HashCodeCacheKeyGenerator"
		      )
		)
	public StaticReportGroup selectByGwid(StaticReportGroup reportGroup) {
		return staticReportGroupMapper.selectByGwid(reportGroup);
	}
	
	/**
	 * With no arguments, all calls share one cache key, so the mapper is queried only when that
	 * entry is missing.
	 */
	@Cacheable(
		      cacheName="staticReportGroupService_selectAll",
		      keyGenerator = @KeyGenerator(
		        name = "HashCodeCacheKeyGenerator"
		      )
		)
	public List<StaticReportGroup> selectAll() {
		return staticReportGroupMapper.selectAll();
	}
	
	/**
	 * Keyed the same way as selectByGwid, on the hash code of reportGroup.
	 */
	@Cacheable(
		      cacheName="staticReportGroupService_selectByPath",
		      keyGenerator = @KeyGenerator(
		        name = "HashCodeCacheKeyGenerator"
		      )
		)
	public StaticReportGroup selectByPath(StaticReportGroup reportGroup) {
		return staticReportGroupMapper.selectByPath(reportGroup);
	}

}
