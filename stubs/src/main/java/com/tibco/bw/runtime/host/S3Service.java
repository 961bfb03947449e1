// Stand-in for Amazon S3: a small working replacement of the S3 REST calls that the AWS client makes for the S3 palette.
package com.tibco.bw.runtime.host;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Keeps buckets and their objects in memory, addressed path-style (/bucket/key): list buckets, create, look up
 * and delete a bucket, a bucket's sub-resources (acl, versioning, policy, website, cors, encryption) as the
 * documents put there, list a bucket's objects, put, copy, get (with a range), look up and delete an object,
 * delete several objects, multipart uploads (with their parts listed), and S3 Select on a CSV or JSON object (an
 * SQL SELECT of all or named fields, a WHERE of comparisons joined by AND, a LIMIT) answered as an event stream. Every request is signed with Signature Version 4 by the one
 * key pair it is given, in its Authorization header or, for a presigned URL, in its query: another key gets InvalidAccessKeyId, a wrong secret SignatureDoesNotMatch, an unknown
 * object NoSuchKey, an unknown bucket NoSuchBucket.
 */
public class S3Service implements AutoCloseable {

	/** An object: its content, its content type and its user metadata. */
	public static final class StoredObject {
		public final byte[] content;
		public final String contentType;
		public final Map<String, String> userMetadata;
		public final Date lastModified = new Date();

		StoredObject(byte[] content, String contentType, Map<String, String> userMetadata) {
			this.content = content;
			this.contentType = contentType;
			this.userMetadata = userMetadata;
		}

		public String etag() {
			return hex(digest("MD5", content));
		}
	}

	private static final Pattern AUTHORIZATION = Pattern
			.compile("AWS4-HMAC-SHA256 Credential=([^/]+)/([^,]+), ?SignedHeaders=([^,]+), ?Signature=([0-9a-f]+)");

	private final String accessKey;
	private final String secretKey;
	private final Map<String, Map<String, StoredObject>> buckets = new ConcurrentSkipListMap<String, Map<String, StoredObject>>();
	private final Map<String, Date> created = new ConcurrentHashMap<String, Date>();
	private final Map<String, Map<String, byte[]>> subresources = new ConcurrentHashMap<String, Map<String, byte[]>>();
	private final Map<String, Map<Integer, byte[]>> uploads = new ConcurrentHashMap<String, Map<Integer, byte[]>>();
	private final HttpServer server;

	/** Serves on the loopback address, on a free port, for the one key pair. */
	public S3Service(String accessKey, String secretKey) throws IOException {
		this.accessKey = accessKey;
		this.secretKey = secretKey;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The endpoint that the connection's custom endpoint names. */
	public String endpoint() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** The objects of a bucket by key, null for an unknown bucket. */
	public Map<String, StoredObject> bucket(String name) {
		return buckets.get(name);
	}

	/** Creates a bucket, or gives the one of that name. */
	public Map<String, StoredObject> createBucket(String name) {
		created.putIfAbsent(name, new Date());
		return buckets.computeIfAbsent(name, n -> new ConcurrentSkipListMap<String, StoredObject>());
	}

	/** The document last put as the sub-resource of a bucket (e.g. versioning), null if none was. */
	public String subresource(String bucket, String name) {
		byte[] document = subresources.getOrDefault(bucket, Map.of()).get(name);
		return document == null ? null : new String(document, StandardCharsets.UTF_8);
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String path = exchange.getRequestURI().getRawPath();
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			String failure = authenticate(exchange, path, body);
			if (failure != null) {
				// Every authentication failure is answered with 403 and one fixed message. Amazon
				// S3 answers XAmzContentSHA256Mismatch and AuthorizationQueryParametersError with
				// 400, and gives each code its own message.
				error(exchange, 403, failure, "The request signature or key is not the one of this account.");
				return;
			}
			if ("STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(exchange.getRequestHeaders().getFirst("x-amz-content-sha256"))) {
				body = unchunk(body);
			}
			String[] parts = path.substring(1).split("/", 2);
			String bucket = decode(parts[0]);
			String key = parts.length > 1 ? decode(parts[1]) : "";
			if (bucket.isEmpty()) {
				listBuckets(exchange);
			} else if (key.isEmpty()) {
				onBucket(exchange, bucket, query, body);
			} else {
				onObject(exchange, bucket, key, query, body);
			}
		} catch (RuntimeException e) {
			error(exchange, 500, "InternalError", String.valueOf(e));
		} finally {
			exchange.close();
		}
	}

