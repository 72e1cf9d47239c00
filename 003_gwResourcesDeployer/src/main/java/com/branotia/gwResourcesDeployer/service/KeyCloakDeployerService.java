/*
 * Creates or updates Keycloak clients from JSON client representations shipped in a gateway
 * package. deploy reads the realm, server URL and a client secret from ConfigurationProperties. It
 * logs in to Keycloak with the client_credentials grant as the fixed client
 * "gw-client-credentials", then walks every .json file in the package's "keycloak" subfolder. Each
 * file becomes a ClientRepresentation whose baseUrl and adminUrl may be replaced by shared
 * configured values, and it is then created or updated by clientId. Progress is added to the
 * caller's GwLogMessageBuilder, which this class never builds or sends, so the caller stays
 * responsible for it.
 */
package com.branotia.gwResourcesDeployer.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.branotia.metadataservice.ConfigurationProperties;
import com.branotia.transfer.objects.log.GwLogMessageBuilder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.keycloak.admin.client.Keycloak;
import org.keycloak.admin.client.KeycloakBuilder;
import org.keycloak.admin.client.resource.ClientsResource;
import org.keycloak.admin.client.resource.RealmResource;
import org.keycloak.representations.idm.ClientRepresentation;
import org.springframework.stereotype.Component;

/**
 * No injected fields; all settings are read on each call, so the bean holds no state between
 * deployments.
 */
@Component
public class KeyCloakDeployerService {

	private final static Logger log = LogManager.getLogger(KeyCloakDeployerService.class);




	/**
	 * Keys looked up in ConfigurationProperties; realm, serverUrl and clientSecret are required,
	 * while baseUrl and adminUrl are optional overrides.
	 */
	private static final String CONF_KEYCLOAK_SERVER_URL = "keycloak.serverUrl";
	private static final String CONF_KEYCLOAK_REALM = "keycloak.realm";
	private static final String CONF_KEYCLOAK_CLIENT_SECRET = "keycloak.clientSecret";
	private static final String CONF_KEYCLOAK_BASE_URL = "keycloak.baseUrl";
	private static final String CONF_KEYCLOAK_ADMIN_URL = "keycloak.adminUrl";


	public KeyCloakDeployerService() {
	}

