// Stand-in for AWS Key Management Service: a small working replacement of the KMS JSON calls that the AWS client makes for the KMS functions,
// and of STS's AssumeRole that the cross-account functions call first.
package com.tibco.bw.runtime.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Keeps symmetric keys in memory and answers the JSON calls (X-Amz-Target TrentService.*) Encrypt and Decrypt over
 * HTTPS on loopback: a key is named by its ARN, its id or an alias; the ciphertext blob holds the key's id, a nonce
 * and the AES-GCM ciphertext. Every request is signed with Signature Version 4 by the one key pair it is given:
 * another access key gets UnrecognizedClientException, a wrong secret InvalidSignatureException, an unknown key
 * NotFoundException, a blob that no key opens InvalidCiphertextException. STS's AssumeRole, signed by that key pair,
 * issues a role session's key pair and token, which sign KMS calls as well.
 */
public class KMSService implements AutoCloseable {

	private static final ObjectMapper JSON = new ObjectMapper();
	private static final Pattern AUTHORIZATION = Pattern
			.compile("AWS4-HMAC-SHA256 Credential=([^/]+)/([^,]+), ?SignedHeaders=([^,]+), ?Signature=([0-9a-f]+)");

	/** A service error: its type and message, answered with status 400. */
	static final class ServiceError extends Exception {
		private static final long serialVersionUID = 1L;
		final String type;

		ServiceError(String type, String message) {
			super(message);
			this.type = type;
		}
	}

	private final String accessKey;
	private final String secretKey;
	private final String region;
	/** The keys by id, and the ids by alias. */
	private final Map<String, SecretKey> keys = new ConcurrentHashMap<String, SecretKey>();
	private final Map<String, String> aliases = new ConcurrentHashMap<String, String>();
	/** The role sessions' secrets and tokens, by their access keys. */
	private final Map<String, String[]> sessions = new ConcurrentHashMap<String, String[]>();
	private final SecureRandom random = new SecureRandom();
	private final HttpsServer server;

