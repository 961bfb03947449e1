package com.tibco.bw.palette.odata.model.odata;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Operations</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.Operations#getOperationsURI <em>Operations URI</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.Operations#isQueryAll <em>Query All</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getOperations()
 * @generated
 */
public interface Operations extends ODataAbstractObject {
	/**
	 * Returns the value of the '<em><b>Operations URI</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Operations URI</em>' attribute.
	 * @see #setOperationsURI(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getOperations_OperationsURI()
	 * @generated
	 */
	String getOperationsURI();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.Operations#getOperationsURI <em>Operations URI</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Operations URI</em>' attribute.
	 * @see #getOperationsURI()
	 * @generated
	 */
	void setOperationsURI(String value);

	/**
	 * Returns the value of the '<em><b>Query All</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Query All</em>' attribute.
	 * @see #setQueryAll(boolean)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getOperations_QueryAll()
	 * @generated
	 */
	boolean isQueryAll();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.Operations#isQueryAll <em>Query All</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Query All</em>' attribute.
	 * @see #isQueryAll()
	 * @generated
	 */
	void setQueryAll(boolean value);

} // Operations
