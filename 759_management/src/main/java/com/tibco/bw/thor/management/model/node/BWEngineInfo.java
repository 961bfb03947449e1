package com.tibco.bw.thor.management.model.node;

/**
 * State of the process engine of an AppNode.
 */
public class BWEngineInfo {

	private String engineName;
	private String domainName;
	private String appSpaceName;
	private String appNodeName;
	private String engineThreadCount;
	private String engineStepCount;
	private String debuggerPort;
	private String debuggerInterface;
	private String persistenceMode;
	private String groupName;
	private String groupProviderTechnology;
	private String engineState;
	private String[] errors;

	public String getEngineName() {
		return engineName;
	}

	public void setEngineName(String engineName) {
		this.engineName = engineName;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String getAppSpaceName() {
		return appSpaceName;
	}

	public void setAppSpaceName(String appSpaceName) {
		this.appSpaceName = appSpaceName;
	}

	public String getAppNodeName() {
		return appNodeName;
	}

	public void setAppNodeName(String appNodeName) {
		this.appNodeName = appNodeName;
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
}
