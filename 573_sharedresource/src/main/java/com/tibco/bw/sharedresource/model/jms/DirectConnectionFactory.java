package com.tibco.bw.sharedresource.model.jms;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Direct Connection Factory</b></em>'. <!--
 * end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory#getProviderURL <em>Provider URL</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory#isXa <em>Xa</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory#getTYPE <em>TYPE</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory#isUfo <em>Ufo</em>}</li>
 * </ul>
 * </p>
 * 
 * @model
 * @generated
 */
public interface DirectConnectionFactory extends JMSConnectionFactory {
	/**
	 * Returns the value of the '<em><b>Provider URL</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the value of the '<em>Provider URL</em>' attribute.
	 * @see #setProviderURL(String)
	 * @generated
	 */
	String getProviderURL();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory#getProviderURL
	 * <em>Provider URL</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Provider URL</em>' attribute.
	 * @see #getProviderURL()
	 * @generated
	 */
	void setProviderURL(String value);

	/**
	 * Returns the value of the '<em><b>Xa</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Xa</em>' attribute.
	 * @see #setXa(boolean)
	 * @generated
	 */
	boolean isXa();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory#isXa
	 * <em>Xa</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Xa</em>' attribute.
	 * @see #isXa()
	 * @generated
	 */
	void setXa(boolean value);

	/**
	 * Returns the value of the '<em><b>TYPE</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>TYPE</em>' attribute.
	 * @generated
	 */
	String getTYPE();

	/**
	 * Returns the value of the '<em><b>Ufo</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Ufo</em>' attribute.
	 * @see #setUfo(boolean)
	 * @generated
	 */
	boolean isUfo();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory#isUfo
	 * <em>Ufo</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Ufo</em>' attribute.
	 * @see #isUfo()
	 * @generated
	 */
	void setUfo(boolean value);

} // DirectConnectionFactory
