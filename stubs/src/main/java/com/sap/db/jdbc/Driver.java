// Stand-in for the SAP HANA JDBC driver: hands a jdbc:sap: connection on to the database that the
// setting saphana.handon.url names (PostgreSQL here); no SAP HANA server here.
package com.sap.db.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A connection's user and password go to the database that {@code saphana.handon.url} (a system
 * property, else the environment variable BW_TEST_POSTGRESQL_URL) names, which runs its statements.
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
		String target = System.getProperty("saphana.handon.url", System.getenv("BW_TEST_POSTGRESQL_URL"));
		if (target == null) {
			throw new SQLException("no database to hand " + url + " on to: set saphana.handon.url", "08001");
		}
		Properties credentials = new Properties();
		credentials.setProperty("user", info.getProperty("user", ""));
		credentials.setProperty("password", info.getProperty("password", ""));
		return DriverManager.getConnection(target, credentials);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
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
