// Stand-in for the Salesforce cloud service and its sign-in (the SOAP login): a small working replacement on this machine.
package com.salesforce.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.csv.QuoteMode;
import org.cometd.bayeux.Promise;
import org.cometd.bayeux.server.BayeuxServer;
import org.cometd.bayeux.server.LocalSession;
import org.cometd.bayeux.server.ServerChannel;
import org.cometd.bayeux.server.ServerMessage;
import org.cometd.bayeux.server.ServerSession;
import org.cometd.server.CometDServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps records in memory, per object type (each type defined with its fields), and answers over
 * TLS on {@code https://127.0.0.1:PORT}: the SOAP login ({@code /services/Soap/u/VERSION}), which
 * issues a session id to a known user and answers INVALID_LOGIN to a wrong password, the OAuth JWT
 * bearer flow ({@code /services/oauth2/token}, also under a path, as the audience the JWT names) for a registered client, and, with that
 * session as bearer token, the bulk 2.0 calls under {@code /services/data/vVERSION/jobs}: ingest
 * jobs (create, upload CSV data, close with UploadComplete, which inserts, updates, upserts or
 * deletes the records, or Aborted; their state and their successful, failed and unprocessed
 * records) and query jobs (a SOQL {@code SELECT fields FROM type [WHERE field = 'value']}, their
 * state and results); the bulk (1.0) API under {@code /services/async/VERSION}, with the session in
 * {@code X-SFDC-Session}: its schema, jobs (create, close, abort, state) and CSV batches, applied at
 * once, with their results, and query batches; the SOAP calls on the records, and describeGlobal and
 * describeSObjects (the types held and their fields); and the REST calls on the records: create, retrieve, update, upsert by an
 * external id, delete, describe and query under {@code sobjects} and {@code query}, and a composite
 * batch of those, a composite request (later sub-requests name earlier results as
 * {@code @{referenceId.field}}; all or none of them when asked) and composite graphs (each all or
 * none), and a composite tree (records of one type, each with its children by relationship, a child
 * given its parent's id in the field PARENTTYPEId; all or none). An unknown object, field, record or
 * job gets the service's error. The streaming API
 * (Bayeux, under {@code /cometd/VERSION}, with the session in {@code Authorization}) is CometD's
 * server on a loopback port of its own, to which this host hands those requests on: a record created
 * of a platform event type (a name ending in {@code __e}) is published on {@code /event/TYPE}, and
 * kept, so that a subscription that asks for replay id -2 gets the events kept, one asking for an id
 * those after it.
 */
public class SalesforceService {

	private static final Pattern LOGIN = Pattern.compile("/services/Soap/[uc]/([\\d.]+)");
	private static final Pattern ASYNC = Pattern.compile("/services/async/([\\d.]+)/(AsyncApi\\.xsd|job(?:/(\\w+)(?:/batch(?:/(\\w+)(?:/result(?:/(\\w+))?)?)?)?)?)/?");
	private static final String ASYNC_NS = "http://www.force.com/2009/06/asyncapi/dataload";
	private static final String[] JOB_FIELDS = { "id", "operation", "object", "createdById", "createdDate", "systemModstamp", "state",
			"externalIdFieldName", "concurrencyMode", "contentType", "numberBatchesQueued", "numberBatchesInProgress", "numberBatchesCompleted",
			"numberBatchesFailed", "numberBatchesTotal", "numberRecordsProcessed", "numberRecordsFailed", "apiVersion" };
	private static final Pattern JOBS = Pattern.compile("/services/data/v[\\d.]+/jobs/(ingest|query)(?:/(\\w+)(?:/(\\w+))?)?/?");
	/**
	 * Only `SELECT list FROM type`, optionally with one `WHERE field = 'literal'`, is read, and
	 * the whole text must match. Real SOQL also takes ORDER BY, LIMIT, AND/OR, relationship fields
	 * and functions. Here any of those fails the match and comes back as an error (an unsupported
	 * type over REST and bulk, MALFORMED_QUERY over SOAP).
	 */
	private static final Pattern SOQL = Pattern.compile("(?is)\\s*select\\s+(.+?)\\s+from\\s+(\\w+)(?:\\s+where\\s+(\\w+)\\s*=\\s*'([^']*)')?\\s*");
	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final Pattern SOAP_CALL = Pattern.compile("/services/Soap/([uc])/[\\d.]+/\\w+");
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private static final Pattern REST = Pattern.compile("(?:/services/data/)?v([\\d.]+)/(sobjects/\\w+(?:/[^/]+){0,2}|query|composite/batch|composite/graph|composite/tree/\\w+|composite)/?");

	private final HttpsServer server;
	private final Map<String, String> users = new ConcurrentHashMap<String, String>();
	private final Map<String, java.security.PublicKey> clients = new ConcurrentHashMap<String, java.security.PublicKey>();
	/**
	 * Sessions are never removed or timed out in this stub. The service expires a session after
	 * its timeout.
	 */
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();
	/**
	 * Type and field names are matched with their exact case. The service treats API names
	 * case-insensitively.
	 */
	private final Map<String, Set<String>> fields = new ConcurrentHashMap<String, Set<String>>();
	/**
	 * Every value is held as text, so the REST answers give numbers, booleans and dates back as
	 * JSON strings. The service types them by field.
	 */
	private final Map<String, Map<String, Map<String, String>>> records = new ConcurrentHashMap<String, Map<String, Map<String, String>>>();
	private final Map<String, Job> jobs = new ConcurrentHashMap<String, Job>();
	private final Map<String, Map<String, String>> asyncJobs = new ConcurrentHashMap<String, Map<String, String>>();
	private final Map<String, Map<String, Map<String, String>>> asyncBatches = new ConcurrentHashMap<String, Map<String, Map<String, String>>>();
	private final AtomicInteger ids = new AtomicInteger();
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Server streaming;
	private final BayeuxServer bayeux;
	private final LocalSession publisher;
	private final HttpClient forwarder = HttpClient.newHttpClient();
	private final Map<String, List<Map<String, Object>>> events = new ConcurrentHashMap<String, List<Map<String, Object>>>();
	/** The last replay id of each channel: a channel numbers its events. */
	private final Map<String, AtomicLong> replayIds = new ConcurrentHashMap<String, AtomicLong>();

	/** One bulk 2.0 job: its description as the service answers it, its data and its results. */
	private static class Job {
		final JSONObject info;
		final StringBuilder data = new StringBuilder();
		final List<List<String>> successful = new ArrayList<List<String>>();
		final List<List<String>> failed = new ArrayList<List<String>>();
		List<String> header = new ArrayList<String>();
		String results = "";

		Job(JSONObject info) {
			this.info = info;
		}
	}

	public SalesforceService(SSLContext tls) throws IOException {
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		// a streaming client's long poll waits at the server: each exchange gets its own thread
		server.setExecutor(executor);
		server.start();
		streaming = new Server(new InetSocketAddress("127.0.0.1", 0));
		ServletContextHandler context = new ServletContextHandler();
		ServletHolder cometd = context.addServlet(CometDServlet.class, "/cometd/*");
		cometd.setAsyncSupported(true);
		cometd.setInitOrder(1);
		streaming.setHandler(context);
		try {
			streaming.start();
		} catch (Exception e) {
			throw new IOException(e);
		}
		bayeux = (BayeuxServer) context.getServletContext().getAttribute(BayeuxServer.ATTRIBUTE);
		bayeux.addListener(new BayeuxServer.SubscriptionListener() {
			@Override
			public void subscribed(ServerSession session, ServerChannel channel, ServerMessage message) {
				replay(session, channel.getId(), message.getExt() == null ? null : message.getExt().get("replay"));
			}

			@Override
			public void unsubscribed(ServerSession session, ServerChannel channel, ServerMessage message) {
			}
		});
		publisher = bayeux.newLocalSession("salesforce");
		publisher.handshake();
	}

	/** The login URL that a connection names as its server URL. */
	public String loginURL() {
		// The version in the URL is fixed at 45.0. The login handler accepts any version in its
		// path and echoes it in the server URL it returns.
		return "https://127.0.0.1:" + server.getAddress().getPort() + "/services/Soap/u/45.0";
	}

	public void addUser(String userName, String password) {
		users.put(userName, password);
	}

	/** Registers a connected app: its consumer key and the public key of the certificate that signs its JWTs. */
	public void addClient(String clientId, java.security.PublicKey certificateKey) {
		clients.put(clientId, certificateKey);
	}

	/** Defines an object type with its fields (Id besides). */
	public void define(String type, String... names) {
		Set<String> set = new LinkedHashSet<String>();
		set.add("Id");
		for (String name : names) {
			set.add(name);
		}
		fields.put(type, set);
		records.put(type, new ConcurrentHashMap<String, Map<String, String>>());
	}

	/** The records of a type by id. */
	public Map<String, Map<String, String>> records(String type) {
		return records.get(type);
	}

	/** Stores a record as the service would on a create, and returns its id. */
	public String insert(String type, Map<String, String> values) {
		String id = newId(type);
		Map<String, String> record = new LinkedHashMap<String, String>(values);
		record.put("Id", id);
		records.get(type).put(id, record);
		if (type.endsWith("__e")) {
			publish(type, record);
		}
		return id;
	}

	/** Publishes a platform event on its channel, as the streaming API gives it, and keeps it for replay. */
	private void publish(String type, Map<String, String> record) {
		Map<String, Object> payload = new LinkedHashMap<String, Object>(record);
		payload.remove("Id");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		payload.put("CreatedDate", format.format(new Date()));
		// Every event carries the same fixed user id, not the id of the user whose session
		// published it.
		payload.put("CreatedById", "005000000000001");
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("schema", type);
		data.put("payload", payload);
		String channel = "/event/" + type;
		// Replay ids start at 1 on each channel and count up by one per event.
		data.put("event", Map.of("replayId", Long.valueOf(replayIds.computeIfAbsent(channel, c -> new AtomicLong()).incrementAndGet())));
		// Events are kept for as long as this object lives, so -2 replays every one. The service
		// keeps events only for a limited retention time.
		events.computeIfAbsent(channel, c -> new CopyOnWriteArrayList<Map<String, Object>>()).add(data);
		bayeux.createChannelIfAbsent(channel);
		bayeux.getChannel(channel).publish(publisher, data, Promise.noop());
	}

	/** Hands a new subscriber the events kept on its channel after the replay id that it asks for (-2: all; -1: none). */
	private void replay(ServerSession session, String channel, Object ids) {
		Object from = ids instanceof Map ? ((Map<?, ?>) ids).get(channel) : null;
		// A missing replay map or id counts as -1, so nothing kept is sent.
		long after = from instanceof Number ? ((Number) from).longValue() : -1;
		if (after == -1) {
			return;
		}
		for (Map<String, Object> data : events.getOrDefault(channel, List.of())) {
			if (after == -2 || (Long) ((Map<?, ?>) data.get("event")).get("replayId") > after) {
				session.deliver(publisher, channel, data, Promise.noop());
			}
		}
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
		try {
			streaming.stop();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The id is the type name's first three letters, upper-cased and padded with X, then a
	 * 12-digit counter shared with jobs and batches. For example, Account at count 7 gives
	 * ACC000000000007. The service uses a key prefix assigned to each object rather than letters
	 * of its name, and also gives ids in an 18-character form, which this stub never does.
	 */
	private String newId(String type) {
		return String.format("%.3s%012d", type.toUpperCase() + "XXX", ids.incrementAndGet());
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Matcher login = LOGIN.matcher(path);
			if (login.matches() && exchange.getRequestMethod().equals("POST")) {
				login(exchange, body, login.group(1));
				return;
			}
			if (path.startsWith("/cometd/")) {
				streaming(exchange, body);
				return;
			}
			if (path.endsWith("/services/oauth2/token") && exchange.getRequestMethod().equals("POST")) {
				// the parameters come in the form, or in the query string
				token(exchange, exchange.getRequestURI().getRawQuery() == null ? body : exchange.getRequestURI().getRawQuery() + "&" + body,
						path.substring(0, path.length() - "/services/oauth2/token".length()));
				return;
			}
			Matcher call = SOAP_CALL.matcher(path);
			if (call.matches() && exchange.getRequestMethod().equals("POST")) {
				soap(exchange, body, call.group(1).equals("c") ? "enterprise" : "partner");
				return;
			}
			Matcher async = ASYNC.matcher(path);
			if (async.matches() && sessions.contains(String.valueOf(exchange.getRequestHeaders().getFirst("X-SFDC-Session")))) {
				async(exchange, body, async);
				return;
			} else if (async.matches()) {
				send(exchange, 400, "application/xml", asyncError("InvalidSessionId", "Invalid session id"));
				return;
			}
			if (!authorized(exchange)) {
				send(exchange, 401, "application/json", new JSONArray().put(error("INVALID_SESSION_ID", "Session expired or invalid")).toString());
				return;
			}
			Matcher rest = REST.matcher(path);
			if (rest.matches()) {
				String[] answer = rest(exchange.getRequestMethod(), rest.group(1), rest.group(2), exchange.getRequestURI().getQuery(), body);
				send(exchange, Integer.parseInt(answer[0]), "application/json", answer[1]);
				return;
			}
			Matcher jobs = JOBS.matcher(path);
			if (jobs.matches()) {
				job(exchange, body, jobs.group(1), jobs.group(2), jobs.group(3));
				return;
			}
			send(exchange, 404, "application/json", new JSONArray().put(error("NOT_FOUND", "The requested resource does not exist")).toString());
		} catch (RuntimeException e) {
			send(exchange, 500, "application/json", new JSONArray().put(error("UNKNOWN_EXCEPTION", String.valueOf(e.getMessage()))).toString());
		}
	}

	/** Hands a streaming request of a signed-in session on to CometD's server, with its cookies both ways. */
	private void streaming(HttpExchange exchange, String body) throws IOException {
		String token = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).replaceFirst("^(OAuth|Bearer) ", "");
		if (!sessions.contains(token)) {
			send(exchange, 401, "text/plain", "401::Authentication invalid");
			return;
		}
		HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + ((ServerConnector) streaming.getConnectors()[0]).getLocalPort() + exchange.getRequestURI()))
				.method(exchange.getRequestMethod(), HttpRequest.BodyPublishers.ofString(body));
		for (String header : new String[] { "Content-Type", "Cookie" }) {
			for (String value : exchange.getRequestHeaders().getOrDefault(header, List.of())) {
				request.header(header, value);
			}
		}
		try {
			HttpResponse<String> response = forwarder.send(request.build(), HttpResponse.BodyHandlers.ofString());
			for (String cookie : response.headers().allValues("Set-Cookie")) {
				exchange.getResponseHeaders().add("Set-Cookie", cookie);
			}
			send(exchange, response.statusCode(), "application/json", response.body());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException(e);
		}
	}

	private boolean authorized(HttpExchange exchange) {
		List<String> values = exchange.getRequestHeaders().get("Authorization");
		if (values != null) {
			for (String value : values) {
				for (String part : value.split(",")) {
					// Only the `Bearer ` form of the header is read here. The service also takes
					// `OAuth ` on REST calls, which this stub answers with 401 (the streaming path
					// accepts both forms).
					if (part.trim().startsWith("Bearer ") && sessions.contains(part.trim().substring(7).trim())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The OAuth 2.0 JWT bearer flow: a JWT signed (RS256) by a registered client's key, issued by its
	 * consumer key for a known user (the subject), addressed to this host and the token's path before it, and not expired, gets an
	 * access token (a session); the answer is JSON, or XML when the form asks format=xml.
	 */
	private void token(HttpExchange exchange, String body, String audiencePath) throws IOException {
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			String[] parts = pair.split("=", 2);
			form.put(java.net.URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length < 2 ? "" : java.net.URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
		}
		String base = "https://127.0.0.1:" + server.getAddress().getPort();
		String[] jwt = form.getOrDefault("assertion", "").split("\\.");
		String[] error = null;
		JSONObject claims = null;
		if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(form.get("grant_type"))) {
			error = new String[] { "unsupported_grant_type", "grant type not supported" };
		} else if (jwt.length != 3) {
			error = new String[] { "invalid_grant", "invalid assertion" };
		} else {
			java.util.Base64.Decoder decoder = java.util.Base64.getUrlDecoder();
			claims = new JSONObject(new String(decoder.decode(jwt[1]), StandardCharsets.UTF_8));
			java.security.PublicKey key = clients.get(claims.optString("iss"));
			if (key == null) {
				error = new String[] { "invalid_client_id", "client identifier invalid" };
			} else {
				try {
					java.security.Signature signature = java.security.Signature.getInstance("SHA256withRSA");
					signature.initVerify(key);
					signature.update((jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.US_ASCII));
					if (!signature.verify(decoder.decode(jwt[2])) || !(base + audiencePath).equals(claims.optString("aud"))) {
						error = new String[] { "invalid_grant", "invalid assertion" };
					} else if (claims.optLong("exp") * 1000 < System.currentTimeMillis()) {
						error = new String[] { "invalid_grant", "expired authorization code" };
					} else if (!users.containsKey(claims.optString("sub"))) {
						error = new String[] { "invalid_grant", "user hasn't approved this consumer" };
					}
				} catch (java.security.GeneralSecurityException e) {
					error = new String[] { "invalid_grant", "invalid assertion" };
				}
			}
		}
		JSONObject answer = new JSONObject();
		if (error == null) {
			String session = UUID.randomUUID().toString().replace("-", "");
			sessions.add(session);
			// The identity URL and its org and user ids are fixed, whichever user the JWT names.
			answer.put("access_token", session).put("scope", "api").put("instance_url", base)
					.put("id", base + "/id/00D000000000001/005000000000001").put("token_type", "Bearer");
		} else {
			answer.put("error", error[0]).put("error_description", error[1]);
		}
		if ("xml".equals(form.get("format"))) {
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><OAuth>");
			for (String name : answer.keySet()) {
				xml.append('<').append(name).append('>').append(escape(answer.getString(name))).append("</").append(name).append('>');
			}
			send(exchange, error == null ? 200 : 400, "application/xml", xml.append("</OAuth>").toString());
		} else {
			send(exchange, error == null ? 200 : 400, "application/json", answer.toString());
		}
	}

	private void login(HttpExchange exchange, String body, String version) throws IOException {
		String userName = text(body, "username");
		String password = text(body, "password");
		if (userName == null || password == null || !password.equals(users.get(userName))) {
			send(exchange, 500, "text/xml", "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\" xmlns:sf=\"urn:fault.partner.soap.sforce.com\">"
					+ "<soapenv:Body><soapenv:Fault><faultcode>sf:INVALID_LOGIN</faultcode>"
					+ "<faultstring>INVALID_LOGIN: Invalid username, password, security token; or user locked out.</faultstring>"
					+ "<detail><sf:LoginFault><sf:exceptionCode>INVALID_LOGIN</sf:exceptionCode>"
					+ "<sf:exceptionMessage>Invalid username, password, security token; or user locked out.</sf:exceptionMessage>"
					+ "</sf:LoginFault></detail></soapenv:Fault></soapenv:Body></soapenv:Envelope>");
			return;
		}
		String session = UUID.randomUUID().toString().replace("-", "");
		sessions.add(session);
		String base = "https://127.0.0.1:" + server.getAddress().getPort();
		// the enterprise API (Soap/c) answers in the enterprise namespace, the partner API (Soap/u) in the partner one
		String api = exchange.getRequestURI().getPath().contains("/Soap/c/") ? "c" : "u";
		// The answer always says sandbox is true, with the same org and user ids for every user
		// who signs in.
		send(exchange, 200, "text/xml", "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\" xmlns=\"urn:" + (api.equals("c") ? "enterprise" : "partner") + ".soap.sforce.com\">"
				+ "<soapenv:Body><loginResponse><result>"
				+ "<metadataServerUrl>" + base + "/services/Soap/m/" + version + "/00D000000000001</metadataServerUrl>"
				+ "<passwordExpired>false</passwordExpired><sandbox>true</sandbox>"
				+ "<serverUrl>" + base + "/services/Soap/" + api + "/" + version + "/00D000000000001</serverUrl>"
				+ "<sessionId>" + session + "</sessionId><userId>005000000000001</userId>"
				+ "</result></loginResponse></soapenv:Body></soapenv:Envelope>");
	}

	private static String text(String xml, String element) {
		Matcher matcher = Pattern.compile("<(?:\\w+:)?" + element + ">([^<]*)</").matcher(xml);
		return matcher.find() ? matcher.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : null;
	}

	/** Answers one REST call: its status and JSON body. */
	private String[] rest(String method, String version, String resource, String query, String body) {
		if (resource.equals("composite/batch")) {
			JSONArray results = new JSONArray();
			boolean errors = false;
			for (Object item : new JSONObject(body).getJSONArray("batchRequests")) {
				JSONObject request = (JSONObject) item;
				String[] url = request.getString("url").split("\\?", 2);
				Matcher sub = REST.matcher(url[0].replaceFirst("^/", ""));
				String[] answer = sub.matches()
						? rest(request.getString("method"), sub.group(1), sub.group(2), url.length > 1 ? url[1] : null,
								request.has("richInput") ? request.get("richInput").toString() : "")
						: new String[] { "404", new JSONArray().put(error("NOT_FOUND", "The requested resource does not exist")).toString() };
				int status = Integer.parseInt(answer[0]);
				errors |= status >= 400;
				// A sub-result whose body is neither empty nor JSON would make this parse throw.
				// That throw becomes the 500 answer for the whole batch, not a failed entry.
				results.put(new JSONObject().put("statusCode", status).put("result", answer[1].isEmpty() ? JSONObject.NULL
						: answer[1].startsWith("[") ? new JSONArray(answer[1]) : new JSONObject(answer[1])));
			}
			return new String[] { "200", new JSONObject().put("hasErrors", errors).put("results", results).toString() };
		}
		if (resource.equals("composite")) {
			JSONObject request = new JSONObject(body);
			JSONArray responses = new JSONArray();
			composite(request.getJSONArray("compositeRequest"), request.optBoolean("allOrNone"), responses);
			return new String[] { "200", new JSONObject().put("compositeResponse", responses).toString() };
		}
		if (resource.equals("composite/graph")) {
			JSONArray graphs = new JSONArray();
			for (Object item : new JSONObject(body).getJSONArray("graphs")) {
				JSONObject graph = (JSONObject) item;
				JSONArray responses = new JSONArray();
				boolean successful = composite(graph.getJSONArray("compositeRequest"), true, responses);
				graphs.put(new JSONObject().put("graphId", graph.get("graphId")).put("isSuccessful", successful)
						.put("graphResponse", new JSONObject().put("compositeResponse", responses)));
			}
			return new String[] { "200", new JSONObject().put("graphs", graphs).toString() };
		}
		if (resource.startsWith("composite/tree/")) {
			return tree(new JSONObject(body).getJSONArray("records"));
		}
		if (resource.equals("query")) {
			String soql = java.net.URLDecoder.decode(query == null ? "" : query.replaceFirst("^q=", ""), StandardCharsets.UTF_8);
			Matcher select = SOQL.matcher(soql);
			if (!select.matches() || !fields.containsKey(select.group(2))) {
				return fault("400", "INVALID_TYPE", "sObject type '" + (select.matches() ? select.group(2) : "") + "' is not supported.");
			}
			String type = select.group(2);
			List<String> selected = new ArrayList<String>();
			for (String name : select.group(1).split(",")) {
				selected.add(name.trim());
			}
			for (String name : select.group(3) == null ? selected : concat(selected, select.group(3))) {
				if (!fields.get(type).contains(name)) {
					return fault("400", "INVALID_FIELD", "No such column '" + name + "' on entity '" + type + "'.");
				}
			}
			JSONArray found = new JSONArray();
			for (Map<String, String> record : records.get(type).values()) {
				if (select.group(3) == null || select.group(4).equals(record.get(select.group(3)))) {
					JSONObject row = new JSONObject().put("attributes", attributes(type, version, record.get("Id")));
					for (String name : selected) {
						row.put(name, record.containsKey(name) ? record.get(name) : JSONObject.NULL);
					}
					found.put(row);
				}
			}
			// Every match comes in one answer with done set to true and no nextRecordsUrl. The
			// service pages large results, by default 2000 records at a time.
			return new String[] { "200", new JSONObject().put("totalSize", found.length()).put("done", true).put("records", found).toString() };
		}
		String[] parts = resource.split("/");
		String type = parts[1];
		if (!fields.containsKey(type)) {
			return fault("404", "NOT_FOUND", "The requested resource does not exist");
		}
		Map<String, Map<String, String>> stored = records.get(type);
		if (parts.length == 3 && parts[2].equals("describe") && method.equals("GET")) {
			JSONArray list = new JSONArray();
			for (String name : fields.get(type)) {
				// Every field but Id is described as type string, and only its name and type are
				// given. The service's describe carries many more attributes for each field.
				list.put(new JSONObject().put("name", name).put("type", name.equals("Id") ? "id" : "string"));
			}
			return new String[] { "200", new JSONObject().put("name", type).put("fields", list).toString() };
		}
		Map<String, String> values = new LinkedHashMap<String, String>();
		if (!body.isEmpty()) {
			JSONObject input = new JSONObject(body);
			for (String name : input.keySet()) {
				if (name.equals("attributes")) {
					continue;
				}
				if (!fields.get(type).contains(name)) {
					return fault("400", "INVALID_FIELD", "No such column '" + name + "' on sobject of type " + type);
				}
				values.put(name, input.isNull(name) ? null : String.valueOf(input.get(name)));
			}
		}
		if (parts.length == 2 && method.equals("POST")) {
			String id = insert(type, values);
			return new String[] { "201", new JSONObject().put("id", id).put("success", true).put("errors", new JSONArray()).toString() };
		}
		if (parts.length == 4 && method.equals("PATCH")) {
			// an upsert by external id: the record whose field has the value is updated, or one is created
			if (!fields.get(type).contains(parts[2])) {
				return fault("404", "NOT_FOUND", "Provided external ID field does not exist or is not accessible: " + parts[2]);
			}
			for (Map<String, String> record : stored.values()) {
				// The first record holding the external id's value is updated. The service answers
				// 300 Multiple Choices when more than one record matches.
				if (parts[3].equals(record.get(parts[2]))) {
					record.putAll(values);
					return new String[] { "200", new JSONObject().put("id", record.get("Id")).put("success", true).put("errors", new JSONArray()).put("created", false).toString() };
				}
			}
			values.put(parts[2], parts[3]);
			String id = insert(type, values);
			return new String[] { "201", new JSONObject().put("id", id).put("success", true).put("errors", new JSONArray()).put("created", true).toString() };
		}
		Map<String, String> record = parts.length == 3 ? stored.get(parts[2]) : null;
		if (record == null) {
			return fault("404", "NOT_FOUND", "The requested resource does not exist");
		}
		if (method.equals("GET")) {
			JSONObject answer = new JSONObject().put("attributes", attributes(type, version, parts[2]));
			String names = query == null ? null : query.replaceFirst("^fields=", "");
			for (String name : names == null ? fields.get(type) : java.util.Arrays.asList(names.split(","))) {
				if (!fields.get(type).contains(name)) {
					return fault("400", "INVALID_FIELD", "No such column '" + name + "' on entity '" + type + "'.");
				}
				answer.put(name, record.containsKey(name) ? record.get(name) : JSONObject.NULL);
			}
			return new String[] { "200", answer.toString() };
		} else if (method.equals("PATCH")) {
			record.putAll(values);
			return new String[] { "204", "" };
		} else if (method.equals("DELETE")) {
			// The record is removed from the store outright, so no later query or queryAll can
			// find it. The service moves a deleted record to the recycle bin instead.
			stored.remove(parts[2]);
			return new String[] { "204", "" };
		}
		return fault("405", "METHOD_NOT_ALLOWED", "HTTP Method '" + method + "' not allowed");
	}

	/**
	 * Runs the sub-requests in order, each with the references to earlier results replaced, and adds
	 * their responses; with allOrNone, a failure undoes the others. True when all succeeded.
	 */
	private synchronized boolean composite(JSONArray requests, boolean allOrNone, JSONArray responses) {
		Map<String, Map<String, Map<String, String>>> before = snapshot();
		Map<String, JSONObject> results = new LinkedHashMap<String, JSONObject>();
		boolean failed = false;
		for (Object item : requests) {
			JSONObject request = (JSONObject) item;
			String url = resolve(request.getString("url"), results);
			String input = request.has("body") ? resolve(request.get("body").toString(), results) : "";
			String[] parts = url.split("\\?", 2);
			Matcher sub = REST.matcher(parts[0]);
			String[] answer = sub.matches() ? rest(request.getString("method"), sub.group(1), sub.group(2), parts.length > 1 ? parts[1] : null, input)
					: fault("404", "NOT_FOUND", "The requested resource does not exist");
			failed |= Integer.parseInt(answer[0]) >= 400;
			if (!answer[1].isEmpty() && answer[1].startsWith("{")) {
				results.put(request.getString("referenceId"), new JSONObject(answer[1]));
			}
			responses.put(new JSONObject().put("referenceId", request.getString("referenceId")).put("httpStatusCode", Integer.parseInt(answer[0]))
					.put("httpHeaders", new JSONObject()).put("body", answer[1].isEmpty() ? JSONObject.NULL
							: answer[1].startsWith("[") ? new JSONArray(answer[1]) : new JSONObject(answer[1])));
		}
		if (failed && allOrNone) {
			restore(before);
		}
		return !failed;
	}

	/** A copy of all the records, to undo a request that fails as a whole. */
	private Map<String, Map<String, Map<String, String>>> snapshot() {
		Map<String, Map<String, Map<String, String>>> before = new LinkedHashMap<String, Map<String, Map<String, String>>>();
		for (Map.Entry<String, Map<String, Map<String, String>>> type : records.entrySet()) {
			Map<String, Map<String, String>> copy = new LinkedHashMap<String, Map<String, String>>();
			for (Map.Entry<String, Map<String, String>> record : type.getValue().entrySet()) {
				copy.put(record.getKey(), new LinkedHashMap<String, String>(record.getValue()));
			}
			before.put(type.getKey(), copy);
		}
		return before;
	}

	private void restore(Map<String, Map<String, Map<String, String>>> before) {
		for (Map.Entry<String, Map<String, Map<String, String>>> type : before.entrySet()) {
			records.get(type.getKey()).clear();
			records.get(type.getKey()).putAll(type.getValue());
		}
	}

	/** Creates the records of a composite tree: all of them, or, where one fails, none, and the errors. */
	private synchronized String[] tree(JSONArray trees) {
		Map<String, Map<String, Map<String, String>>> before = snapshot();
		JSONArray results = new JSONArray();
		if (!insertTree(trees, null, null, results)) {
			return new String[] { "201", new JSONObject().put("hasErrors", false).put("results", results).toString() };
		}
		restore(before);
		JSONArray errors = new JSONArray();
		for (Object result : results) {
			if (((JSONObject) result).has("errors")) {
				errors.put(result);
			}
		}
		return new String[] { "400", new JSONObject().put("hasErrors", true).put("results", errors).toString() };
	}

	/** Inserts the records and their children (each with the parent's id in its field); true when one failed. */
	private boolean insertTree(JSONArray trees, String parentField, String parentId, JSONArray results) {
		boolean failed = false;
		for (Object item : trees) {
			JSONObject record = (JSONObject) item;
			JSONObject attributes = record.getJSONObject("attributes");
			String type = attributes.getString("type");
			JSONObject result = new JSONObject().put("referenceId", attributes.getString("referenceId"));
			Map<String, String> values = new LinkedHashMap<String, String>();
			Map<String, JSONArray> children = new LinkedHashMap<String, JSONArray>();
			if (parentId != null) {
				values.put(parentField, parentId);
			}
			JSONObject error = fields.containsKey(type) ? null
					: new JSONObject().put("statusCode", "INVALID_TYPE").put("message", "sObject type '" + type + "' is not supported.").put("fields", new JSONArray());
			for (String name : record.keySet()) {
				if (name.equals("attributes") || error != null) {
					continue;
				}
				if (record.get(name) instanceof JSONObject && record.getJSONObject(name).has("records")) {
					children.put(name, record.getJSONObject(name).getJSONArray("records"));
				} else {
					values.put(name, record.isNull(name) ? null : String.valueOf(record.get(name)));
				}
			}
			for (String name : error == null ? values.keySet() : Set.<String>of()) {
				if (error == null && !fields.get(type).contains(name)) {
					error = new JSONObject().put("statusCode", "INVALID_FIELD").put("message", "No such column '" + name + "' on sobject of type " + type)
							.put("fields", new JSONArray().put(name));
				}
			}
			if (error != null) {
				results.put(result.put("errors", new JSONArray().put(error)));
				failed = true;
				continue;
			}
			String id = insert(type, values);
			results.put(result.put("id", id));
			for (JSONArray child : children.values()) {
				// A child's lookup is always written to the parent's type name plus Id, whatever
				// relationship name the child list was given. For example, children of an Account
				// get AccountId, and a child type without that field fails with INVALID_FIELD. The
				// service maps the relationship name to the child's own lookup field.
				failed |= insertTree(child, type + "Id", id, results);
			}
		}
		return failed;
	}

	/** Replaces each {@code @{referenceId.field}} with that field of the earlier result. */
	private static String resolve(String text, Map<String, JSONObject> results) {
		Matcher reference = Pattern.compile("@\\{(\\w+)\\.(\\w+)\\}").matcher(text);
		StringBuffer out = new StringBuffer();
		while (reference.find()) {
			JSONObject result = results.get(reference.group(1));
			reference.appendReplacement(out, Matcher.quoteReplacement(result == null ? reference.group() : result.optString(reference.group(2))));
		}
		reference.appendTail(out);
		return out.toString();
	}

	private static JSONObject attributes(String type, String version, String id) {
		return new JSONObject().put("type", type).put("url", "/services/data/v" + version + "/sobjects/" + type + "/" + id);
	}

	private static String[] fault(String status, String code, String message) {
		return new String[] { status, new JSONArray().put(error(code, message)).toString() };
	}

	/** Answers one call of the bulk (1.0) API. */
	private void async(HttpExchange exchange, String body, Matcher call) throws IOException {
		String method = exchange.getRequestMethod();
		if (call.group(2).equals("AsyncApi.xsd")) {
			StringBuilder fields = new StringBuilder();
			for (String name : JOB_FIELDS) {
				String type = name.equals("operation") ? "tns:OperationEnum" : name.equals("state") ? "tns:JobStateEnum"
						: name.equals("concurrencyMode") ? "tns:ConcurrencyModeEnum" : name.equals("contentType") ? "tns:ContentType" : "string";
				fields.append("<element name=\"").append(name).append("\" type=\"").append(type).append("\" minOccurs=\"0\"/>");
			}
			send(exchange, 200, "application/xml", "<schema xmlns=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"" + ASYNC_NS + "\" targetNamespace=\"" + ASYNC_NS
					+ "\" elementFormDefault=\"qualified\"><element name=\"jobInfo\" type=\"tns:JobInfo\"/><complexType name=\"JobInfo\"><sequence>" + fields
					+ "</sequence></complexType>" + enumeration("OperationEnum", "insert", "upsert", "update", "delete", "hardDelete", "query", "queryAll")
					+ enumeration("JobStateEnum", "Open", "Closed", "Aborted", "Failed") + enumeration("ConcurrencyModeEnum", "Parallel", "Serial")
					+ enumeration("ContentType", "CSV", "XML", "JSON", "ZIP_CSV", "ZIP_XML", "ZIP_JSON") + "</schema>");
			return;
		}
		String jobId = call.group(3);
		Map<String, String> job = jobId == null ? null : asyncJobs.get(jobId);
		if (jobId == null && method.equals("POST")) {
			String object = text(body, "object");
			if (!fields.containsKey(object)) {
				send(exchange, 400, "application/xml", asyncError("InvalidJob", "Unable to find object: " + object));
				return;
			}
			job = new LinkedHashMap<String, String>();
			for (String name : JOB_FIELDS) {
				job.put(name, text(body, name) == null ? "0" : text(body, name));
			}
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
			format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
			String now = format.format(new Date());
			job.put("id", String.format("750%012d", ids.incrementAndGet()));
			job.put("createdById", "005000000000001");
			job.put("createdDate", now);
			job.put("systemModstamp", now);
			job.put("state", "Open");
			job.put("concurrencyMode", text(body, "concurrencyMode") == null ? "Parallel" : text(body, "concurrencyMode"));
			job.put("externalIdFieldName", text(body, "externalIdFieldName") == null ? "" : text(body, "externalIdFieldName"));
			job.put("apiVersion", call.group(1));
			asyncJobs.put(job.get("id"), job);
			asyncBatches.put(job.get("id"), new LinkedHashMap<String, Map<String, String>>());
			send(exchange, 201, "application/xml", jobInfo(job));
		} else if (job == null) {
			send(exchange, 400, "application/xml", asyncError("InvalidJob", "Invalid job id: " + jobId));
		} else if (call.group(4) == null && !call.group(2).endsWith("batch") && method.equals("POST")) {
			if (!job.get("state").equals("Open")) {
				send(exchange, 400, "application/xml", asyncError("InvalidJobState", "Job not open"));
				return;
			}
			// Whatever state the body names is stored as sent, with no check that it is Closed or
			// Aborted.
			job.put("state", text(body, "state"));
			send(exchange, 200, "application/xml", jobInfo(job));
		} else if (call.group(4) == null && !call.group(2).endsWith("batch") && method.equals("GET")) {
			send(exchange, 200, "application/xml", jobInfo(job));
		} else if (call.group(4) == null && method.equals("POST")) {
			if (!job.get("state").equals("Open")) {
				send(exchange, 400, "application/xml", asyncError("InvalidJobState", "Job not open"));
				return;
			}
			send(exchange, 201, "application/xml", batchInfo(batch(job, body)));
		} else if (call.group(4) == null) {
			StringBuilder list = new StringBuilder("<batchInfoList xmlns=\"" + ASYNC_NS + "\">");
			for (Map<String, String> batch : asyncBatches.get(jobId).values()) {
				list.append(batchInfo(batch).replace(" xmlns=\"" + ASYNC_NS + "\"", ""));
			}
			send(exchange, 200, "application/xml", list.append("</batchInfoList>").toString());
		} else {
			Map<String, String> batch = asyncBatches.get(jobId).get(call.group(4));
			if (batch == null) {
				send(exchange, 400, "application/xml", asyncError("InvalidBatch", "Invalid batch id: " + call.group(4)));
			} else if (!call.group(2).contains("/result")) {
				send(exchange, 200, "application/xml", batchInfo(batch));
			} else if (job.get("operation").startsWith("query") && call.group(5) == null) {
				// There is always one result set per query batch, its id being the batch id with
				// 751 turned to 752. The service may split a large result into several sets.
				send(exchange, 200, "application/xml", "<result-list xmlns=\"" + ASYNC_NS + "\"><result>" + batch.get("id").replaceFirst("^751", "752") + "</result></result-list>");
			} else {
				send(exchange, 200, "text/csv", batch.get("result"));
			}
		}
	}

	/** Applies a batch of CSV rows, or runs a query batch, at once: the batch, Completed or Failed. */
	private Map<String, String> batch(Map<String, String> job, String body) throws IOException {
		Map<String, String> batch = new LinkedHashMap<String, String>();
		// The batch is applied before the answer is sent, so it is never Queued or InProgress. The
		// service queues a batch, and clients poll it until it ends.
		batch.put("id", String.format("751%012d", ids.incrementAndGet()));
		batch.put("jobId", job.get("id"));
		List<String> header = new ArrayList<String>();
		List<List<String>> rows = new ArrayList<List<String>>();
		int failed = 0;
		String error = null;
		// queryAll is run exactly like query. Deleted records are already gone from the store, so
		// neither one finds them.
		if (job.get("operation").startsWith("query")) {
			Matcher soql = SOQL.matcher(body);
			if (!soql.matches() || !fields.containsKey(soql.group(2))) {
				error = "InvalidBatch : Failed to process query: INVALID_TYPE: sObject type is not supported.";
			} else {
				for (String name : soql.group(1).split(",")) {
					header.add(name.trim());
				}
				for (String name : soql.group(3) == null ? header : concat(header, soql.group(3))) {
					if (!fields.get(soql.group(2)).contains(name)) {
						error = "InvalidBatch : Failed to process query: INVALID_FIELD: No such column '" + name + "' on entity '" + soql.group(2) + "'.";
					}
				}
				for (Map<String, String> record : error == null ? records.get(soql.group(2)).values() : new ArrayList<Map<String, String>>()) {
					if (soql.group(3) == null || soql.group(4).equals(record.get(soql.group(3)))) {
						List<String> row = new ArrayList<String>();
						for (String name : header) {
							row.add(record.get(name));
						}
						rows.add(row);
					}
				}
			}
		} else {
			header.addAll(java.util.Arrays.asList("Id", "Success", "Created", "Error"));
			for (CSVRecord row : CSVFormat.DEFAULT.withFirstRecordAsHeader().parse(new StringReader(body)).getRecords()) {
				String[] outcome = apply(job.get("object"), job.get("operation"), job.get("externalIdFieldName"), new LinkedHashMap<String, String>(row.toMap()));
				rows.add(java.util.Arrays.asList(outcome[0] == null ? "" : outcome[0], String.valueOf(outcome[2] == null),
						outcome[1], outcome[2] == null ? "" : outcome[2]));
				failed += outcome[2] == null ? 0 : 1;
			}
		}
		batch.put("state", error == null ? "Completed" : "Failed");
		batch.put("stateMessage", error == null ? "" : error);
		batch.put("numberRecordsProcessed", String.valueOf(rows.size()));
		batch.put("numberRecordsFailed", String.valueOf(failed));
		batch.put("result", csv(header, rows, ',', "LF"));
		asyncBatches.get(job.get("id")).put(batch.get("id"), batch);
		return batch;
	}

	private String jobInfo(Map<String, String> job) {
		int completed = 0;
		int failedBatches = 0;
		int processed = 0;
		int failed = 0;
		for (Map<String, String> batch : asyncBatches.get(job.get("id")).values()) {
			completed += batch.get("state").equals("Completed") ? 1 : 0;
			failedBatches += batch.get("state").equals("Failed") ? 1 : 0;
			processed += Integer.parseInt(batch.get("numberRecordsProcessed"));
			failed += Integer.parseInt(batch.get("numberRecordsFailed"));
		}
		job.put("numberBatchesQueued", "0");
		job.put("numberBatchesInProgress", "0");
		job.put("numberBatchesCompleted", String.valueOf(completed));
		job.put("numberBatchesFailed", String.valueOf(failedBatches));
		job.put("numberBatchesTotal", String.valueOf(completed + failedBatches));
		job.put("numberRecordsProcessed", String.valueOf(processed));
		job.put("numberRecordsFailed", String.valueOf(failed));
		StringBuilder xml = new StringBuilder("<jobInfo xmlns=\"" + ASYNC_NS + "\">");
		for (String name : JOB_FIELDS) {
			xml.append("<").append(name).append(">").append(job.get(name)).append("</").append(name).append(">");
		}
		return xml.append("</jobInfo>").toString();
	}

	private static String batchInfo(Map<String, String> batch) {
		StringBuilder xml = new StringBuilder("<batchInfo xmlns=\"" + ASYNC_NS + "\">");
		for (String name : new String[] { "id", "jobId", "state", "stateMessage", "numberRecordsProcessed", "numberRecordsFailed" }) {
			xml.append("<").append(name).append(">").append(batch.get(name).replace("&", "&amp;").replace("<", "&lt;")).append("</").append(name).append(">");
		}
		return xml.append("</batchInfo>").toString();
	}

	private static String enumeration(String name, String... values) {
		StringBuilder xml = new StringBuilder("<simpleType name=\"" + name + "\"><restriction base=\"string\">");
		for (String value : values) {
			xml.append("<enumeration value=\"").append(value).append("\"/>");
		}
		return xml.append("</restriction></simpleType>").toString();
	}

	private static String asyncError(String code, String message) {
		return "<error xmlns=\"" + ASYNC_NS + "\"><exceptionCode>" + code + "</exceptionCode><exceptionMessage>" + message + "</exceptionMessage></error>";
	}

	private void job(HttpExchange exchange, String body, String kind, String id, String part) throws IOException {
		String method = exchange.getRequestMethod();
		if (id == null && method.equals("POST")) {
			create(exchange, new JSONObject(body), kind);
			return;
		}
		Job job = id == null ? null : jobs.get(id);
		if (job == null || !job.info.getString("jobType").equals(kind.equals("ingest") ? "V2Ingest" : "V2Query")) {
			send(exchange, 404, "application/json", new JSONArray().put(error("NOT_FOUND", "The requested resource does not exist")).toString());
		} else if (part == null && method.equals("GET")) {
			send(exchange, 200, "application/json", job.info.toString());
		} else if (part == null && method.equals("PATCH")) {
			String state = new JSONObject(body).getString("state");
			if (!job.info.getString("state").equals("Open") || !(state.equals("UploadComplete") || state.equals("Aborted"))) {
				send(exchange, 400, "application/json", new JSONArray().put(error("INVALIDJOBSTATE", "Job state " + job.info.getString("state") + " can not change to " + state)).toString());
				return;
			}
			job.info.put("state", state);
			send(exchange, 200, "application/json", job.info.toString());
			if (state.equals("UploadComplete")) {
				process(job);
			}
		} else if ("batches".equals(part) && method.equals("PUT")) {
			if (!job.info.getString("state").equals("Open")) {
				send(exchange, 400, "application/json", new JSONArray().put(error("INVALIDJOBSTATE", "Job is not open for data")).toString());
				return;
			}
			job.data.append(body);
			send(exchange, 201, "text/plain", "");
		} else if (method.equals("GET") && ("successfulResults".equals(part) || "failedResults".equals(part) || "unprocessedrecords".equals(part) || "results".equals(part))) {
			send(exchange, 200, "text/csv", results(job, part));
		} else {
			send(exchange, 405, "application/json", new JSONArray().put(error("METHOD_NOT_ALLOWED", "HTTP Method '" + method + "' not allowed")).toString());
		}
	}

	private void create(HttpExchange exchange, JSONObject request, String kind) throws IOException {
		String operation = request.optString("operation");
		JSONObject info = new JSONObject();
		String object;
		Job job;
		if (kind.equals("query")) {
			Matcher soql = SOQL.matcher(request.optString("query"));
			if (!soql.matches() || !fields.containsKey(soql.group(2))) {
				send(exchange, 400, "application/json", new JSONArray().put(error("INVALID_TYPE",
						"sObject type '" + (soql.matches() ? soql.group(2) : "") + "' is not supported.")).toString());
				return;
			}
			object = soql.group(2);
			List<String> selected = new ArrayList<String>();
			for (String name : soql.group(1).split(",")) {
				selected.add(name.trim());
			}
			String where = soql.group(3);
			for (String name : where == null ? selected : concat(selected, where)) {
				if (!fields.get(object).contains(name)) {
					send(exchange, 400, "application/json", new JSONArray().put(error("INVALID_FIELD",
							"No such column '" + name + "' on entity '" + object + "'.")).toString());
					return;
				}
			}
			job = new Job(info);
			List<List<String>> rows = new ArrayList<List<String>>();
			for (Map<String, String> record : records.get(object).values()) {
				if (where == null || soql.group(4).equals(record.get(where))) {
					List<String> row = new ArrayList<String>();
					for (String name : selected) {
						row.add(record.get(name));
					}
					rows.add(row);
				}
			}
			job.results = csv(selected, rows, delimiter(request.optString("columnDelimiter", "COMMA")), request.optString("lineEnding", "LF"));
			// A query job runs while it is being created and is JobComplete from its first answer.
			// The service starts a new query job as UploadComplete and runs it in the background.
			info.put("state", "JobComplete").put("jobType", "V2Query").put("numberRecordsProcessed", rows.size());
		} else {
			object = request.optString("object");
			if (!fields.containsKey(object)) {
				send(exchange, 400, "application/json", new JSONArray().put(error("NOT_FOUND", "sObject type '" + object + "' is not supported.")).toString());
				return;
			}
			// Any defined field is accepted as the external id. The service requires a field
			// marked External ID, or Id.
			if (operation.equals("upsert") && !fields.get(object).contains(request.optString("externalIdFieldName"))) {
				send(exchange, 400, "application/json", new JSONArray().put(error("INVALIDJOB",
						"InvalidJob : Field name provided, " + request.optString("externalIdFieldName") + " does not match an External ID for " + object)).toString());
				return;
			}
			job = new Job(info);
			info.put("state", "Open").put("jobType", "V2Ingest").put("numberRecordsProcessed", 0).put("numberRecordsFailed", 0);
			if (request.has("externalIdFieldName")) {
				info.put("externalIdFieldName", request.get("externalIdFieldName"));
			}
		}
		String id = String.format("750%012d", ids.incrementAndGet());
		String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date());
		info.put("id", id).put("operation", operation).put("object", object).put("createdById", "005000000000001")
				.put("createdDate", now).put("systemModstamp", now).put("concurrencyMode", "Parallel")
				.put("contentType", "CSV").put("apiVersion", 45.0).put("lineEnding", request.optString("lineEnding", "LF"))
				.put("columnDelimiter", request.optString("columnDelimiter", "COMMA"));
		if (kind.equals("ingest")) {
			info.put("contentUrl", "services/data/v45.0/jobs/ingest/" + id + "/batches");
		}
		jobs.put(id, job);
		send(exchange, 200, "application/json", info.toString());
	}

	private static List<String> concat(List<String> list, String name) {
		List<String> all = new ArrayList<String>(list);
		all.add(name);
		return all;
	}

	/** Applies an uploaded job's rows to the records: each row succeeds or fails with the service's error. */
	private void process(Job job) throws IOException {
		String object = job.info.getString("object");
		String operation = job.info.getString("operation");
		String externalId = job.info.optString("externalIdFieldName");
		List<CSVRecord> rows = CSVFormat.DEFAULT.withDelimiter(delimiter(job.info.getString("columnDelimiter"))).withFirstRecordAsHeader()
				.parse(new StringReader(job.data.toString())).getRecords();
		if (!rows.isEmpty()) {
			job.header = new ArrayList<String>(rows.get(0).getParser().getHeaderNames());
		}
		int failed = 0;
		for (CSVRecord row : rows) {
			List<String> line = new ArrayList<String>(row.toList());
			String[] outcome = apply(object, operation, externalId, new LinkedHashMap<String, String>(row.toMap()));
			String id = outcome[0];
			String error = outcome[2];
			boolean created = Boolean.parseBoolean(outcome[1]);
			List<String> result = new ArrayList<String>();
			result.add(error == null ? id : (id == null ? "" : id));
			result.add(error == null ? String.valueOf(created) : error);
			result.addAll(line);
			if (error == null) {
				job.successful.add(result);
			} else {
				job.failed.add(result);
				failed++;
			}
		}
		job.info.put("state", "JobComplete").put("numberRecordsProcessed", rows.size()).put("numberRecordsFailed", failed);
	}

	/** Applies one row of an ingest to the records: its id, whether it created a record, and its error (null on success). */
	private String[] apply(String object, String operation, String externalId, Map<String, String> values) {
		Map<String, Map<String, String>> stored = records.get(object);
		String error = null;
		String id = values.get("Id");
		boolean created = false;
		for (String name : values.keySet()) {
			if (!fields.get(object).contains(name)) {
				error = "INVALID_FIELD:No such column '" + name + "' on entity '" + object + "'.:" + name + " --";
			}
		}
		if (error == null && operation.equals("upsert")) {
			id = null;
			for (Map<String, String> record : stored.values()) {
				if (values.get(externalId) != null && values.get(externalId).equals(record.get(externalId))) {
					id = record.get("Id");
				}
			}
		}
		if (error != null) {
			// reported to the caller
		} else if (operation.equals("insert") || (operation.equals("upsert") && id == null)) {
			values.remove("Id");
			id = insert(object, values);
			created = true;
		} else if (id == null || !stored.containsKey(id)) {
			error = (operation.equals("delete") ? "ENTITY_IS_DELETED:entity is deleted" : "INVALID_CROSS_REFERENCE_KEY:invalid cross reference id") + ":--";
		} else if (operation.equals("delete") || operation.equals("hardDelete")) {
			stored.remove(id);
		} else {
			values.remove("Id");
			stored.get(id).putAll(values);
		}
		return new String[] { id, String.valueOf(created), error };
	}

	private String results(Job job, String part) throws IOException {
		char delimiter = delimiter(job.info.getString("columnDelimiter"));
		String lineEnding = job.info.getString("lineEnding");
		if ("results".equals(part)) {
			// Query results come whole in one answer, with no Sforce-Locator paging as the service
			// uses for large results.
			return job.results;
		} else if ("unprocessedrecords".equals(part)) {
			// This is always the header alone, since UploadComplete processes every uploaded row
			// at once.
			return csv(job.header, new ArrayList<List<String>>(), delimiter, lineEnding);
		}
		List<String> header = new ArrayList<String>();
		header.add("sf__Id");
		header.add("successfulResults".equals(part) ? "sf__Created" : "sf__Error");
		header.addAll(job.header);
		return csv(header, "successfulResults".equals(part) ? job.successful : job.failed, delimiter, lineEnding);
	}

	private static String csv(List<String> header, List<List<String>> rows, char delimiter, String lineEnding) throws IOException {
		StringWriter out = new StringWriter();
		CSVPrinter printer = new CSVPrinter(out, CSVFormat.DEFAULT.withDelimiter(delimiter).withQuoteMode(QuoteMode.ALL)
				.withRecordSeparator("CRLF".equals(lineEnding) ? "\r\n" : "\n"));
		printer.printRecord(header);
		for (List<String> row : rows) {
			printer.printRecord(row);
		}
		printer.flush();
		return out.toString();
	}

	private static char delimiter(String name) {
		switch (name) {
		case "TAB":
			return '\t';
		case "PIPE":
			return '|';
		case "SEMICOLON":
			return ';';
		case "CARET":
			return '^';
		case "BACKQUOTE":
			return '`';
		default:
			return ',';
		}
	}

	/**
	 * Answers one call of the SOAP API (enterprise or partner) on the session that its SessionHeader
	 * names: create, update, upsert, delete, retrieve, query and queryAll; queryMore knows no locator,
	 * as every query is answered whole.
	 */
	private void soap(HttpExchange exchange, String body, String api) throws IOException {
		org.w3c.dom.Element envelope;
		try {
			javax.xml.parsers.DocumentBuilderFactory parser = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			parser.setNamespaceAware(true);
			envelope = parser.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(body))).getDocumentElement();
		} catch (Exception e) {
			send(exchange, 500, "text/xml", soapFault(api, "INVALID_XML", "UnexpectedErrorFault", String.valueOf(e.getMessage())));
			return;
		}
		org.w3c.dom.Element session = first(envelope, "sessionId");
		if (session == null || !sessions.contains(session.getTextContent().trim())) {
			send(exchange, 500, "text/xml", soapFault(api, "INVALID_SESSION_ID", "UnexpectedErrorFault", "Invalid Session ID found in SessionHeader: Illegal Session"));
			return;
		}
		org.w3c.dom.Element call = children(first(envelope, "Body")).get(0);
		String operation = call.getLocalName();
		StringBuilder out = new StringBuilder();
		try {
			switch (operation) {
			case "create":
			case "update":
			case "upsert":
				String externalId = operation.equals("upsert") ? first(call, "externalIDFieldName").getTextContent().trim() : null;
				for (org.w3c.dom.Element record : children(call)) {
					if (record.getLocalName().equals("sObjects")) {
						out.append("<result>").append(save(operation, externalId, record)).append("</result>");
					}
				}
				break;
			case "delete":
				for (org.w3c.dom.Element id : children(call)) {
					String key = id.getTextContent().trim();
					// The id is looked up in every type's records, since the call does not name
					// the type.
					Map<String, Map<String, String>> stored = recordsOf(key);
					if (stored == null) {
						out.append("<result>").append(saveError("INVALID_CROSS_REFERENCE_KEY", "invalid cross reference id", null)).append("<id xsi:nil=\"true\"/><success>false</success></result>");
					} else {
						stored.remove(key);
						out.append("<result><id>").append(key).append("</id><success>true</success></result>");
					}
				}
				break;
			case "retrieve":
				String type = first(call, "sObjectType").getTextContent().trim();
				List<String> names = checked(type, java.util.Arrays.asList(first(call, "fieldList").getTextContent().split(",")));
				for (org.w3c.dom.Element id : children(call)) {
					if (id.getLocalName().equals("ids")) {
						Map<String, String> record = records.get(type).get(id.getTextContent().trim());
						out.append(record == null ? "<result xsi:nil=\"true\"/>" : sObject("result", type, names, record));
					}
				}
				break;
			case "query":
			// queryAll answers the same as query. The service's queryAll also returns deleted and
			// archived records.
			case "queryAll":
				Matcher select = SOQL.matcher(first(call, "queryString").getTextContent());
				if (!select.matches()) {
					throw new SoapFault("MALFORMED_QUERY", "MalformedQueryFault", "unexpected token: " + first(call, "queryString").getTextContent());
				}
				List<String> selected = new ArrayList<String>();
				for (String name : select.group(1).split(",")) {
					selected.add(name.trim());
				}
				checked(select.group(2), select.group(3) == null ? selected : concat(selected, select.group(3)));
				StringBuilder rows = new StringBuilder();
				int size = 0;
				for (Map<String, String> record : records.get(select.group(2)).values()) {
					if (select.group(3) == null || select.group(4).equals(record.get(select.group(3)))) {
						rows.append(sObject("records", select.group(2), selected, record));
						size++;
					}
				}
				out.append("<result><done>true</done><queryLocator xsi:nil=\"true\"/>").append(rows).append("<size>").append(size).append("</size></result>");
				break;
			case "queryMore":
				// queryMore always faults, since every query answer is already complete and
				// carries no locator.
				throw new SoapFault("INVALID_QUERY_LOCATOR", "InvalidQueryLocatorFault", "invalid query locator");
			case "describeGlobal":
				// the object types held, each with its name, label and what may be done with it
				out.append("<result><encoding>UTF-8</encoding><maxBatchSize>200</maxBatchSize>");
				for (String name : fields.keySet()) {
					// Every type is flagged createable, deletable, queryable and updateable, with
					// its name as its label. It counts as custom only by the `__c` ending of its
					// name.
					out.append("<sobjects><createable>true</createable><custom>").append(name.endsWith("__c")).append("</custom><deletable>true</deletable><label>").append(name).append("</label><name>").append(name)
							.append("</name><queryable>true</queryable><updateable>true</updateable></sobjects>");
				}
				out.append("</result>");
				break;
			case "describeSObjects":
				for (org.w3c.dom.Element name : children(call)) {
					String described = name.getTextContent().trim();
					checked(described, List.of());
					out.append("<result>");
					for (String field : fields.get(described)) {
						out.append("<fields><label>").append(field).append("</label><name>").append(field).append("</name><nillable>").append(!field.equals("Id"))
								.append("</nillable><soapType>").append(field.equals("Id") ? "tns:ID" : "xsd:string").append("</soapType><type>")
								.append(field.equals("Id") ? "id" : "string").append("</type></fields>");
					}
					out.append("<label>").append(described).append("</label><name>").append(described).append("</name></result>");
				}
				break;
			default:
				throw new SoapFault("INVALID_OPERATION", "UnexpectedErrorFault", "No operation available for request " + operation);
			}
		} catch (SoapFault fault) {
			send(exchange, 500, "text/xml", soapFault(api, fault.code, fault.kind, fault.getMessage()));
			return;
		}
		send(exchange, 200, "text/xml", "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\" xmlns=\"urn:" + api + ".soap.sforce.com\""
				+ " xmlns:sf=\"urn:sobject." + api + ".soap.sforce.com\" xmlns:xsi=\"" + XSI + "\"><soapenv:Body><" + operation + "Response>"
				+ out + "</" + operation + "Response></soapenv:Body></soapenv:Envelope>");
	}

	/** A fault of the SOAP API: its exception code and the kind of fault that carries it. */
	private static class SoapFault extends Exception {
		final String code;
		final String kind;

		SoapFault(String code, String kind, String message) {
			super(message);
			this.code = code;
			this.kind = kind;
		}
	}

	/** Creates, updates or upserts one record, and gives the content of its save (or upsert) result. */
	private String save(String operation, String externalId, org.w3c.dom.Element record) throws SoapFault {
		// the record's fields, in its element or in the sObject element that it holds
		List<org.w3c.dom.Element> items = children(record);
		if (items.size() == 1 && items.get(0).getLocalName().equals("sObject")) {
			record = items.get(0);
			items = children(record);
		}
		String type = record.getAttributeNS(XSI, "type").replaceFirst("^.*:", "");
		if (type.isEmpty() && record.getParentNode() instanceof org.w3c.dom.Element) {
			type = ((org.w3c.dom.Element) record.getParentNode()).getAttributeNS(XSI, "type").replaceFirst("^.*:", "");
		}
		Map<String, String> values = new LinkedHashMap<String, String>();
		String id = null;
		for (org.w3c.dom.Element item : items) {
			String name = item.getLocalName();
			if (name.equals("type")) {
				type = item.getTextContent().trim();
			} else if (name.equals("Id")) {
				id = item.getTextContent().trim();
			} else if (name.equals("fieldsToNull")) {
				values.put(item.getTextContent().trim(), null);
			} else {
				values.put(name, item.getTextContent());
			}
		}
		if (!fields.containsKey(type)) {
			throw new SoapFault("INVALID_TYPE", "InvalidSObjectFault", "sObject type '" + type + "' is not supported.");
		}
		for (String name : values.keySet()) {
			if (!fields.get(type).contains(name)) {
				return saveError("INVALID_FIELD", "No such column '" + name + "' on entity '" + type + "'.", name) + "<id xsi:nil=\"true\"/><success>false</success>";
			}
		}
		Map<String, String> existing = null;
		if (operation.equals("update")) {
			existing = id == null ? null : records.get(type).get(id);
			if (existing == null) {
				return saveError("INVALID_CROSS_REFERENCE_KEY", "invalid cross reference id", null) + "<id xsi:nil=\"true\"/><success>false</success>";
			}
		} else if (operation.equals("upsert")) {
			// As with bulk ingest, any defined field is taken as the external id here.
			if (!fields.get(type).contains(externalId)) {
				throw new SoapFault("INVALID_FIELD", "InvalidFieldFault", "Field name provided, " + externalId + " is not an External ID or indexed field for " + type);
			}
			for (Map<String, String> stored : records.get(type).values()) {
				if (values.get(externalId) != null && values.get(externalId).equals(stored.get(externalId))) {
					existing = stored;
				}
			}
		}
		if (existing == null) {
			return (operation.equals("upsert") ? "<created>true</created>" : "") + "<id>" + insert(type, values) + "</id><success>true</success>";
		}
		existing.putAll(values);
		return (operation.equals("upsert") ? "<created>false</created>" : "") + "<id>" + existing.get("Id") + "</id><success>true</success>";
	}

	private static String saveError(String code, String message, String field) {
		return "<errors>" + (field == null ? "" : "<fields>" + field + "</fields>") + "<message>" + escape(message) + "</message><statusCode>" + code + "</statusCode></errors>";
	}

	/** The names, each a field of the type; else the service's fault. */
	private List<String> checked(String type, List<String> names) throws SoapFault {
		if (!fields.containsKey(type)) {
			throw new SoapFault("INVALID_TYPE", "InvalidSObjectFault", "sObject type '" + type + "' is not supported.");
		}
		List<String> trimmed = new ArrayList<String>();
		for (String name : names) {
			if (!fields.get(type).contains(name.trim())) {
				throw new SoapFault("INVALID_FIELD", "InvalidFieldFault", "No such column '" + name.trim() + "' on entity '" + type + "'.");
			}
			trimmed.add(name.trim());
		}
		return trimmed;
	}

	/** The records of the type whose record has that id; null when no record has it. */
	private Map<String, Map<String, String>> recordsOf(String id) {
		for (Map<String, Map<String, String>> stored : records.values()) {
			if (stored.containsKey(id)) {
				return stored;
			}
		}
		return null;
	}

	private static String sObject(String element, String type, List<String> names, Map<String, String> record) {
		StringBuilder out = new StringBuilder("<" + element + " xsi:type=\"sf:" + type + "\">");
		for (String name : names) {
			String value = record.get(name);
			out.append(value == null ? "<sf:" + name + " xsi:nil=\"true\"/>" : "<sf:" + name + ">" + escape(value) + "</sf:" + name + ">");
		}
		return out.append("</" + element + ">").toString();
	}

	private static String soapFault(String api, String code, String kind, String message) {
		return "<soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\" xmlns:sf=\"urn:fault." + api + ".soap.sforce.com\"><soapenv:Body><soapenv:Fault>"
				+ "<faultcode>sf:" + code + "</faultcode><faultstring>" + code + ": " + escape(message) + "</faultstring><detail><sf:" + kind + ">"
				+ "<sf:exceptionCode>" + code + "</sf:exceptionCode><sf:exceptionMessage>" + escape(message) + "</sf:exceptionMessage></sf:" + kind
				+ "></detail></soapenv:Fault></soapenv:Body></soapenv:Envelope>";
	}

	private static org.w3c.dom.Element first(org.w3c.dom.Element element, String localName) {
		org.w3c.dom.NodeList found = element.getElementsByTagNameNS("*", localName);
		return found.getLength() == 0 ? null : (org.w3c.dom.Element) found.item(0);
	}

	private static List<org.w3c.dom.Element> children(org.w3c.dom.Element element) {
		List<org.w3c.dom.Element> list = new ArrayList<org.w3c.dom.Element>();
		for (org.w3c.dom.Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof org.w3c.dom.Element) {
				list.add((org.w3c.dom.Element) child);
			}
		}
		return list;
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static JSONObject error(String code, String message) {
		return new JSONObject().put("errorCode", code).put("message", message);
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + ";charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			exchange.getResponseBody().write(bytes);
		}
		exchange.close();
	}
}
