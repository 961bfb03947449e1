/*
 * Opens one JDBC connection to the agent database from properties and, unless the caller is the
 * admin CLI, runs a database-specific SQL setup script on it. getInstance selects the dbems or
 * dbftl key set, checks the required keys, decrypts a prefixed password, allowlists the driver and
 * checks the URL before connecting. The connection is kept in a static field that getConnection
 * returns. init builds a pooled data source through a factory chosen by driver name and hands it
 * to a JDBCPool.
 */
package com.tibco.bw.thor.management.persistence.rdbms.dao;

import com.tibco.bw.thor.management.persistence.BWAdminPersistenceMessageBundle;
import com.tibco.bw.thor.management.persistence.rdbms.ScriptRunner;
import com.tibco.neo.exception.BaseException;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.BufferedReader;
import java.io.IOException;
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

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;

public class BWDataSource implements DataSource {

	private static volatile BWDataSource instance = null;

	private BWDataSourceFactory factory = null;
	private JDBCPool pool = null;
	private boolean dsInitialized = false;
	private ConnectionPoolDataSource dataSource = null;
	private int maxPoolSize = 10;
	private final Properties props;
	/**
	 * Static, so the connection opened by getInstance is the one every BWDataSource object returns
	 * from getConnection(); it is reset to null when getInstance fails after connecting.
	 */
	private static Connection conn =null;

	/**
	 * An absent or empty maxPoolSize keeps the default of 10; a non-numeric value makes
	 * Integer.parseInt throw NumberFormatException out of the constructor.
	 */
	private BWDataSource(Properties props) {
		this.props = props;
		
		if(props.getProperty("maxPoolSize")!=null && !props.getProperty("maxPoolSize").equals("")){
    		maxPoolSize = Integer.parseInt( props.getProperty("maxPoolSize"));
    	}

	}
	
