package com.tibco.bw.palette.excel.model.excel;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Excel Data</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getOperationType <em>Operation Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getChooseMode <em>Choose Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getFormulaHandleType <em>Formula Handle Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.ExcelData#isIsCreateNewFile <em>Is Create New File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getFileDirectory <em>File Directory</em>}</li>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getFileName <em>File Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.excel.model.excel.ExcelData#isIsAcceptProcessData <em>Is Accept Process Data</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getExcelData()
 * @model
 * @generated
 */
public interface ExcelData extends EObject {
	/**
	 * Returns the value of the '<em><b>Operation Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Operation Type</em>' attribute.
	 * @see #setOperationType(String)
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getExcelData_OperationType()
	 * @model
	 * @generated
	 */
	String getOperationType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getOperationType <em>Operation Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Operation Type</em>' attribute.
	 * @see #getOperationType()
	 * @generated
	 */
	void setOperationType(String value);

	/**
	 * Returns the value of the '<em><b>Choose Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Choose Mode</em>' attribute.
	 * @see #setChooseMode(String)
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getExcelData_ChooseMode()
	 * @model
	 * @generated
	 */
	String getChooseMode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getChooseMode <em>Choose Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Choose Mode</em>' attribute.
	 * @see #getChooseMode()
	 * @generated
	 */
	void setChooseMode(String value);

	/**
	 * Returns the value of the '<em><b>Formula Handle Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Formula Handle Type</em>' attribute.
	 * @see #setFormulaHandleType(String)
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getExcelData_FormulaHandleType()
	 * @model
	 * @generated
	 */
	String getFormulaHandleType();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getFormulaHandleType <em>Formula Handle Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Formula Handle Type</em>' attribute.
	 * @see #getFormulaHandleType()
	 * @generated
	 */
	void setFormulaHandleType(String value);

	/**
	 * Returns the value of the '<em><b>Is Create New File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Create New File</em>' attribute.
	 * @see #setIsCreateNewFile(boolean)
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getExcelData_IsCreateNewFile()
	 * @model
	 * @generated
	 */
	boolean isIsCreateNewFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#isIsCreateNewFile <em>Is Create New File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Create New File</em>' attribute.
	 * @see #isIsCreateNewFile()
	 * @generated
	 */
	void setIsCreateNewFile(boolean value);

	/**
	 * Returns the value of the '<em><b>File Directory</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>File Directory</em>' attribute.
	 * @see #setFileDirectory(String)
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getExcelData_FileDirectory()
	 * @model
	 * @generated
	 */
	String getFileDirectory();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getFileDirectory <em>File Directory</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>File Directory</em>' attribute.
	 * @see #getFileDirectory()
	 * @generated
	 */
	void setFileDirectory(String value);

	/**
	 * Returns the value of the '<em><b>File Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>File Name</em>' attribute.
	 * @see #setFileName(String)
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getExcelData_FileName()
	 * @model
	 * @generated
	 */
	String getFileName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getFileName <em>File Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>File Name</em>' attribute.
	 * @see #getFileName()
	 * @generated
	 */
	void setFileName(String value);

	/**
	 * Returns the value of the '<em><b>Is Accept Process Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Is Accept Process Data</em>' attribute.
	 * @see #setIsAcceptProcessData(boolean)
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage#getExcelData_IsAcceptProcessData()
	 * @model
	 * @generated
	 */
	boolean isIsAcceptProcessData();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#isIsAcceptProcessData <em>Is Accept Process Data</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Is Accept Process Data</em>' attribute.
	 * @see #isIsAcceptProcessData()
	 * @generated
	 */
	void setIsAcceptProcessData(boolean value);

} // ExcelData
