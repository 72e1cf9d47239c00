/*
 * Pushes a RabbitMQ definitions document to a broker's management HTTP API as one step of
 * deploying a gateway package. deploy looks for a "rabbitmq" subfolder of the package, reads the
 * first .json file there, makes sure the configured vhost exists if one is set, and POSTs the
 * file's text to the definitions endpoint. Progress and errors go both to the class logger and to
 * the caller's GwLogMessageBuilder. That builder is handed to GwLogService once deploy ends,
 * whether it returns or throws. Broker address, vhost and credentials are read from
 * ConfigurationProperties on every call, so nothing is kept between deployments.
 */
package com.branotia.gwResourcesDeployer.service;

import com.branotia.metadataservice.ConfigurationProperties;
import com.branotia.transfer.objects.log.GwLogMessageBuilder;
import com.branotia.transfer.service.GwLogService;

import java.io.File;
import java.io.FileFilter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.annotation.PostConstruct;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicHeader;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring-managed bean with gwLogService injected by field, so deploy relies on being called on the
 * container's instance; on an instance made with new the finally block would have no log service.
 */
@Service
public class GwRabbitMQService {
	
	private static final Logger log = LogManager.getLogger(GwRabbitMQService.class);
	
	/**
	 * Subfolder name and extension searched inside the package folder; the extension is compared
	 * against the lower-cased file name, so it must stay lower case.
	 */
	private final static String RABBITFOLDER ="rabbitmq";
	private final static String CONFIG_EXT = ".json";
	
	@Autowired
	private GwLogService gwLogService;
	
	@PostConstruct
	public void init(){
	}

	



