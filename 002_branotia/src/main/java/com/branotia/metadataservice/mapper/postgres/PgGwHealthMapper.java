/*
 * Readiness checks against Flyway's flyway_schema_history table: one returns the successful rows
 * for a migration version, and the other counts rows whose success flag is null or false.
 */
package com.branotia.metadataservice.mapper.postgres;

import com.branotia.metadataservice.mapper.GwHealthMapper;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface PgGwHealthMapper extends GwHealthMapper {
    @Override
    @Select("SELECT * FROM flyway_schema_history WHERE version=#{version} AND success=true")
    ArrayList<HashMap<String, Object>> readinessProbeVersion(@Param("version") String version);

    @Override
    @Select("SELECT COUNT(*) FROM flyway_schema_history WHERE success IS NULL OR success <> true")
    Integer readinessProbeCountNotSuccess();
}
