/*
 * Runs a one-shot deployment of a package folder given by the -p option. main parses the option
 * into a static field before Spring starts, then Spring calls run, which builds the configuration
 * file path and runs the database, Activiti, MapGuide, RabbitMQ and Keycloak steps in that fixed
 * order. Each step is skipped unless its boolean flag in the metadataservice
 * ConfigurationProperties singleton is true. Each step collects messages in a GwLogMessageBuilder
 * that it passes to its service, and most steps save that builder through GwLogService. A failure
 * in the database, Activiti or Keycloak step ends the JVM with status 1; otherwise run ends it
 * with status 0.
 */
package com.branotia.gwResourcesDeployer;

import com.branotia.gwResourcesDeployer.service.ActivitiDeployerService;
import com.branotia.gwResourcesDeployer.service.DatabaseDeployerService;
import com.branotia.gwResourcesDeployer.service.GwMetadataDeployerService;
import com.branotia.gwResourcesDeployer.service.GwRabbitMQService;
import com.branotia.gwResourcesDeployer.service.KeyCloakDeployerService;
import com.branotia.gwResourcesDeployer.service.MapguideDeployerService;
import com.branotia.transfer.objects.log.GwLogMessageBuilder;
import com.branotia.transfer.service.GwLogService;

import java.io.File;
import java.util.Arrays;

import javax.annotation.PostConstruct;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ImportResource;
import org.springframework.stereotype.Component;

@ComponentScan(basePackages = "com.branotia.gwResourcesDeployer")
@Component
@ConfigurationProperties(value = "application.properties", ignoreInvalidFields = true, ignoreUnknownFields = true)
@ImportResource("classpath:beans.xml")
public class GwDeployer implements CommandLineRunner {

	/**
	 * Static so that main can log before any bean exists; each step's builder also receives it
	 * through setLogger, so step messages go to the same Log4j logger.
	 */
	private static final Logger log = LogManager.getLogger(GwDeployer.class);

	/**
	 * Optional injection, but init dereferences it, so a missing context would fail in init.
	 */
	@Autowired(required = false)
	ApplicationContext applicationContext;
	@Autowired
	GwLogService gwLogService;
	@Autowired
	DatabaseDeployerService databaseDeployerService;
	@Autowired
	GwMetadataDeployerService gwMetadataDeployerService;
	@Autowired(required = false)
	ActivitiDeployerService activitiDeployerService;
	@Autowired
	MapguideDeployerService mapguideDeployerService;
	@Autowired
	GwRabbitMQService gwRabbitMQService;
	@Autowired
	KeyCloakDeployerService keyCloakDeployerService;

	/**
	 * Flag keys read with a default of false, so an absent key skips the step and only records the
	 * "NOT ENABLED" message naming that key.
	 */
	private static final String DATABASE_ENABLED = "gwResourceDeployer.database.enabled";
	private static final String ACTIVITI_ENABLED = "gwResourceDeployer.activiti.enabled";
	private static final String MAPGUIDE_ENABLED = "gwResourceDeployer.mapguide.enabled";
	private static final String RABBITMQ_ENABLED = "gwResourceDeployer.rabbitmq.enabled";
	private static final String KEYCLOAK_ENABLED = "gwResourceDeployer.keycloak.enabled";

	/**
	 * Static because main sets it before SpringApplication.run creates this bean, and run reads it
	 * later; it stays null until main parses -p, and main refuses to continue while it is null.
	 */
	private static String gwPackageFolderPath = null;
	
	public static void main(String[] args) throws ParseException {
		log.info("-------------------CLASSPATH STARTS-----------------------");
		log.info(System.getProperties().get("java.class.path"));
		log.info("-------------------CLASSPATH ENDS-----------------------");
		
		// Option "p" takes a value; getOptionValue returns null when it is not given, and an
		// unrecognised option makes parse throw ParseException out of main.
		Options options = new Options();
		options.addOption("p", true, "gwPackageFolderPath");

		CommandLineParser parser = new DefaultParser();
        CommandLine cmd = parser.parse(options, args);
        gwPackageFolderPath = cmd.getOptionValue("p");
        log.info("Readed gwPackageFolderPath option value: " + gwPackageFolderPath );
        
        // Checked before Spring starts, so a missing path ends the program without building the
        // application context or running any step.
        if (gwPackageFolderPath == null ) {
        		throw new RuntimeException("missing required parameter -p (gwPackageFolderPath)");
        }

		// The same args are handed to Spring, which scans this package, loads beans.xml and then
		// calls run on this bean.
		SpringApplication.run(GwDeployer.class, args);
	}