	/**
	 * A missing path, a missing folder or a folder without .json files is only logged, and the
	 * method returns normally. Only a failed vhost creation, a non-204 definitions response, or an
	 * I/O or HTTP exception reaches the caller. gwLogMessageBuilder may be null, in which case
	 * messages go only to the log.
	 */
	public void deploy(String gwPackageFolderPath, GwLogMessageBuilder gwLogMessageBuilder) throws Exception {

		String message = "GwRabbitMQService - Start deploy ";
		if (gwLogMessageBuilder != null){
			gwLogMessageBuilder.addMessage(message);
		}
		log.info(message);

		// The finally block relies on this try covering every branch, so the builder is flushed on
		// normal returns and on exceptions alike.
		try{
			
			// check if path to deploy resource is valid
			
			if ((gwPackageFolderPath != null) && (!gwPackageFolderPath.isEmpty())){

				// Appending the separator only when it is absent makes "/opt/pkg" and "/opt/pkg/"
				// both resolve to "/opt/pkg/rabbitmq" where the separator is "/".
				String path = new String(gwPackageFolderPath);
				
				// if required add separator to path
				if (!path.endsWith(File.separator))
					path = path + File.separator;

				File rabbitFolder = new File(path + RABBITFOLDER);

				message = "GwRabbitMQService - loooking for folder " + rabbitFolder.toString() + "...";
				if (gwLogMessageBuilder != null){
					gwLogMessageBuilder.addMessage(message);
				}
				log.info(message);

				// check if folder exists
				if (rabbitFolder.exists() && (rabbitFolder.isDirectory())){

					message = "GwRabbitMQService - Folder exists. ";
					if (gwLogMessageBuilder != null){
						gwLogMessageBuilder.addMessage(message);
					}
					log.info(message);

					File[] innerFiles = rabbitFolder.listFiles(new FileFilter() {

						@Override
						public boolean accept(File dir) {
							return (dir.getName().toLowerCase().endsWith(CONFIG_EXT));
						}
					});

					// Only the first entry is used; File.listFiles promises no order, so with
					// several .json files the file system decides which one is deployed.
					if (innerFiles.length > 0){

						
						// retrieve first file found in the folder
						File cfgFile = innerFiles[0];
						
						// The file is read whole as UTF-8 and sent unchanged; it is not parsed or
						// validated here.
						String text = new String(Files.readAllBytes(Paths.get(cfgFile.getAbsolutePath())), StandardCharsets.UTF_8);
						
			
						
						// create credentials
						BasicCredentialsProvider provider = new BasicCredentialsProvider();
						
						// An unset or blank user and an unset or blank password each fall back to
						// "guest" on their own.
						String user = ConfigurationProperties.getInstance().getString("gwRabbitUser");
						if ( (user == null) || (user.isEmpty()) )
							user = "guest";
						
						String password = ConfigurationProperties.getInstance().getString("gwRabbitPassword");						
						if ( (password == null) || (password.isEmpty()) )
							password = "guest";
						
						
						// AuthScope.ANY offers these credentials to whichever host and realm
						// challenges the client, which here is the configured management endpoint.
						UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(user, password);
						
						((CredentialsProvider) provider).setCredentials(AuthScope.ANY, credentials);
						
		
						// create headers
						BasicHeader header = new BasicHeader("Content-Type", ContentType.APPLICATION_JSON.toString());
						// Content-Type is set as a default header, so the vhost GET and PUT and
						// the definitions POST all carry it.
						ArrayList<Header> headers = new ArrayList<>();
						headers.add(header);
		
						// create httpclient
						HttpClient client = HttpClientBuilder.create().setDefaultCredentialsProvider(provider)
								.setDefaultHeaders(headers).build();
						
						
						// check if vhost has to be created
						
						String vhost = ConfigurationProperties.getInstance().getString("gwRabbitVHost");

						// gwRabbitConfUri is used unchecked as the base of every endpoint. With
						// base U and vhost "gw" the calls go to U/api/vhosts/gw and
						// U/api/definitions/gw; without a vhost only U/api/definitions is called.
						String URI = ConfigurationProperties.getInstance().getString("gwRabbitConfUri");
								
						String definitionsEndPoint = URI + "/api/definitions";
										
						if (!((vhost == null) || (vhost.isEmpty()))){
							
							String vhostEndPoint = URI + "/api/vhosts/" + vhost;
							HttpGet httpGet =  new HttpGet(vhostEndPoint);
							
							HttpResponse vhostResponse =client.execute(httpGet);
							
							// Any status other than 200 on the GET, not only 404, leads to a PUT
							// attempt.
							if (!(vhostResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)){

								HttpPut httpPut = new HttpPut(vhostEndPoint);
								
								vhostResponse = client.execute(httpPut);
								
								// Only 201 Created counts as success for the PUT; any other status
								// aborts the deployment before the definitions are sent.
								if (!(vhostResponse.getStatusLine().getStatusCode() == HttpStatus.SC_CREATED)){
									
									message = "GwRabbitMQService ERROR - Cannot create VHost: "
											+ vhostEndPoint;

									message = message + " - response error is " + vhostResponse.getStatusLine().getStatusCode() + " : '" + vhostResponse.getStatusLine().getReasonPhrase() + "'. " ;

									if (gwLogMessageBuilder != null){
										gwLogMessageBuilder.addMessage(message);
									}
									log.error(message);
									throw new Exception(message);
									
								}
							}
							
							// Sending to the vhost-specific path applies the definitions inside
							// that vhost rather than at broker level.
							definitionsEndPoint = definitionsEndPoint + "/" + vhost;
						}
						
						
						// send definitions
						StringEntity body = new StringEntity(text);
		
						HttpPost httpPost = new HttpPost(definitionsEndPoint);
		
						httpPost.setEntity(body);

						log.info("Loading definition from " + cfgFile.getAbsolutePath());

						// execute request
						HttpResponse response = client.execute(httpPost);

						// Only 204 No Content is accepted from the definitions POST; any other
						// status, including 200 or 201, is logged as an error and thrown.
						if (!(response.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT)) {

							message = "GwRabbitMQService ERROR - Cannot deploy GwRabbitMq: "
									+ "service failed calling " + definitionsEndPoint;

							message = message + " - response error is " + response.getStatusLine().getStatusCode()
									+ " : '" + response.getStatusLine().getReasonPhrase() + "'. ";
							if (gwLogMessageBuilder != null) {
								gwLogMessageBuilder.addMessage(message);
							}
							log.error(message);
							throw new Exception(message);
						}

						message = "GwRabbitMQService - RabbitMQ correctly configured. ";
						if (gwLogMessageBuilder != null){
							gwLogMessageBuilder.addMessage(message);
						}
						log.info(message);					


					}else{
						message = "GwRabbitMQService ERROR - Cannot deploy GwRabbitMq: "
								+ "Rabbit configuration folder contains no JSON files. ";

						if (gwLogMessageBuilder != null){
							gwLogMessageBuilder.addMessage(message);
						}
						log.info(message);						
					}


				}else{
					message = "GwRabbitMQService ERROR - Cannot deploy GwRabbitMq: "
							+ "Rabbit configuration folder not found. ";
					if (gwLogMessageBuilder != null){
						gwLogMessageBuilder.addMessage(message);
					}
					log.info(message);
				}



			}else{
				message = "GwRabbitMQService ERROR - Cannot deploy GwRabbitMq: "
						+ "variable 'gwPackageFolderPath' is null or empty. ";

				if (gwLogMessageBuilder != null){
					gwLogMessageBuilder.addMessage(message);
				}
				log.info(message);
			}
		}finally{
			// Because the log is built and sent here, the messages added just before an exception
			// is thrown are still recorded.
			if (gwLogMessageBuilder != null){
				gwLogService.logMessage((gwLogMessageBuilder.build()));
			}
		}
		
		
		

	}

}
