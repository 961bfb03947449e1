package com.tibco.bw.palette.excel.model.excel;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Workbook Meta Data</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.WorkbookMetaData#getAction <em>Action</em>}</li>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.WorkbookMetaData#isIsAcceptProcessData <em>Is Accept Process Data</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getWorkbookMetaData()
 * @model
 * @generated
 */
public interface WorkbookMetaData extends EObject {
	/**
	 * Returns the value of the '<em><b>Action</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Action</em>' attribute.
	 * @see #setAction(String)
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getWorkbookMetaData_Action()
	 * @model
	 * @generated
	 */
	String getAction();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.excel.model.excel.WorkbookMetaData#getAction <em>Action</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Action</em>' attribute.
	 * @see #getAction()
	 * @generated
	 */
	void setAction(String value);

	/**
	 * Returns the value of the '<em><b>Is Accept Process Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Accept Process Data</em>' attribute.
	 * @see #setIsAcceptProcessData(boolean)
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getWorkbookMetaData_IsAcceptProcessData()
	 * @model
	 * @generated
	 */
	boolean isIsAcceptProcessData();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.excel.model.excel.WorkbookMetaData#isIsAcceptProcessData <em>Is Accept Process Data</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Accept Process Data</em>' attribute.
	 * @see #isIsAcceptProcessData()
	 * @generated
	 */
	void setIsAcceptProcessData(boolean value);

} // WorkbookMetaData
