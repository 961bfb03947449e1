package com.tibco.bw.binding.soap.runtime.common;

import com.tibco.bw.binding.soap.runtime.axis2.BWPolicyHandler;

/** The one policy handler that every flow of the Axis2 configuration shares. */
public enum PolicyEnum {
	INSTANCE;

	private final BWPolicyHandler bwPolicyHandler = new BWPolicyHandler();

	public BWPolicyHandler getBWPolicyHandler() {
		return bwPolicyHandler;
	}
}
