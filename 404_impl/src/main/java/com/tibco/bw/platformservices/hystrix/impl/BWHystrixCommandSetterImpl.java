/*
 * Translates a BWHystrixCommandConfig into a HystrixCommand.Setter in one call. The command name
 * becomes both the group key and the command key, and each configured command property is copied
 * in as a default. A thread-pool key and thread-pool properties are added only when the isolation
 * strategy is not semaphore.
 */
package com.tibco.bw.platformservices.hystrix.impl;

import com.netflix.hystrix.HystrixCommand;
import com.netflix.hystrix.HystrixCommandGroupKey;
import com.netflix.hystrix.HystrixCommandKey;
import com.netflix.hystrix.HystrixCommandProperties;
import com.netflix.hystrix.HystrixThreadPoolKey;
import com.netflix.hystrix.HystrixThreadPoolProperties;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandConfig;

public class BWHystrixCommandSetterImpl implements BWHystrixCommandSetter {

	@Override
	public HystrixCommand.Setter buildSetter(BWHystrixCommandConfig config) {
		// The command name serves as both group key and command key, so two configs with the same
		// name map to the same Hystrix command identity and share its circuit breaker and metrics.
		HystrixCommand.Setter setter = HystrixCommand.Setter.withGroupKey(HystrixCommandGroupKey.Factory.asKey(config.getCommandName()));
		
		// The returned Setter is discarded. This call and the ones below rely on Hystrix's Setter
		// updating itself in place and returning the same object.
		setter.andCommandKey(HystrixCommandKey.Factory.asKey(config.getCommandName()));
		
		// HystrixCommandProperties Defaults
		setter.andCommandPropertiesDefaults(HystrixCommandProperties.Setter()
				.withExecutionIsolationStrategy(BWHystrixUtil.convertExecutionIsolationStrategy(config.getExecutionIsolationStrategy()))
				.withExecutionTimeoutInMilliseconds(config.getExecutionTimeoutInMilliseconds())
				.withExecutionTimeoutEnabled(config.getExecutionTimeoutEnabled())
				.withExecutionIsolationThreadInterruptOnTimeout(config.getExecutionIsolationThreadInterruptOnTimeout())
				.withExecutionIsolationSemaphoreMaxConcurrentRequests(config.getExecutionIsolationSemaphoreMaxConcurrentRequests())
				.withFallbackIsolationSemaphoreMaxConcurrentRequests(config.getFallbackIsolationSemaphoreMaxConcurrentRequests())
				.withFallbackEnabled(config.getFallbackEnabled()) 
				.withCircuitBreakerEnabled(config.getCircuitBreakerEnabled()) 
				.withCircuitBreakerRequestVolumeThreshold(config.getCircuitBreakerRequestVolumeThreshold()) 
				.withCircuitBreakerSleepWindowInMilliseconds(config.getCircuitBreakerSleepWindowInMilliseconds()) 
				.withCircuitBreakerErrorThresholdPercentage(config.getCircuitBreakerErrorThresholdPercentage()) 
				.withCircuitBreakerForceOpen(config.getCircuitBreakerForceOpen()) 
				.withMetricsRollingStatisticalWindowInMilliseconds(config.getMetricsRollingStatisticalWindowInMilliseconds()) 
				.withMetricsRollingStatisticalWindowBuckets(config.getMetricsRollingStatisticalWindowBuckets()) 
				.withMetricsRollingPercentileEnabled(config.getMetricsRollingPercentileEnabled()) 
				.withMetricsRollingPercentileWindowInMilliseconds(config.getMetricsRollingPercentileWindowInMilliseconds()) 
				.withMetricsRollingPercentileWindowBuckets(config.getMetricsRollingPercentileWindowBuckets()) 
				.withMetricsRollingPercentileBucketSize(config.getMetricsRollingPercentileBucketSize()) 
				.withMetricsHealthSnapshotIntervalInMilliseconds(config.getMetricsHealthSnapshotIntervalInMilliseconds()) 
				.withRequestCacheEnabled(config.getRequestCacheEnabled()) 
				.withRequestLogEnabled(config.getRequestLogEnabled()) 
				); 


				// Mirrors BWHystrixUtil's fallback to THREAD: any value other than semaphore, in
				// any letter case and including null, gets a pool. For example, name "orders" with
				// strategy null yields pool key "orders-TP", while "semaphore" skips the pool
				// settings.
				if (!"SEMAPHORE".equalsIgnoreCase(config.getExecutionIsolationStrategy())) {
				// HystrixThreadPoolKey
				setter.andThreadPoolKey(HystrixThreadPoolKey.Factory.asKey(config.getCommandName()+"-TP"));
				
				// HystrixThreadPoolProperties Defaults
				setter.andThreadPoolPropertiesDefaults(HystrixThreadPoolProperties.Setter()
						.withCoreSize(config.getThreadpoolCoreSize())
						.withMaxQueueSize(config.getThreadpoolMaxQueueSize())
						.withQueueSizeRejectionThreshold(config.getThreadpoolQueueSizeRejectionThreshold())
						.withKeepAliveTimeMinutes(config.getThreadpoolKeepAliveTimeMinutes())
						.withMetricsRollingStatisticalWindowInMilliseconds(config.getThreadpoolMetricsRollingStatisticalWindowInMilliseconds()) 
						.withMetricsRollingStatisticalWindowBuckets(config.getThreadpoolMetricsRollingStatisticalWindowBuckets()) 
						); 

				}
				
				// In semaphore mode the returned setter carries no thread-pool key or pool
				// properties, so the threadpool config values are ignored.
				return setter;
		
	}
}
