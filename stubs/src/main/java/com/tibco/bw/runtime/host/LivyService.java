// Stand-in for an Apache Livy server: a small working replacement of the REST calls that the Livy client makes for the Spark palette.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps interactive sessions and batches in memory and moves them through Livy's states, one step a poll: a
 * session is starting when created, idle when next read, busy while a statement of it runs, and gone once deleted;
 * a statement is running when posted and available when next read, with its output: its code run by the session's
 * interpreter (the Scala that the palettes send, Spark SQL over JSON files in an H2 database of the session's own),
 * or the error that Spark's interpreter would give for code that this replacement cannot run. A batch is starting, then running, then success when its file is on this machine, else
 * dead with the reason in its log. An unknown session, statement or batch gets 404.
 */
public class LivyService implements AutoCloseable {

	private static final ObjectMapper JSON = new ObjectMapper();
	private static final Pattern PATH = Pattern.compile("/(sessions|batches)(?:/(\\d+)(?:/(log|statements)(?:/(\\d+))?)?)?");

	private final Map<Integer, ObjectNode> sessions = new ConcurrentHashMap<Integer, ObjectNode>();
	private final Map<Integer, ObjectNode> batches = new ConcurrentHashMap<Integer, ObjectNode>();
	private final Map<Integer, Interpreter> interpreters = new ConcurrentHashMap<Integer, Interpreter>();
	private final List<JsonNode> sessionRequests = new ArrayList<JsonNode>();
	private final AtomicInteger ids = new AtomicInteger();
	private final HttpServer server;

	public LivyService() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The URL that the Spark connection's URL setting takes. */
	public String endpoint() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/** The bodies of the session requests received, in order. */
	public List<JsonNode> sessionRequests() {
		return sessionRequests;
	}

	@Override
	public void close() {
		server.stop(0);
		for (Interpreter interpreter : interpreters.values()) {
			interpreter.close();
		}
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			Matcher path = PATH.matcher(exchange.getRequestURI().getPath());
			String method = exchange.getRequestMethod();
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (!path.matches()) {
				answer(exchange, 404, message("No such path"));
				return;
			}
			boolean batch = path.group(1).equals("batches");
			Map<Integer, ObjectNode> all = batch ? batches : sessions;
			if (path.group(2) == null) {
				if (method.equals("POST")) {
					ObjectNode created = batch ? createBatch(JSON.readTree(body)) : createSession(JSON.readTree(body));
					all.put(created.get("id").asInt(), created);
					answer(exchange, 201, created);
				} else {
					ObjectNode list = JSON.createObjectNode().put("from", 0).put("total", all.size());
					all.values().forEach(list.putArray("sessions")::add);
					answer(exchange, 200, list);
				}
				return;
			}
			int id = Integer.parseInt(path.group(2));
			ObjectNode item = all.get(id);
			if (item == null) {
				answer(exchange, 404, message((batch ? "Batch '" : "Session '") + id + "' not found."));
			} else if ("log".equals(path.group(3))) {
				ObjectNode log = JSON.createObjectNode().put("id", id).put("from", 0).put("total", item.get("log").size());
				log.set("log", item.get("log"));
				answer(exchange, 200, log);
			} else if ("statements".equals(path.group(3))) {
				statements(exchange, method, item, path.group(4), body);
			} else if (method.equals("DELETE")) {
				all.remove(id);
				if (!batch) {
					interpreters.remove(id).close();
				}
				answer(exchange, 200, message("deleted"));
			} else {
				// Each read of a session or batch moves it one state on, so its state follows the
				// client's polling, whereas Livy changes state on its own as Spark starts and the
				// job runs.
				advance(item);
				answer(exchange, 200, item);
			}
		} catch (Exception e) {
			answer(exchange, 400, message(String.valueOf(e)));
		}
	}

	private ObjectNode createSession(JsonNode request) throws SQLException {
		sessionRequests.add(request);
		interpreters.put(ids.get(), new Interpreter());
		ObjectNode session = JSON.createObjectNode().put("id", ids.getAndIncrement())
				.put("kind", request.path("kind").asText("spark")).put("state", "starting");
		session.set("proxyUser", request.get("proxyUser"));
		session.putArray("log").add("Starting a " + session.get("kind").asText() + " session");
		session.putArray("statements");
		return session;
	}

	private ObjectNode createBatch(JsonNode request) {
		ObjectNode batch = JSON.createObjectNode().put("id", ids.getAndIncrement()).put("state", "starting");
		batch.put("file", request.path("file").asText());
		batch.putArray("log").add("Submitting " + request.path("file").asText() + " with " + request.path("args"));
		return batch;
	}

	private void advance(ObjectNode item) {
		String state = item.get("state").asText();
		if (state.equals("starting") && item.has("statements")) {
			item.put("state", "idle");
			item.withArray("log").add("Session is idle");
		} else if (state.equals("starting")) {
			item.put("state", "running");
		} else if (state.equals("running")) {
			String file = item.get("file").asText();
			// The batch's job is never run: success or dead rests only on whether its file exists
			// on this machine, unlike Livy, which hands the file to spark-submit.
			boolean found = Files.isRegularFile(Path.of(file.startsWith("file:") ? file.substring(5) : file));
			item.put("state", found ? "success" : "dead");
			item.withArray("log").add(found ? "Finished " + file : "File " + file + " does not exist");
		}
	}

	private void statements(HttpExchange exchange, String method, ObjectNode session, String statementId, byte[] body) throws IOException {
		List<JsonNode> statements = new ArrayList<JsonNode>();
		session.withArray("statements").forEach(statements::add);
		if (statementId == null && method.equals("POST")) {
			// A statement posted to a starting or busy session is refused with 400, whereas Livy
			// accepts it and queues it in the waiting state.
			if (!session.get("state").asText().equals("idle")) {
				answer(exchange, 400, message("Session is " + session.get("state").asText() + ", not ready to run statements"));
				return;
			}
			ObjectNode statement = JSON.createObjectNode().put("id", statements.size())
					.put("code", JSON.readTree(body).path("code").asText()).put("state", "running");
			statement.putNull("output");
			session.withArray("statements").add(statement);
			session.put("state", "busy");
			answer(exchange, 201, statement);
		} else if (statementId == null) {
			ObjectNode list = JSON.createObjectNode().put("total_statements", statements.size());
			list.putArray("statements").addAll(statements);
			answer(exchange, 200, list);
		} else if (Integer.parseInt(statementId) >= statements.size()) {
			answer(exchange, 404, message("Statement not found"));
		} else {
			ObjectNode statement = (ObjectNode) statements.get(Integer.parseInt(statementId));
			// The code runs only when this one statement is read, and listing all statements
			// leaves it running, whereas Livy runs queued statements without being polled.
			if (statement.get("state").asText().equals("running")) {
				statement.set("output", interpreters.get(session.get("id").asInt()).run(statement.get("code").asText(), statement.get("id").asInt()));
				statement.put("state", "available");
				session.put("state", "idle");
			}
			answer(exchange, 200, statement);
		}
	}

	/**
	 * A session's interpreter: the Scala that the palettes send, as far as they use it (values and variables, string and
	 * arithmetic expressions, println, a for loop over an array, and Spark SQL: a context's JSON files read and
	 * registered as tables, its queries and their rows as JSON), its values kept from one statement to the next and its
	 * tables in an H2 database of its own.
	 */
	private static class Interpreter {
		private static final Pattern TOKEN = Pattern.compile("\\s*(\\d+(?:\\.\\d+)?|\"(?:[^\"\\\\]|\\\\.)*\"|[A-Za-z_]\\w*|<-|\\+=|[-+*/%(){}.,;=])");
		private static final Object UNIT = new Object();

		private record Context() {
		}

		private record Reader(String format) {
		}

		private record Frame(String query) {
		}

		private record Rows(Frame frame) {
		}

		private final Map<String, Object> values = new HashMap<String, Object>();
		private final Connection db;
		private int frames;
		private List<String> tokens;
		private int at;
		private boolean running;
		private StringBuilder printed;

		Interpreter() throws SQLException {
			db = DriverManager.getConnection("jdbc:h2:mem:;DATABASE_TO_LOWER=TRUE");
			// sc is only a string here, so any member called on it fails as not a member, where
			// Livy binds sc to the session's SparkContext.
			values.put("sc", "SparkContext");
		}

		/** The statement's output: what it printed and the value of its last expression, or the interpreter's error. */
		synchronized ObjectNode run(String code, int count) {
			ObjectNode output = JSON.createObjectNode().put("execution_count", count);
			tokens = new ArrayList<String>();
			Matcher token = TOKEN.matcher(code);
			for (int end = 0; !code.substring(end).isBlank(); end = token.end()) {
				if (!token.region(end, code.length()).lookingAt()) {
					return error(output, "illegal start of expression: " + code.substring(end).trim());
				}
				tokens.add(token.group(1));
			}
			at = 0;
			running = true;
			printed = new StringBuilder();
			try {
				Object last = UNIT;
				while (at < tokens.size()) {
					last = accept(";") ? last : statement();
				}
				// A result shows as resN: value with no type, and a val or var prints nothing,
				// whereas the Scala REPL prints lines such as "res3: Int = 7" and "x: Int = 5".
				String text = last == UNIT || last == null ? printed.toString() : printed + "res" + count + ": " + show(last);
				output.put("status", "ok").putObject("data").put("text/plain", text.strip());
			} catch (Exception e) {
				error(output, String.valueOf(e.getMessage()));
			}
			return output;
		}

		private static ObjectNode error(ObjectNode output, String message) {
			output.put("status", "error").put("ename", "error").put("evalue", message);
			output.putArray("traceback");
			return output;
		}

		void close() {
			try {
				db.close();
			} catch (SQLException e) {
				// an in-memory database: nothing is left behind
			}
		}

		private Object statement() throws Exception {
			if (accept("val") || accept("var")) {
				String name = next();
				expect("=");
				Object value = expression();
				if (running) {
					values.put(name, value);
				}
				return UNIT;
			}
			if (accept("for")) {
				expect("(");
				String name = next();
				expect("<-");
				Object items = expression();
				expect(")");
				expect("{");
				int body = at;
				boolean was = running;
				List<?> list = running ? (List<?>) items : List.of();
				if (list.isEmpty()) {
					// the body is only read
					running = false;
					block();
				}
				for (Object item : list) {
					values.put(name, item);
					at = body;
					block();
				}
				running = was;
				expect("}");
				return UNIT;
			}
			if (at + 1 < tokens.size() && tokens.get(at + 1).equals("+=")) {
				String name = next();
				value(name);
				expect("+=");
				Object value = expression();
				if (running) {
					values.put(name, plus(values.get(name), value));
				}
				return UNIT;
			}
			return expression();
		}

		private void block() throws Exception {
			while (at < tokens.size() && !tokens.get(at).equals("}")) {
				if (!accept(";")) {
					statement();
				}
			}
		}

		private Object expression() throws Exception {
			Object value = term();
			while (at < tokens.size() && tokens.get(at).matches("[-+]")) {
				boolean add = next().equals("+");
				Object right = term();
				if (running) {
					value = add ? plus(value, right) : number(value).subtract(number(right));
				}
			}
			return value;
		}

		private Object term() throws Exception {
			Object value = unary();
			while (at < tokens.size() && tokens.get(at).matches("[*/%]")) {
				String op = next();
				Object right = unary();
				if (running) {
					BigDecimal left = number(value);
					// Numbers are decimals, so 7 / 2 gives 3.5 where Scala's Int division gives 3,
					// and a literal 2.0 shows as 2 where Scala shows 2.0.
					value = op.equals("*") ? left.multiply(number(right)) : op.equals("%") ? left.remainder(number(right))
							: left.divide(number(right), MathContext.DECIMAL64);
				}
			}
			return value;
		}

		private Object unary() throws Exception {
			if (accept("-")) {
				Object value = unary();
				return running ? number(value).negate() : null;
			}
			Object value = primary();
			while (accept(".")) {
				String member = next();
				List<Object> arguments = at < tokens.size() && tokens.get(at).equals("(") ? arguments() : List.of();
				if (running) {
					value = call(value, member, arguments);
				}
			}
			return value;
		}

		private Object primary() throws Exception {
			String token = next();
			if (Character.isDigit(token.charAt(0))) {
				return new BigDecimal(token);
			}
			if (token.startsWith("\"")) {
				// Scala's escapes: \n, \r and \t are those characters, any other escaped character stands for itself
				return Pattern.compile("\\\\(.)").matcher(token.substring(1, token.length() - 1)).replaceAll(escape -> Matcher.quoteReplacement(
						escape.group(1).equals("n") ? "\n" : escape.group(1).equals("r") ? "\r" : escape.group(1).equals("t") ? "\t" : escape.group(1)));
			}
			if (token.equals("(")) {
				Object value = expression();
				expect(")");
				return value;
			}
			if (token.equals("new")) {
				StringBuilder type = new StringBuilder(next());
				while (accept(".")) {
					type.append('.').append(next());
				}
				// The constructor's arguments are read and ignored, and a HiveContext is the same
				// plain context as an SQLContext, with no Hive metastore behind it.
				arguments();
				if (running && !type.toString().matches("org\\.apache\\.spark\\.sql\\.(SQLContext|hive\\.HiveContext)")) {
					throw new IllegalArgumentException("not found: type " + type);
				}
				return new Context();
			}
			if (!Character.isJavaIdentifierStart(token.charAt(0))) {
				throw new IllegalArgumentException("illegal start of simple expression: " + token);
			}
			if (token.equals("println")) {
				List<Object> arguments = arguments();
				if (running) {
					printed.append(show(arguments.get(0))).append('\n');
				}
				return UNIT;
			}
			return value(token);
		}

		private Object value(String name) {
			if (running && !values.containsKey(name)) {
				throw new IllegalArgumentException("not found: value " + name);
			}
			return values.get(name);
		}

		private List<Object> arguments() throws Exception {
			expect("(");
			List<Object> arguments = new ArrayList<Object>();
			while (!accept(")")) {
				arguments.add(expression());
				accept(",");
			}
			return arguments;
		}

		/** A member of a value: the SQL context's reader and queries, a frame's table and rows, a string's or array's length. */
		private Object call(Object value, String member, List<Object> arguments) throws Exception {
			if (value instanceof Context && member.equals("read")) {
				return new Reader(null);
			} else if (value instanceof Context && member.equals("sql")) {
				return new Frame((String) arguments.get(0));
			} else if (value instanceof Reader && member.equals("format")) {
				return new Reader((String) arguments.get(0));
			} else if (value instanceof Reader && member.equals("load")) {
				return load(((Reader) value).format(), (String) arguments.get(0));
			} else if (value instanceof Frame && member.equals("registerTempTable")) {
				try (Statement view = db.createStatement()) {
					// Queries run as H2's SQL, as written, not as Spark SQL, so syntax or
					// functions that only Spark knows fail or give other results.
					view.execute("CREATE OR REPLACE VIEW " + quote(((String) arguments.get(0)).toLowerCase()) + " AS " + ((Frame) value).query());
				}
				return UNIT;
			} else if (value instanceof Frame && member.equals("toJSON")) {
				return new Rows((Frame) value);
			} else if (value instanceof Rows && member.equals("collect")) {
				return rows(((Rows) value).frame());
			} else if (value instanceof String && member.equals("length")) {
				return new BigDecimal(((String) value).length());
			} else if (value instanceof String && member.equals("substring")) {
				return ((String) value).substring(number(arguments.get(0)).intValueExact(), number(arguments.get(1)).intValueExact());
			} else if (value instanceof List && member.equals("length")) {
				return new BigDecimal(((List<?>) value).size());
			}
			throw new IllegalArgumentException("value " + member + " is not a member of " + show(value));
		}

		/** A JSON file's objects, one a line, as a table of its own: their fields in name order, typed from their values. */
		private Frame load(String format, String path) throws Exception {
			// Only the json source exists here, so Spark's built-in sources such as parquet, csv
			// and orc fail with this message.
			if (!"json".equals(format)) {
				throw new IllegalArgumentException("Failed to find data source: " + format);
			}
			Path file = Path.of(path.startsWith("file:") ? path.substring(5) : path);
			if (!Files.isRegularFile(file)) {
				throw new IllegalArgumentException("Path does not exist: file:" + file);
			}
			List<JsonNode> rows = new ArrayList<JsonNode>();
			for (String line : Files.readAllLines(file)) {
				if (!line.isBlank()) {
					rows.add(JSON.readTree(line));
				}
			}
			Map<String, String> columns = new TreeMap<String, String>();
			for (JsonNode row : rows) {
				row.fields().forEachRemaining(field -> {
					JsonNode value = field.getValue();
					// A nested object or array becomes a text column holding its JSON, where Spark
					// would infer a struct or array type.
					String type = value.isIntegralNumber() ? "BIGINT" : value.isNumber() ? "DOUBLE" : value.isBoolean() ? "BOOLEAN" : "VARCHAR";
					if (!value.isNull()) {
						columns.merge(field.getKey(), type, (was, now) -> was.equals(now) ? was
								: !was.equals("VARCHAR") && !now.equals("VARCHAR") && !was.equals("BOOLEAN") && !now.equals("BOOLEAN") ? "DOUBLE" : "VARCHAR");
					}
				});
			}
			String table = quote("frame" + frames++);
			StringBuilder create = new StringBuilder();
			StringBuilder marks = new StringBuilder();
			for (Map.Entry<String, String> column : columns.entrySet()) {
				create.append(create.length() == 0 ? "" : ", ").append(quote(column.getKey())).append(' ').append(column.getValue());
				marks.append(marks.length() == 0 ? "?" : ", ?");
			}
			try (Statement statement = db.createStatement()) {
				statement.execute("CREATE TABLE " + table + " (" + create + ")");
			}
			try (PreparedStatement insert = db.prepareStatement("INSERT INTO " + table + " VALUES (" + marks + ")")) {
				for (JsonNode row : rows) {
					int i = 0;
					for (Map.Entry<String, String> column : columns.entrySet()) {
						JsonNode value = row.path(column.getKey());
						insert.setObject(++i, value.isMissingNode() || value.isNull() ? null : column.getValue().equals("VARCHAR")
								? (value.isTextual() ? value.asText() : value.toString()) : JSON.treeToValue(value, Object.class));
					}
					insert.executeUpdate();
				}
			}
			return new Frame("SELECT * FROM " + table);
		}

		/** The query's rows, each a JSON object of its columns by their labels, a null left out, as Spark's toJSON gives them. */
		private List<String> rows(Frame frame) throws Exception {
			List<String> rows = new ArrayList<String>();
			try (Statement statement = db.createStatement(); ResultSet result = statement.executeQuery(frame.query())) {
				ResultSetMetaData meta = result.getMetaData();
				while (result.next()) {
					ObjectNode row = JSON.createObjectNode();
					for (int i = 1; i <= meta.getColumnCount(); i++) {
						Object value = result.getObject(i);
						if (value != null) {
							row.set(meta.getColumnLabel(i), JSON.valueToTree(value));
						}
					}
					rows.add(JSON.writeValueAsString(row));
				}
			}
			return rows;
		}

		private static String quote(String name) {
			return "\"" + name.replace("\"", "\"\"") + "\"";
		}

		private static Object plus(Object left, Object right) {
			return left instanceof String || right instanceof String ? show(left) + show(right) : number(left).add(number(right));
		}

		private static BigDecimal number(Object value) {
			if (!(value instanceof BigDecimal)) {
				throw new IllegalArgumentException("type mismatch: found " + show(value) + ", required: Int");
			}
			return (BigDecimal) value;
		}

		private static String show(Object value) {
			return value instanceof BigDecimal ? ((BigDecimal) value).stripTrailingZeros().toPlainString()
					: value instanceof List ? "Array(" + String.join(", ", ((List<?>) value).stream().map(Interpreter::show).toList()) + ")"
					: String.valueOf(value);
		}

		private String next() {
			if (at >= tokens.size()) {
				throw new IllegalArgumentException("unexpected end of statement");
			}
			return tokens.get(at++);
		}

		private boolean accept(String token) {
			if (at < tokens.size() && tokens.get(at).equals(token)) {
				at++;
				return true;
			}
			return false;
		}

		private void expect(String token) {
			if (!accept(token)) {
				throw new IllegalArgumentException("'" + token + "' expected but " + (at < tokens.size() ? tokens.get(at) : "end of statement") + " found");
			}
		}
	}

	private static ObjectNode message(String text) {
		return JSON.createObjectNode().put("msg", text);
	}

	private static void answer(HttpExchange exchange, int status, JsonNode json) throws IOException {
		byte[] bytes = JSON.writeValueAsBytes(json);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
