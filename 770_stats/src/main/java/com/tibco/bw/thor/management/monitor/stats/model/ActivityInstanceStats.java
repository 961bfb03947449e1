package com.tibco.bw.thor.management.monitor.stats.model;

import java.io.Serializable;

/** Statistics record that an application node sends to the agent. */
public class ActivityInstanceStats implements Serializable {

    private static final long serialVersionUID = 1L;

    private long activityDurationTime;

    public long getActivityDurationTime() {
        return activityDurationTime;
    }

    public void setActivityDurationTime(long activityDurationTime) {
        this.activityDurationTime = activityDurationTime;
    }

    private String activityEndTime;

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    private long activityEvalTime;

    public long getActivityEvalTime() {
        return activityEvalTime;
    }

    public void setActivityEvalTime(long activityEvalTime) {
        this.activityEvalTime = activityEvalTime;
    }

    private String activityExecutionId;

    public String getActivityExecutionId() {
        return activityExecutionId;
    }

    public void setActivityExecutionId(String activityExecutionId) {
        this.activityExecutionId = activityExecutionId;
    }

    private String[] activityInput;

    public String[] getActivityInput() {
        return activityInput;
    }

    public void setActivityInput(String[] activityInput) {
        this.activityInput = activityInput;
    }

    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    private String[] activityOutput;

    public String[] getActivityOutput() {
        return activityOutput;
    }

    public void setActivityOutput(String[] activityOutput) {
        this.activityOutput = activityOutput;
    }

    private String activityStartTime;

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    private String activityState;

    public String getActivityState() {
        return activityState;
    }

    public void setActivityState(String activityState) {
        this.activityState = activityState;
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
}