	/**
	 * Prints every bean definition name in sorted order to standard output; an exception is logged
	 * and rethrown, so creation of this bean fails with it.
	 */
	@PostConstruct
	public void init() {
		try {
			log.info("GwDeployer - init()");
			System.out.println("Let's inspect the beans provided by Spring Boot:");
			String[] beanNames = applicationContext.getBeanDefinitionNames();
			Arrays.sort(beanNames);
			for (String beanName : beanNames) {
				System.out.println(beanName);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw e;
		}
	}

	@Override
	public void run(String... args) throws Exception {		
		// Adds a separator only when the path lacks one; with "/" as separator, "/opt/pkg" and
		// "/opt/pkg/" both give "/opt/pkg/configuration.properties".
		String configFilePath = gwPackageFolderPath + (gwPackageFolderPath.endsWith(File.separator) ? "" : File.separator) + "configuration.properties"; 
		// Database resources are deployed first; only this step also receives the configuration
		// file path.
		deployDatabaseResources(new String(gwPackageFolderPath), configFilePath);
		deployActivitiResources(new String(gwPackageFolderPath));
		deployMapguideResources(new String(gwPackageFolderPath));
		deployRabbitMQResources(new String(gwPackageFolderPath));
		deployKeyCloakClient(new String(gwPackageFolderPath));

		// Reached only when no step exited with status 1 and the RabbitMQ step did not throw; it
		// ends the JVM even if Spring threads are still running.
		System.exit(0);
	}

	/**
	 * Database step; an exception from the flag lookup or the service ends the JVM with status 1.
	 */
	private void deployDatabaseResources(final String gwPackageFolderPath, final String configFilePath) {
		GwLogMessageBuilder gwLogMessageBuilder = null;
		try {
			// LOG INIZIALIZZAZIONE
			gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log).addMessage("GwDeployer - deployDatabaseResources()");

			// CHECK DATABASE ENABLED
			final Boolean databaseEnabled = com.branotia.metadataservice.ConfigurationProperties.getInstance()
					.getBoolean(DATABASE_ENABLED, false);
			// The flag is read on each call from the singleton, so a step sees the value current
			// at that moment.
			if (databaseEnabled) {
				// RICHIAMA HELPER/SERVICE PER INIZIALIZZAZIONE DATABASE
				
				if(databaseDeployerService != null) {
					// The shared builder lets the service add its own messages to this step's log
					// entry; a null service skips the step without any message.
					databaseDeployerService.deploy(gwPackageFolderPath, configFilePath, gwLogMessageBuilder);	
				}								
			} else {
				gwLogMessageBuilder.addMessage("DATABASE (Flyway) deploy IS NOT ENABLED. If required, "
						+ "please check the flag " + DATABASE_ENABLED + " (true) inside the files configuration.properties/remapConfiguration.properties");
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			if (gwLogMessageBuilder != null) {
				gwLogMessageBuilder.error();
				gwLogMessageBuilder.setThrowable(e);
				gwLogMessageBuilder.addMessage(e.getMessage());
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}

			// Any failure in the database step ends the JVM with status 1 before the later steps
			// run. System.exit does not return, so the error log is saved here: the finally block never runs.
			System.exit(1);
		} finally {
			// SAVE LOG
			if (gwLogMessageBuilder != null) {
				// Saves the log of every path that returns; a failure that exits saved it in the catch.
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}
		}

	}

	private void deployGwMetadataResources() {
		GwLogMessageBuilder gwLogMessageBuilder = null;
		try {
			// LOG INIZIALIZZAZIONE
			gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log).addMessage("GwDeployer - deployGwMetadataResources()");
			gwLogMessageBuilder.addMessage("METHOD NOT IMPLEMENTED YET!");
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			if (gwLogMessageBuilder != null) {
				gwLogMessageBuilder.error();
				gwLogMessageBuilder.setThrowable(e);
				gwLogMessageBuilder.addMessage(e.getMessage());
			}
		} finally {
			// SAVE LOG
			if (gwLogMessageBuilder != null) {
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}
		}
	}

	/**
	 * Activiti step, following the database pattern; unlike the other services, this call has no
	 * null check in front of it.
	 */
	private void deployActivitiResources(final String gwPackageFolderPath) {
		GwLogMessageBuilder gwLogMessageBuilder = null;
		try {
			// LOG INIZIALIZZAZIONE
			gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log)
					.addMessage("GwDeployer - deployActivitiResources()");

			// CHECK ACTIVITI ENABLED
			final Boolean activitiEnabled = com.branotia.metadataservice.ConfigurationProperties.getInstance()
					.getBoolean(ACTIVITI_ENABLED, false);
			if (activitiEnabled) {
				// RICHIAMA HELPER PER INIZIALIZZAZIONE ACTIVITi
				activitiDeployerService.deploy(gwLogMessageBuilder, gwPackageFolderPath);
			} else {
				gwLogMessageBuilder.addMessage("Activiti deploy IS NOT ENABLED. If required, " + "please check the flag "
						+ ACTIVITI_ENABLED + " (true) inside the files configuration.properties/remapConfiguration.properties");
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			if (gwLogMessageBuilder != null) {
				gwLogMessageBuilder.error();
				gwLogMessageBuilder.setThrowable(e);
				gwLogMessageBuilder.addMessage(e.getMessage());
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}

			// Exits before the MapGuide, RabbitMQ and Keycloak steps, after saving the error log
			// in the catch because the finally block will not run.
			System.exit(1);
		} finally {
			// SAVE LOG
			if (gwLogMessageBuilder != null) {
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}
		}
	}

