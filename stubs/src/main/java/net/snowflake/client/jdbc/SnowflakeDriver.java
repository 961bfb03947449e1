// Stand-in for the Snowflake JDBC driver: hands a jdbc:snowflake: connection on to the database
// that the setting snowflake.handon.url names (PostgreSQL here), and does a stage's work there.
package net.snowflake.client.jdbc;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * A connection's user and password go to the database that {@code snowflake.handon.url} (a system
 * property, else the environment variable BW_TEST_POSTGRESQL_URL) names; it runs the statements.
 * Files uploaded to a stage are kept in this JVM, under stage/prefix/name, and a
 * {@code COPY INTO table FROM stage/prefix/ FILES = (...) FILE_FORMAT = ( TYPE = CSV|JSON ... )}
 * statement inserts their records into the table row by row, with ON_ERROR, PURGE and
 * VALIDATION_MODE = RETURN_ERRORS, answering with a result set of the columns that Snowflake gives.
 * SHOW DATABASES, SHOW SCHEMAS and SHOW TABLES are answered from the database's catalogue.
 * A key-pair sign-in (private_key_file, private_key_file_pwd) is refused unless the user's private
 * key is the pair of the public key registered for the user (see {@link #signInWithKey}); an OAuth sign-in
 * (authenticator=oauth, token) is refused unless the token is the one issued to the user (see {@link #signInWithToken}).
 */
public class SnowflakeDriver implements Driver {

	private static final String PREFIX = "jdbc:snowflake:";

	/** The staged files: stage name + "/" + prefix + "/" + file name, to content. */
	static final Map<String, byte[]> STAGED = new ConcurrentHashMap<String, byte[]>();

	static {
		try {
			DriverManager.registerDriver(new SnowflakeDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		// Unlike the real driver, which opens a session with the Snowflake service for the account
		// in the URL, this stub ignores everything in the URL after the prefix and connects to the
		// database named by the system property or environment variable. With neither set, connect
		// fails with SQL state 08001.
		String target = System.getProperty("snowflake.handon.url", System.getenv("BW_TEST_POSTGRESQL_URL"));
		if (target == null) {
			throw new SQLException("no database to hand " + url + " on to: set snowflake.handon.url", "08001");
		}
		// The real driver signs a JWT with the private key, and the Snowflake service checks it
		// against the key registered for the user. This stub checks locally in signInWithKey and
		// refuses the sign-in whenever no public key is set for the user.
		if (info.getProperty("private_key_file") != null) {
			signInWithKey(info.getProperty("user", ""), info.getProperty("private_key_file"), info.getProperty("private_key_file_pwd"));
		}
		// The real driver sends the token to the Snowflake service to be checked. Here the token
		// must equal a system property, and it is never passed on to the database.
		if ("oauth".equalsIgnoreCase(info.getProperty("authenticator"))) {
			signInWithToken(info.getProperty("user", ""), info.getProperty("token"));
		}
		// The database still signs in with user and password after a key-pair or OAuth check has
		// passed, so such users need a password valid there. The real driver needs no password
		// with either method.
		Properties credentials = new Properties();
		credentials.setProperty("user", info.getProperty("user", ""));
		credentials.setProperty("password", info.getProperty("password", ""));
		Connection connection = DriverManager.getConnection(target, credentials);
		return (Connection) Proxy.newProxyInstance(SnowflakeDriver.class.getClassLoader(),
				new Class<?>[] { Connection.class, SnowflakeConnection.class }, new ConnectionHandler(connection));
	}

	/**
	 * The private key of the PKCS#8 PEM file (encrypted with the passphrase, or plain) signs the user's name, and the
	 * signature must verify with the public key registered for the user: the setting
	 * {@code snowflake.handon.rsa_public_key.USER} (the user's name in capitals), base64 of the key's DER form, as a
	 * user's RSA_PUBLIC_KEY is set.
	 */
	private static void signInWithKey(String user, String file, String passphrase) throws SQLException {
		try {
			String pem = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.US_ASCII);
			byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[^-]+-----", ""));
			PKCS8EncodedKeySpec key = new PKCS8EncodedKeySpec(der);
			if (pem.contains("ENCRYPTED PRIVATE KEY")) {
				EncryptedPrivateKeyInfo encrypted = new EncryptedPrivateKeyInfo(der);
				String algorithm = encrypted.getAlgParameters().toString();
				Cipher cipher = Cipher.getInstance(algorithm);
				cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance(algorithm).generateSecret(
						new PBEKeySpec(passphrase == null ? new char[0] : passphrase.toCharArray())), encrypted.getAlgParameters());
				key = encrypted.getKeySpec(cipher);
			}
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(key));
			signature.update(user.getBytes(StandardCharsets.UTF_8));
			byte[] signed = signature.sign();
			String registered = System.getProperty("snowflake.handon.rsa_public_key." + user.toUpperCase());
			if (registered != null) {
				signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(registered))));
				signature.update(user.getBytes(StandardCharsets.UTF_8));
				if (signature.verify(signed)) {
					return;
				}
			}
		} catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
			throw new SQLException("the private key of " + file + " cannot be read: " + e, "28000", e);
		}
		throw new SQLException("key-pair sign-in of " + user + " is refused: the key is not the user's public key", "28000");
	}

	/**
	 * The access token must be the one that the authorization server issued to the user: the setting
	 * {@code snowflake.handon.oauth_token.USER} (the user's name in capitals), which the server sets when it issues it.
	 */
	private static void signInWithToken(String user, String token) throws SQLException {
		String issued = System.getProperty("snowflake.handon.oauth_token." + user.toUpperCase());
		if (token == null || !token.equals(issued)) {
			throw new SQLException("OAuth sign-in of " + user + " is refused: the access token is invalid", "08004");
		}
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 3;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	private static Object call(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** The connection: the database's, with the stage upload and the COPY statement added. */
	private static class ConnectionHandler implements InvocationHandler {
		private final Connection connection;

		ConnectionHandler(Connection connection) {
			this.connection = connection;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			switch (method.getName()) {
			case "unwrap":
				return ((Class<?>) args[0]).isInstance(proxy) ? proxy : connection.unwrap((Class<?>) args[0]);
			case "isWrapperFor":
				return ((Class<?>) args[0]).isInstance(proxy) || connection.isWrapperFor((Class<?>) args[0]);
			// The real driver returns the Snowflake session's ID. This stub returns the backend
			// process ID of the PostgreSQL connection, as text.
			case "getSessionID":
				try (Statement s = connection.createStatement(); ResultSet rs = s.executeQuery("select pg_backend_pid()")) {
					rs.next();
					return rs.getString(1);
				}
			case "uploadStream":
				upload((String) args[0], (String) args[1], (InputStream) args[2], (String) args[3], (Boolean) args[4]);
				return null;
			case "prepareStatement":
				if (args.length == 1 && CopyInto.matches((String) args[0])) {
					CopyInto copy = new CopyInto(connection, (String) args[0]);
					return Proxy.newProxyInstance(SnowflakeDriver.class.getClassLoader(), new Class<?>[] { PreparedStatement.class },
							(p, m, a) -> m.getName().equals("executeQuery") || m.getName().equals("execute") && a == null
									? (m.getName().equals("execute") ? copy.run() != null : copy.run())
									: m.getName().equals("close") ? null : call(copy.statement(), m, a));
				}
				if (args.length == 1 && Show.matches((String) args[0])) {
					return Show.prepare(connection, (String) args[0]);
				}
				return call(connection, method, args);
			case "createStatement":
				Statement statement = (Statement) call(connection, method, args);
				return Proxy.newProxyInstance(SnowflakeDriver.class.getClassLoader(), new Class<?>[] { Statement.class },
						(p, m, a) -> m.getName().equals("executeQuery") && Show.matches((String) a[0])
								? Show.prepare(connection, (String) a[0]).executeQuery() : call(statement, m, a));
			default:
				return call(connection, method, args);
			}
		}

		private void upload(String stage, String prefix, InputStream in, String name, boolean compress) throws SQLException {
			try {
				byte[] content = in.readAllBytes();
				if (compress) {
					ByteArrayOutputStream zipped = new ByteArrayOutputStream();
					try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
						out.write(content);
					}
					content = zipped.toByteArray();
					name = name + ".gz";
				}
				// Unlike the real driver, which puts the file on the named Snowflake stage, this
				// stub keeps the content only in the JVM's static map. It is lost when the JVM
				// exits, every connection of the JVM sees it, and a later upload under the same
				// key replaces it.
				STAGED.put(stage + "/" + prefix + "/" + name, content);
			} catch (IOException e) {
				throw new SQLException("upload of " + name + " to " + stage + " failed: " + e.getMessage(), e);
			}
		}
	}

	/** One COPY INTO statement from a stage, done on the database's connection. */
	private static class CopyInto {
		/**
		 * Only COPY statements written with single spaces in "COPY INTO ... FROM" and in
		 * "FILE_FORMAT = ( TYPE =" are caught, where Snowflake accepts any whitespace. Any other
		 * COPY goes to the database unchanged.
		 */
		private static final Pattern COPY = Pattern.compile("(?is)\\s*COPY INTO (\\S+) FROM (\\S+?)/?\\s+"
				+ "(?:FILES = \\((.*?)\\)\\s*)?FILE_FORMAT = \\( TYPE = (\\w+)(.*?)\\)\\s*(.*?)\\s*;?\\s*");
		private static final String[] LOAD_COLUMNS = { "file", "status", "rows_parsed", "rows_loaded", "error_limit",
				"errors_seen", "first_error", "first_error_line", "first_error_character", "first_error_column_name" };
		private static final String[] VALIDATION_COLUMNS = { "ERROR", "FILE", "LINE", "CHARACTER", "BYTE_OFFSET",
				"CATEGORY", "CODE", "SQL_STATE", "COLUMN_NAME", "ROW_NUMBER", "ROW_START_LINE", "REJECTED_RECORD" };

		private final Connection connection;
		private final Matcher copy;
		private PreparedStatement answer;

		static boolean matches(String sql) {
			return COPY.matcher(sql).matches();
		}

		CopyInto(Connection connection, String sql) {
			this.connection = connection;
			this.copy = COPY.matcher(sql);
			this.copy.matches();
		}

		/** The statement that holds the answer, for what the caller asks of a statement beside its execution. */
		PreparedStatement statement() throws SQLException {
			if (answer == null) {
				answer = connection.prepareStatement("select 1 where false");
			}
			return answer;
		}

		private static String option(String options, String name) {
			Matcher m = Pattern.compile("(?i)\\b" + name + " = ('(?:[^'\\\\]|\\\\.)*'|\\([^)]*\\)|\\S+)").matcher(options);
			return m.find() ? m.group(1) : null;
		}

		private static String unquote(String literal) {
			if (literal == null || !literal.startsWith("'")) {
				return literal;
			}
			return literal.substring(1, literal.length() - 1).replace("\\n", "\n").replace("\\'", "'").replace("\\\\", "\\");
		}

		ResultSet run() throws SQLException {
			String table = copy.group(1), path = copy.group(2), type = copy.group(4).toUpperCase();
			String formatOptions = copy.group(5), copyOptions = copy.group(6);
			boolean validate = option(copyOptions, "VALIDATION_MODE") != null;
			String onError = unquote(option(copyOptions, "ON_ERROR"));
			onError = onError == null ? "ABORT_STATEMENT" : onError.toUpperCase();
			String delimiter = unquote(option(formatOptions, "FIELD_DELIMITER"));
			String skipHeader = option(formatOptions, "SKIP_HEADER");
			List<String> nullIf = new ArrayList<String>();
			String nullIfList = option(formatOptions, "NULL_IF");
			if (nullIfList != null) {
				Matcher m = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'").matcher(nullIfList);
				while (m.find()) {
					nullIf.add(unquote("'" + m.group(1) + "'"));
				}
			}
			List<String> files = new ArrayList<String>();
			if (copy.group(3) != null) {
				for (String name : copy.group(3).split(",")) {
					files.add(path + "/" + unquote(name.trim()));
				}
			} else {
				for (String key : STAGED.keySet()) {
					if (key.startsWith(path + "/")) {
						files.add(key);
					}
				}
			}
			List<String> columns = new ArrayList<String>();
			try (Statement s = connection.createStatement(); ResultSet rs = s.executeQuery("select * from " + table + " where false")) {
				ResultSetMetaData md = rs.getMetaData();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					columns.add(md.getColumnName(i));
				}
			}
			List<Object[]> answerRows = new ArrayList<Object[]>();
			boolean autoCommit = connection.getAutoCommit();
			connection.setAutoCommit(false);
			try {
				for (String file : files) {
					byte[] content = STAGED.get(file);
					if (content == null) {
						throw new SQLException("Remote file '" + file + "' was not found", "58030");
					}
					List<Map<String, String>> records = records(content, file.endsWith(".gz"), type, delimiter,
							skipHeader == null ? 0 : Integer.parseInt(skipHeader), nullIf, columns);
					int loaded = 0, line = 0;
					Object[] firstError = null;
					for (Map<String, String> record : records) {
						line++;
						Savepoint savepoint = connection.setSavepoint();
						try {
							insert(table, record);
							connection.releaseSavepoint(savepoint);
							loaded++;
						} catch (SQLException e) {
							connection.rollback(savepoint);
							if (validate) {
								answerRows.add(new Object[] { e.getMessage(), file.substring(file.lastIndexOf('/') + 1), line, 1, null,
										"conversion", 100038, e.getSQLState(), null, line, line, String.join(",", record.values()) });
							}
							if (firstError == null) {
								firstError = new Object[] { e.getMessage(), line };
							}
							if (onError.equals("ABORT_STATEMENT") && !validate) {
								throw e;
							}
						}
					}
					int errors = records.size() - loaded;
					boolean skipFile = errors > 0 && !onError.equals("CONTINUE");
					if (onError.startsWith("SKIP_FILE_")) {
						String limit = onError.substring("SKIP_FILE_".length());
						skipFile = limit.endsWith("%") ? errors * 100.0 / Math.max(1, records.size()) >= Double.parseDouble(limit.replace("%", ""))
								: errors >= Integer.parseInt(limit);
					}
					if (validate || skipFile) {
						connection.rollback();
					} else {
						connection.commit();
					}
					if (!validate) {
						answerRows.add(new Object[] { file.substring(file.indexOf('/') + 1), skipFile ? "LOAD_FAILED" : errors > 0 ? "PARTIALLY_LOADED" : "LOADED",
								records.size(), skipFile ? 0 : loaded, onError.equals("CONTINUE") ? records.size() : 1, errors,
								firstError == null ? null : firstError[0], firstError == null ? null : firstError[1], firstError == null ? null : 1, null });
					}
				}
				if (!validate && option(copyOptions, "PURGE") != null && option(copyOptions, "PURGE").equalsIgnoreCase("TRUE")) {
					files.forEach(STAGED::remove);
				}
			} catch (SQLException e) {
				connection.rollback();
				throw e;
			} finally {
				connection.setAutoCommit(autoCommit);
			}
			return answer(validate ? VALIDATION_COLUMNS : LOAD_COLUMNS, answerRows);
		}

		/** The file's records, each its values by column name. */
		private static List<Map<String, String>> records(byte[] content, boolean zipped, String type, String delimiter, int skipHeader,
				List<String> nullIf, List<String> columns) throws SQLException {
			List<Map<String, String>> records = new ArrayList<Map<String, String>>();
			try {
				if (zipped) {
					content = new GZIPInputStream(new ByteArrayInputStream(content)).readAllBytes();
				}
				String text = new String(content, StandardCharsets.UTF_8);
				if (type.equals("JSON")) {
					String objects = text.trim().replaceAll(",$", "");
					for (JsonNode object : new ObjectMapper().readTree("[" + objects + "]")) {
						Map<String, String> record = new LinkedHashMap<String, String>();
						for (Iterator<Map.Entry<String, JsonNode>> fields = object.fields(); fields.hasNext();) {
							Map.Entry<String, JsonNode> field = fields.next();
							record.put(field.getKey(), field.getValue().isNull() ? null : field.getValue().asText());
						}
						records.add(record);
					}
				} else {
					String[] lines = text.split("\n");
					for (int i = skipHeader; i < lines.length; i++) {
						if (lines[i].isEmpty()) {
							continue;
						}
						String[] values = lines[i].split(Pattern.quote(delimiter == null ? "," : delimiter), -1);
						Map<String, String> record = new LinkedHashMap<String, String>();
						for (int c = 0; c < values.length; c++) {
							record.put(c < columns.size() ? columns.get(c) : "column" + (c + 1), nullIf.contains(values[c]) ? null : values[c]);
						}
						records.add(record);
					}
				}
			} catch (IOException e) {
				throw new SQLException("the staged file cannot be read: " + e.getMessage(), "22000", e);
			}
			return records;
		}

		private void insert(String table, Map<String, String> record) throws SQLException {
			StringBuilder names = new StringBuilder(), marks = new StringBuilder();
			for (String column : record.keySet()) {
				names.append(names.length() == 0 ? "" : ", ").append(column);
				marks.append(marks.length() == 0 ? "?" : ", ?");
			}
			try (PreparedStatement insert = connection.prepareStatement("insert into " + table + " (" + names + ") values (" + marks + ")")) {
				int i = 1;
				for (String value : record.values()) {
					insert.setObject(i++, value, Types.OTHER);
				}
				insert.executeUpdate();
			}
		}

		/** The answer's rows as a result set of the database, columns named as given. */
		private ResultSet answer(String[] columns, List<Object[]> rows) throws SQLException {
			StringBuilder sql = new StringBuilder("select * from (values ");
			int n = Math.max(1, rows.size());
			for (int r = 0; r < n; r++) {
				sql.append(r == 0 ? "(" : ", (");
				for (int c = 0; c < columns.length; c++) {
					// Every value comes back as text, including counts such as rows_parsed and
					// rows_loaded that Snowflake returns as numbers, so callers must parse them.
					sql.append(c == 0 ? "" : ", ").append("cast(? as text)");
				}
				sql.append(")");
			}
			sql.append(") as answer (");
			for (int c = 0; c < columns.length; c++) {
				sql.append(c == 0 ? "\"" : ", \"").append(columns[c]).append("\"");
			}
			sql.append(")").append(rows.isEmpty() ? " where false" : "");
			answer = connection.prepareStatement(sql.toString());
			int i = 1;
			for (int r = 0; r < n; r++) {
				for (int c = 0; c < columns.length; c++) {
					Object value = rows.isEmpty() ? null : rows.get(r)[c];
					answer.setString(i++, value == null ? null : String.valueOf(value));
				}
			}
			return answer.executeQuery();
		}
	}

	/**
	 * SHOW DATABASES, SHOW SCHEMAS [IN DATABASE "db"] and SHOW TABLES [LIKE 'pattern'] [IN SCHEMA "db"."schema" |
	 * IN DATABASE "db"], answered from the database's catalogue with the columns of Snowflake's answer that are read.
	 */
	private static final class Show {
		private static final Pattern SHOW = Pattern.compile("(?is)\\s*show\\s+(databases|schemas|tables)"
				+ "(?:\\s+like\\s+'((?:[^'\\\\]|\\\\.|'')*)')?"
				+ "(?:\\s+in\\s+(?:database|schema)\\s+\"((?:[^\"]|\"\")*)\"(?:\\.\"((?:[^\"]|\"\")*)\")?)?\\s*;?\\s*");

		static boolean matches(String sql) {
			return sql != null && SHOW.matcher(sql).matches();
		}

		static PreparedStatement prepare(Connection connection, String sql) throws SQLException {
			Matcher show = SHOW.matcher(sql);
			show.matches();
			String what = show.group(1).toLowerCase();
			String database = show.group(3) == null ? null : show.group(3).replace("\"\"", "\"");
			String schema = show.group(4) == null ? null : show.group(4).replace("\"\"", "\"");
			List<String> values = new ArrayList<String>();
			StringBuilder query = new StringBuilder();
			if (what.equals("databases")) {
				// SHOW answers here carry only a name column, plus database_name and schema_name
				// for tables, where Snowflake's answer has many more columns such as created_on.
				// Reading any of those other columns fails.
				query.append("select datname as name from pg_database where not datistemplate");
			} else if (what.equals("schemas")) {
				query.append("select schema_name as name from information_schema.schemata where true");
				if (database != null) {
					query.append(" and catalog_name = ?");
					values.add(database);
				}
			} else {
				query.append("select table_catalog as database_name, table_schema as schema_name, table_name as name")
						.append(" from information_schema.tables where table_type = 'BASE TABLE'");
				if (show.group(2) != null) {
					// the literal's text: '' and backslash escapes undone; LIKE keeps its own \_ escape
					query.append(" and table_name ilike ?");
					values.add(show.group(2).replace("''", "'").replaceAll("\\\\(.)", "$1"));
				}
				if (database != null) {
					query.append(" and table_catalog = ?");
					values.add(database);
				}
				if (schema != null) {
					query.append(" and table_schema = ?");
					values.add(schema);
				}
			}
			PreparedStatement statement = connection.prepareStatement(query.append(" order by 1").toString());
			for (int i = 0; i < values.size(); i++) {
				statement.setString(i + 1, values.get(i));
			}
			return statement;
		}
	}
}
