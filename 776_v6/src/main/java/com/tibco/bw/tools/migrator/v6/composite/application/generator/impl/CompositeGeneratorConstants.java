/*
 * Collects the string literals the composite generator uses for attribute and element names, JMS
 * and HTTP resource names, binding namespace URIs, name suffixes and enumerated values. Several
 * entries share a value under different names, such as SOAP_BINDING_HTTP and
 * SOAP_OVER_HTTP_NS_URI, or JMS_SUFFIX and JMS_TRANSPORT_BINDING_TYPE. Editing one of them does
 * not update the others, and CompositeApplicationConstants repeats some of these values too.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

public class CompositeGeneratorConstants {

    public static final String TEXT = "text"; //$NON-NLS-1$
    public static final String BYTES = "bytes"; //$NON-NLS-1$
    public static final String CONTEXT = "context"; //$NON-NLS-1$
    public static final String JNDI_URL = "jndiURL"; //$NON-NLS-1$
    public static final String BINDING = "binding"; //$NON-NLS-1$
    public static final String ENDPOINT = "endpoint"; //$NON-NLS-1$
    public static final String PRIORITY = "priority"; //$NON-NLS-1$
    public static final String TIBCO_SOAP = "tibco-soap"; //$NON-NLS-1$
    public static final String SOAP_ACTION = "soapAction"; //$NON-NLS-1$
    public static final String TIME_TO_LIVE = "timeToLive"; //$NON-NLS-1$
    public static final String REPLY_TO_NAME = "replyToName"; //$NON-NLS-1$
    public static final String DELIVERY_MODE = "deliveryMode"; //$NON-NLS-1$
    /**
     * The profile labels are capitalised, unlike the lowercase attribute names around them; keep
     * the case exactly, since String comparison is case-sensitive.
     */
    public static final String JMS_PROFILE_LABEL = "JmsProfile"; //$NON-NLS-1$
    public static final String TARGET_ADDRESS = "targetAddress"; //$NON-NLS-1$
    public static final String MESSAGE_FORMAT = "messageFormat"; //$NON-NLS-1$
    public static final String CONNECTION_URL = "ConnectionURL"; //$NON-NLS-1$
    public static final String HTTP_PROFILE_LABEL = "HttpProfile"; //$NON-NLS-1$
    /**
     * Eclipse platform URI prefix for workspace resources; a workspace path follows it, e.g.
     * "platform:/resource/MyProj/x.composite".
     */
    public static final String PLATFORM_RESOURCE = "platform:/resource"; //$NON-NLS-1$
    public static final String CONNECTION_FACTORY = "connectionFactory"; //$NON-NLS-1$
    public static final String CONNECTION_FACTORY_NAME = "ConnectionFactory"; //$NON-NLS-1$
    /**
     * Fixed resource names, not suffixes; the Jms-prefixed and unprefixed forms are distinct
     * strings.
     */
    public static final String INBOUND_DESTINATION_NAME = "InboundDestination"; //$NON-NLS-1$
    public static final String OUTBOUND_DESTINATION_NAME = "OutboundDestination"; //$NON-NLS-1$
    public static final String JMS_INBOUND_DESTINATION_NAME = "JmsInboundDestination"; //$NON-NLS-1$
    public static final String JMS_OUTBOUND_DESTINATION_NAME = "JmsOutboundDestination"; //$NON-NLS-1$
    public static final String JNDI_INITIAL_CONTEXT_FACTORY = "jndiInitialContextFactory"; //$NON-NLS-1$
    public static final String JNDI_CONNECTION_FACTORY_NAME = "jndiConnectionFactoryName"; //$NON-NLS-1$
    /**
     * Public SOAP 1.1 HTTP transport URI and SOAP over JMS binding namespace; the trailing slash
     * of the JMS URI is part of the value when strings are compared.
     */
    public static final String SOAP_BINDING_HTTP = "http://schemas.xmlsoap.org/soap/http"; //$NON-NLS-1$
    public static final String SOAP_BINDING_JMS = "http://www.w3.org/2008/07/soap/bindings/JMS/"; //$NON-NLS-1$
    public static final String JMS_INBOUND_DESTINATION_CONF_NAME = "JmsInboundDestinationConfig"; //$NON-NLS-1$
    public static final String JMS_OUTBOUND_DESTINATION_CONF_NAME = "JmsOutboundDestinationConfig"; //$NON-NLS-1$
    public static final String CONNECTION_FACTORY_CONFIGURATION_NAME = "ConnectionFactoryConfiguration"; //$NON-NLS-1$
    public static final String INBOUND_DESTINATION_CONFIGURATION_NAME = "InboundDestinationConfiguration"; //$NON-NLS-1$

    /**
     * Each inbound or outbound connection factory name has a Config variant that is the same name
     * with "Config" appended.
     */
    public static final String JMS_INBOUND_CONNECTION_FACTORY_NAME = "JmsInboundConnectionFactory"; //$NON-NLS-1$
    public static final String JMS_INBOUND_CONNECTION_FACTORY_CONFIG_NAME = "JmsInboundConnectionFactoryConfig"; //$NON-NLS-1$
    public static final String JMS_OUTBOUND_CONNECTION_FACTORY_NAME = "JmsOutboundConnectionFactory"; //$NON-NLS-1$
    public static final String JMS_OUTBOUND_CONNECTION_FACTORY_CONFIG_NAME = "JmsOutboundConnectionFactoryConfig"; //$NON-NLS-1$

    public static final String TIBCO_SOAP_BINDING_JMS = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS"; //$NON-NLS-1$
    public static final String HTTP_WWW_TIBCO_COM_NAMESPACES_WS_2004_SOAP_APIS_JNDI = "http://www.tibco.com/namespaces/ws/2004/soap/apis/jndi"; //$NON-NLS-1$
    public static final String SCHEMAS_FOLDER = "Schemas"; //$NON-NLS-1$
    /**
     * Suffixes such as "Dest", "Conf" and "Port" have no separator, so appending "Conf" to
     * "JmsInbound" gives "JmsInboundConf".
     */
    public static final String DEST_SUFFIX = "Dest"; //$NON-NLS-1$
    public static final String DESTINATION_ATTR = "destination"; //$NON-NLS-1$
    /**
     * The two values for the destination attribute, both lowercase: "queue" or "topic".
     */
    public static final String DESTINATION_QUEUE_ATTR_VALUE = "queue"; //$NON-NLS-1$
    public static final String DESTINATION_TOPIC_ATTR_VALUE = "topic"; //$NON-NLS-1$
    /**
     * Delivery modes spelled like the JMS DeliveryMode constant names, but held here as strings
     * rather than ints.
     */
    public static final String NON_PERSISTENT_MODE = "NON_PERSISTENT"; //$NON-NLS-1$
    public static final String PERSISTENT_MODE = "PERSISTENT"; //$NON-NLS-1$
    public static final String XSD_STRING = "string"; //$NON-NLS-1$
    public static final String HTTP_CONNECTOR_DEFAULT_VALUE = "httpConnector"; //$NON-NLS-1$
    public static final String HTTP_PREFIX = "http://"; //$NON-NLS-1$
    /**
     * RPC_STYLE is lowercase "rpc" while AMX_RPC_STYLE is uppercase "RPC"; the two are not equal
     * under String.equals.
     */
    public static final String RPC_STYLE = "rpc"; //$NON-NLS-1$
    public static final String CONF_SUFFIX = "Conf"; //$NON-NLS-1$
    public static final String PORT_SUFFIX = "Port"; //$NON-NLS-1$
    public static final String AMX_RPC_STYLE = "RPC"; //$NON-NLS-1$

    /**
     * SOAP version held as the string "1.1", not as a number.
     */
    public static final String SOAP_VERSION_11 = "1.1"; //$NON-NLS-1$
    public static final String JMS_SUFFIX = "JMS"; //$NON-NLS-1$
    /**
     * "SHttp" marks SOAP over HTTP and "SJMS" marks SOAP over JMS, both distinct from the plain
     * "JMS" suffix.
     */
    public static final String SOAP_OVER_HTTP_SUFFIX = "SHttp"; //$NON-NLS-1$
    public static final String SOAP_OVER_JMS_SUFFIX = "SJMS"; //$NON-NLS-1$
    public static final String SERVICE_SUFFIX = "Service"; //$NON-NLS-1$
    public static final String COMPOSITE_EXT = "composite"; //$NON-NLS-1$
    public static final String REFERENCE_SUFFIX = "Reference"; //$NON-NLS-1$

    /**
     * "literal" is the WSDL use value for literal encoding.
     */
    public static final String ENCODING_LITERAL_VALUE = "literal"; //$NON-NLS-1$
    
    public static final String JMS_TRANSPORT_BINDING_TYPE = "JMS"; //$NON-NLS-1$
    
    public static final String HTTP_TRANSPORT_BINDING_TYPE = "HTTP"; //$NON-NLS-1$
    
    public static final String VIRTUALIZATION_SERVICE_BINDING_NAME = "Virtualization"; //$NON-NLS-1$
    
    public static final String HTTP_INBOUND_CONNECTION_CONFIG = "HttpInboundConnectionConfig"; //$NON-NLS-1$
    /**
     * Same value as SOAP_BINDING_HTTP, so the two match each other in any comparison.
     */
    public static final String SOAP_OVER_HTTP_NS_URI = "http://schemas.xmlsoap.org/soap/http"; //$NON-NLS-1$
    public static final String HTTP_OUTBOUND_CONNECTION_CONFIG_KEY= "HttpOutboundConnectionConfig"; //$NON-NLS-1$
    public static final String TIBCO_JMS_NS_URI = "http://www.tibco.com/namespaces/ws/2004/binding/JMS"; //$NON-NLS-1$
    public static final String TIBCO_SOAP_OVER_JMS_NS_URI = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS"; 
    
}
