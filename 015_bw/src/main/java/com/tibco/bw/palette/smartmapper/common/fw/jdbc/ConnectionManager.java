package com.tibco.bw.palette.smartmapper.common.fw.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * The JDBC connections of the cross-reference services, one per URL and user, shared until
 * close().
 */
public class ConnectionManager {

	private static final Map<String, Connection> connections = new HashMap<String, Connection>();

	public static synchronized Connection getConnection(String driver, String url, String user, String password,
			int loginTimeout) throws SQLException, ClassNotFoundException {
		String id = url + "|" + user;
		Connection con = connections.get(id);
		if (con == null || con.isClosed()) {
			Class.forName(driver);
			if (loginTimeout > 0) {
				DriverManager.setLoginTimeout(loginTimeout);
			}
			con = DriverManager.getConnection(url, user, password);
			connections.put(id, con);
		}
		return con;
	}

	public static synchronized void close() {
		for (Connection con : connections.values()) {
			try {
				con.close();
			} catch (SQLException e) {
				// already gone
			}
		}
		connections.clear();
	}
}
