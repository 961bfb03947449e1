/*
 * Describes one process instance as a JAXB-bound bean: its instance id, timing, state, process,
 * module and application names, the name and instance id of its parent process, and the main
 * process name. All properties are Strings exposed by @XmlElement getters with matching setters,
 * and JAXB creates instances through the no-argument constructor before calling the setters.
 * Values are stored as given; nothing validates, parses or cross-checks them, and unset fields
 * stay null.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * As a root element, an instance can be marshalled on its own as a complete document.
 */
@XmlRootElement
public class ProcessInstanceInfo {

    private String processInstanceId;
    private String startTime;
    private String elapsedTime;
    private String processInstanceState;
    private String moduleName;
    private String processName;
    /**
     * This bean exposes a property named version, where ProcessExecutionInfo uses moduleVersion,
     * so the XML element names differ between the two.
     */
    private String version;
    private String appName;
    private String appVersion;
    private String componentName;
    /**
     * parentProcessName and parentProcessInstanceId are set independently; nothing ties them
     * together or checks that the parent instance exists, and both stay null when no parent is
     * set.
     */
    private String parentProcessName;
    private String parentProcessInstanceId;
    private String mainProcessName;

    /**
     * JAXB needs this to create the bean while reading XML; dropping it breaks unmarshalling.
     */
    public ProcessInstanceInfo() {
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

    /**
     * @return the version
     */
    @XmlElement
    public String getVersion() {
        return version;
    }

    /**
     * @param version the version to set
     */
    public void setVersion(final String version) {
        this.version = version;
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
    public String getParentProcessName() {
        return parentProcessName;
    }

    public void setParentProcessName(final String parentProcessName) {
        this.parentProcessName = parentProcessName;
    }

    @XmlElement
    public String getParentProcessInstanceId() {
        return parentProcessInstanceId;
    }

    public void setParentProcessInstanceId(final String parentProcessInstanceId) {
        this.parentProcessInstanceId = parentProcessInstanceId;
    }

    @XmlElement
    public String getMainProcessName() {
        return mainProcessName;
    }

    public void setMainProcessName(final String mainProcessName) {
        this.mainProcessName = mainProcessName;
    }

}
