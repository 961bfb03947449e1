/*
 * Runs a caller's Runnable as a Hystrix command, so that Hystrix timeout and circuit-breaker
 * handling apply to it, and turns Hystrix failures into BW exception types. execute(Runnable)
 * stores the task and then calls the inherited execute(), which calls run() on that task.
 */
package com.tibco.bw.platformservices.hystrix.impl;

import com.netflix.hystrix.HystrixCommand;
import com.netflix.hystrix.exception.HystrixRuntimeException;
import com.netflix.hystrix.exception.HystrixTimeoutException;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommand;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandConfig;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixCircuitBreakerOpenException;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixTimeoutException;

public class BWHystrixCommandImpl extends HystrixCommand<Object> implements BWHystrixCommand {

	private Runnable task;

	public BWHystrixCommandImpl(BWHystrixCommandConfig aConfig) {
		super((new BWHystrixCommandSetterImpl()).buildSetter(aConfig));
		
	}

	public void execute(Runnable aTask) throws BWHystrixCircuitBreakerOpenException, BWHystrixTimeoutException {
		
		try {			
			// The task must be stored before execute() starts, because run() reads this field.
			task = aTask;
			execute();
			
		} catch (Throwable e) {
			if(e instanceof HystrixTimeoutException){
				// A bare HystrixTimeoutException becomes a BW timeout with no message.
				throw new BWHystrixTimeoutException();
			}
			
			// timeout and short-circuit failures are mapped to BW exceptions, other Hystrix failures are rethrown
			if(e instanceof HystrixRuntimeException){
				if(((HystrixRuntimeException)e).getFailureType() == HystrixRuntimeException.FailureType.TIMEOUT){
					throw new BWHystrixTimeoutException("Hystrix execution timeout occurred");
				}
				else if(((HystrixRuntimeException)e).getFailureType() == HystrixRuntimeException.FailureType.SHORTCIRCUIT){
					throw new BWHystrixCircuitBreakerOpenException("Hystrix circuit is now short-circuited");
				}
				throw (HystrixRuntimeException)e;
			}
			
			// Any non-Hystrix throwable, checked or not, is wrapped unchecked, so callers only see
			// the two declared BW exceptions.
			throw new RuntimeException(e);
		}
		
	}

    @Override
	protected Object run() throws Exception {

		task.run();
		// The Runnable yields no value, so the command's result is always null.
		return null;
	}
	

}
