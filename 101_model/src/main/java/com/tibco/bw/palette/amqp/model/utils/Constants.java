/*
 * Shared constants for the AMQP palette model: the target namespace, schema resource paths with
 * their root element names, protocol version labels, exchange types, acknowledgement modes,
 * message types and delivery modes, plus the XML Schema string type. Being interface fields, all
 * of them are implicitly public, static and final, so classes read them without an instance.
 */
package com.tibco.bw.palette.amqp.model.utils;

import javax.xml.namespace.QName;

public interface Constants {
    String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/amqp";
    String INPUT = "Input";
    String OUTPUT = "Output";
    String MESSAGE = "message";
    String SENDRESULT = "sendResult";

    String SCHEMA_AMQP_EXCEPTIONS = "/schemas/AmqpExceptions.xsd";
    String SCHEMA_AMQP_RECEIVER = "/schemas/AmqpReceiverSchema.xsd";
    String AMQP_RECEIVER_OUTPUT_ROOT_ELEMENT_NAME = "AMQPReceiveMessageOutput";

    String SCHEMA_AMQP_SENDER = "/schemas/AmqpSenderSchema.xsd";
    String AMQP_SENDER_INPUT_ROOT_ELEMENT_NAME = "AMQPSendMessageInput";
    String AMQP_SENDER_OUTPUT_ROOT_ELEMENT_NAME = "AMQPSendMessageOutput";

    String SCHEMA_AMQP_GET_MESSAGE = "/schemas/GetAmqpMessageSchema.xsd";
    String GET_AMQP_MESSAGE_OUTPUT_ROOT_ELEMENT_NAME = "GetAMQPMessageOutput";

    String SCHEMA_AMQP_WAIT_MESSAGE = "/schemas/WaitForAmqpMessageSchema.xsd";
    String WAITFORAMQPMESSAGE_OUTPUT_ROOT_ELEMENT_NAME = "WaitForAmqpMessageOutput";

    /**
     * Protocol versions are held as string labels such as "AMQP-1-0", so compare them with equals
     * rather than ==.
     */
    String PROTOCOL_VERSION_10 = "AMQP-1-0";
    String PROTOCOL_VERSION_09 = "AMQP-0-9";

    String EXCHANGETYPE_DIRECT = "direct";
    String EXCHANGETYPE_TOPIC = "topic";
    String EXCHANGETYPE_FANOUT = "fanout";
    /**
     * The constant is named MATCH, but the exchange type string it carries is "headers".
     */
    String EXCHANGETYPE_MATCH = "headers";

    // AMQPReceiverProcessor Constants
    String AUTO_ACKNOWLEDGE = "Auto";
    String CLIENT_ACKNOWLEDGE = "Client";
    String DUPS_OK_ACKNOWLEDGE = "Dups_Ok";

    // AMQPSender Processor
    String MESSAGETYPE_TEXT = "TextMessage";
    String MESSAGETYPE_BYTES = "BytesMessage";
    String MESSAGETYPE_MESSAGE = "Simple";
    String PERSISTENT = "Persistent";
    String NON_PERSISTENT = "Non-Persistent";

    String[] COMMON_DATA_TYPE = {"String", "Boolean", "Number"};

    /** The property type of the sections' text fields. */
    QName STRING_PRIMITIVE = new QName("http://www.w3.org/2001/XMLSchema", "string", "xs");
    
}
