/*
 * Answers readiness probes from mapper queries. One probe is true when rows exist for a given
 * version, the other when the not-success count is zero. The instance registers itself as
 * gwm_gwHealthService after injection.
 */
package com.branotia.metadataservice;

import com.branotia.metadataservice.mapper.GwHealthMapper;
import com.branotia.metadataservice.registry.GwRegistry;

import java.util.HashMap;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;

public class GwHealthService {

	@Autowired
	GwHealthMapper gwHealthMapper;
	
    @Autowired
	GwRegistry gwRegistry;

	@PostConstruct
	public void init(){
		gwRegistry.registerService("gwm_gwHealthService", this);
	}

	public Boolean readinessProbeVersion(String version){
		Boolean success = false;
		List<HashMap<String,Object>> rows = gwHealthMapper.readinessProbeVersion(version);
		if(rows != null && !rows.isEmpty()) {
			success = true;
		}
		return success;
	}
	
	public Boolean readinessProbeAllSuccess(){
		Boolean success = false;
		Integer count = gwHealthMapper.readinessProbeCountNotSuccess();
		// A positive count gives false, and a null count would throw on intValue.
		if(count.intValue() == 0) {
			success = true;
		}
		return success;
	}

}
