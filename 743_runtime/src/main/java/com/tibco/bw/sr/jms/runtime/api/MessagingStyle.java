/*
 * Names the unified and the separate queue/topic messaging styles.
 */
package com.tibco.bw.sr.jms.runtime.api;

public enum MessagingStyle {

	UNIFIED, QUEUE_TOPIC;
}