	/** Serves on a free loopback port, for the one key pair, in the region given; its TLS key is made in dir. */
	public KMSService(String accessKey, String secretKey, String region, Path dir) throws Exception {
		this.accessKey = accessKey;
		this.secretKey = secretKey;
		this.region = region;
		File store = dir.resolve("kms-service.p12").toFile();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "service", "-keyalg",
				"RSA", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "service")
				.redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		keytool.waitFor();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keyStore.load(in, "service".toCharArray());
		}
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keyStore, "service".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(managers.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", this::handle);
		server.start();
	}

	/** Makes a key under an alias (alias/NAME) and gives its ARN. */
	public String createKey(String alias) throws GeneralSecurityException {
		KeyGenerator generator = KeyGenerator.getInstance("AES");
		generator.init(256);
		String id = UUID.randomUUID().toString();
		keys.put(id, generator.generateKey());
		aliases.put("alias/" + alias, id);
		return arn(id);
	}

	/**
	 * Writes the AWS client's region metadata (its regions file override) naming this server for KMS and STS in
	 * the region, and for STS's global endpoint (aws-global, which the client calls from most regions), and gives
	 * its path.
	 */
	public String regionsFile(Path dir) throws IOException {
		String endpoint = "</ServiceName><Http>false</Http><Https>true</Https><Hostname>127.0.0.1:" + server.getAddress().getPort()
				+ "</Hostname></Endpoint>";
		String xml = "<XmlResponse><Regions><Region><Name>" + region + "</Name><Endpoint><ServiceName>kms" + endpoint
				+ "<Endpoint><ServiceName>sts" + endpoint + "</Region><Region><Name>aws-global</Name><Endpoint><ServiceName>sts" + endpoint
				+ "</Region></Regions></XmlResponse>";
		return Files.writeString(dir.resolve("kms-regions.xml"), xml).toString();
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private String arn(String id) {
		return "arn:aws:kms:" + region + ":111122223333:key/" + id;
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
			ObjectNode answer;
			boolean sts = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")).contains("/sts/aws4_request");
			try {
				authorize(exchange, body, sts);
				if (sts) {
					assumeRole(exchange, new String(body, StandardCharsets.UTF_8));
					return;
				}
				JsonNode request = JSON.readTree(body);
				switch (target.substring(target.indexOf('.') + 1)) {
				case "Encrypt":
					answer = encrypt(request);
					break;
				case "Decrypt":
					answer = decrypt(request);
					break;
				default:
					throw new ServiceError("UnknownOperationException", "Unknown operation " + target);
				}
			} catch (ServiceError e) {
				if (sts) {
					xml(exchange, 403, "<ErrorResponse><Error><Type>Sender</Type><Code>" + e.type + "</Code><Message>" + e.getMessage()
							+ "</Message></Error><RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
					return;
				}
				answer = JSON.createObjectNode();
				answer.put("__type", e.type);
				answer.put("message", e.getMessage());
				send(exchange, 400, answer);
				return;
			}
			send(exchange, 200, answer);
		} finally {
			exchange.close();
		}
	}

	/** Issues a session of the role that the form's RoleArn names: its access key, secret and token. */
	private void assumeRole(HttpExchange exchange, String form) throws IOException {
		String role = "";
		for (String pair : form.split("&")) {
			if (pair.startsWith("RoleArn=")) {
				role = java.net.URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
			}
		}
		String session = "ASIA" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
		String[] secretAndToken = { UUID.randomUUID().toString(), UUID.randomUUID().toString() };
		sessions.put(session, secretAndToken);
		xml(exchange, 200, "<AssumeRoleResponse xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\"><AssumeRoleResult><Credentials><AccessKeyId>"
				+ session + "</AccessKeyId><SecretAccessKey>" + secretAndToken[0] + "</SecretAccessKey><SessionToken>" + secretAndToken[1]
				+ "</SessionToken><Expiration>" + java.time.Instant.now().plusSeconds(3600) + "</Expiration></Credentials><AssumedRoleUser><Arn>"
				+ role + "</Arn><AssumedRoleId>" + session + "</AssumedRoleId></AssumedRoleUser></AssumeRoleResult></AssumeRoleResponse>");
	}

	private ObjectNode encrypt(JsonNode request) throws ServiceError {
		String name = request.path("KeyId").asText();
		String id = name.startsWith("alias/") ? aliases.get(name) : name.substring(name.lastIndexOf('/') + 1);
		if (id == null || !keys.containsKey(id)) {
			throw new ServiceError("NotFoundException", "Key '" + arn(name) + "' does not exist");
		}
		byte[] nonce = new byte[12];
		random.nextBytes(nonce);
		byte[] idBytes = id.getBytes(StandardCharsets.UTF_8);
		byte[] sealed = cipher(Cipher.ENCRYPT_MODE, keys.get(id), nonce, Base64.getDecoder().decode(request.path("Plaintext").asText()));
		ByteBuffer blob = ByteBuffer.allocate(1 + idBytes.length + nonce.length + sealed.length);
		blob.put((byte) idBytes.length).put(idBytes).put(nonce).put(sealed);
		ObjectNode answer = JSON.createObjectNode();
		answer.put("CiphertextBlob", Base64.getEncoder().encodeToString(blob.array()));
		answer.put("KeyId", arn(id));
		answer.put("EncryptionAlgorithm", "SYMMETRIC_DEFAULT");
		return answer;
	}

	private ObjectNode decrypt(JsonNode request) throws ServiceError {
		ServiceError invalid = new ServiceError("InvalidCiphertextException", null);
		try {
			ByteBuffer blob = ByteBuffer.wrap(Base64.getDecoder().decode(request.path("CiphertextBlob").asText()));
			byte[] idBytes = new byte[blob.get() & 0xff];
			byte[] nonce = new byte[12];
			blob.get(idBytes).get(nonce);
			byte[] sealed = new byte[blob.remaining()];
			blob.get(sealed);
			String id = new String(idBytes, StandardCharsets.UTF_8);
			SecretKey key = keys.get(id);
			if (key == null) {
				throw invalid;
			}
			ObjectNode answer = JSON.createObjectNode();
			answer.put("KeyId", arn(id));
			answer.put("Plaintext", Base64.getEncoder().encodeToString(cipher(Cipher.DECRYPT_MODE, key, nonce, sealed)));
			answer.put("EncryptionAlgorithm", "SYMMETRIC_DEFAULT");
			return answer;
		} catch (RuntimeException e) {
			throw invalid;
		}
	}

	private static byte[] cipher(int mode, SecretKey key, byte[] nonce, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(mode, key, new GCMParameterSpec(128, nonce));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Checks the request's Signature Version 4 against the service's key pair or, for KMS, a role session's (whose
	 * token the request carries).
	 */
	private void authorize(HttpExchange exchange, byte[] body, boolean sts) throws ServiceError {
		Headers headers = exchange.getRequestHeaders();
		Matcher auth = AUTHORIZATION.matcher(String.valueOf(headers.getFirst("Authorization")));
		String[] session = auth.matches() && !sts ? sessions.get(auth.group(1)) : null;
		String secretKey = session != null && session[1].equals(headers.getFirst("X-Amz-Security-Token")) ? session[0]
				: auth.matches() && auth.group(1).equals(accessKey) ? this.secretKey : null;
		if (secretKey == null) {
			throw new ServiceError(sts ? "InvalidClientTokenId" : "UnrecognizedClientException", "The security token included in the request is invalid.");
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

	private static void xml(HttpExchange exchange, int status, String xml) throws IOException {
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static void send(HttpExchange exchange, int status, ObjectNode answer) throws IOException {
		byte[] bytes = JSON.writeValueAsBytes(answer);
		exchange.getResponseHeaders().set("Content-Type", "application/x-amz-json-1.1");
		exchange.getResponseHeaders().set("x-amzn-RequestId", UUID.randomUUID().toString());
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static byte[] digest(byte[] bytes) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(bytes);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] hmac(byte[] key, String data) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		return HexFormat.of().formatHex(bytes);
	}
}
