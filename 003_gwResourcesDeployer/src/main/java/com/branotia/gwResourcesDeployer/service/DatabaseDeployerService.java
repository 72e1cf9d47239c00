/*
 * Runs database migrations for a package with Flyway, configured from a flyway.conf file merged
 * with a remap properties file. The package's "database" folder may hold a Groovy script that
 * receives the configured Flyway object and the logger and decides which commands to run. When
 * that script cannot be found, a plain migrate is run instead; script errors and other failures
 * are recorded on the message builder and rethrown.
 */
package com.branotia.gwResourcesDeployer.service;

import com.branotia.gwResourcesDeployer.flyway.FlywayConfigurationProperties;
import com.branotia.transfer.objects.log.GwLogMessageBuilder;

import groovy.lang.Binding;
import groovy.util.GroovyScriptEngine;
import groovy.util.ResourceException;
import groovy.util.ScriptException;

import java.io.File;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.flywaydb.core.Flyway;
import org.springframework.stereotype.Service;

@Service
public class DatabaseDeployerService {

	private static final Logger log = LogManager.getLogger(DatabaseDeployerService.class);

	private static final String DATABASE_FOLDER_NAME = "database";
	private static final String FLYWAY_COMMANDS_SCRIPT_NAME = "flywayCommands.groovy";
	
	public static final String DEFAULT_CONFIGURATION_FILENAME = "flyway.conf";
	public static final String DEFAULT_REMAP_CONFIGURATION_FILENAME = "remapConfiguration.properties";		

	@PostConstruct
	public void init(){
		
	}
	
	/**
	 * gwPackageFolderPath must be non-null because endsWith is called on it.
	 */
	public void deploy(
			String gwPackageFolderPath,			
			String flywayConfFilePath,
			GwLogMessageBuilder gwLogMessageBuilder
			) throws Exception{
		
		String infoMessage = "incoming gwPackageFolderPath: " + gwPackageFolderPath; 
		
		if (gwLogMessageBuilder != null)
    	{
    		gwLogMessageBuilder.addMessage(infoMessage);
    	}			
		
		log.info(infoMessage);			
		
		// Adds a separator only when missing, e.g. "/pkg" or "/pkg/" both give "/pkg/database".
		String databaseFolderPath = gwPackageFolderPath +  (gwPackageFolderPath.endsWith(File.separator) ? "" : File.separator) + DATABASE_FOLDER_NAME;
		
		infoMessage = "databaseFolderPath: " + databaseFolderPath; 
		
		if (gwLogMessageBuilder != null)
    	{
    		gwLogMessageBuilder.addMessage(infoMessage);
    	}			
		
		log.info(infoMessage);

		// A null argument defaults to "<package>/database/flyway.conf".
		if (flywayConfFilePath == null){
			
			flywayConfFilePath = databaseFolderPath + File.separator + DEFAULT_CONFIGURATION_FILENAME;
		}
		
		// The remap file is read from the package root, not from the database folder.
		String remapConfigurationFilePath = gwPackageFolderPath +  (gwPackageFolderPath.endsWith(File.separator) ? "" : File.separator) + DEFAULT_REMAP_CONFIGURATION_FILENAME;
		
		// From here on the builder is used without a null check, so callers must pass a non-null
		// one.
		gwLogMessageBuilder.addMessage("Creating FlywayConfigurationProperties using configuration resulting from the following files:");
		
		gwLogMessageBuilder.addMessage("\t" + flywayConfFilePath);
		gwLogMessageBuilder.addMessage("\t" + remapConfigurationFilePath);

		FlywayConfigurationProperties flywayConfigurationProperties = FlywayConfigurationProperties.getInstance(flywayConfFilePath, remapConfigurationFilePath);
		
		Properties properties = flywayConfigurationProperties.getPropertiesWithRemapped();
		
		Flyway flyway = Flyway
    			.configure(getClass().getClassLoader())
    			.configuration(properties)
    			.load();
		
				
		// The engine's root is the database folder, so the script name is resolved relative to it.
		GroovyScriptEngine groovyScriptEngine = new GroovyScriptEngine(databaseFolderPath);
		String scriptName = FLYWAY_COMMANDS_SCRIPT_NAME;
		Binding binding = new Binding();
		// The script sees these as the variables "flyway" and "log".
		binding.setProperty("flyway", flyway);
		binding.setProperty("log", log);
				
		try
        {        					
        	gwLogMessageBuilder.addMessage("Trying to execute groovy " + scriptName + " at path " +  databaseFolderPath + "..");
        	
            groovyScriptEngine.run(scriptName, binding);

            
            gwLogMessageBuilder.addMessage("Flyway groovy commands correctly executed"); 
        }
        catch(ResourceException e)
        {	
        	
        	String message = "\t" + "groovy " + scriptName
					+ " not found. Executing the default command: flyway.migrate();";
        	
        	gwLogMessageBuilder.warn();
        	gwLogMessageBuilder.addMessage(message);
        	gwLogMessageBuilder.addReason("groovy " + scriptName + " not found");
        	
        	
        	// If this fallback migrate fails, its exception propagates directly, since the
        	// following catch clauses only cover the try block.
        	flyway.migrate();
        }
        catch(ScriptException e)
        {
        	
        	String message = "\t" + "Error executing flyway commands groovy: " + e.getMessage() + ". Check code inside " + scriptName;
        	
        	gwLogMessageBuilder.error();
        	gwLogMessageBuilder.addMessage(message);        	
        	
        	// Rethrown after the builder is marked as error, so the caller's deployment stops.
        	throw e;
        }
        catch(Exception e)
        {
        	gwLogMessageBuilder.setThrowable(e);
        	gwLogMessageBuilder.error();
        	
        	gwLogMessageBuilder.addMessage(e.getMessage());
        	
            throw e;
        }		
	}

}
