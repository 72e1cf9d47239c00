/*
 * Deploys Activiti BPMN process definitions found under an "activiti" subfolder of a package
 * folder, skipping any whose content matches the latest deployed version. deploy builds a process
 * engine on the Spring-managed data source and stores its repository service in a field. It then
 * resolves the folder, walks it recursively and hands each .bpmn file to
 * deployActivitiProcessDefinitionIfNeeded. That method fingerprints the file with MD5 and compares
 * it with the stored model's MD5 through checkIfToDeployActivitiProcessDefinition. Every step
 * reports both to the log and, when one is given, to the caller's message builder.
 */
package com.branotia.gwResourcesDeployer.service;

import com.branotia.metadataservice.ConfigurationProperties;
import com.branotia.transfer.objects.log.GwLogMessageBuilder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.impl.cfg.StandaloneProcessEngineConfiguration;
import org.activiti.engine.repository.Deployment;
import org.activiti.engine.repository.ProcessDefinition;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.stereotype.Service;

@Service
public class ActivitiDeployerService {
	
	private static final Logger log = LogManager.getLogger(ActivitiDeployerService.class);

	/**
	 * Reassigned by each deploy call; the private helpers read it, so they only work after deploy
	 * has built the engine.
	 */
	private RepositoryService repositoryService;
	
	//bean used to get the data source for the Activiti engine
	@Autowired
	private DataSourceTransactionManager dataSourceTransactionManager;
	
	/**
	 * Configuration key used only when deploy receives no package folder path.
	 */
	private static final String CONF_KEY_GEOWEBFOLDER = "geowebfolder"; //configProperty found inside configuration.properties file
	private static final String ACTVITIFOLDER = "activiti";
	private static final String BPMN_FILE_EXT = ".bpmn";

	@PostConstruct
	public void init(){
		
	}

	/**
	 * The package folder argument takes priority over the configured folder; a null message
	 * builder is allowed and only the logger is written then.
	 */
	public void deploy(GwLogMessageBuilder gwLogMessageBuilder, String gwPackageFolderPath) throws IOException {
		//configuration of activiti, use the data source of the transaction manager for db connection
		StandaloneProcessEngineConfiguration processEngineConfiguration = (StandaloneProcessEngineConfiguration) ProcessEngineConfiguration
		.createStandaloneProcessEngineConfiguration() //
		.setDataSource(dataSourceTransactionManager.getDataSource())	
		.setDatabaseSchemaUpdate("true");
		
		ProcessEngine processEngine = processEngineConfiguration.buildProcessEngine();
		
		repositoryService = processEngine.getRepositoryService();

		// Copy of the argument; when it is null, the configuration property is read instead.
		String geowebFolder = null;
		if (gwPackageFolderPath != null){
			geowebFolder = new String(gwPackageFolderPath);
		}

		if (geowebFolder == null){
			geowebFolder = ConfigurationProperties.getInstance().getString(CONF_KEY_GEOWEBFOLDER);
		}

		String message = "deploy()";
		
		if (gwLogMessageBuilder != null)
		{
			gwLogMessageBuilder.addMessage(message);
		}

		log.info(message);

		message = "Checking if there are some " + BPMN_FILE_EXT + " to deploy in Activiti..";

		if (gwLogMessageBuilder != null)
		{
			gwLogMessageBuilder.addMessage(message);
		}			

		log.info(message);

		// Nothing is deployed when neither source gives a folder; the engine has already been
		// built by this point.
		if (geowebFolder == null || geowebFolder.isEmpty()){
			message = "Cannot deploy any Activiti Process Definition. "
					+ "Property " + CONF_KEY_GEOWEBFOLDER 
							+ " inside file configuration.properties results not configured."
									+ "Property must to be configured and Activiti Process Definition files must be placed under the specified path: "
									+ "[" + CONF_KEY_GEOWEBFOLDER + "]/" + ACTVITIFOLDER + "/ and named with extension: " + BPMN_FILE_EXT + ".";

			if (gwLogMessageBuilder != null)
			{
				gwLogMessageBuilder.addMessage(message);
			}

			log.info(message);

			return;
		}

		// Ensures a separator before the subfolder, so "/opt/gw" becomes "/opt/gw/activiti" and
		// not "/opt/gwactiviti".
		if (!geowebFolder.endsWith(File.separator)){
			geowebFolder = geowebFolder + File.separator;
		}

		Path bmpnFolder = Paths.get(geowebFolder + ACTVITIFOLDER);

		message = "Loooking for folder " + bmpnFolder.toString() + "..";

		if (gwLogMessageBuilder != null)
		{
			gwLogMessageBuilder.addMessage(message);
		}

		log.info(message);

		// With NOFOLLOW_LINKS, a symbolic link that points to a directory is rejected, and the
		// method returns without deploying.
		if (!(Files.isDirectory(bmpnFolder, LinkOption.NOFOLLOW_LINKS) && (Files.exists(bmpnFolder, LinkOption.NOFOLLOW_LINKS)))){
			message = "Cannot deploy any Activiti Process Definition. "
					+ "Property " + CONF_KEY_GEOWEBFOLDER
							+ " inside file configuration.properties results configured but is incorrect."
									+ "Activiti Process Definition files must be placed under the specified folder, respecting the path: "
									+ "[" + CONF_KEY_GEOWEBFOLDER + "]/" + ACTVITIFOLDER + "/ and named with extension: " + BPMN_FILE_EXT + "."
											+ "Please check that the configured name match the folder name in file system.";

			if (gwLogMessageBuilder != null)
			{
				gwLogMessageBuilder.addMessage(message);
			}

			log.info(message);

			return;
		}			

		message = "Folder exists";

		if (gwLogMessageBuilder != null)
		{
			gwLogMessageBuilder.addMessage(message);
		}

		log.info(message);

		// Files.walk descends into subfolders, so .bpmn files nested at any depth are picked up;
		// the stream is closed by try-with-resources.
		try (Stream<Path> walk = Files.walk(bmpnFolder)) {

			final List<Path> innerFiles = walk.filter(Files::isRegularFile).collect(Collectors.toList());
			// First pass only counts matches for the log; the match is case-insensitive, so
			// "Order.BPMN" counts too.
			int nBPMNFile = 0;
			for (Path innerFile : innerFiles) {
				if (innerFile.getFileName().toString().toLowerCase().endsWith(BPMN_FILE_EXT)){
					nBPMNFile ++;
				}
			}

			message = "Folder contains number " + nBPMNFile + " " + BPMN_FILE_EXT + " files..";
			if (gwLogMessageBuilder != null)
			{
				gwLogMessageBuilder.addMessage(message);
			}

			log.info(message);

			for (Path innerFile : innerFiles) {
				if (innerFile.getFileName().toString().toLowerCase().endsWith(BPMN_FILE_EXT)){
					Path bpmnFile = innerFile;

					// Each file is handled in its own try, so one failing definition is logged and
					// the remaining files are still processed.
					try {
						deployActivitiProcessDefinitionIfNeeded(bpmnFile, gwLogMessageBuilder);
					}
					catch (Exception e) {
						message = "Error deploying the Activiti Process Definition: " + bpmnFile.toFile().getPath() + ". " + e.getMessage();
						if (gwLogMessageBuilder != null)
						{
							gwLogMessageBuilder.addMessage(message);
						}

						log.error(message,e);						
					}
				}
			}

		} catch (IOException e) {
			if (gwLogMessageBuilder != null)
			{
				gwLogMessageBuilder.addMessage(e.getMessage());
			}
			log.error(e.getMessage(), e);
		}

	}
	
