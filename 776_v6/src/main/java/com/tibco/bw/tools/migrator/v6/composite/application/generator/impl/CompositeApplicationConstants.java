/*
 * Holds the XML tag names, lookup keys and namespace URIs used by the composite application
 * generator, plus one SCA intent QName. Several values repeat those in CompositeGeneratorConstants
 * under other names, so changing one copy leaves the other as it was.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import javax.xml.namespace.QName;

public class CompositeApplicationConstants {

	/**
	 * Tag names for endpoint, binding and JMS message settings, given as plain local names with no
	 * namespace.
	 */
	public static final String ENDPOINT_TAG = "endpoint"; //$NON-NLS-1$

	public static final String BINDING_TAG = "binding"; //$NON-NLS-1$

	public static final String PRIORITY_TAG = "priority"; //$NON-NLS-1$

	public static final String JNDI_URL_TAG = "jndiURL"; //$NON-NLS-1$

	public static final String TIME_TO_LIVE_TAG = "timeToLive"; //$NON-NLS-1$

	public static final String REPLY_TO_NAME_TAG = "replyToName"; //$NON-NLS-1$

	public static final String DELIVERY_MODE_TAG = "deliveryMode"; //$NON-NLS-1$

	public static final String JNDI_INITIAL_CONTEXT_FACTORY_TAG = "jndiInitialContextFactory"; //$NON-NLS-1$

	public static final String JNDI_CONNECTION_FACTORY_NAME_TAG = "jndiConnectionFactoryName"; //$NON-NLS-1$

	public static final String SOAP_ACTION_TAG = "soapAction"; //$NON-NLS-1$

	public static final String MESSAGE_FORMAT_TAG = "messageFormat"; //$NON-NLS-1$

	/**
	 * Entries ending in _ID are lookup keys, not tag names; for example SERVICE_HOST_ID is
	 * "serviceHostKey".
	 */
	public static final String HTTP_CONNECTOR_NAME_ID = "httpConnectorName"; //$NON-NLS-1$

	public static final String SERVICE_HOST_ID = "serviceHostKey"; //$NON-NLS-1$

	public static final String SERVICE_PORT_ID = "servicePortKey"; //$NON-NLS-1$

	public static final String SERVICE_JMS_DESTINATION_JNDI_NAME_ID = "serviceJmsDestinationJndiName"; //$NON-NLS-1$

	public static final String SERVICE_JMS_CONNECTION_FACTORY_JNDI_NAME_ID = "serviceJmsConnectionFactoryJndiName"; //$NON-NLS-1$

	public static final String REFERENCE_JMS_DESTINATION_JNDI_NAME_ID = "referenceJmsDestinationJndiName"; //$NON-NLS-1$

	public static final String REFERENCE_JMS_CONNECTION_FACTORY_JNDI_NAME_ID = "referenceJmsConnectionFactoryJndiName"; //$NON-NLS-1$

	public static final String IS_DAA_ONLY_MODE_ID = "isDaaOnly"; //$NON-NLS-1$

	public static final String DAA_ZIP_OUTPUT_STREAM_MODE_ID = "daaZipOutputStream"; //$NON-NLS-1$

	/**
	 * The first two are the public SOAP over HTTP transport URI and the SOAP over JMS binding
	 * namespace; the other two are vendor JMS binding namespaces.
	 */
	public static final String SOAP_OVER_HTTP_BINDING_NS = "http://schemas.xmlsoap.org/soap/http"; //$NON-NLS-1$

	public static final String SOAP_OVER_JMS_BINDING_NS = "http://www.w3.org/2008/07/soap/bindings/JMS/"; //$NON-NLS-1$

	public static final String TIBCO_JMS_BINDING_NS = "http://www.tibco.com/namespaces/ws/2004/binding/JMS"; //$NON-NLS-1$

	public static final String TIBCO_SOAP_OVER_JMS_BINDING_NS = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS"; //$NON-NLS-1$

	public static final String SCA_NS = "http://www.osoa.org/xmlns/sca/1.0"; //$NON-NLS-1$
	/**
	 * QName with namespace SCA_NS, local part "atLeastOnce" and prefix "sca"; QName equality
	 * ignores the prefix, so only the namespace and local part count in comparisons.
	 */
	public static final QName INTENT_AT_LEAST_ONCE = new QName(SCA_NS, "atLeastOnce", "sca"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final String AMX_BINDING = "AMX"; //$NON-NLS-1$
}
