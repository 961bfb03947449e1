package com.tibco.bw.palette.excel.model.excel;

import com.tibco.bw.palette.excel.model.excel.impl.ExcelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.excel.model.excel.ExcelFactory
 * @model kind="package"
 * @generated
 */
public interface ExcelPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "excel";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/excel";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "excel";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ExcelPackage eINSTANCE = ExcelPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.excel.model.excel.impl.WorkbookMetaDataImpl <em>Workbook Meta Data</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.excel.model.excel.impl.WorkbookMetaDataImpl
	 * @see com.tibco.bw.palette.excel.model.excel.impl.ExcelPackageImpl#getWorkbookMetaData()
	 * @generated
	 */
	int WORKBOOK_META_DATA = 0;

	/**
	 * The feature id for the '<em><b>Action</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WORKBOOK_META_DATA__ACTION = 0;

	/**
	 * The feature id for the '<em><b>Is Accept Process Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WORKBOOK_META_DATA__IS_ACCEPT_PROCESS_DATA = 1;

	/**
	 * The number of structural features of the '<em>Workbook Meta Data</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int WORKBOOK_META_DATA_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.excel.model.excel.impl.ExcelDataImpl <em>Excel Data</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.excel.model.excel.impl.ExcelDataImpl
	 * @see com.tibco.bw.palette.excel.model.excel.impl.ExcelPackageImpl#getExcelData()
	 * @generated
	 */
	int EXCEL_DATA = 1;

	/**
	 * The feature id for the '<em><b>Operation Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXCEL_DATA__OPERATION_TYPE = 0;

	/**
	 * The feature id for the '<em><b>Choose Mode</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXCEL_DATA__CHOOSE_MODE = 1;

	/**
	 * The feature id for the '<em><b>Formula Handle Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXCEL_DATA__FORMULA_HANDLE_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Is Create New File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXCEL_DATA__IS_CREATE_NEW_FILE = 3;

	/**
	 * The feature id for the '<em><b>File Directory</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXCEL_DATA__FILE_DIRECTORY = 4;

	/**
	 * The feature id for the '<em><b>File Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXCEL_DATA__FILE_NAME = 5;

	/**
	 * The feature id for the '<em><b>Is Accept Process Data</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXCEL_DATA__IS_ACCEPT_PROCESS_DATA = 6;

	/**
	 * The number of structural features of the '<em>Excel Data</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int EXCEL_DATA_FEATURE_COUNT = 7;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.excel.model.excel.WorkbookMetaData <em>Workbook Meta Data</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Workbook Meta Data</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.WorkbookMetaData
	 * @generated
	 */
	EClass getWorkbookMetaData();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.excel.model.excel.WorkbookMetaData#getAction <em>Action</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Action</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.WorkbookMetaData#getAction()
	 * @see #getWorkbookMetaData()
	 * @generated
	 */
	EAttribute getWorkbookMetaData_Action();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.excel.model.excel.WorkbookMetaData#isIsAcceptProcessData <em>Is Accept Process Data</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Accept Process Data</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.WorkbookMetaData#isIsAcceptProcessData()
	 * @see #getWorkbookMetaData()
	 * @generated
	 */
	EAttribute getWorkbookMetaData_IsAcceptProcessData();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.excel.model.excel.ExcelData <em>Excel Data</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Excel Data</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelData
	 * @generated
	 */
	EClass getExcelData();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getOperationType <em>Operation Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Operation Type</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelData#getOperationType()
	 * @see #getExcelData()
	 * @generated
	 */
	EAttribute getExcelData_OperationType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getChooseMode <em>Choose Mode</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Choose Mode</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelData#getChooseMode()
	 * @see #getExcelData()
	 * @generated
	 */
	EAttribute getExcelData_ChooseMode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getFormulaHandleType <em>Formula Handle Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Formula Handle Type</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelData#getFormulaHandleType()
	 * @see #getExcelData()
	 * @generated
	 */
	EAttribute getExcelData_FormulaHandleType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#isIsCreateNewFile <em>Is Create New File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Create New File</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelData#isIsCreateNewFile()
	 * @see #getExcelData()
	 * @generated
	 */
	EAttribute getExcelData_IsCreateNewFile();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getFileDirectory <em>File Directory</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>File Directory</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelData#getFileDirectory()
	 * @see #getExcelData()
	 * @generated
	 */
	EAttribute getExcelData_FileDirectory();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#getFileName <em>File Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>File Name</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelData#getFileName()
	 * @see #getExcelData()
	 * @generated
	 */
	EAttribute getExcelData_FileName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.excel.model.excel.ExcelData#isIsAcceptProcessData <em>Is Accept Process Data</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Is Accept Process Data</em>'.
	 * @see com.tibco.bw.palette.excel.model.excel.ExcelData#isIsAcceptProcessData()
	 * @see #getExcelData()
	 * @generated
	 */
	EAttribute getExcelData_IsAcceptProcessData();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ExcelFactory getExcelFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each operation of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.excel.model.excel.impl.WorkbookMetaDataImpl <em>Workbook Meta Data</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.excel.model.excel.impl.WorkbookMetaDataImpl
		 * @see com.tibco.bw.palette.excel.model.excel.impl.ExcelPackageImpl#getWorkbookMetaData()
		 * @generated
		 */
		EClass WORKBOOK_META_DATA = eINSTANCE.getWorkbookMetaData();

		/**
		 * The meta object literal for the '<em><b>Action</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute WORKBOOK_META_DATA__ACTION = eINSTANCE.getWorkbookMetaData_Action();

		/**
		 * The meta object literal for the '<em><b>Is Accept Process Data</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute WORKBOOK_META_DATA__IS_ACCEPT_PROCESS_DATA = eINSTANCE.getWorkbookMetaData_IsAcceptProcessData();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.excel.model.excel.impl.ExcelDataImpl <em>Excel Data</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.excel.model.excel.impl.ExcelDataImpl
		 * @see com.tibco.bw.palette.excel.model.excel.impl.ExcelPackageImpl#getExcelData()
		 * @generated
		 */
		EClass EXCEL_DATA = eINSTANCE.getExcelData();

		/**
		 * The meta object literal for the '<em><b>Operation Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEL_DATA__OPERATION_TYPE = eINSTANCE.getExcelData_OperationType();

		/**
		 * The meta object literal for the '<em><b>Choose Mode</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEL_DATA__CHOOSE_MODE = eINSTANCE.getExcelData_ChooseMode();

		/**
		 * The meta object literal for the '<em><b>Formula Handle Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEL_DATA__FORMULA_HANDLE_TYPE = eINSTANCE.getExcelData_FormulaHandleType();

		/**
		 * The meta object literal for the '<em><b>Is Create New File</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEL_DATA__IS_CREATE_NEW_FILE = eINSTANCE.getExcelData_IsCreateNewFile();

		/**
		 * The meta object literal for the '<em><b>File Directory</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEL_DATA__FILE_DIRECTORY = eINSTANCE.getExcelData_FileDirectory();

		/**
		 * The meta object literal for the '<em><b>File Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEL_DATA__FILE_NAME = eINSTANCE.getExcelData_FileName();

		/**
		 * The meta object literal for the '<em><b>Is Accept Process Data</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute EXCEL_DATA__IS_ACCEPT_PROCESS_DATA = eINSTANCE.getExcelData_IsAcceptProcessData();

	}

} //ExcelPackage
