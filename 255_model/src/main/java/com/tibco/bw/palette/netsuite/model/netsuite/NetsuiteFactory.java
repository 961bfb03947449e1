package com.tibco.bw.palette.netsuite.model.netsuite;

import com.tibco.bw.palette.netsuite.model.netsuite.impl.NetsuiteFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface NetsuiteFactory extends EFactory {

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	NetsuiteFactory eINSTANCE = NetsuiteFactoryImpl.init();
	
	/**
	 * Returns a new object of class '<em>Add Record</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Add Record</em>'.
	 * @generated
	 */
	AddRecord createAddRecord();
	
	/**
	 * Returns a new object of class '<em>Upsert Record</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Upsert Record</em>'.
	 * @generated
	 */
	UpsertRecord createUpsertRecord();
	
	/**
	 * Returns a new object of class '<em>Update Record</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Update Record</em>'.
	 * @generated
	 */
	UpdateRecord createUpdateRecord();
	
	/**
	 * Returns a new object of class '<em>Get Record</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Get Record</em>'.
	 * @generated
	 */
	GetRecord createGetRecord();
	
	/**
	 * Returns a new object of class '<em>Delete Record</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Delete Record</em>'.
	 * @generated
	 */
	DeleteRecord createDeleteRecord();
	
	/**
	 * Returns a new object of class '<em>Get All Record</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Get All Record</em>'.
	 * @generated
	 */
	GetAllRecord createGetAllRecord();
	
	/**
	 * Returns a new object of class '<em>Search Abstract Object</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Search Abstract Object</em>'.
	 * @generated
	 */
	SearchAbstractObject createSearchAbstractObject();
	
	
	/**
	 * Returns a new object of class '<em>Search Record</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Search Record</em>'.
	 * @generated
	 */
	SearchRecord createSearchRecord();
	
	
	/**
	 * Returns a new object of class '<em>Invoke Saved Search Record</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Invoke Saved Search Record</em>'.
	 * @generated
	 */
	InvokeSavedSearchRecord createInvokeSavedSearchRecord();
	
	/**
	 * Returns a new object of class '<em>Record Listener</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Record Listener</em>'.
	 * @generated
	 */
	RecordListener createRecordListener();
	
	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	NetsuitePackage getNetsuitePackage();

}
