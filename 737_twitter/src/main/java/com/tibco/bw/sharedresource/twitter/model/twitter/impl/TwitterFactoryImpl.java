package com.tibco.bw.sharedresource.twitter.model.twitter.impl;

import com.tibco.bw.sharedresource.twitter.model.twitter.OAuth;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterFactory;
import com.tibco.bw.sharedresource.twitter.model.twitter.TwitterPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class TwitterFactoryImpl extends EFactoryImpl implements TwitterFactory {
	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static TwitterFactory init() {
		try {
			TwitterFactory theTwitterFactory = (TwitterFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/twitter"); 
			if (theTwitterFactory != null) {
				return theTwitterFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TwitterFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TwitterFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case TwitterPackage.OAUTH: return createOAuth();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public OAuth createOAuth() {
		OAuthImpl oAuth = new OAuthImpl();
		return oAuth;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TwitterPackage getTwitterPackage() {
		return (TwitterPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static TwitterPackage getPackage() {
		return TwitterPackage.eINSTANCE;
	}

} //TwitterFactoryImpl
