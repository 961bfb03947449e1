/*
 * Creates an Oracle DAO over a JDBC connection opened with either the APPS credentials or the
 * plugin credentials, picking the DAO class from the activity type. Subclasses supply the
 * connection itself and every credential and setting. Both factory methods write the opened
 * connection into one shared field, which getCurrentConnection returns and releaseConnection
 * closes. Each factory call replaces that reference, so releaseConnection closes only the
 * connection from the latest call.
 */
package com.tibco.bw.palette.oebs.utils;

import com.tibco.bw.palette.oebs.dao.OracleDAO;
import com.tibco.bw.palette.oebs.dao.OracleDatabaseDAO;
import com.tibco.bw.palette.oebs.dao.OracleIREPDAO;
import com.tibco.bw.palette.oebs.metadata.ACTIVITY_TYPE;
import com.tibco.security.AXSecurityException;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class DAOHelper {
	
	/**
	 * Set by both factory methods and never cleared, including after close.
	 */
	private Connection connection;
	
	protected String url;
	
	
	public Connection getCurrentConnection() {
		return connection;
	}

	/**
	 * Oracle API and Oracle CP get an IREP DAO; custom API, custom CP, event and back get a
	 * database DAO.
	 */
	public  OracleDAO getDaoForAPPS( ACTIVITY_TYPE type ) throws SQLException {
		OracleDAO dao = null;
		
		// Any failure, including a credential lookup error, is rethrown as a SQLException that
		// keeps only the message, not the cause.
		try {
			connection = this.getConnection(getAppsUser(), getAppsPassword());
		} catch (Exception ex) {
			throw new SQLException( ex.getMessage());
		}
		
		// A null type throws NullPointerException here, after the connection is already open; a
		// constant not listed below returns null.
		switch ( type ) {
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
		}
		
		return dao;		
	}
	
	protected abstract Connection getConnection( String userName, String password ) throws Exception;
	
	public String getDriversFolder() throws Exception {
		return "D:/v79GA/bw/palettes/oracleebs/6.1/design/plugins";
	}
	
	/**
	 * Works like getDaoForAPPS but opens the connection with the plugin user name and password.
	 */
	public  OracleDAO getDaoForPlugin( ACTIVITY_TYPE type ) throws SQLException {
		OracleDAO dao = null;
		
		try {
			connection = this.getConnection(getPluginUerName(), getPluginPassword());
		} catch (Exception ex) {
			throw new SQLException( ex.getMessage());
		}
		
		switch ( type ) {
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
		}
		
		return dao;		
	}
	
	
	/////////////////////////////////////////////////////////////////
	// following methods are abstract methods implemented by the concrete helpers
	protected abstract String getPluginPassword() throws AXSecurityException;

	protected abstract String getPluginUerName();

	protected abstract String getAppsPassword() throws AXSecurityException;

	protected abstract String getAppsUser() ;
	
	protected abstract int getLoginTimeout();
	
	protected abstract int getMaxconnection();
	
	protected abstract int getTimeInterval();
	
	protected abstract int getRetryCount();
	
	protected abstract String getDataURL();

	
	/**
	 * A close failure is printed, not rethrown.
	 */
	public void releaseConnection() {
		if( connection != null) {
			try {
				connection.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

}
