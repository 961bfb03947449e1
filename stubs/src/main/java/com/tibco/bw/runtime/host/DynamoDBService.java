// Stand-in for Amazon DynamoDB: a small working replacement of the DynamoDB JSON calls that the AWS client makes for the DynamoDB palette.
package com.tibco.bw.runtime.host;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps tables and their items in memory and answers the JSON calls (X-Amz-Target DynamoDB_20120810.*) that
 * the client sends: CreateTable, PutItem, GetItem, UpdateItem, DeleteItem, Query and Scan, with their key
 * condition, filter, condition, projection and update expressions (comparisons, BETWEEN, IN, AND, OR, NOT,
 * attribute_exists, attribute_not_exists, begins_with, contains; SET with + and -, REMOVE, ADD) and the
 * expression attribute names and values. Every request is signed with Signature Version 4 by the one key pair
 * it is given: another key gets UnrecognizedClientException, a wrong secret InvalidSignatureException, an
 * unknown table ResourceNotFoundException.
 */
public class DynamoDBService implements AutoCloseable {

	private static final ObjectMapper JSON = new ObjectMapper();
	private static final Pattern AUTHORIZATION = Pattern
			.compile("AWS4-HMAC-SHA256 Credential=([^/]+)/([^,]+), ?SignedHeaders=([^,]+), ?Signature=([0-9a-f]+)");
	private static final Pattern TOKEN = Pattern.compile("\\s*(<>|<=|>=|[=<>(),+\\-]|[#:]?[A-Za-z0-9_.]+)");

	/** A service error: its type and message, answered with status 400. */
	static final class ServiceError extends Exception {
		private static final long serialVersionUID = 1L;
		final String type;

		ServiceError(String type, String message) {
			super(message);
			this.type = type;
		}
	}

	/** A table: its description, its key attributes and its items by key. */
	static final class Table {
		final ObjectNode description;
		final String hashKey;
		final String rangeKey;
		final Map<String, ObjectNode> items = new LinkedHashMap<String, ObjectNode>();

		Table(ObjectNode description, String hashKey, String rangeKey) {
			this.description = description;
			this.hashKey = hashKey;
			this.rangeKey = rangeKey;
		}
	}

	private final String accessKey;
	private final String secretKey;
	private final Map<String, Table> tables = new ConcurrentHashMap<String, Table>();
	private final HttpServer server;

