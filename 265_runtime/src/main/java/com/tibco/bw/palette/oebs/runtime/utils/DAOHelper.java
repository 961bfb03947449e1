/*
 * Builds a data-access object over a pooled Oracle connection, picking the login (APPS user or
 * plugin user) by which getDao method is called and the DAO class by activity type. Subclasses
 * supply credentials and pool settings through the abstract getters. The chosen pool comes from
 * the shared pool manager, and one connection is taken from it and held in a field until
 * releaseConnection hands it back. The field holds only one connection, so callers release it
 * before asking for another DAO.
 */
package com.tibco.bw.palette.oebs.runtime.utils;

import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConnectionPool;
import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConnectionPoolManager;
import com.tibco.bw.palette.oebs.runtime.dao.OracleDAO;
import com.tibco.bw.palette.oebs.runtime.dao.OracleDatabaseDAO;
import com.tibco.bw.palette.oebs.runtime.dao.OracleIREPDAO;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.security.AXSecurityException;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class DAOHelper {

	/**
	 * Set by the latest getConnectionPool call; releaseConnection frees the held connection into
	 * this pool, so both must come from the same getDao call.
	 */
	private OracleEBSConnectionPool connectionPool;
	private Connection connection;
	private OracleEBSLogUtil logutil;

	public Connection getCurrentConnection()
	{
		return this.connection;
	}
	
	public DAOHelper()
	{
		
	}
	
	public DAOHelper(OracleEBSLogUtil logutil) {
		this.logutil=logutil;
	}

	/**
	 * ORACLE_API and ORACLE_CP get an IREP DAO; CUSTOM_API, CUSTOM_CP, EVENT and BACK get a
	 * database DAO; any other type returns null while the connection stays held and still needs
	 * releasing.
	 */
	public OracleDAO getDaoForAPPS(ACTIVITY_TYPE type) throws AXSecurityException, SQLException {
		getConnectionPoolForAPPS();

		OracleDAO dao = null;

		connection = connectionPool.getConnection();

		switch (type) {
		case ORACLE_API:
			dao = new OracleIREPDAO(connection);
			break;

		case CUSTOM_API:
			dao = new OracleDatabaseDAO(connection);
			break;
		case ORACLE_CP:
			dao = new OracleIREPDAO(connection);
			break;

		case CUSTOM_CP:
			dao = new OracleDatabaseDAO(connection);
			break;

		case EVENT:
			dao = new OracleDatabaseDAO(connection);
			break;
		case BACK:
			dao = new OracleDatabaseDAO(connection);
			break;

		default:
			break;
		}
		return dao;
	}

	/**
	 * Same type-to-DAO mapping as getDaoForAPPS, but the pool is fetched with the plugin user's
	 * credentials.
	 */
	public OracleDAO getDaoForPlugin(ACTIVITY_TYPE type) throws AXSecurityException, SQLException {
		getConnectionPoolForPlugin();

		OracleDAO dao = null;
		connection = connectionPool.getConnection();
		switch (type) {
		case ORACLE_API:
			dao = new OracleIREPDAO(connection);
			break;

		case CUSTOM_API:
			dao = new OracleDatabaseDAO(connection);
			break;
		case ORACLE_CP:
			dao = new OracleIREPDAO(connection);
			break;

		case CUSTOM_CP:
			dao = new OracleDatabaseDAO(connection);
			break;

		case EVENT:
			dao = new OracleDatabaseDAO(connection);
			break;
		case BACK:
			dao = new OracleDatabaseDAO(connection);
			break;

		default:
			break;
		}
		return dao;
	}

	private void getConnectionPoolForPlugin() throws AXSecurityException {
		String pluginUser = getPluginUerName();
		String pluginPassword =getPluginPassword();
		getConnectionPool(pluginUser, pluginPassword);
	}

	private void getConnectionPoolForAPPS() throws AXSecurityException {
		String appsuser = getAppsUser();
		String appsPassword = getAppsPassword();
		getConnectionPool(appsuser, appsPassword);
	}

	protected abstract String getPluginPassword() throws AXSecurityException;
	protected abstract String getPluginUerName() ;

	protected abstract String getAppsPassword() throws AXSecurityException ;
	protected abstract String getAppsUser() ;
	
	protected abstract int getLoginTimeout() ;
	protected abstract int getMaxconnection() ;
	protected abstract int getTimeInterval() ;

	protected abstract int getRetryCount() ;

	protected abstract String getDataURL() ;

	
	/**
	 * Serves both logins despite the parameter names; the subclass's URL, retry, interval, size
	 * and timeout settings plus the log helper go to the pool manager with the given user and
	 * password.
	 */
	private void getConnectionPool(String appsuser, String appsPassword) {
		String dataUrl = getDataURL();
		int reTryCount = getRetryCount();
		int timeInterval =getTimeInterval();
		int maxConnection=getMaxconnection();
		int loginTimeout = getLoginTimeout();

		connectionPool = OracleEBSConnectionPoolManager.getInstance().getConnectionPool(dataUrl, appsuser, appsPassword,
				reTryCount, timeInterval, maxConnection, loginTimeout,logutil);
	}

	/**
	 * The null check makes repeated calls harmless, and clearing the field keeps a second call
	 * from freeing the same connection twice.
	 */
	public void releaseConnection() {
		if(connection!=null)
		{
			connectionPool.free(connection);
			connection=null;
		}
	}

}
