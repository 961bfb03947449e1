/*
 * Holds the fixed values for an AMQP connection shared resource: its QName and resource file
 * names, page and label texts, broker type identifiers, default ports, acknowledge mode names and
 * activity names. Everything is static except the broker type array, which is read through the
 * shared instance. One method resolves the thread pool keep-alive time at call time, checking the
 * environment first, then system properties, then falling back to a default.
 */
package com.tibco.bw.sharedresource.amqp.model.helper;

import javax.xml.namespace.QName;

public class AmqpConstants {
	
	/**
	 * Shared instance; BROKERTYPE is an instance field, so callers need an object to read it and
	 * can use this one.
	 */
	public static final AmqpConstants INSTANCE = new AmqpConstants();

	public static final String IMAGE_PATH = "icons/obj48/amqp_48x48.png";
	
	public static final String AMQPCONNECTION_SHARED_RESOURCE_NAME = "AmqpConnection";
	/**
	 * Namespace, local part and prefix together identify the connection resource type; the local
	 * part reuses the resource name above.
	 */
	public static final QName AMQPCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/amqp", AMQPCONNECTION_SHARED_RESOURCE_NAME, "amqp");
	public static final String AMQPCONNECTION_FILE_NAME_EXTENSION = "AmqpConnectionResource";
	public static final String AMQPCONNECTION_FILE_NAME_DEFAULT = "AmqpConnectionResource";
	public static final String AMQPCONNECTION_PAGE_TITLE = "AMQP Connection";
	public static final String AMQPCONNECTION_PAGE_DESCRIPTION = "Creates a new AMQP Connection";
	public static final String AMQPCONNECTION_LABEL = "AMQP Connection";
	public static final String AMQPCONNECTION_PAGE_HEADER= "AMQP Connection";
	public static final String AMQPCONNECTION_MAIN = "AMQP Connection.main";
	public static final String AMQPCONNECTION_CONFIGURATION_LABEL = "AMQP Connection Resource Configuration";
	public static final String QPID_10  = "Qpid-1-0";
	public static final String RABBITMQ = "RabbitMQ-0-9";
	public static final String ACTIVEMQ = "ActiveMQ-1-0";
	/**
	 * 5671 and 5672 are the standard AMQP ports over TLS and over plain TCP.
	 */
	public static final int sslPort = 5671;
	public static final int nomarlPort = 5672;

	public static final String AUTO_ACKNOWLEDGE = "Auto";
	public static final String CLIENT_ACKNOWLEDGE = "Client";
	public static final String DUPS_OK_ACKNOWLEDGE = "Dups_Ok";

	/**
	 * Order is Qpid, RabbitMQ, ActiveMQ; callers that index into it depend on this order.
	 */
	public final String[] BROKERTYPE = { QPID_10, RABBITMQ, ACTIVEMQ };
	
	public static final String GET_MESSAGE_ACTIVITY = "AMQPGetMessage Activity";
	public static final String SEND_MESSAGE_ACTIVITY = "AMQPSendMessage Activity";
	public static final String RECEIVE_MESSAGE_ACTIVITY = "AMQPReceiveMessage Activity";
	
	public static final String THREAD_POOL_KEEP_TIME_LIVE = "com.tibco.bw.amqp.threadpool.keeplive.time";
	public static final long DEFAULT_THREAD_POOL_KEEP_TIME_LIVE = 30;
	// environment variable takes precedence over the system property
	public static final long getThreadPoolKeepLiveTime() {
		long keepLiveTime = DEFAULT_THREAD_POOL_KEEP_TIME_LIVE;
		// The environment variable is named by the same dotted key as the property; if it is set
		// to "60" while the property is "10", the result is 60. A non-numeric value in either
		// source makes Long.parseLong throw NumberFormatException, which is not caught here.
		if(System.getenv(THREAD_POOL_KEEP_TIME_LIVE) != null){
			keepLiveTime = Long.parseLong(System.getenv(THREAD_POOL_KEEP_TIME_LIVE)); 
		}else if(System.getProperty(THREAD_POOL_KEEP_TIME_LIVE) != null){
			keepLiveTime = Long.parseLong(System.getProperty(THREAD_POOL_KEEP_TIME_LIVE));
		}
		return keepLiveTime;
	}
}
