/*
 * Spring service whose init and deploy method bodies are empty, so calling deploy does nothing and
 * ignores the builder.
 */
package com.branotia.gwResourcesDeployer.service;

import com.branotia.transfer.objects.log.GwLogMessageBuilder;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class GwMetadataDeployerService {
	
	private static final Logger log = LogManager.getLogger(GwMetadataDeployerService.class);
	
	@PostConstruct
	public void init(){
		
	}

	public void deploy(GwLogMessageBuilder gwLogMessageBuilder) {
		
	}

}
