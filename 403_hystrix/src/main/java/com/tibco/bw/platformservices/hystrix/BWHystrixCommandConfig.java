/*
 * Mutable settings holder that a BWHystrixCommandFactory reads to build a BWHystrixCommand. Every
 * field starts with a default, except commandName. Only some fields have setters. Fields without
 * one keep their initializer value for the object's whole life, so those getters always return the
 * default. All fields are boxed types. Setters store exactly what they receive, including null or
 * out-of-range numbers, and nothing here checks the fields against each other.
 */
package com.tibco.bw.platformservices.hystrix;

public class BWHystrixCommandConfig {
    /**
     * Has no initializer, so it stays null until setCommandName is called.
     */
    private String commandName;
    /**
     * Plain String that is never checked against a set of allowed values, so any spelling, or
     * null, is stored as given.
     */
    private String executionIsolationStrategy = "THREAD";
    /**
     * Timeout length in milliseconds, paired with the enabled flag below; both have setters and
     * neither is validated.
     */
    private Integer executionTimeoutInMilliseconds = 1000;
    private Boolean executionTimeoutEnabled = true;
    private Boolean executionIsolationThreadInterruptOnTimeout = true;
    /**
     * Concurrency limit for the execution path; it is settable, unlike the fallback limit that
     * follows.
     */
    private Integer executionIsolationSemaphoreMaxConcurrentRequests = 8;

    /**
     * Getter only, so every instance reports 8.
     */
    private Integer fallbackIsolationSemaphoreMaxConcurrentRequests = 8;
    /**
     * Getter only, so fallback is reported as disabled on every instance.
     */
    private Boolean fallbackEnabled = false;

    /**
     * Getter only, so the breaker is always reported as enabled; the three thresholds after it can
     * be changed through setters.
     */
    private Boolean circuitBreakerEnabled = true;
    private Integer circuitBreakerRequestVolumeThreshold = 20;
    private Integer circuitBreakerSleepWindowInMilliseconds = 5000;
    /**
     * Percentage as a whole number, default 50; the setter accepts values outside 0 to 100
     * unchanged.
     */
    private Integer circuitBreakerErrorThresholdPercentage = 50;
    /**
     * Getter only, so every instance reports false.
     */
    private Boolean circuitBreakerForceOpen = false;

    /**
     * Window and bucket count are set independently. With the defaults, 10000 ms split into 10
     * buckets gives 1000 ms per bucket, but nothing here requires the window to divide evenly by
     * the bucket count.
     */
    private Integer metricsRollingStatisticalWindowInMilliseconds = 10000;
    private Integer metricsRollingStatisticalWindowBuckets = 10;
    /**
     * The percentile settings from here through the health snapshot interval have getters only, so
     * they always report their defaults, for example 60000 ms over 6 buckets.
     */
    private Boolean metricsRollingPercentileEnabled = true;
    private Integer metricsRollingPercentileWindowInMilliseconds = 60000;
    private Integer metricsRollingPercentileWindowBuckets = 6;
    private Integer metricsRollingPercentileBucketSize = 100;
    private Integer metricsHealthSnapshotIntervalInMilliseconds = 500;

    /**
     * Getter only, so always false, while the request-log flag below has a setter.
     */
    private Boolean requestCacheEnabled = false;
    private Boolean requestLogEnabled = true;

    private Integer threadpoolCoreSize = 10;
    /**
     * Default is -1; the setter passes negative and zero values through unchanged.
     */
    private Integer threadpoolMaxQueueSize = -1;
    /**
     * Settable independently of the max queue size above; no check relates the two values.
     */
    private Integer threadpoolQueueSizeRejectionThreshold = 5;
    private Integer threadpoolKeepAliveTimeMinutes = 1;
    /**
     * This pair has getters only, so it always reports 10000 ms and 10 buckets.
     */
    private Integer threadpoolMetricsRollingStatisticalWindowInMilliseconds = 10000;
    private Integer threadpoolMetricsRollingStatisticalWindowBuckets = 10;

    public String getCommandName() {
        return commandName;
    }

    public void setCommandName(String commandName) {
        this.commandName = commandName;
    }

    public String getExecutionIsolationStrategy() {
        return executionIsolationStrategy;
    }

    public void setExecutionIsolationStrategy(String executionIsolationStrategy) {
        this.executionIsolationStrategy = executionIsolationStrategy;
    }

    public Integer getExecutionTimeoutInMilliseconds() {
        return executionTimeoutInMilliseconds;
    }

    /**
     * Accepts null, because the field is a boxed Integer, and stores it with no range check.
     */
    public void setExecutionTimeoutInMilliseconds(Integer executionTimeoutInMilliseconds) {
        this.executionTimeoutInMilliseconds = executionTimeoutInMilliseconds;
    }

    public Boolean getExecutionTimeoutEnabled() {
        return executionTimeoutEnabled;
    }

    public void setExecutionTimeoutEnabled(Boolean executionTimeoutEnabled) {
        this.executionTimeoutEnabled = executionTimeoutEnabled;
    }

    public Boolean getExecutionIsolationThreadInterruptOnTimeout() {
        return executionIsolationThreadInterruptOnTimeout;
    }

    public void setExecutionIsolationThreadInterruptOnTimeout(
            Boolean executionIsolationThreadInterruptOnTimeout) {
        this.executionIsolationThreadInterruptOnTimeout = executionIsolationThreadInterruptOnTimeout;
    }

