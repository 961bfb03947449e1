/*
 * Carries one process instance's statistics as a mutable, Serializable bean: the names of the
 * domain, appspace, appnode, application, module and process where it ran, the instance and
 * parent-instance ids, and its timing and state. Every setter stores its argument as given, with
 * no check, so any field may be null. The duration is the only numeric field, and it reads 0 when
 * never set. The start, end and evaluation times are held as text, so comparing or subtracting
 * them means parsing the strings first.
 */
package com.tibco.bw.thor.management.monitor.stats.model;

import java.io.Serializable;

/** Statistics record that an application node sends to the agent. */
public class ProcessInstanceStats implements Serializable {

    /**
     * Java serialization reads an instance only when the stream's id matches this one. With the id
     * kept at 1, added or removed fields are tolerated, but changing a field's type, such as the
     * duration from long to String, makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * An activity execution id carried on a process-level record. Nothing in the class relates it
     * to processInstanceId, so both are stored independently.
     */
    private String activityExecutionId;

    public String getActivityExecutionId() {
        return activityExecutionId;
    }

    public void setActivityExecutionId(String activityExecutionId) {
        this.activityExecutionId = activityExecutionId;
    }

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

    private String jobId;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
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
     * The parent fields are never checked against processInstanceId or against each other. A
     * top-level instance can leave both null, and a record can even name itself as its own parent.
     */
    private String parentProcessInstanceId;

    public String getParentProcessInstanceId() {
        return parentProcessInstanceId;
    }

    public void setParentProcessInstanceId(String parentProcessInstanceId) {
        this.parentProcessInstanceId = parentProcessInstanceId;
    }

    private String parentProcessName;

    public String getParentProcessName() {
        return parentProcessName;
    }

    public void setParentProcessName(String parentProcessName) {
        this.parentProcessName = parentProcessName;
    }

    /**
     * A primitive long, so an unset duration reads as 0 rather than null and looks the same as a
     * run that took 0 time.
     */
    private long processInstanceDurationTime;

    public long getProcessInstanceDurationTime() {
        return processInstanceDurationTime;
    }

    /**
     * Any long is accepted, negatives included. The value is not derived from or checked against
     * the start and end strings.
     */
    public void setProcessInstanceDurationTime(long processInstanceDurationTime) {
        this.processInstanceDurationTime = processInstanceDurationTime;
    }

    /**
     * Held as a String, as are the start and evaluation times; the class neither formats nor
     * validates any of them.
     */
    private String processInstanceEndTime;

    public String getProcessInstanceEndTime() {
        return processInstanceEndTime;
    }

    public void setProcessInstanceEndTime(String processInstanceEndTime) {
        this.processInstanceEndTime = processInstanceEndTime;
    }

    private String processInstanceEvalTime;

    public String getProcessInstanceEvalTime() {
        return processInstanceEvalTime;
    }

    public void setProcessInstanceEvalTime(String processInstanceEvalTime) {
        this.processInstanceEvalTime = processInstanceEvalTime;
    }

    private String processInstanceId;

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    private String processInstanceStartTime;

    public String getProcessInstanceStartTime() {
        return processInstanceStartTime;
    }

    public void setProcessInstanceStartTime(String processInstanceStartTime) {
        this.processInstanceStartTime = processInstanceStartTime;
    }

    /**
     * Free text, unlike the enum state of ActivityInstance. Any value, including null or a
     * misspelled state, is stored as given.
     */
    private String processInstanceState;

    public String getProcessInstanceState() {
        return processInstanceState;
    }

    public void setProcessInstanceState(String processInstanceState) {
        this.processInstanceState = processInstanceState;
    }

    private String processName;

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }
}
