/*
 * Plain holder of connection settings and the schema, filled through setters and read through
 * getters with no checks; the only logic is the Boolean-to-boolean handling of the domain-password
 * flag and a concurrent per-activity-type map of hot-update flags that any thread can set and
 * read.
 */
package com.tibco.bw.sharedresource.drarirex.runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The PeopleSoft connection that DrariRexConfigurationResourceFactory makes: the application
 * server, the sign-in, the reconnect and polling settings and the schema of its component
 * interfaces and integration broker messages. A hot update marks the activity types that must
 * read the connection settings again.
 */
public class DrariRexConfigurationResource {

	private String severURL;

	private String port;

	private String loginName;

	private String password;

	private String uid;

	/**
	 * The Integer settings stay null until set, so unboxing one before its setter runs throws
	 * NullPointerException.
	 */
	private Integer numberOfConnections;

	private Integer maxReconnectAttempts;

	private Integer reconnectInterval;

	private boolean useDomainPassword;

	private String domainPassword;

	private Integer outboudPollingInterval;

	private DrariRexSchema schemaResource;

	/**
	 * Keyed by activity type; ConcurrentHashMap lets threads flag and check types at the same time
	 * but rejects null keys and values.
	 */
	private final Map<String, Boolean> hotupdateActivityMap = new ConcurrentHashMap<String, Boolean>();

	public String getSeverURL() {
		return severURL;
	}

	public void setSeverURL(String severURL) {
		this.severURL = severURL;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public Integer getNumberOfConnections() {
		return numberOfConnections;
	}

	public void setNumberOfConnections(Integer numberOfConnections) {
		this.numberOfConnections = numberOfConnections;
	}

	public Integer getMaxReconnectAttempts() {
		return maxReconnectAttempts;
	}

	public void setMaxReconnectAttempts(Integer maxReconnectAttempts) {
		this.maxReconnectAttempts = maxReconnectAttempts;
	}

	public Integer getReconnectInterval() {
		return reconnectInterval;
	}

	public void setReconnectInterval(Integer reconnectInterval) {
		this.reconnectInterval = reconnectInterval;
	}

	public boolean isUseDomainPassword() {
		return useDomainPassword;
	}

	/**
	 * Takes a Boolean so a missing value can be passed: null and FALSE both give false, only TRUE
	 * gives true.
	 */
	public void setUseDomainPassword(Boolean useDomainPassword) {
		this.useDomainPassword = useDomainPassword != null && useDomainPassword;
	}

	public String getDomainPassword() {
		return domainPassword;
	}

	public void setDomainPassword(String domainPassword) {
		this.domainPassword = domainPassword;
	}

	public Integer getOutboudPollingInterval() {
		return outboudPollingInterval;
	}

	public void setOutboudPollingInterval(Integer outboudPollingInterval) {
		this.outboudPollingInterval = outboudPollingInterval;
	}

	public DrariRexSchema getSchemaResource() {
		return schemaResource;
	}

	public void setSchemaResource(DrariRexSchema schemaResource) {
		this.schemaResource = schemaResource;
	}

	/** Whether a hot update changed the connection since that activity type last read it. */
	public boolean isHotupdateInvoked(String activityType) {
		// Unknown types read as false: after updateHotupdateActivityMap("A", true), "A" gives true
		// and a never-flagged "B" gives false; a null type throws NullPointerException.
		return Boolean.TRUE.equals(hotupdateActivityMap.get(activityType));
	}

	/**
	 * Overwrites any earlier flag for the type, so passing false clears it; this class never
	 * removes entries.
	 */
	public void updateHotupdateActivityMap(String activityType, boolean invoked) {
		hotupdateActivityMap.put(activityType, invoked);
	}
}
