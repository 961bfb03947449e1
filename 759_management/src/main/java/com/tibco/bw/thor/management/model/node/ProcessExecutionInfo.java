/*
 * Carries the details of one process execution as a JAXB-bound bean: ids of the instance, its
 * process, module and application, plus timing and state values. Every property is a plain String
 * with a public getter marked @XmlElement and a matching setter, so JAXB can write the object out
 * and rebuild it through the no-argument constructor and the setters. No method checks, parses or
 * links any value, and each field stays null until it is set.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Marks the class as a root element so an instance can be marshalled as a whole document; with no
 * name given, JAXB derives the element name from the class name.
 */
@XmlRootElement
public class ProcessExecutionInfo {

    private String processInstanceId;
    /**
     * Times are kept as text exactly as supplied; nothing here parses them or checks that the end
     * follows the start, so format and units are up to whoever sets them.
     */
    private String startTime;
    private String elapsedTime;
    private String processInstanceState;
    private String moduleName;
    private String processName;
    private String moduleVersion;
    private String appName;
    private String appVersion;
    private String componentName;
    private String endTime;
    private String evalTime;
    private String state;
    private String mainProcessName;



    /**
     * JAXB needs this no-argument constructor to create instances when reading XML; removing it
     * breaks unmarshalling.
     */
    public ProcessExecutionInfo() {
    }

    /**
     * @return the processInstanceId
     */
    @XmlElement
    public String getProcessInstanceId() {
        return processInstanceId;
    }

    /**
     * @param processInstanceId the processInstanceId to set
     */
    public void setProcessInstanceId(final String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    /**
     * @return the startTime
     */
    @XmlElement
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return the elapsedTime
     */
    @XmlElement
    public String getElapsedTime() {
        return elapsedTime;
    }

    /**
     * @param elapsedTime the elapsed time to set
     */
    public void setElapsedTime(final String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    /**
     * @return the ProcessInstance state
     */
    @XmlElement
    public String getProcessInstanceState() {
        return processInstanceState;
    }

    /**
     * @param processInstanceState the state to set
     */
    public void setProcessInstanceState(final String processInstanceState) {
        this.processInstanceState = processInstanceState;
    }

    /**
     * @return the moduleName
     */
    @XmlElement
    public String getModuleName() {
        return moduleName;
    }

    /**
     * @param moduleName the moduleName to set
     */
    public void setModuleName(final String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * @return the processName
     */
    @XmlElement
    public String getProcessName() {
        return processName;
    }

    /**
     * @param processName the processName to set
     */
    public void setProcessName(final String processName) {
        this.processName = processName;
    }

    @XmlElement
    public String getAppName() {
        return appName;
    }

    public void setAppName(final String appName) {
        this.appName = appName;
    }

    @XmlElement
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(final String appVersion) {
        this.appVersion = appVersion;
    }

    @XmlElement
    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(final String componentName) {
        this.componentName = componentName;
    }

    @XmlElement
    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(final String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    @XmlElement
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    @XmlElement
    public String getEvalTime() {
        return evalTime;
    }

    public void setEvalTime(final String evalTime) {
        this.evalTime = evalTime;
    }

    /**
     * state is a separate property from processInstanceState; setting one never updates the other.
     */
    @XmlElement
    public String getState() {
        return state;
    }

    public void setState(final String state) {
        this.state = state;
    }

    @XmlElement
    public String getMainProcessName() {
        return mainProcessName;
    }

    public void setMainProcessName(final String mainProcessName) {
        this.mainProcessName = mainProcessName;
    }

}
