package com.tibco.bw.palette.snowflake.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.EntityColumn;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeInsert;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakePalette;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepaletteFactory;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakepalettePackage;
import com.tibco.bw.palette.snowflake.model.snowflakepalette.SnowflakeBulkLoad;
import com.tibco.bw.palette.snowflake.runtime.bulkload.BulkLoadActivity;
import com.tibco.bw.palette.snowflake.runtime.delete.DeleteActivity;
import com.tibco.bw.palette.snowflake.runtime.insert.InsertActivity;
import com.tibco.bw.palette.snowflake.runtime.query.QueryActivity;
import com.tibco.bw.palette.snowflake.runtime.update.UpdateActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResource;
import com.tibco.bw.sharedresource.snowflake.runtime.JdbcResourceFactory;
import com.tibco.bw.sharedresource.snowflake.runtime.oauth.OAuthSingleton;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.AlgorithmParameters;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The palette's activities in the activity host, on the connection that the Snowflake connection's
 * factory makes: its jdbc:snowflake: URL is handed on to the PostgreSQL database that
 * BW_TEST_POSTGRESQL_URL names (skipped when unset), whose name is the Snowflake database.
 */
class SnowflakePaletteTest {

	private static final SnowflakepaletteFactory PALETTE = SnowflakepaletteFactory.eINSTANCE;

	@TempDir
	Path dir;

	private String url;
	private String entity;
	private JdbcResourceFactory factory;
	private BWSharedResourceContext context;

	@BeforeEach
	void orders() throws Exception {
		url = System.getenv("BW_TEST_POSTGRESQL_URL");
		assumeTrue(url != null, "BW_TEST_POSTGRESQL_URL is not set");
		System.setProperty("snowflake.handon.url", url);
		entity = url.substring(url.lastIndexOf('/') + 1).toUpperCase() + ".PUBLIC.ORDERS";
		sql("drop table if exists orders", "create table orders (id int primary key, item varchar(40), qty int)",
				"insert into orders values (1, 'pen', 3), (2, 'ink', 5)");
	}

	@AfterEach
	void dropTheOrders() throws Exception {
		if (context != null) {
			factory.stop(context);
		}
		if (url != null) {
			sql("drop table if exists orders");
		}
	}

	private void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	private String rows(String where) throws Exception {
		StringBuilder rows = new StringBuilder();
		try (Connection c = DriverManager.getConnection(url, "postgres", ""); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("select id, item, qty from orders where " + where + " order by id")) {
			while (rs.next()) {
				rows.append(rs.getInt(1)).append(' ').append(rs.getString(2)).append(' ').append(rs.getInt(3)).append(';');
			}
		}
		return rows.toString();
	}

	private Map<String, Object> connection(String user) throws Exception {
		return connection(user, Map.of("authenticationType", "Username/Password", "password", ""));
	}

