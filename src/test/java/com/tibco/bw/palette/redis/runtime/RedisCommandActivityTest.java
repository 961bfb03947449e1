package com.tibco.bw.palette.redis.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.redis.runtime.RedisPluginSRException;
import com.tibco.bw.sharedresource.redis.runtime.RedisSharedResourceResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

import redis.clients.jedis.Jedis;

/**
 * The Redis Command activity in the activity host, on a connection that the Redis shared resource's factory
 * creates, against the redis-server that BW_TEST_REDIS_URL names (.ci/run starts one); without it the test is
 * skipped.
 */
class RedisCommandActivityTest {

	private static final String ACTIVITY = RedisCommandActivity.class.getName();

	private static URI server;

	@TempDir
	Path dir;

	private final String key = "k" + System.nanoTime();

	@BeforeAll
	static void module() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(RedisCommandActivityTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "cache.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(RedisCommandActivityTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		String url = System.getenv("BW_TEST_REDIS_URL");
		server = url == null ? null : URI.create(url);
	}

	/** The connection resource, made by its factory from the configuration's attributes. */
	private static Map<String, Object> connection(int port, Map<String, Object> attributes) throws Exception {
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "cache");
		config.put(".bundle.name", "cache.module");
		config.put(".bundle.version", "1.0.0");
		config.put("hostName", "127.0.0.1");
		config.put("port", String.valueOf(port));
		config.put("SSL", false);
		config.put("AuthenticationType", "None");
		config.putAll(attributes);
		RedisSharedResourceResourceFactory factory = new RedisSharedResourceResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		return Map.of("cache", factory.create(context).getResourceReferenceDescriptor().getResource());
	}

	private static Map<String, Object> connection() throws Exception {
		assumeTrue(server != null, "BW_TEST_REDIS_URL is not set");
		return connection(server.getPort(), Map.of());
	}

	private String run(Map<String, Object> connection, String input, String... configuration) throws Exception {
		String[] args = new String[configuration.length + 3];
		args[0] = ACTIVITY;
		args[1] = Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString();
		args[2] = "redisConnection=cache";
		System.arraycopy(configuration, 0, args, 3, configuration.length);
		return ActivityHost.run(connection, args);
	}

	private static String values(String... values) {
		StringBuilder list = new StringBuilder("<listOfValues>");
		for (String value : values) {
			list.append("<value><value>").append(value).append("</value></value>");
		}
		return list.append("</listOfValues>").toString();
	}

	@Test
	void aStringSetIsReadBack() throws Exception {
		Map<String, Object> cache = connection();
		String set = run(cache, "<key>" + key + "</key><value>pen</value>", "operationType=Data Structures", "dataType=Strings", "command=SET");
		String get = run(cache, "<key>" + key + "</key>", "operationType=Data Structures", "dataType=Strings", "command=GET");

		assertTrue(set.contains("<ns0:result>true</ns0:result><ns0:key>" + key + "</ns0:key>"), set);
		assertTrue(get.endsWith("<ns0:value>pen</ns0:value></ns0:RedisCommandStringGetKeyOutput>"), get);
	}

	@Test
	void hashFieldsSetAreReadByNameAndAll() throws Exception {
		Map<String, Object> cache = connection();
		String[] hash = { "operationType=Data Structures", "dataType=Hashes", "command=HSET" };
		String pairs = "<fieldValuePairs><fieldValuePair><field>colour</field><value>red</value></fieldValuePair>"
				+ "<fieldValuePair><field>size</field><value>9</value></fieldValuePair></fieldValuePairs>";
		String set = run(cache, "<key>" + key + "</key>" + pairs, hash);
		hash[2] = "command=HMGET";
		String some = run(cache, "<key>" + key + "</key><fieldNamesList><fieldName>size</fieldName><fieldName>weight</fieldName></fieldNamesList>", hash);
		hash[2] = "command=HGETALL";
		String all = run(cache, "<key>" + key + "</key>", hash);

		assertTrue(set.contains("<ns0:result>2</ns0:result>"), set);
		assertTrue(some.contains("<ns0:field>size</ns0:field><ns0:value>9</ns0:value></ns0:fieldValuePair><ns0:fieldValuePair>"
				+ "<ns0:field>weight</ns0:field><ns0:value/>"), some);
		assertTrue(all.contains("<ns0:field>colour</ns0:field><ns0:value>red</ns0:value>"), all);
		assertTrue(all.contains("<ns0:field>size</ns0:field><ns0:value>9</ns0:value>"), all);
	}

	@Test
	void listValuesArePushedInOrderAndSetByIndex() throws Exception {
		Map<String, Object> cache = connection();
		String[] list = { "operationType=Data Structures", "dataType=Lists", "command=RPUSH" };
		String pushed = run(cache, "<key>" + key + "</key>" + values("a", "b", "c"), list);
		list[2] = "command=LSET";
		String set = run(cache, "<key>" + key + "</key><index>-1</index><value>z</value>", list);
		String outOfRange = run(cache, "<key>" + key + "</key><index>7</index><value>z</value>", list);
		list[2] = "command=LINDEX";
		String last = run(cache, "<key>" + key + "</key><index>2</index>", list);
		String second = run(cache, "<key>" + key + "</key><index>1</index>", list);

		assertTrue(pushed.contains("<ns0:result>3</ns0:result>"), pushed);
		assertTrue(set.contains("<ns0:result>1</ns0:result>"), set);
		assertTrue(outOfRange.startsWith("fault RedisDataException: ") && outOfRange.contains("ERR index out of range"), outOfRange);
		assertTrue(last.contains("<ns0:value>z</ns0:value>"), last);
		assertTrue(second.contains("<ns0:value>b</ns0:value>"), second);
	}

	@Test
	void setMembersAndSortedSetMembersInScoreOrder() throws Exception {
		Map<String, Object> cache = connection();
		String added = run(cache, "<key>" + key + "</key>" + values("x", "y", "x"), "operationType=Data Structures", "dataType=Sets", "command=SADD");
		String members = run(cache, "<key>" + key + "</key>", "operationType=Data Structures", "dataType=Sets", "command=SMEMBERS");
		String scored = run(cache, "<key>" + key + "z</key><listOfScoreMembers><scoreMember><score>2.5</score><member>late</member></scoreMember>"
				+ "<scoreMember><score>1</score><member>early</member></scoreMember></listOfScoreMembers>",
				"operationType=Data Structures", "dataType=Sorted Sets", "command=ZADD");
		String range = run(cache, "<key>" + key + "z</key><start>0</start><stop>-1</stop>", "operationType=Data Structures",
				"dataType=Sorted Sets", "command=ZRANGE");

		assertTrue(added.contains("<ns0:result>2</ns0:result>"), added);
		assertTrue(members.contains("<ns0:value>x</ns0:value>") && members.contains("<ns0:value>y</ns0:value>"), members);
		assertTrue(scored.contains("<ns0:result>2</ns0:result>"), scored);
		assertTrue(range.contains("<ns0:listOfMembers><ns0:value>early</ns0:value><ns0:value>late</ns0:value></ns0:listOfMembers>"), range);
	}

	@Test
	void keysAreListedByPatternAndGetAnExpiry() throws Exception {
		Map<String, Object> cache = connection();
		run(cache, "<key>" + key + "</key><value>pen</value>", "operationType=Data Structures", "dataType=Strings", "command=SET");
		String listed = run(cache, "<pattern>" + key + "*</pattern>", "operationType=Generic", "genOperation=List Keys");
		String expiry = run(cache, "<key>" + key + "</key><timeToLive>100</timeToLive>", "operationType=Generic", "genOperation=Set Expiry");
		String missing = run(cache, "<key>" + key + "-none</key><timeToLive>100</timeToLive>", "operationType=Generic", "genOperation=Set Expiry");

		assertTrue(listed.contains("<ns0:listOfKeys><ns0:key>" + key + "</ns0:key></ns0:listOfKeys>"), listed);
		assertTrue(expiry.contains("<ns0:result>true</ns0:result>"), expiry);
		assertTrue(missing.contains("<ns0:result>false</ns0:result>"), missing);
	}

	@Test
	void basicAuthSignsInAsTheUserAndAWrongPasswordIsRefused() throws Exception {
		connection();
		try (Jedis admin = new Jedis(server.getHost(), server.getPort())) {
			admin.aclSetUser("cache-" + key, "on", ">s3cret", "~*", "+@all");
		}
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("AuthenticationType", "Basic Auth");
		user.put("BasicAuthUsername", "cache-" + key);
		user.put("BasicAuthPassword", "s3cret");
		String signedIn = run(connection(server.getPort(), user), "<key>" + key + "</key><value>pen</value>",
				"operationType=Data Structures", "dataType=Strings", "command=SET");
		user.put("BasicAuthPassword", "wrong");
		String refused = run(connection(server.getPort(), user), "<key>" + key + "</key>", "operationType=Data Structures",
				"dataType=Strings", "command=GET");

		assertTrue(signedIn.contains("<ns0:result>true</ns0:result>"), signedIn);
		assertTrue(refused.startsWith("fault RedisDataException: ") && refused.contains("WRONGPASS"), refused);
	}

	/** A connection saved without an authentication type connects without credentials. */
	@Test
	void aConnectionWithoutAuthenticationTypeSignsInWithoutCredentials() throws Exception {
		connection();
		Map<String, Object> untyped = new HashMap<String, Object>();
		untyped.put("AuthenticationType", null);
		String set = run(connection(server.getPort(), untyped), "<key>" + key + "</key><value>pen</value>", "operationType=Data Structures",
				"dataType=Strings", "command=SET");

		assertTrue(set.contains("<ns0:result>true</ns0:result>"), set);
	}

	@Test
	void aServerThatDoesNotAnswerGivesTheConnectionFault() throws Exception {
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		String get = run(connection(closed, Map.of()), "<key>" + key + "</key>", "operationType=Data Structures", "dataType=Strings", "command=GET");

		assertTrue(get.startsWith("fault RedisConnectionException: "), get);
	}

	@Test
	void aConnectionWithoutHostNameIsNotCreated() {
		Map<String, Object> noHost = new HashMap<String, Object>();
		noHost.put("hostName", "");
		RedisPluginSRException fault = assertThrows(RedisPluginSRException.class, () -> connection(6379, noHost));

		assertEquals("Host name can't be empty.", fault.getCause().getMessage());
	}

	/** In-transit encryption: a redis-server serving TLS only, with a key made here, that the JVM's default SSL context trusts. */
	@Test
	void inTransitEncryptionConnectsWithTls() throws Exception {
		assumeTrue(server != null, "BW_TEST_REDIS_URL is not set");
		Path store = dir.resolve("redis.p12");
		Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-alias", "redis", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
				"-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "secret").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(Files.newInputStream(store), "secret".toCharArray());
		Base64.Encoder pem = Base64.getMimeEncoder(64, "\n".getBytes());
		Path key = Files.writeString(dir.resolve("key.pem"), "-----BEGIN PRIVATE KEY-----\n"
				+ pem.encodeToString(keys.getKey("redis", "secret".toCharArray()).getEncoded()) + "\n-----END PRIVATE KEY-----\n");
		Path cert = Files.writeString(dir.resolve("cert.pem"), "-----BEGIN CERTIFICATE-----\n"
				+ pem.encodeToString(keys.getCertificate("redis").getEncoded()) + "\n-----END CERTIFICATE-----\n");
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Process tls = new ProcessBuilder("redis-server", "--port", "0", "--tls-port", String.valueOf(port), "--bind", "127.0.0.1",
				"--tls-cert-file", cert.toString(), "--tls-key-file", key.toString(), "--tls-ca-cert-file", cert.toString(),
				"--tls-auth-clients", "no", "--save", "", "--appendonly", "no").redirectOutput(dir.resolve("redis.log").toFile()).start();
		SSLContext previous = SSLContext.getDefault();
		try {
			for (int i = 0; i < 50; i++) {
				try (Socket probe = new Socket("127.0.0.1", port)) {
					break;
				} catch (java.io.IOException notYet) {
					Thread.sleep(100);
				}
			}
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(keys);
			SSLContext trusting = SSLContext.getInstance("TLS");
			trusting.init(null, trust.getTrustManagers(), null);
			SSLContext.setDefault(trusting);
			Map<String, Object> cache = connection(port, Map.of("inTransitEncryption", true));
			String set = run(cache, "<key>" + key + "</key><value>sealed</value>", "operationType=Data Structures", "dataType=Strings", "command=SET");
			String get = run(cache, "<key>" + key + "</key>", "operationType=Data Structures", "dataType=Strings", "command=GET");

			assertTrue(set.contains("<ns0:result>true</ns0:result>"), set);
			assertTrue(get.contains("<ns0:value>sealed</ns0:value>"), get);
		} finally {
			SSLContext.setDefault(previous);
			tls.destroy();
		}
	}
}
