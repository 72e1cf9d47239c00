// Stand-in for the Keycloak sign-in service, not the real server; serves only what the deployer calls
// through keycloak-admin-client 21.1.2: the client_credentials token, and find, create and update of clients.
package com.branotia.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * One realm, whose only sign-in client is {@code gw-client-credentials} with the given secret. Clients are kept in
 * the caller's map, keyed by their {@code id}, as the JSON they came in with (null fields dropped).
 * <p>
 * Command line: {@code java -cp stubs.jar:jackson-*.jar com.branotia.stubs.KeycloakStandIn [port [realm [secret]]]};
 * an argument left out comes from the system property {@code port}, {@code realm} or {@code secret}
 * (defaults 8180, {@code branotia}, {@code secret}). The deployer then takes
 * {@code keycloak.serverUrl=http://127.0.0.1:PORT}, {@code keycloak.realm} and {@code keycloak.clientSecret}.
 */
public class KeycloakStandIn {

	private static final String CLIENT_ID = "gw-client-credentials";
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8180"));
		String realm = args.length > 1 ? args[1] : System.getProperty("realm", "branotia");
		String secret = args.length > 2 ? args[2] : System.getProperty("secret", "secret");
		HttpServer server = start(port, realm, secret, new ConcurrentHashMap<>());
		System.out.println("Keycloak stand-in on http://127.0.0.1:" + server.getAddress().getPort() + ", realm " + realm);
	}

	/** Starts on 127.0.0.1:port (0 = any free port); the stored clients are put in {@code clients} by id. */
	public static HttpServer start(int port, String realm, String secret, Map<String, ObjectNode> clients) throws IOException {
		Set<String> tokens = ConcurrentHashMap.newKeySet();
		String tokenPath = "/realms/" + realm + "/protocol/openid-connect/token";
		String clientsPath = "/admin/realms/" + realm + "/clients";
		String basic = "Basic " + Base64.getEncoder().encodeToString((CLIENT_ID + ":" + secret).getBytes(StandardCharsets.UTF_8));

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try {
				String path = exchange.getRequestURI().getPath();
				String method = exchange.getRequestMethod();
				byte[] body = exchange.getRequestBody().readAllBytes();
				if (path.equals(tokenPath) && method.equals("POST")) {
					String form = new String(body, StandardCharsets.UTF_8);
					// Only HTTP Basic client authentication with the fixed client id passes here;
					// Keycloak also accepts client_id and client_secret sent in the form body.
					if (!basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))
							|| !"client_credentials".equals(param(form, "grant_type"))) {
						reply(exchange, 401, "{\"error\":\"unauthorized_client\"}");
						return;
					}
					// Issued tokens stay valid for the server's whole life whatever expires_in
					// says, while Keycloak rejects an access token once it has expired.
					String token = UUID.randomUUID().toString();
					tokens.add(token);
					ObjectNode reply = MAPPER.createObjectNode().put("access_token", token).put("expires_in", 300).put("token_type", "Bearer");
					reply(exchange, 200, reply.toString());
				}
				else if (path.equals(clientsPath) || path.startsWith(clientsPath + "/")) {
					String auth = exchange.getRequestHeaders().getFirst("Authorization");
					// Any token this server issued opens every client endpoint; Keycloak also
					// requires the token's account to hold realm-management roles.
					if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
						reply(exchange, 401, null);
					}
					else if (path.equals(clientsPath) && method.equals("GET")) {
						String clientId = param(exchange.getRequestURI().getRawQuery(), "clientId");
						reply(exchange, 200, clients.values().stream()
								.filter(c -> clientId == null || clientId.equals(c.path("clientId").asText(null)))
								.map(ObjectNode::toString).collect(Collectors.joining(",", "[", "]")));
					}
					else if (path.equals(clientsPath) && method.equals("POST")) {
						ObjectNode client = dropNulls((ObjectNode) MAPPER.readTree(body));
						String id = client.path("id").asText(UUID.randomUUID().toString());
						String clientId = client.path("clientId").asText(null);
						if (clients.containsKey(id) || clients.values().stream().anyMatch(c -> c.path("clientId").asText("").equals(clientId))) {
							reply(exchange, 409, "{\"errorMessage\":\"Client " + clientId + " already exists\"}");
							return;
						}
						client.put("id", id);
						clients.put(id, client);
						exchange.getResponseHeaders().set("Location",
								"http://" + exchange.getRequestHeaders().getFirst("Host") + clientsPath + "/" + id);
						reply(exchange, 201, null);
					}
					else if (method.equals("PUT") && path.indexOf('/', clientsPath.length() + 1) < 0) {
						String id = path.substring(clientsPath.length() + 1);
						if (!clients.containsKey(id)) {
							reply(exchange, 404, "{\"error\":\"Could not find client\"}");
							return;
						}
						// PUT replaces the stored client with the body, losing fields left out,
						// while Keycloak's update leaves fields absent from the body unchanged.
						ObjectNode client = dropNulls((ObjectNode) MAPPER.readTree(body));
						client.put("id", id);
						clients.put(id, client);
						reply(exchange, 204, null);
					}
					else {
						// Other requests on clients, such as DELETE or a GET of one client by id,
						// answer 405 here, while Keycloak serves them.
						reply(exchange, 405, null);
					}
				}
				else {
					reply(exchange, 404, null);
				}
			}
			finally {
				exchange.close();
			}
		});
		server.start();
		return server;
	}

	private static String param(String encoded, String name) {
		if (encoded == null) {
			return null;
		}
		for (String pair : encoded.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static ObjectNode dropNulls(ObjectNode node) {
		for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext();) {
			JsonNode value = it.next().getValue();
			if (value.isNull()) {
				it.remove();
			}
			else if (value.isObject()) {
				dropNulls((ObjectNode) value);
			}
			else if (value.isArray()) {
				value.forEach(v -> {
					if (v.isObject()) {
						dropNulls((ObjectNode) v);
					}
				});
			}
		}
		return node;
	}

	private static void reply(HttpExchange exchange, int status, String json) throws IOException {
		if (json == null) {
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
	}
}
