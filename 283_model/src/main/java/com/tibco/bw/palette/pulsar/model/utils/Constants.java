/*
 * Collects the fixed strings for the Pulsar palette's schema: a target namespace, Input and Output
 * labels, root element names for producer, consumer and message-ack documents, message type names,
 * send modes, two schema file paths and two subscription type names.
 */
package com.tibco.bw.palette.pulsar.model.utils;

/**
 *
 * constant definition for schema
 *
 */
public interface Constants {
	
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/pulsar";

	public static final String INPUT = "Input";
	
	public static final String OUTPUT = "Output";
	
	public static final String PULSAR_PRODUCER_INPUT_ROOT_ELEMENT_NAME = "PulsarProducerInput";
	
	public static final String PULSAR_PRODUCER_OUTPUT_ROOT_ELEMENT_NAME = "PulsarProducerOutput";
	
	public static final String PULSAR_CONSUMER_OUTPUT_ROOT_ELEMENT_NAME = "PulsarConsumerOutput";
	
	public static final String PULSAR_CONSUMERBYTE_OUTPUT_ROOT_ELEMENT_NAME = "PulsarConsumerByteOutput";

	public static final String PULSAR_MESSAGEACK_INPUT_ROOT_ELEMENT_NAME = "PulsarMessageAckInput";
	
	public static final String PULSAR_MESSAGEACK_OUTPUT_ROOT_ELEMENT_NAME = "PulsarMessageAckOutput";
	
	public static final String MESSAGETYPE_BYTES = "Bytes";
	
	public static final String MESSAGETYPE_INTEGER = "Integer";
	
	public static final String MESSAGETYPE_STRING = "String";
	
	public static final String MESSAGETYPE_LONG = "Long";
	
	/**
	 * Async and Sync hold the same text as SEND_MODE_ASYNC and SEND_MODE_SYNC in
	 * PulsarModelConstants, so values taken from either source compare equal.
	 */
	public static final String Async = "Async";
	
	public static final String Sync= "Sync";
	
	public static final String BUNDLE_WIRING_NAMESPACE = "com.tibco.bw.module";
	
	/**
	 * Both schema paths start with a slash and point into a schema folder.
	 */
	public static final String PRODUCER_OUTPUT_SCHEMA_FILE_PATH = "/schema/pulsarproducer.xsd";
	
	public static final String CONSUMER_OUTPUT_SCHEMA_FILE_PATH = "/schema/pulsarconsumer.xsd";
	
	public static final String CONSUMER_EXCLUSIVE_SUBSCRIPTION_TYPE = "Exclusive";
	
	public static final String CONSUMER_FAILOVER_SUBSCRIPTION_TYPE = "Failover";

}
