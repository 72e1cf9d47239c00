/*
 * Exposes insert, update, delete and lookup operations for static reports, handing each call
 * straight to StaticReportMapper and returning its result unchanged. After Spring injects both
 * fields, init registers the instance in GwRegistry under "staticReportService". Each of the five
 * lookup methods is cached in its own named ehcache cache. The three write methods carry no
 * caching annotation and do not clear those caches.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.StaticReportMapper;
import com.branotia.metadataservice.registry.GwRegistry;
import com.branotia.transfer.objects.report.GwmStaticReport;
import com.branotia.transfer.objects.report.StaticReportGroup;
import com.googlecode.ehcache.annotations.Cacheable;
import com.googlecode.ehcache.annotations.KeyGenerator;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class StaticReportService {

	@Autowired
	StaticReportMapper staticReportMapper;
	@Autowired
	GwRegistry gwRegistry;

	/**
	 * Runs once after field injection, so gwRegistry is already set when the registration call is
	 * made.
	 */
	@PostConstruct
	public void init() {
		gwRegistry.registerService("staticReportService", this);
	}

	public int insert(GwmStaticReport gwmStaticReport) {
		return staticReportMapper.insert(gwmStaticReport);
	}

	public int update(GwmStaticReport gwmStaticReport) {
		return staticReportMapper.update(gwmStaticReport);
	}

	public int delete(GwmStaticReport gwmStaticReport) {
		return staticReportMapper.delete(gwmStaticReport);
	}

	/**
	 * The cache key comes from HashCodeCacheKeyGenerator over the method arguments, so a later
	 * call whose argument gives the same key returns the stored report without reaching the
	 * mapper; caching applies only to calls made through the Spring proxy.
	 */
	@Cacheable(cacheName = "staticReportService_selectByGwid", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public GwmStaticReport selectByGwid(GwmStaticReport gwmStaticReport) {
		return staticReportMapper.selectByGwid(gwmStaticReport);
	}

	@Cacheable(cacheName = "staticReportService_selectByFkGroup", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public ArrayList<GwmStaticReport> selectByFkGroup(StaticReportGroup group) {
		return staticReportMapper.selectByFkGroup(group);
	}

	@Cacheable(cacheName = "staticReportService_selectAll", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public List<GwmStaticReport> selectAll() {
		return staticReportMapper.selectAll();
	}

	/**
	 * Both arguments feed the generated key, so the same report paired with a different group is a
	 * separate cache entry.
	 */
	@Cacheable(cacheName = "staticReportService_selectByNameInsideGroup", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public GwmStaticReport selectByNameInsideGroup(GwmStaticReport report, StaticReportGroup group) {
		return staticReportMapper.selectByNameInsideGroup(report, group);
	}

	@Cacheable(cacheName = "staticReportService_selectByName", keyGenerator = @KeyGenerator(name = "HashCodeCacheKeyGenerator"))
	public GwmStaticReport selectByName(GwmStaticReport report) {
		return staticReportMapper.selectByName(report);
	}

}
