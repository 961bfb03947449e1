/*
 * Holds the string constants used when generating composites and their binding resources. These
 * are message format words, JMS and HTTP profile and resource names, name suffixes, binding
 * namespace URIs, and destination and delivery mode values. Several values repeat each other or
 * repeat CompositeApplicationConstants, and each copy must be changed separately.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

/**
 * Constants class for the migrator.
 *
 */
public class CompositeGeneratorConstants {
	/**
	 * TEXT and BYTES are lower-case words, and nothing here maps them to other spellings.
	 */
	public static final String TEXT = "text";
	public static final String BYTES = "bytes";
	public static final String CONTEXT = "context";
	/**
	 * These values equal the tag constants in CompositeApplicationConstants but are separate
	 * fields.
	 */
	public static final String JNDI_URL ="jndiURL";
	public static final String BINDING ="binding";
	public static final String ENDPOINT ="endpoint";
	public static final String PRIORITY ="priority";
	public static final String TIBCO_SOAP ="tibco-soap";
	public static final String SOAP_ACTION ="soapAction";
	public static final String TIME_TO_LIVE ="timeToLive";
	public static final String REPLY_TO_NAME ="replyToName";
	public static final String DELIVERY_MODE ="deliveryMode";
	public static final String JMS_PROFILE_LABEL ="JmsProfile";
	public static final String TARGET_ADDRESS ="targetAddress";
	public static final String MESSAGE_FORMAT ="messageFormat";
	public static final String CONNECTION_URL ="ConnectionURL";
	public static final String HTTP_PROFILE_LABEL ="HttpProfile";
	/**
	 * This is the Eclipse workspace URI scheme and has no trailing slash, so a path joined to it
	 * must begin with one.
	 */
	public static final String PLATFORM_RESOURCE = "platform:/resource";
	public static final String CONNECTION_FACTORY ="connectionFactory";
	public static final String CONNECTION_FACTORY_NAME = "ConnectionFactory";
	public static final String INBOUND_DESTINATION_NAME = "InboundDestination";
	public static final String OUTBOUND_DESTINATION_NAME = "OutboundDestination";
	public static final String JMS_INBOUND_DESTINATION_NAME = "JmsInboundDestination";
	public static final String JMS_OUTBOUND_DESTINATION_NAME = "JmsOutboundDestination";
	public static final String JNDI_INITIAL_CONTEXT_FACTORY ="jndiInitialContextFactory";
	public static final String JNDI_CONNECTION_FACTORY_NAME ="jndiConnectionFactoryName";

	/**
	 * SOAP_BINDING_HTTP has the same value as SOAP_OVER_HTTP_NS_URI below, and SOAP_BINDING_JMS
	 * keeps the trailing slash of the W3C JMS binding namespace.
	 */
	public static final String SOAP_BINDING_HTTP = "http://schemas.xmlsoap.org/soap/http";
	public static final String SOAP_BINDING_JMS = "http://www.w3.org/2008/07/soap/bindings/JMS/";

	public static final String JMS_INBOUND_DESTINATION_CONF_NAME = "JmsInboundDestinationConfig";
	public static final String JMS_OUTBOUND_DESTINATION_CONF_NAME = "JmsOutboundDestinationConfig";
	public static final String CONNECTION_FACTORY_CONFIGURATION_NAME = "ConnectionFactoryConfiguration";

	public static final String INBOUND_DESTINATION_CONFIGURATION_NAME = "InboundDestinationConfiguration";
	public static final String JMS_INBOUND_CONNECTION_FACTORY_NAME = "JmsInboundConnectionFactory";
	public static final String JMS_INBOUND_CONNECTION_FACTORY_CONFIG_NAME = "JmsInboundConnectionFactoryConfig";
	public static final String JMS_OUTBOUND_CONNECTION_FACTORY_NAME = "JmsOutboundConnectionFactory";
	public static final String JMS_OUTBOUND_CONNECTION_FACTORY_CONFIG_NAME = "JmsOutboundConnectionFactoryConfig";
	/**
	 * This has the same value as TIBCO_SOAP_OVER_JMS_NS_URI below.
	 */
	public static final String TIBCO_SOAP_BINDING_JMS = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";
	public static final String HTTP_WWW_TIBCO_COM_NAMESPACES_WS_2004_SOAP_APIS_JNDI = "http://www.tibco.com/namespaces/ws/2004/soap/apis/jndi";
	public static final String DEST_SUFFIX = "Dest";
	public static final String DESTINATION_ATTR = "destination";
	/**
	 * "queue" and "topic" are the two values listed for the attribute named by DESTINATION_ATTR.
	 */
	public static final String DESTINATION_QUEUE_ATTR_VALUE = "queue";
	public static final String DESTINATION_TOPIC_ATTR_VALUE = "topic";
	/**
	 * These are spelled like the JMS DeliveryMode field names, in upper case with an underscore.
	 */
	public static final String NON_PERSISTENT_MODE = "NON_PERSISTENT";
	public static final String PERSISTENT_MODE = "PERSISTENT";
	public static final String XSD_STRING = "string";
	public static final String HTTP_CONNECTOR_DEFAULT_VALUE = "httpConnector";
	/**
	 * The prefix already ends in "://", so a host must be appended with no extra separator.
	 */
	public static final String HTTP_PREFIX = "http://";
	/**
	 * RPC_STYLE is "rpc" and AMX_RPC_STYLE is "RPC", so a case-sensitive comparison treats them as
	 * different styles.
	 */
	public static final String RPC_STYLE = "rpc";
	public static final String CONF_SUFFIX = "Conf";
	public static final String PORT_SUFFIX = "Port";
	public static final String AMX_RPC_STYLE = "RPC";
	public static final String SOAP_VERSION_11 = "1.1";
	public static final String JMS_SUFFIX = "JMS";
	public static final String SOAP_OVER_HTTP_SUFFIX = "SHttp";
	public static final String SOAP_OVER_JMS_SUFFIX = "SJMS";
	public static final String SERVICE_SUFFIX = "Service";
	/**
	 * This holds the file extension without the leading dot.
	 */
	public static final String COMPOSITE_EXT = "composite";
	public static final String REFERENCE_SUFFIX = "Reference";
	public static final String ENCODING_LITERAL_VALUE = "literal";
	public static final String JMS_TRANSPORT_BINDING_TYPE = "JMS";
	public static final String HTTP_TRANSPORT_BINDING_TYPE = "HTTP";
	public static final String VIRTUALIZATION_SERVICE_BINDING_NAME = "Virtualization";
	public static final String HTTP_INBOUND_CONNECTION_CONFIG = "HttpInboundConnectionConfig";
	/**
	 * These repeat SOAP_BINDING_HTTP, TIBCO_SOAP_BINDING_JMS and the HTTP namespace under a second
	 * set of names.
	 */
	public static final String SOAP_OVER_HTTP_NS_URI = "http://schemas.xmlsoap.org/soap/http";
	public static final String HTTP_OUTBOUND_CONNECTION_CONFIG_KEY = "HttpOutboundConnectionConfig";
	public static final String TIBCO_JMS_NS_URI = "http://www.tibco.com/namespaces/ws/2004/binding/JMS";
	public static final String TIBCO_SOAP_OVER_JMS_NS_URI = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";
}
