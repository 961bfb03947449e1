/*
 * Shared string constants: a target namespace, Input and Output labels, root element names for
 * send, receiver and get-messages documents, and four message type names.
 */
package com.tibco.bw.palette.kafka.model.utils;

public interface Constants {
	
	static final String TARGET_NS        = "http://www.tibco.com/namespaces/tnt/plugins/kafka";
	static final String INPUT            = "Input";
	static final String OUTPUT           = "Output";
	static final String KAFKA_SENDER_INPUT_ROOT_ELEMENT_NAME  = "KafkaSendMessageInput";
    static final String KAFKA_SENDER_OUTPUT_ROOT_ELEMENT_NAME = "KafkaSendMessageOutput";
    
    static final String KAFKA_RECEIVER_OUTPUT_ROOT_ELEMENT_NAME = "KafkaReceiverMessageOutput";
    
    static final String KAFKA_GETMESSAGES_INPUT_ROOT_ELEMENT_NAME = "KafkaGetMessagesInput";
    static final String KAFKA_GETMESSAGES_OUTPUT_ROOT_ELEMENT_NAME = "KafkaGetMessagesOutput";
    
    /**
     * These message type names equal the matching serializer strings in KafkaModelConstants, for
     * example "Bytes" and "Long", so either set can be compared with the other.
     */
    static final String MESSAGETYPE_BYTES="Bytes";
    static final String MESSAGETYPE_INTEGER="Integer";
    static final String MESSAGETYPE_STRING="String";
    static final String MESSAGETYPE_LONG="Long";
}
