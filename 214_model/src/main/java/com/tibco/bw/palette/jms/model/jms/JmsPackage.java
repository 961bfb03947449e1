/*
 * Describes the JMS palette's model metadata as an EMF EPackage. It defines integer IDs for twelve
 * classifiers and their features, accessor methods that return the matching EClass, EAttribute,
 * EReference and EEnum objects, and a nested Literals interface that keeps those same objects as
 * constants. The single package object eINSTANCE comes from JmsPackageImpl.init() when this
 * interface is first initialized. Every Literals constant is read from eINSTANCE, so touching any
 * Literals field forces that initialization first. Classifier IDs 0 to 7 name classes and 8 to 11
 * name enums, and feature IDs restart at 0 within each class.
 */
package com.tibco.bw.palette.jms.model.jms;

import com.tibco.bw.palette.jms.model.jms.impl.JmsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface JmsPackage extends EPackage {
	/**
	 * eNAME and eNS_PREFIX both hold "jms". eNS_URI is the namespace that EMF package registries
	 * and serialized instances key on, so editing it changes the identity that existing models
	 * refer to.
	 */
	String eNAME = "jms";

	String eNS_URI = "http://ns.tibco.com/bw/palette/jms";

	String eNS_PREFIX = "jms";

	/**
	 * Built once, while this interface is initialized, by JmsPackageImpl.init(). Interface fields
	 * are implicitly static and final, so every caller and every Literals constant shares this one
	 * object.
	 */
	JmsPackage eINSTANCE = JmsPackageImpl.init();

	/**
	 * Classifier ID 0. Its fourteen feature IDs follow as 0 to 13, in the same order in which the
	 * accessor methods below list its features.
	 */
	int JMS_SENDER_ACTIVITY_CONFIGURATION = 0;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__CONNECTION_REFERENCE = 0;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__MESSAGING_STYLE = 1;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__DESTINATION_NAME = 2;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__MESSAGE_TYPE = 3;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__REPLY_TO_QUEUE = 4;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__DELIVERY_MODE = 5;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__JMS_EXPIRATION = 6;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__DELIVERY_DELAY = 7;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__PRIORITY = 8;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__APP_PROPERTIES_REFERENCE = 9;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__OVERRIDE_TX = 10;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__TYPE = 11;

	/**
	 * Unlike its neighbours this feature is an EReference (see
	 * getJMSSenderActivityConfiguration_InputEditorXMLTypedefinition), so it points to a model
	 * object rather than holding a plain value.
	 */
	int JMS_SENDER_ACTIVITY_CONFIGURATION__INPUT_EDITOR_XML_TYPEDEFINITION = 12;

	int JMS_SENDER_ACTIVITY_CONFIGURATION__BODY_TYPE_QNAME = 13;

	/**
	 * One past the last feature ID: 13 + 1 = 14. A new feature for this class would take ID 14 and
	 * raise this count to 15.
	 */
	int JMS_SENDER_ACTIVITY_CONFIGURATION_FEATURE_COUNT = 14;

	/**
	 * Classifier ID 1, with eight feature IDs 0 to 7. The first four (connection reference 0,
	 * messaging style 1, destination name 2, message type 3) have the same names and values as the
	 * sender's first four.
	 */
	int JMS_RECEIVER_CONFIGURATION = 1;

	int JMS_RECEIVER_CONFIGURATION__CONNECTION_REFERENCE = 0;

	int JMS_RECEIVER_CONFIGURATION__MESSAGING_STYLE = 1;

	int JMS_RECEIVER_CONFIGURATION__DESTINATION_NAME = 2;

	int JMS_RECEIVER_CONFIGURATION__MESSAGE_TYPE = 3;

	int JMS_RECEIVER_CONFIGURATION__ACK_MODE = 4;

	int JMS_RECEIVER_CONFIGURATION__MESSAGE_SELECTOR = 5;

	int JMS_RECEIVER_CONFIGURATION__APP_PROPS_REFERENCE = 6;

	int JMS_RECEIVER_CONFIGURATION__DEFAULT_MAP_MESSAGE_ELEMENT_VALUE = 7;

	int JMS_RECEIVER_CONFIGURATION_FEATURE_COUNT = 8;

	/**
	 * Classifier ID 2. Its IDs 0 to 7 repeat JMS_RECEIVER_CONFIGURATION's names and values, and
	 * only the two extra features, 8 and 9, get accessors further down.
	 */
	int GET_JMS_QUEUE_MESSAGE = 2;

	int GET_JMS_QUEUE_MESSAGE__CONNECTION_REFERENCE = 0;

	int GET_JMS_QUEUE_MESSAGE__MESSAGING_STYLE = 1;

	int GET_JMS_QUEUE_MESSAGE__DESTINATION_NAME = 2;

	int GET_JMS_QUEUE_MESSAGE__MESSAGE_TYPE = 3;

	int GET_JMS_QUEUE_MESSAGE__ACK_MODE = 4;

	int GET_JMS_QUEUE_MESSAGE__MESSAGE_SELECTOR = 5;

	int GET_JMS_QUEUE_MESSAGE__APP_PROPS_REFERENCE = 6;

	int GET_JMS_QUEUE_MESSAGE__DEFAULT_MAP_MESSAGE_ELEMENT_VALUE = 7;

	int GET_JMS_QUEUE_MESSAGE__OUTPUT_EDITOR_XML_TYPE_DEFINITION = 8;

	int GET_JMS_QUEUE_MESSAGE__BODY_TYPE_QNAME = 9;

	int GET_JMS_QUEUE_MESSAGE_FEATURE_COUNT = 10;

	/**
	 * Classifier ID 3. IDs 0 to 7 carry the same names and values as JMS_RECEIVER_CONFIGURATION,
	 * IDs 8 to 15 are new, and the count is 15 + 1 = 16. Only the eight new features have
	 * getJMSReceiver_ accessors.
	 */
	int JMS_RECEIVER = 3;

	int JMS_RECEIVER__CONNECTION_REFERENCE = 0;

	int JMS_RECEIVER__MESSAGING_STYLE = 1;

	int JMS_RECEIVER__DESTINATION_NAME = 2;

	int JMS_RECEIVER__MESSAGE_TYPE = 3;

	int JMS_RECEIVER__ACK_MODE = 4;

	int JMS_RECEIVER__MESSAGE_SELECTOR = 5;

	int JMS_RECEIVER__APP_PROPS_REFERENCE = 6;

	int JMS_RECEIVER__DEFAULT_MAP_MESSAGE_ELEMENT_VALUE = 7;

	int JMS_RECEIVER__MAX_SESSIONS = 8;

	int JMS_RECEIVER__RECEIVE_TIMEOUT = 9;

	int JMS_RECEIVER__OUTPUT_EDITOR_XML_TYPE_DEFINITION = 10;

	int JMS_RECEIVER__DURABLE_SUBSCRIBER = 11;

	int JMS_RECEIVER__SUBSCRIPTION_NAME = 12;

	int JMS_RECEIVER__IS_NO_LOCAL = 13;

	int JMS_RECEIVER__BODY_TYPE_QNAME = 14;

	int JMS_RECEIVER__SHARED_SUBSCRIPTION = 15;

	int JMS_RECEIVER_FEATURE_COUNT = 16;

	/**
	 * Declared here, away from its feature constants. Its classifier ID 7 comes after
	 * JMS_SIGNAL_IN's 6, and its feature IDs are listed after JMS_SIGNAL_IN's.
	 */
	int JMS_RECEIVER_EVENT_SOURCE = 7;

	/**
	 * The request-reply class orders similarly named features differently from the sender.
	 * Destination name is 1, message type 2 and messaging style 3, while the sender uses 2, 3 and
	 * 1. A feature ID only has meaning together with its class, so IDs cannot be copied between
	 * classes.
	 */
	int JMS_REQUEST_REPLY_ACTIVITY = 4;

	int JMS_REQUEST_REPLY_ACTIVITY__CONNECTION_REFERENCE = 0;

	int JMS_REQUEST_REPLY_ACTIVITY__DESTINATION_NAME = 1;

	int JMS_REQUEST_REPLY_ACTIVITY__MESSAGE_TYPE = 2;

	int JMS_REQUEST_REPLY_ACTIVITY__MESSAGING_STYLE = 3;

	int JMS_REQUEST_REPLY_ACTIVITY__DELIVERY_MODE = 4;

	int JMS_REQUEST_REPLY_ACTIVITY__JMS_EXPIRATION = 5;

	int JMS_REQUEST_REPLY_ACTIVITY__PRIORITY = 6;

	int JMS_REQUEST_REPLY_ACTIVITY__JMS_TYPE = 7;

	int JMS_REQUEST_REPLY_ACTIVITY__APP_PROPS = 8;

	/**
	 * The input and output editor definitions at 9 and 10 are both EReferences. The body type
	 * QNames at 12 and 13 are plain attributes, one for each direction.
	 */
	int JMS_REQUEST_REPLY_ACTIVITY__INPUT_EDITOR_XML_TYPE_DEFINITION = 9;

	int JMS_REQUEST_REPLY_ACTIVITY__OUTPUT_EDITOR_XML_TYPE_DEFINITION = 10;

	int JMS_REQUEST_REPLY_ACTIVITY__REPLY_TO_DESTINATION = 11;

	int JMS_REQUEST_REPLY_ACTIVITY__INPUT_BODY_TYPE_QNAME = 12;

	int JMS_REQUEST_REPLY_ACTIVITY__OUTPUT_BODY_TYPE_QNAME = 13;

	int JMS_REQUEST_REPLY_ACTIVITY__DEFAULT_MAP_MESSAGE_ELEMENT_VALUE = 14;

	int JMS_REQUEST_REPLY_ACTIVITY_FEATURE_COUNT = 15;

	/**
	 * This class has no connection reference or destination feature. Its IDs start with REPLY_FOR
	 * at 0 and end with BODY_TYPE_QNAME at 8, giving a count of 9.
	 */
	int REPLY_TO_JMS_MESSAGE = 5;

	int REPLY_TO_JMS_MESSAGE__REPLY_FOR = 0;

	int REPLY_TO_JMS_MESSAGE__MESSAGE_TYPE = 1;

	int REPLY_TO_JMS_MESSAGE__DELIVERY_MODE = 2;

	int REPLY_TO_JMS_MESSAGE__JMS_EXPIRATION = 3;

	int REPLY_TO_JMS_MESSAGE__PRIORITY = 4;

	int REPLY_TO_JMS_MESSAGE__TYPE = 5;

	int REPLY_TO_JMS_MESSAGE__APP_PROPS = 6;

	int REPLY_TO_JMS_MESSAGE__INPUT_EDITOR_XML_TYPEDEFINITION = 7;

	int REPLY_TO_JMS_MESSAGE__BODY_TYPE_QNAME = 8;

	int REPLY_TO_JMS_MESSAGE_FEATURE_COUNT = 9;

	/**
	 * IDs 0 to 15 carry the same names and values as JMS_RECEIVER's. Only CANDIDATE_EVENT_KEY (16)
	 * and EVENT_TIMEOUT (17) are new, so the count is 17 + 1 = 18, and only those two have
	 * accessors below.
	 */
	int JMS_SIGNAL_IN = 6;

	int JMS_SIGNAL_IN__CONNECTION_REFERENCE = 0;

	int JMS_SIGNAL_IN__MESSAGING_STYLE = 1;

	int JMS_SIGNAL_IN__DESTINATION_NAME = 2;

	int JMS_SIGNAL_IN__MESSAGE_TYPE = 3;

	int JMS_SIGNAL_IN__ACK_MODE = 4;

	int JMS_SIGNAL_IN__MESSAGE_SELECTOR = 5;

	int JMS_SIGNAL_IN__APP_PROPS_REFERENCE = 6;

	int JMS_SIGNAL_IN__DEFAULT_MAP_MESSAGE_ELEMENT_VALUE = 7;

	int JMS_SIGNAL_IN__MAX_SESSIONS = 8;

	int JMS_SIGNAL_IN__RECEIVE_TIMEOUT = 9;

	int JMS_SIGNAL_IN__OUTPUT_EDITOR_XML_TYPE_DEFINITION = 10;

	int JMS_SIGNAL_IN__DURABLE_SUBSCRIBER = 11;

	int JMS_SIGNAL_IN__SUBSCRIPTION_NAME = 12;

	int JMS_SIGNAL_IN__IS_NO_LOCAL = 13;

	int JMS_SIGNAL_IN__BODY_TYPE_QNAME = 14;

	int JMS_SIGNAL_IN__SHARED_SUBSCRIPTION = 15;

	int JMS_SIGNAL_IN__CANDIDATE_EVENT_KEY = 16;

	int JMS_SIGNAL_IN__EVENT_TIMEOUT = 17;

	int JMS_SIGNAL_IN_FEATURE_COUNT = 18;

	/**
	 * The event source's sixteen IDs mirror JMS_RECEIVER's one for one, from CONNECTION_REFERENCE
	 * at 0 to SHARED_SUBSCRIPTION at 15. Its count is 16 as well.
	 */
	int JMS_RECEIVER_EVENT_SOURCE__CONNECTION_REFERENCE = 0;

	int JMS_RECEIVER_EVENT_SOURCE__MESSAGING_STYLE = 1;

	int JMS_RECEIVER_EVENT_SOURCE__DESTINATION_NAME = 2;

	int JMS_RECEIVER_EVENT_SOURCE__MESSAGE_TYPE = 3;

	int JMS_RECEIVER_EVENT_SOURCE__ACK_MODE = 4;

	int JMS_RECEIVER_EVENT_SOURCE__MESSAGE_SELECTOR = 5;

	int JMS_RECEIVER_EVENT_SOURCE__APP_PROPS_REFERENCE = 6;

	int JMS_RECEIVER_EVENT_SOURCE__DEFAULT_MAP_MESSAGE_ELEMENT_VALUE = 7;

	int JMS_RECEIVER_EVENT_SOURCE__MAX_SESSIONS = 8;

	int JMS_RECEIVER_EVENT_SOURCE__RECEIVE_TIMEOUT = 9;

	int JMS_RECEIVER_EVENT_SOURCE__OUTPUT_EDITOR_XML_TYPE_DEFINITION = 10;

	int JMS_RECEIVER_EVENT_SOURCE__DURABLE_SUBSCRIBER = 11;

	int JMS_RECEIVER_EVENT_SOURCE__SUBSCRIPTION_NAME = 12;

	int JMS_RECEIVER_EVENT_SOURCE__IS_NO_LOCAL = 13;

	int JMS_RECEIVER_EVENT_SOURCE__BODY_TYPE_QNAME = 14;

	int JMS_RECEIVER_EVENT_SOURCE__SHARED_SUBSCRIPTION = 15;

	int JMS_RECEIVER_EVENT_SOURCE_FEATURE_COUNT = 16;

	/**
	 * The four enums take IDs 8 to 11 and continue the class numbering 0 to 7 in one sequence.
	 * Each has a getter returning an EEnum and a matching Literals constant.
	 */
	int MESSAGING_STYLE = 8;

	int MESSAGE_TYPE = 9;

	int DELIVERY_MODE = 10;

	int ACK_MODE = 11;

	/**
	 * Each accessor returns a metaobject of this package: getX returns the EClass and getX_Feature
	 * returns one of its features. The names mirror the integer constants above. For example,
	 * getJMSSenderActivityConfiguration_Priority pairs with
	 * JMS_SENDER_ACTIVITY_CONFIGURATION__PRIORITY, which is 8.
	 */
	EClass getJMSSenderActivityConfiguration();

	EAttribute getJMSSenderActivityConfiguration_ConnectionReference();

	EAttribute getJMSSenderActivityConfiguration_MessagingStyle();

	EAttribute getJMSSenderActivityConfiguration_DestinationName();

	EAttribute getJMSSenderActivityConfiguration_MessageType();

	EAttribute getJMSSenderActivityConfiguration_ReplyToQueue();

	EAttribute getJMSSenderActivityConfiguration_DeliveryMode();

	EAttribute getJMSSenderActivityConfiguration_JmsExpiration();

	EAttribute getJMSSenderActivityConfiguration_DeliveryDelay();

	EAttribute getJMSSenderActivityConfiguration_Priority();

	EAttribute getJMSSenderActivityConfiguration_AppPropertiesReference();

	EAttribute getJMSSenderActivityConfiguration_OverrideTx();

	EAttribute getJMSSenderActivityConfiguration_Type();

	/**
	 * This name and ReplyToJMSMessage's use the spelling Typedefinition, while the receiver,
	 * queue-message and request-reply accessors use TypeDefinition. Callers and Literals constants
	 * must use each exact spelling.
	 */
	EReference getJMSSenderActivityConfiguration_InputEditorXMLTypedefinition();

	EAttribute getJMSSenderActivityConfiguration_BodyTypeQName();

	EClass getJMSReceiverConfiguration();

	EAttribute getJMSReceiverConfiguration_ConnectionReference();

	EAttribute getJMSReceiverConfiguration_MessagingStyle();

	EAttribute getJMSReceiverConfiguration_DestinationName();

	EAttribute getJMSReceiverConfiguration_MessageType();

	EAttribute getJMSReceiverConfiguration_AckMode();

	EAttribute getJMSReceiverConfiguration_MessageSelector();

	EAttribute getJMSReceiverConfiguration_AppPropsReference();

	EAttribute getJMSReceiverConfiguration_DefaultMapMessageElementValue();

	/**
	 * Only the two features beyond the shared receiver IDs 0 to 7 have accessors here. No
	 * getGetJMSQueueMessage_ method exists for the first eight.
	 */
	EClass getGetJMSQueueMessage();

	EReference getGetJMSQueueMessage_OutputEditorXMLTypeDefinition();

	EAttribute getGetJMSQueueMessage_BodyTypeQName();

	EClass getJMSReceiver();

	EAttribute getJMSReceiver_MaxSessions();

	EAttribute getJMSReceiver_ReceiveTimeout();

	EReference getJMSReceiver_OutputEditorXMLTypeDefinition();

	EAttribute getJMSReceiver_DurableSubscriber();

	EAttribute getJMSReceiver_SubscriptionName();

	EAttribute getJMSReceiver_IsNoLocal();

	EAttribute getJMSReceiver_BodyTypeQName();

	EAttribute getJMSReceiver_SharedSubscription();

	/**
	 * Returns only the class. No feature accessors are declared for the event source.
	 */
	EClass getJMSReceiverEventSource();

	EClass getJMSRequestReplyActivity();

	EAttribute getJMSRequestReplyActivity_ConnectionReference();

	EAttribute getJMSRequestReplyActivity_DestinationName();

	EAttribute getJMSRequestReplyActivity_MessageType();

	EAttribute getJMSRequestReplyActivity_MessagingStyle();

	EAttribute getJMSRequestReplyActivity_DeliveryMode();

	EAttribute getJMSRequestReplyActivity_JmsExpiration();

	EAttribute getJMSRequestReplyActivity_Priority();

	EAttribute getJMSRequestReplyActivity_JmsType();

	EAttribute getJMSRequestReplyActivity_AppProps();

	/**
	 * Two references on this class, one for input and one for output, and both are typed
	 * EReference rather than EAttribute.
	 */
	EReference getJMSRequestReplyActivity_InputEditorXMLTypeDefinition();

	EReference getJMSRequestReplyActivity_OutputEditorXMLTypeDefinition();

	EAttribute getJMSRequestReplyActivity_ReplyToDestination();

	EAttribute getJMSRequestReplyActivity_InputBodyTypeQName();

	EAttribute getJMSRequestReplyActivity_OutputBodyTypeQName();

	EAttribute getJMSRequestReplyActivity_DefaultMapMessageElementValue();

	EClass getReplyToJMSMessage();

	EAttribute getReplyToJMSMessage_ReplyFor();

	EAttribute getReplyToJMSMessage_MessageType();

	EAttribute getReplyToJMSMessage_DeliveryMode();

	EAttribute getReplyToJMSMessage_JmsExpiration();

	EAttribute getReplyToJMSMessage_Priority();

	EAttribute getReplyToJMSMessage_Type();

	EAttribute getReplyToJMSMessage_AppProps();

	EReference getReplyToJMSMessage_InputEditorXMLTypedefinition();

	EAttribute getReplyToJMSMessage_BodyTypeQName();

	/**
	 * Only the two signal-specific features, candidate event key and event timeout, have
	 * accessors. The IDs 0 to 15 shared with JMS_RECEIVER have none under this class name.
	 */
	EClass getJMSSignalIn();

	EAttribute getJMSSignalIn_CandidateEventKey();

	EAttribute getJMSSignalIn_EventTimeout();

	/**
	 * These four getters return the enum metaobjects for classifier IDs 8 to 11 in the same order:
	 * messaging style, message type, delivery mode and acknowledge mode.
	 */
	EEnum getMessagingStyle();

	EEnum getMessageType();

	EEnum getDeliveryMode();

	EEnum getAckMode();

	/**
	 * Returns the factory that belongs to this package, typed as JmsFactory so callers need no
	 * cast.
	 */
	JmsFactory getJmsFactory();

	/**
	 * Holds the same metaobjects as constants, so code can write JmsPackage.Literals.JMS_RECEIVER
	 * instead of JmsPackage.eINSTANCE.getJMSReceiver(). Each field is assigned once, when Literals
	 * is initialized. Reading eINSTANCE there initializes JmsPackage first, so the package object
	 * exists before any constant is taken from it.
	 */
	public interface Literals {

		EClass JMS_SENDER_ACTIVITY_CONFIGURATION =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__CONNECTION_REFERENCE =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_ConnectionReference();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__MESSAGING_STYLE =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_MessagingStyle();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__DESTINATION_NAME =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_DestinationName();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__MESSAGE_TYPE =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_MessageType();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__REPLY_TO_QUEUE =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_ReplyToQueue();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__DELIVERY_MODE =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_DeliveryMode();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__JMS_EXPIRATION =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_JmsExpiration();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__DELIVERY_DELAY =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_DeliveryDelay();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__PRIORITY =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_Priority();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__APP_PROPERTIES_REFERENCE =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_AppPropertiesReference();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__OVERRIDE_TX =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_OverrideTx();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__TYPE =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_Type();

		/**
		 * Typed EReference, matching its accessor. Declaring it as EAttribute would not compile
		 * against getJMSSenderActivityConfiguration_InputEditorXMLTypedefinition's return type.
		 */
		EReference JMS_SENDER_ACTIVITY_CONFIGURATION__INPUT_EDITOR_XML_TYPEDEFINITION =

				JmsPackage.eINSTANCE
						.getJMSSenderActivityConfiguration_InputEditorXMLTypedefinition();

		EAttribute JMS_SENDER_ACTIVITY_CONFIGURATION__BODY_TYPE_QNAME =

				JmsPackage.eINSTANCE.getJMSSenderActivityConfiguration_BodyTypeQName();

		EClass JMS_RECEIVER_CONFIGURATION =

				JmsPackage.eINSTANCE.getJMSReceiverConfiguration();

		EAttribute JMS_RECEIVER_CONFIGURATION__CONNECTION_REFERENCE =

				JmsPackage.eINSTANCE.getJMSReceiverConfiguration_ConnectionReference();

		EAttribute JMS_RECEIVER_CONFIGURATION__MESSAGING_STYLE =

				JmsPackage.eINSTANCE.getJMSReceiverConfiguration_MessagingStyle();

		EAttribute JMS_RECEIVER_CONFIGURATION__DESTINATION_NAME =

				JmsPackage.eINSTANCE.getJMSReceiverConfiguration_DestinationName();

		EAttribute JMS_RECEIVER_CONFIGURATION__MESSAGE_TYPE =

				JmsPackage.eINSTANCE.getJMSReceiverConfiguration_MessageType();

		EAttribute JMS_RECEIVER_CONFIGURATION__ACK_MODE =

				JmsPackage.eINSTANCE.getJMSReceiverConfiguration_AckMode();

		EAttribute JMS_RECEIVER_CONFIGURATION__MESSAGE_SELECTOR =

				JmsPackage.eINSTANCE.getJMSReceiverConfiguration_MessageSelector();

		EAttribute JMS_RECEIVER_CONFIGURATION__APP_PROPS_REFERENCE =

				JmsPackage.eINSTANCE.getJMSReceiverConfiguration_AppPropsReference();

		EAttribute JMS_RECEIVER_CONFIGURATION__DEFAULT_MAP_MESSAGE_ELEMENT_VALUE =

				JmsPackage.eINSTANCE.getJMSReceiverConfiguration_DefaultMapMessageElementValue();

		EClass GET_JMS_QUEUE_MESSAGE =

				JmsPackage.eINSTANCE.getGetJMSQueueMessage();

		EReference GET_JMS_QUEUE_MESSAGE__OUTPUT_EDITOR_XML_TYPE_DEFINITION =

				JmsPackage.eINSTANCE.getGetJMSQueueMessage_OutputEditorXMLTypeDefinition();

		EAttribute GET_JMS_QUEUE_MESSAGE__BODY_TYPE_QNAME =

				JmsPackage.eINSTANCE.getGetJMSQueueMessage_BodyTypeQName();

		/**
		 * For JMS_RECEIVER, Literals declares only the eight features from MAX_SESSIONS onward,
		 * the same set that has accessors.
		 */
		EClass JMS_RECEIVER =

				JmsPackage.eINSTANCE.getJMSReceiver();

		EAttribute JMS_RECEIVER__MAX_SESSIONS =

				JmsPackage.eINSTANCE.getJMSReceiver_MaxSessions();

		EAttribute JMS_RECEIVER__RECEIVE_TIMEOUT =

				JmsPackage.eINSTANCE.getJMSReceiver_ReceiveTimeout();

		EReference JMS_RECEIVER__OUTPUT_EDITOR_XML_TYPE_DEFINITION =

				JmsPackage.eINSTANCE.getJMSReceiver_OutputEditorXMLTypeDefinition();

		EAttribute JMS_RECEIVER__DURABLE_SUBSCRIBER =

				JmsPackage.eINSTANCE.getJMSReceiver_DurableSubscriber();

		EAttribute JMS_RECEIVER__SUBSCRIPTION_NAME =

				JmsPackage.eINSTANCE.getJMSReceiver_SubscriptionName();

		EAttribute JMS_RECEIVER__IS_NO_LOCAL =

				JmsPackage.eINSTANCE.getJMSReceiver_IsNoLocal();

		EAttribute JMS_RECEIVER__BODY_TYPE_QNAME =

				JmsPackage.eINSTANCE.getJMSReceiver_BodyTypeQName();

		EAttribute JMS_RECEIVER__SHARED_SUBSCRIPTION =

				JmsPackage.eINSTANCE.getJMSReceiver_SharedSubscription();

		/**
		 * Only a class literal exists for the event source, matching its single accessor.
		 */
		EClass JMS_RECEIVER_EVENT_SOURCE =

				JmsPackage.eINSTANCE.getJMSReceiverEventSource();

		EClass JMS_REQUEST_REPLY_ACTIVITY =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__CONNECTION_REFERENCE =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_ConnectionReference();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__DESTINATION_NAME =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_DestinationName();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__MESSAGE_TYPE =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_MessageType();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__MESSAGING_STYLE =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_MessagingStyle();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__DELIVERY_MODE =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_DeliveryMode();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__JMS_EXPIRATION =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_JmsExpiration();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__PRIORITY =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_Priority();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__JMS_TYPE =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_JmsType();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__APP_PROPS =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_AppProps();

		EReference JMS_REQUEST_REPLY_ACTIVITY__INPUT_EDITOR_XML_TYPE_DEFINITION =

				JmsPackage.eINSTANCE
						.getJMSRequestReplyActivity_InputEditorXMLTypeDefinition();

		EReference JMS_REQUEST_REPLY_ACTIVITY__OUTPUT_EDITOR_XML_TYPE_DEFINITION =

				JmsPackage.eINSTANCE
						.getJMSRequestReplyActivity_OutputEditorXMLTypeDefinition();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__REPLY_TO_DESTINATION =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_ReplyToDestination();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__INPUT_BODY_TYPE_QNAME =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_InputBodyTypeQName();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__OUTPUT_BODY_TYPE_QNAME =

				JmsPackage.eINSTANCE.getJMSRequestReplyActivity_OutputBodyTypeQName();

		EAttribute JMS_REQUEST_REPLY_ACTIVITY__DEFAULT_MAP_MESSAGE_ELEMENT_VALUE =

				JmsPackage.eINSTANCE
						.getJMSRequestReplyActivity_DefaultMapMessageElementValue();

		/**
		 * The nine reply features, from REPLY_FOR to BODY_TYPE_QNAME, each get a constant here.
		 */
		EClass REPLY_TO_JMS_MESSAGE =

				JmsPackage.eINSTANCE.getReplyToJMSMessage();

		EAttribute REPLY_TO_JMS_MESSAGE__REPLY_FOR =

				JmsPackage.eINSTANCE.getReplyToJMSMessage_ReplyFor();

		EAttribute REPLY_TO_JMS_MESSAGE__MESSAGE_TYPE =

				JmsPackage.eINSTANCE.getReplyToJMSMessage_MessageType();

		EAttribute REPLY_TO_JMS_MESSAGE__DELIVERY_MODE =

				JmsPackage.eINSTANCE.getReplyToJMSMessage_DeliveryMode();

		EAttribute REPLY_TO_JMS_MESSAGE__JMS_EXPIRATION =

				JmsPackage.eINSTANCE.getReplyToJMSMessage_JmsExpiration();

		EAttribute REPLY_TO_JMS_MESSAGE__PRIORITY =

				JmsPackage.eINSTANCE.getReplyToJMSMessage_Priority();

		EAttribute REPLY_TO_JMS_MESSAGE__TYPE =

				JmsPackage.eINSTANCE.getReplyToJMSMessage_Type();

		EAttribute REPLY_TO_JMS_MESSAGE__APP_PROPS =

				JmsPackage.eINSTANCE.getReplyToJMSMessage_AppProps();

		EReference REPLY_TO_JMS_MESSAGE__INPUT_EDITOR_XML_TYPEDEFINITION =

				JmsPackage.eINSTANCE.getReplyToJMSMessage_InputEditorXMLTypedefinition();

		EAttribute REPLY_TO_JMS_MESSAGE__BODY_TYPE_QNAME =

				JmsPackage.eINSTANCE.getReplyToJMSMessage_BodyTypeQName();

		/**
		 * Only the class and its two signal-specific features appear here, in line with
		 * getJMSSignalIn_CandidateEventKey and getJMSSignalIn_EventTimeout.
		 */
		EClass JMS_SIGNAL_IN =

				JmsPackage.eINSTANCE.getJMSSignalIn();

		EAttribute JMS_SIGNAL_IN__CANDIDATE_EVENT_KEY =

				JmsPackage.eINSTANCE.getJMSSignalIn_CandidateEventKey();

		EAttribute JMS_SIGNAL_IN__EVENT_TIMEOUT =

				JmsPackage.eINSTANCE.getJMSSignalIn_EventTimeout();

		/**
		 * The four enum constants are EEnum objects, not EClass, and are taken from the getters
		 * that match classifier IDs 8 to 11.
		 */
		EEnum MESSAGING_STYLE =

				JmsPackage.eINSTANCE.getMessagingStyle();

		EEnum MESSAGE_TYPE =

				JmsPackage.eINSTANCE.getMessageType();

		EEnum DELIVERY_MODE =

				JmsPackage.eINSTANCE.getDeliveryMode();

		EEnum ACK_MODE =

				JmsPackage.eINSTANCE.getAckMode();

	}

}
