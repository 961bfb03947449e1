package com.tibco.bw.palette.amazons3.model.amazons3;

public  interface Delete extends Base {
	/**
	 * Returns the value of the '<em><b>Deleteonlyifempty</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Deleteonlyifempty</em>' attribute.
	 * @see #setDeleteonlyifempty(boolean)
	 * @generated
	 */
	boolean isDeleteonlyifempty();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.amazons3.model.amazons3.Delete#isDeleteonlyifempty <em>Deleteonlyifempty</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Deleteonlyifempty</em>' attribute.
	 * @see #isDeleteonlyifempty()
	 * @generated
	 */
	void setDeleteonlyifempty(boolean value);

} // Delete
