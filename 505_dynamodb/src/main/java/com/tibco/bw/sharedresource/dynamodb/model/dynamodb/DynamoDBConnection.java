package com.tibco.bw.sharedresource.dynamodb.model.dynamodb;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>DB Connection</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection#getAccessKey <em>Access Key</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection#getSecretKey <em>Secret Key</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage#getDynamoDBConnection()
 * @model annotation="http://tns.tibco.com/bw/annotations/configuration"
 * @generated
 */ 
public interface DynamoDBConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Access Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Access Key</em>' attribute.
	 * @see #setAccessKey(String)
	 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage#getDynamoDBConnection_AccessKey()
	 * @model
	 * @generated
	 */
	String getAccessKey();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection#getAccessKey <em>Access Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Access Key</em>' attribute.
	 * @see #getAccessKey()
	 * @generated
	 */
	void setAccessKey(String value);
	
	/**
	 * Returns the value of the '<em><b>Secret Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Secret Key</em>' attribute.
	 * @see #setSecretKey(String)
	 * @see com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage#getDynamoDBConnection_SecretKey()
	 * @model annotation="http://tns.tibco.com/bw/annotations/semantictype/password"
	 * @generated
	 */
	String getSecretKey();
	
	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection#getSecretKey <em>Secret Key</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Secret Key</em>' attribute.
	 * @see #getSecretKey()
	 * @generated
	 */
	void setSecretKey(String value);
	
} // DynamoDBConnection
