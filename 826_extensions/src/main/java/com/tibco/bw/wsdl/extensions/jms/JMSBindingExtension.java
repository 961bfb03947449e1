package com.tibco.bw.wsdl.extensions.jms;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * A representation of the model object '<em><b>JMS Binding Extension</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link JMSBindingExtension#getMessageFormat <em>Message Format</em>}</li>
 * </ul>
 * </p>
 *
 */
public interface JMSBindingExtension extends ExtensibilityElement {
	/**
	 * Message Format holds a MessageType literal. The implementation never stores null here: a
	 * null set becomes the default TEXT.
	 */
	public static final String copyright = "Copyright 2008 Example Corp.";
	/**
	 * Returns the value of the '<em><b>Message Format</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.wsdl.extensions.jms.MessageType}.
	 * @return the value of the '<em>Message Format</em>' attribute.
	 * @see com.tibco.bw.wsdl.extensions.jms.MessageType
	 * @see #setMessageFormat(MessageType)
	 */
	MessageType getMessageFormat();

	/**
	 * Sets the value of the '{@link JMSBindingExtension#getMessageFormat <em>Message Format</em>}' attribute.
	 * @param value the new value of the '<em>Message Format</em>' attribute.
	 * @see com.tibco.bw.wsdl.extensions.jms.MessageType
	 * @see #getMessageFormat()
	 */
	void setMessageFormat(MessageType value);

} // JMSBindingExtension
