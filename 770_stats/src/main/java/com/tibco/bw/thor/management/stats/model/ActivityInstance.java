/*
 * Holds one activity instance's statistics as a plain mutable bean. Unlike the monitor.stats
 * records, it is not Serializable. Its times (start, duration, evaluation and timestamp) are longs
 * that read 0 when unset, and its state is the ActivityInstanceStates enum rather than text.
 * Setters store values as given, so object fields, the state included, may be null.
 * ActivityInstanceQuery uses the same enum to filter on state.
 */
package com.tibco.bw.thor.management.stats.model;

/** Statistics row read back from the statistics database. */
public class ActivityInstance {

    /**
     * Queries compare against these constants. Renaming or reordering them changes name() and
     * ordinal(); COMPLETED, for example, is ordinal 1 today.
     */
    public static enum ActivityInstanceStates {
        STARTED, COMPLETED, FAULTED, CANCELLED, OTHER
    }

    /**
     * A primitive long, so 0 means either unset or a zero-length run. The class does not compute
     * it from the start time; callers set it.
     */
    private long activityDurationTime;

    public long getActivityDurationTime() {
        return activityDurationTime;
    }

    public void setActivityDurationTime(long activityDurationTime) {
        this.activityDurationTime = activityDurationTime;
    }

    /**
     * A long here but a String in ProcessInstanceStats' evaluation time, so moving a value between
     * the two models needs a conversion.
     */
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

    /**
     * The input and output are single Strings kept as given. The class neither parses nor limits
     * their size.
     */
    private String activityInput;

    public String getActivityInput() {
        return activityInput;
    }

    public void setActivityInput(String activityInput) {
        this.activityInput = activityInput;
    }

    /**
     * A second identifier beside activityExecutionId. The class keeps the two independent and
     * checks neither for uniqueness.
     */
    private String activityInstanceUID;

    public String getActivityInstanceUID() {
        return activityInstanceUID;
    }

    public void setActivityInstanceUID(String activityInstanceUID) {
        this.activityInstanceUID = activityInstanceUID;
    }

    private String activityName;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    private String activityOutput;

    public String getActivityOutput() {
        return activityOutput;
    }

    public void setActivityOutput(String activityOutput) {
        this.activityOutput = activityOutput;
    }

    private long activityStartTime;

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    /**
     * Null until it is set. A switch over a null enum throws NullPointerException, so callers
     * should check for null before switching.
     */
    private ActivityInstanceStates activityState;

    public ActivityInstanceStates getActivityState() {
        return activityState;
    }

    public void setActivityState(ActivityInstanceStates activityState) {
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

    /**
     * A long that reads 0 when unset; nothing here ties it to activityStartTime.
     */
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
