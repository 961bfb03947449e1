/*
 * Holds the settings for one Oracle EBS connection as a serializable bean: the database URL, two
 * user/password pairs, a retry count and a time interval. It also holds the AQ queue, agent,
 * subscriber and event names used with that connection. setParametersByResource fills the
 * connection part in one call from a shared resource and keeps a reference to that resource. The
 * queue and event fields are set one at a time through their setters. OracleDAO's loadAgentDetails
 * and getEventDataStr take an instance of this class as their model.
 */
package com.tibco.bw.palette.oebs.conn;

import com.tibco.bw.palette.oebs.bean.OracleEBSSharedResource;
import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OracleEBSConfigurationParameters implements OracleEBSDataConstants, Serializable {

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
	 * Starts as an empty list, so the getter returns a non-null list unless setChildEventList was
	 * given null.
	 */
	private List<String> childEventList = new ArrayList<String>();

	private String aqUserPassword;

	private String appsUserPassword;

	private String url;

	/**
	 * Stays 0 until setParametersByResource or setReTryCount supplies a value, and the same holds
	 * for timeInterval below.
	 */
	private int reTryCount = 0;

	private int timeInterval = 0;

	private boolean isSelectFromDB;

	/**
	 * Null until setParametersByResource or setSharedResource is called.
	 */
	private OracleEBSSharedResource sharedResource = null;

	/**
	 * Copies the URL, both user/password pairs, the retry count and the interval, overwriting any
	 * values set earlier through setters. The AQ queue, agent, subscriber and event fields are
	 * left unchanged. A null argument throws NullPointerException on the first read.
	 */
	public void setParametersByResource(OracleEBSSharedResource sharedResource) {
		this.url = sharedResource.getUrl();
		this.appsUserName = sharedResource.getAppsUserName();
		this.appsUserPassword = sharedResource.getAppsPassword();
		// The plugin user name and password from the resource become the AQ user name and
		// password.
		this.aqUserName = sharedResource.getPluginUserName();
		this.aqUserPassword = sharedResource.getPluginPassword();
		this.reTryCount = sharedResource.getRetryCount();
		this.timeInterval = sharedResource.getTimeInterval();
		this.sharedResource = sharedResource;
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

	/**
	 * Returns the stored list itself, so a caller that adds to it changes this object's state.
	 */
	public List<String> getChildEventList() {
		return childEventList;
	}

	/**
	 * Stores the given reference without copying it.
	 */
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