	/** The Snowflake connection, made and started by its factory with the sign-in (and other settings) given, under the name "snowflake". */
	private Map<String, Object> connection(String user, Map<String, Object> signIn) throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		new Activator().start((BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(".name", "snowflake");
		config.put(".bundle.name", "orders.module");
		config.put(".bundle.version", "1.0.0");
		config.put("account", "orders");
		config.put("username", user);
		config.put("warehouse", "COMPUTE_WH");
		config.put("loginTimeout", 5);
		config.put("connectionTimeout", 5);
		config.put("maxConnections", 2);
		config.put("minConnections", 1);
		config.put("threadNum", 2);
		config.put("refreshTokenExpiresIn", 0L);
		config.put("expiresIn", 0L);
		config.put("oktaExpiresIn", 0L);
		config.put("entityList", new ArrayList<Object>());
		config.putAll(signIn);
		factory = new JdbcResourceFactory();
		context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
		ResourceDependencyHandler handler = factory.create(context);
		context.setDependencyHandler(handler);
		factory.start(context);
		return Collections.<String, Object>singletonMap("snowflake", handler.getResourceReferenceDescriptor().getResource());
	}

	private static EntityColumn column(String name, String type, int typeCode, boolean selected, boolean parameter, boolean values) {
		EntityColumn column = PALETTE.createEntityColumn();
		column.setName(name);
		column.setDatatype(type);
		column.setDatatypeIntValue(typeCode);
		column.setSelected(selected);
		column.setParameter(parameter);
		column.setValues(values);
		return column;
	}

	/** The activity's configuration on the orders table: its columns' roles, in the order id, item, qty. */
	private String xmi(SnowflakePalette config, boolean[] selected, boolean[] parameter, boolean[] values) throws Exception {
		config.setConnectionReference("snowflake");
		config.setEntity(entity);
		config.setTimeOut(10);
		config.getColumnList().add(column("ID", "NUMBER", Types.DECIMAL, selected[0], parameter[0], values[0]));
		config.getColumnList().add(column("ITEM", "VARCHAR", Types.VARCHAR, selected[1], parameter[1], values[1]));
		config.getColumnList().add(column("QTY", "NUMBER", Types.DECIMAL, selected[2], parameter[2], values[2]));
		Resource resource = new XMIResourceFactoryImpl().createResource(URI.createFileURI(dir.resolve("config.xmi").toString()));
		resource.getContents().add(config);
		resource.save(null);
		return dir.resolve("config.xmi").toString();
	}

	private String run(String user, Class<?> activity, String xmi, String input) throws Exception {
		return ActivityHost.run(connection(user), activity.getName(), xmi,
				Files.writeString(dir.resolve("input.xml"), "<input>" + input + "</input>").toString());
	}

	private static final boolean[] NONE = { false, false, false }, ALL = { true, true, true }, QTY = { false, false, true },
			ID = { true, false, false };

	@Test
	void theQueryGivesTheRowsThatMatchItsParameters() throws Exception {
		String out = run("postgres", QueryActivity.class, xmi(PALETTE.createSnowflakeQuery(), ALL, QTY, NONE),
				"<ORDERS><parameters><QTY>5</QTY></parameters></ORDERS>");
		assertTrue(out.contains("<ORDERS><items><id>2</id><item>ink</item><qty>5</qty></items></ORDERS>") && !out.contains("pen"), out);
	}

	/** A statement that names the entity's table unqualified runs on the entity, with only the table's name qualified, on a connection with no schema. */
	@Test
	void aStatementOnTheUnqualifiedTableKeepsTheNamesThatHoldTheTablesName() throws Exception {
		SnowflakePalette query = PALETTE.createSnowflakeQuery();
		query.setSqlStatement("SELECT COUNT(*) AS ORDERS_COUNT FROM ORDERS");
		String out = ActivityHost.run(connection("postgres"),
				QueryActivity.class.getName(), xmi(query, NONE, NONE, NONE), Files.writeString(dir.resolve("input.xml"), "<input/>").toString());
		assertTrue(out.contains("<orders_count>2</orders_count>"), out);
	}

	@Test
	void theInsertAddsEachRowOfItsInput() throws Exception {
		SnowflakeInsert insert = PALETTE.createSnowflakeInsert();
		insert.setBatchSize(10);
		String out = run("postgres", InsertActivity.class, xmi(insert, NONE, NONE, ALL),
				"<ORDERS><values><ID>3</ID><ITEM>cap</ITEM><QTY>7</QTY></values><values><ID>4</ID><ITEM>pad</ITEM><QTY>1</QTY></values></ORDERS>");
		assertTrue(out.contains("<rowsAffected>2</rowsAffected>"), out);
		assertEquals("3 cap 7;4 pad 1;", rows("id > 2"));
	}

	@Test
	void theUpdateSetsItsValuesWhereItsParametersMatch() throws Exception {
		String out = run("postgres", UpdateActivity.class, xmi(PALETTE.createSnowflakeUpdate(), NONE, ID, QTY),
				"<ORDERS><values><QTY>9</QTY></values><parameters><ID>1</ID></parameters></ORDERS>");
		assertTrue(out.contains(">1</"), out);
		assertEquals("1 pen 9;2 ink 5;", rows("true"));
	}

	@Test
	void theDeleteRemovesTheRowsThatMatchItsParameters() throws Exception {
		String out = run("postgres", DeleteActivity.class, xmi(PALETTE.createSnowflakeDelete(), NONE, ID, NONE),
				"<ORDERS><parameters><ID>2</ID></parameters></ORDERS>");
		assertTrue(out.contains("<rowsAffected>1</rowsAffected>"), out);
		assertEquals("1 pen 3;", rows("true"));
	}

	@Test
	void aStatementOnAnUnknownTableGivesTheSQLFault() throws Exception {
		entity = entity.replace("ORDERS", "NO_SUCH_TABLE");
		String out = run("postgres", QueryActivity.class, xmi(PALETTE.createSnowflakeQuery(), ALL, QTY, NONE),
				"<NO_SUCH_TABLE><parameters><QTY>5</QTY></parameters></NO_SUCH_TABLE>");
		assertTrue(out.startsWith("fault SnowflakeSQLFault") && out.contains("no_such_table"), out);
	}

	@Test
	void anInsertWithoutABatchSizeIsRefusedAtStart() throws Exception {
		String out = run("postgres", InsertActivity.class, xmi(PALETTE.createSnowflakeInsert(), NONE, NONE, ALL),
				"<ORDERS><values><ID>3</ID><ITEM>cap</ITEM><QTY>7</QTY></values></ORDERS>");
		assertTrue(out.startsWith("fault SnowflakeLifecycleFault") && out.contains("batch size 0"), out);
		assertEquals("", rows("id > 2"));
	}

	@Test
	void anUnknownUserKeepsTheConnectionFromStarting() {
		Exception e = assertThrows(Exception.class, () -> connection("nobody"));
		assertTrue(String.valueOf(e.getCause()).contains("nobody"), String.valueOf(e.getCause()));
	}

	@Test
	void aBorrowPastThePoolsMaximumWaitsTheConnectionTimeoutAndFails() throws Exception {
		JdbcResource snowflake = (JdbcResource) connection("postgres", Map.of("authenticationType", "Username/Password", "password", "",
				"connectionTimeout", 1)).get("snowflake");
		try (Connection first = snowflake.getConnection(); Connection second = snowflake.getConnection()) {
			assertThrows(SQLException.class, snowflake::getConnection);
		}
	}

	/** A key's PKCS#8 PEM file, encrypted with the passphrase (PBES2, as openssl pkcs8 -topk8 writes it). */
	private String keyFile(String name, PrivateKey key, String passphrase) throws Exception {
		byte[] salt = new byte[16], iv = new byte[16];
		new SecureRandom().nextBytes(salt);
		new SecureRandom().nextBytes(iv);
		String algorithm = "PBEWithHmacSHA256AndAES_256";
		Cipher cipher = Cipher.getInstance(algorithm);
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance(algorithm).generateSecret(new PBEKeySpec(passphrase.toCharArray())),
				new PBEParameterSpec(salt, 2048, new IvParameterSpec(iv)));
		AlgorithmParameters pbes2 = AlgorithmParameters.getInstance("PBES2");
		pbes2.init(cipher.getParameters().getEncoded());
		byte[] der = new EncryptedPrivateKeyInfo(pbes2, cipher.doFinal(key.getEncoded())).getEncoded();
		return Files.writeString(dir.resolve(name), "-----BEGIN ENCRYPTED PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(der)
				+ "\n-----END ENCRYPTED PRIVATE KEY-----\n").toString();
	}

