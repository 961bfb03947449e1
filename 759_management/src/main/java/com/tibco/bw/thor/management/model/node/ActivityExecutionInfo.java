/*
 * Carries the details of one activity execution as twelve plain strings: the activity, process,
 * module, application and component it ran in, the process instance id, versions, timing values
 * and state. Every getter is marked @XmlElement. The class has no @XmlRootElement, so JAXB writes
 * it as a nested element of an enclosing type such as ActivityExecutionInfoList. No value is
 * checked, parsed or formatted here; whatever string a setter receives is what gets marshalled.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;

public class ActivityExecutionInfo {
	private String	activityName;
	private String	processInstanceId;
	/**
	 * startTime, elapsedTime and evalTime are kept as strings, so their format and units come from
	 * whoever fills them in.
	 */
	private String	startTime;
	private String	elapsedTime;
	private String	moduleName;
	private String	processName;
	private String	moduleVersion;
	private String	appName;
	private String	appVersion;
	private String	componentName;
	private String	evalTime;
	/**
	 * A free-form string, not tied to any enum in this class.
	 */
	private String state;
	
	
	@XmlElement
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	@XmlElement
	public String getProcessInstanceId() {
		return processInstanceId;
	}
	public void setProcessInstanceId(String processInstanceId) {
		this.processInstanceId = processInstanceId;
	}
	@XmlElement
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	@XmlElement
	public String getElapsedTime() {
		return elapsedTime;
	}
	@XmlElement
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	@XmlElement
	public String getProcessName() {
		return processName;
	}
	public void setProcessName(String processName) {
		this.processName = processName;
	}
	public void setElapsedTime(String elapsedTime) {
		this.elapsedTime = elapsedTime;
	}
	@XmlElement
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	@XmlElement
	public String getAppVersion() {
		return appVersion;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	@XmlElement
	public String getComponentName() {
		return componentName;
	}
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}
	@XmlElement
	public String getModuleVersion() {
		return moduleVersion;
	}
	public void setModuleVersion(String moduleVersion) {
		this.moduleVersion = moduleVersion;
	}
	@XmlElement
	public String getEvalTime() {
		return evalTime;
	}
	public void setEvalTime(String evalTime) {
		this.evalTime = evalTime;
	}
	
	@XmlElement
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	
}
