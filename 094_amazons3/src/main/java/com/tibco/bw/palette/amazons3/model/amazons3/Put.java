package com.tibco.bw.palette.amazons3.model.amazons3;

public  interface Put extends Base {
	/**
	 * Returns the value of the '<em><b>Region</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Region</em>' attribute.
	 * @see #setRegion(String)
	 * @generated
	 */
	String getRegion();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getRegion <em>Region</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Region</em>' attribute.
	 * @see #getRegion()
	 * @generated
	 */
	void setRegion(String value);

	/**
	 * Returns the value of the '<em><b>Target Bucket</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Target Bucket</em>' attribute.
	 * @see #setTargetBucket(String)
	 * @generated
	 */
	String getTargetBucket();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getTargetBucket <em>Target Bucket</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Target Bucket</em>' attribute.
	 * @see #getTargetBucket()
	 * @generated
	 */
	void setTargetBucket(String value);

	/**
	 * Returns the value of the '<em><b>Put Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Put Type</em>' attribute.
	 * @see #setPutType(String)
	 * @generated
	 */
	String getPutType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getPutType <em>Put Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Put Type</em>' attribute.
	 * @see #getPutType()
	 * @generated
	 */
	void setPutType(String value);

	/**
	 * Returns the value of the '<em><b>Input Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Input Type</em>' attribute.
	 * @see #setInputType(String)
	 * @generated
	 */
	String getInputType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getInputType <em>Input Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Input Type</em>' attribute.
	 * @see #getInputType()
	 * @generated
	 */
	void setInputType(String value);

} // Put
