/*
 * Uploads MapGuide resource packages from a deployment package folder to a MapGuide Server over
 * HTTP. deploy finds the "mapguide" subfolder, lists its .mgp files, and reads the server URI and
 * credentials from ConfigurationProperties. It then posts each file in turn to the mapagent
 * endpoint and stops at the first response that is not 200. Progress and errors go both to the
 * log4j logger and, through addMessage, to an optional GwLogMessageBuilder.
 */
package com.branotia.gwResourcesDeployer.service;

import com.branotia.metadataservice.ConfigurationProperties;
import com.branotia.transfer.objects.log.GwLogMessageBuilder;

import java.io.File;
import java.io.FileFilter;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.stereotype.Service;

@Service
public class MapguideDeployerService {

	private static final Logger log = LogManager.getLogger(MapguideDeployerService.class);

	/**
	 * Subfolder name, package extension, and the path appended to the configured gwMapguideUri to
	 * reach the endpoint.
	 */
	private final static String MAPGUIDEFOLDER = "mapguide";
	private final static String PACKAGE_EXT = ".mgp";
	private final static String MAPAGENT_PATH = "/mapagent/mapagent.fcgi";

	/**
	 * Loads every MapGuide resource package (*.mgp) of the package's "mapguide" subfolder into the
	 * MapGuide Server through the mapagent APPLYRESOURCEPACKAGE operation. A missing path, folder or
	 * package is only logged; a refused load throws. The caller saves the builder to gwLogService.
	 */
	public void deploy(String gwPackageFolderPath, GwLogMessageBuilder gwLogMessageBuilder) throws Exception {

		String message = "MapguideDeployerService - Start deploy ";
		addMessage(gwLogMessageBuilder, message);
		log.info(message);

		// A null or empty path is logged at info level, not error, and the method returns without
		// throwing.
		if ((gwPackageFolderPath == null) || (gwPackageFolderPath.isEmpty())){
			message = "MapguideDeployerService ERROR - Cannot deploy: variable 'gwPackageFolderPath' is null or empty. ";
			addMessage(gwLogMessageBuilder, message);
			log.info(message);
			return;
		}

		// Adds a separator when it is missing, so "pkg" and "pkg/" both lead to "pkg/mapguide".
		String path = new String(gwPackageFolderPath);
		if (!path.endsWith(File.separator))
			path = path + File.separator;

		File mapguideFolder = new File(path + MAPGUIDEFOLDER);
		// The extension test ignores case, so "A.MGP" is included; a folder that is not a
		// directory gives null, as does a listFiles call that fails.
		File[] packages = mapguideFolder.isDirectory() ? mapguideFolder.listFiles(new FileFilter() {

			@Override
			public boolean accept(File file) {
				return (file.getName().toLowerCase().endsWith(PACKAGE_EXT));
			}
		}) : null;

		// Null covers both a missing folder and a failed listing; nothing has been sent to the
		// server at this point.
		if ((packages == null) || (packages.length == 0)){
			message = "MapguideDeployerService ERROR - Cannot deploy: MapGuide folder " + mapguideFolder
					+ " not found or it contains no " + PACKAGE_EXT + " packages. ";
			addMessage(gwLogMessageBuilder, message);
			log.info(message);
			return;
		}

		// Configuration is read only after packages are known to exist; the URI key is expected
		// without the mapagent path.
		String user = ConfigurationProperties.getInstance().getString("gwMapguideUser");
		String password = ConfigurationProperties.getInstance().getString("gwMapguidePassword");
		String mapagentEndPoint = ConfigurationProperties.getInstance().getString("gwMapguideUri") + MAPAGENT_PATH;

		BasicCredentialsProvider provider = new BasicCredentialsProvider();
		// AuthScope.ANY offers these credentials to any host and realm that asks for them.
		provider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(user, password));
		// A single client is built and reused for every package in the loop.
		HttpClient client = HttpClientBuilder.create().setDefaultCredentialsProvider(provider).build();

		// Packages are sent in listFiles order, which java.io.File does not guarantee; if one
		// fails, the packages before it stay loaded.
		for (File mgpFile : packages){
			HttpPost httpPost = new HttpPost(mapagentEndPoint);
			// A multipart form carrying the operation name, its version, and the file itself as
			// the PACKAGE part.
			httpPost.setEntity(MultipartEntityBuilder.create()
					.addTextBody("OPERATION", "APPLYRESOURCEPACKAGE")
					.addTextBody("VERSION", "1.0.0")
					.addBinaryBody("PACKAGE", mgpFile)
					.build());

			log.info("Loading MapGuide package " + mgpFile.getAbsolutePath());
			HttpResponse response = client.execute(httpPost);
			// The body is consumed and discarded so the connection is released before the next
			// post.
			EntityUtils.consumeQuietly(response.getEntity());

			// Only 200 counts as success; any other status is recorded, logged and thrown, so no
			// later package is sent.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
				message = "MapguideDeployerService ERROR - Cannot load package " + mgpFile.getName()
						+ " calling " + mapagentEndPoint + " - response error is " + response.getStatusLine().getStatusCode()
						+ " : '" + response.getStatusLine().getReasonPhrase() + "'. ";
				addMessage(gwLogMessageBuilder, message);
				log.error(message);
				throw new Exception(message);
			}

			message = "MapguideDeployerService - package " + mgpFile.getName() + " correctly loaded. ";
			addMessage(gwLogMessageBuilder, message);
			log.info(message);
		}
	}

	/**
	 * Messages are added only when a builder is given; otherwise they reach just the logger.
	 */
	private void addMessage(GwLogMessageBuilder gwLogMessageBuilder, String message){
		if (gwLogMessageBuilder != null){
			gwLogMessageBuilder.addMessage(message);
		}
	}

}
