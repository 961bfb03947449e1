/*
 * Holds the fixed strings, qualified names and small arrays used for SAP connection, TID manager,
 * JMS and process resources: file extensions, resource names and namespaces, type names,
 * delimiters and regex fragments, log levels and dotted log keys, and XML element and attribute
 * names. The class has no methods and keeps no state beyond these fields, all set once when the
 * class loads. Several values appear under two names, so code testing either name sees the same
 * value. Fields without final can be reassigned at run time, and fields built from other fields
 * keep the value they had at load time.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.util;

import javax.xml.namespace.QName;

/**
 * Only static members, so it is used without creating an instance.
 */
public class SAPMigrationConstants {

	public static final String SAPCONFIG_FILE_NAME_EXTENSION = "sapconnectionResource";
	public static final String SAPCONFIG_SHARED_RESOURCE_NAME = "SAPConnection";
	public static final String TIDMANAGERCONFIG_SHARED_RESOURCE_NAME = "SAPTIDmanager";
	/**
	 * Equal to SAPCONNECTION_QNAME below, since both have the same namespace, local part and
	 * prefix.
	 */
	public static final QName SAPCONFIG_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection",
			SAPCONFIG_SHARED_RESOURCE_NAME, "sapconnection");
	/**
	 * Equal to SAPTIDManager_QNAME; its local part is "SAPTIDmanager" with a lowercase m, while
	 * TIDMANAGER_NAME_PREFIX uses "SAPTIDManager", and String.equals is case-sensitive.
	 */
	public static final QName TIDMANAGERCONFIG_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/saptidmanager",
			TIDMANAGERCONFIG_SHARED_RESOURCE_NAME, "saptidmanager");
	public static final String DEFAULT_SR_PROP = "sapConfigProperty";
	public static final String DEFAULT_PLUGIN_CLIENT_CONN_PROP = "sapConnectionProperty";
	public static final String DEFAULT_JMS_CONN_PROP = "jmsConnection";
	/**
	 * Ends in a hyphen, so prefix + "X" yields "SAPTIDManager-X" with no extra separator.
	 */
	public static final String TIDMANAGER_NAME_PREFIX = "SAPTIDManager-";

	/**
	 * Type names are all lowercase, so an exact equals on "String" does not match STRING_TYPE.
	 */
	public static final String STRING_TYPE = "string";
	public static final String INT_TYPE = "int";
	public static final String LONG_TYPE = "long";
	public static final String FLOAT_TYPE = "float";
	public static final String DOUBLE_TYPE = "double";
	public static final String BOOLEAN_TYPE = "boolean";
	public static final String DATE_TYPE = "date";
	public static final String TIME_TYPE = "time";
	public static final String PWD_TYPE = "password";

	public static final String TRANSPORT_TYPE = "transportType";

	/**
	 * A plain dot; as a regex it matches any character, which is why BSLASH_BSLASH_DOT exists for
	 * splitting on a literal dot.
	 */
	public static final String DOT = ".";
	public static final String SEMICOLON = ";";
	public static final String COLON = ":";
	public static final String EQUAL = "=";
	public static final String PERCENT_PRECENT = "%%";
	public static final String FWD_SLASH = "/";
	public static final String EMPTY_STRING = "";
	/**
	 * The Java literal is a single backslash character.
	 */
	public static final String BSLASH_BSLASH = "\\";
	/**
	 * Two characters, backslash and pipe, which as a regex match a literal pipe:
	 * "a|b".split(BSLASH_BSLASH_OR) gives ["a","b"], while split("|") gives ["a","|","b"].
	 */
	public static final String BSLASH_BSLASH_OR = "\\|";
	public static final String EXCLAMATORY = "!";
	public static final String UNDERSCORE = "_";
	public static final String HYPHEN = "-";
	public static final String HASH = "#";
	public static final String DOUBLE_HASH = "##";
	public static final String DOUBLE_UNDERSCORE = "__";
	/**
	 * Regex for a literal dot: "a.b.c".split(BSLASH_BSLASH_DOT) gives three parts.
	 */
	public static final String BSLASH_BSLASH_DOT = "\\.";
	/**
	 * Regex matching a literal opening parenthesis, which unescaped would start a group.
	 */
	public static final String BSLASH_BSLASH_OPENBRACKET = "\\(";
	/**
	 * Regex matching a literal caret, which unescaped anchors at the start of input.
	 */
	public static final String BSLASH_BSLASH_CARET = "\\^";
	public static final String CURLY_BRACKET_CLOSE = "}";
	public static final String SQUARE_BRACKET_OPEN = "[";
	public static final String SQUARE_BRACKET_CLOSE = "]";
	/**
	 * As a regex this matches an ordinary comma.
	 */
	public static final String BSLASH_BSLASH_COMMA = "\\,";
	/**
	 * Regex for a comma with any whitespace around it: "A , B,C".split(COLUMN_SEPARATOR) gives
	 * ["A","B","C"].
	 */
	public static final String COLUMN_SEPARATOR = "\\s*,\\s*";
	/**
	 * The literal holds three characters, two backslashes and a quote; as a regex it matches one
	 * backslash followed by a double quote.
	 */
	public static final String JSON_SEPARATOR = "\\\\\"";
	/**
	 * Holds only a double-quote character, with no backslash.
	 */
	public static final String BSLASH_DBL_QUOTE = "\"";
	public static final String SINGLE_QUOTE = "'";
	public static final String SPACE = " ";

	/**
	 * Level names are uppercase.
	 */
	public static final String INFO = "INFO";
	public static final String DEBUG = "DEBUG";
	public static final String WARN = "WARN";
	public static final String ERROR = "ERROR";
	public static final String LOG_EXCEPTION = "Exception";
	/**
	 * These are dotted identifiers, not readable sentences.
	 */
	public static final String LOG_CREATECONFIG = "migration.subtask.createSAPConfig.message";
	public static final String LOG_CREATETIDMANAGER = "migration.subtask.createSAPTIDManager.message";
	public static final String LOG_CREATESAPCONN = "migration.subtask.createSAPConnection.message";
	public static final String LOG_JSONERROR = "migration.subtask.json.error";
	public static final String LOG_JSONERROR_SAPRESOURCE = "migration.subtask.migrateSAPConfigProps.json.error";
	public static final String LOG_UNEXPECTED_KEY = "migration.subtask.json.unexpectedKey";
	public static final String LOG_JSON_INFO = "migration.subtask.json.info";
	public static final String LOG_JSON_ACTIVITY_LOG = "migration.subtask.json.activity.log";
	public static final String LOG_JSON_MISSING_OBJ = "migration.subtask.json.missing.object.error";
	public static final String LOG_JSON_INVALID_INPUT = "migration.subtask.json.invalid.input.error";
	public static final String LOG_CONNECTION_ERROR = "migration.subtask.connection.error.message";
	public static final String LOG_PLS_UNSUPPORTED = "migration.subtask.connection.plsNotSupported.message";
	public static final String LOG_CREATESAPCONN_COMPLETE = "migration.subtask.createSAPConnectionComplete.message";
	public static final String LOG_UNAVAILABLE_SCHEMA = "migration.subtask.fetchSchema.message.error";

	/**
	 * Built from _CARET_ pieces: "_" + "_caret_" + "reply" + "_caret_" gives exactly this string.
	 */
	public static final String __CARET_REPLY_CARET_ = "__caret_reply_caret_";
	public static final String _CARET_ = "_caret_";
	public static final String SAP_SEQUENCE_ = "SAP_SEQUENCE_";
	/**
	 * Uppercase values; equals("true") does not match them, though equalsIgnoreCase does.
	 */
	public static final String VALUE_TRUE = "TRUE";
	public static final String VALUE_FALSE = "FALSE";
	public static final String TYPE_JMS_QUEUE = "jmsQueue";
	public static final String TYPE_JMS_TOPIC = "jmsTopic";
	/**
	 * An alias, so its value is "jmsQueue", which also equals T_JMSQUEUE.
	 */
	public static final String TYPE_JMS_DEFAULT = TYPE_JMS_QUEUE;

	/**
	 * Not final, so any caller can reassign it.
	 */
	public static String JMS_CONN_BW5_EXTENSION = "sharedjmscon";
	/**
	 * Three entries, the same count as ADAPTER_CLIENT_CONN_TYPE, so an index valid in one is valid
	 * in the other; the array is not final and its elements can also be replaced.
	 */
	public static String[] CLIENT_CONN_TYPE = { "Dedicated Application Server", "Load Balancing", "SNC" };
	/**
	 * Two entries, the same count as ADAPTER_SERVER_CONN_TYPE.
	 */
	public static String[] SERVER_CONN_TYPE = { "Default", "SNC" };
	/**
	 * The reference is final but the elements can still be changed through it.
	 */
	public static final String[] ADAPTER_CLIENT_CONN_TYPE = { "SAPRFCDedicatedAppServerClientConnection",
			"SAPRFCMessageServerClientConnection", "SAPRFCSNCClientConnection" };
	public static final String[] ADAPTER_SERVER_CONN_TYPE = { "SAPRFCDedicatedServerConnection",
			"SAPRFCSNCServerConnection" };
	/**
	 * Index 0 holds "None" and index 1 holds "Active".
	 */
	public static String[] TIDMANAGER_ISACTIVE = { "None", "Active" };
	/**
	 * These three repeat TIDMANAGERCONFIG_SHARED_RESOURCE_NAME and TIDMANAGERCONFIG_QNAME with the
	 * same values.
	 */
	public static final String SAPTIDManager_FILE_NAME_EXTENSION = "saptidmanagerResource";
	public static final String SAPTIDManager_SHARED_RESOURCE_NAME = "SAPTIDmanager";
	public static final QName SAPTIDManager_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/saptidmanager",
			SAPTIDManager_SHARED_RESOURCE_NAME, "saptidmanager");

	public static String JNDI_CONN_NAME = "JNDIConnectionResource";
	public static String JMS_CONN_NAME = "JMSConnectionResource";

	public static String JNDI_CONN_BW6_EXTENSION = "jndiConfigResource";
	public static String JMS_CONN_BW6_EXTENSION = "jmsConnResource";
	/**
	 * Computed once at class load as ".jmsConnResource"; reassigning DOT or JMS_CONN_BW6_EXTENSION
	 * later does not change it.
	 */
	public static String DOT_JMS_CONN_BW6_EXTENSION = DOT + JMS_CONN_BW6_EXTENSION;

	/**
	 * Same value as SAPCONFIG_FILE_NAME_EXTENSION and SAP_PLUGIN_EXT.
	 */
	public static final String SAPCONNECTION_FILE_NAME_EXTENSION = "sapconnectionResource";
	/**
	 * Same value JMS_CONN_BW6_EXTENSION starts with, but final, so it stays fixed if that field is
	 * reassigned.
	 */
	public static final String JMS_FILE_NAME_EXTENSION = "jmsConnResource";
	public static final String SAPCONNECTION_SHARED_RESOURCE_NAME = "SAPConnection";
	/**
	 * Equal to SAPCONFIG_QNAME.
	 */
	public static final QName SAPCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection",
			SAPCONNECTION_SHARED_RESOURCE_NAME, "sapconnection");
	/**
	 * Both namespace fields hold the same URI.
	 */
	public static String ADP_NAMESPACE = "http://www.tibco.com/xmlns/adapter/SAPAdapter/2002";
	public static String XMLNS_ADP_NAMESPACE = "http://www.tibco.com/xmlns/adapter/SAPAdapter/2002";
	public static String XMLNS_AEMETA_NAMESPACE = "http://www.tibco.com/xmlns/aemeta/services/2002";

	public static String DESTINATION = "destination";
	public static String SUBJECT = "subject";
	public static String SERVICE_NAME = "serviceName";
	public static String CONSUMER_NAME = "consumerName";
	public static String PRODUCER_NAME = "producerName";
	public static String IDOC = "idoc";
	public static String CONFIRM_REQD = "confirm_reqd";
	public static String CONSUMER_REF_NAME = "designer_ConsumerRef";
	public static String JMS_CONSUMER = "jmsConsumer";
	public static String INBOUND_DEPLOYMENT = "inBoundDeployment";
	/**
	 * Same value as JMS_CONSUMER.
	 */
	public static String JMS_CONSUMER_NODE = "jmsConsumer";
	public static String CONFIRMER_REF = "confirmerRef";
	public static String CONFIRMER_NAME = "confirmerName";
	public static String QUEUE_NAME = "queueName";
	public static String IS_IDOC_FORMAT = "subscriberModeIdocFormat";
	public static String RV_CONSUMER_NODE = "consumer";
	public static String THREAD_COUNT = "threadCount";
	public static String IDOC_LOG_MODE = "idocLogMode";
	public static String IDOC_LOG_ENDPOINTREF = "idocLogEndpointRef";
	public static String PUBLISH_MESSAGE = "msg";
	public static String ERROR_DESTINATION = "errorDestination";
	public static String IDOC_EXPLODED_BATCH_MODE = "subscriberMode";
	public static String IDOC_NAME = "idocName";
	public static String CLASS_REFERENCE = "classReference";
	public static String PUBLICATION_MODE = "publicationMode";
	public static String OUTBOUND_DEPLOYMENT = "outBoundDeployment";
	public static String PRODUCER_REF = "producerRef";
	public static String JMS_PRODUCER_NODE = "jmsProducer";
	public static String RV_PRODUCER_NODE = "producer";
	public static final String T_DEFAULT = "default";
	public static final String T_RVCM = "rvcm";
	public static final String T_RV = "rv";
	public static final String T_RVCMQ = "rvcmq";
	/**
	 * Same values as TYPE_JMS_QUEUE and TYPE_JMS_TOPIC.
	 */
	public static final String T_JMSQUEUE = "jmsQueue";
	public static final String T_JMSTOPIC = "jmsTopic";

	// Publication modes
	public static final String PUB_MODE_NONE = "none";
	public static final String PUB_MODE_EXPLODE = "explode";
	/**
	 * Mixed case, unlike the other two modes, so comparisons must match "IDocFormat" exactly.
	 */
	public static final String PUB_MODE_IDOCFORMAT = "IDocFormat";

	/**
	 * Readable text rather than a dotted key, unlike the LOG_ constants.
	 */
	public static final String EMPTY_ACTIVITY_DESCR = "IDocFormat mode not supported for IDoc Parser.";

	/**
	 * The W3_ type names are local names in the XML Schema namespace and hold the same strings as
	 * STRING_TYPE, INT_TYPE and BOOLEAN_TYPE.
	 */
	public static final String W3_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	public static final String W3_STRING = "string";
	public static final String W3_INT = "int";
	public static final String W3_BOOLEAN = "boolean";
	public static final String PROCESS_NAMESPACE = "http://xmlns.tibco.com/bw/process/2003";
	public static final String STARTER_ACTIVITY = "starter";
	public static final String NORMAL_ACTIVITY = "activity";
	public static final String REST_TYPE = "resourceType";
	/**
	 * Same value as NODE_NAME.
	 */
	public static final String ACT_NAME = "name";
	public static final String ACT_CONFIG = "config";
	public static final String PROCESS_GROUP = "group";

	public static String SAP_NAMESPACE_PREFIX = "http://www.tibco.com/xmlns/sap/";
	public static String SAP_REQ_ELEM = "RfcRequest";
	public static String SAP_RES_ELEM = "RfcResponse";
	public static String SAP_SYSTEM_EXCEP_ELEM = "SAPSystemException";

	public static String RESOURCES_FOLDER = "Resources";

	public static String SAP_PLUGIN_EXT = "sapconnectionResource";

	/**
	 * A relative path with a forward slash, independent of the platform separator.
	 */
	public static final String META_MODULE_BWM = "META-INF/module.bwm";

	public static final String PROCESSES_FOLDER = "Processes";

	public static final String COMPONENT_PROCESS_TYPE = "IT";
	public static final String IDOC_READER = "IDoc-Reader";
	public static final String NEW_IDOC_LISTENER_ACT_PREFIX = "Common-IDoc-Listener";
	/**
	 * Has no leading dot, so a file name is built as name + DOT + PROCESS_EXTENSION, for example
	 * "X.bwp".
	 */
	public static final String PROCESS_EXTENSION = "bwp";

	public static final String DEFAULT_JMS_PROP = "jmsConnectionProperty";
	public static final String CONN_PROPERTY = "connProperty";
	public static final String TRANSPORT = "transport";
	public static final String NODE_NAME = "name";
	public static final String ADAPTER_SERVICE = "adapterService";
	public static final String XMLNS_ADR3_NAMESPACE = "http://xsd.tns.tibco.com/adr3/models/adr3model";
	public static final String XMLNS_AMF_NAMESPACE = "http://xsd.tns.tibco.com/amf/models/adapter/gac";
	public static final String CONSUMER_CHANNEL = "ConsumerChannel";
	public static final String PRODUCER_CHANNEL = "ProducerChannel";
	public static final String SUBSCRIBER = "Subscriber";
	public static final String PUBLISHER = "Publisher";
	public static final String JMS_TOPIC_SUBSCRIBER = "JMStopicSubscriber";
	public static final String JMS_TOPIC_PUBLISHER = "JMStopicPublisher";
	/**
	 * Uppercase delivery mode names.
	 */
	public static final String PERSISTENT = "PERSISTENT";
	public static final String NONPERSISTENT = "NONPERSISTENT";
	public static final String SAP_IDOC_SUBSCRIBER = "SAPIDOCSubscriber";
	public static final String SAP_IDOC_PUBLISHER = "SAPIDOCPublisher";
	public static final String SAP_RFC_REQUEST_RESPONSE_INVOCATION = "SAPRFCRequestResponseInvocation";
	public static final String JMS_APPLICATION_PROPERTIES = "jmsApplicationProperties";
	public static final String OVERRIDE_TRANSACTION = "overrideTransaction";
	public static final String TIME_TO_LIVE = "timeToLive";
	public static final String DELIVERY_MODE = "deliveryMode";
}
