/*
 * Carries per-activity execution statistics as a JAXB root element: identity strings for the
 * activity, its process, module, application and component, plus counters and timing totals,
 * recent values and extremes. Callers fill every value through the setters; nothing here
 * increments, compares or averages. The trailing "at mark" fields hold a snapshot of the totals
 * and averages at some marked moment, kept beside the live totals.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ActivityInfo {
    private String     activityName;
    private String     processName;
    /**
     * Execution and fault counts start at zero and are replaced wholesale by their setters; no
     * method here adds to them.
     */
    private long       executed                    = 0L;
    private long       faulted                     = 0L;
    private String     moduleName;
    private String     moduleVersion;
    private String     appName;
    private String     appVersion;
    private String     componentName;
    /**
     * Running totals of execution and elapsed time, both zero until a caller sets them.
     */
    private long       totalExecutionTime          = 0L;
    private long       totalElapsedTime            = 0L;
    /**
     * The most recent single elapsed and execution times, kept apart from the totals above.
     */
    private long       recentElapsedTime           = 0L;
    private long       recentExecutionTime         = 0L;
    /**
     * Minimums start at Long.MAX_VALUE (9223372036854775807), so any real duration is smaller than
     * the starting value; a record that never received one reports that sentinel as-is.
     */
    private long       minElapsedTime              = Long.MAX_VALUE;
    private long       minExecutionTime            = Long.MAX_VALUE;
    /**
     * Maximums start at Long.MIN_VALUE for the same reason, so any real duration is larger; an
     * untouched record reports a negative sentinel.
     */
    private long       maxElapsedTime              = Long.MIN_VALUE;
    private long       maxExecutionTime            = Long.MIN_VALUE;
    /**
     * The latest status is free text, and it is null until set.
     */
    private String     recentStatus;
    /**
     * countSinceReset has no initializer and so starts at zero, like the explicit counters.
     */
    private long countSinceReset;
    
    
    //metadata
    long mark;
    /**
     * Snapshots of the totals and averages taken at the mark. The averages are doubles stored as
     * given; no code here derives them from the totals or from executed.
     */
    private long       totalExecutionTimeAtMark = 0L;
    private long       totalElapsedTimeAtMark   = 0L;
    private double     averageExecutionTimeAtMark      = 0.0D;
    private double     averageElapsedTimeAtMark        = 0.0D;

    @XmlElement
    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    @XmlElement
    public long getExecuted() {
        return executed;
    }

    public void setExecuted(long executed) {
        this.executed = executed;
    }

    @XmlElement
    public long getFaulted() {
        return faulted;
    }

    public void setFaulted(long faulted) {
        this.faulted = faulted;
    }

    @XmlElement
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    @XmlElement
    public long getTotalExecutionTime() {
        return totalExecutionTime;
    }

    public void setTotalExecutionTime(long totalExecutionTime) {
        this.totalExecutionTime = totalExecutionTime;
    }

    @XmlElement
    public long getTotalElapsedTime() {
        return totalElapsedTime;
    }

    public void setTotalElapsedTime(long totalElapsedTime) {
        this.totalElapsedTime = totalElapsedTime;
    }

    @XmlElement
    public long getRecentElapsedTime() {
        return recentElapsedTime;
    }

    public void setRecentElapsedTime(long recentElapsedTime) {
        this.recentElapsedTime = recentElapsedTime;
    }

    @XmlElement
    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    @XmlElement
    public long getRecentExecutionTime() {
        return recentExecutionTime;
    }

    public void setRecentExecutionTime(long recentExecutionTime) {
        this.recentExecutionTime = recentExecutionTime;
    }

    @XmlElement
    public long getMinElapsedTime() {
        return minElapsedTime;
    }

    public void setMinElapsedTime(long minElapsedTime) {
        this.minElapsedTime = minElapsedTime;
    }

    @XmlElement
    public long getMinExecutionTime() {
        return minExecutionTime;
    }

    public void setMinExecutionTime(long minExecutionTime) {
        this.minExecutionTime = minExecutionTime;
    }

    @XmlElement
    public long getMaxElapsedTime() {
        return maxElapsedTime;
    }

    public void setMaxElapsedTime(long maxElapsedTime) {
        this.maxElapsedTime = maxElapsedTime;
    }

    @XmlElement
    public long getMaxExecutionTime() {
        return maxExecutionTime;
    }

    public void setMaxExecutionTime(long maxExecutionTime) {
        this.maxExecutionTime = maxExecutionTime;
    }

    @XmlElement
    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    @XmlElement
    public String getRecentStatus() {
        return recentStatus;
    }

    public void setRecentStatus(String recentStatus) {
        this.recentStatus = recentStatus;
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
    public long getCountSinceReset() {
        return countSinceReset;
    }

    public void setCountSinceReset(long countSinceReset) {
        this.countSinceReset = countSinceReset;
    }

    public long getMark() {
        return mark;
    }

    public void setMark(long mark) {
        this.mark = mark;
    }

    public long getTotalExecutionTimeAtMark() {
        return totalExecutionTimeAtMark;
    }

    public void setTotalExecutionTimeAtMark(long totalExecutionTimeAtMark) {
        this.totalExecutionTimeAtMark = totalExecutionTimeAtMark;
    }

    public long getTotalElapsedTimeAtMark() {
        return totalElapsedTimeAtMark;
    }

    public void setTotalElapsedTimeAtMark(long totalElapsedTimeAtMark) {
        this.totalElapsedTimeAtMark = totalElapsedTimeAtMark;
    }

    public double getAverageExecutionTimeAtMark() {
        return averageExecutionTimeAtMark;
    }

    public void setAverageExecutionTimeAtMark(double averageExecutionTimeAtMark) {
        this.averageExecutionTimeAtMark = averageExecutionTimeAtMark;
    }

    public double getAverageElapsedTimeAtMark() {
        return averageElapsedTimeAtMark;
    }

    public void setAverageElapsedTimeAtMark(double averageElapsedTimeAtMark) {
        this.averageElapsedTimeAtMark = averageElapsedTimeAtMark;
    }
}
