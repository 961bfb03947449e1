package com.tibco.bw.core.model.internalactivities;

import com.tibco.bw.core.model.internalactivities.impl.InternalactivitiesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage
 * @generated
 */
public interface InternalactivitiesFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	InternalactivitiesFactory eINSTANCE = InternalactivitiesFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Error Report</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Error Report</em>'.
	 * @generated
	 */
	ErrorReport createErrorReport();

	/**
	 * Returns a new object of class '<em>Error Link Handler</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Error Link Handler</em>'.
	 * @generated
	 */
	ErrorLinkHandler createErrorLinkHandler();

	/**
	 * Returns a new object of class '<em>Accumulate End</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Accumulate End</em>'.
	 * @generated
	 */
	AccumulateEnd createAccumulateEnd();

	/**
	 * Returns a new object of class '<em>Set EPR</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Set EPR</em>'.
	 * @generated
	 */
	SetEPR createSetEPR();

	/**
	 * Returns a new object of class '<em>Get Context</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Get Context</em>'.
	 * @generated
	 */
	GetContext createGetContext();

	/**
	 * Returns a new object of class '<em>Set Context</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Set Context</em>'.
	 * @generated
	 */
	SetContext createSetContext();

	/**
	 * Returns a new object of class '<em>Inspector</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Inspector</em>'.
	 * @generated
	 */
	Inspector createInspector();

	/**
	 * Returns a new object of class '<em>End</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>End</em>'.
	 * @generated
	 */
	End createEnd();

	/**
	 * Returns a new object of class '<em>Engine Command</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Engine Command</em>'.
	 * @generated
	 */
	EngineCommand createEngineCommand();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	InternalactivitiesPackage getInternalactivitiesPackage();

} //InternalactivitiesFactory
