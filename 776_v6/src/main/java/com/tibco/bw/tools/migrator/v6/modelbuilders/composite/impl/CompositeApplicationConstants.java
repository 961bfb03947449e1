/*
 * Gathers the shared names used when building composite bindings. These are the XML tag names for
 * SOAP-over-JMS settings, the ID keys for service and reference values, binding namespace URIs,
 * and the SCA at-least-once intent as a QName. All of them are static final values that are
 * compared as exact, case-sensitive strings.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.composite.impl;

import javax.xml.namespace.QName;

/**
 * Constants class for the migrator.
 *
 */
public class CompositeApplicationConstants {
	/**
	 * These tag names are the same strings as the matching constants in
	 * CompositeGeneratorConstants, so a change here does not carry over to that class.
	 */
	public static final String ENDPOINT_TAG = "endpoint";
	public static final String BINDING_TAG = "binding";
	public static final String PRIORITY_TAG = "priority";
	public static final String JNDI_URL_TAG = "jndiURL";
	public static final String TIME_TO_LIVE_TAG = "timeToLive";
	public static final String REPLY_TO_NAME_TAG = "replyToName";
	public static final String DELIVERY_MODE_TAG = "deliveryMode";
	public static final String JNDI_INITIAL_CONTEXT_FACTORY_TAG = "jndiInitialContextFactory";
	public static final String JNDI_CONNECTION_FACTORY_NAME_TAG = "jndiConnectionFactoryName";
	public static final String SOAP_ACTION_TAG = "soapAction";
	public static final String MESSAGE_FORMAT_TAG = "messageFormat";
	/**
	 * The values ending in ID are key names, not XML tags.
	 */
	public static final String HTTP_CONNECTOR_NAME_ID = "httpConnectorName";
	public static final String SERVICE_HOST_ID = "serviceHostKey";
	public static final String SERVICE_PORT_ID = "servicePortKey";
	public static final String SERVICE_JMS_DESTINATION_JNDI_NAME_ID = "serviceJmsDestinationJndiName";
	public static final String SERVICE_JMS_CONNECTION_FACTORY_JNDI_NAME_ID = "serviceJmsConnectionFactoryJndiName";
	public static final String REFERENCE_JMS_DESTINATION_JNDI_NAME_ID = "referenceJmsDestinationJndiName";
	public static final String REFERENCE_JMS_CONNECTION_FACTORY_JNDI_NAME_ID = "referenceJmsConnectionFactoryJndiName";
	public static final String IS_DAA_ONLY_MODE_ID = "isDaaOnly";
	public static final String DAA_ZIP_OUTPUT_STREAM_MODE_ID = "daaZipOutputStream";

	/**
	 * Namespace URIs are compared as whole strings, so any change, including a trailing slash,
	 * makes them a different namespace.
	 */
	public static final String SOAP_OVER_HTTP_BINDING_NS = "http://schemas.xmlsoap.org/soap/http";
	public static final String SOAP_OVER_JMS_BINDING_NS = "http://www.w3.org/2008/07/soap/bindings/JMS/";
	public static final String TIBCO_JMS_BINDING_NS = "http://www.tibco.com/namespaces/ws/2004/binding/JMS";
	public static final String TIBCO_SOAP_OVER_JMS_BINDING_NS = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";
	public static final String SCA_NS = "http://www.osoa.org/xmlns/sca/1.0";
	/**
	 * QName equality uses only the namespace and the local part "atLeastOnce", so the "sca" prefix
	 * matters only when the name is written out.
	 */
	public static final QName INTENT_AT_LEAST_ONCE = new QName(SCA_NS, "atLeastOnce", "sca");
	
	public static final String AMX_BINDING = "AMX";
}
