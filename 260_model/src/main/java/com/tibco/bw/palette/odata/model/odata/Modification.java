package com.tibco.bw.palette.odata.model.odata;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Modification</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.Modification#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.Modification#getUpdateType <em>Update Type</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getModification()
 * @generated
 */
public interface Modification extends ODataAbstractObject {
	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Operation</em>' attribute.
	 * @see #setOperation(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getModification_Operation()
	 * @generated
	 */
	String getOperation();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.Modification#getOperation <em>Operation</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Operation</em>' attribute.
	 * @see #getOperation()
	 * @generated
	 */
	void setOperation(String value);

	/**
	 * Returns the value of the '<em><b>Update Type</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Update Type</em>' attribute.
	 * @see #setUpdateType(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getModification_UpdateType()
	 * @generated
	 */
	String getUpdateType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.Modification#getUpdateType <em>Update Type</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Update Type</em>' attribute.
	 * @see #getUpdateType()
	 * @generated
	 */
	void setUpdateType(String value);

} // Modification
