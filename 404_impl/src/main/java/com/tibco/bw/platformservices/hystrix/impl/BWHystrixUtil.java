/*
 * Maps the configured isolation strategy string to Hystrix's enum, ignoring letter case. Only
 * "SEMAPHORE" selects semaphore isolation; null or any other text falls back to THREAD.
 */
package com.tibco.bw.platformservices.hystrix.impl;

import com.netflix.hystrix.HystrixCommandProperties;

public class BWHystrixUtil {

	
	public static HystrixCommandProperties.ExecutionIsolationStrategy convertExecutionIsolationStrategy(String executionIsolationStrategy) {
		HystrixCommandProperties.ExecutionIsolationStrategy retVal; 
		
		if (executionIsolationStrategy != null && "SEMAPHORE".equalsIgnoreCase(executionIsolationStrategy)) {
			retVal = HystrixCommandProperties.ExecutionIsolationStrategy.SEMAPHORE;
		} else {
			retVal = HystrixCommandProperties.ExecutionIsolationStrategy.THREAD;
		}
		
		return retVal;
	}
}
