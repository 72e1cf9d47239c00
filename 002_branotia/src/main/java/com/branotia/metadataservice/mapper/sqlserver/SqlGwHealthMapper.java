/*
 * Reads Flyway's schema history table so a readiness check can see whether a given migration
 * version applied and whether any migration has not succeeded.
 */
package com.branotia.metadataservice.mapper.sqlserver;

import com.branotia.metadataservice.mapper.GwHealthMapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface SqlGwHealthMapper extends GwHealthMapper {
    @Override
    @Select("SELECT * FROM flyway_schema_history WHERE version=#{version} AND success IS NOT NULL AND success <> 0")
    ArrayList<HashMap<String, Object>> readinessProbeVersion(@Param("version") String version);

    /**
     * Rows whose success is NULL are not counted.
     */
    @Override
    @Select("SELECT COUNT(*) FROM flyway_schema_history WHERE success <> 1")
    Integer readinessProbeCountNotSuccess();
}
