// Stand-in for the PI System JDBC driver: hands a jdbc:pisql: or jdbc:pioledbent: connection on to
// the database that the setting pi.handon.url names (PostgreSQL here), where the PI archive's tables
// stand as schemas and tables; no PI server or data access server here.
package com.ralvaria.jdbc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A connection's user and password go to the database that {@code pi.handon.url} (a system
 * property, else the environment variable BW_TEST_POSTGRESQL_URL) names. Each statement's PI SQL is
 * put in that database's SQL: a catalog's table {@code piarchive..picomp2} is the schema's table
 * {@code piarchive.picomp2}, {@code INSERT table} is {@code INSERT INTO table}, and a leading
 * {@code SELECT TOP n} is a {@code LIMIT n} at the statement's end. Values bound as text are taken
 * as the columns' types, as PI SQL takes them. PI SQL for AF quotes names in brackets ({@code [Data].[Snapshot]}),
 * its LIKE has no escape character (a backslash is a path's separator), and its query hint
 * {@code OPTION (Allow Expensive)} is dropped.
 */
public class Driver implements java.sql.Driver {

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private static final Pattern CATALOG_TABLE = Pattern.compile("(\\w+)\\.\\.(\\w+)");
	private static final Pattern INSERT = Pattern.compile("(?i)^\\s*INSERT\\s+(?!INTO\\b)");
	private static final Pattern TOP = Pattern.compile("(?i)^\\s*SELECT\\s+TOP\\s+(\\d+)\\s");
	private static final Pattern BRACKETED = Pattern.compile("\\[(\\w+)\\]");
	private static final Pattern LIKE = Pattern.compile("(?i)(\\bLIKE\\s*'(?:[^']|'')*')");
	private static final Pattern OPTION = Pattern.compile("(?i)\\s*OPTION\\s*\\(\\s*Allow\\s+Expensive\\s*\\)");

	@Override
	public boolean acceptsURL(String url) {
		return url != null && (url.startsWith("jdbc:pisql:") || url.startsWith("jdbc:pioledbent:"));
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String target = System.getProperty("pi.handon.url", System.getenv("BW_TEST_POSTGRESQL_URL"));
		if (target == null) {
			throw new SQLException("no database to hand " + url + " on to: set pi.handon.url", "08001");
		}
		Properties properties = new Properties();
		properties.setProperty("user", info.getProperty("user", ""));
		properties.setProperty("password", info.getProperty("password", ""));
		properties.setProperty("stringtype", "unspecified");
		Connection connection = DriverManager.getConnection(target, properties);
		return (Connection) Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> {
					if (method.getName().equals("prepareStatement") && args != null && args[0] instanceof String) {
						args[0] = translate((String) args[0]);
					}
					try {
						return method.invoke(connection, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}

	static String translate(String sql) {
		String text = CATALOG_TABLE.matcher(sql).replaceAll("$1.$2");
		text = INSERT.matcher(text).replaceFirst("INSERT INTO ");
		text = BRACKETED.matcher(text).replaceAll("\"$1\"");
		text = LIKE.matcher(text).replaceAll("$1 ESCAPE ''");
		text = OPTION.matcher(text).replaceAll("");
		Matcher top = TOP.matcher(text);
		if (top.find()) {
			text = "SELECT " + text.substring(top.end()) + " LIMIT " + top.group(1);
		}
		return text;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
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
