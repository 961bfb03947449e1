package com.tibco.bw.sharedresource.ejb.model.EJB;

import com.tibco.bw.sharedresource.ejb.model.EJB.impl.EJBFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract class of the model. <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage
 * @generated
 */
public interface EJBFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	EJBFactory eINSTANCE = EJBFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Connection Resource</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return a new object of class '<em>Connection Resource</em>'.
	 * @generated
	 */
	EJBConnectionResource createEJBConnectionResource();

	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	EJBPackage getEJBPackage();

} //EJBFactory
