/*
 * Axis2 thread factory that hands each submitted task to a Hystrix command built from the factory
 * and config given at construction. Circuit-open and timeout failures are reported to the
 * AxisCallback set through setCallbacks, if one was set before execute runs.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import com.tibco.bw.platformservices.hystrix.BWHystrixCommand;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandConfig;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixCircuitBreakerOpenException;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixTimeoutException;

import org.apache.axis2.client.async.AxisCallback;
import org.apache.axis2.util.threadpool.ThreadFactory;

public class SOAPHystrixThreadFactory implements ThreadFactory{
	
    private BWHystrixCommandFactory commandFactory;
    private BWHystrixCommandConfig commandConfig;
    /**
     * Null until setCallbacks is called; while null, circuit-open and timeout failures are
     * swallowed with no report.
     */
    private AxisCallback axisCallback;
    
	public SOAPHystrixThreadFactory(BWHystrixCommandFactory commandFactory, BWHystrixCommandConfig commandConfig){
		this.commandFactory = commandFactory;
		this.commandConfig = commandConfig;
	}
	
	/**
	 * Replaces any earlier callback, and the one callback is shared by every task this factory
	 * executes.
	 */
	public void setCallbacks(AxisCallback axisCallback){
		this.axisCallback = axisCallback;
	}
	
	@Override
	public void execute(Runnable runnable) {

		// Runs the worker task through a Hystrix command; circuit-open and
		// timeout failures are reported to the registered callback.
		try {
			// A new command is requested on every call; if the factory returns null, the task is
			// never run, and other exceptions reach the caller.
			BWHystrixCommand command = this.commandFactory.getHystrixCommand(this.commandConfig);
			if(command != null)
				command.execute(runnable);
		} catch (BWHystrixCircuitBreakerOpenException e) {
			if(axisCallback != null)
				axisCallback.onError(e);
		} catch (BWHystrixTimeoutException e) {
			if(axisCallback != null)
				axisCallback.onError(e);
		}

	}

}