	public static Connection getInstance(Properties props) throws BaseException {
		if (instance == null) {
			Connection connection = null;
			String type = null;
			String driverName = null;
			String url = null;
			String fileName = null;
			String user = null;
			String password = null;
			synchronized (BWDataSource.class) {
				if (instance == null) {
					// The type is matched case-insensitively, so DBEMS works as well as dbems; any
					// other value, or no value, fails with CONFIGURATION_MISSING naming the type
					// key.
					type = props.getProperty("bw.agent.technology.type");
					if ("dbems".equalsIgnoreCase(type)) {
						// Only the presence of each key is checked here, so an empty driver or URL
						// passes and is rejected later by validateInput; the password key is
						// optional.
						if (props.containsKey("bw.agent.technology.dbems.db.driver")) {
							
						} else {
							throw new BaseException(
									BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING,
									new Object[] { "bw.agent.technology.dbems.db.driver" });
						}
						if (props.containsKey("bw.agent.technology.dbems.db.connectionURL")) {

						} else {
							throw new BaseException(
									BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING,
									new Object[] { "bw.agent.technology.dbems.db.connectionURL" });
						}
						if (props.containsKey("bw.agent.technology.dbems.db.userName")) {

						} else {
							throw new BaseException(
									BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING,
									new Object[] { "bw.agent.technology.dbems.db.userName" });
						}
						driverName = props.getProperty("bw.agent.technology.dbems.db.driver");
						url = props.getProperty("bw.agent.technology.dbems.db.connectionURL");
						user = props.getProperty("bw.agent.technology.dbems.db.userName");
						password = props.getProperty("bw.agent.technology.dbems.db.password");
					} else if ("dbftl".equalsIgnoreCase(type)) {
						if (props.containsKey("bw.agent.technology.dbftl.db.driver")) {

						} else {
							throw new BaseException(
									BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING,
									new Object[] { "bw.agent.technology.dbftl.db.driver" });
						}
						if (props.containsKey("bw.agent.technology.dbftl.db.connectionURL")) {

						} else {
							throw new BaseException(
									BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING,
									new Object[] { "bw.agent.technology.dbftl.db.connectionURL" });
						}
						if (props.containsKey("bw.agent.technology.dbftl.db.userName")) {

						} else {
							throw new BaseException(
									BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING,
									new Object[] { "bw.agent.technology.dbftl.db.userName" });
						}
						driverName = props.getProperty("bw.agent.technology.dbftl.db.driver");
						url = props.getProperty("bw.agent.technology.dbftl.db.connectionURL");
						user = props.getProperty("bw.agent.technology.dbftl.db.userName");
						password = props.getProperty("bw.agent.technology.dbftl.db.password");
					} else {
						throw new BaseException(
								BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_CONFIGURATION_MISSING,
								new Object[] { "bw.agent.technology.type" });
					}

					try {
						// Only a password carrying the encryption prefix is decrypted; a plain one
						// is used as given, and a decryption failure becomes BaseException.
						if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
							password = String.valueOf(ObfuscationEngine.decrypt(password));
						}

					} catch (AXSecurityException e) {
						throw new BaseException("Error getting DB connection ", e);
					}
					try {
						validateInput(driverName, url);
						// Loading the class lets the driver register with DriverManager; a driver
						// jar absent from the classpath gives ClassNotFoundException, mapped to
						// DRIVER_MISSING.
						Class.forName(driverName);
						String memberName = props.getProperty("bw.agent.memberName");

						conn = DriverManager.getConnection(url, user, password);
							// The setup script is skipped when bw.agent.memberName is absent or
							// contains admin.cli; the connection is returned either way.
							if(memberName!=null && !memberName.contains("admin.cli")){
								
							ScriptRunner createDBStructure;
							createDBStructure = new ScriptRunner(conn, false, true);
		
							// The SQL script name is derived from the URL prefix, e.g. jdbc_mysql_script.sql
							if (url.contains("//") && !url.contains("@")) {
								fileName = (url.substring(0, url.indexOf("//") - 1)).replace(":", "_");
								fileName = fileName.concat("_script.sql");
							} else if (url.contains("@")) {
								// A URL containing @ takes this branch even if it also has //: for
								// jdbc:oracle:thin:@h:1521:sid, @ is at 17, so substring(0, 16)
								// gives jdbc:oracle:thin and the file jdbc_oracle_thin_script.sql.
								// validateUrl guarantees that one of the two branches applies.
								fileName = url.substring(0, url.indexOf("@") - 1);
								fileName = fileName.replace(":", "_");
								fileName = fileName.concat("_script.sql");
							}
							// The script is read through the thread context class loader under
							// sql/. If it is missing, the BaseException thrown here is not caught
							// by the handlers below, so it propagates and the finally block closes
							// the connection.
							try (InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(
									"sql/" + fileName);) {
									if (is == null) {
										throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_SQL_FILE_INVALID);
									}
		
									try(InputStreamReader iReader = new InputStreamReader(is);
										 BufferedReader br = new BufferedReader(iReader);){       									
		
	
										createDBStructure.runScript(br, driverName);
									}
								}
						  }
						  connection = conn;
						  
					}catch (ClassNotFoundException e) {

						throw new BaseException(
								BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_DRIVER_MISSING,
								new Object[] { driverName });

					} catch(SQLException e) {
						throw new BaseException(
								BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_SQL_EXECUTION_FAILED,
								new Object[] { e.getMessage() });
					} catch (IOException e) {

						throw new BaseException(
								BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_SQL_FILE_INVALID,
								new Object[] { e.getMessage() });
					} finally {
						// Any exception after DriverManager connected leaves connection null. The
						// shared static conn is then closed, with close errors ignored, and
						// cleared, so getConnection returns null instead of a connection whose
						// setup failed.
						if (connection == null && conn != null) {
							try {
								conn.close();
							} catch (SQLException e) {
							}
							conn = null;
						}
					}
				} else {
					return null;
				}
			}
			return connection;
		} else {
			return null;
		}
	}
	private static void validateInput(String driverName, String url) throws BaseException {
		validateDriver(driverName);
		validateUrl(url);
	}

	private static void validateDriver(String driverName) throws BaseException {
		// Exact, case-sensitive match against seven driver class names; anything else, including
		// an empty string, throws DRIVER_INVALID with the name.
		if (driverName.equals("com.mysql.jdbc.Driver")

				|| driverName.equals("org.postgresql.Driver") || driverName.equals("oracle.jdbc.driver.OracleDriver")
				|| driverName.equals("com.microsoft.sqlserver.jdbc.SQLServerDriver")
				|| driverName.equals("com.ibm.db2.jcc.DB2Driver") || driverName.equals("oracle.jdbc.OracleDriver")
				|| driverName.equals("org.mariadb.jdbc.Driver")) {

		} else {
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_DRIVER_INVALID,
					new Object[] { driverName });
		}
	}
	private static void validateUrl(String url) throws BaseException{
		Pattern FinderPattern = Pattern.compile("jdbc:.*:[/][/]([^:]+).*");
		Pattern FinderPatternOracle = Pattern.compile("jdbc:oracle:.*@([^:]+).*");
		Matcher match = FinderPattern.matcher(url);
		Matcher matchOracle = FinderPatternOracle.matcher(url);
		if (match.find() || matchOracle.find()) {

		} else {
			throw new BaseException(BWAdminPersistenceMessageBundle.BW6_ADMIN_AGENT_DATABASE_CONNECTION_INVALID,
					new Object[] { url });
		}
		
	}
	/**
	 * Builds the factory, then the data source, then the pool, in that order because each step
	 * reads the field the previous one set. An SQLException is only printed, leaving pool
	 * unassigned when it came from createDataSource.
	 */
	private void init() {
		
		try{
			createJdbcDataSourceFactory();
			createDataSource();
			pool = new JDBCPool(dataSource);
			pool.setMaxPoolSize(maxPoolSize);
		}catch(SQLException e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads the driver key of the configured type with get().toString(), which needs that key to
	 * be present. Only a driver name containing mysql gets a factory; any other name, or an
	 * unknown type, sets factory to null.
	 */
	private void createJdbcDataSourceFactory() {
		String type = props.getProperty("bw.agent.technology.type");
		String driverName = null;
		BWDataSourceFactory factory = null;
		if ("dbems".equalsIgnoreCase(type)) {
			driverName = props.get("bw.agent.technology.dbems.db.driver").toString();
		} else if ("dbftl".equalsIgnoreCase(type)) {
			driverName = props.get("bw.agent.technology.dbftl.db.driver").toString();
		}
		if (driverName!=null && driverName.contains("mysql")) {
			factory = new MySQLDataSourceFactory();
		}
		this.factory = factory;		
	}

	@SuppressWarnings("unused")
	private void destroy() {
		factory = null;
		if (dsInitialized) {
			dataSource=null;
		}
		dsInitialized = false;
	}

	/**
	 * With no factory this does nothing, so dataSource keeps its previous value, which is null at
	 * first, and the pool is built over it.
	 */
	private void createDataSource() throws SQLException {
		if (factory != null) {
			dataSource = factory.createConnectionPoolDataSource(props);
			dsInitialized = true;
		} 
	}

	/**
	 * Asks the factory for a new source and gives it to the pool, which closes its idle
	 * connections; pool must already exist. On SQLException the error is printed and the old
	 * source stays in use.
	 */
	public void hotUpdate() {
		try{
			createDataSource();
			pool.setDatasource(dataSource);
		}catch(SQLException e){
			e.printStackTrace();
		}
	}

	/**
	 * The logging, timeout and wrapper methods are inert: the getters return null, 0 or false, and
	 * the setters ignore their argument.
	 */
	@Override
	public PrintWriter getLogWriter() throws SQLException {

		return null;
	}

	@Override
	public int getLoginTimeout() throws SQLException {

		return 0;
	}

	@Override
	public void setLogWriter(PrintWriter out) throws SQLException {

	}

	@Override
	public void setLoginTimeout(int seconds) throws SQLException {

	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {

		return false;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {

		return null;
	}
	/**
	 * Returns the static connection opened by getInstance, or null if none was opened or it was
	 * cleared after a failure; the pool is not consulted.
	 */
	@Override
	public Connection getConnection() throws SQLException {
		return conn;
	}
	@Override
	public Connection getConnection(String username, String password) throws SQLException {
		
		return null;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return null;
	}
}
