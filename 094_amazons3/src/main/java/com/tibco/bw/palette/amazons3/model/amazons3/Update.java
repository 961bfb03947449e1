package com.tibco.bw.palette.amazons3.model.amazons3;

public  interface Update extends Base {
	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Operation</em>' attribute.
	 * @see #setOperation(String)
	 * @generated
	 */
	String getOperation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Update#getOperation <em>Operation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Operation</em>' attribute.
	 * @see #getOperation()
	 * @generated
	 */
	void setOperation(String value);

} // Update
