package com.tibco.bw.sharedresource.twitter.model.twitter;

import com.tibco.bw.sharedresource.twitter.model.twitter.impl.TwitterFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage
 * @generated
 */
public interface TwitterFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	TwitterFactory eINSTANCE = TwitterFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>OAuth</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>OAuth</em>'.
	 * @generated
	 */
	OAuth createOAuth();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	TwitterPackage getTwitterPackage();

} //TwitterFactory
