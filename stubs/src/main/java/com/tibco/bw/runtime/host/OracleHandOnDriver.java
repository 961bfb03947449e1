// Stand-in for an Oracle database server: hands a jdbc:oracle: connection on to the database that the
// setting oracle.handon.url names (PostgreSQL here) and runs there the anonymous PL/SQL blocks of calls
// that the Oracle EBS palette prepares; no Oracle server here.
package com.tibco.bw.runtime.host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.jdbc.OracleCallableStatement;
import oracle.sql.NUMBER;

/**
 * Registered through META-INF/services ahead of the Oracle driver; it answers a {@code jdbc:oracle:}
 * URL only while the system property {@code oracle.handon.url} is set, and opens that database with
 * the connection's user and password. Plain SQL goes there with Oracle's own functions that the palette uses in
 * the database's terms ({@link #plain}). A call block
 * {@code BEGIN [? :=] pkg.proc(?, 'x', ?); ... END;} runs each call as
 * {@code SELECT * FROM pkg.proc(...)}, a function there: its arguments are the placeholders that
 * were set (IN and IN/OUT) and the literals, and the row's columns answer, in order, the call's
 * placeholders that were registered as out (the return value first).
 */
public class OracleHandOnDriver implements java.sql.Driver {

	static {
		try {
			DriverManager.registerDriver(new OracleHandOnDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:oracle:") && System.getProperty("oracle.handon.url") != null;
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		Properties credentials = new Properties();
		credentials.setProperty("user", info.getProperty("user", ""));
		credentials.setProperty("password", info.getProperty("password", ""));
		Connection connection = DriverManager.getConnection(System.getProperty("oracle.handon.url"), credentials);
		Connection[] self = new Connection[1];
		self[0] = (Connection) Proxy.newProxyInstance(OracleHandOnDriver.class.getClassLoader(), new Class<?>[] { Connection.class },
				(proxy, method, args) -> method.getName().equals("prepareCall") && BLOCK.matcher((String) args[0]).matches()
						? new Block(self[0], connection, (String) args[0]).statement()
						: method.getName().equals("getMetaData") ? metaData(connection.getMetaData(), url)
						: method.getName().equals("prepareCall") ? converting((CallableStatement) call(connection, method, args))
						: method.getName().equals("prepareStatement") ? call(connection, method, plain(args))
						: call(connection, method, args));
		return self[0];
	}

	private static final Pattern BLOCK = Pattern.compile("(?is)\\s*BEGIN\\s(.*)END\\s*;?\\s*");
	private static final Pattern CALL = Pattern.compile("(?s)\\s*(\\?\\s*:=)?\\s*([\\w.$#]+)\\s*(?:\\((.*)\\))?\\s*");

	private static final Pattern LITERAL = Pattern.compile("'(?:[^']|'')*'");
	private static final Pattern DECODE = Pattern.compile("(?i)\\bdecode\\s*\\(");
	private static final Pattern DICTIONARY_NAME = Pattern.compile("(?<![\\w$#\"])[A-Za-z_][\\w$]*#[\\w$#]*");

	/**
	 * A plain statement's arguments with its SQL in the database's terms, as Oracle reads it: TRUNC(SYSDATE) is today,
	 * SYSDATE now, NVL the first value not null, DECODE(x, a, b, ..., default) the value after the first a that x
	 * equals (a null equalling a null), and a data dictionary's name holding # (OBJ#) is quoted.
	 */
	private static Object[] plain(Object[] args) {
		Object[] plain = args.clone();
		String text = (String) args[0];
		Matcher literal = LITERAL.matcher(text);
		StringBuilder sql = new StringBuilder();
		int last = 0;
		while (literal.find()) {
			sql.append(inTerms(text.substring(last, literal.start()))).append(literal.group());
			last = literal.end();
		}
		plain[0] = decode(sql.append(inTerms(text.substring(last))).toString());
		return plain;
	}

	/** A piece of SQL between literals, with the functions and names that plain names in the database's terms. */
	private static String inTerms(String text) {
		text = text.replaceAll("(?i)\\btrunc\\s*\\(\\s*sysdate\\s*\\)", "current_date").replaceAll("(?i)\\bsysdate\\b", "localtimestamp")
				.replaceAll("(?i)\\bnvl\\s*\\(", "coalesce(");
		return DICTIONARY_NAME.matcher(text).replaceAll(name -> Matcher.quoteReplacement('"' + name.group().toLowerCase() + '"'));
	}

	/** The SQL with each DECODE as the CASE that gives its value. */
	private static String decode(String sql) {
		Matcher decode = DECODE.matcher(sql);
		if (!decode.find()) {
			return sql;
		}
		List<String> values = new ArrayList<String>();
		int depth = 0;
		int from = decode.end();
		int i = from;
		for (boolean quoted = false; quoted || depth > 0 || sql.charAt(i) != ')'; i++) {
			char c = sql.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			} else if (!quoted && (c == '(' || c == ')')) {
				depth += c == '(' ? 1 : -1;
			} else if (!quoted && depth == 0 && c == ',') {
				values.add(decode(sql.substring(from, i).trim()));
				from = i + 1;
			}
		}
		values.add(decode(sql.substring(from, i).trim()));
		StringBuilder value = new StringBuilder("CASE");
		for (int v = 1; v + 1 < values.size(); v += 2) {
			value.append(" WHEN ").append(values.get(0)).append(" IS NOT DISTINCT FROM ").append(values.get(v)).append(" THEN ").append(values.get(v + 1));
		}
		if (values.size() % 2 == 0) {
			value.append(" ELSE ").append(values.get(values.size() - 1));
		}
		return sql.substring(0, decode.start()) + value.append(" END") + decode(sql.substring(i + 1));
	}

	/** The database's metadata, with the URL that the connection was opened with. */
	private static DatabaseMetaData metaData(DatabaseMetaData metaData, String url) {
		return (DatabaseMetaData) Proxy.newProxyInstance(OracleHandOnDriver.class.getClassLoader(), new Class<?>[] { DatabaseMetaData.class },
				(proxy, method, args) -> method.getName().equals("getURL") ? url : call(metaData, method, args));
	}

	/** A plain call's statement, whose getInt reads an out value of any number type, as Oracle's driver converts it. */
	private static CallableStatement converting(CallableStatement statement) {
		return (CallableStatement) Proxy.newProxyInstance(OracleHandOnDriver.class.getClassLoader(), new Class<?>[] { CallableStatement.class },
				(proxy, method, args) -> method.getName().equals("getInt") && args[0] instanceof Integer
						? statement.getObject((Integer) args[0]) instanceof Number n ? n.intValue() : 0
						: call(statement, method, args));
	}

	private static Object call(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** One prepared call block: the values set, the placeholders registered as out, and the results. */
	private static class Block {
		private final Connection proxy;
		private final Connection connection;
		private final String sql;
		private final Map<Integer, Object> in = new HashMap<Integer, Object>();
		private final TreeSet<Integer> out = new TreeSet<Integer>();
		private final Map<Integer, Object> results = new HashMap<Integer, Object>();
		private int timeout;
		private boolean wasNull;

		Block(Connection proxy, Connection connection, String sql) {
			this.proxy = proxy;
			this.connection = connection;
			this.sql = sql;
		}

		OracleCallableStatement statement() {
			return (OracleCallableStatement) Proxy.newProxyInstance(OracleHandOnDriver.class.getClassLoader(),
					new Class<?>[] { OracleCallableStatement.class }, (p, method, args) -> invoke(method.getName(), args));
		}

		private Object invoke(String name, Object[] args) throws SQLException {
			if (name.equals("registerOutParameter")) {
				out.add((Integer) args[0]);
				return null;
			}
			if (name.equals("setNull")) {
				in.put((Integer) args[0], null);
				return null;
			}
			if (name.startsWith("set") && args != null && args.length >= 2 && args[0] instanceof Integer) {
				in.put((Integer) args[0], args[1]);
				return null;
			}
			switch (name) {
			case "setQueryTimeout":
				timeout = (Integer) args[0];
				return null;
			case "execute":
				run();
				return false;
			case "close":
			case "clearParameters":
				return null;
			case "getConnection":
				return proxy;
			case "wasNull":
				return wasNull;
			}
			if (name.startsWith("get") && args != null && args.length == 1 && args[0] instanceof Integer) {
				Object value = results.get(args[0]);
				wasNull = value == null;
				return value == null ? null : convert(name, value);
			}
			throw new SQLFeatureNotSupportedException(name + " is not supported on a call block");
		}

		private static Object convert(String getter, Object value) throws SQLException {
			switch (getter) {
			case "getString":
				return value.toString();
			case "getNUMBER":
				return new NUMBER(new BigDecimal(value.toString()));
			case "getBigDecimal":
				return new BigDecimal(value.toString());
			case "getDouble":
				return Double.valueOf(value.toString());
			case "getInt":
				return Integer.valueOf(value.toString());
			case "getTimestamp":
				return value instanceof java.util.Date ? new Timestamp(((java.util.Date) value).getTime()) : Timestamp.valueOf(value.toString());
			default:
				return value;
			}
		}

		private void run() throws SQLException {
			Matcher block = BLOCK.matcher(sql);
			block.matches();
			int index = 0;
			for (String statement : block.group(1).split(";")) {
				if (statement.trim().isEmpty()) {
					continue;
				}
				Matcher call = CALL.matcher(statement);
				if (!call.matches()) {
					throw new SQLException("PLS-00103: cannot run " + statement.trim() + " in a call block", "65000");
				}
				List<Integer> slots = new ArrayList<Integer>();
				List<Object> values = new ArrayList<Object>();
				if (call.group(1) != null) {
					slots.add(++index);
				}
				List<String> parts = new ArrayList<String>();
				String arguments = call.group(3) == null ? "" : call.group(3).trim();
				for (String argument : arguments.isEmpty() ? new String[0] : arguments.split(",")) {
					argument = argument.trim();
					if (argument.equals("?")) {
						int slot = ++index;
						if (out.contains(slot)) {
							slots.add(slot);
						}
						if (!in.containsKey(slot)) {
							continue;
						}
						values.add(in.get(slot));
					}
					parts.add(argument);
				}
				String select = "SELECT * FROM " + call.group(2) + "(" + String.join(", ", parts) + ")";
				try (PreparedStatement query = connection.prepareStatement(select)) {
					query.setQueryTimeout(timeout);
					for (int i = 0; i < values.size(); i++) {
						Object value = values.get(i);
						if (value == null) {
							query.setNull(i + 1, Types.OTHER);
						} else {
							query.setObject(i + 1, value.toString(), Types.OTHER);
						}
					}
					try (ResultSet row = query.executeQuery()) {
						boolean found = row.next();
						for (int i = 0; i < slots.size(); i++) {
							results.put(slots.get(i), found ? row.getObject(i + 1) : null);
						}
					}
				}
			}
		}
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
