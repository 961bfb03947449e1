package com.tibco.bw.wsdl.extensions.jms;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * A representation of the model object '<em><b>Target Address</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link TargetAddress#getValue <em>Value</em>}</li>
 *   <li>{@link TargetAddress#getDestination <em>Destination</em>}</li>
 *   <li>{@link TargetAddress#getSelector <em>Selector</em>}</li>
 * </ul>
 * </p>
 *
 */
public interface TargetAddress extends ExtensibilityElement {
	/**
	 * Value and Selector are strings, and Destination holds a DestinationType literal. Their
	 * feature ids are 4, 5 and 6, and the feature count is 7. The selector attribute name is
	 * JMSConstants.JMS_SELECTOR_ATTRIBUTE, and the destination attribute name is
	 * JMS_DESTINATION_ATTRIBUTE.
	 */
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link TargetAddress#getValue <em>Value</em>}' attribute.
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Destination</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.wsdl.extensions.jms.DestinationType}.
	 * @return the value of the '<em>Destination</em>' attribute.
	 * @see com.tibco.bw.wsdl.extensions.jms.DestinationType
	 * @see #setDestination(DestinationType)
	 */
	DestinationType getDestination();

	/**
	 * Sets the value of the '{@link TargetAddress#getDestination <em>Destination</em>}' attribute.
	 * @param value the new value of the '<em>Destination</em>' attribute.
	 * @see com.tibco.bw.wsdl.extensions.jms.DestinationType
	 * @see #getDestination()
	 */
	void setDestination(DestinationType value);

	/**
	 * Returns the value of the '<em><b>Selector</b></em>' attribute.
	 * @return the value of the '<em>Selector</em>' attribute.
	 * @see #setSelector(String)
	 */
	String getSelector();

	/**
	 * Sets the value of the '{@link TargetAddress#getSelector <em>Selector</em>}' attribute.
	 * @param value the new value of the '<em>Selector</em>' attribute.
	 * @see #getSelector()
	 */
	void setSelector(String value);

} // TargetAddress
