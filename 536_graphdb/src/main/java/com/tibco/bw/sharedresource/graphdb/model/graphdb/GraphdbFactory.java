package com.tibco.bw.sharedresource.graphdb.model.graphdb;

import com.tibco.bw.sharedresource.graphdb.model.graphdb.impl.GraphdbFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbPackage
 */
public interface GraphdbFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	GraphdbFactory eINSTANCE = GraphdbFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Graph DB Connection Resource</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Graph DB Connection Resource</em>'.
	 * @generated
	 */
	GraphDBConnectionResource createGraphDBConnectionResource();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	GraphdbPackage getGraphdbPackage();

} //GraphdbFactory
