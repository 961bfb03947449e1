package com.tibco.bw.palette.amqp.runtime.getamqp;

import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

import org.eclipse.emf.ecore.EObject;

/**
 * This class is used to define super class AMQP message for Get 
 */
public class BaseGetAmqpMessage {

	/**
	 * Fields are protected so broker-specific subclasses can reach them directly.
	 */
	protected EObject activityConfig;
	protected AmqpConnectionResource sharedResource;
	protected String queueName;
	protected String protocolVersion;
	
}
