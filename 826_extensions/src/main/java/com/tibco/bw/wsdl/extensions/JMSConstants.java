/*
 * Holds the shared XML names used by the JMS and JNDI binding extensions, plus a DOM helper for
 * reading optional attributes. It has a private constructor and only static members, so it is
 * never instantiated.
 */
package com.tibco.bw.wsdl.extensions;

import org.w3c.dom.Element;

public abstract class JMSConstants
{

	private JMSConstants()
	{

	}

	/**
	 * Returns null, not the DOM's own result, when the attribute is absent, so a missing attribute
	 * can be told apart from one present with an empty value; a null element throws.
	 */
	public static String getAttribute(
			Element element,
			String attributeName)
   {
      return element.hasAttribute(attributeName) ? element
            .getAttribute(attributeName) : null;
   }

	public static final String NAMESPACE = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";

	/**
	 * Same local name that JMSBindingExtensionImpl reads and writes as a literal string, so a
	 * change here must be made there too.
	 */
	public static final String MESSAGE_FORMAT_ATTRIBUTE = "messageFormat";

	public static final String JMS_BINDING_EXT_TAG = "binding";

	public static final String JMS_TARGET_ADDRESS_EXT_TAG = "targetAddress";

	public static final String JMS_CONNECTIONFACTORY_EXT_TAG = "connectionFactory";


	public static final String JMS_DESTINATION_ATTRIBUTE = "destination";


	public static final String JMS_SELECTOR_ATTRIBUTE = "selector";


	public static final String JMS_VALUE_ATTRIBUTE = "value";

	public static final String JNDI_NAMESPACE="http://www.tibco.com/namespaces/ws/2004/soap/apis/jndi";//$NON-NLS-1$

	public static final String JNDI_CONTEXT_EXT_TAG = "context";//$NON-NLS-1$

	public static final String JNDI_CONTEXTPROPERTY_ELEMENT_TAG = "property";//$NON-NLS-1$

	public static final String JNDI_CONTEXTPROPERTY_NAME_ATTRIBUTE = "name";//$NON-NLS-1$


}
