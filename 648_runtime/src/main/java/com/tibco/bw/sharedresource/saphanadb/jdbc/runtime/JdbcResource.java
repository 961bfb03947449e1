/*
 * Holds the connection settings of one SAP HANA JDBC shared resource and owns the Commons DBCP
 * pool and the worker thread pool built from them. The map constructor copies the settings from
 * the configuration map. start then creates the fixed thread pool and calls initDataSource, which
 * builds the pool once, decrypts a prefixed password, and opens and closes one test connection.
 * getConnection borrows from that pool and returns null before start has built it. stop closes the
 * pool and then shuts down the thread pool.
 */
package com.tibco.bw.sharedresource.saphanadb.jdbc.runtime;

import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.dbcp2.BasicDataSource;
import org.eclipse.emf.ecore.EAttribute;

public class JdbcResource {
	private String databaseUrl;
	private String username;
	private String password;
	
	private int connectionTimeout;
	private String catalog;
	
	private int maxPoolSize;
	private int minPoolSize;
	private int threadNum;
	
	private ExecutorService threadPool;
	private SharedResourceContext context;
	private BasicDataSource ds;
	
	private static final String driverClass = "com.sap.db.jdbc.Driver";

	public String getDatabaseUrl() {
		return databaseUrl;
	}

	public void setDatabaseUrl(String databaseUrl) {
		this.databaseUrl = databaseUrl;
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

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	public int getMaxPoolSize() {
		return maxPoolSize;
	}

	public void setMaxPoolSize(int maxPoolSize) {
		this.maxPoolSize = maxPoolSize;
	}

	public int getMinPoolSize() {
		return minPoolSize;
	}

	public void setMinPoolSize(int minPoolSize) {
		this.minPoolSize = minPoolSize;
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}
	
	public ExecutorService getThreadPool() {
		return threadPool;
	}

	public void setThreadPool(ExecutorService threadPool) {
		this.threadPool = threadPool;
	}

	public JdbcResource() {

	}
	
	/**
	 * Reads each setting under the name of its model attribute; the four numeric entries are cast
	 * to Integer and unboxed, so each must be present as an Integer or construction fails with an
	 * exception.
	 */
	public JdbcResource(Map<String, ?> props, SharedResourceContext context) {
		EAttribute attr = SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__DATABASE_URL;
		databaseUrl = (String) props.get(attr.getName());
		attr = SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__USERNAME;
		username = (String) props.get(attr.getName());
		attr = SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__PASSWORD;
		password = (String) props.get(attr.getName());
		
		attr = SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT;
		connectionTimeout = (Integer) props.get(attr.getName());
		attr = SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__CATALOG;
		catalog = (String) props.get(attr.getName());
		
		attr = SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__MAX_POOL_SIZE;
		maxPoolSize = (Integer) props.get(attr.getName());
		
		attr = SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__MIN_POOL_SIZE;
		minPoolSize = (Integer) props.get(attr.getName());
		
		attr = SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__THREAD_NUM;
		threadNum = (Integer) props.get(attr.getName());

		// The context is kept for logging and for the resource name used in messages during start
		// and stop.
		this.context = context;
	}
	
	// init BasicDatasource
	private void initDataSource() throws JdbcException {
		
		// Builds the pool only when none exists yet, so a later call keeps the earlier pool and
		// its settings.
		if (ds == null) {
			ds = new BasicDataSource();
			ds.setUrl(databaseUrl);
			ds.setUsername(username);
			ds.setDriverClassName(driverClass);
			
			// A null catalog leaves the pool's default catalog unset.
			if (catalog != null) {
				ds.setDefaultCatalog(catalog);
			}
			
			String obfuscatedPassword = this.password;
			String password = obfuscatedPassword;

			try {
			    // Only a password carrying the encryption prefix is decrypted; any other value is
			    // passed to the pool unchanged.
			    if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
			        password = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
			    }
			} catch (AXSecurityException e) {
			    // A decryption failure is both logged and rethrown as JdbcException, which start
			    // passes on to the factory.
			    context.getSharedResourceLogger().error(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, new String[]{"Password"});
			    LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.OBFUSCATION_DECRYPTION_FAILED, new String[]{"Password"});
			    throw new JdbcException(msg, e);
			}
			ds.setPassword(password);
			// The idle limits follow the pool limits, e.g. min 2 and max 10 give initial size 2,
			// min idle 2, max idle 10 and max total 10.
			ds.setMaxTotal(maxPoolSize);
			ds.setInitialSize(minPoolSize);
			ds.setMaxIdle(ds.getMaxTotal());
			ds.setMinIdle(ds.getInitialSize());
			// Builds the driver property string, e.g. a timeout of 30 gives "connectTimeout=30;".
			ds.setConnectionProperties(new StringBuilder("connectTimeout=").append(String.valueOf(connectionTimeout)).append(";").toString());

			// get one connection to make sure all is right.
			Connection connection = null;
			try {
				// Borrowing and returning one connection proves that the URL, credentials and
				// driver work before start returns; a failure here ends start with
				// CONNECTION_POOL_INITIALIZION_FAILED.
				connection = getConnection();
				
				if (connection != null && context.getSharedResourceLogger().isDebugEnabled()) {
					context.getSharedResourceLogger().debug(RuntimeMessageBundle.CONNECTION_POOL_INITIALIZED, new String[]{context.getSharedResourceName()});
				}
			} catch (SQLException e) {
				String errorMessage = e.getMessage() == null ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
				Object[] param = {context.getSharedResourceName(), errorMessage};
				LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CONNECTION_POOL_INITIALIZION_FAILED, param);
				throw new JdbcException(msg, e);
			} finally {
				// An exception thrown from this finally block replaces any exception from the try
				// block.
				try {
					if (connection != null){
						connection.close();
					}
				} catch ( SQLException e ) {
					String errorMessage = e.getMessage() == null ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
					Object[] param = {errorMessage};
					LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CONNECTION_CLOSE_FAILED, param);
					throw new JdbcException(msg, e);
				}
			} 
		}
	}
	
	/**
	 * Returns null when initDataSource has not built a pool, so callers must check the result
	 * before using it.
	 */
	public Connection getConnection() throws SQLException {
		if( ds != null) {
			return ds.getConnection();
		}		
		return null;
	}
	
	public void start() throws Exception {
		JdbcThreadFactory threadFactory = new JdbcThreadFactory();
		// threadNum must be positive for newFixedThreadPool; the factory's start raises values
		// below 1 to 8 before calling this.
		threadPool = Executors.newFixedThreadPool(threadNum, threadFactory);
		
		initDataSource();
	}
	
	/**
	 * A failure to close the pool is only logged, so shutdown of the thread pool still runs.
	 */
	public void stop() {
		if( ds != null) {
			try {
				ds.close();
				if (context.getSharedResourceLogger().isDebugEnabled()) {
					context.getSharedResourceLogger().debug(RuntimeMessageBundle.CONNECTION_POOL_DESTROYED, new String[]{context.getSharedResourceName()});
				}
			} catch (SQLException e) {
				String errorMessage = e.getMessage() == null ? "" : new StringBuilder("\nError Message: ").append(e.getMessage()).toString();
				Object[] param = {context.getSharedResourceName(), errorMessage};
				context.getSharedResourceLogger().error(RuntimeMessageBundle.CONNECTION_POOL_CLOSE_FAILED, param);
			}
		}
		
		threadPool.shutdown();
		try {
		    // Waits up to 60 seconds for queued tasks, then interrupts running ones and waits up
		    // to 60 more, so stop can block for about two minutes.
		    if (!threadPool.awaitTermination(60, TimeUnit.SECONDS)) {
		    	threadPool.shutdownNow(); // Cancel currently executing tasks
		        // Wait a while for tasks to respond to being cancelled
		        if (!threadPool.awaitTermination(60, TimeUnit.SECONDS))
		            System.err.println("Pool did not terminate");
		    }
		 } catch (InterruptedException ie) {
		     // If the waiting thread is interrupted, running tasks are cancelled at once and the
		     // interrupt flag is set again for the caller.
		     threadPool.shutdownNow();
		     // Preserve interrupt status
		     Thread.currentThread().interrupt();
		 }
	}
}
