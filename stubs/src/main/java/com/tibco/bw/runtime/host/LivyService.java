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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
 * a statement is running when posted and available when next read, with its output: its code (an arithmetic
 * expression, or println of one) evaluated, or the error that Spark's interpreter would give for code that this
 * replacement cannot run. A batch is starting, then running, then success when its file is on this machine, else
 * dead with the reason in its log. An unknown session, statement or batch gets 404.
 */
public class LivyService implements AutoCloseable {

	private static final ObjectMapper JSON = new ObjectMapper();
	private static final Pattern PATH = Pattern.compile("/(sessions|batches)(?:/(\\d+)(?:/(log|statements)(?:/(\\d+))?)?)?");

	private final Map<Integer, ObjectNode> sessions = new ConcurrentHashMap<Integer, ObjectNode>();
	private final Map<Integer, ObjectNode> batches = new ConcurrentHashMap<Integer, ObjectNode>();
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
				answer(exchange, 200, message("deleted"));
			} else {
				advance(item);
				answer(exchange, 200, item);
			}
		} catch (Exception e) {
			answer(exchange, 400, message(String.valueOf(e)));
		}
	}

	private ObjectNode createSession(JsonNode request) {
		sessionRequests.add(request);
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
			boolean found = Files.isRegularFile(Path.of(file.startsWith("file:") ? file.substring(5) : file));
			item.put("state", found ? "success" : "dead");
			item.withArray("log").add(found ? "Finished " + file : "File " + file + " does not exist");
		}
	}

	private void statements(HttpExchange exchange, String method, ObjectNode session, String statementId, byte[] body) throws IOException {
		List<JsonNode> statements = new ArrayList<JsonNode>();
		session.withArray("statements").forEach(statements::add);
		if (statementId == null && method.equals("POST")) {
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
			if (statement.get("state").asText().equals("running")) {
				statement.set("output", run(statement.get("code").asText(), statement.get("id").asInt()));
				statement.put("state", "available");
				session.put("state", "idle");
			}
			answer(exchange, 200, statement);
		}
	}

	/** Runs the code as Spark's interpreter would for an arithmetic expression, printed or not. */
	private static ObjectNode run(String code, int count) {
		ObjectNode output = JSON.createObjectNode().put("execution_count", count);
		String expression = code.trim().replaceAll(";$", "");
		Matcher print = Pattern.compile("println\\((.*)\\)").matcher(expression);
		boolean printed = print.matches();
		try {
			Arithmetic arithmetic = new Arithmetic(printed ? print.group(1) : expression);
			BigDecimal value = arithmetic.sum();
			if (arithmetic.at < arithmetic.text.length()) {
				throw new IllegalArgumentException("not found: value " + arithmetic.text.substring(arithmetic.at).trim());
			}
			String text = value.stripTrailingZeros().toPlainString();
			output.put("status", "ok").putObject("data").put("text/plain", printed ? text : "res" + count + ": " + text);
		} catch (RuntimeException e) {
			output.put("status", "error").put("ename", "error").put("evalue", String.valueOf(e.getMessage()));
			output.putArray("traceback");
		}
		return output;
	}

	/** Integer and decimal arithmetic: + - * / % and parentheses, left to right by precedence. */
	private static class Arithmetic {
		final String text;
		int at;

		Arithmetic(String text) {
			this.text = text;
		}

		BigDecimal sum() {
			BigDecimal value = product();
			for (char op = next(); op == '+' || op == '-'; op = next()) {
				at++;
				value = op == '+' ? value.add(product()) : value.subtract(product());
			}
			return value;
		}

		BigDecimal product() {
			BigDecimal value = factor();
			for (char op = next(); op == '*' || op == '/' || op == '%'; op = next()) {
				at++;
				BigDecimal right = factor();
				value = op == '*' ? value.multiply(right) : op == '%' ? value.remainder(right)
						: value.divide(right, MathContext.DECIMAL64);
			}
			return value;
		}

		BigDecimal factor() {
			char c = next();
			if (c == '-') {
				at++;
				return factor().negate();
			}
			if (c == '(') {
				at++;
				BigDecimal value = sum();
				if (next() != ')') {
					throw new IllegalArgumentException("')' expected");
				}
				at++;
				return value;
			}
			int start = at;
			while (at < text.length() && (Character.isDigit(text.charAt(at)) || text.charAt(at) == '.')) {
				at++;
			}
			if (start == at) {
				throw new IllegalArgumentException("not found: value " + text.substring(start).trim());
			}
			return new BigDecimal(text.substring(start, at));
		}

		char next() {
			while (at < text.length() && text.charAt(at) == ' ') {
				at++;
			}
			return at < text.length() ? text.charAt(at) : 0;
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