    public Integer getExecutionIsolationSemaphoreMaxConcurrentRequests() {
        return executionIsolationSemaphoreMaxConcurrentRequests;
    }

    public void setExecutionIsolationSemaphoreMaxConcurrentRequests(
            Integer executionIsolationSemaphoreMaxConcurrentRequests) {
        this.executionIsolationSemaphoreMaxConcurrentRequests = executionIsolationSemaphoreMaxConcurrentRequests;
    }

    public Integer getFallbackIsolationSemaphoreMaxConcurrentRequests() {
        return fallbackIsolationSemaphoreMaxConcurrentRequests;
    }

    public Boolean getFallbackEnabled() {
        return fallbackEnabled;
    }

    public Boolean getCircuitBreakerEnabled() {
        return circuitBreakerEnabled;
    }

    public Integer getCircuitBreakerRequestVolumeThreshold() {
        return circuitBreakerRequestVolumeThreshold;
    }

    public void setCircuitBreakerRequestVolumeThreshold(
            Integer circuitBreakerRequestVolumeThreshold) {
        this.circuitBreakerRequestVolumeThreshold = circuitBreakerRequestVolumeThreshold;
    }

    public Integer getCircuitBreakerSleepWindowInMilliseconds() {
        return circuitBreakerSleepWindowInMilliseconds;
    }

    public void setCircuitBreakerSleepWindowInMilliseconds(Integer circuitBreakerSleepWindowInMilliseconds) {
        this.circuitBreakerSleepWindowInMilliseconds = circuitBreakerSleepWindowInMilliseconds;
    }

    public Integer getCircuitBreakerErrorThresholdPercentage() {
        return circuitBreakerErrorThresholdPercentage;
    }

    public void setCircuitBreakerErrorThresholdPercentage(
            Integer circuitBreakerErrorThresholdPercentage) {
        this.circuitBreakerErrorThresholdPercentage = circuitBreakerErrorThresholdPercentage;
    }

    public Boolean getCircuitBreakerForceOpen() {
        return circuitBreakerForceOpen;
    }

    public Integer getMetricsRollingStatisticalWindowInMilliseconds() {
        return metricsRollingStatisticalWindowInMilliseconds;
    }

    public void setMetricsRollingStatisticalWindowInMilliseconds(
            Integer metricsRollingStatisticalWindowInMilliseconds) {
        this.metricsRollingStatisticalWindowInMilliseconds = metricsRollingStatisticalWindowInMilliseconds;
    }

    public Integer getMetricsRollingStatisticalWindowBuckets() {
        return metricsRollingStatisticalWindowBuckets;
    }

    public void setMetricsRollingStatisticalWindowBuckets(
            Integer metricsRollingStatisticalWindowBuckets) {
        this.metricsRollingStatisticalWindowBuckets = metricsRollingStatisticalWindowBuckets;
    }

    public Boolean getMetricsRollingPercentileEnabled() {
        return metricsRollingPercentileEnabled;
    }

    public Integer getMetricsRollingPercentileWindowInMilliseconds() {
        return metricsRollingPercentileWindowInMilliseconds;
    }

    public Integer getMetricsRollingPercentileWindowBuckets() {
        return metricsRollingPercentileWindowBuckets;
    }

    public Integer getMetricsRollingPercentileBucketSize() {
        return metricsRollingPercentileBucketSize;
    }

    public Integer getMetricsHealthSnapshotIntervalInMilliseconds() {
        return metricsHealthSnapshotIntervalInMilliseconds;
    }

    public Boolean getRequestCacheEnabled() {
        return requestCacheEnabled;
    }

    public Boolean getRequestLogEnabled() {
        return requestLogEnabled;
    }

    public void setRequestLogEnabled(Boolean requestLogEnabled) {
        this.requestLogEnabled = requestLogEnabled;
    }

    public Integer getThreadpoolCoreSize() {
        return threadpoolCoreSize;
    }

    public void setThreadpoolCoreSize(Integer threadpoolCoreSize) {
        this.threadpoolCoreSize = threadpoolCoreSize;
    }

    public Integer getThreadpoolMaxQueueSize() {
        return threadpoolMaxQueueSize;
    }

    public void setThreadpoolMaxQueueSize(Integer threadpoolMaxQueueSize) {
        this.threadpoolMaxQueueSize = threadpoolMaxQueueSize;
    }

    public Integer getThreadpoolQueueSizeRejectionThreshold() {
        return threadpoolQueueSizeRejectionThreshold;
    }

    public void setThreadpoolQueueSizeRejectionThreshold(
            Integer threadpoolQueueSizeRejectionThreshold) {
        this.threadpoolQueueSizeRejectionThreshold = threadpoolQueueSizeRejectionThreshold;
    }

    public Integer getThreadpoolKeepAliveTimeMinutes() {
        return threadpoolKeepAliveTimeMinutes;
    }

    public void setThreadpoolKeepAliveTimeMinutes(Integer threadpoolKeepAliveTimeMinutes) {
        this.threadpoolKeepAliveTimeMinutes = threadpoolKeepAliveTimeMinutes;
    }

    public Integer getThreadpoolMetricsRollingStatisticalWindowInMilliseconds() {
        return threadpoolMetricsRollingStatisticalWindowInMilliseconds;
    }

    public Integer getThreadpoolMetricsRollingStatisticalWindowBuckets() {
        return threadpoolMetricsRollingStatisticalWindowBuckets;
    }
};
