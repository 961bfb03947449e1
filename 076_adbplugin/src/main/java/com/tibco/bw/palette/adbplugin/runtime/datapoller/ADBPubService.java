/*
 * Wraps one polling thread for a database event source. Callers set the context, publication
 * catalog, connection and shared resource, then call init. init builds the thread, names it from
 * the process and event source names, and hands it these objects plus a DB helper bound to this
 * service. startservice, stopservice, suspend, resume and createJob forward to that thread, so
 * init must run before any of them. reConnect gives a usable JDBC connection, creating new ones
 * from the shared resource until one succeeds.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBDatabaseUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.sql.Connection;
import java.util.Date;

public class ADBPubService<N> {

	private ADBPubServiceThread<N> thread;
	private EventSourceContext<N> context;
	private ADBPluginConnectionResource sharedResourceobject;
	private ADBPublicationCatalog pubCatalog;
	private DBConnection dbConnection;
	
	/**
	 * Set only through setConnected and read only through isConnected; nothing else in this class
	 * uses it.
	 */
	private boolean isConnected;

	/**
	 * Initializes ADB polling service and creates required structures.
	 */
	public void init() {
		// createThreadName reads context, so setContext must be called before init; the catalog,
		// context and connection references are handed over now, so setters called after init do
		// not change what the thread holds.
		thread = new ADBPubServiceThread<N>(createThreadName());
		thread.setAdbPubService(this);
		thread.setADBPublicationCatalog(pubCatalog);
		thread.setContext(this.getContext());
		thread.setDbConn(this.getDbConnection());
		thread.setADBPubServiceDBHelper(new ADBPubServiceDBHelper<N>(this));
	}

	public ADBPubServiceThread<N> getThread() {
		return thread;
	}
	
	public boolean isConnected() {
		return isConnected;
	}

	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	public ADBPublicationCatalog getPubCatalog() {
		return pubCatalog;
	}

	public void setPubCatalog(ADBPublicationCatalog pubCatalog) {
		this.pubCatalog = pubCatalog;
	}

	public EventSourceContext<N> getContext() {
		return context;
	}

	public ADBPluginConnectionResource getSharedResourceobject() {
		return this.sharedResourceobject;
	}

	public void setSharedResourceobject(ADBPluginConnectionResource sharedResource) {
		this.sharedResourceobject = sharedResource;
	}

	public void setContext(EventSourceContext<N> context) {
		this.context = context;
	}

	/**
	 * Used as entry point for polling
	 */
	public void startservice() {
		thread.start();
	}

	/**
	 * used for stopping ADB polling service
	 */
	public void stopservice() {
		thread.stopNotify();
	}

	/**
	 * Used for resume thread
	 */
	public void resume() {
		thread.resume();
	}

	/**
	 * Suspend the thread execution
	 */
	public void suspend() {
		thread.suspend();
	}

	/**
	 * Applying default thread naming method
	 * 
	 * @return thread name
	 */
	private String createThreadName() {
		// For example, process "Main" and event source "Poll" give the name "Main_Poll".
		return new StringBuilder(String.valueOf(context.getProcessName())).append("_").append(context.getEventSourceName())
				.toString();
	}

	public DBConnection getDbConnection() {
		return this.dbConnection;
	}

	public void setDbConnection(DBConnection dbConnection) {
		this.dbConnection = dbConnection;
	}

	public Connection reConnect(DBConnection dbConn) {
		// Keeps the current connection when its test passes; otherwise loops until a new
		// connection is created.
		if (dbConn.testConnection()) {
			return dbConn.getConnection();
		}

		Connection conn = null;

		while (true) {
			long startPollingTime = new Date().getTime();
			try {
				if (ADBPluginLoggingHelper.activityLogger.isInfoEnabled()) {
					Object[] parameter = new Object[] { ADBPluginMessageBundle.CONNECTION_LOST_MSG };
					ADBPluginLoggingHelper.activityLogger.info(ADBPluginMessageBundle.ADB_INFO_VAL_MSG, parameter);
				}
				conn = ADBUtil.createConnection(sharedResourceobject);
				// A null connection retries at once, without the wait applied after an exception.
				if (conn == null) {
					continue;
				}

				if (ADBPluginLoggingHelper.activityLogger.isInfoEnabled()) {
					Object[] parameter = new Object[] { ADBPluginMessageBundle.RECONNECTION_SUCCESSFUL_MSG };
					ADBPluginLoggingHelper.activityLogger.info(ADBPluginMessageBundle.ADB_INFO_VAL_MSG, parameter);
				}
				return conn;
			} catch (Exception e) {
				try {
					
					long endPollingTime = new Date().getTime();
					long diff = endPollingTime - startPollingTime;
					// Pads each failed attempt to at least one polling interval; with an interval
					// of 5000 ms and an attempt failing after 1200 ms, the thread sleeps 3800 ms.
					if (diff < pubCatalog.getPollingInterval()) {
						Thread.sleep(pubCatalog.getPollingInterval() - diff);
					}
				} catch (InterruptedException e1) {
					// ignore exception
				}
			}
		}
	}

	public DBMSType getDBType() {
		// The vendor name is upper-cased before lookup, so "oracle" and "Oracle" resolve to the
		// same type.
		return ADBDatabaseUtil.getDBType(sharedResourceobject.getVendor().toUpperCase());
	}
	
	public void createJob() {
		thread.createJob();
	}

}
