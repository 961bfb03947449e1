/*
 * Contract that turns a BWHystrixCommandConfig into a runnable BWHystrixCommand.
 */
package com.tibco.bw.platformservices.hystrix;

public interface BWHystrixCommandFactory {
	
	public BWHystrixCommand getHystrixCommand(BWHystrixCommandConfig config);

}
