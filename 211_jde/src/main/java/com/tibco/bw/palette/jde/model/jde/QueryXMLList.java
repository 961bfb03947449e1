package com.tibco.bw.palette.jde.model.jde;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Query XML List</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList#getTableType <em>Table Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList#getTableName <em>Table Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList#getListType <em>List Type</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getQueryXMLList()
 */
public interface QueryXMLList extends AbstractObject {
	/**
	 * Returns the value of the '<em><b>Table Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Table Type</em>' attribute.
	 * @see #setTableType(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getQueryXMLList_TableType()
	 * @model
	 * @generated
	 */
	String getTableType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList#getTableType <em>Table Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Table Type</em>' attribute.
	 * @see #getTableType()
	 * @generated
	 */
	void setTableType(String value);

	/**
	 * Returns the value of the '<em><b>Table Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Table Name</em>' attribute.
	 * @see #setTableName(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getQueryXMLList_TableName()
	 * @model
	 * @generated
	 */
	String getTableName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList#getTableName <em>Table Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Table Name</em>' attribute.
	 * @see #getTableName()
	 * @generated
	 */
	void setTableName(String value);

	/**
	 * Returns the value of the '<em><b>List Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>List Type</em>' attribute.
	 * @see #setListType(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getQueryXMLList_ListType()
	 * @model
	 * @generated
	 */
	String getListType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.QueryXMLList#getListType <em>List Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>List Type</em>' attribute.
	 * @see #getListType()
	 * @generated
	 */
	void setListType(String value);

} // QueryXMLList
