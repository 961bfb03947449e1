package com.tibco.bw.palette.oebs.model.oebs;

import com.tibco.bw.palette.oebs.model.oebs.impl.OebsFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.oebs.model.oebs.OebsPackage
 * @generated
 */
public interface OebsFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	OebsFactory eINSTANCE = OebsFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Shared Resource Config</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Shared Resource Config</em>'.
	 * @generated
	 */
	SharedResourceConfig createSharedResourceConfig();

	/**
	 * Returns a new object of class '<em>Base API</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Base API</em>'.
	 * @generated
	 */
	BaseAPI createBaseAPI();

	/**
	 * Returns a new object of class '<em>Oracle API</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Oracle API</em>'.
	 * @generated
	 */
	OracleAPI createOracleAPI();

	/**
	 * Returns a new object of class '<em>Custome API</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Custome API</em>'.
	 * @generated
	 */
	CustomeAPI createCustomeAPI();

	/**
	 * Returns a new object of class '<em>Base Prerequisite Procedure</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Base Prerequisite Procedure</em>'.
	 * @generated
	 */
	BasePrerequisiteProcedure createBasePrerequisiteProcedure();

	/**
	 * Returns a new object of class '<em>Oracle Prerequisite Procedure</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Oracle Prerequisite Procedure</em>'.
	 * @generated
	 */
	OraclePrerequisiteProcedure createOraclePrerequisiteProcedure();

	/**
	 * Returns a new object of class '<em>Custom Prerequisite Procedure</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Custom Prerequisite Procedure</em>'.
	 * @generated
	 */
	CustomPrerequisiteProcedure createCustomPrerequisiteProcedure();

	/**
	 * Returns a new object of class '<em>API Arguments</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>API Arguments</em>'.
	 * @generated
	 */
	APIArguments createAPIArguments();

	/**
	 * Returns a new object of class '<em>API Argument</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>API Argument</em>'.
	 * @generated
	 */
	APIArgument createAPIArgument();

	/**
	 * Returns a new object of class '<em>Simple Attribute</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Simple Attribute</em>'.
	 * @generated
	 */
	SimpleAttribute createSimpleAttribute();

	/**
	 * Returns a new object of class '<em>Table Type Attribute</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Table Type Attribute</em>'.
	 * @generated
	 */
	TableTypeAttribute createTableTypeAttribute();

	/**
	 * Returns a new object of class '<em>Record Type Attribute</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Record Type Attribute</em>'.
	 * @generated
	 */
	RecordTypeAttribute createRecordTypeAttribute();

	/**
	 * Returns a new object of class '<em>Base Concurrent Program</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Base Concurrent Program</em>'.
	 * @generated
	 */
	BaseConcurrentProgram createBaseConcurrentProgram();

	/**
	 * Returns a new object of class '<em>Oracle Concurrent Program</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Oracle Concurrent Program</em>'.
	 * @generated
	 */
	OracleConcurrentProgram createOracleConcurrentProgram();

	/**
	 * Returns a new object of class '<em>Custom Concurrent Program</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Custom Concurrent Program</em>'.
	 * @generated
	 */
	CustomConcurrentProgram createCustomConcurrentProgram();

	/**
	 * Returns a new object of class '<em>Oracle Business Event</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Oracle Business Event</em>'.
	 * @generated
	 */
	OracleBusinessEvent createOracleBusinessEvent();

	/**
	 * Returns a new object of class '<em>Concurrent Program Details</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Concurrent Program Details</em>'.
	 * @generated
	 */
	ConcurrentProgramDetails createConcurrentProgramDetails();

	/**
	 * Returns a new object of class '<em>Interface Table Model</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Interface Table Model</em>'.
	 * @generated
	 */
	InterfaceTableModel createInterfaceTableModel();

	/**
	 * Returns a new object of class '<em>Column Model</em>'. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Column Model</em>'.
	 * @generated
	 */
	ColumnModel createColumnModel();

	/**
	 * Returns a new object of class '<em>Concurrent Program Details Parameters</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Concurrent Program Details
	 *         Parameters</em>'.
	 * @generated
	 */
	ConcurrentProgramDetails_Parameters createConcurrentProgramDetails_Parameters();

	/**
	 * Returns a new object of class '<em>Concurrent Program Details parameter</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Concurrent Program Details
	 *         parameter</em>'.
	 * @generated
	 */
	ConcurrentProgramDetails_parameter createConcurrentProgramDetails_parameter();

	/**
	 * Returns a new object of class '<em>Concurrent Program Configuration</em>'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Concurrent Program Configuration</em>'.
	 * @generated
	 */
	ConcurrentProgramConfiguration createConcurrentProgramConfiguration();

	/**
	 * Returns a new object of class '<em>Item</em>'. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return a new object of class '<em>Item</em>'.
	 * @generated
	 */
	Item createItem();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	OebsPackage getOebsPackage();

} // OebsFactory