	private void deployActivitiProcessDefinitionIfNeeded(Path bpmnFile, GwLogMessageBuilder gwLogMessageBuilder) throws IOException{
		
		// Guard for direct callers; deploy's loop passes only .bpmn names, and any exception
		// raised here would be caught by that loop.
		if (!bpmnFile.getFileName().toString().toLowerCase().endsWith(BPMN_FILE_EXT)) {
			throw new RuntimeException("Invalied file: only file with " + BPMN_FILE_EXT + " extension are handled");
		}
		
		String message = "deployActivitiProcessDefinition() - bpmnFile: " + bpmnFile.toFile().getPath();

		if (gwLogMessageBuilder != null)
		{
			gwLogMessageBuilder.addMessage(message);
		}
		
		log.info(message);	
		String md5Hex = computeMd5Hex(bpmnFile.toFile(), gwLogMessageBuilder);
		String fileMd5Hex = md5Hex;
		
		message = "computed md5Hex: " + md5Hex;

		if (gwLogMessageBuilder != null)
		{
			gwLogMessageBuilder.addMessage(message);
		}
		
		log.info(message);			
		
		final String fileNameFull = bpmnFile.getFileName().toString();
		// The name ends in ".bpmn", so lastIndexOf finds a dot; only the last extension is
		// removed, e.g. "order.v2.bpmn" gives key "order.v2".
		final String fileNameWithoutExtension = fileNameFull.substring(0, fileNameFull.lastIndexOf("."));
		final String processDefinitionKey = fileNameWithoutExtension;
		Boolean isToDeploy = null;
		
		Boolean forceDeploy;
		
		// When the flag is set, comparison is skipped and every file is redeployed; it defaults to
		// false.
		forceDeploy = ConfigurationProperties.getInstance().getBoolean("workflow.activiti.forceDeploy.enabled", false);
		
		if (forceDeploy) {
			isToDeploy = true;			
		}
		else {
			// If the comparison throws, isToDeploy stays null and the file is neither deployed nor
			// reported as already deployed.
			try {
				isToDeploy = checkIfToDeployActivitiProcessDefinition(processDefinitionKey, fileMd5Hex, gwLogMessageBuilder);		
			} catch (Exception e) {
				message = e.getMessage();
				if (gwLogMessageBuilder != null)
				{
					gwLogMessageBuilder.addMessage(message);
				}
				
				log.error(message);				
			}
			
		}
		
		if (isToDeploy != null){
			if (isToDeploy){
				
				// The resource name gets a ".bpmn20.xml" suffix, e.g. "order.bpmn20.xml", and the
				// deployment is named after the process definition key.
				InputStream is = new BufferedInputStream(new FileInputStream(bpmnFile.toFile()));
				
				final String deploymentName = processDefinitionKey;
				
				Deployment deployment = repositoryService.createDeployment()
						.addInputStream(deploymentName + ".bpmn20.xml", is)
						.name(deploymentName)
						.deploy();	
				
				message = "\tProcess Definition inside file " + fileNameFull + " had been correctly deployed to Activiti (deplyment name='" + deployment.getName() + "')";

				if (gwLogMessageBuilder != null)
				{
					gwLogMessageBuilder.addMessage(message);
				}
				
				log.info(message);
			}
			else {
				message = "\tNo need to deploy file: " + fileNameFull +  ": it's already deployed";

				if (gwLogMessageBuilder != null)
				{
					gwLogMessageBuilder.addMessage(message);
				}
				
				log.info(message);					
			}
		}
	}
	
