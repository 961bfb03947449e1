package com.tibco.bw.palette.twitter.model.twitter;

import com.tibco.bw.palette.twitter.model.twitter.impl.TwitterFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.bw.palette.twitter.model.twitter.TwitterPackage
 * @generated
 */
public interface TwitterFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	TwitterFactory eINSTANCE = TwitterFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>OA uth Abstract Activity</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>OA uth Abstract Activity</em>'.
	 * @generated
	 */
	OAuthAbstractActivity createOAuthAbstractActivity();

	/**
	 * Returns a new object of class '<em>Twitter
	 * Publish</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Twitter Publish</em>'.
	 * @generated
	 */
	TwitterPublish createTwitterPublish();

	/**
	 * Returns a new object of class '<em>Twitter Query</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Twitter Query</em>'.
	 * @generated
	 */
	TwitterQuery createTwitterQuery();

	/**
	 * Returns a new object of class '<em>Twitter Search</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Twitter Search</em>'.
	 * @generated
	 */
	TwitterSearch createTwitterSearch();

	/**
	 * Returns a new object of class '<em>Twitter Stream Listener</em>'. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>Twitter Stream Listener</em>'.
	 * @generated
	 */
	TwitterStreamListener createTwitterStreamListener();
	
	/**
	 * Returns the package supported by this factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
	TwitterPackage getTwitterPackage();

} // TwitterFactory