	@Test
	void aKeyPairSignInTakesTheUsersKeyAndIsRefusedAnother() throws Exception {
		KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
		rsa.initialize(2048);
		KeyPair users = rsa.generateKeyPair();
		// the user's public key, as an administrator registers it for the user
		System.setProperty("snowflake.handon.rsa_public_key.POSTGRES", Base64.getEncoder().encodeToString(users.getPublic().getEncoded()));
		try {
			String out = ActivityHost.run(connection("postgres", Map.of("authenticationType", "Key Pair Authentication",
					"privateKeyFile", keyFile("users.p8", users.getPrivate(), "s3cret"), "privateKeyPassphrase", "s3cret")),
					QueryActivity.class.getName(), xmi(PALETTE.createSnowflakeQuery(), ALL, QTY, NONE),
					Files.writeString(dir.resolve("input.xml"), "<input><ORDERS><parameters><QTY>5</QTY></parameters></ORDERS></input>").toString());
			assertTrue(out.contains("<item>ink</item>"), out);
			factory.stop(context);
			context = null;
			Exception e = assertThrows(Exception.class, () -> connection("postgres", Map.of("authenticationType", "Key Pair Authentication",
					"privateKeyFile", keyFile("other.p8", rsa.generateKeyPair().getPrivate(), "s3cret"), "privateKeyPassphrase", "s3cret")));
			assertTrue(String.valueOf(e.getCause()).contains("key-pair sign-in of postgres is refused"), String.valueOf(e.getCause()));
		} finally {
			System.clearProperty("snowflake.handon.rsa_public_key.POSTGRES");
		}
	}

