// Stand-in for Amazon Redshift's Data API, with the S3 and STS calls that its palette makes: a small working replacement over HTTPS.
package com.tibco.bw.runtime.host;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * One HTTPS server on the loopback address for the three services that the AWS client reaches by region: the
 * Data API's statements (execute, batch execute, describe, results, list databases, schemas and tables, describe table) run their
 * SQL on a PostgreSQL database, a COPY from S3 reads the CSV objects (or the manifest's) that S3 PUTs keep in
 * memory, and STS's AssumeRole issues session keys for the account's key pair, its AssumeRoleWithSAML for an
 * identity provider's signed assertion that names the role. A request signed by another key, or an assertion
 * that the provider did not sign, gets the service's error. {@link #regionsFile} writes the client's region override that names this server.
 */
public class RedshiftService implements AutoCloseable {

	private static final Pattern CREDENTIAL = Pattern.compile("Credential=([^/]+)/[^/]+/[^/]+/([^/]+)/");
	/**
	 * This pattern requires a column list in parentheses, whereas Redshift's COPY lets it be left
	 * out.
	 */
	private static final Pattern COPY = Pattern.compile("(?is)\\s*copy\\s+(\\S+?)\\s*\\(([^)]*)\\)\\s*from\\s+'s3://([^/']+)/([^']*)'(.*)");
	private static final Pattern SAML_ASSERTION = Pattern.compile("(?s)<saml:Assertion\\b.*</saml:Assertion>");
	private static final Pattern SAML_SIGNATURE = Pattern.compile("<ds:SignatureValue>([^<]*)</ds:SignatureValue>");
	private static final Pattern SAML_EXPIRY = Pattern.compile("NotOnOrAfter=\"([^\"]+)\"");
	private static final ObjectMapper JSON = new ObjectMapper();

	/** A statement run: its state, the rows it gave, and its sub-statements for a batch. */
	private static final class Run {
		/**
		 * Statements run to their end within the request that submits them, so a run is only ever
		 * FINISHED or FAILED; the Data API runs them asynchronously and also reports SUBMITTED,
		 * PICKED and STARTED.
		 */
		String status = "FINISHED";
		String error;
		long rows = -1;
		long queryId;
		List<ObjectNode> columns;
		List<ArrayNode> records;
		List<String> subStatements = new ArrayList<String>();
	}

	private final String jdbcUrl;
	private final String user;
	private final String password;
	private final String accessKey;
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	private final Map<String, Run> runs = new ConcurrentHashMap<String, Run>();
	private final Map<String, PublicKey> identityProviders = new ConcurrentHashMap<String, PublicKey>();
	private final Map<String, Map<String, byte[]>> buckets = new ConcurrentHashMap<String, Map<String, byte[]>>();
	private final AtomicLong queryIds = new AtomicLong(1000);
	private final HttpsServer server;

	/** Serves on a free loopback port, running SQL on the database that the JDBC URL names, for the one access key. */
	public RedshiftService(String jdbcUrl, String user, String password, String accessKey, Path dir) throws Exception {
		this.jdbcUrl = jdbcUrl;
		this.user = user;
		this.password = password;
		this.accessKey = accessKey;
		File keys = dir.resolve("redshift-service.p12").toFile();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "service", "-keyalg",
				"RSA", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", "service")
				.redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		keytool.waitFor();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keys)) {
			store.load(in, "service".toCharArray());
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(store, "service".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(managers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
		try (Connection c = connect(); Statement s = c.createStatement()) {
			s.execute("create schema if not exists redshift_system");
			// This stl_load_errors has only seven of the columns that Redshift's table has;
			// userid, slice, tbl, starttime, session, err_code and the rest are absent.
			s.execute("create table if not exists redshift_system.stl_load_errors (query int, filename varchar(256), line_number bigint,"
					+ " colname varchar(127), raw_line varchar(1024), raw_field_value varchar(1024), err_reason varchar(100))");
		}
	}

	/**
	 * Writes the AWS client's region metadata (its regions file override) naming this server for the Data API, S3
	 * and STS in the region, and gives its path.
	 */
	public String regionsFile(Path dir, String region) throws IOException {
		StringBuilder xml = new StringBuilder("<XmlResponse><Regions><Region><Name>").append(region).append("</Name>");
		for (String service : List.of("redshift-data", "s3", "sts")) {
			xml.append("<Endpoint><ServiceName>").append(service).append("</ServiceName><Http>false</Http><Https>true</Https><Hostname>127.0.0.1:")
					.append(server.getAddress().getPort()).append("</Hostname></Endpoint>");
		}
		return Files.writeString(dir.resolve("regions.xml"), xml.append("</Region></Regions></XmlResponse>")).toString();
	}

	/** Registers a SAML identity provider of the account: its ARN and the key that signs its assertions. */
	public void trustIdentityProvider(String principalArn, PublicKey key) {
		identityProviders.put(principalArn, key);
	}

	/** Creates a bucket. */
	public void createBucket(String name) {
		buckets.putIfAbsent(name, new ConcurrentHashMap<String, byte[]>());
	}

	/** The keys of a bucket's objects. */
	public List<String> objects(String bucket) {
		return new ArrayList<String>(buckets.get(bucket).keySet());
	}

	/** Stops serving and drops the system tables. */
	@Override
	public void close() throws SQLException {
		server.stop(0);
		try (Connection c = connect(); Statement s = c.createStatement()) {
			s.execute("drop schema if exists redshift_system cascade");
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			Matcher credential = CREDENTIAL.matcher(authorization == null ? "" : authorization);
			String service = credential.find() ? credential.group(2) : "";
			String key = service.isEmpty() ? "" : credential.group(1);
			// Only the access key id in the Authorization header's Credential part is compared.
			// The request's SigV4 signature is not verified, unlike AWS, which refuses a request
			// whose signature does not match.
			boolean known = key.equals(accessKey) || (sessions.containsKey(key)
					&& sessions.get(key).equals(exchange.getRequestHeaders().getFirst("X-Amz-Security-Token")));
			String form = new String(body, StandardCharsets.UTF_8);
			if (("&" + form).contains("&Action=AssumeRoleWithSAML&")) {
				assumeRoleWithSaml(exchange, form);
			} else if (service.equals("sts")) {
				assumeRole(exchange, form, key.equals(accessKey));
			} else if (service.equals("s3")) {
				s3(exchange, body, known);
			} else if (!known) {
				json(exchange, 400, error("UnrecognizedClientException", "The security token included in the request is invalid."));
			} else {
				dataApi(exchange, String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target")), JSON.readTree(body));
			}
		} catch (Exception e) {
			json(exchange, 500, error("InternalServerException", String.valueOf(e)));
		} finally {
			exchange.close();
		}
	}

	private void assumeRole(HttpExchange exchange, String form, boolean known) throws Exception {
		if (!known) {
			xml(exchange, 403, "<ErrorResponse><Error><Type>Sender</Type><Code>InvalidClientTokenId</Code><Message>The security token included in"
					+ " the request is invalid.</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
			return;
		}
		String role = "";
		for (String pair : form.split("&")) {
			if (pair.startsWith("RoleArn=")) {
				role = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
			}
		}
		// Any RoleArn is granted to the account's key, with no trust policy checked, and
		// DurationSeconds and RoleSessionName are not read.
		credentials(exchange, "AssumeRole", role);
	}

	/** Issues session keys in an STS answer of the action for the role. */
	private void credentials(HttpExchange exchange, String action, String role) throws Exception {
		String session = "ASIA" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(UUID.randomUUID().toString().getBytes()))
				.substring(0, 16).toUpperCase();
		String token = UUID.randomUUID().toString();
		sessions.put(session, token);
		// The AssumedRoleUser ARN is the role's ARN itself and the expiry is always an hour ahead.
		// STS answers with an assumed-role ARN that carries the session name and honours
		// DurationSeconds.
		xml(exchange, 200, "<" + action + "Response xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\"><" + action + "Result><Credentials><AccessKeyId>"
				+ session + "</AccessKeyId><SecretAccessKey>" + UUID.randomUUID() + "</SecretAccessKey><SessionToken>" + token
				+ "</SessionToken><Expiration>" + Instant.now().plusSeconds(3600) + "</Expiration></Credentials><AssumedRoleUser><Arn>" + role
				+ "</Arn><AssumedRoleId>" + session + "</AssumedRoleId></AssumedRoleUser></" + action + "Result></" + action + "Response>");
	}

	/**
	 * AssumeRoleWithSAML: the assertion (base64) must carry the signature of the identity provider that PrincipalArn
	 * names over its saml:Assertion element, be still valid, and list the role with that provider among its Role
	 * attribute's values.
	 */
	private void assumeRoleWithSaml(HttpExchange exchange, String form) throws Exception {
		Map<String, String> parameters = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			String[] nameValue = pair.split("=", 2);
			parameters.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
		}
		String response = new String(Base64.getMimeDecoder().decode(parameters.getOrDefault("SAMLAssertion", "")), StandardCharsets.UTF_8);
		Matcher assertion = SAML_ASSERTION.matcher(response);
		Matcher signature = SAML_SIGNATURE.matcher(response);
		Matcher expiry = SAML_EXPIRY.matcher(response);
		PublicKey provider = identityProviders.get(parameters.get("PrincipalArn"));
		boolean valid = false;
		if (provider != null && assertion.find() && signature.find() && expiry.find()) {
			Signature check = Signature.getInstance("SHA256withRSA");
			check.initVerify(provider);
			// The signature is checked as SHA256withRSA over the assertion's raw text. STS instead
			// checks an XML signature over the canonicalized SignedInfo, so an assertion signed in
			// the standard way is refused here.
			check.update(assertion.group().getBytes(StandardCharsets.UTF_8));
			valid = check.verify(Base64.getDecoder().decode(signature.group(1))) && Instant.parse(expiry.group(1)).isAfter(Instant.now());
		}
		if (!valid) {
			xml(exchange, 400, "<ErrorResponse><Error><Type>Sender</Type><Code>InvalidIdentityToken</Code><Message>Specified provider doesn't"
					+ " exist or the assertion is not valid.</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
		} else if (!response.contains(">" + parameters.get("RoleArn") + "," + parameters.get("PrincipalArn") + "<")) {
			xml(exchange, 403, "<ErrorResponse><Error><Type>Sender</Type><Code>AccessDenied</Code><Message>Not authorized to perform"
					+ " sts:AssumeRoleWithSAML</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
		} else {
			credentials(exchange, "AssumeRoleWithSAML", parameters.get("RoleArn"));
		}
	}

	private void s3(HttpExchange exchange, byte[] body, boolean known) throws Exception {
		// Only path-style addresses, with the bucket as the first path segment, are understood; S3
		// also accepts virtual-hosted addresses. Any method other than PUT is answered as a GET of
		// the object.
		String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
		Map<String, byte[]> objects = buckets.get(path[0]);
		if (!known) {
			xml(exchange, 403, "<Error><Code>InvalidAccessKeyId</Code><Message>The AWS access key Id you provided does not exist.</Message></Error>");
		} else if (objects == null) {
			xml(exchange, 404, "<Error><Code>NoSuchBucket</Code><Message>The specified bucket does not exist.</Message></Error>");
		} else if (exchange.getRequestMethod().equals("PUT")) {
			if (String.valueOf(exchange.getRequestHeaders().getFirst("x-amz-content-sha256")).startsWith("STREAMING-")) {
				// The chunk signatures are skipped, not checked as S3 checks them.
				body = unchunk(body);
			}
			objects.put(path[1], body);
			exchange.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(body)) + "\"");
			exchange.sendResponseHeaders(200, -1);
		} else if (objects.containsKey(path[1])) {
			byte[] content = objects.get(path[1]);
			exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
			exchange.getResponseBody().write(content);
		} else {
			xml(exchange, 404, "<Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>");
		}
	}

	/** The data of an aws-chunked body: each chunk is its size in hex, its signature, and its bytes. */
	private static byte[] unchunk(byte[] body) {
		java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
		int at = 0;
		while (at < body.length) {
			int end = new String(body, at, Math.min(200, body.length - at), StandardCharsets.ISO_8859_1).indexOf("\r\n") + at;
			int size = Integer.parseInt(new String(body, at, end - at, StandardCharsets.ISO_8859_1).split(";")[0], 16);
			data.write(body, end + 2, size);
			at = end + 2 + size + 2;
		}
		return data.toByteArray();
	}

	private void dataApi(HttpExchange exchange, String target, JsonNode request) throws IOException {
		ObjectNode response = JSON.createObjectNode();
		String operation = target.substring(target.indexOf('.') + 1);
		switch (operation) {
		case "ExecuteStatement":
			// ClusterIdentifier, WorkgroupName, Database, DbUser, SecretArn and Parameters are not
			// read. Every statement runs on the one JDBC database, and SQL with named parameters
			// runs as written.
			response.put("Id", run(List.of(request.path("Sql").asText()), false));
			break;
		case "BatchExecuteStatement":
			List<String> sqls = new ArrayList<String>();
			request.path("Sqls").forEach(sql -> sqls.add(sql.asText()));
			response.put("Id", run(sqls, true));
			break;
		case "DescribeStatement":
		case "GetStatementResult":
			Run run = runs.get(request.path("Id").asText());
			if (run == null) {
				json(exchange, 400, error("ResourceNotFoundException", "Query does not exist: " + request.path("Id").asText()));
				return;
			}
			if (operation.equals("GetStatementResult")) {
				if (run.records == null) {
					json(exchange, 400, error("ResourceNotFoundException", "Query does not have result"));
					return;
				}
				// All records come back in one answer with no NextToken, whereas
				// GetStatementResult pages large results.
				response.putArray("Records").addAll(run.records);
				response.putArray("ColumnMetadata").addAll(run.columns);
				response.put("TotalNumRows", run.records.size());
				break;
			}
			describe(response, request.path("Id").asText(), run);
			ArrayNode subs = response.putArray("SubStatements");
			for (String id : run.subStatements) {
				describe(subs.addObject(), id, runs.get(id));
			}
			break;
		case "ListDatabases":
			// Only the database that the JDBC URL names is listed, meaning its last path segment
			// before any query string, and not every database of a cluster.
			response.putArray("Databases").add(jdbcUrl.substring(jdbcUrl.lastIndexOf('/') + 1).split("\\?")[0]);
			break;
		case "ListSchemas":
		case "ListTables":
			boolean tables = operation.equals("ListTables");
			ArrayNode members = response.putArray(tables ? "Tables" : "Schemas");
			try (Connection c = connect(); PreparedStatement s = c.prepareStatement(tables ? "select table_schema, table_name, table_type"
					+ " from information_schema.tables where table_schema like ? and table_name like ? order by 1, 2"
					: "select schema_name from information_schema.schemata where schema_name like ? order by 1")) {
				s.setString(1, request.path("SchemaPattern").asText("%"));
				if (tables) {
					s.setString(2, request.path("TablePattern").asText("%"));
				}
				try (ResultSet rs = s.executeQuery()) {
					while (rs.next()) {
						if (tables) {
							// Redshift names a base table TABLE
							members.addObject().put("schema", rs.getString(1)).put("name", rs.getString(2)).put("type", rs.getString(3).replace("BASE ", ""));
						} else {
							members.add(rs.getString(1));
						}
					}
				}
			} catch (SQLException e) {
				json(exchange, 400, error("ValidationException", e.getMessage()));
				return;
			}
			break;
		case "DescribeTable":
			ArrayNode columns = response.putArray("ColumnList");
			try (Connection c = connect(); PreparedStatement s = c.prepareStatement("select column_name, udt_name, is_nullable,"
					+ " coalesce(character_maximum_length, 0), coalesce(numeric_precision, 0), coalesce(numeric_scale, 0), column_default"
					+ " from information_schema.columns where table_schema = ? and table_name = ? order by ordinal_position")) {
				s.setString(1, request.path("Schema").asText());
				s.setString(2, request.path("Table").asText());
				try (ResultSet rs = s.executeQuery()) {
					while (rs.next()) {
						ObjectNode column = columns.addObject().put("name", rs.getString(1)).put("typeName", rs.getString(2))
								.put("nullable", "NO".equals(rs.getString(3)) ? 0 : 1).put("length", rs.getInt(4)).put("precision", rs.getInt(5))
								.put("scale", rs.getInt(6));
						if (rs.getString(7) != null) {
							column.put("columnDefault", rs.getString(7));
						}
					}
				}
			} catch (SQLException e) {
				json(exchange, 400, error("ValidationException", e.getMessage()));
				return;
			}
			break;
		default:
			json(exchange, 400, error("UnknownOperationException", operation));
			return;
		}
		json(exchange, 200, response);
	}

	private static void describe(ObjectNode response, String id, Run run) {
		// QueryString, CreatedAt, UpdatedAt, Duration and the cluster fields that the Data API
		// returns are left out.
		response.put("Id", id).put("Status", run.status).put("ResultRows", run.rows).put("RedshiftQueryId", run.queryId)
				.put("HasResultSet", run.records != null);
		if (run.error != null) {
			response.put("Error", run.error);
		}
	}

	/** Runs the statements, a batch in one transaction, and keeps what each gave under the id it returns. */
	private String run(List<String> sqls, boolean batch) {
		String id = UUID.randomUUID().toString();
		Run whole = new Run();
		whole.queryId = queryIds.incrementAndGet();
		runs.put(id, whole);
		try (Connection c = connect()) {
			c.setAutoCommit(!batch);
			for (int i = 0; i < sqls.size(); i++) {
				Run run = batch ? new Run() : whole;
				if (batch) {
					run.queryId = queryIds.incrementAndGet();
					whole.subStatements.add(id + ":" + (i + 1));
					runs.put(id + ":" + (i + 1), run);
				}
				try {
					execute(c, sqls.get(i), run);
				} catch (Exception e) {
					run.status = whole.status = "FAILED";
					run.error = whole.error = "ERROR: " + e.getMessage();
					if (batch) {
						c.rollback();
					}
					return id;
				}
			}
			if (batch) {
				c.commit();
			}
		} catch (SQLException e) {
			whole.status = "FAILED";
			whole.error = "ERROR: " + e.getMessage();
		}
		return id;
	}

	private void execute(Connection c, String sql, Run run) throws Exception {
		Matcher copy = COPY.matcher(sql);
		if (copy.matches()) {
			run.rows = copy(c, run.queryId, copy.group(1), copy.group(2), copy.group(3), copy.group(4), copy.group(5).toLowerCase());
			return;
		}
		try (Statement s = c.createStatement()) {
			if (!s.execute(sql)) {
				run.rows = s.getUpdateCount();
				return;
			}
			try (ResultSet rs = s.getResultSet()) {
				ResultSetMetaData meta = rs.getMetaData();
				run.columns = new ArrayList<ObjectNode>();
				run.records = new ArrayList<ArrayNode>();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					run.columns.add(JSON.createObjectNode().put("name", meta.getColumnName(i)).put("label", meta.getColumnLabel(i))
							.put("typeName", meta.getColumnTypeName(i)).put("nullable", meta.isNullable(i)));
				}
				while (rs.next()) {
					ArrayNode record = JSON.createArrayNode();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						Object value = rs.getObject(i);
						int type = meta.getColumnType(i);
						if (value == null) {
							record.addObject().put("isNull", true);
						} else if (type == Types.BOOLEAN || type == Types.BIT) {
							record.addObject().put("booleanValue", rs.getBoolean(i));
						} else if (type == Types.INTEGER || type == Types.BIGINT || type == Types.SMALLINT) {
							record.addObject().put("longValue", rs.getLong(i));
						} else if (type == Types.REAL || type == Types.DOUBLE || type == Types.FLOAT) {
							record.addObject().put("doubleValue", rs.getDouble(i));
						} else {
							record.addObject().put("stringValue", rs.getString(i));
						}
					}
					run.records.add(record);
				}
				run.rows = run.records.size();
			}
		}
	}

	/**
	 * COPY from S3: the CSV object at the key, or each one that the manifest there lists, into the table's columns. A
	 * line that does not load is kept in stl_load_errors under the query's id; more of them than MAXERROR fail the COPY.
	 */
	private long copy(Connection c, long queryId, String table, String columns, String bucket, String key, String options) throws Exception {
		// Only CSV loads are accepted, while Redshift's COPY also reads delimited text, JSON,
		// Avro, Parquet and fixed-width data. IGNOREHEADER, DELIMITER, DATEFORMAT, IAM_ROLE and
		// CREDENTIALS are not read. Options are matched as substrings of the lowercased text, so
		// "csv" found anywhere in it, even inside a role ARN, counts.
		if (!options.contains("csv")) {
			throw new SQLException("COPY loads CSV objects only here: " + options.trim());
		}
		List<String> keys = new ArrayList<String>();
		if (options.contains("manifest")) {
			for (JsonNode entry : JSON.readTree(object(bucket, key)).path("entries")) {
				String url = entry.path("url").asText();
				keys.add(url.substring(("s3://" + bucket + "/").length()));
			}
		} else {
			keys.add(key);
		}
		String[] names = columns.split(",");
		Matcher nullAs = Pattern.compile("null\\s+as\\s+'([^']*)'").matcher(options);
		String nullText = nullAs.find() ? nullAs.group(1) : null;
		boolean emptyAsNull = options.contains("emptyasnull") || options.contains("blanksasnull");
		Matcher maxError = Pattern.compile("maxerror\\s+(\\d+)").matcher(options);
		int allowed = maxError.find() ? Integer.parseInt(maxError.group(1)) : 0;
		int errors = 0;
		long rows = 0;
		try (PreparedStatement insert = c.prepareStatement("insert into " + table + " (" + columns + ") values ("
				+ "?,".repeat(names.length - 1) + "?)")) {
			for (String object : keys) {
				byte[] content = object(bucket, object);
				String text = new String(options.contains("gzip") ? new GZIPInputStream(new ByteArrayInputStream(content)).readAllBytes() : content,
						StandardCharsets.UTF_8);
				String[] lines = text.split("\r?\n");
				for (int number = 1; number <= lines.length; number++) {
					String line = lines[number - 1];
					if (line.isEmpty()) {
						continue;
					}
					List<String> fields = csv(line);
					try {
						if (fields.size() != names.length) {
							throw new SQLException("Delimiter not found");
						}
						for (int i = 0; i < names.length; i++) {
							String field = fields.get(i);
							boolean isNull = field.equals(nullText) || (emptyAsNull && field.isBlank());
							insert.setObject(i + 1, isNull ? null : field, Types.OTHER);
						}
						rows += insert.executeUpdate();
					} catch (SQLException e) {
						loadError(queryId, "s3://" + bucket + "/" + object, number, line, e.getMessage());
						if (++errors > allowed) {
							throw new SQLException("Load into table '" + table + "' failed.  Check 'stl_load_errors' system table for details.");
						}
					}
				}
			}
		}
		return rows;
	}

	private void loadError(long queryId, String file, long line, String raw, String reason) throws SQLException {
		try (Connection c = connect(); PreparedStatement s = c.prepareStatement("insert into redshift_system.stl_load_errors (query, filename,"
				+ " line_number, colname, raw_line, raw_field_value, err_reason) values (?, ?, ?, ?, ?, ?, ?)")) {
			s.setLong(1, queryId);
			s.setString(2, file);
			s.setLong(3, line);
			// The column name is always empty here, whereas Redshift records the column whose
			// value failed to load.
			s.setString(4, "");
			s.setString(5, raw);
			s.setString(6, raw);
			s.setString(7, reason.length() > 100 ? reason.substring(0, 100) : reason);
			s.executeUpdate();
		}
	}

	private byte[] object(String bucket, String key) throws SQLException {
		byte[] content = buckets.getOrDefault(bucket, Map.of()).get(key);
		if (content == null) {
			throw new SQLException("S3ServiceException:The specified key does not exist.,Status 404,Error NoSuchKey: s3://" + bucket + "/" + key);
		}
		return content;
	}

	/** The fields of a CSV line: commas split them, double quotes enclose a field, a doubled quote stands for one. */
	private static List<String> csv(String line) {
		List<String> fields = new ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char ch = line.charAt(i);
			if (quoted && ch == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
				field.append('"');
				i++;
			} else if (ch == '"') {
				quoted = !quoted;
			} else if (ch == ',' && !quoted) {
				fields.add(field.toString());
				field.setLength(0);
			} else {
				field.append(ch);
			}
		}
		fields.add(field.toString());
		return fields;
	}

	/** A connection to the database, which finds the system tables (stl_load_errors) after the public schema. */
	private Connection connect() throws SQLException {
		Connection c = DriverManager.getConnection(jdbcUrl, user, password);
		try (Statement s = c.createStatement()) {
			s.execute("set search_path to \"$user\", public, redshift_system");
		}
		return c;
	}

	private static ObjectNode error(String type, String message) {
		return JSON.createObjectNode().put("__type", type).put("message", message);
	}

	private static void json(HttpExchange exchange, int status, ObjectNode body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
		exchange.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
		send(exchange, status, JSON.writeValueAsBytes(body));
	}

	private static void xml(HttpExchange exchange, int status, String body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/xml");
		send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
	}
}
