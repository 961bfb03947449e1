package com.tibco.bw.wsdl.extensions.jms;

import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface ContextProperty extends ExtensibilityElement {
	/**
	 * Value and Name are independent string features with ids 4 and 5. Nothing here requires names
	 * to be unique within a Context.
	 */
	public static final String copyright = "Copyright 2008 Example Corp."; //$NON-NLS-1$
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link ContextProperty#getValue <em>Value</em>}' attribute.
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 */
	String getName();

	/**
	 * Sets the value of the '{@link ContextProperty#getName <em>Name</em>}' attribute.
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 */
	void setName(String value);

} // ContextProperty
