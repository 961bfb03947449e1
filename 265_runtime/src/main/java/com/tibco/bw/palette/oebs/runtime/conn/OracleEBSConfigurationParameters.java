/*
 * Carries the connection and subscription settings for the AQ listener: the database URL,
 * credentials for two users, queue or topic names, the event filter and retry behaviour.
 * setParametersByResource copies the connection, credential and retry values from a shared
 * resource. The queue, subscriber and event fields are filled through their setters. The two
 * data-source methods each turn the stored URL and one pair of credentials into a new
 * OracleDataSource on every call.
 */
package com.tibco.bw.palette.oebs.runtime.conn;

import com.tibco.bw.palette.oebs.runtime.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.jdbc.pool.OracleDataSource;

public class OracleEBSConfigurationParameters implements OracleEBSDataConstants,Serializable {
	private String agentName;
	
	private String aqName;
	
	private String aqUserName;
	
	private String aqTableName;
	
	private String appsUserName;
	
	private boolean multiConsumer;
	
	private String subscriberName;
	
	private String eventName;
	
	private String eventType;
	/**
	 * The setter stores the list it is given without copying it, and the getter hands out that
	 * same list.
	 */
	private List<String> childEventList = new ArrayList<String>();
	
	private String aqUserPassword;
	
	private String appsUserPassword;
	
	private String url;
	
	/**
	 * A negative value makes reConnection retry without limit, and the default of 0 makes it give
	 * up without trying.
	 */
	private int reTryCount = 0;
	
	/**
	 * The number of milliseconds slept before each reconnection attempt; 0 or less means no wait.
	 */
	private int timeInterval = 0;
	
	private boolean isSelectFromDB;
	
	private OracleEBSSharedResource sharedResource = null;
	
	/**
	 * Only the connection, credential and retry values come from the resource; the queue names,
	 * subscriber and event settings keep whatever was set before.
	 */
	public void setParametersByResource(OracleEBSSharedResource sharedResource){
		this.url = sharedResource.getUrl();
		this.appsUserName = sharedResource.getAppsUserName();
		this.appsUserPassword = sharedResource.getAppsPassword();
		// The plugin user's credentials are stored as the AQ user, who later owns the queue name
		// and opens the AQ connection.
		this.aqUserName = sharedResource.getPluginUserName();
		this.aqUserPassword = sharedResource.getPluginPassword();
		this.reTryCount = sharedResource.getRetryCount();
		this.timeInterval = sharedResource.getTimeInterval();
		this.sharedResource = sharedResource;
	}
	
	/**
	 * Builds a data source for the APPS user. On SQLException it prints the stack trace and
	 * returns null if construction failed, or a partly configured source if a setter failed.
	 */
	public OracleDataSource getAppsUserOracleDataSource() {
		OracleDataSource dataSource = null;
		try {
			dataSource = new OracleDataSource();
			dataSource.setURL(url);
			dataSource.setUser(appsUserName);
			dataSource.setPassword(appsUserPassword);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dataSource;
	}
	
	/**
	 * Works as above but with the AQ user's credentials; the AQ connection classes call this on
	 * every initialize.
	 */
	public OracleDataSource getPluginUserOracleDataSource() {
		OracleDataSource dataSource = null;
		try {
			dataSource = new OracleDataSource();
			dataSource.setURL(url);
			dataSource.setUser(aqUserName);
			dataSource.setPassword(aqUserPassword);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dataSource;
	}
	
	
	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getAqName() {
		return aqName;
	}

	public void setAqName(String aqName) {
		this.aqName = aqName;
	}

	public String getAqUserName() {
		return aqUserName;
	}

	public void setAqUserName(String aqUserName) {
		this.aqUserName = aqUserName;
	}

	public String getAqTableName() {
		return aqTableName;
	}

	public void setAqTableName(String aqTableName) {
		this.aqTableName = aqTableName;
	}

	public boolean isMultiConsumer() {
		return multiConsumer;
	}

	public void setMultiConsumer(boolean multiConsumer) {
		this.multiConsumer = multiConsumer;
	}

	public String getSubscriberName() {
		return subscriberName;
	}

	public void setSubscriberName(String subscriberName) {
		this.subscriberName = subscriberName;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}
	
	public List<String> getChildEventList() {
		return childEventList;
	}

	public void setChildEventList(List<String> childEventList) {
		this.childEventList = childEventList;
	}

	public int getReTryCount() {
		return reTryCount;
	}

	public void setReTryCount(int reTryCount) {
		this.reTryCount = reTryCount;
	}

	public int getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}

	public String getAppsUserName() {
		return appsUserName;
	}

	public void setAppsUserName(String appsUserName) {
		this.appsUserName = appsUserName;
	}

	public String getAqUserPassword() {
		return aqUserPassword;
	}

	public void setAqUserPassword(String aqUserPassword) {
		this.aqUserPassword = aqUserPassword;
	}

	public String getAppsUserPassword() {
		return appsUserPassword;
	}

	public void setAppsUserPassword(String appsUserPassword) {
		this.appsUserPassword = appsUserPassword;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public OracleEBSSharedResource getSharedResource() {
		return sharedResource;
	}

	public void setSharedResource(OracleEBSSharedResource sharedResource) {
		this.sharedResource = sharedResource;
	}

	public boolean isSelectFromDB() {
		return isSelectFromDB;
	}

	public void setSelectFromDB(boolean isSelectFromDB) {
		this.isSelectFromDB = isSelectFromDB;
	}

	
}
