/*
 * Holds one transition's statistics as a Serializable bean whose properties are all Strings: where
 * it ran (domain, appspace, appnode, application and module with their versions, component
 * process, process), the process instance, and the transition's name. Setters store values as
 * given with no checks, so any field may be null. It has no times, state or id of its own, so a
 * record identifies a transition only by its name within a process instance.
 */
package com.tibco.bw.thor.management.monitor.stats.model;

import java.io.Serializable;

/** Statistics record that an application node sends to the agent. */
public class TransitionInstanceStats implements Serializable {

    /**
     * Serialization accepts a stream only when its id matches this one. Keeping it at 1 while
     * changing a field's type breaks reading older streams.
     */
    private static final long serialVersionUID = 1L;

    private String applicationName;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    private String applicationVersion;

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    private String appnodeName;

    public String getAppnodeName() {
        return appnodeName;
    }

    public void setAppnodeName(String appnodeName) {
        this.appnodeName = appnodeName;
    }

    private String appspaceName;

    public String getAppspaceName() {
        return appspaceName;
    }

    public void setAppspaceName(String appspaceName) {
        this.appspaceName = appspaceName;
    }

    private String componentProcessName;

    public String getComponentProcessName() {
        return componentProcessName;
    }

    public void setComponentProcessName(String componentProcessName) {
        this.componentProcessName = componentProcessName;
    }

    private String domainName;

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    private String moduleName;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    private String moduleVersion;

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    /**
     * Of the fields that identify an instance, this is the only one shared with
     * ProcessInstanceStats. Both classes keep the same String value for it.
     */
    private String processInstanceId;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    private String processName;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    /**
     * This name together with processInstanceId is all that tells two transition records of one
     * instance apart; nothing here enforces uniqueness.
     */
    private String transitionName;

    public String getTransitionName() {
        return transitionName;
    }

    public void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }
}
