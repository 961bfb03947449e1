/*
 * Provides a JDBC DataSource for the stats database, built from a Properties object whose required
 * keys the constructor checks. getConnection reads those keys, decrypts a password that carries
 * the encryption prefix, validates the driver and URL, loads the driver and opens a connection
 * through DriverManager. For agent members whose name lacks admin.cli, and unless schema creation
 * is turned off, it also runs a database-specific SQL script from the class path before returning.
 * The remaining DataSource methods return fixed defaults. The opened connection is kept in a
 * static field shared by every instance.
 */
package com.tibco.bw.thor.management.stats.persistence;

import static com.tibco.bw.thor.management.stats.persistence.StatsDBContract.*;

import com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle;
import com.tibco.bw.thor.management.persistence.rdbms.ScriptRunner;
import com.tibco.neo.exception.BaseException;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

/**
 * DBHandler class that abstracts the JDBC implementation.
 * 
 */
@SuppressWarnings("unused")
public class StatsDBSource implements DataSource {

	private Properties props;
	private static volatile StatsDBSource instance = null;
	/**
	 * Because it is static, this holds the connection most recently opened by any instance, and
	 * each successful call replaces it.
	 */
	private static Connection conn = null;
	
	/**
	 * Only checks that the keys are present, not their values; a bad driver or URL shows up on the
	 * first getConnection call.
	 */
	public StatsDBSource(Properties props) throws Exception {
		this.props = props;
		
		if (!props.containsKey(STATS_JDBC_DATABASE_DRIVER)) {
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING, new Object[] { STATS_JDBC_DATABASE_DRIVER });
		}
		
		if (!props.containsKey(STATS_JDBC_URL)) {
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING, new Object[] { STATS_JDBC_URL });
		}
		
		if (!props.containsKey(STATS_JDBC_USER)) {
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING, new Object[] { STATS_JDBC_USER });
		}
	}

	/**
	 * The log writer and login timeout are not stored: the writer reads as null and the timeout as
	 * 0, whatever was set.
	 */
	@Override
	public PrintWriter getLogWriter() throws SQLException {
		return null;
	}

	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {

	}

	@Override
	public void setLoginTimeout(int seconds) throws SQLException {

	}

	@Override
	public int getLoginTimeout() throws SQLException {
		return 0;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return null;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return null;
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	/**
	 * Turns any failure from the private overload, including BaseException, into an SQLException
	 * that keeps only the message text.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		try {
			return getConnection(props);
		} catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
	}
	
	private synchronized Connection getConnection(Properties props) throws Exception {

		
			String fileName = null;
			String driverName = props.getProperty(STATS_JDBC_DATABASE_DRIVER);
			String url = props.getProperty(STATS_JDBC_URL);
			String user = props.getProperty(STATS_JDBC_USER);
			String password = props.getProperty(STATS_JDBC_PASSWORD);
			// The password key is optional, so a null password goes to DriverManager as is. A
			// value carrying the encryption prefix is decrypted first.
			if(password != null){
				try {
					if(ObfuscationEngine.hasEncryptionPrefix(password)){
						password = String.valueOf(ObfuscationEngine.decrypt(password));
					}
				} catch (AXSecurityException e1) {
					throw new BaseException("Error getting DB connection ",e1);
				}
			}
			try {
				// Validation runs before Class.forName, so an unsupported driver name is refused
				// without loading any class.
				validateInput(driverName, url);
				Class.forName(driverName);
				String memberName = props.getProperty("bw.agent.memberName");
				// Schema creation defaults to true when the key is absent. parseBoolean turns any
				// value other than true, ignoring case, into false.
				boolean createDbSchemaFlag = Boolean.parseBoolean(props.getProperty("bw.agent.technology.db.create.schema","true"));
				conn = DriverManager.getConnection(url, user, password);
				if(memberName != null && !memberName.contains("admin.cli") && createDbSchemaFlag) {
				try {
				ScriptRunner createDBStructure = new ScriptRunner(conn, false, true);
				if(url.contains("//") && !url.contains("@")){
					fileName = new StringBuilder( url.substring(0, (url.indexOf("//") - 1)).replace(":", "_") ).append("_pm_script.sql").toString();
				}else if(url.contains("@")){
					fileName = new StringBuilder( url.substring(0, (url.indexOf("@") - 1)).replace(":", "_"  ) ).append("_pm_script.sql").toString();
				}
				// The script is looked up under sql/ through the thread's context class loader.
				// When no such resource exists, the call fails with the invalid SQL file error.
				try (final InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(new StringBuilder("sql/").append(fileName).toString());) {
					if (stream != null) {
						
						try (final InputStreamReader inputReader = new InputStreamReader(stream);) {
							try (final BufferedReader br = new BufferedReader(inputReader);) {
								createDBStructure.runScript(br, driverName);
							}
						}
					} else {
						throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_SQL_FILE_INVALID);
					}
			
				}
				} catch (final Exception e) {
					// Any failure while building the schema closes the connection that was just
					// opened, ignores errors from that close and rethrows, so the SQL and IO
					// handlers below still translate the failure.
					try { conn.close(); } catch (final SQLException closeEx) { }
					throw e;
				}
				}
			} catch (final ClassNotFoundException e) {
				throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_DRIVER_MISSING,
						new Object[] { driverName });
			} catch (final java.sql.SQLException e) {
				throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_SQL_EXECUTION_FAILED,
						new Object[] { e.getMessage() });
			} catch (final java.io.IOException e) {
				throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_SQL_FILE_INVALID,
						new Object[] { e.getMessage() });
			}
			return conn;
		
	}
	private static void validateInput(final String driverName, final String url) throws BaseException {
		validateDriver(driverName);
		validateUrl(url);
	}
	
	// Validates the driver to make sure a supported driver is specified.
		private static void validateDriver(final String driverName) throws BaseException {
			if (!driverName.equals(JDBC_DRIVER_MYSQL) && !driverName.equals(JDBC_DRIVER_POSTGRES)
					&& !driverName.equals(JDBC_DRIVER_ORACLE) && !driverName.equals(JDBC_DRIVER_SQLSERVER)
					&& !driverName.equals(JDBC_DRIVER_DB2) && !driverName.equals(JDBC_DRIVER_NEW_ORACLE) && !driverName.equals(JDBC_DRIVER_MARIADB)) {
				throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_DRIVER_INVALID,
						new Object[] { driverName });
			}
		}

		// Validates the DB URL so that it matches a known format.
		private static void validateUrl(final String url) throws BaseException {
			final Pattern FINDER_PATTERN = Pattern.compile("jdbc:.*:[/][/]([^:]+).*");
			final Pattern FINDER_PATTERN_ORACLE = Pattern.compile("jdbc:oracle:.*@([^:]+).*");

			final Matcher match = FINDER_PATTERN.matcher(url);
			final Matcher matchOracle = FINDER_PATTERN_ORACLE.matcher(url);

			if (!match.find()) {
				if (!matchOracle.find()) {
					throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_CONNECTION_INVALID,
							new Object[] { url });
				}
			}
		}

	/**
	 * Returns null and ignores the credentials; only the no-argument form opens a connection.
	 */
	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		return null;
	}

}
