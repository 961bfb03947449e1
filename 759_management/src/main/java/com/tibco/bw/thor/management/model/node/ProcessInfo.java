/*
 * Holds counters and timing figures for one process as a JAXB root element. Identity strings tie
 * the figures to a process, module, application and component, while the counts and times are
 * plain numbers that callers fill in through setters. No method computes anything: totals,
 * averages, minimums and maximums are stored exactly as passed, so keeping them consistent with
 * each other is up to the caller. A second group of totals and averages sits beside a mark value,
 * and its accessors carry no @XmlElement.
 */
package com.tibco.bw.thor.management.model.node;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Class for holding Process Information.</p>
 *
 */
@XmlRootElement
public class ProcessInfo {

    /**
     * Each string field stays null until its setter runs, and no setter rejects null or empty
     * text.
     */
    private String processName;
    /**
     * Counters start at zero and accept any long, including negative values, because the setters
     * do no validation.
     */
    private long created = 0L;
    private long completed = 0L;
    private long faulted = 0L;
    private long suspended = 0L;
    private String moduleName;
    private String moduleVersion;
    private String appName;
    private String appVersion;
    private String componentName;
    /**
     * Totals are long sums while the averages below are doubles, and setting a total leaves its
     * matching average untouched.
     */
    private long totalExecutionTime = 0L;
    private long totalElapsedTime = 0L;

    /**
     * Averages are stored, not derived: a caller with a total of 500 over 4 instances must pass
     * 125.0 itself, since nothing here divides.
     */
    private double averageExecutionTime = 0.0D;
    private double averageElapsedTime = 0.0D;

    /**
     * Recent times start at zero and, like every other figure, are replaced wholesale by their
     * setters.
     */
    private long recentElapsedTime = 0L;
    private long recentExecutionTime = 0L;

    /**
     * Minimums start at Long.MAX_VALUE rather than zero, so a caller applying Math.min to a first
     * sample of 120 gets 120. Until a value is set, readers see Long.MAX_VALUE, not 0.
     */
    private long minElapsedTime = Long.MAX_VALUE;
    private long minExecutionTime = Long.MAX_VALUE;

    /**
     * Maximums start at zero, so Math.max with a first sample of 120 replaces the starting value
     * directly.
     */
    private long maxElapsedTime = 0L;
    private long maxExecutionTime = 0L;

    private String mainProcessName;
    /**
     * There is no initializer, so Java's default of zero applies, matching the explicit zero
     * starts of the other counters.
     */
    private long countSinceReset;

    /**
     * Package-private, unlike every other field in this class, so code in the same package can
     * read or write it directly without calling setMark.
     */
    long mark;
    /**
     * These baseline totals and averages share the zero defaults of the live figures, are never
     * copied from them here, and change only through their own setters.
     */
    private long totalExecutionTimeAtMark = 0L;
    private long totalElapsedTimeAtMark = 0L;

    private double averageExecutionTimeAtMark = 0.0D;
    private double averageElapsedTimeAtMark = 0.0D;

    @XmlElement
    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    @XmlElement
    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    @XmlElement
    public long getCompleted() {
        return completed;
    }

    public void setCompleted(long completed) {
        this.completed = completed;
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

    /**
     * Overwrites the value unconditionally, so a value larger than the current minimum is accepted
     * as given.
     */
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
    public long getCountSinceReset() {
        return countSinceReset;
    }

    public void setCountSinceReset(long countSinceReset) {
        this.countSinceReset = countSinceReset;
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
        // Overwrites the value unconditionally, so a value smaller than the current maximum is
        // accepted as given.
        this.maxExecutionTime = maxExecutionTime;
    }

    @XmlElement
    public double getAverageExecutionTime() {
        return averageExecutionTime;
    }

    public void setAverageExecutionTime(double averageExecutionTime) {
        this.averageExecutionTime = averageExecutionTime;
    }

    @XmlElement
    public double getAverageElapsedTime() {
        return averageElapsedTime;
    }

    public void setAverageElapsedTime(double averageElapsedTime) {
        this.averageElapsedTime = averageElapsedTime;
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
    public String getMainProcessName() {
        return mainProcessName;
    }

    public void setMainProcessName(String mainProcessName) {
        this.mainProcessName = mainProcessName;
    }

    @XmlElement
    public long getSuspended() {
        return this.suspended;
    }

    public void setSuspended(long suspended) {
        this.suspended = suspended;
    }

    public long getMark() {
        return this.mark;
    }

    public void setMark(long mark) {
        this.mark = mark;
    }

    public long getTotalExecutionTimeAtMark() {
        return this.totalExecutionTimeAtMark;
    }

    public void setTotalExecutionTimeAtMark(long totalExecutionTimeAtMark) {
        this.totalExecutionTimeAtMark = totalExecutionTimeAtMark;
    }

    public long getTotalElapsedTimeAtMark() {
        return this.totalElapsedTimeAtMark;
    }

    public void setTotalElapsedTimeAtMark(long totalElapsedTimeAtMark) {
        this.totalElapsedTimeAtMark = totalElapsedTimeAtMark;
    }

    public double getAverageExecutionTimeAtMark() {
        return this.averageExecutionTimeAtMark;
    }

    /**
     * Takes a double like the live averages, so a fractional baseline such as 62.5 is kept without
     * rounding.
     */
    public void setAverageExecutionTimeAtMark(double averageExecutionTimeAtMark) {
        this.averageExecutionTimeAtMark = averageExecutionTimeAtMark;
    }

    public double getAverageElapsedTimeAtMark() {
        return this.averageElapsedTimeAtMark;
    }

    public void setAverageElapsedTimeAtMark(double averageElapsedTimeAtMark) {
        this.averageElapsedTimeAtMark = averageElapsedTimeAtMark;
    }

}
