package com.tibco.bw.palette.excel.model.excel;

import com.tibco.bw.palette.excel.model.excel.impl.ExcelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.excel.model.excel.ExcelPackage
 * @generated
 */
public interface ExcelFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ExcelFactory eINSTANCE = ExcelFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Workbook Meta Data</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Workbook Meta Data</em>'.
	 * @generated
	 */
	WorkbookMetaData createWorkbookMetaData();

	/**
	 * Returns a new object of class '<em>Excel Data</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Excel Data</em>'.
	 * @generated
	 */
	ExcelData createExcelData();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	ExcelPackage getExcelPackage();

} //ExcelFactory
