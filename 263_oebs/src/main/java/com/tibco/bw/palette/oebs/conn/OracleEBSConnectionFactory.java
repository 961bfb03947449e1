/*
 * Hands out JDBC connections from a static map keyed first by URL and then by the user name joined
 * to the password with a NUL character. A new connection is opened through DriverManager only when
 * none is cached or when the cached one fails OracleEBSConnectionPool.isValidConnection. The
 * static initializer loads the Oracle driver class before any call can be made. getConnection is
 * synchronized on the class, so the map is read and changed by one caller at a time. release
 * closes every cached connection.
 */
package com.tibco.bw.palette.oebs.conn;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Static cache of one JDBC connection per URL, user name and password.
 */
public class OracleEBSConnectionFactory {

	/**
	 * Entries are added or overwritten but never removed, so connections closed by release stay in
	 * the map.
	 */
	private static HashMap<String, HashMap<String, Connection>> container = new HashMap<String, HashMap<String, Connection>>();

	static {
		try {
			Class.forName("oracle.jdbc.driver.OracleDriver");
		} catch (ClassNotFoundException e) {
			// If the driver is missing, the error is only printed and the class still loads; a
			// later DriverManager.getConnection then fails with an SQLException.
			e.printStackTrace();
		}
	}

	public static synchronized Connection getConnection(String url, String username, String password, int timeout) throws SQLException {
		// the password is part of the key, so a wrong one never gets the connection of a right one
		String key = username + '\0' + password;
		HashMap<String, Connection> database = container.get(url);
		if (database == null) {
			database = new HashMap<String, Connection>();
			Connection conn = DriverManager.getConnection(url, username, password);
			database.put(key, conn);
			container.put(url, database);
			return conn;
		} else {
			Connection conn = database.get(key);
			if (conn == null) {
				conn = DriverManager.getConnection(url, username, password);
				database.put(key, conn);
				return conn;
			} else if (OracleEBSConnectionPool.isValidConnection(conn)) {
				return conn;
			} else {
				// If closing the stale connection fails, the error is printed and ignored, and a
				// replacement is still opened under the same key.
				try {
					conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				conn = DriverManager.getConnection(url, username, password);
				database.put(key, conn);
				return conn;
			}
		}
	}

	/**
	 * Closes each non-null cached connection, printing and skipping any close error, and leaves
	 * the entries in place. A later getConnection for the same key therefore goes through the
	 * isValidConnection branch.
	 */
	public static void release() {
		Iterator<Map.Entry<String, HashMap<String, Connection>>> it = container.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, HashMap<String, Connection>> cluster = it.next();
			HashMap<String, Connection> database = cluster.getValue();
			Iterator<Map.Entry<String, Connection>> it2 = database.entrySet().iterator();
			while (it2.hasNext()) {
				Map.Entry<String, Connection> entry = it2.next();
				Connection conn = entry.getValue();
				try {
					if (conn != null)
						conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