	private void listBuckets(HttpExchange exchange) throws IOException {
		StringBuilder xml = new StringBuilder("<ListAllMyBucketsResult><Owner><ID>" + accessKey + "</ID><DisplayName>" + accessKey
				+ "</DisplayName></Owner><Buckets>");
		for (String name : buckets.keySet()) {
			xml.append("<Bucket><Name>").append(escape(name)).append("</Name><CreationDate>").append(iso(created.getOrDefault(name, new Date())))
					.append("</CreationDate></Bucket>");
		}
		xml(exchange, 200, xml.append("</Buckets></ListAllMyBucketsResult>").toString());
	}

	private void onBucket(HttpExchange exchange, String bucket, Map<String, String> query, byte[] body) throws IOException {
		String method = exchange.getRequestMethod();
		Map<String, StoredObject> objects = buckets.get(bucket);
		if (method.equals("PUT") && query.isEmpty()) {
			if (objects != null) {
				error(exchange, 409, "BucketAlreadyOwnedByYou", "The bucket " + bucket + " exists.");
				return;
			}
			createBucket(bucket);
			exchange.getResponseHeaders().set("Location", "/" + bucket);
			empty(exchange, 200);
			return;
		}
		if (objects == null) {
			error(exchange, 404, "NoSuchBucket", "The specified bucket does not exist.");
			return;
		}
		String subresource = query.keySet().stream().filter(List.of("acl", "versioning", "policy", "website", "cors", "encryption")::contains)
				.findFirst().orElse(null);
		if (subresource != null) {
			Map<String, byte[]> documents = subresources.computeIfAbsent(bucket, b -> new ConcurrentHashMap<String, byte[]>());
			if (method.equals("PUT")) {
				// The document is kept as given and nothing else reads it. A versioning document
				// does not make the bucket keep versions, and a policy or ACL does not change what
				// a request may do, as both would in Amazon S3.
				documents.put(subresource, body);
				empty(exchange, 200);
			} else if (method.equals("DELETE")) {
				documents.remove(subresource);
				empty(exchange, 204);
			} else if (documents.containsKey(subresource)) {
				send(exchange, 200, subresource.equals("policy") ? "application/json" : "application/xml", documents.get(subresource));
			} else if (subresource.equals("versioning")) {
				xml(exchange, 200, "<VersioningConfiguration/>");
			} else {
				// The code is built from the sub-resource's name (NoSuchAcl, NoSuchPolicy,
				// NoSuchCors and so on). Amazon S3 always returns an ACL for a bucket and uses
				// NoSuchBucketPolicy, NoSuchCORSConfiguration, NoSuchWebsiteConfiguration and
				// ServerSideEncryptionConfigurationNotFoundError.
				error(exchange, 404, "NoSuch" + subresource.substring(0, 1).toUpperCase(Locale.ROOT) + subresource.substring(1),
						"The bucket has no " + subresource + ".");
			}
		} else if (method.equals("POST") && query.containsKey("delete")) {
			StringBuilder xml = new StringBuilder("<DeleteResult>");
			// The Quiet element is ignored, so every key is reported as deleted. In quiet mode
			// Amazon S3 lists only the keys it failed to delete.
			Matcher keys = Pattern.compile("<Key>(.*?)</Key>").matcher(new String(body, StandardCharsets.UTF_8));
			while (keys.find()) {
				String key = unescape(keys.group(1));
				objects.remove(key);
				xml.append("<Deleted><Key>").append(escape(key)).append("</Key></Deleted>");
			}
			xml(exchange, 200, xml.append("</DeleteResult>").toString());
		} else if (method.equals("DELETE")) {
			if (!objects.isEmpty()) {
				error(exchange, 409, "BucketNotEmpty", "The bucket you tried to delete is not empty.");
				return;
			}
			buckets.remove(bucket);
			created.remove(bucket);
			subresources.remove(bucket);
			empty(exchange, 204);
		} else if (method.equals("HEAD")) {
			empty(exchange, 200);
		} else if (query.containsKey("location")) {
			// A bucket's creation body is never read, so every bucket answers with an empty
			// LocationConstraint. Amazon S3 gives that only for us-east-1.
			xml(exchange, 200, "<LocationConstraint/>");
		} else {
			// Only prefix is honoured. Delimiter, max-keys, marker and continuation tokens are
			// ignored, and no CommonPrefixes are built. Every matching key comes back in one page,
			// and a list-type=2 request gets this version 1 shape without KeyCount.
			String prefix = query.getOrDefault("prefix", "");
			StringBuilder xml = new StringBuilder("<ListBucketResult><Name>" + escape(bucket) + "</Name><Prefix>" + escape(prefix)
					+ "</Prefix><MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
			for (Map.Entry<String, StoredObject> object : objects.entrySet()) {
				if (object.getKey().startsWith(prefix)) {
					xml.append("<Contents><Key>").append(escape(object.getKey())).append("</Key><LastModified>")
							.append(iso(object.getValue().lastModified)).append("</LastModified><ETag>\"").append(object.getValue().etag())
							.append("\"</ETag><Size>").append(object.getValue().content.length)
							.append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
				}
			}
			xml(exchange, 200, xml.append("</ListBucketResult>").toString());
		}
	}

	private void onObject(HttpExchange exchange, String bucket, String key, Map<String, String> query, byte[] body) throws IOException {
		String method = exchange.getRequestMethod();
		Headers headers = exchange.getRequestHeaders();
		Map<String, StoredObject> objects = buckets.get(bucket);
		if (objects == null) {
			error(exchange, 404, "NoSuchBucket", "The specified bucket does not exist.");
			return;
		}
		String copySource = headers.getFirst("x-amz-copy-source");
		byte[] content = body;
		StoredObject source = null;
		if (copySource != null && (method.equals("PUT"))) {
			String[] from = decode(copySource.startsWith("/") ? copySource.substring(1) : copySource).split("/", 2);
			source = buckets.getOrDefault(from[0], Map.of()).get(from.length > 1 ? from[1] : "");
			if (source == null) {
				error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
				return;
			}
			content = source.content;
		}
		if (method.equals("POST") && query.containsKey("select")) {
			select(exchange, objects.get(key), new String(body, StandardCharsets.UTF_8));
		} else if (method.equals("POST") && query.containsKey("uploads")) {
			String uploadId = UUID.randomUUID().toString();
			uploads.put(uploadId, new ConcurrentSkipListMap<Integer, byte[]>());
			subresources.computeIfAbsent(bucket, b -> new ConcurrentHashMap<String, byte[]>()).put("upload:" + uploadId,
					(headers.getFirst("Content-Type") == null ? "" : headers.getFirst("Content-Type")).getBytes(StandardCharsets.UTF_8));
			xml(exchange, 200, "<InitiateMultipartUploadResult><Bucket>" + escape(bucket) + "</Bucket><Key>" + escape(key) + "</Key><UploadId>"
					+ uploadId + "</UploadId></InitiateMultipartUploadResult>");
		} else if (query.containsKey("uploadId") && !uploads.containsKey(query.get("uploadId"))) {
			error(exchange, 404, "NoSuchUpload", "The specified upload does not exist.");
		} else if (method.equals("GET") && query.containsKey("uploadId")) {
			StringBuilder xml = new StringBuilder("<ListPartsResult><Bucket>" + escape(bucket) + "</Bucket><Key>" + escape(key) + "</Key><UploadId>"
					+ query.get("uploadId") + "</UploadId><IsTruncated>false</IsTruncated>");
			uploads.get(query.get("uploadId")).forEach((number, part) -> xml.append("<Part><PartNumber>").append(number)
					.append("</PartNumber><ETag>\"").append(hex(digest("MD5", part))).append("\"</ETag><Size>").append(part.length)
					.append("</Size></Part>"));
			xml(exchange, 200, xml.append("</ListPartsResult>").toString());
		} else if (method.equals("PUT") && query.containsKey("partNumber")) {
			// Part numbers are not held to Amazon S3's range of 1 to 10000. A non-numeric part
			// number throws, and the catch in handle turns that into 500 InternalError.
			uploads.get(query.get("uploadId")).put(Integer.valueOf(query.get("partNumber")), content);
			exchange.getResponseHeaders().set("ETag", "\"" + hex(digest("MD5", content)) + "\"");
			empty(exchange, 200);
		} else if (method.equals("POST") && query.containsKey("uploadId")) {
			Map<Integer, byte[]> parts = uploads.remove(query.get("uploadId"));
			ByteArrayOutputStream whole = new ByteArrayOutputStream();
			ByteArrayOutputStream digests = new ByteArrayOutputStream();
			// Parts are joined in the order the body names them. Amazon S3 also checks that the
			// numbers ascend, that each ETag matches the stored part, and that every part but the
			// last is at least 5 MiB; none of these checks happen here.
			Matcher numbers = Pattern.compile("<PartNumber>(\\d+)</PartNumber>").matcher(new String(body, StandardCharsets.UTF_8));
			int count = 0;
			while (numbers.find()) {
				byte[] part = parts.get(Integer.valueOf(numbers.group(1)));
				if (part == null) {
					error(exchange, 400, "InvalidPart", "Part " + numbers.group(1) + " was not uploaded.");
					return;
				}
				whole.writeBytes(part);
				digests.writeBytes(digest("MD5", part));
				count++;
			}
			byte[] contentType = subresources.get(bucket).remove("upload:" + query.get("uploadId"));
			// The content type comes from the request that started the upload, but the user
			// metadata comes from the completing request. Amazon S3 takes both from the request
			// that started the upload.
			objects.put(key, new StoredObject(whole.toByteArray(), new String(contentType, StandardCharsets.UTF_8), userMetadata(headers)));
			xml(exchange, 200, "<CompleteMultipartUploadResult><Bucket>" + escape(bucket) + "</Bucket><Key>" + escape(key) + "</Key><ETag>\""
					+ hex(digest("MD5", digests.toByteArray())) + "-" + count + "\"</ETag></CompleteMultipartUploadResult>");
		} else if (method.equals("DELETE") && query.containsKey("uploadId")) {
			uploads.remove(query.get("uploadId"));
			empty(exchange, 204);
		} else if (method.equals("PUT")) {
			String md5 = headers.getFirst("Content-MD5");
			if (md5 != null && !md5.equals(java.util.Base64.getEncoder().encodeToString(digest("MD5", content)))) {
				error(exchange, 400, "BadDigest", "The Content-MD5 you specified did not match what we received.");
				return;
			}
			// Copying an object onto itself with its metadata kept is accepted here. Amazon S3
			// rejects such a copy with InvalidRequest unless something changes, such as the
			// REPLACE metadata directive.
			boolean replace = source == null || "REPLACE".equals(headers.getFirst("x-amz-metadata-directive"));
			StoredObject object = new StoredObject(content, replace ? headers.getFirst("Content-Type") : source.contentType,
					replace ? userMetadata(headers) : source.userMetadata);
			objects.put(key, object);
			if (source == null) {
				exchange.getResponseHeaders().set("ETag", "\"" + object.etag() + "\"");
				empty(exchange, 200);
			} else {
				xml(exchange, 200, "<CopyObjectResult><LastModified>" + iso(object.lastModified) + "</LastModified><ETag>\"" + object.etag()
						+ "\"</ETag></CopyObjectResult>");
			}
		} else if (method.equals("DELETE")) {
			objects.remove(key);
			empty(exchange, 204);
		} else {
			StoredObject object = objects.get(key);
			if (object == null) {
				error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
				return;
			}
			Headers response = exchange.getResponseHeaders();
			response.set("ETag", "\"" + object.etag() + "\"");
			SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			http.setTimeZone(TimeZone.getTimeZone("GMT"));
			response.set("Last-Modified", http.format(object.lastModified));
			response.set("Content-Type", object.contentType == null ? "binary/octet-stream" : object.contentType);
			object.userMetadata.forEach((name, value) -> response.set("x-amz-meta-" + name, value));
			byte[] bytes = object.content;
			String range = headers.getFirst("Range");
			int status = 200;
			// Only "bytes=first-last" and "bytes=first-" are read. A suffix range such as
			// bytes=-100 throws and comes back as 500 InternalError, where Amazon S3 returns the
			// last 100 bytes. A start at or past the end gives an empty 206 or a 500, where Amazon
			// S3 answers 416 InvalidRange.
			if (range != null && range.startsWith("bytes=")) {
				String[] ends = range.substring(6).split("-", -1);
				int from = Integer.parseInt(ends[0]);
				int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
				response.set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
				bytes = java.util.Arrays.copyOfRange(bytes, from, to + 1);
				status = 206;
			}
			if (method.equals("HEAD")) {
				response.set("Content-Length", String.valueOf(bytes.length));
				exchange.sendResponseHeaders(status, -1);
			} else {
				exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
				exchange.getResponseBody().write(bytes);
			}
		}
	}

	private static final Pattern SELECT = Pattern.compile(
			"(?is)\\s*SELECT\\s+(.+?)\\s+FROM\\s+S3Object(?:\\s+(?:AS\\s+)?(?!WHERE\\b|LIMIT\\b)(\\w+))?(?:\\s+WHERE\\s+(.+?))?(?:\\s+LIMIT\\s+(\\d+))?\\s*;?\\s*");
	private static final Pattern CONDITION = Pattern.compile("(?s)\\s*([\\w.\"]+)\\s*(=|!=|<>|<=|>=|<|>)\\s*('(?:[^']|'')*'|-?[\\d.]+)\\s*");

	/** S3 Select: the records of the object that the request's expression selects, as Records, Stats and End events. */
	private void select(HttpExchange exchange, StoredObject object, String request) throws IOException {
		if (object == null) {
			error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
			return;
		}
		Matcher sql = SELECT.matcher(unescape(element(request, "Expression", "")));
		if (!sql.matches()) {
			error(exchange, 400, "ParseUnexpectedToken", "The SQL expression is not one that S3 Select reads.");
			return;
		}
		String alias = sql.group(2) == null ? "" : sql.group(2).toLowerCase(Locale.ROOT) + ".";
		String input = element(request, "InputSerialization", "");
		String output = element(request, "OutputSerialization", "");
		String text = new String(object.content, StandardCharsets.UTF_8);
		List<Map<String, Object>> records = new java.util.ArrayList<Map<String, Object>>();
		if (input.contains("<JSON>")) {
			boolean lines = "LINES".equals(element(input, "Type", "DOCUMENT"));
			for (String record : lines ? text.split("\n") : new String[] { text }) {
				if (!record.isBlank()) {
					records.add(new org.json.JSONObject(record).toMap());
				}
			}
		} else {
			String delimiter = unescape(element(input, "FieldDelimiter", ","));
			String comments = unescape(element(input, "Comments", "#"));
			List<String> header = null;
			for (String line : text.split(Pattern.quote(unescape(element(input, "RecordDelimiter", "\n"))))) {
				if (line.isEmpty() || line.startsWith(comments)) {
					continue;
				}
				String[] fields = line.split(Pattern.quote(delimiter), -1);
				String headerInfo = element(input, "FileHeaderInfo", "NONE");
				if (header == null && !headerInfo.equals("NONE")) {
					header = headerInfo.equals("USE") ? List.of(fields) : List.of();
					continue;
				}
				Map<String, Object> record = new java.util.LinkedHashMap<String, Object>();
				for (int i = 0; i < fields.length; i++) {
					record.put(header != null && i < header.size() ? header.get(i) : "_" + (i + 1), fields[i]);
				}
				records.add(record);
			}
		}
		ByteArrayOutputStream selected = new ByteArrayOutputStream();
		int limit = sql.group(4) == null ? Integer.MAX_VALUE : Integer.parseInt(sql.group(4));
		for (Map<String, Object> record : records) {
			if (limit == 0) {
				break;
			}
			boolean matches = true;
			// Conditions are split on AND only. OR, NOT, LIKE, IS NULL and functions such as CAST
			// fail CONDITION and end the request with ParseUnexpectedToken, though Amazon S3
			// Select accepts them.
			for (String condition : sql.group(3) == null ? new String[0] : sql.group(3).split("(?i)\\s+AND\\s+")) {
				Matcher c = CONDITION.matcher(condition);
				if (!c.matches()) {
					error(exchange, 400, "ParseUnexpectedToken", "Unexpected token in the WHERE clause: " + condition);
					return;
				}
				Object value = field(record, c.group(1), alias);
				String literal = c.group(3).startsWith("'") ? c.group(3).substring(1, c.group(3).length() - 1).replace("''", "'") : c.group(3);
				int order;
				try {
					order = value == null ? -1 : Double.compare(Double.parseDouble(String.valueOf(value)), Double.parseDouble(literal));
				} catch (NumberFormatException e) {
					order = String.valueOf(value).compareTo(literal);
				}
				String op = c.group(2);
				matches &= op.equals("=") ? order == 0 : op.equals("!=") || op.equals("<>") ? order != 0 : op.equals("<") ? order < 0
						: op.equals(">") ? order > 0 : op.equals("<=") ? order <= 0 : order >= 0;
			}
			if (!matches) {
				continue;
			}
			limit--;
			Map<String, Object> row = new java.util.LinkedHashMap<String, Object>();
			if (sql.group(1).trim().equals("*")) {
				row.putAll(record);
			} else {
				for (String name : sql.group(1).split(",")) {
					String field = name.trim().toLowerCase(Locale.ROOT).startsWith(alias) ? name.trim().substring(alias.length()) : name.trim();
					row.put(field.replace("\"", ""), field(record, name.trim(), alias));
				}
			}
			if (output.contains("<JSON>")) {
				selected.writeBytes((new org.json.JSONObject(row) + unescape(element(output, "RecordDelimiter", "\n"))).getBytes(StandardCharsets.UTF_8));
			} else {
				String quote = unescape(element(output, "QuoteCharacter", "\""));
				String delimiter = unescape(element(output, "FieldDelimiter", ","));
				boolean always = "ALWAYS".equals(element(output, "QuoteFields", "ASNEEDED"));
				selected.writeBytes((String.join(delimiter, row.values().stream().map(v -> v == null ? "" : String.valueOf(v))
						.map(v -> always || v.contains(delimiter) || v.contains(quote) ? quote + v.replace(quote, quote + quote) + quote : v).toList())
						+ unescape(element(output, "RecordDelimiter", "\n"))).getBytes(StandardCharsets.UTF_8));
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
		exchange.sendResponseHeaders(200, 0);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(event("Records", "application/octet-stream", selected.toByteArray()));
			out.write(event("Stats", "text/xml", ("<Stats><BytesScanned>" + object.content.length + "</BytesScanned><BytesProcessed>"
					+ object.content.length + "</BytesProcessed><BytesReturned>" + selected.size() + "</BytesReturned></Stats>")
					.getBytes(StandardCharsets.UTF_8)));
			out.write(event("End", null, new byte[0]));
		}
	}

	/** A record's field by its name (with or without the alias, quoted or not) or by its position (_1, _2 ...). */
	private static Object field(Map<String, Object> record, String name, String alias) {
		String field = name.toLowerCase(Locale.ROOT).startsWith(alias) ? name.substring(alias.length()) : name;
		field = field.replace("\"", "");
		if (record.containsKey(field)) {
			return record.get(field);
		}
		if (field.matches("_\\d+")) {
			int position = Integer.parseInt(field.substring(1)) - 1;
			return position < record.size() ? record.values().toArray()[position] : null;
		}
		return null;
	}

	/** The text of the first element of that name in an XML document, else the default. */
	private static String element(String xml, String name, String otherwise) {
		Matcher element = Pattern.compile("(?s)<" + name + ">(.*?)</" + name + ">").matcher(xml);
		return element.find() ? element.group(1) : otherwise;
	}

	/** One message of an event stream: its prelude and its checksum, its string headers, its payload and the message's checksum. */
	private static byte[] event(String type, String contentType, byte[] payload) {
		ByteArrayOutputStream headers = new ByteArrayOutputStream();
		for (String[] header : contentType == null ? new String[][] { { ":message-type", "event" }, { ":event-type", type } }
				: new String[][] { { ":message-type", "event" }, { ":event-type", type }, { ":content-type", contentType } }) {
			byte[] name = header[0].getBytes(StandardCharsets.UTF_8);
			byte[] value = header[1].getBytes(StandardCharsets.UTF_8);
			headers.write(name.length);
			headers.writeBytes(name);
			headers.write(7);
			headers.write(value.length >> 8);
			headers.write(value.length & 0xff);
			headers.writeBytes(value);
		}
		int total = 12 + headers.size() + payload.length + 4;
		java.nio.ByteBuffer message = java.nio.ByteBuffer.allocate(total).putInt(total).putInt(headers.size());
		java.util.zip.CRC32 crc = new java.util.zip.CRC32();
		crc.update(message.array(), 0, 8);
		message.putInt((int) crc.getValue()).put(headers.toByteArray()).put(payload);
		crc.reset();
		crc.update(message.array(), 0, total - 4);
		return message.putInt((int) crc.getValue()).array();
	}

	/**
	 * Null when the request is signed by this account's key, in its Authorization header or in its query (a
	 * presigned URL, until it expires), else the service's error code.
	 */
	private String authenticate(HttpExchange exchange, String path, byte[] body) {
		Headers headers = exchange.getRequestHeaders();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		Map<String, String> query = query(rawQuery);
		String authorization = headers.getFirst("Authorization");
		String credential;
		String signedHeaders;
		String signature;
		String amzDate;
		String payloadHash;
		if (authorization == null && query.containsKey("X-Amz-Signature")) {
			credential = query.get("X-Amz-Credential");
			signedHeaders = query.get("X-Amz-SignedHeaders");
			signature = query.get("X-Amz-Signature");
			amzDate = query.get("X-Amz-Date");
			payloadHash = "UNSIGNED-PAYLOAD";
			SimpleDateFormat basic = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
			basic.setTimeZone(TimeZone.getTimeZone("UTC"));
			try {
				// X-Amz-Expires is not capped at the 604800 seconds that Amazon S3 allows, so a
				// longer-lived presigned URL passes here.
				if (basic.parse(amzDate).getTime() + Long.parseLong(query.get("X-Amz-Expires")) * 1000 < System.currentTimeMillis()) {
					return "AccessDenied";
				}
			} catch (java.text.ParseException | RuntimeException e) {
				return "AuthorizationQueryParametersError";
			}
		} else {
			Matcher auth = authorization == null ? null : AUTHORIZATION.matcher(authorization);
			if (auth == null || !auth.matches()) {
				return "AccessDenied";
			}
			credential = auth.group(1) + "/" + auth.group(2);
			signedHeaders = auth.group(3);
			signature = auth.group(4);
			// The request time is never compared with the clock, so nothing is refused as
			// RequestTimeTooSkewed, as Amazon S3 does beyond 15 minutes. The credential scope's
			// date, region and service are used only to derive the key and are never checked.
			amzDate = headers.getFirst("X-Amz-Date");
			payloadHash = headers.getFirst("x-amz-content-sha256");
			if (payloadHash == null || (!payloadHash.startsWith("STREAMING-") && !payloadHash.equals("UNSIGNED-PAYLOAD")
					&& !payloadHash.equals(hex(digest("SHA-256", body))))) {
				return "XAmzContentSHA256Mismatch";
			}
		}
		if (credential == null || signedHeaders == null || !credential.startsWith(accessKey + "/")) {
			return "InvalidAccessKeyId";
		}
		TreeMap<String, String> sortedQuery = new TreeMap<String, String>();
		if (rawQuery != null && !rawQuery.isEmpty()) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				if (!name.equals("X-Amz-Signature")) {
					sortedQuery.put(name, eq < 0 ? "" : pair.substring(eq + 1));
				}
			}
		}
		StringBuilder canonical = new StringBuilder(exchange.getRequestMethod()).append('\n').append(path).append('\n');
		canonical.append(String.join("&", sortedQuery.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toList())).append('\n');
		for (String name : signedHeaders.split(";")) {
			String value = String.join(",", headers.getOrDefault(name, List.of()));
			canonical.append(name).append(':').append(value.trim().replaceAll(" +", " ")).append('\n');
		}
		canonical.append('\n').append(signedHeaders).append('\n').append(payloadHash);
		String scope = credential.substring(accessKey.length() + 1);
		String toSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n"
				+ hex(digest("SHA-256", canonical.toString().getBytes(StandardCharsets.UTF_8)));
		byte[] key = ("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8);
		for (String step : scope.split("/")) {
			key = hmac(key, step);
		}
		return hex(hmac(key, toSign)).equals(signature) ? null : "SignatureDoesNotMatch";
	}

	/** The data of an aws-chunked body: each chunk is "size;chunk-signature=...\r\n", its bytes and "\r\n". */
	private static byte[] unchunk(byte[] body) {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		int at = 0;
		while (at < body.length) {
			int lineEnd = at;
			while (body[lineEnd] != '\r') {
				lineEnd++;
			}
			String header = new String(body, at, lineEnd - at, StandardCharsets.US_ASCII);
			int size = Integer.parseInt(header.split(";")[0], 16);
			if (size == 0) {
				break;
			}
			data.write(body, lineEnd + 2, size);
			at = lineEnd + 2 + size + 2;
		}
		return data.toByteArray();
	}

	private static Map<String, String> userMetadata(Headers headers) {
		Map<String, String> metadata = new TreeMap<String, String>();
		headers.forEach((name, values) -> {
			if (name.toLowerCase(Locale.ROOT).startsWith("x-amz-meta-")) {
				metadata.put(name.substring(11).toLowerCase(Locale.ROOT), values.get(0));
			}
		});
		return metadata;
	}

	private static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new TreeMap<String, String>();
		if (rawQuery != null && !rawQuery.isEmpty()) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
		return query;
	}

	private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
		xml(exchange, status, "<Error><Code>" + code + "</Code><Message>" + escape(message) + "</Message><RequestId>"
				+ UUID.randomUUID() + "</RequestId></Error>");
	}

	private static void xml(HttpExchange exchange, int status, String xml) throws IOException {
		send(exchange, status, "application/xml",
				("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml.replaceFirst(">", " xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">"))
						.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.getResponseHeaders().set("x-amz-request-id", UUID.randomUUID().toString());
		if (exchange.getRequestMethod().equals("HEAD")) {
			exchange.sendResponseHeaders(status, -1);
			return;
		}
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void empty(HttpExchange exchange, int status) throws IOException {
		exchange.sendResponseHeaders(status, -1);
	}

	private static String decode(String text) {
		return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String unescape(String text) {
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
	}

	private static String iso(Date date) {
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		iso.setTimeZone(TimeZone.getTimeZone("UTC"));
		return iso.format(date);
	}

	private static byte[] digest(String algorithm, byte[] bytes) {
		try {
			return MessageDigest.getInstance(algorithm).digest(bytes);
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