	/**
	 * Load all client representations found in keycloak subfolder and send them
	 * to a keycloak instance.
	 * 
	 * @param gwLogMessageBuilder
	 * @param gwPackageFolderPath
	 */
	public void deploy(GwLogMessageBuilder gwLogMessageBuilder, String gwPackageFolderPath) throws Exception {
		String message = "KeyCloakDeployerService - deploy()";
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addMessage(message);
		}
		log.info(message);
		
		
		//retrieve parameters
		message = "retrieving settings from configuration.properties..";
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addMessage(message);
		}
		log.info(message);
		
		// These values are checked before any connection to Keycloak is made, so a missing
		// required key fails at once with a RuntimeException naming that key.
		String realm = ConfigurationProperties.getInstance().getString(CONF_KEYCLOAK_REALM);
		String serverUrl = ConfigurationProperties.getInstance().getString(CONF_KEYCLOAK_SERVER_URL);
		
		

		// Fixed id of the service client that logs in with the configured secret under the
		// client_credentials grant built below.
		String clientCredentialsClientId = "gw-client-credentials";
		String clientSecret = ConfigurationProperties.getInstance().getString(CONF_KEYCLOAK_CLIENT_SECRET);
		String baseUrl = ConfigurationProperties.getInstance().getString(CONF_KEYCLOAK_BASE_URL);
		String adminUrl = ConfigurationProperties.getInstance().getString(CONF_KEYCLOAK_ADMIN_URL);
		
		// check if mandatory params are filled
		if (realm == null || realm.isEmpty()){
			throw new RuntimeException("Null or empty required parameter: " +CONF_KEYCLOAK_REALM);
		}
		if (serverUrl == null || serverUrl.isEmpty()){
			throw new RuntimeException("Null or empty required parameter: " +CONF_KEYCLOAK_SERVER_URL);
		}
		if (clientSecret == null || clientSecret.isEmpty()){
			throw new RuntimeException("Null or empty required parameter: " +CONF_KEYCLOAK_CLIENT_SECRET);			
		}
		
		message = "\tserverUrl: " + serverUrl;
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addInfoMapEntry("serverUrl", serverUrl);
		}
		log.info(message);

		message = "\trealm: " + realm;
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addInfoMapEntry("realm", realm);
		}
		log.info(message);

		// When baseUrl or adminUrl is unset, the info map still gets the key with a null or empty
		// value, while the plain log notes that each file keeps its own value.
		message = "\tbaseUrl: " + (baseUrl != null && !baseUrl.isEmpty() ? baseUrl : "(not set - each client keeps its own baseUrl from its json file)");
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addInfoMapEntry("baseUrl", baseUrl);
		}
		log.info(message);

		message = "\tamdinUrl: " + (adminUrl != null && !adminUrl.isEmpty() ? adminUrl : "(not set - each client keeps its own adminUrl from its json file)");
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addInfoMapEntry("amdinUrl", adminUrl);
		}
		log.info(message);

		message = "\tclientCredentialsClientId: " + clientCredentialsClientId;
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addInfoMapEntry("clientCredentialsClientId", clientCredentialsClientId);
		}
		log.info(message);

		// the secret itself is never written to the logs
		message = "\tclientSecret: ****";
		// Only a mask reaches the info map and the log.
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addInfoMapEntry("clientSecret", "****");
		}
		log.info(message);


		// create a keycloakClient object that can be used to call keycloak
		// endpoints. This object uses the client_credentials grant_type which is
		// the only suitable for a machine to machine communication
		Keycloak keycloak = KeycloakBuilder.builder().serverUrl(serverUrl)
				.realm(realm)
				.grantType("client_credentials")
				.clientId(clientCredentialsClientId)
				.clientSecret(clientSecret)
				.build();
		// The try starts right after the client is built, so keycloak.close() runs on every later
		// failure, including bad files and Keycloak errors.
		try {
		
		message = "keycloak client loaded";
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addMessage(message);
		}
		log.info(message);




		//check folders structure
		String keycloakFolderPath = gwPackageFolderPath + "/keycloak/";
		
		message = "Keycloak folder to scan:" + keycloakFolderPath;
		if (gwLogMessageBuilder != null) {
			gwLogMessageBuilder.addMessage(message);
		}
		log.debug(message);

		File keycloakFolder = new File(keycloakFolderPath);

		// A missing keycloak folder is an error here, unlike an empty one, which only produces a
		// warning.
		if (!(keycloakFolder.exists() && keycloakFolder.isDirectory())) {
			throw new RuntimeException("Folder at path " + keycloakFolderPath + " does not exists");
		}

		// Matching uses the lower-cased name, so files ending in ".JSON" are included too.
		File[] clientRepresentationFiles = keycloakFolder.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.toLowerCase().endsWith(".json");
			}
		});

		if (clientRepresentationFiles == null || clientRepresentationFiles.length == 0) {
			message = "No client representation .json files found in " + keycloakFolderPath;
			
			if (gwLogMessageBuilder != null) {
				gwLogMessageBuilder.addMessage(message);
			}			
			log.warn(message);
		}
		else {
			// The realm and clients resources and the mapper are created once and reused for every
			// file.
			RealmResource realmResource = keycloak.realm(realm);
			ClientsResource clients = realmResource.clients();
			ObjectMapper mapper = new ObjectMapper();
			for (File f : clientRepresentationFiles) {
				message = "File to load:" + f.getAbsolutePath();
				if (gwLogMessageBuilder != null) {
					gwLogMessageBuilder.addMessage(message);
				}
				log.debug(message);



				ClientRepresentation client = null;
				// A file that fails to deserialize throws out of the loop, so clients from files
				// processed earlier are already created or updated while later files are not
				// touched.
				client = mapper.readValue(f, ClientRepresentation.class);


				String clientId = client.getClientId();
				//check if clientId is populated
				if (clientId == null || clientId.isEmpty()){
					throw new RuntimeException("Missing required \"clientId\" property in file " + f.getAbsolutePath());
				}
				
				// check if global baseUrl or adminUrl must override client's one
				if (baseUrl != null && !baseUrl.isEmpty()) {
					// A warning is written only when the file has its own non-empty value that
					// differs. For example, "/app" in the file with "/gw" configured warns and
					// ends as "/gw", while a missing value in the file is replaced without a
					// warning.
					if (client.getBaseUrl() != null && !client.getBaseUrl().isEmpty()
							&& !baseUrl.equals(client.getBaseUrl())) {
						message = "\tclientId " + clientId + ": overriding baseUrl \"" + client.getBaseUrl()
						+ "\" (from json) with shared \"" + baseUrl + "\" (from " + CONF_KEYCLOAK_BASE_URL + ")";
						if (gwLogMessageBuilder != null) {
							gwLogMessageBuilder.addMessage(message);
						}
						log.warn(message);
					}
					// The override is set even when both values are equal, so the representation
					// sent always carries the configured URL.
					client.setBaseUrl(baseUrl);
				}
				if (adminUrl != null && !adminUrl.isEmpty()) {
					if (client.getAdminUrl() != null && !client.getAdminUrl().isEmpty()
							&& !adminUrl.equals(client.getAdminUrl())) {
						message = "\tclientId " + clientId + ": overriding adminUrl \"" + client.getAdminUrl()
						+ "\" (from json) with shared \"" + adminUrl + "\" (from " + CONF_KEYCLOAK_ADMIN_URL + ")";
						if (gwLogMessageBuilder != null) {
							gwLogMessageBuilder.addMessage(message);
						}
						log.warn(message);
					}
					client.setAdminUrl(adminUrl);
				}


				message = "\tclientId: " + clientId;
				if (gwLogMessageBuilder != null) {
					gwLogMessageBuilder.addInfoMapEntry("clientId", clientId);
				}
				log.info(message);

				//verify if client exists
				List<ClientRepresentation> c = clients.findByClientId(clientId);

				//create if not exists, otherwise update
				if (c == null || c.isEmpty()){
					// A missing client is created; any status outside 200 to 299 stops the
					// deployment, and the error names the clientId and the file.
					int status = clients.create(client).getStatus();
					if (status < 200 || status >= 300) {
						throw new RuntimeException("Keycloak returned status " + status + " creating clientId " + clientId + " from file " + f.getAbsolutePath());
					}
				}
				else {
					// An existing client is updated through its internal id, which differs from
					// clientId; if several clients match, only the first one returned is updated.
					clients.get(c.get(0).getId()).update(client);
				}

			}



		}
		} finally {
			// Closing releases the admin client's resources whether the loop finished or threw.
			keycloak.close();
		}




	}


}
