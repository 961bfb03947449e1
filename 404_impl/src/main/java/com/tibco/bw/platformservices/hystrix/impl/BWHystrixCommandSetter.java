/*
 * Contract for turning a BWHystrixCommandConfig into a Hystrix command setter.
 */
package com.tibco.bw.platformservices.hystrix.impl;

import com.netflix.hystrix.HystrixCommand;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandConfig;

public interface BWHystrixCommandSetter {
	public HystrixCommand.Setter buildSetter(BWHystrixCommandConfig config);
}
