// Stand-in for IBM Toolbox for Java's AS400JDBCDriver (jt400 is served, but no IBM i host can be had here): only what the project calls, connecting to the database of the in-memory systems of IBMiServer (an H2 one, a schema a library).
package com.ibm.as400.access;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Connects to the database of the system that an AS400 object signs on to. With "naming" "system", a
 * statement names its files as LIBRARY/FILE; its metadata's schemas are the system's libraries.
 */
public class AS400JDBCDriver implements Driver {

	/** A connection to the database of the connection's system, signing on to it first (a wrong password fails). */
	public Connection connect(AS400 system, Properties info, String schema) throws SQLException {
		Connection database;
		try {
			system.connectService(AS400.DATABASE);
			database = system.system().database();
		} catch (AS400SecurityException | java.io.IOException e) {
			throw new SQLException(e.getMessage(), "08004", e);
		}
		boolean systemNaming = "system".equalsIgnoreCase(info.getProperty("naming"));
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class }, (proxy, method, args) -> {
			try {
				if (method.getName().equals("getMetaData")) {
					return metaData(database.getMetaData(), (Connection) proxy);
				}
				if (systemNaming && args != null && args.length > 0 && args[0] instanceof String
						&& method.getName().matches("prepareStatement|prepareCall|nativeSQL")) {
					args[0] = ((String) args[0]).replaceAll("\\b([A-Za-z#@$][\\w#@$]*)/([A-Za-z#@$][\\w#@$]*)", "$1.$2");
				}
				return method.invoke(database, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	/** The database's metadata, whose schemas are the system's libraries (not the engine's own schemas). */
	private DatabaseMetaData metaData(DatabaseMetaData metaData, Connection connection) {
		return (DatabaseMetaData) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { DatabaseMetaData.class },
				(proxy, method, args) -> {
					if (method.getName().equals("getConnection")) {
						return connection;
					}
					if (method.getName().equals("getSchemas") && args == null) {
						return metaData.getConnection().createStatement().executeQuery("SELECT SCHEMA_NAME TABLE_SCHEM, CATALOG_NAME TABLE_CATALOG"
								+ " FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME NOT IN ('INFORMATION_SCHEMA', 'PUBLIC') ORDER BY SCHEMA_NAME");
					}
					try {
						return method.invoke(metaData, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				});
	}

	/** No URL form is offered here (the project connects through an AS400 object), so none is taken. */
	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		return null;
	}

	@Override
	public boolean acceptsURL(String url) {
		return false;
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 20;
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
