/*
 * Holds the settings of one ADB plugin shared resource: schema, vendor, DB2 options, a thread
 * count, and the event poller, merger and requester definitions that the factory parses from
 * configuration. The factory fills it through the setters and list getters. The factory then
 * attaches an executor in start and shuts it down in stop or delete. The JDBC connection arrives
 * through bindJdbcconnection and leaves through unbindJdbcconnection, so getJDBCResource yields a
 * data source only while a connection is bound.
 */
package com.tibco.bw.sharedresource.adbplugin.runtime;

import com.tibco.bw.sharedresource.jdbc.runtime.connectionpool.BWDataSource;
import com.tibco.bw.sharedresource.runtime.ResourceReference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class ADBPluginConnectionResource {

	private String uuid;
	private String vendor;
	private String defaultSchema;
	private String db2Type;
	private String db2AS400Library;
	private boolean clientInfo;
	private ResourceReference jdbcconnection;
	private List<EventPoller> eventPollers;
	private List<DBMerger> dbMergers;
	private List<DBRequester> dbRequesters;
	private int noOfThreads;

	/**
	 * Set by the factory's startThreadPool. After stopThreadPool it stays set but shut down, which
	 * is how the next start knows to build a fresh one.
	 */
	private ExecutorService threadPool;

	
	/**
	 * @return the threadPool
	 */
	public ExecutorService getThreadPool() {
		return threadPool;
	}
	/**
	 * @param threadPool the threadPool to set
	 */
	public void setThreadPool(ExecutorService threadPool) {
		this.threadPool = threadPool;
	}
	
	
	/**
	 * @return the noOfThreads
	 */
	public int getNoOfThreads() {
		return noOfThreads;
	}
	/**
	 * @param noOfThreads the noOfThreads to set
	 */
	public void setNoOfThreads(int noOfThreads) {
		this.noOfThreads = noOfThreads;
	}
	
	public String getUuid() {
		return uuid;
	}
	
	/**
	 * The list getters create their lists on first use and return the live list, never null.
	 * Callers such as the factory therefore add entries with addAll rather than through a setter.
	 */
	public List<DBRequester> getDbRequesters() {
		if (dbRequesters == null) {
			dbRequesters = new ArrayList<DBRequester>();
		}
		return dbRequesters;
	}
	
	public List<DBMerger> getDBMerger() {
		if (dbMergers == null) {
			dbMergers = new ArrayList<DBMerger>();
		}
		return dbMergers;
	}

	public List<EventPoller> getEventPoller() {
		if (eventPollers == null) {
			eventPollers = new ArrayList<EventPoller>();
		}
		return eventPollers;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getDefaultSchema() {
		return defaultSchema;
	}

	public void setDefaultSchema(String defaultSchema) {
		this.defaultSchema = defaultSchema;
	}

	
	/**
	 * @return the jdbcconnection
	 */
	public ResourceReference getJdbcconnection() {
		return jdbcconnection;
	}

	
	/**
	 * @param jdbcconnection the jdbcconnection to set
	 */
	public void setJdbcconnection(ResourceReference jdbcconnection) {
		this.jdbcconnection = jdbcconnection;
	}

	/**
	 * Same effect as setJdbcconnection. The factory's dependency declaration names this method and
	 * unbindJdbcconnection, so renaming either one breaks binding.
	 */
	public void bindJdbcconnection(ResourceReference jdbcconnection) {
		this.jdbcconnection = jdbcconnection;
	}


	public String getVendor() {
		return vendor;
	}

	
	/**
	 * @param vendor the vendor to set
	 */
	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

	public void unbindJdbcconnection() {
		this.jdbcconnection = null;
	}

	/**
	 * Returns null while no connection is bound. Otherwise it casts the referenced resource, so a
	 * bound resource that is not a BWDataSource throws ClassCastException.
	 */
	public BWDataSource getJDBCResource() {
		if (jdbcconnection != null) {
			return (BWDataSource) jdbcconnection.getResource();
		} else {
			return null;
		}
	}

	
	/**
	 * @return the db2AS400Library
	 */
	public String getDb2AS400Library() {
		return db2AS400Library;
	}
	
	/**
	 * @param db2as400Library the db2AS400Library to set
	 */
	public void setDb2AS400Library(String db2as400Library) {
		db2AS400Library = db2as400Library;
	}
	
	/**
	 * @return the db2Type
	 */
	public String getDb2Type() {
		return db2Type;
	}
	
	/**
	 * @param db2Type the db2Type to set
	 */
	public void setDb2Type(String db2Type) {
		this.db2Type = db2Type;
	}
	
	/**
	 * @return the clientInfo
	 */
	public boolean isClientInfo() {
		return clientInfo;
	}
	
	/**
	 * @param clientInfo the clientInfo to set
	 */
	public void setClientInfo(boolean clientInfo) {
		this.clientInfo = clientInfo;
	}

}