	public DynamoDBService(String accessKey, String secretKey) throws IOException {
		this.accessKey = accessKey;
		this.secretKey = secretKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The URL that the client's endpoint setting takes. */
	public String endpoint() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
			ObjectNode answer;
			try {
				authorize(exchange, body);
				JsonNode request = JSON.readTree(body);
				String operation = target == null ? "" : target.substring(target.indexOf('.') + 1);
				synchronized (tables) {
					answer = call(operation, request);
				}
			} catch (ServiceError e) {
				answer = JSON.createObjectNode();
				answer.put("__type", "com.amazonaws.dynamodb.v20120810#" + e.type);
				answer.put("message", e.getMessage());
				send(exchange, 400, answer);
				return;
			}
			send(exchange, 200, answer);
		} finally {
			exchange.close();
		}
	}

	private ObjectNode call(String operation, JsonNode request) throws ServiceError {
		switch (operation) {
		case "CreateTable":
			return createTable(request);
		case "PutItem":
			return putItem(request);
		case "GetItem":
			return getItem(request);
		case "UpdateItem":
			return updateItem(request);
		case "DeleteItem":
			return deleteItem(request);
		case "Query":
			return read(request, true);
		case "Scan":
			return read(request, false);
		default:
			throw new ServiceError("UnknownOperationException", "Unknown operation " + operation);
		}
	}

	private ObjectNode createTable(JsonNode request) throws ServiceError {
		String name = request.path("TableName").asText();
		if (tables.containsKey(name)) {
			throw new ServiceError("ResourceInUseException", "Table already exists: " + name);
		}
		Set<String> defined = new TreeSet<String>();
		for (JsonNode definition : request.path("AttributeDefinitions")) {
			defined.add(definition.path("AttributeName").asText());
		}
		String hash = null;
		String range = null;
		for (JsonNode key : request.path("KeySchema")) {
			String attribute = key.path("AttributeName").asText();
			if (!defined.contains(attribute)) {
				throw new ServiceError("ValidationException", "One or more parameter values were invalid: Some index key attributes are not defined in AttributeDefinitions");
			}
			if ("HASH".equals(key.path("KeyType").asText())) {
				hash = attribute;
			} else {
				range = attribute;
			}
		}
		if (hash == null) {
			throw new ServiceError("ValidationException", "1 validation error detected: the key schema has no HASH key");
		}
		for (String indexes : new String[] { "GlobalSecondaryIndexes", "LocalSecondaryIndexes" }) {
			for (JsonNode index : request.path(indexes)) {
				if (!index.has("KeySchema")) {
					throw new ServiceError("ValidationException", "1 validation error detected: Value null at '" + indexes + ".member.keySchema' failed to satisfy constraint: Member must not be null");
				}
			}
		}
		ObjectNode description = JSON.createObjectNode();
		description.put("TableName", name);
		description.set("KeySchema", request.path("KeySchema"));
		description.set("AttributeDefinitions", request.path("AttributeDefinitions"));
		if (request.has("ProvisionedThroughput")) {
			description.set("ProvisionedThroughput", request.path("ProvisionedThroughput"));
		}
		description.put("TableStatus", "ACTIVE");
		description.put("CreationDateTime", System.currentTimeMillis() / 1000.0);
		description.put("ItemCount", 0);
		description.put("TableArn", "arn:aws:dynamodb:local:000000000000:table/" + name);
		tables.put(name, new Table(description, hash, range));
		ObjectNode answer = JSON.createObjectNode();
		answer.set("TableDescription", description);
		return answer;
	}

	private ObjectNode putItem(JsonNode request) throws ServiceError {
		Table table = table(request);
		ObjectNode item = ((ObjectNode) request.path("Item")).deepCopy();
		String key = key(table, item, false);
		ObjectNode old = table.items.get(key);
		check(request, old);
		table.items.put(key, item);
		return returned(request, old, old, null);
	}

	private ObjectNode getItem(JsonNode request) throws ServiceError {
		Table table = table(request);
		ObjectNode item = table.items.get(key(table, request.path("Key"), true));
		ObjectNode answer = JSON.createObjectNode();
		if (item != null) {
			answer.set("Item", project(request, item));
		}
		return answer;
	}

	private ObjectNode deleteItem(JsonNode request) throws ServiceError {
		Table table = table(request);
		String key = key(table, request.path("Key"), true);
		ObjectNode old = table.items.get(key);
		check(request, old);
		table.items.remove(key);
		return returned(request, old, old, null);
	}

	private ObjectNode updateItem(JsonNode request) throws ServiceError {
		Table table = table(request);
		JsonNode keyNode = request.path("Key");
		String key = key(table, keyNode, true);
		ObjectNode old = table.items.get(key);
		check(request, old);
		ObjectNode item = old == null ? ((ObjectNode) keyNode).deepCopy() : old.deepCopy();
		Set<String> updated = new TreeSet<String>();
		String expression = request.path("UpdateExpression").asText("");
		if (!expression.isEmpty()) {
			new Expression(expression, request, item).update(updated);
		}
		if (updated.contains(table.hashKey) || updated.contains(table.rangeKey)) {
			throw new ServiceError("ValidationException", "One or more parameter values were invalid: Cannot update attribute "
					+ (updated.contains(table.hashKey) ? table.hashKey : table.rangeKey) + ". This attribute is part of the key");
		}
		table.items.put(key, item);
		return returned(request, old, item, updated);
	}

	/** Query (the items of one hash key, by range key) or Scan (all items), filtered and projected. */
	private ObjectNode read(JsonNode request, boolean query) throws ServiceError {
		Table table = table(request);
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		String keyCondition = request.path("KeyConditionExpression").asText("");
		if (query && keyCondition.isEmpty()) {
			throw new ServiceError("ValidationException", "Either the KeyConditions or KeyConditionExpression parameter must be specified in the request.");
		}
		for (ObjectNode item : table.items.values()) {
			if (!query || new Expression(keyCondition, request, item).condition()) {
				found.add(item);
			}
		}
		if (query && table.rangeKey != null) {
			found.sort((a, b) -> compare(a.path(table.rangeKey), b.path(table.rangeKey)));
			if (!request.path("ScanIndexForward").asBoolean(true)) {
				java.util.Collections.reverse(found);
			}
		}
		ArrayNode items = JSON.createArrayNode();
		String filter = request.path("FilterExpression").asText("");
		for (ObjectNode item : found) {
			if (filter.isEmpty() || new Expression(filter, request, item).condition()) {
				items.add(project(request, item));
			}
		}
		ObjectNode answer = JSON.createObjectNode();
		answer.set("Items", items);
		answer.put("Count", items.size());
		answer.put("ScannedCount", found.size());
		return answer;
	}

	private Table table(JsonNode request) throws ServiceError {
		Table table = tables.get(request.path("TableName").asText());
		if (table == null) {
			throw new ServiceError("ResourceNotFoundException", "Requested resource not found");
		}
		return table;
	}

	/** The item's key text; a key that misses a key attribute, or (exact) holds others, is refused. */
	private static String key(Table table, JsonNode item, boolean exact) throws ServiceError {
		int size = 0;
		StringBuilder key = new StringBuilder();
		for (String attribute : new String[] { table.hashKey, table.rangeKey }) {
			if (attribute != null) {
				if (!item.has(attribute)) {
					throw new ServiceError("ValidationException", exact ? "The provided key element does not match the schema"
							: "One or more parameter values were invalid: Missing the key " + attribute + " in the item");
				}
				key.append(item.get(attribute).toString()).append('\u0000');
				size++;
			}
		}
		if (exact && item.size() != size) {
			throw new ServiceError("ValidationException", "The provided key element does not match the schema");
		}
		return key.toString();
	}

	private static void check(JsonNode request, ObjectNode old) throws ServiceError {
		String condition = request.path("ConditionExpression").asText("");
		if (!condition.isEmpty() && !new Expression(condition, request, old == null ? JSON.createObjectNode() : old).condition()) {
			throw new ServiceError("ConditionalCheckFailedException", "The conditional request failed");
		}
	}

	/** The answer's Attributes, as ReturnValues asks: ALL_OLD, ALL_NEW, UPDATED_OLD, UPDATED_NEW or none. */
	private static ObjectNode returned(JsonNode request, ObjectNode old, ObjectNode item, Set<String> updated) {
		ObjectNode answer = JSON.createObjectNode();
		String values = request.path("ReturnValues").asText("NONE");
		ObjectNode source = values.endsWith("_OLD") ? old : values.endsWith("_NEW") ? item : null;
		if (source != null) {
			ObjectNode attributes = source.deepCopy();
			if (values.startsWith("UPDATED_") && updated != null) {
				attributes.retain(updated);
			}
			answer.set("Attributes", attributes);
		}
		return answer;
	}

	private static ObjectNode project(JsonNode request, ObjectNode item) throws ServiceError {
		String projection = request.path("ProjectionExpression").asText("");
		if (projection.isEmpty()) {
			return item;
		}
		Set<String> names = new TreeSet<String>();
		for (String path : projection.split(",")) {
			names.add(Expression.name(path.trim(), request));
		}
		ObjectNode projected = item.deepCopy();
		projected.retain(names);
		return projected;
	}

	/** Orders two values of one type: numbers by value, strings and binaries by their text; else 0 is not equal. */
	static int compare(JsonNode a, JsonNode b) {
		if (a.has("N") && b.has("N")) {
			return new BigDecimal(a.get("N").asText()).compareTo(new BigDecimal(b.get("N").asText()));
		}
		String type = a.fieldNames().hasNext() ? a.fieldNames().next() : "";
		if (!type.isEmpty() && b.has(type) && a.get(type).isTextual()) {
			return a.get(type).asText().compareTo(b.get(type).asText());
		}
		return a.equals(b) ? 0 : Integer.MIN_VALUE;
	}

	/** One expression, parsed by recursive descent over its tokens and evaluated on one item. */
	static final class Expression {
		private final List<String> tokens = new ArrayList<String>();
		private final JsonNode request;
		private final ObjectNode item;
		private int next;

		Expression(String text, JsonNode request, ObjectNode item) throws ServiceError {
			Matcher m = TOKEN.matcher(text);
			int end = 0;
			while (end < text.length() && m.find(end) && m.start() == end) {
				tokens.add(m.group(1));
				end = m.end();
			}
			if (!text.substring(end).isBlank()) {
				throw new ServiceError("ValidationException", "Invalid expression: Syntax error; token: \"" + text.substring(end).trim() + "\"");
			}
			this.request = request;
			this.item = item;
		}

		static String name(String path, JsonNode request) throws ServiceError {
			if (!path.startsWith("#")) {
				return path;
			}
			JsonNode name = request.path("ExpressionAttributeNames").get(path);
			if (name == null) {
				throw new ServiceError("ValidationException", "Value provided in ExpressionAttributeNames unused in expressions or not defined: " + path);
			}
			return name.asText();
		}

		boolean condition() throws ServiceError {
			boolean value = or();
			if (next < tokens.size()) {
				throw syntax();
			}
			return value;
		}

		/** Applies SET, REMOVE and ADD clauses to the item, noting the attributes they change. */
		void update(Set<String> updated) throws ServiceError {
			while (next < tokens.size()) {
				String clause = tokens.get(next++).toUpperCase();
				do {
					String name = name(take(), request);
					updated.add(name);
					if (clause.equals("SET")) {
						expect("=");
						JsonNode value = operand();
						if (peek("+") || peek("-")) {
							boolean plus = tokens.get(next++).equals("+");
							BigDecimal a = number(value);
							BigDecimal b = number(operand());
							value = JSON.createObjectNode().put("N", (plus ? a.add(b) : a.subtract(b)).toPlainString());
						}
						item.set(name, value);
					} else if (clause.equals("REMOVE")) {
						item.remove(name);
					} else if (clause.equals("ADD")) {
						JsonNode value = operand();
						item.set(name, item.has(name) ? JSON.createObjectNode().put("N", number(item.get(name)).add(number(value)).toPlainString()) : value);
					} else {
						throw syntax();
					}
				} while (peek(",") && take() != null);
			}
		}

		private boolean or() throws ServiceError {
			boolean value = and();
			while (peekWord("OR")) {
				next++;
				value = and() | value;
			}
			return value;
		}

		private boolean and() throws ServiceError {
			boolean value = not();
			while (peekWord("AND")) {
				next++;
				value = not() & value;
			}
			return value;
		}

		private boolean not() throws ServiceError {
			if (peekWord("NOT")) {
				next++;
				return !not();
			}
			if (peek("(")) {
				next++;
				boolean value = or();
				expect(")");
				return value;
			}
			String function = next + 1 < tokens.size() && tokens.get(next + 1).equals("(") ? tokens.get(next) : null;
			if (function != null && !function.startsWith(":") && !function.startsWith("#")) {
				next += 2;
				String name = name(take(), request);
				JsonNode argument = null;
				if (peek(",")) {
					next++;
					argument = operand();
				}
				expect(")");
				JsonNode value = item.get(name);
				switch (function) {
				case "attribute_exists":
					return value != null;
				case "attribute_not_exists":
					return value == null;
				case "begins_with":
					return value != null && value.has("S") && argument.has("S") && value.get("S").asText().startsWith(argument.get("S").asText());
				case "contains":
					return value != null && value.has("S") && argument.has("S") && value.get("S").asText().contains(argument.get("S").asText());
				default:
					throw new ServiceError("ValidationException", "Invalid expression: Invalid function name; function: " + function);
				}
			}
			JsonNode left = operand();
			if (peekWord("BETWEEN")) {
				next++;
				JsonNode low = operand();
				if (!peekWord("AND")) {
					throw syntax();
				}
				next++;
				JsonNode high = operand();
				return left != null && ordered(compare(low, left)) && compare(low, left) <= 0 && ordered(compare(left, high)) && compare(left, high) <= 0;
			}
			if (peekWord("IN")) {
				next++;
				expect("(");
				boolean in = false;
				do {
					JsonNode candidate = operand();
					in |= left != null && compare(left, candidate) == 0;
				} while (peek(",") && take() != null);
				expect(")");
				return in;
			}
			String comparator = take();
			JsonNode right = operand();
			if (left == null || right == null) {
				return comparator.equals("<>");
			}
			int order = compare(left, right);
			switch (comparator) {
			case "=":
				return order == 0;
			case "<>":
				return order != 0;
			case "<":
				return ordered(order) && order < 0;
			case "<=":
				return ordered(order) && order <= 0;
			case ">":
				return ordered(order) && order > 0;
			case ">=":
				return ordered(order) && order >= 0;
			default:
				throw syntax();
			}
		}

		private static boolean ordered(int order) {
			return order != Integer.MIN_VALUE;
		}

		/** A value placeholder's value, or an attribute's value on the item (null when it has none). */
		private JsonNode operand() throws ServiceError {
			String token = take();
			if (token.startsWith(":")) {
				JsonNode value = request.path("ExpressionAttributeValues").get(token);
				if (value == null) {
					throw new ServiceError("ValidationException", "Invalid expression: An expression attribute value used in expression is not defined; attribute value: " + token);
				}
				return value;
			}
			if (token.equals("if_not_exists") && peek("(")) {
				next++;
				JsonNode current = item.get(name(take(), request));
				expect(",");
				JsonNode otherwise = operand();
				expect(")");
				return current != null ? current : otherwise;
			}
			return item.get(name(token, request));
		}

		private static BigDecimal number(JsonNode value) throws ServiceError {
			if (value == null || !value.has("N")) {
				throw new ServiceError("ValidationException", "An operand in the update expression has an incorrect data type");
			}
			return new BigDecimal(value.get("N").asText());
		}

		private String take() throws ServiceError {
			if (next >= tokens.size()) {
				throw syntax();
			}
			return tokens.get(next++);
		}

		private void expect(String token) throws ServiceError {
			if (!take().equals(token)) {
				throw syntax();
			}
		}

		private boolean peek(String token) {
			return next < tokens.size() && tokens.get(next).equals(token);
		}

		private boolean peekWord(String word) {
			return next < tokens.size() && tokens.get(next).equalsIgnoreCase(word);
		}

		private ServiceError syntax() {
			return new ServiceError("ValidationException", "Invalid expression: Syntax error; token: \""
					+ (next < tokens.size() ? tokens.get(next) : "<EOF>") + "\", near: \"" + String.join(" ", tokens) + "\"");
		}
	}

	/** Checks the request's Signature Version 4 against the service's key pair. */
	private void authorize(HttpExchange exchange, byte[] body) throws ServiceError {
		Headers headers = exchange.getRequestHeaders();
		Matcher auth = AUTHORIZATION.matcher(String.valueOf(headers.getFirst("Authorization")));
		if (!auth.matches() || !auth.group(1).equals(accessKey)) {
			throw new ServiceError("UnrecognizedClientException", "The security token included in the request is invalid.");
		}
		String signedHeaders = auth.group(3);
		StringBuilder canonical = new StringBuilder(exchange.getRequestMethod()).append('\n')
				.append(exchange.getRequestURI().getRawPath()).append("\n\n");
		for (String name : signedHeaders.split(";")) {
			String value = String.join(",", headers.getOrDefault(name, List.of()));
			canonical.append(name).append(':').append(value.trim().replaceAll(" +", " ")).append('\n');
		}
		canonical.append('\n').append(signedHeaders).append('\n').append(hex(digest(body)));
		String scope = auth.group(2);
		String toSign = "AWS4-HMAC-SHA256\n" + headers.getFirst("X-Amz-Date") + "\n" + scope + "\n"
				+ hex(digest(canonical.toString().getBytes(StandardCharsets.UTF_8)));
		byte[] key = ("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8);
		for (String step : scope.split("/")) {
			key = hmac(key, step);
		}
		if (!hex(hmac(key, toSign)).equals(auth.group(4))) {
			throw new ServiceError("InvalidSignatureException", "The request signature we calculated does not match the signature you provided. Check your AWS Secret Access Key and signing method.");
		}
	}

	private static void send(HttpExchange exchange, int status, ObjectNode answer) throws IOException {
		byte[] bytes = JSON.writeValueAsBytes(answer);
		exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.0");
		exchange.getResponseHeaders().set("x-amzn-RequestId", Long.toHexString(System.nanoTime()));
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static byte[] digest(byte[] bytes) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(bytes);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] hmac(byte[] key, String data) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		return HexFormat.of().formatHex(bytes);
	}
}
