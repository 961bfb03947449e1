package com.tibco.bw.sharedresource.twitter.model.twitter;

import com.tibco.bw.sharedresource.twitter.model.twitter.impl.TwitterPackageImpl;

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
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.twitter.model.twitter.TwitterFactory
 * @model kind="package"
 * @generated
 */
public interface TwitterPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "twitter";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/twitter";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "twitter";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	TwitterPackage eINSTANCE = TwitterPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.twitter.model.twitter.impl.OAuthImpl <em>OAuth</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.impl.OAuthImpl
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.impl.TwitterPackageImpl#getOAuth()
	 * @generated
	 */
	int OAUTH = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OAUTH__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Consumer Key</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OAUTH__CONSUMER_KEY = 1;

	/**
	 * The feature id for the '<em><b>Consumer Secret</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OAUTH__CONSUMER_SECRET = 2;

	/**
	 * The feature id for the '<em><b>Access Token</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OAUTH__ACCESS_TOKEN = 3;

	/**
	 * The feature id for the '<em><b>Access Token Secret</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OAUTH__ACCESS_TOKEN_SECRET = 4;

	/**
	 * The number of structural features of the '<em>OAuth</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int OAUTH_FEATURE_COUNT = 5;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth <em>OAuth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>OAuth</em>'.
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.OAuth
	 * @generated
	 */
	EClass getOAuth();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getConsumerKey <em>consumerKey</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>consumerKey</em>'.
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getConsumerKey()
	 * @see #getOAuth()
	 * @generated
	 */
	EAttribute getOAuth_ConsumerKey();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getConsumerSecret <em>consumerSecret</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>consumerSecret</em>'.
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getConsumerSecret()
	 * @see #getOAuth()
	 * @generated
	 */
	EAttribute getOAuth_ConsumerSecret();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getAccessToken <em>accessToken</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>accessToken</em>'.
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getAccessToken()
	 * @see #getOAuth()
	 * @generated
	 */
	EAttribute getOAuth_AccessToken();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getAccessTokenSecret <em>accessTokenSecret</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>accessTokenSecret</em>'.
	 * @see com.tibco.bw.sharedresource.twitter.model.twitter.OAuth#getAccessTokenSecret()
	 * @see #getOAuth()
	 * @generated
	 */
	EAttribute getOAuth_AccessTokenSecret();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	TwitterFactory getTwitterFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.sharedresource.twitter.model.twitter.impl.OAuthImpl <em>OAuth</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.sharedresource.twitter.model.twitter.impl.OAuthImpl
		 * @see com.tibco.bw.sharedresource.twitter.model.twitter.impl.TwitterPackageImpl#getOAuth()
		 * @generated
		 */
		EClass OAUTH = eINSTANCE.getOAuth();

		/**
		 * The meta object literal for the '<em><b>Consumer Key</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute OAUTH__CONSUMER_KEY = eINSTANCE.getOAuth_ConsumerKey();

		/**
		 * The meta object literal for the '<em><b>Consumer Secret</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute OAUTH__CONSUMER_SECRET = eINSTANCE.getOAuth_ConsumerSecret();

		/**
		 * The meta object literal for the '<em><b>Access Token</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute OAUTH__ACCESS_TOKEN = eINSTANCE.getOAuth_AccessToken();

		/**
		 * The meta object literal for the '<em><b>Access Token Secret</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute OAUTH__ACCESS_TOKEN_SECRET = eINSTANCE.getOAuth_AccessTokenSecret();

	}

} //TwitterPackage
