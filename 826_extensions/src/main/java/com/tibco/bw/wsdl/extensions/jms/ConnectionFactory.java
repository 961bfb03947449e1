package com.tibco.bw.wsdl.extensions.jms;

import org.eclipse.wst.wsdl.ExtensibilityElement;

/**
 * A representation of the model object '<em><b>Connection Factory</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link ConnectionFactory#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 *
 */
public interface ConnectionFactory extends ExtensibilityElement {
	/**
	 * Value is a plain string feature. In JmsPackage it has feature id 4, after the four ids every
	 * ExtensibilityElement already uses.
	 */
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link ConnectionFactory#getValue <em>Value</em>}' attribute.
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 */
	void setValue(String value);

} // ConnectionFactory
