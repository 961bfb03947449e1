package com.tibco.bw.palette.http.model.http;

import com.tibco.bw.palette.http.model.http.impl.HttpFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each
 * non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.http.model.http.HttpPackage
 * @generated
 */
public interface HttpFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	HttpFactory eINSTANCE = HttpFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>HTTP Common Config</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>HTTP Common Config</em>'.
	 * @generated
	 */
	HTTPCommonConfig createHTTPCommonConfig();

	/**
	 * Returns a new object of class '<em>Send HTTP Request</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Send HTTP Request</em>'.
	 * @generated
	 */
	SendHTTPRequest createSendHTTPRequest();

	/**
	 * Returns a new object of class '<em>HTTP Event Source</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>HTTP Event Source</em>'.
	 * @generated
	 */
	HTTPEventSource createHTTPEventSource();

	/**
	 * Returns a new object of class '<em>HTTP Receiver</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>HTTP Receiver</em>'.
	 * @generated
	 */
	HTTPReceiver createHTTPReceiver();

	/**
	 * Returns a new object of class '<em>Wait For HTTP Request</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Wait For HTTP Request</em>'.
	 * @generated
	 */
	WaitForHTTPRequest createWaitForHTTPRequest();

	/**
	 * Returns a new object of class '<em>Send HTTP Response</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Send HTTP Response</em>'.
	 * @generated
	 */
	SendHTTPResponse createSendHTTPResponse();

	/**
	 * Returns a new object of class '<em>Parameter</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Parameter</em>'.
	 * @generated
	 */
	HTTPParameter createHTTPParameter();

	/**
	 * Returns a new object of class '<em>Authentication Scheme</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Authentication Scheme</em>'.
	 * @generated
	 */
	HTTPAuthScheme createHTTPAuthScheme();
	
	/**
	 * Returns a new object of class '<em>Write To File Policy</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Write to File Policy</em>'.
	 * @generated
	 */
	WriteToFilePolicy createWriteToFilePolicy();
	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	HttpPackage getHttpPackage();
	
} // HttpFactory
