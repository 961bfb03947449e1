package com.tibco.bw.sharedresource.model.jms;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>JMS Connection Factory</b></em>'. <!--
 * end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#getUserCredentials <em>User Credentials</em>}
 * </li>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#isAutoGenerateClientID <em>Auto Generate
 * Client ID</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#getClientID <em>Client ID</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#getFactoryType <em>Factory Type</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#getSslConnectionFactoryPassword <em>SSL
 * Connection Factory Password</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#getProperties <em>Properties</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface JMSConnectionFactory extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>User Credentials</b></em>' reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>User Credentials</em>' reference.
	 * @see #setUserCredentials(InlineCredentials)
	 * @generated
	 */
	InlineCredentials getUserCredentials();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#getUserCredentials
	 * <em>User Credentials</em>}' reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>User Credentials</em>' reference.
	 * @see #getUserCredentials()
	 * @generated
	 */
	void setUserCredentials(InlineCredentials value);

	/**
	 * Returns the value of the '<em><b>Auto Generate Client ID</b></em>' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Auto Generate Client ID</em>' attribute.
	 * @see #setAutoGenerateClientID(boolean)
	 * @generated
	 */
	boolean isAutoGenerateClientID();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#isAutoGenerateClientID
	 * <em>Auto Generate Client ID</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Auto Generate Client ID</em>' attribute.
	 * @see #isAutoGenerateClientID()
	 * @generated
	 */
	void setAutoGenerateClientID(boolean value);

	/**
	 * Returns the value of the '<em><b>Client ID</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return the value of the '<em>Client ID</em>' attribute.
	 * @see #setClientID(String)
	 * @generated
	 */
	String getClientID();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#getClientID <em>Client ID</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Client ID</em>' attribute.
	 * @see #getClientID()
	 * @generated
	 */
	void setClientID(String value);

	/**
	 * Returns the value of the '<em><b>Factory Type</b></em>' attribute. The
	 * literals are from the enumeration {@link com.tibco.bw.sharedresource.model.jms.ConnectionDomain}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Factory Type</em>' attribute.
	 * @see com.tibco.bw.sharedresource.model.jms.ConnectionDomain
	 * @see #setFactoryType(ConnectionDomain)
	 * @generated
	 */
	ConnectionDomain getFactoryType();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#getFactoryType <em>Factory Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>Factory Type</em>' attribute.
	 * @see com.tibco.bw.sharedresource.model.jms.ConnectionDomain
	 * @see #getFactoryType()
	 * @generated
	 */
	void setFactoryType(ConnectionDomain value);

	/**
	 * Returns the value of the '<em><b>SSL Connection Factory Password</b></em>' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>SSL Connection Factory Password</em>' attribute.
	 * @see #setSslConnectionFactoryPassword(String)
	 * @generated
	 */
	String getSslConnectionFactoryPassword();

	/**
	 * Sets the value of the '
	 * {@link com.tibco.bw.sharedresource.model.jms.JMSConnectionFactory#getSslConnectionFactoryPassword <em>SSL
	 * Connection Factory Password</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *            the new value of the '<em>SSL Connection Factory Password</em>' attribute.
	 * @see #getSslConnectionFactoryPassword()
	 * @generated
	 */
	void setSslConnectionFactoryPassword(String value);

	/**
	 * Returns the value of the '<em><b>Properties</b></em>' reference list. The list contents are of
	 * type {@link com.tibco.bw.sharedresource.model.jms.Property}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '<em>Properties</em>' reference list.
	 * @generated
	 */
	EList<Property> getProperties();

} // JMSConnectionFactory
