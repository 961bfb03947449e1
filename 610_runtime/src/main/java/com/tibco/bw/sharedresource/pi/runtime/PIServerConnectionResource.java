/*
 * Holds the settings for a PI connection as plain fields with a setter and a getter for each. The
 * settings fall into a data-archive group (server, user, password, security type, retries, retry
 * interval, test point) and an AF group (server, user, password, security type, retries, retry
 * interval, database name). Server type, server role, hbTagName and retriesBeforeSuspend sit
 * alongside them. Nothing is validated or derived, and each getter returns exactly what its setter
 * last stored.
 */
package com.tibco.bw.sharedresource.pi.runtime;

public class PIServerConnectionResource {

	/**
	 * The numeric settings are boxed Integer, so null means never set. Callers that unbox to int
	 * get a NullPointerException on an unset value.
	 */
	private Integer piDataMaxRetries;
	private String testPiPoint;
	private String piDataSecurityType;
	private Integer retriesBeforeSuspend;
	private String piDataUserName;
	private String serverRole;
	private String piDataServerName;
	/**
	 * Kept as the String passed in, and returned as that same reference by the getter.
	 */
	private String piDataPassword;
	/**
	 * The unit of this interval is not fixed here; it is whatever the caller supplies.
	 */
	private Integer piDataRetryInterval;
	private String serverType;
	private String hbTagName;
	private String piAFServerName;
	private String piAFSecurityType;
	private String piAFUserName;
	/**
	 * Stored as given, like piDataPassword, with no change on the way in or out.
	 */
	private String piAFPassword;
	private Integer piAFMaxRetries;
	private Integer piAFRetryInterval;
	private String piAFDBName;

	/**
	 * Leaves every field null, so an instance holds values only after the matching setters run.
	 */
	public PIServerConnectionResource() {

	}

	public void setPiDataMaxRetries(Integer piDataMaxRetries) {
		this.piDataMaxRetries = piDataMaxRetries;
	}

	public void setTestPiPoint(String testPiPoint) {
		this.testPiPoint = testPiPoint;
	}

	public void setPiDataSecurityType(String piDataSecurityType) {
		this.piDataSecurityType = piDataSecurityType;
	}

	public void setRetriesBeforeSuspend(Integer retriesBeforeSuspend) {
		this.retriesBeforeSuspend = retriesBeforeSuspend;
	}

	public void setPiDataUserName(String piDataUserName) {
		this.piDataUserName = piDataUserName;
	}

	public void setServerRole(String serverRole) {
		this.serverRole = serverRole;
	}

	public void setPiDataServerName(String piDataServerName) {
		this.piDataServerName = piDataServerName;
	}

	public void setPiDataPassword(String piDataPassword) {
		this.piDataPassword = piDataPassword;
	}

	public void setPiDataRetryInterval(Integer piDataRetryInterval) {
		this.piDataRetryInterval = piDataRetryInterval;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	/**
	 * The accessor pair is spelled HBTagName, so JavaBeans introspection sees a property named
	 * "HBTagName", not "hbTagName".
	 */
	public void setHBTagName(String hbTagName) {
		this.hbTagName = hbTagName;
	}

	public void setPiAFServerName(String piAFServerName) {
		this.piAFServerName = piAFServerName;
	}

	public void setPiAFSecurityType(String piAFSecurityType) {
		this.piAFSecurityType = piAFSecurityType;
	}

	public void setPiAFUserName(String piAFUserName) {
		this.piAFUserName = piAFUserName;
	}

	public void setPiAFPassword(String piAFPassword) {
		this.piAFPassword = piAFPassword;
	}

	public void setPiAFMaxRetries(Integer piAFMaxRetries) {
		this.piAFMaxRetries = piAFMaxRetries;
	}

	public void setPiAFRetryInterval(Integer piAFRetryInterval) {
		this.piAFRetryInterval = piAFRetryInterval;
	}

	public void setPiAFDBName(String piAFDBName) {
		this.piAFDBName = piAFDBName;
	}

	public Integer getPiDataMaxRetries() {
		return piDataMaxRetries;
	}

	public String getTestPiPoint() {
		return testPiPoint;
	}

	public String getPiDataSecurityType() {
		return piDataSecurityType;
	}

	public Integer getRetriesBeforeSuspend() {
		return retriesBeforeSuspend;
	}

	public String getPiDataUserName() {
		return piDataUserName;
	}

	public String getServerRole() {
		return serverRole;
	}

	public String getPiDataServerName() {
		return piDataServerName;
	}

	public String getPiDataPassword() {
		return piDataPassword;
	}

	public Integer getPiDataRetryInterval() {
		return piDataRetryInterval;
	}

	public String getServerType() {
		return serverType;
	}

	public String getHBTagName() {
		return hbTagName;
	}

	public String getPiAFServerName() {
		return piAFServerName;
	}

	public String getPiAFSecurityType() {
		return piAFSecurityType;
	}

	public String getPiAFUserName() {
		return piAFUserName;
	}

	public String getPiAFPassword() {
		return piAFPassword;
	}

	public Integer getPiAFMaxRetries() {
		return piAFMaxRetries;
	}

	public Integer getPiAFRetryInterval() {
		return piAFRetryInterval;
	}

	public String getPiAFDBName() {
		return piAFDBName;
	}

}
