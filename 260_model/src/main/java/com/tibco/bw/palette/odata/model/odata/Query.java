package com.tibco.bw.palette.odata.model.odata;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Query</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.Query#getQueryURI <em>Query URI</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.Query#isQueryAll <em>Query All</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getQuery()
 * @generated
 */
public interface Query extends ODataAbstractObject {
	/**
	 * Returns the value of the '<em><b>Query URI</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Query URI</em>' attribute.
	 * @see #setQueryURI(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getQuery_QueryURI()
	 * @generated
	 */
	String getQueryURI();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.Query#getQueryURI <em>Query URI</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Query URI</em>' attribute.
	 * @see #getQueryURI()
	 * @generated
	 */
	void setQueryURI(String value);

	/**
	 * Returns the value of the '<em><b>Query All</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Query All</em>' attribute.
	 * @see #setQueryAll(boolean)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getQuery_QueryAll()
	 * @generated
	 */
	boolean isQueryAll();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.Query#isQueryAll <em>Query All</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Query All</em>' attribute.
	 * @see #isQueryAll()
	 * @generated
	 */
	void setQueryAll(boolean value);

} // Query
