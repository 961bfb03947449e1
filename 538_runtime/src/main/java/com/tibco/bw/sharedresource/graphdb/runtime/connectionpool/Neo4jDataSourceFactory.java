/*
 * Builds Commons DBCP data sources for the OSGi DataSourceFactory contract from the "url", "user"
 * and "password" properties. createDataSource gives a BasicDataSource, and
 * createConnectionPoolDataSource gives a DriverAdapterCPDS that also loads the "driver" class.
 * createDriver returns a new Neo4j JDBC driver.
 */
package com.tibco.bw.sharedresource.graphdb.runtime.connectionpool;

import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.XADataSource;

import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.commons.dbcp2.cpdsadapter.DriverAdapterCPDS;
import org.osgi.service.jdbc.DataSourceFactory;

public class Neo4jDataSourceFactory implements DataSourceFactory {

	/**
	 * Uses the properties "url", "user" and "password".
	 */
	@Override
	public DataSource createDataSource(Properties props) throws SQLException {
		BasicDataSource dataSource = new BasicDataSource();
		this.setProperties(dataSource, props);
		return dataSource;
	}

	private void setProperties(BasicDataSource ds, Properties properties) {
		// Removing keys from a clone leaves the caller's Properties unchanged. A missing key
		// passes null to the setter, and a non-String value fails the cast.
		Properties props = (Properties) properties.clone();
		String url = (String) props.remove("url");
		ds.setUrl(url);

		String password = (String) props.remove("password");
		ds.setPassword(password);

		String username = (String) props.remove("user");
		ds.setUsername(username);

	}

	/**
	 * Uses the properties "driver", "url", "user" and "password".
	 */
	@Override
	public ConnectionPoolDataSource createConnectionPoolDataSource(
			Properties props) throws SQLException {
		DriverAdapterCPDS cpds = new DriverAdapterCPDS();
		this.setProperties(cpds, props);
		return cpds;
	}

	private void setProperties(DriverAdapterCPDS ds, Properties properties) throws SQLException {
		// This uses the same cloning as the BasicDataSource variant. The driver class is set
		// first, so a bad name fails before the url or credentials are applied.
		Properties props = (Properties) properties.clone();
		String driver = (String) props.remove("driver");
		try {
			// A ClassNotFoundException is rethrown as an SQLException, so no adapter is returned
			// without a driver class.
			ds.setDriver(driver);
		} catch (ClassNotFoundException e) {
			throw new SQLException("Driver class not found: " + driver, e);
		}

		String url = (String) props.remove("url");
		ds.setUrl(url);

		String password = (String) props.remove("password");
		ds.setPassword(password);

		String username = (String) props.remove("user");
		ds.setUser(username);

	}

	@Override
	public XADataSource createXADataSource(Properties props) throws SQLException {

		return null;
	}

	@Override
	public Driver createDriver(Properties props) throws SQLException {
		// Creates a new driver instance on each call; the props are not read.
		Driver driver = new org.neo4j.jdbc.Driver();
		return driver;
	}

}