	/**
	 * Returns true when no definition exists for the key or when the MD5 of its latest stored
	 * model differs from the file's; it returns false for null arguments or matching hashes.
	 */
	private boolean checkIfToDeployActivitiProcessDefinition(String processDefinitionKey, String md5Hex,
			GwLogMessageBuilder gwLogMessageBuilder) throws Exception {
		boolean isToDeploy = false;
		
		if (processDefinitionKey == null || md5Hex == null){
			return isToDeploy;
		}
		
		//controllo se la stessa processDefinitionKey esiste gia, 
		ProcessDefinition processDefinition =  repositoryService.createProcessDefinitionQuery()
				  .processDefinitionKey(processDefinitionKey) 
				  .latestVersion()
				  .singleResult();
		
		if (processDefinition == null) {		
			isToDeploy = true;
		}
		else {
			String message = "computing already deployed md5Hex..";

			if (gwLogMessageBuilder != null)
			{
				gwLogMessageBuilder.addMessage(message);
			}
			
			log.info(message);	
			
			//if already exists a process definition with the same processDefinitionKey, normally is equal to fileNameWithoutExtension
			//we compute if its bpmnFile already deployed is different from file passed as param - bpmnFile -
			
			String processDefinitionId = processDefinition.getId();
		
			// Reads the BPMN resource stored with that definition, so the hashes compare raw bytes
			// and any whitespace change counts as different.
			InputStream is =  repositoryService.getProcessModel(processDefinitionId);
			
			String alreadyDeployedMd5Hex = computeMd5Hex(is, gwLogMessageBuilder);
			
			message = "computed already deployed md5Hex: " + alreadyDeployedMd5Hex;

			if (gwLogMessageBuilder != null)
			{
				gwLogMessageBuilder.addMessage(message);
			}
			
			log.info(message);				
			
			if (!md5Hex.equals(alreadyDeployedMd5Hex)){
				isToDeploy = true;
				
				message = "md5Hex are different";

				if (gwLogMessageBuilder != null)
				{
					gwLogMessageBuilder.addMessage(message);
				}
				
				log.info(message);				
			}
			else {
				message = "md5Hex matching";

				if (gwLogMessageBuilder != null)
				{
					gwLogMessageBuilder.addMessage(message);
				}
				
				log.info(message);					
			}
		}
		
		return isToDeploy;
		
	}
	
	/**
	 * Returns null for a null file; otherwise hashes the whole file and logs the elapsed time in
	 * nanoseconds.
	 */
	private String computeMd5Hex(File file, GwLogMessageBuilder gwLogMessageBuilder) throws IOException {
		
		String md5 = null;
		
		if (file != null)
		{
			String message = "computeMd5Hex() - file: " + file.getPath();

			if (gwLogMessageBuilder != null)
			{
				gwLogMessageBuilder.addMessage(message);
			}
			
			log.info(message);
			
			long startTime = System.nanoTime();
			
			try (InputStream is = new BufferedInputStream(new FileInputStream(file)))
			{

				md5 = DigestUtils.md5Hex(is);

				long endTime = System.nanoTime();
				long duration = (endTime - startTime);

				message = "md5 computed in nanoseconds: " + duration;

				if (gwLogMessageBuilder != null)
				{
					gwLogMessageBuilder.addMessage(message);
				}

				log.info(message);
			}
		}
		
		return md5;
	}	
	
	/**
	 * Hashes the stream by reading it to its end; a null stream gives null, which never equals a
	 * non-null file hash.
	 */
	private String computeMd5Hex(InputStream is, GwLogMessageBuilder gwLogMessageBuilder) throws IOException {
		String md5 = null;
		
		if (is != null)
		{
			String message = "computeMd5Hex() - inputStream";

			if (gwLogMessageBuilder != null)
			{
				gwLogMessageBuilder.addMessage(message);
			}
			
			log.info(message);
			
			long startTime = System.nanoTime();

				md5 = DigestUtils.md5Hex(is);

				long endTime = System.nanoTime();
				long duration = (endTime - startTime);

				message = "md5 computed in nanoseconds: " + duration;

				if (gwLogMessageBuilder != null)
				{
					gwLogMessageBuilder.addMessage(message);
				}

				log.info(message);
		}
		
		return md5;

	}
}
