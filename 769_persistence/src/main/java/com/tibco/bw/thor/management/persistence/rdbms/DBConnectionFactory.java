package com.tibco.bw.thor.management.persistence.rdbms;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class DBConnectionFactory {
	// Shared connection, opened lazily on first request
	private static volatile Connection connect = null;

	private DBConnectionFactory() {
	}

	private static class DB {

		/**
		 * Returns the shared connection, opening it when none exists yet or the cached one is no
		 * longer valid; while it stays valid, later calls ignore props. On a missing driver class
		 * or a failed connect it returns null and
		 * leaves the field null, so the next call tries again.
		 */
		public static synchronized Connection getDBConnection(final Properties props) {
			if (!isUsable(connect)) {
				connect = null;
				String connectionURL = null;
				String dbDriver = null;
				String dbProvider = null;
				String dbUser = null;
				String dbPassword = null;
				try {

					// Only "dbems" or "dbftl" (any case) select a key prefix; any other type
					// leaves every setting null.
					String type = props.getProperty("bw.agent.technology.type");
					if ("dbems".equalsIgnoreCase(type)) {
						connectionURL = props.getProperty("bw.agent.technology.dbems.db.connectionURL");
						dbDriver = props.getProperty("bw.agent.technology.dbems.db.driver");
						dbProvider = props.getProperty("bw.agent.technology.dbems.db.provider");
						dbUser = props.getProperty("bw.agent.technology.dbems.db.userName");
						dbPassword = props.getProperty("bw.agent.technology.dbems.db.password");
					} else if ("dbftl".equalsIgnoreCase(type)) {
						connectionURL = props.getProperty("bw.agent.technology.dbftl.db.connectionURL");
						dbDriver = props.getProperty("bw.agent.technology.dbftl.db.driver");
						dbProvider = props.getProperty("bw.agent.technology.dbftl.db.provider");
						dbUser = props.getProperty("bw.agent.technology.dbftl.db.userName");
						dbPassword = props.getProperty("bw.agent.technology.dbftl.db.password");
					}
					if (dbDriver == null) {
						return null;
					}
					Class.forName(dbDriver);

					// Credentials are appended straight after the configured URL, so that URL must
					// already end where a "user=" parameter can follow, e.g. ending in "?".
					connect = DriverManager
							.getConnection(connectionURL + "user=" + dbUser + "&password=" + dbPassword);

				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					return null;
				} catch (SQLException e) {
					e.printStackTrace();
					return null;
				}

			}
			return connect;
		}

		/**
		 * Same as getDBConnection.
		 */
		public static Connection getConnection(Properties connProps) {
			return getDBConnection(connProps);
		}

		private static boolean isUsable(Connection c) {
			try {
				return c != null && c.isValid(0);
			} catch (SQLException e) {
				return false;
			}
		}

	}

}
