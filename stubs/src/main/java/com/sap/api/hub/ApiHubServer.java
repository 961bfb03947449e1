// Stand-in for SAP's API hub (a remote service): a small HTTPS server that answers the calls of the
// SAP SaaS connection's design (its API key, the catalogue's metadata and a content package's artifacts,
// each API's JSON description, a sandbox's OData metadata) from the services that a caller registers.
package com.sap.api.hub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class ApiHubServer implements AutoCloseable {

	private static final Pattern PACKAGE = Pattern.compile("/odata/1\\.0/catalog\\.svc/ContentEntities\\.ContentPackages\\('([^']*)'\\)/Artifacts");
	private static final Pattern API = Pattern.compile("/odata/1\\.0/catalog\\.svc/APIContent\\.APIs\\('([^']*)'\\)/\\$value");

	private final HttpsServer server;
	private final String user;
	private final String password;
	private final String apiKey = UUID.randomUUID().toString();
	/** Each API by name: its content package, type, version, description and JSON description. */
	private final Map<String, String[]> apis = new ConcurrentHashMap<String, String[]>();
	private volatile String sandboxMetadata = null;

	/** A hub for one account (user, password) on that address, over TLS. */
	public ApiHubServer(SSLContext tls, InetSocketAddress address, String user, String password) throws IOException {
		this.user = user;
		this.password = password;
		server = HttpsServer.create(address, 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
	}

	/** Publishes an API in a content package (e.g. SuccessFactorsEmployeeCentral) with its Swagger JSON description. */
	public void addApi(String contentPackage, String name, String type, String version, String description, String swaggerJson) {
		apis.put(name, new String[] { contentPackage, type, version, description, swaggerJson });
	}

	/** The EDMX that the sandbox's OData service answers for $metadata. */
	public void setSandboxMetadata(String edmx) {
		sandboxMetadata = edmx;
	}

	public String getUrl() {
		return "https://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Matcher api = API.matcher(path);
		Matcher contentPackage = PACKAGE.matcher(path);
		if (path.equals("/api/1.0/apikey/self")) {
			String basic = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
			if (basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				answer(exchange, 200, "application/json", "{\"apikey\":\"" + apiKey + "\"}");
			} else {
				answer(exchange, 401, "application/json", "{\"error\":\"Unauthorized\"}");
			}
		} else if (path.equals("/odata/1.0/catalog.svc/$metadata")) {
			answer(exchange, 200, "application/xml", CATALOG_METADATA);
		} else if (contentPackage.matches()) {
			StringBuilder feed = new StringBuilder("{\"d\":{\"results\":[");
			for (Map.Entry<String, String[]> entry : apis.entrySet()) {
				String[] a = entry.getValue();
				if (a[0].equals(URLDecoder.decode(contentPackage.group(1), StandardCharsets.UTF_8))) {
					feed.append(feed.charAt(feed.length() - 1) == '[' ? "" : ",").append("{\"Name\":").append(quote(entry.getKey()))
							.append(",\"SubType\":").append(quote(a[1])).append(",\"Version\":").append(quote(a[2]))
							.append(",\"Description\":").append(quote(a[3])).append("}");
				}
			}
			answer(exchange, 200, "application/json", feed.append("]}}").toString());
		} else if (api.matches() || path.endsWith("/$metadata")) {
			if (!apiKey.equals(exchange.getRequestHeaders().getFirst("APIKey"))) {
				answer(exchange, 401, "application/json", "{\"fault\":{\"faultstring\":\"Invalid ApiKey\"}}");
				return;
			}
			String[] a = api.matches() ? api(URLDecoder.decode(api.group(1), StandardCharsets.UTF_8)) : null;
			if (api.matches() && a != null) {
				answer(exchange, 200, "application/json", a[4]);
			} else if (!api.matches() && sandboxMetadata != null) {
				answer(exchange, 200, "application/xml", sandboxMetadata);
			} else {
				answer(exchange, 404, "application/json", "{\"error\":{\"message\":\"Resource not found\"}}");
			}
		} else {
			answer(exchange, 404, "application/json", "{\"error\":{\"message\":\"Resource not found\"}}");
		}
	}

	/** The API of that name, in any case (a catalogue's key is not case-sensitive), or null. */
	private String[] api(String name) {
		for (Map.Entry<String, String[]> entry : apis.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(name)) {
				return entry.getValue();
			}
		}
		return null;
	}

	private static String quote(String value) {
		return value == null ? "null" : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	@Override
	public void close() {
		server.stop(0);
	}

	/** The catalogue's entity model: its default container holds the Artifacts of each content package. */
	private static final String CATALOG_METADATA = "<edmx:Edmx Version=\"1.0\" xmlns:edmx=\"http://schemas.microsoft.com/ado/2007/06/edmx\">"
			+ "<edmx:DataServices m:DataServiceVersion=\"2.0\" xmlns:m=\"http://schemas.microsoft.com/ado/2007/08/dataservices/metadata\">"
			+ "<Schema Namespace=\"ContentEntities\" xmlns=\"http://schemas.microsoft.com/ado/2008/09/edm\">"
			+ "<EntityType Name=\"Artifact\"><Key><PropertyRef Name=\"Name\"/></Key>"
			+ "<Property Name=\"Name\" Type=\"Edm.String\" Nullable=\"false\"/><Property Name=\"SubType\" Type=\"Edm.String\"/>"
			+ "<Property Name=\"Version\" Type=\"Edm.String\"/><Property Name=\"Description\" Type=\"Edm.String\"/></EntityType>"
			+ "<EntityContainer Name=\"CatalogService\" m:IsDefaultEntityContainer=\"true\">"
			+ "<EntitySet Name=\"Artifacts\" EntityType=\"ContentEntities.Artifact\"/></EntityContainer>"
			+ "</Schema></edmx:DataServices></edmx:Edmx>";
}
