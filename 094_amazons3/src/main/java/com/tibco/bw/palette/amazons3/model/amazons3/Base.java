package com.tibco.bw.palette.amazons3.model.amazons3;

import org.eclipse.emf.ecore.EObject;

public  interface Base extends EObject {
	/**
	 * Returns the value of the '<em><b>Service Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Service Name</em>' attribute.
	 * @see #setServiceName(String)
	 * @generated
	 */
	String getServiceName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Base#getServiceName <em>Service Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Service Name</em>' attribute.
	 * @see #getServiceName()
	 * @generated
	 */
	void setServiceName(String value);

	/**
	 * Returns the value of the '<em><b>Bucket Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Bucket Name</em>' attribute.
	 * @see #setBucketName(String)
	 * @generated
	 */
	String getBucketName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Base#getBucketName <em>Bucket Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Bucket Name</em>' attribute.
	 * @see #getBucketName()
	 * @generated
	 */
	void setBucketName(String value);

	/**
	 * Returns the value of the '<em><b>Amazon S3 Configuration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Amazon S3 Configuration</em>' attribute.
	 * @see #setAmazonS3Configuration(String)
	 * @generated
	 */
	String getAmazonS3Configuration();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Base#getAmazonS3Configuration <em>Amazon S3 Configuration</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Amazon S3 Configuration</em>' attribute.
	 * @see #getAmazonS3Configuration()
	 * @generated
	 */
	void setAmazonS3Configuration(String value);

} // Base
