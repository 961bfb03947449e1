// Stand-in for Google BigQuery: a small working replacement of the REST calls that the BigQuery client makes for the BigQuery palette.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps datasets and tables in memory, in an in-memory H2 database (a dataset is a schema), and answers the
 * client's calls: the service account sign-in (/token: a JWT bearer assertion signed by the one account's key
 * gets an access token; another key or account invalid_grant), queries (jobs.query: SELECT, DML and DDL in
 * BigQuery's standard SQL for its common types), their results (jobs.getQueryResults), tables.get and
 * tabledata.insertAll, and load jobs of CSV or newline-delimited JSON objects from the Cloud Storage replacement
 * that readFrom names (a new table's columns detected when asked; the rows all or none, a bad row counted against
 * maxBadRecords). A call without a token it issued gets 401, an unknown table or dataset 404 notFound, a wrong
 * query 400 invalidQuery.
 */
public class BigQueryService implements AutoCloseable {

	private static final ObjectMapper JSON = new ObjectMapper();
	private static final Pattern PATH = Pattern.compile("/bigquery/v2/projects/([^/]+)/(queries(?:/([^/?]+))?|datasets/([^/]+)/tables/([^/?]+)(/insertAll)?|jobs(?:/([^/?]+))?)");

	private final String clientEmail;
	private final PublicKey publicKey;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final Map<String, ObjectNode> results = new ConcurrentHashMap<String, ObjectNode>();
	private final Map<String, ObjectNode> jobs = new ConcurrentHashMap<String, ObjectNode>();
	private final Connection database;
	private final HttpServer server;
	private GCSService storage;

	/** A service for the one service account: its client email and the public key of its private key. */
	public BigQueryService(String clientEmail, PublicKey publicKey) throws IOException, SQLException {
		this.clientEmail = clientEmail;
		this.publicKey = publicKey;
		database = DriverManager.getConnection("jdbc:h2:mem:bigquery" + UUID.randomUUID() + ";DATABASE_TO_LOWER=TRUE");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The URL that the client's host setting and the key's token_uri take (token_uri: this plus /token). */
	public String endpoint() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The Cloud Storage replacement whose objects load jobs read (gs://bucket/object). */
	public void readFrom(GCSService storage) {
		this.storage = storage;
	}

	@Override
	public void close() throws SQLException {
		server.stop(0);
		database.close();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))
					? new java.util.zip.GZIPInputStream(exchange.getRequestBody()).readAllBytes()
					: exchange.getRequestBody().readAllBytes();
			if (path.equals("/token")) {
				token(exchange, new String(body, StandardCharsets.UTF_8));
				return;
			}
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
				error(exchange, 401, "unauthorized", "Request is missing required authentication credential.", "UNAUTHENTICATED");
				return;
			}
			Matcher m = PATH.matcher(path);
			if (!m.matches()) {
				error(exchange, 404, "notFound", "Not found: " + path, "NOT_FOUND");
				return;
			}
			try {
				synchronized (database) {
					if (m.group(2).startsWith("jobs")) {
						ObjectNode job = m.group(7) == null ? insertJob(m.group(1), JSON.readTree(body)) : jobs.get(m.group(7));
						if (job == null) {
							error(exchange, 404, "notFound", "Not found: Job " + m.group(1) + ":" + m.group(7), "NOT_FOUND");
						} else {
							send(exchange, 200, job);
						}
					} else if (m.group(3) != null) {
						ObjectNode result = results.get(m.group(3));
						if (result == null) {
							error(exchange, 404, "notFound", "Not found: Job " + m.group(1) + ":" + m.group(3), "NOT_FOUND");
						} else {
							send(exchange, 200, result);
						}
					} else if (m.group(2).startsWith("queries")) {
						send(exchange, 200, query(m.group(1), JSON.readTree(body)));
					} else if (m.group(6) != null) {
						send(exchange, 200, insertAll(m.group(4), m.group(5), JSON.readTree(body)));
					} else {
						send(exchange, 200, table(m.group(1), m.group(4), m.group(5)));
					}
				}
			} catch (SQLException e) {
				boolean missing = e.getErrorCode() == 42102 || e.getErrorCode() == 90079 || e.getErrorCode() == 42104;
				error(exchange, missing ? 404 : 400, missing ? "notFound" : "invalidQuery", (missing ? "Not found: " : "") + e.getMessage(),
						missing ? "NOT_FOUND" : "INVALID_ARGUMENT");
			}
		} catch (RuntimeException e) {
			error(exchange, 500, "backendError", String.valueOf(e), "INTERNAL");
		} finally {
			exchange.close();
		}
	}

	/** The sign-in: a JWT bearer assertion, signed with RS256 by the account's key, for an access token. */
	private void token(HttpExchange exchange, String form) throws IOException {
		Map<String, String> fields = new TreeMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String[] jwt = String.valueOf(fields.get("assertion")).split("\\.");
		boolean valid = false;
		if (jwt.length == 3) {
			try {
				Signature signature = Signature.getInstance("SHA256withRSA");
				signature.initVerify(publicKey);
				signature.update((jwt[0] + "." + jwt[1]).getBytes(StandardCharsets.US_ASCII));
				JsonNode claims = JSON.readTree(Base64.getUrlDecoder().decode(jwt[1]));
				// Only the RS256 signature and the iss claim are checked; Google's token endpoint
				// also checks the assertion's aud, exp and iat, so this stub accepts an expired or
				// mistargeted assertion.
				valid = signature.verify(Base64.getUrlDecoder().decode(jwt[2])) && clientEmail.equals(claims.path("iss").asText());
			} catch (Exception e) {
				valid = false;
			}
		}
		ObjectNode answer = JSON.createObjectNode();
		if (!valid) {
			answer.put("error", "invalid_grant");
			answer.put("error_description", "Invalid JWT Signature.");
			send(exchange, 400, answer);
			return;
		}
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		answer.put("access_token", token);
		answer.put("token_type", "Bearer");
		// The token stays valid for the life of the stub, unlike Google's access tokens, which
		// stop working after expires_in seconds.
		answer.put("expires_in", 3600);
		send(exchange, 200, answer);
	}

	/** Runs one statement: a SELECT answers its schema and rows, DML the rows it changed, DDL nothing. */
	private ObjectNode query(String project, JsonNode request) throws SQLException {
		// standard SQL quotes strings with ' or ", and names with `
		Matcher quoted = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(request.path("query").asText());
		StringBuilder text = new StringBuilder();
		while (quoted.find()) {
			quoted.appendReplacement(text, Matcher.quoteReplacement("'" + quoted.group(1).replace("'", "''") + "'"));
		}
		String sql = quoted.appendTail(text).toString()
				.replace("`", "")
				.replaceAll("(?i)\\bINT64\\b", "BIGINT")
				.replaceAll("(?i)\\bFLOAT64\\b", "DOUBLE PRECISION")
				.replaceAll("(?i)\\bSTRING\\b", "VARCHAR")
				.replaceAll("(?i)\\bBOOL\\b", "BOOLEAN");
		String jobId = "job_" + UUID.randomUUID().toString().replace("-", "");
		ObjectNode answer = JSON.createObjectNode();
		answer.put("kind", "bigquery#queryResponse");
		ObjectNode reference = answer.putObject("jobReference");
		reference.put("projectId", project);
		reference.put("jobId", jobId);
		// The location is always US, whereas BigQuery reports the location of the dataset the
		// query runs in.
		reference.put("location", "US");
		try (Statement statement = database.createStatement()) {
			if (statement.execute(sql)) {
				try (ResultSet rows = statement.getResultSet()) {
					ResultSetMetaData meta = rows.getMetaData();
					ArrayNode fields = answer.putObject("schema").putArray("fields");
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						ObjectNode field = fields.addObject();
						field.put("name", meta.getColumnLabel(i));
						field.put("type", type(meta.getColumnType(i)));
						// Every column is reported NULLABLE, whereas BigQuery reports REQUIRED or
						// REPEATED for columns that are so.
						field.put("mode", "NULLABLE");
					}
					// All rows come back in one response: maxResults is ignored and no pageToken
					// is ever given, unlike BigQuery, which pages large results.
					ArrayNode list = answer.putArray("rows");
					while (rows.next()) {
						ArrayNode cells = list.addObject().putArray("f");
						for (int i = 1; i <= meta.getColumnCount(); i++) {
							Object value = rows.getObject(i);
							if (value == null) {
								cells.addObject().putNull("v");
							} else if (value instanceof java.sql.Timestamp) {
								cells.addObject().put("v", String.valueOf(((java.sql.Timestamp) value).getTime() * 1000));
							} else {
								cells.addObject().put("v", value.toString());
							}
						}
					}
					answer.put("totalRows", String.valueOf(list.size()));
				}
			} else {
				answer.put("numDmlAffectedRows", String.valueOf(Math.max(statement.getUpdateCount(), 0)));
				answer.putObject("schema").putArray("fields");
				answer.put("totalRows", "0");
			}
		}
		// jobComplete is always true because the statement already ran; BigQuery answers false
		// when a query outlasts the request's timeout, and the client then polls getQueryResults.
		answer.put("jobComplete", true);
		answer.put("cacheHit", false);
		results.put(jobId, answer);
		return answer;
	}

	/** jobs.insert of a query job: runs its statement at once; the job is DONE, its result kept for getQueryResults. */
	private ObjectNode insertJob(String project, JsonNode request) throws SQLException {
		if (request.path("configuration").has("load")) {
			return loadJob(project, request);
		}
		ObjectNode result = query(project, request.path("configuration").path("query"));
		String jobId = request.path("jobReference").path("jobId").asText("");
		if (!jobId.isEmpty()) {
			results.put(jobId, result);
			result.with("jobReference").put("jobId", jobId);
		} else {
			jobId = result.path("jobReference").path("jobId").asText();
		}
		ObjectNode job = JSON.createObjectNode();
		job.put("kind", "bigquery#job");
		job.put("id", project + ":US." + jobId);
		job.set("jobReference", result.path("jobReference"));
		job.set("configuration", request.path("configuration"));
		// The job is DONE as soon as it is inserted; BigQuery may answer PENDING or RUNNING, and
		// the client polls jobs.get until the job is DONE.
		job.putObject("status").put("state", "DONE");
		ObjectNode statistics = job.putObject("statistics");
		statistics.put("creationTime", String.valueOf(System.currentTimeMillis()));
		statistics.put("startTime", String.valueOf(System.currentTimeMillis()));
		statistics.put("endTime", String.valueOf(System.currentTimeMillis()));
		if (result.has("numDmlAffectedRows")) {
			statistics.putObject("query").put("numDmlAffectedRows", result.path("numDmlAffectedRows").asText());
		}
		jobs.put(jobId, job);
		return job;
	}

	/** jobs.insert of a load job: reads its source objects and loads their rows at once; the job is DONE, failed or not. */
	private ObjectNode loadJob(String project, JsonNode request) throws SQLException {
		JsonNode load = request.path("configuration").path("load");
		String jobId = request.path("jobReference").path("jobId").asText("job_" + UUID.randomUUID().toString().replace("-", ""));
		ObjectNode job = JSON.createObjectNode();
		job.put("kind", "bigquery#job");
		job.put("id", project + ":US." + jobId);
		job.putObject("jobReference").put("projectId", project).put("jobId", jobId).put("location", "US");
		job.set("configuration", request.path("configuration"));
		ObjectNode status = job.putObject("status").put("state", "DONE");
		String dataset = load.path("destinationTable").path("datasetId").asText().toLowerCase();
		// Dataset and table ids are lower-cased, so ids that differ only in case name the same
		// table here, whereas BigQuery's ids are case-sensitive.
		String table = load.path("destinationTable").path("tableId").asText().toLowerCase();
		java.util.List<String> names = new java.util.ArrayList<String>();
		java.util.List<java.util.List<String>> rows = new java.util.ArrayList<java.util.List<String>>();
		java.util.List<String> locations = new java.util.ArrayList<String>();
		long bad = 0;
		ArrayNode errors = status.putArray("errors");
		try {
			String format = load.path("sourceFormat").asText("CSV");
			for (JsonNode uri : load.path("sourceUris")) {
				Matcher object = Pattern.compile("gs://([^/]+)/(.+)").matcher(uri.asText());
				Map<String, GCSService.StoredObject> bucket = storage == null || !object.matches() ? null : storage.bucket(object.group(1));
				if (bucket == null || bucket.get(object.group(2)) == null) {
					throw new IllegalStateException("notFound:Not found: URI " + uri.asText());
				}
				String[] lines = new String(bucket.get(object.group(2)).content, StandardCharsets.UTF_8).split("\r?\n");
				for (int line = 0; line < lines.length; line++) {
					if (format.equals("NEWLINE_DELIMITED_JSON") && !lines[line].isBlank()) {
						JsonNode json = JSON.readTree(lines[line]);
						java.util.List<String> row = new java.util.ArrayList<String>(java.util.Collections.nCopies(names.size(), (String) null));
						for (java.util.Iterator<String> keys = json.fieldNames(); keys.hasNext();) {
							String key = keys.next();
							if (!names.contains(key)) {
								names.add(key);
								row.add(null);
							}
							row.set(names.indexOf(key), json.get(key).isNull() ? null : json.get(key).asText());
						}
						rows.add(row);
						locations.add(uri.asText() + " line " + (line + 1));
					} else if (format.equals("CSV")) {
						// The configuration's fieldDelimiter is ignored: fields are always split
						// at commas.
						java.util.List<String> row = csv(lines[line], load.path("quote").asText("\""));
						if (line < load.path("skipLeadingRows").asInt(0)) {
							names = row;
						} else if (!lines[line].isEmpty()) {
							rows.add(row);
							locations.add(uri.asText() + " line " + (line + 1));
						}
					} else if (!format.equals("NEWLINE_DELIMITED_JSON")) {
						throw new IllegalStateException("invalid:Source format " + format + " is not loaded here");
					}
				}
			}
			boolean exists;
			try (ResultSet columns = database.getMetaData().getColumns(null, dataset, table, null)) {
				exists = columns.next();
			}
			// Without autodetect a missing table fails here; BigQuery, under the default
			// CREATE_IF_NEEDED disposition, creates it from the load's schema, which this stub
			// never reads.
			if (!exists && !load.path("autodetect").asBoolean()) {
				throw new IllegalStateException("notFound:Not found: Table " + project + ":" + dataset + "." + table);
			}
			database.setAutoCommit(false);
			try (Statement statement = database.createStatement()) {
				if (!exists) {
					StringBuilder create = new StringBuilder("CREATE TABLE \"" + dataset + "\".\"" + table + "\" (");
					int width = rows.stream().mapToInt(java.util.List::size).max().orElse(names.size());
					for (int i = 0; i < width; i++) {
						String name = i < names.size() && names.get(i).matches("[A-Za-z_]\\w*") ? names.get(i) : "string_field_" + i;
						create.append(i == 0 ? "" : ", ").append('"').append(name.toLowerCase()).append("\" ").append(detect(rows, i));
					}
					statement.execute("CREATE SCHEMA IF NOT EXISTS \"" + dataset + "\"");
					statement.execute(create.append(")").toString());
				} else if ("WRITE_TRUNCATE".equals(load.path("writeDisposition").asText())) {
					statement.execute("DELETE FROM \"" + dataset + "\".\"" + table + "\"");
				}
				int width;
				try (ResultSet columns = database.getMetaData().getColumns(null, dataset, table, null)) {
					width = 0;
					while (columns.next()) {
						width++;
					}
				}
				for (int r = 0; r < rows.size(); r++) {
					java.util.List<String> row = rows.get(r);
					try (java.sql.PreparedStatement insert = database.prepareStatement("INSERT INTO \"" + dataset + "\".\"" + table
							+ "\" VALUES (" + String.join(", ", java.util.Collections.nCopies(width, "?")) + ")")) {
						if (row.size() > width || row.size() < width && !load.path("allowJaggedRows").asBoolean()) {
							throw new SQLException("Expected " + width + " columns but got " + row.size());
						}
						for (int i = 0; i < width; i++) {
							insert.setString(i + 1, i < row.size() && !row.get(i).isEmpty() ? row.get(i) : null);
						}
						insert.executeUpdate();
					} catch (SQLException e) {
						bad++;
						errors.addObject().put("reason", "invalid").put("location", locations.get(r)).put("message", e.getMessage().split("\n")[0]);
					}
				}
				if (bad > load.path("maxBadRecords").asInt(0)) {
					throw new IllegalStateException("invalid:Error while reading data, error message: too many errors (" + bad + ")");
				}
				database.commit();
			} finally {
				if (!database.getAutoCommit()) {
					database.rollback();
					database.setAutoCommit(true);
				}
			}
		} catch (IllegalStateException | IOException e) {
			String[] reason = String.valueOf(e.getMessage()).split(":", 2);
			boolean known = e instanceof IllegalStateException;
			ObjectNode error = status.putObject("errorResult").put("reason", known ? reason[0] : "invalid").put("message", known ? reason[1] : e.getMessage());
			errors.add(error.deepCopy());
		}
		if (errors.isEmpty()) {
			status.remove("errors");
		}
		ObjectNode statistics = job.putObject("statistics");
		statistics.put("creationTime", String.valueOf(System.currentTimeMillis()));
		statistics.put("startTime", String.valueOf(System.currentTimeMillis()));
		statistics.put("endTime", String.valueOf(System.currentTimeMillis()));
		ObjectNode loaded = statistics.putObject("load");
		loaded.put("inputFiles", String.valueOf(load.path("sourceUris").size()));
		loaded.put("outputRows", String.valueOf(status.has("errorResult") ? 0 : rows.size() - bad));
		loaded.put("badRecords", String.valueOf(bad));
		jobs.put(jobId, job);
		return job;
	}

	/** One CSV line's fields, split at commas outside the quote character (which doubles to stand for itself). */
	private static java.util.List<String> csv(String line, String quote) {
		java.util.List<String> fields = new java.util.ArrayList<String>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			String c = line.substring(i, i + 1);
			if (c.equals(quote) && quoted && line.startsWith(quote, i + 1)) {
				field.append(quote);
				i++;
			} else if (c.equals(quote) && !quote.isEmpty()) {
				quoted = !quoted;
			} else if (c.equals(",") && !quoted) {
				fields.add(field.toString());
				field.setLength(0);
			} else {
				field.append(c);
			}
		}
		fields.add(field.toString());
		return fields;
	}

	/** The detected type of a column: INT64 when each value is a whole number, FLOAT64 a number, BOOL a truth value, else STRING. */
	private static String detect(java.util.List<java.util.List<String>> rows, int column) {
		String[] types = { "BIGINT", "DOUBLE PRECISION", "BOOLEAN" };
		String[] patterns = { "-?\\d+", "-?\\d*\\.?\\d+([eE][-+]?\\d+)?", "(?i)true|false" };
		for (int t = 0; t < types.length; t++) {
			boolean all = true;
			for (java.util.List<String> row : rows) {
				all &= column >= row.size() || row.get(column).isEmpty() || row.get(column).matches(patterns[t]);
			}
			if (all) {
				return types[t];
			}
		}
		return "VARCHAR";
	}

	/** A table's description: its reference and its schema, from the database's columns. */
	private ObjectNode table(String project, String dataset, String table) throws SQLException {
		ObjectNode answer = JSON.createObjectNode();
		answer.put("kind", "bigquery#table");
		answer.put("id", project + ":" + dataset + "." + table);
		ObjectNode reference = answer.putObject("tableReference");
		reference.put("projectId", project);
		reference.put("datasetId", dataset);
		reference.put("tableId", table);
		answer.put("type", "TABLE");
		ArrayNode fields = answer.putObject("schema").putArray("fields");
		try (ResultSet columns = database.getMetaData().getColumns(null, dataset.toLowerCase(), table.toLowerCase(), null)) {
			while (columns.next()) {
				ObjectNode field = fields.addObject();
				field.put("name", columns.getString("COLUMN_NAME"));
				field.put("type", type(columns.getInt("DATA_TYPE")));
				field.put("mode", "NULLABLE");
			}
		}
		if (fields.isEmpty()) {
			throw new SQLException("Table " + project + ":" + dataset + "." + table, "42S02", 42102);
		}
		return answer;
	}

	/** Streams rows into a table; a row that the table refuses is answered in insertErrors by its index. */
	private ObjectNode insertAll(String dataset, String table, JsonNode request) throws SQLException {
		ObjectNode answer = JSON.createObjectNode();
		answer.put("kind", "bigquery#tableDataInsertAllResponse");
		int index = 0;
		for (JsonNode row : request.path("rows")) {
			JsonNode json = row.path("json");
			StringBuilder names = new StringBuilder();
			StringBuilder marks = new StringBuilder();
			java.util.List<String> values = new java.util.ArrayList<String>();
			json.fieldNames().forEachRemaining(name -> {
				names.append(names.length() == 0 ? "" : ", ").append('"').append(name.toLowerCase().replace("\"", "")).append('"');
				marks.append(marks.length() == 0 ? "?" : ", ?");
				values.add(json.get(name).isNull() ? null : json.get(name).asText());
			});
			// Each row is inserted on its own, so valid rows are kept even when others fail;
			// BigQuery, without skipInvalidRows, rejects every row of such a request and marks the
			// valid ones stopped. insertId is not used to drop duplicate rows, as BigQuery does on
			// a best-effort basis.
			try (java.sql.PreparedStatement insert = database.prepareStatement(
					"INSERT INTO \"" + dataset.toLowerCase() + "\".\"" + table.toLowerCase() + "\" (" + names + ") VALUES (" + marks + ")")) {
				for (int i = 0; i < values.size(); i++) {
					insert.setString(i + 1, values.get(i));
				}
				insert.executeUpdate();
			} catch (SQLException e) {
				if (e.getErrorCode() == 42102 || e.getErrorCode() == 90079) {
					throw e;
				}
				ObjectNode insertError = answer.withArray("insertErrors").addObject();
				insertError.put("index", index);
				ObjectNode reason = insertError.putArray("errors").addObject();
				reason.put("reason", "invalid");
				reason.put("message", e.getMessage());
			}
			index++;
		}
		return answer;
	}

	private static String type(int sqlType) {
		switch (sqlType) {
		case Types.BIGINT:
		case Types.INTEGER:
		case Types.SMALLINT:
		case Types.TINYINT:
			return "INTEGER";
		case Types.DOUBLE:
		case Types.FLOAT:
		case Types.REAL:
			return "FLOAT";
		case Types.DECIMAL:
		case Types.NUMERIC:
			return "NUMERIC";
		case Types.BOOLEAN:
		case Types.BIT:
			return "BOOLEAN";
		case Types.DATE:
			return "DATE";
		case Types.TIMESTAMP:
		case Types.TIMESTAMP_WITH_TIMEZONE:
			return "TIMESTAMP";
		default:
			// TIME and binary columns fall here and are reported as STRING, where BigQuery names
			// them TIME and BYTES.
			return "STRING";
		}
	}

	private static void error(HttpExchange exchange, int status, String reason, String message, String state) throws IOException {
		ObjectNode answer = JSON.createObjectNode();
		ObjectNode error = answer.putObject("error");
		error.put("code", status);
		error.put("message", message);
		ObjectNode detail = error.putArray("errors").addObject();
		detail.put("message", message);
		detail.put("domain", "global");
		detail.put("reason", reason);
		error.put("status", state);
		send(exchange, status, answer);
	}

	private static void send(HttpExchange exchange, int status, ObjectNode answer) throws IOException {
		byte[] bytes = JSON.writeValueAsBytes(answer);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
