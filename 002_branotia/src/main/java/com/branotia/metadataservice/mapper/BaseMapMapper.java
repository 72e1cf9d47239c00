package com.branotia.metadataservice.mapper;

import com.branotia.transfer.model.metadataservice.BaseMap;

import java.util.List;

/**
 * Declares basic storage for BaseMap records: writes, a bulk delete, a full listing, and single
 * lookups by gwid or by name.
 */
public interface BaseMapMapper {

	int insert(BaseMap basemap);
	int update(BaseMap basemap);
	int delete(BaseMap basemap);
	int deleteAll();

	List<BaseMap> selectAll();
	BaseMap selectByGwid(BaseMap basemap);
	BaseMap selectByName(BaseMap basemap);
}
