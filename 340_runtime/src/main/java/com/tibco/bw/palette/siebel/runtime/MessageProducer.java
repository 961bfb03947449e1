package com.tibco.bw.palette.siebel.runtime;

import com.tibco.bw.palette.siebel.runtime.eventsource.fault.SiebelPluginException;
import com.tibco.bw.palette.siebel.runtime.kafka.ReplyDataToListener;
import com.tibco.bw.palette.siebel.runtime.kafka.SiebelData;
import com.tibco.bw.runtime.ActivityFault;

import java.util.concurrent.ExecutionException;

/**
 * Message Producer interface to send the data over event bus.
 */
public interface MessageProducer {
	/**
	 * Publishes Siebel data to the named queue. The return value may be null, as it always is from
	 * the data listener producer.
	 */
	String send(final SiebelData sblData, final String queue)
			throws ActivityFault, SiebelPluginException, InterruptedException, ExecutionException;
	/**
	 * Publishes a reply object for the listener to the named queue.
	 */
	String send(final ReplyDataToListener obj, final String queue)//NOPMD
			throws ActivityFault, SiebelPluginException, InterruptedException, ExecutionException;

	/**
	 * Stops the producer and releases its resources.
	 */
	void stop();
}
