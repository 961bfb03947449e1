package com.tibco.bw.palette.amazons3.model.amazons3;

public  interface GeneratePresignedURL extends Base {
	/**
	 * Returns the value of the '<em><b>Http Method Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Http Method Type</em>' attribute.
	 * @see #setHttpMethodType(String)
	 * @generated
	 */
	String getHttpMethodType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL#getHttpMethodType <em>Http Method Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Http Method Type</em>' attribute.
	 * @see #getHttpMethodType()
	 * @generated
	 */
	void setHttpMethodType(String value);

} // GeneratePresignedURL
