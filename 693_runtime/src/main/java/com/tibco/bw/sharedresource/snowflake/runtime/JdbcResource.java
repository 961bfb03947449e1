/*
 * Holds the settings for one database connection and turns them into a DBCP connection pool plus a
 * fixed-size worker executor. JdbcResourceFactory builds it from the configuration map, clamps the
 * thread and pool sizes, and then calls start. start creates the executor and then initDataSource,
 * which decrypts the password when needed, builds the pool properties and borrows one connection
 * to check them. Callers then use getConnection. stop closes the pool and then shuts the executor
 * down, giving it a bounded time to finish.
 */
package com.tibco.bw.sharedresource.snowflake.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.dbcp2.BasicDataSource;
import org.apache.commons.dbcp2.BasicDataSourceFactory;
import org.eclipse.emf.ecore.EAttribute;

public class JdbcResource {

	/**
	 * Only getDatabaseUrl reads this, to build the endpoint URL.
	 */
	private String account;
	private String username;
	/**
	 * Holds either plain text or a value with the encryption prefix; initDataSource decrypts it
	 * only when it builds the pool and keeps this field unchanged.
	 */
	private String password;
	private String warehouse;
	private String role;
	/**
	 * Sent to the driver as loginTimeout only when it is above zero.
	 */
	private int loginTimeout;
	/**
	 * Read as seconds and turned into the pool's maxWaitMillis; zero or below leaves the DBCP
	 * default in place.
	 */
	private int connectionTimeout;
	/**
	 * Becomes the pool's initialSize; the factory raises negative values to 0 before start.
	 */
	private int minConnections;
	/**
	 * Becomes the pool's maxTotal; the factory raises it to at least the minimum, or to 1, before
	 * start.
	 */
	private int maxConnections;
	private String database;
	private String schema;
	/**
	 * Raw driver property text that is appended to connectionProperties without parsing, so it
	 * should follow the same name=value; form.
	 */
	private String otherProperties;
	/**
	 * Sets the size of the executor created in start; the factory replaces values below 1 with 8.
	 */
	private int threadNum;

	private ExecutorService threadPool;
	/**
	 * Supplies the logger and resource name for messages; the no-argument constructor leaves it
	 * null, yet initDataSource and stop both log through it.
	 */
	private SharedResourceContext context;
	/**
	 * Stays null until initDataSource builds it, and getConnection returns null while it is null.
	 */
	private BasicDataSource ds;
	
	/** Composed of account*/
	public String getDatabaseUrl(){
		// Returns null when no account is set, because the URL needs nothing else.
		if(account == null){
			return null;
		}
		// Joins the JDBC scheme, the account and a fixed host suffix, so the account alone selects
		// the endpoint.
		String url = new StringBuilder("jdbc:snowflake://").append(account).append(".snowflakecomputing.com").toString();
		return url;
	}
	

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public int getLoginTimeout() {
		return loginTimeout;
	}