	/** TLS with a key that keytool makes for the host, which this JVM's HTTPS connections trust. */
	static SSLContext tls(Path dir, String host) throws Exception {
		Files.deleteIfExists(dir.resolve(host + ".p12"));
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "tokens",
				"-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=" + host, "-ext", "SAN=dns:" + host,
				"-storetype", "PKCS12", "-keystore", host + ".p12", "-storepass", "tokens4pw").directory(dir.toFile()).redirectErrorStream(true).start();
		String out = new String(keytool.getInputStream().readAllBytes());
		assertEquals(0, keytool.waitFor(), out);
		KeyStore store = KeyStore.getInstance(dir.resolve(host + ".p12").toFile(), "tokens4pw".toCharArray());
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "tokens4pw".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		return tls;
	}

	/** Answers a token request with the JSON given: a token issued (registered with the driver as the user's), or else an error. */
	static void answer(HttpExchange exchange, String token, String json) throws IOException {
		if (token != null) {
			System.setProperty("snowflake.handon.oauth_token.POSTGRES", token);
		}
		byte[] answer = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(token != null ? 200 : 401, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	/**
	 * Okta's token endpoint on HTTPS in the test: the password grant of the user with the client's id and secret gets
	 * an access token, which it registers with the driver as the user's; another secret is refused as Okta refuses it.
	 */
	private HttpsServer okta() throws Exception {
		HttpsServer okta = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		okta.setHttpsConfigurator(new HttpsConfigurator(tls(dir, "localhost")));
		okta.createContext("/oauth2/default/v1/token", exchange -> {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			boolean granted = form.contains("grant_type=password") && form.contains("username=postgres") && form.contains("password=pens4pg")
					&& form.contains("client_id=orders-app") && form.contains("client_secret=app-secret");
			String token = "okta-" + UUID.randomUUID();
			answer(exchange, granted ? token : null, granted ? "{\"token_type\":\"Bearer\",\"expires_in\":3600,\"access_token\":\"" + token + "\"}"
					: "{\"error\":\"invalid_client\",\"error_description\":\"Client authentication failed.\"}");
		});
		okta.start();
		return okta;
	}

	private Map<String, Object> oktaSignIn(HttpsServer okta, String clientSecret) {
		return Map.of("authenticationType", "OAuth", "provider", "Okta", "password", "pens4pg", "clientId", "orders-app",
				"clientSecret", clientSecret, "oktaEndpointUrl", "https://localhost:" + okta.getAddress().getPort() + "/oauth2/default/v1/token");
	}

	@Test
	void anOktaOAuthSignInTakesTheTokenOktaIssuesAndAWrongClientSecretIsRefused() throws Exception {
		SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsServer okta = okta();
		// the resources share one Okta client, made for the first of them (OAuthSingleton): each case starts afresh
		Field shared = OAuthSingleton.class.getDeclaredField("oktaOAuth");
		shared.setAccessible(true);
		try {
			String out = ActivityHost.run(connection("postgres", oktaSignIn(okta, "app-secret")), QueryActivity.class.getName(),
					xmi(PALETTE.createSnowflakeQuery(), ALL, QTY, NONE),
					Files.writeString(dir.resolve("input.xml"), "<input><ORDERS><parameters><QTY>5</QTY></parameters></ORDERS></input>").toString());
			assertTrue(out.contains("<item>ink</item>"), out);
			factory.stop(context);
			context = null;
			shared.set(null, null);
			Exception e = assertThrows(Exception.class, () -> connection("postgres", oktaSignIn(okta, "not-the-secret")));
			assertTrue(String.valueOf(e.getCause()).contains("SnowflakeOAuthException: error: invalid_client"), String.valueOf(e.getCause()));
		} finally {
			shared.set(null, null);
			System.clearProperty("snowflake.handon.oauth_token.POSTGRES");
			HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
			okta.stop(0);
		}
	}

	/**
	 * A query on the connection that signs in with Snowflake's own OAuth, in a JVM whose host names file points the
	 * account's host at this machine (127.0.0.2, so that another test's server on 127.0.0.1:443 is not in the way):
	 * there the account's token endpoint answers on port 443 (the code exchange with
	 * the client's id and secret gives a token, registered with the driver as the user's; another secret is refused).
	 * Prints the query's output, or why the connection did not start.
	 */
	public static class SnowflakeOAuthSignIn {
		public static void main(String[] args) throws Exception {
			PrintStream out = System.out;
			// the activity's log stays off the line that carries the answer
			System.setOut(System.err);
			SnowflakePaletteTest test = new SnowflakePaletteTest();
			test.dir = Path.of(args[0]);
			// the palette's model, which the activity's configuration names
			SnowflakepalettePackage.eINSTANCE.getClass();
			HttpsServer snowflake = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.2"), 443), 0);
			snowflake.setHttpsConfigurator(new HttpsConfigurator(tls(test.dir, "orders.snowflakecomputing.com")));
			String client = "Basic " + Base64.getEncoder().encodeToString("orders-app:app-secret".getBytes(StandardCharsets.UTF_8));
			snowflake.createContext("/oauth/token-request", exchange -> {
				String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				boolean granted = client.equals(exchange.getRequestHeaders().getFirst("Authorization"))
						&& form.contains("grant_type=authorization_code") && form.contains("code=code-7");
				String token = "snowflake-" + UUID.randomUUID();
				answer(exchange, granted ? token : null, granted ? "{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":600,"
						+ "\"refresh_token\":\"refresh-" + UUID.randomUUID() + "\",\"refresh_token_expires_in\":86400}"
						: "{\"error\":\"invalid_client\",\"message\":\"Client authentication failed.\"}");
			});
			snowflake.start();
			try {
				out.println("output " + ActivityHost.run(test.connection("postgres", Map.of("authenticationType", "OAuth", "provider", "Snowflake",
						"clientId", "orders-app", "clientSecret", args[1], "authorizationCode", "code-7", "redirectUri", "https://localhost/callback")),
						QueryActivity.class.getName(), test.dir.resolve("config.xmi").toString(), test.dir.resolve("input.xml").toString()).replace('\n', ' '));
			} catch (Exception e) {
				out.println("refused " + e.getCause());
			}
			out.flush();
			System.exit(0);
		}
	}

	@Test
	void aSnowflakeOAuthSignInTakesTheTokenTheAccountIssuesForItsCodeAndAWrongClientSecretIsRefused() throws Exception {
		Path hosts = Files.writeString(dir.resolve("hosts"), "127.0.0.2 orders.snowflakecomputing.com\n127.0.0.1 localhost "
				+ InetAddress.getLocalHost().getHostName() + "\n");
		xmi(PALETTE.createSnowflakeQuery(), ALL, QTY, NONE);
		Files.writeString(dir.resolve("input.xml"), "<input><ORDERS><parameters><QTY>5</QTY></parameters></ORDERS></input>");
		String out = signInElsewhere(hosts, "app-secret");
		assertTrue(out.startsWith("output ") && out.contains("<item>ink</item>"), out);
		String refused = signInElsewhere(hosts, "not-the-secret");
		assertTrue(refused.contains("SnowflakeOAuthException: error: invalid_client, error description: Client authentication failed."), refused);
	}

	/** The answer of a SnowflakeOAuthSignIn JVM with the client secret given. */
	private String signInElsewhere(Path hosts, String clientSecret) throws Exception {
		Process signIn = new ProcessBuilder(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Djdk.net.hosts.file=" + hosts,
				"-cp", System.getProperty("java.class.path"), SnowflakeOAuthSignIn.class.getName(), dir.toString(), clientSecret))
				.redirectError(dir.resolve("signin.log").toFile()).start();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(signIn.getInputStream()))) {
			String line = in.readLine();
			while (line != null && !line.startsWith("output ") && !line.startsWith("refused ")) {
				line = in.readLine();
			}
			signIn.waitFor();
			return line != null ? line : Files.readString(dir.resolve("signin.log"));
		}
	}

	private SnowflakeBulkLoad bulkLoad(String stageType, String fileFormat) {
		SnowflakeBulkLoad bulkLoad = PALETTE.createSnowflakeBulkLoad();
		bulkLoad.setStageType(stageType);
		bulkLoad.setFileFormat(fileFormat);
		bulkLoad.setOnError("ABORT_STATEMENT");
		return bulkLoad;
	}

	private static final String ROWS = "<ORDERS><values><ID>3</ID><ITEM>cap</ITEM><QTY>7</QTY></values>"
			+ "<values><ID>4</ID><ITEM>pad</ITEM><QTY>1</QTY></values></ORDERS>";

	@Test
	void theBulkLoadStagesItsRowsAndCopiesThemIntoTheTable() throws Exception {
		String out = run("postgres", BulkLoadActivity.class, xmi(bulkLoad("User Stage", "CSV"), NONE, NONE, ALL), ROWS);
		assertTrue(out.contains("<status>LOADED</status><rows_parsed>2</rows_parsed><rows_loaded>2</rows_loaded>"), out);
		assertEquals("3 cap 7;4 pad 1;", rows("id > 2"));
	}

	@Test
	void aBulkLoadOfJsonThroughTheTableStageMatchesItsFieldsByName() throws Exception {
		SnowflakeBulkLoad bulkLoad = bulkLoad("Table Stage", "JSON");
		bulkLoad.setCompressData(true);
		String out = run("postgres", BulkLoadActivity.class, xmi(bulkLoad, NONE, NONE, ALL), ROWS);
		assertTrue(out.contains("<rows_loaded>2</rows_loaded>"), out);
		assertEquals("3 cap 7;4 pad 1;", rows("id > 2"));
	}

	@Test
	void aBulkLoadInValidationModeFaultsOnABadRowAndLoadsNothing() throws Exception {
		SnowflakeBulkLoad bulkLoad = bulkLoad("User Stage", "CSV");
		bulkLoad.setValidationMode(true);
		String out = run("postgres", BulkLoadActivity.class, xmi(bulkLoad, NONE, NONE, ALL), ROWS.replace("<QTY>1</QTY>", "<QTY>many</QTY>"));
		assertTrue(out.startsWith("fault SnowflakeSQLFault") && out.contains("many"), out);
		assertEquals("", rows("id > 2"));
	}

	@Test
	void aBulkLoadThatContinuesOnErrorLoadsTheGoodRows() throws Exception {
		SnowflakeBulkLoad bulkLoad = bulkLoad("User Stage", "CSV");
		bulkLoad.setOnError("CONTINUE");
		String out = run("postgres", BulkLoadActivity.class, xmi(bulkLoad, NONE, NONE, ALL), ROWS.replace("<QTY>1</QTY>", "<QTY>many</QTY>"));
		assertTrue(out.contains("<status>PARTIALLY_LOADED</status>") && out.contains("<errors_seen>1</errors_seen>"), out);
		assertEquals("3 cap 7;", rows("id > 2"));
	}
}
