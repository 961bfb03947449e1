package com.tibco.bw.palette.amqp.runtime.receive;

import com.tibco.bw.palette.amqp.runtime.common.MessageConstructor;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

import org.eclipse.emf.ecore.EObject;

/**
 * State shared by the receivers: the receiver's configuration, its connection resource, the constructor of
 * its output, the queue it consumes, and whether it is active.
 */
public class AmqpBaseReceiver<N> {

	protected EObject activityConfig;
	protected MessageConstructor<N> constructor;
	protected AmqpConnectionResource connInfo;
	protected String queueName;
	protected volatile boolean start;
}
