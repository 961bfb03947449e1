/*
 * Describes the AMQP palette metamodel to EMF: five classes, each with a classifier ID and its own
 * feature IDs, plus accessors that return the matching EClass, EAttribute or EReference. The int
 * constants index features within their own class, so AMQP_SENDER__QUEUE_NAME is 5 while
 * AMQP_RECEIVER__QUEUE_NAME is 0. Literals caches the same metadata objects as static fields, and
 * the validators read attribute names from it to look up bindings. A change to the model must keep
 * the IDs, the counts and the accessors in step.
 */
package com.tibco.bw.palette.amqp.model.amqp;

import com.tibco.bw.palette.amqp.model.amqp.impl.AmqpPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface AmqpPackage extends EPackage {
	
	/**
	 * eNS_URI is the namespace that identifies this package in saved models, so models saved under
	 * one URI are not matched to this package under another.
	 */
	String eNAME = "amqp";

	String eNS_URI = "http://ns.tibco.com/bw/palette/amqp";

	String eNS_PREFIX = "amqp";

	/**
	 * Built by AmqpPackageImpl.init() when the interface first loads; every Literals field is read
	 * from this instance, so first use of Literals forces that initialization.
	 */
	AmqpPackage eINSTANCE = AmqpPackageImpl.init();

	/**
	 * Classifier IDs run 0 to 4 in the order sender, receiver, wait-for-message, get-message,
	 * other properties, and each is distinct.
	 */
	int AMQP_SENDER = 0;

	/**
	 * Sender feature IDs run 0 to 11 without gaps, and AMQP_SENDER_FEATURE_COUNT is one past the
	 * last. A new feature would take ID 12 and raise the count to 13.
	 */
	int AMQP_SENDER__AMQP_CONNECTION = 0;

	int AMQP_SENDER__PROTOCOL_VERSION = 1;

	int AMQP_SENDER__EXCHANGE_TYPE = 2;

	int AMQP_SENDER__EXCHANGE_NAME = 3;

	int AMQP_SENDER__ROUTING_KEY = 4;

	int AMQP_SENDER__QUEUE_NAME = 5;

	int AMQP_SENDER__MESSAGE_TYPE = 6;

	/**
	 * PROPERTY is the only reference in the whole package, as the EReference accessor shows; every
	 * other feature is an attribute.
	 */
	int AMQP_SENDER__PROPERTY = 7;

	int AMQP_SENDER__DELIVERY_MODE = 8;

	/**
	 * PRIORITY (9) and EXPIRATION (11) hold int values on AmqpSender; every other sender attribute
	 * holds a string.
	 */
	int AMQP_SENDER__PRIORITY = 9;

	int AMQP_SENDER__TYPE = 10;

	int AMQP_SENDER__EXPIRATION = 11;

	int AMQP_SENDER_FEATURE_COUNT = 12;

	int AMQP_RECEIVER = 1;

	/**
	 * Receiver IDs follow their own order: QUEUE_NAME is 0 here, while AMQP_CONNECTION is 0 in the
	 * other activity classes. An ID is only meaningful together with its class.
	 */
	int AMQP_RECEIVER__QUEUE_NAME = 0;

	int AMQP_RECEIVER__AMQP_CONNECTION = 1;

	int AMQP_RECEIVER__MESSAGE_TYPE = 2;

	int AMQP_RECEIVER__PROTOCOL_VERSION = 3;

	/**
	 * AUTO_ACK and DURABLE are the two boolean features of AmqpReceiver.
	 */
	int AMQP_RECEIVER__AUTO_ACK = 4;

	int AMQP_RECEIVER__DURABLE = 5;

	int AMQP_RECEIVER__ACK_MODE = 6;

	int AMQP_RECEIVER_FEATURE_COUNT = 7;

	int WAIT_FOR_AMQP_MESSAGE = 2;

	/**
	 * Wait-for-message uses IDs 0 to 2 for connection, protocol version and queue name, the same
	 * as GET_AMQP_MESSAGE, which adds message type, auto-ack and ack mode as 3 to 5.
	 */
	int WAIT_FOR_AMQP_MESSAGE__AMQP_CONNECTION = 0;

	int WAIT_FOR_AMQP_MESSAGE__PROTOCOL_VERSION = 1;

	int WAIT_FOR_AMQP_MESSAGE__QUEUE_NAME = 2;

	int WAIT_FOR_AMQP_MESSAGE_FEATURE_COUNT = 3;

	int GET_AMQP_MESSAGE = 3;

	int GET_AMQP_MESSAGE__AMQP_CONNECTION = 0;

	int GET_AMQP_MESSAGE__PROTOCOL_VERSION = 1;

	int GET_AMQP_MESSAGE__QUEUE_NAME = 2;

	int GET_AMQP_MESSAGE__MESSAGE_TYPE = 3;

	int GET_AMQP_MESSAGE__AUTO_ACK = 4;

	int GET_AMQP_MESSAGE__ACK_MODE = 5;

	int GET_AMQP_MESSAGE_FEATURE_COUNT = 6;

	int OTHER_PROPERTIES = 4;

	/**
	 * Name, type and value are string IDs 0 to 2, and the entries are held in the sender's
	 * PROPERTY list.
	 */
	int OTHER_PROPERTIES__NAME = 0;

	int OTHER_PROPERTIES__TYPE = 1;

	int OTHER_PROPERTIES__VALUE = 2;

	int OTHER_PROPERTIES_FEATURE_COUNT = 3;

	/**
	 * Accessor order does not follow ID order. getAmqpSender_Expiration comes before
	 * getAmqpSender_Priority although EXPIRATION is 11 and PRIORITY is 9, so rely on the int
	 * constants and not on position.
	 */
	EClass getAmqpSender();

	EAttribute getAmqpSender_AmqpConnection();

	EAttribute getAmqpSender_ProtocolVersion();

	EAttribute getAmqpSender_ExchangeType();

	EAttribute getAmqpSender_ExchangeName();

	EAttribute getAmqpSender_RoutingKey();

	EAttribute getAmqpSender_QueueName();

	EAttribute getAmqpSender_MessageType();

	EReference getAmqpSender_Property();

	EAttribute getAmqpSender_DeliveryMode();

	EAttribute getAmqpSender_Expiration();

	EAttribute getAmqpSender_Priority();

	EAttribute getAmqpSender_Type();

	EClass getAmqpReceiver();

	EAttribute getAmqpReceiver_AmqpConnection();

	EAttribute getAmqpReceiver_MessageType();

	EAttribute getAmqpReceiver_ProtocolVersion();

	EAttribute getAmqpReceiver_QueueName();

	EAttribute getAmqpReceiver_AutoAck();

	EAttribute getAmqpReceiver_Durable();

	EAttribute getAmqpReceiver_AckMode();

	EClass getWaitForAmqpMessage();

	EAttribute getWaitForAmqpMessage_AmqpConnection();

	EAttribute getWaitForAmqpMessage_QueueName();

	EAttribute getWaitForAmqpMessage_ProtocolVersion();

	EClass getGetAmqpMessage();

	EAttribute getGetAmqpMessage_AmqpConnection();

	EAttribute getGetAmqpMessage_QueueName();

	EAttribute getGetAmqpMessage_MessageType();

	EAttribute getGetAmqpMessage_AutoAck();

	EAttribute getGetAmqpMessage_AckMode();

	EAttribute getGetAmqpMessage_ProtocolVersion();

	EClass getOtherProperties();

	EAttribute getOtherProperties_Name();

	EAttribute getOtherProperties_Type();

	EAttribute getOtherProperties_Value();

	AmqpFactory getAmqpFactory();

	/**
	 * Each constant is read once from eINSTANCE when Literals is first used. Validators pass these
	 * objects to createError to mark the failing attribute, and call getName() on them to find
	 * that attribute's binding.
	 */
	interface Literals {

		EClass AMQP_SENDER = AmqpPackage.eINSTANCE.getAmqpSender();

		EAttribute AMQP_SENDER__AMQP_CONNECTION = AmqpPackage.eINSTANCE.getAmqpSender_AmqpConnection();

		EAttribute AMQP_SENDER__PROTOCOL_VERSION = AmqpPackage.eINSTANCE.getAmqpSender_ProtocolVersion();

		EAttribute AMQP_SENDER__EXCHANGE_TYPE = AmqpPackage.eINSTANCE.getAmqpSender_ExchangeType();

		EAttribute AMQP_SENDER__EXCHANGE_NAME = AmqpPackage.eINSTANCE.getAmqpSender_ExchangeName();

		EAttribute AMQP_SENDER__ROUTING_KEY = AmqpPackage.eINSTANCE.getAmqpSender_RoutingKey();

		EAttribute AMQP_SENDER__QUEUE_NAME = AmqpPackage.eINSTANCE.getAmqpSender_QueueName();

		EAttribute AMQP_SENDER__MESSAGE_TYPE = AmqpPackage.eINSTANCE.getAmqpSender_MessageType();

		EReference AMQP_SENDER__PROPERTY = AmqpPackage.eINSTANCE.getAmqpSender_Property();

		EAttribute AMQP_SENDER__DELIVERY_MODE = AmqpPackage.eINSTANCE.getAmqpSender_DeliveryMode();

		EAttribute AMQP_SENDER__EXPIRATION = AmqpPackage.eINSTANCE.getAmqpSender_Expiration();

		EAttribute AMQP_SENDER__PRIORITY = AmqpPackage.eINSTANCE.getAmqpSender_Priority();

		EAttribute AMQP_SENDER__TYPE = AmqpPackage.eINSTANCE.getAmqpSender_Type();

		EClass AMQP_RECEIVER = AmqpPackage.eINSTANCE.getAmqpReceiver();

		EAttribute AMQP_RECEIVER__AMQP_CONNECTION = AmqpPackage.eINSTANCE.getAmqpReceiver_AmqpConnection();

		EAttribute AMQP_RECEIVER__MESSAGE_TYPE = AmqpPackage.eINSTANCE.getAmqpReceiver_MessageType();

		EAttribute AMQP_RECEIVER__PROTOCOL_VERSION = AmqpPackage.eINSTANCE.getAmqpReceiver_ProtocolVersion();

		EAttribute AMQP_RECEIVER__QUEUE_NAME = AmqpPackage.eINSTANCE.getAmqpReceiver_QueueName();

		EAttribute AMQP_RECEIVER__AUTO_ACK = AmqpPackage.eINSTANCE.getAmqpReceiver_AutoAck();

		EAttribute AMQP_RECEIVER__DURABLE = AmqpPackage.eINSTANCE.getAmqpReceiver_Durable();

		EAttribute AMQP_RECEIVER__ACK_MODE = AmqpPackage.eINSTANCE.getAmqpReceiver_AckMode();

		EClass WAIT_FOR_AMQP_MESSAGE = AmqpPackage.eINSTANCE.getWaitForAmqpMessage();

		EAttribute WAIT_FOR_AMQP_MESSAGE__AMQP_CONNECTION = AmqpPackage.eINSTANCE
				.getWaitForAmqpMessage_AmqpConnection();

		EAttribute WAIT_FOR_AMQP_MESSAGE__QUEUE_NAME = AmqpPackage.eINSTANCE.getWaitForAmqpMessage_QueueName();

		EAttribute WAIT_FOR_AMQP_MESSAGE__PROTOCOL_VERSION = AmqpPackage.eINSTANCE
				.getWaitForAmqpMessage_ProtocolVersion();

		EClass GET_AMQP_MESSAGE = AmqpPackage.eINSTANCE.getGetAmqpMessage();

		EAttribute GET_AMQP_MESSAGE__AMQP_CONNECTION = AmqpPackage.eINSTANCE.getGetAmqpMessage_AmqpConnection();

		EAttribute GET_AMQP_MESSAGE__QUEUE_NAME = AmqpPackage.eINSTANCE.getGetAmqpMessage_QueueName();

		EAttribute GET_AMQP_MESSAGE__MESSAGE_TYPE = AmqpPackage.eINSTANCE.getGetAmqpMessage_MessageType();

		EAttribute GET_AMQP_MESSAGE__AUTO_ACK = AmqpPackage.eINSTANCE.getGetAmqpMessage_AutoAck();

		EAttribute GET_AMQP_MESSAGE__ACK_MODE = AmqpPackage.eINSTANCE.getGetAmqpMessage_AckMode();

		EAttribute GET_AMQP_MESSAGE__PROTOCOL_VERSION = AmqpPackage.eINSTANCE.getGetAmqpMessage_ProtocolVersion();

		EClass OTHER_PROPERTIES = AmqpPackage.eINSTANCE.getOtherProperties();

		EAttribute OTHER_PROPERTIES__NAME = AmqpPackage.eINSTANCE.getOtherProperties_Name();

		EAttribute OTHER_PROPERTIES__TYPE = AmqpPackage.eINSTANCE.getOtherProperties_Type();

		EAttribute OTHER_PROPERTIES__VALUE = AmqpPackage.eINSTANCE.getOtherProperties_Value();

	}

} //AmqpPackage
