/*
 * Lists the generic, queue and topic connection kinds.
 */
package com.tibco.bw.sr.jms.runtime.api;

public enum ConnectionType {

	GENERIC,QUEUE,TOPIC;
}
