// Stand-in for the SAP HANA JDBC driver: hands a jdbc:sap: connection on to the database that the
// setting saphana.handon.url names (PostgreSQL here), and does its IMPORT FROM CSV FILE there; no
// SAP HANA server here.
package com.sap.db.jdbc;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A connection's user and password go to the database that {@code saphana.handon.url} (a system
 * property, else the environment variable BW_TEST_POSTGRESQL_URL) names, which runs its statements.
 * {@code IMPORT FROM CSV FILE 'path' INTO table [WITH ...]} reads the file on this machine and
 * inserts its records there, with the record and field delimiters, the enclosing quote, the rows to
 * skip, the column list (or the first row's), FAIL ON INVALID DATA and ERROR LOG of its options.
 */
public class Driver implements java.sql.Driver {

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:sap:");
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		// Only user and password go on to the target database. The host, port and options of the
		// jdbc:sap: URL and every other connection property are ignored, while the SAP HANA driver
		// connects with them to the server the URL names.
		String target = System.getProperty("saphana.handon.url", System.getenv("BW_TEST_POSTGRESQL_URL"));
		if (target == null) {
			throw new SQLException("no database to hand " + url + " on to: set saphana.handon.url", "08001");
		}
		Properties credentials = new Properties();
		credentials.setProperty("user", info.getProperty("user", ""));
		credentials.setProperty("password", info.getProperty("password", ""));
		Connection connection = DriverManager.getConnection(target, credentials);
		// Only prepareStatement with the SQL alone is checked for an import. An IMPORT sent
		// through createStatement, prepareCall or a prepareStatement with more arguments reaches
		// the target database unchanged.
		return (Connection) Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> method.getName().equals("prepareStatement") && args.length == 1 && IMPORT.matcher((String) args[0]).matches()
						? importStatement(connection, (String) args[0]) : call(connection, method, args));
	}

	private static final Pattern IMPORT = Pattern.compile("(?is)\\s*IMPORT FROM CSV FILE '((?:[^']|'')*)' INTO (\\S+)(?: WITH (.*))?");

	private static Object call(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** The import as a statement: its execution does the import; what else is asked goes to an empty statement. */
	private static PreparedStatement importStatement(Connection connection, String sql) throws SQLException {
		PreparedStatement empty = connection.prepareStatement("select 1 where false");
		return (PreparedStatement) Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { PreparedStatement.class },
				(proxy, method, args) -> {
					// Only execute() with no arguments runs the import; executeUpdate,
					// executeQuery and the rest go to the empty select.
					if (method.getName().equals("execute") && args == null) {
						doImport(connection, sql);
						return false;
					}
					return call(empty, method, args);
				});
	}

	private static String option(String options, String regex) {
		Matcher m = Pattern.compile("(?i)" + regex + " '((?:[^']|'')*)'").matcher(options);
		return m.find() ? m.group(1).replace("''", "'").replace("\\n", "\n").replace("\\r", "\r").replace("\\t", "\t") : null;
	}

	private static void doImport(Connection connection, String sql) throws SQLException {
		Matcher m = IMPORT.matcher(sql);
		m.matches();
		String file = m.group(1).replace("''", "'"), table = m.group(2), options = m.group(3) == null ? "" : m.group(3);
		String recordDelimiter = option(options, "RECORD DELIMITED BY"), fieldDelimiter = option(options, "FIELD DELIMITED BY");
		String quote = option(options, "OPTIONALLY ENCLOSED BY"), errorLog = option(options, "ERROR LOG");
		Matcher skip = Pattern.compile("(?i)SKIP FIRST (\\d+) ROW").matcher(options);
		Matcher columnList = Pattern.compile("(?i)COLUMN LIST \\(([^)]*)\\)").matcher(options);
		// Other WITH options, such as THREADS or BATCH, are accepted and ignored.
		boolean failOnInvalid = options.toUpperCase().contains("FAIL ON INVALID DATA");
		String text;
		try {
			// The file is read on this machine, whereas SAP HANA reads the path on the database
			// server.
			text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new SQLException("Cannot open file " + file + ": " + e.getMessage(), "58030", e);
		}
		List<String> records = new ArrayList<String>();
		for (String record : text.split(Pattern.quote(recordDelimiter == null ? "\n" : recordDelimiter))) {
			if (!record.isEmpty()) {
				records.add(record);
			}
		}
		int first = skip.find() ? Integer.parseInt(skip.group(1)) : 0;
		List<String> columns = new ArrayList<String>();
		if (columnList.find()) {
			for (String column : columnList.group(1).split(",")) {
				columns.add(column.trim().replace("\"", ""));
			}
		} else if (options.toUpperCase().contains("COLUMN LIST IN FIRST ROW") && first < records.size()) {
			for (String column : fields(records.get(first++), fieldDelimiter, quote)) {
				columns.add(column);
			}
		} else {
			try (Statement s = connection.createStatement(); ResultSet rs = s.executeQuery("select * from " + table + " where false")) {
				ResultSetMetaData md = rs.getMetaData();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					columns.add(md.getColumnName(i));
				}
			}
		}
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < columns.size(); i++) {
			marks.append(i == 0 ? "?" : ", ?");
		}
		List<String> rejected = new ArrayList<String>();
		boolean autoCommit = connection.getAutoCommit();
		connection.setAutoCommit(false);
		try (PreparedStatement insert = connection.prepareStatement("insert into " + table + " (" + String.join(", ", columns) + ") values (" + marks + ")")) {
			for (int r = first; r < records.size(); r++) {
				String[] values = fields(records.get(r), fieldDelimiter, quote);
				Savepoint savepoint = connection.setSavepoint();
				try {
					if (values.length != columns.size()) {
						throw new SQLException("record " + (r + 1) + " has " + values.length + " fields for " + columns.size() + " columns", "22023");
					}
					for (int i = 0; i < values.length; i++) {
						insert.setObject(i + 1, values[i], Types.OTHER);
					}
					insert.executeUpdate();
					connection.releaseSavepoint(savepoint);
				} catch (SQLException e) {
					connection.rollback(savepoint);
					if (failOnInvalid) {
						throw e;
					}
					rejected.add(records.get(r) + " -- " + e.getMessage());
				}
			}
			connection.commit();
		} catch (SQLException e) {
			connection.rollback();
			throw e;
		} finally {
			connection.setAutoCommit(autoCommit);
		}
		if (errorLog != null && !rejected.isEmpty()) {
			try {
				Files.write(Paths.get(errorLog), rejected, StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new SQLException("Cannot write the error log " + errorLog + ": " + e.getMessage(), "58030", e);
			}
		}
	}

	/** The record's fields, each without its enclosing quotes. */
	private static String[] fields(String record, String delimiter, String quote) {
		// Splits at every delimiter, even one between enclosing quotes, unlike SAP HANA, which
		// keeps an enclosed delimiter inside its field.
		String[] fields = record.split(Pattern.quote(delimiter == null ? "," : delimiter), -1);
		for (int i = 0; i < fields.length; i++) {
			if (quote != null && fields[i].length() > 1 && fields[i].startsWith(quote) && fields[i].endsWith(quote)) {
				fields[i] = fields[i].substring(quote.length(), fields[i].length() - quote.length());
			}
		}
		return fields;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		// A fixed version in this stub; the SAP HANA driver reports its own release.
		return 2;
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
}
