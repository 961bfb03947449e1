/*
 * Keeps one open JDBC connection per URL and user in a static map and hands the same connection
 * back until it is closed, either by the caller or by close(). A named data source stores the five
 * connect arguments, so getConnection(name) can replay them through the main getConnection. Every
 * method is synchronized on the class, so both maps are only touched under that one lock.
 */
package com.tibco.bw.palette.smartmapper.common.fw.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The JDBC connections of the cross-reference services, one per URL and user, shared until
 * close(). The driver class is loaded through the thread's context loader (the designer sets it to
 * the loader of its drivers folder).
 */
public class ConnectionManager {

	private static final Map<String, Connection> connections = new HashMap<String, Connection>();

	private static final Map<String, Object[]> datasources = new HashMap<String, Object[]>();

	public static synchronized Connection getConnection(String driver, String url, String user, String password,
			int loginTimeout) throws SQLException, ClassNotFoundException {
		// The password is not part of the key, so a later call with the same URL and user but
		// another password gets the cached connection. A null user gives the key "url|null".
		String id = url + "|" + user;
		Connection con = connections.get(id);
		if (con == null || con.isClosed()) {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			Driver jdbcDriver;
			try {
				jdbcDriver = (Driver) Class.forName(driver, true, loader == null ? ConnectionManager.class.getClassLoader() : loader)
						.getDeclaredConstructor().newInstance();
			} catch (ClassNotFoundException e) {
				// Rethrown unchanged, so callers can tell a missing driver class from a driver
				// that could not be instantiated, which is wrapped in an SQLException.
				throw e;
			} catch (ReflectiveOperationException e) {
				throw new SQLException("Cannot create the JDBC driver " + driver, e);
			}
			if (loginTimeout > 0) {
				// DriverManager's login timeout is JVM-wide and stays set after this call. A value
				// of zero or less leaves it as it was.
				DriverManager.setLoginTimeout(loginTimeout);
			}
			Properties info = new Properties();
			if (user != null) {
				info.put("user", user);
			}
			if (password != null) {
				info.put("password", password);
			}
			con = jdbcDriver.connect(url, info);
			// Under the JDBC Driver contract, connect returns null for a URL the driver does not
			// handle.
			if (con == null) {
				throw new SQLException("The driver " + driver + " does not accept the URL " + url);
			}
			connections.put(id, con);
		}
		return con;
	}

	/** Names a database, for the stores made on that name, until close(). */
	public static synchronized void addDatasource(String name, String driver, String url, String user, String password,
			int loginTimeout) {
		datasources.put(name, new Object[] { driver, url, user, password, loginTimeout });
	}

	public static synchronized Connection getConnection(String datasource) throws SQLException, ClassNotFoundException {
		Object[] ds = datasources.get(datasource);
		if (ds == null) {
			throw new SQLException("No data source " + datasource);
		}
		return getConnection((String) ds[0], (String) ds[1], (String) ds[2], (String) ds[3], (Integer) ds[4]);
	}

	/**
	 * Failures to close a connection are ignored. Data sources are forgotten too, so addDatasource
	 * must be called again before getConnection(name) can work.
	 */
	public static synchronized void close() {
		for (Connection con : connections.values()) {
			try {
				con.close();
			} catch (SQLException e) {
				// already gone
			}
		}
		connections.clear();
		datasources.clear();
	}
}