	public void setLoginTimeout(int loginTimeout) {
		this.loginTimeout = loginTimeout;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public int getMinConnections() {
		return minConnections;
	}

	public void setMinConnections(int minConnections) {
		this.minConnections = minConnections;
	}

	public int getMaxConnections() {
		return maxConnections;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String database) {
		this.database = database;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}

	/**
	 * DBCP loads this driver class through the driverClassName property.
	 */
	private static final String driverClass = "net.snowflake.client.jdbc.SnowflakeDriver";
	public static String getDriverclass() {
		return driverClass;
	}

	public String getOtherProperties() {
		return otherProperties;
	}

	public void setOtherProperties(String otherProperties) {
		this.otherProperties = otherProperties;
	}

	public ExecutorService getThreadPool() {
		return threadPool;
	}

	public void setThreadPool(ExecutorService threadPool) {
		this.threadPool = threadPool;
	}

	/**
	 * Leaves every field at its default, including a null context, so the setters must supply the
	 * values before use.
	 */
	public JdbcResource() {
	}

	/**
	 * Reads each setting from the configuration map, keyed by the name of its model attribute. The
	 * integer settings are unboxed from Integer, so those entries must be present and must hold
	 * Integer values. No pool or executor is created here; that waits for start.
	 */
	public JdbcResource(Map<String, ?> props, SharedResourceContext context) {
		EAttribute attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ACCOUNT;
		this.account = (String) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__USERNAME;
		this.username = (String) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PASSWORD;
		this.password = (String) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__WAREHOUSE;
		this.warehouse = (String) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ROLE;
		this.role = (String) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__LOGIN_TIMEOUT;
		this.loginTimeout = (Integer) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__DATABASE;
		this.database = (String) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__SCHEMA;
		this.schema = (String) props.get(attr.getName());
		
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__OTHER_PROPERTIES;
		this.otherProperties = (String) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__CONNECTION_TIMEOUT;
		this.connectionTimeout = (Integer) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__MAX_CONNECTIONS;
		this.maxConnections = (Integer) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__MIN_CONNECTIONS;
		this.minConnections = (Integer) props.get(attr.getName());
		
		attr = SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__THREAD_NUM;
		this.threadNum = (Integer) props.get(attr.getName());
		
		this.context = context;
	}

	/**
	 * Builds the pool only when none exists yet, so later calls do nothing. It maps the fields
	 * onto DBCP property names, creates the pool through BasicDataSourceFactory and then checks it
	 * by borrowing one connection. A failure at any step is thrown as a JdbcException.
	 */
	private void initDataSource() throws JdbcException {
        if (ds == null) {
            Properties properties = new Properties();
            // DBCP reads the credentials from the username and password keys.
            properties.put("username", this.username);

            String obfuscatedPassword = this.password;
            // Plain passwords pass through; obfuscated ones are decrypted
            String password = obfuscatedPassword;

            try {
                // When decryption fails the error is logged and then rethrown, so start stops
                // there and the encrypted text is never sent to the server.
                if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
                    password = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
                }
            } catch (AXSecurityException e) {
            	context.getSharedResourceLogger().error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED,
						new String[] { "Password" });
                LocalizedMessage lm = new LocalizedMessage(
						RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, new String[] { "Password" });
                throw new JdbcException(lm, e);
            }

            properties.put("password", password);
            properties.put("url", this.getDatabaseUrl());
            properties.put("driverClassName", driverClass);
            // DBCP opens initialSize connections when the pool is created and never lets more than
            // maxTotal exist at once.
            properties.put("initialSize", String.valueOf(this.minConnections));
            properties.put("maxTotal", String.valueOf(this.maxConnections));
            // Each borrowed connection is first checked with select 1, and that check may take up
            // to 120 seconds.
            properties.put("testOnBorrow", "true");
            properties.put("validationQuery", "select 1");
            properties.put("validationQueryTimeout", "120");
            properties.put("testWhileIdle", "true");
            // Idle connections are also validated, and they can be evicted after 300000 ms, which
            // is five minutes.
            properties.put("minEvictableIdleTimeMillis", "300000");

            // Converts seconds to milliseconds, so a timeout of 30 gives maxWaitMillis "30000".
            if (this.connectionTimeout > 0) {
                properties.put("maxWaitMillis", String.valueOf(this.connectionTimeout * 1000));
            }

            // Collects the driver-level settings as name=value; pairs, adding each one only when
            // it has a value. For example, database SALES, schema PUBLIC and loginTimeout 60 give
            // "db=SALES;schema=PUBLIC;loginTimeout=60;".
            StringBuilder additionalProperties = new StringBuilder();
            if (this.database != null && !this.database.isEmpty()) {
                additionalProperties.append("db=").append(this.database).append(";");
            }
            if (this.schema != null && !this.schema.isEmpty()) {
                additionalProperties.append("schema=").append(this.schema).append(";");
            }
            if (this.warehouse != null && !this.warehouse.isEmpty()) {
                additionalProperties.append("warehouse=").append(this.warehouse).append(";");
            }
            if (this.role != null && !this.role.isEmpty()) {
                additionalProperties.append("role=").append(this.role).append(";");
            }
            if (this.loginTimeout > 0) {
                additionalProperties.append("loginTimeout=").append(this.loginTimeout).append(";");
            }
            if (this.otherProperties != null && !this.otherProperties.isEmpty()) {
                additionalProperties.append(this.otherProperties).append(";");
            }

            // When no pairs were collected, the connectionProperties key is left out entirely.
            if (additionalProperties.length() > 0) {
                properties.put("connectionProperties", additionalProperties.toString());
            }

            try {
                ds = (BasicDataSource) BasicDataSourceFactory.createDataSource(properties);
            } catch (Exception e1) {
                // Adds the cause's text to the localized message only when the exception has one,
                // so a null message adds nothing.
                String errorMessage = e1.getMessage() == null ? "" : "\nError Message: " + e1.getMessage();
                Object[] param = { context.getSharedResourceName(), errorMessage };
                throw new JdbcException(new LocalizedMessage(RuntimeMessageBundle.CONNECTION_POOL_INITIALIZION_FAILED, param), e1);
            }
            // Borrowing a connection makes the pool actually connect now, so a wrong account,
            // credentials or network setting fails start instead of the first real use.
            Connection connection = null;
            try {
                connection = getConnection();
                if (connection != null && context.getSharedResourceLogger().isDebugEnabled()) {
                    context.getSharedResourceLogger().debug(RuntimeMessageBundle.CONNECTION_POOL_INITIALIZED,
                            new String[] { context.getSharedResourceName() });
                }
            } catch (SQLException e) {
                String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
                Object[] param = { context.getSharedResourceName(), errorMessage };
                LocalizedMessage lm = new LocalizedMessage(
                        RuntimeMessageBundle.CONNECTION_POOL_INITIALIZION_FAILED, param);
                throw new JdbcException(lm, e);
            } finally {
                // Closing returns the connection to the pool. Because this runs in finally, an
                // exception thrown here replaces any exception thrown by the try block.
                try {
                    if (connection != null) {
                        connection.close();
                    }
                } catch (SQLException e) {
                    String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
                    Object[] param = { errorMessage };
                    LocalizedMessage lm = new LocalizedMessage(
                            RuntimeMessageBundle.CONNECTION_CLOSE_FAILED, param);
                    throw new JdbcException(lm, e);
                }

            }
        }
    }
	
	/**
	 * Borrows a connection from the pool, or returns null when start has not built the pool. The
	 * caller must close each connection to give it back.
	 */
	public Connection getConnection() throws SQLException {
        Connection conn = null;
        if (ds != null) {
            conn = ds.getConnection();
        }
        return conn;
    }

	/**
	 * Creates the executor before the pool, so the executor already exists even when
	 * initDataSource throws.
	 */
	public void start() throws Exception {
		JdbcThreadFactory threadFactory = new JdbcThreadFactory();
		threadPool = Executors.newFixedThreadPool(threadNum, threadFactory);
		initDataSource();
	}

	/**
	 * Pool close errors are only logged and never thrown, so the executor is shut down even when
	 * the pool fails to close.
	 */
	public void stop() {
		if (ds != null) {
			try {
				ds.close();
				if (context.getSharedResourceLogger().isDebugEnabled()) {
					context.getSharedResourceLogger().debug(
							RuntimeMessageBundle.CONNECTION_POOL_DESTROYED,
							new String[] { context.getSharedResourceName() });
				}
			} catch (SQLException e1) {
				String errorMessage = e1.getMessage() == null ? "" : "\nError Message: " + e1.getMessage();
				Object[] param = { context.getSharedResourceName(), errorMessage };
				context.getSharedResourceLogger().error(
						RuntimeMessageBundle.CONNECTION_POOL_CLOSE_FAILED, param);
			}
		}

		// shutdown lets queued tasks finish; if they take more than 60 seconds, running tasks are
		// interrupted and the code waits up to 60 more seconds, about two minutes at most.
		threadPool.shutdown();
		try {
			if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
				threadPool.shutdownNow(); // Cancel currently executing tasks
				// Wait a while for tasks to respond to being cancelled
				if (!threadPool.awaitTermination(60, TimeUnit.SECONDS))
					System.err.println("Pool did not terminate");
			}
		} catch (InterruptedException ie) {
			// (Re-)Cancel if current thread also interrupted
			threadPool.shutdownNow();
			// Preserve interrupt status
			Thread.currentThread().interrupt();
		}
	}
}
