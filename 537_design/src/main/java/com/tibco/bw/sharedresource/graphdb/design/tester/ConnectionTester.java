/*
 * Checks, at design time, that a JDBC driver accepts a URL and can open a connection with optional
 * user and password. getConnection loads the driver class through a class loader built from every
 * file in the preference-set drivers folder. It swaps that loader in as the thread's context
 * loader only while connecting. Each path leaves its outcome text in retVal, a success banner or
 * the failure's message, for getReturnValue to read after a call. testConnection opens and then
 * closes the connection.
 */
package com.tibco.bw.sharedresource.graphdb.design.tester;

import com.tibco.bw.sharedresource.graphdb.design.GraphDBUIPlugin;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.util.Properties;

/**
 * Tests the connection resource's JDBC driver and URL with its credentials: the driver is loaded from the jars
 * of the drivers folder that the preference page sets. The outcome's text is kept for getReturnValue.
 */
public class ConnectionTester {

	private final String driver;
	private final String userName;
	private final String password;
	private final String url;
	private final GraphDBConnectionResource dbConnectionResource;
	private String retVal;

	public ConnectionTester(String driver, String userName, String password, String url,
			GraphDBConnectionResource dbConnectionResource) {
		this.driver = driver;
		this.userName = userName;
		this.password = password;
		this.url = url;
		this.dbConnectionResource = dbConnectionResource;
	}

	/**
	 * getConnection catches its own failures and returns null. The try-with-resources skips close
	 * for null, so the SQLException caught here can only come from closing an open connection.
	 */
	public boolean testConnection() {
		try (Connection connection = getConnection()) {
			return connection != null;
		} catch (java.sql.SQLException e) {
			retVal = e.getLocalizedMessage();
			return false;
		}
	}

	/** The open connection, reached as testConnection reaches it; null when that fails, with the reason in getReturnValue. */
	public Connection getConnection() {
		// The caller's context loader is kept so the finally block can restore it on every path,
		// including the early null return.
		ClassLoader parent = Thread.currentThread().getContextClassLoader();
		try {
			File folder = new File(GraphDBUIPlugin.getDefault().getPreferenceStore().getString(GraphDBUIPlugin.PREF_JDBC_DRIVER));
			if (!folder.isDirectory()) {
				throw new Exception("Please specify the drivers folder location correctly");
			}
			// Every entry of the folder becomes a URL, subdirectories and non-jar files included.
			// For example, a folder with three jars gives a three-element array.
			File[] files = folder.listFiles();
			URL[] jars = new URL[files.length];
			for (int i = 0; i < files.length; i++) {
				jars[i] = files[i].toURI().toURL();
			}
			ClassLoader drivers = URLClassLoader.newInstance(jars, parent);
			Thread.currentThread().setContextClassLoader(drivers);
			Driver tester;
			try {
				// Any failure to load or instantiate, including a class that is not a Driver, is
				// replaced by a message pointing at the preference. The outer catch then stores
				// that message.
				tester = (Driver) drivers.loadClass(driver).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				throw new Exception("Unable to Load class: " + driver + " Please check if driver path is set correctly in preferences");
			}
			if (!tester.acceptsURL(url)) {
				retVal = "Invalid URL:[" + url + "] specified for selected driver:" + driver;
				return null;
			}
			Properties props = new Properties();
			// A null user or password is left out of the properties, so the driver falls back to
			// its own default for that key.
			if (userName != null) {
				props.put("user", userName);
			}
			if (password != null) {
				props.put("password", password);
			}
			Connection connection = tester.connect(url, props);
			DatabaseMetaData meta = connection.getMetaData();
			retVal = "Successfully Connected to : " + meta.getDatabaseProductName() + " version " + meta.getDatabaseProductVersion()
					+ " using driver: " + meta.getDriverName() + " version " + meta.getDriverVersion();
			// The connection stays open. The caller owns it and must close it, as testConnection
			// does.
			return connection;
		} catch (Exception e) {
			retVal = e.getLocalizedMessage();
			return null;
		} finally {
			Thread.currentThread().setContextClassLoader(parent);
		}
	}

	public String getReturnValue() {
		return retVal;
	}
}
