/*
 * Contract for running a Runnable as one command call, which may end in an unchecked
 * circuit-breaker-open exception or a checked timeout exception.
 */
package com.tibco.bw.platformservices.hystrix;

import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixCircuitBreakerOpenException;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixTimeoutException;

public interface BWHystrixCommand {

	public void execute(Runnable task)
			throws BWHystrixCircuitBreakerOpenException, BWHystrixTimeoutException;

}
