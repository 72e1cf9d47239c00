package com.branotia.metadataservice.mapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Declares two health-check reads for the service's readiness probe.
 */
public interface GwHealthMapper {
    /**
     * Returns rows as maps of column name to value for the given identifier.
     */
    ArrayList<HashMap<String, Object>> readinessProbeVersion(String identifier);

    Integer readinessProbeCountNotSuccess();
}
