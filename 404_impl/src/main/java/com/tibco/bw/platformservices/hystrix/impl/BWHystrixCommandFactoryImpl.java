/*
 * Provides one shared factory instance, from getInstance, whose getHystrixCommand builds a new
 * BWHystrixCommandImpl for each valid config.
 */
package com.tibco.bw.platformservices.hystrix.impl;

import com.tibco.bw.platformservices.hystrix.BWHystrixCommand;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandConfig;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;

public class BWHystrixCommandFactoryImpl implements BWHystrixCommandFactory {

		
	private BWHystrixCommandFactoryImpl() {}
	private static final BWHystrixCommandFactoryImpl INSTANCE = new BWHystrixCommandFactoryImpl();
	public static BWHystrixCommandFactoryImpl getInstance() { return INSTANCE; } 

	
	public BWHystrixCommand getHystrixCommand(BWHystrixCommandConfig commandConfig){
		// A missing config or a missing command name yields null instead of a command, so callers
		// must check the result.
		if (commandConfig == null || commandConfig.getCommandName() == null) {
			return null;
		}
		return new BWHystrixCommandImpl(commandConfig);
	}
	
}