	/**
	 * MapGuide step; its catch does not exit, so a failure is marked as an error, saved once in
	 * the finally block, and run goes on to RabbitMQ.
	 */
	private void deployMapguideResources(final String gwPackageFolderPath) {
		GwLogMessageBuilder gwLogMessageBuilder = null;
		try {
			// LOG INIZIALIZZAZIONE
			gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log)
					.addMessage("GwDeployer - deployMapguideResources()");

			// CHECK MAPGUIDE ENABLED
			final Boolean mapGuideEnabled = com.branotia.metadataservice.ConfigurationProperties.getInstance()
					.getBoolean(MAPGUIDE_ENABLED, false);
			if (mapGuideEnabled) {
				// RICHIAMA HELPER PER INIZIALIZZAZIONE MAPGUIDE
				if(mapguideDeployerService!=null) {
					mapguideDeployerService.deploy(gwPackageFolderPath, gwLogMessageBuilder);	
				}
			} else {
				gwLogMessageBuilder.addMessage("MapGuide deploy IS NOT ENABLED. If required, "
						+ "please check the flag " + MAPGUIDE_ENABLED + " (true) inside the files configuration.properties/remapConfiguration.properties");
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			if (gwLogMessageBuilder != null) {
				gwLogMessageBuilder.error();
				gwLogMessageBuilder.setThrowable(e);
				gwLogMessageBuilder.addMessage(e.getMessage());
			}
		} finally {
			// SAVE LOG
			if (gwLogMessageBuilder != null) {
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}

		}
	}
	
	/**
	 * DEPLOY FOR rabbit mq
	 */
	private void deployRabbitMQResources(final String gwPackageFolderPath) throws Exception {
		// No try block wraps this step, so an exception from the flag lookup or the service leaves
		// run before the Keycloak step and before System.exit(0); the builder is passed to the
		// service but is not saved through gwLogService here.
		GwLogMessageBuilder gwLogMessageBuilder = null;
		// LOG INIZIALIZZAZIONE
		gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log)
				.addMessage("GwDeployer - deployRabbitMQResources()");

		// CHECK RABBITMQ ENABLED
		final Boolean rabbitmqEnabled = com.branotia.metadataservice.ConfigurationProperties.getInstance()
				.getBoolean(RABBITMQ_ENABLED, false);
		if (rabbitmqEnabled) {
			// A null service skips the step silently even when the flag is true.
			if(gwRabbitMQService!=null) {
				gwRabbitMQService.deploy(gwPackageFolderPath, gwLogMessageBuilder);	
			}
			
		} else {
			gwLogMessageBuilder.addMessage("RabbitMQ deploy IS NOT ENABLED. If required, "
					+ "please check the flag " + RABBITMQ_ENABLED + " (true) inside the files configuration.properties/remapConfiguration.properties");
		}
	}
	
	/**
	 * DEPLOY FOR keycloak
	 */
	private void deployKeyCloakClient(final String packageFolderPath) throws Exception {
		// Keycloak step, last in run; it follows the database pattern of saving and exiting with
		// status 1 on failure.
		GwLogMessageBuilder gwLogMessageBuilder = null;
		try {
			// LOG INIZIALIZZAZIONE
			gwLogMessageBuilder = new GwLogMessageBuilder().info().forJava().setLogger(log)
					.addMessage("GwDeployer - deployKeyCloakClient()");

			// CHECK KEYCLOAK ENABLED
			final Boolean keyCloackEnabled = com.branotia.metadataservice.ConfigurationProperties.getInstance()
					.getBoolean(KEYCLOAK_ENABLED, false);
			if (keyCloackEnabled) {
				// RICHIAMA HELPER PER INIZIALIZZAZIONE KEYCLOAK
				if(keyCloakDeployerService != null) {
					// Passes the static gwPackageFolderPath field, which holds the same value that
					// run passes in as packageFolderPath.
					keyCloakDeployerService.deploy(gwLogMessageBuilder, gwPackageFolderPath);	
				}				
			} else {
				gwLogMessageBuilder.addMessage("Keycloak deploy IS NOT ENABLED. If required, " + "please check the flag "
						+ KEYCLOAK_ENABLED + " (true) inside the files configuration.properties/remapConfiguration.properties");
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			if (gwLogMessageBuilder != null) {
				gwLogMessageBuilder.error();
				gwLogMessageBuilder.setThrowable(e);
				gwLogMessageBuilder.addMessage(e.getMessage());
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}

			// Exit status 1 replaces the System.exit(0) that run would otherwise reach after this
			// step.
			System.exit(1);
		} finally {
			// SAVE LOG
			if (gwLogMessageBuilder != null) {
				gwLogService.logMessage(gwLogMessageBuilder.build());
			}
		}
	}

}
