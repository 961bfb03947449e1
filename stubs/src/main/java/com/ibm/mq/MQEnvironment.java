// Stand-in for the MQ client's environment settings: only what the project calls.
package com.ibm.mq;

/** The client's process-wide settings; tracing goes nowhere here. */
public class MQEnvironment {

	public static void enableTracing(int level) {
	}
}
