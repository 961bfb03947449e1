/*
 * A Jackson-mapped record describing one engine and where it sits: its node, app space and domain,
 * plus debugger, persistence and group settings, its state and a list of error texts. Each field
 * is bound to the JSON key in its annotation and reached through a plain getter and setter. It
 * adds no compare override and no logic, so it only carries values between JSON and Java. All
 * values except errors are single Strings, including the thread and step counts and the debugger
 * port, so none are range-checked or parsed here.
 */
package com.tibco.bw.tea.dtos;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 
 * The Class BWEngineRecord.
 */
public class BWEngineRecord extends SummaryRecord {

	@JsonProperty("engineName")
	private String		engineName;

	/**
	 * Held as text, like engineStepCount, so callers must parse it before doing arithmetic.
	 */
	@JsonProperty("engineThreadCount")
	private String		engineThreadCount;

	@JsonProperty("engineStepCount")
	private String		engineStepCount;

	@JsonProperty("appNodeName")
	private String		appNodeName;

	@JsonProperty("appSpaceName")
	private String		appSpaceName;

	/**
	 * The JSON key is "domainNameName", not "domainName". Clients reading or writing the payload
	 * must use that key, while Java code uses getDomainName and setDomainName.
	 */
	@JsonProperty("domainNameName")
	private String		domainName;

	@JsonProperty("debuggerPort")
	private String		debuggerPort;

	@JsonProperty("debuggerInterface")
	private String		debuggerInterface;

	@JsonProperty("persistenceMode")
	private String		persistenceMode;

	@JsonProperty("groupName")
	private String		groupName;

	@JsonProperty("groupProviderTechnology")
	private String		groupProviderTechnology;

	@JsonProperty("engineState")
	private String		engineState;

	/**
	 * The getter returns and the setter stores the same array reference, with no copy. A caller
	 * that changes the array afterwards changes this record's errors too. A null array stays null.
	 */
	@JsonProperty("errors")
	private String[]	errors;

	@JsonProperty("objectKey")
	private String		objectKey;

	public String getEngineName() {
		return engineName;
	}

	public void setEngineName(String engineName) {
		this.engineName = engineName;
	}

	public String getEngineThreadCount() {
		return engineThreadCount;
	}

	public void setEngineThreadCount(String engineThreadCount) {
		this.engineThreadCount = engineThreadCount;
	}

	public String getEngineStepCount() {
		return engineStepCount;
	}

	public void setEngineStepCount(String engineStepCount) {
		this.engineStepCount = engineStepCount;
	}

	public String getAppNodeName() {
		return appNodeName;
	}

	public void setAppNodeName(String appNodeName) {
		this.appNodeName = appNodeName;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getDebuggerPort() {
		return debuggerPort;
	}

	public void setDebuggerPort(String debuggerPort) {
		this.debuggerPort = debuggerPort;
	}

	public String getDebuggerInterface() {
		return debuggerInterface;
	}

	public void setDebuggerInterface(String debuggerInterface) {
		this.debuggerInterface = debuggerInterface;
	}

	public String getPersistenceMode() {
		return persistenceMode;
	}

	public void setPersistenceMode(String persistenceMode) {
		this.persistenceMode = persistenceMode;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupProviderTechnology() {
		return groupProviderTechnology;
	}

	public void setGroupProviderTechnology(String groupProviderTechnology) {
		this.groupProviderTechnology = groupProviderTechnology;
	}

	public String getEngineState() {
		return engineState;
	}

	public void setEngineState(String engineState) {
		this.engineState = engineState;
	}

	public String[] getErrors() {
		return errors;
	}

	public void setErrors(String[] errors) {
		this.errors = errors;
	}

	public String getObjectKey() {
		return objectKey;
	}

	public void setObjectKey(String objectKey) {
		this.objectKey = objectKey;
	}

}
