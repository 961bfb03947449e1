package com.tibco.bw.sharedresource.eftl.model.eftl;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.bw.sharedresource.eftl.model.eftl.impl.EftlPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlFactory
 * @generated
 */
public interface EftlPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "eftl";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/eftl";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "eftl";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	EftlPackage eINSTANCE = EftlPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection <em>EftlConnection</em>}' class.
	 *
	 * @generated
	 */
	int EFTL_CONNECTION = 0;

	int EFTL_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>ConnectionUrl</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EFTL_CONNECTION__CONNECTION_URL = 1;

	/**
	 * The feature id for the '<em><b>AuthKey</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EFTL_CONNECTION__AUTH_KEY = 2;

	/**
	 * The feature id for the '<em><b>Timeout</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EFTL_CONNECTION__TIMEOUT = 3;

	/**
	 * The feature id for the '<em><b>AutoReconnectAttempts</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS = 4;

	/**
	 * The feature id for the '<em><b>AutoReconnectMaxDelay</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY = 5;

	/**
	 * The feature id for the '<em><b>ClientId</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int EFTL_CONNECTION__CLIENT_ID = 6;

	/**
	 * The number of structural features of the '<em>EftlConnection</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int EFTL_CONNECTION_FEATURE_COUNT = 7;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection <em>EftlConnection</em>}'.
	 *
	 * @generated
	 */
	EClass getEftlConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getConnectionUrl <em>ConnectionUrl</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEftlConnection_ConnectionUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getAuthKey <em>AuthKey</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEftlConnection_AuthKey();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getTimeout <em>Timeout</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEftlConnection_Timeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getAutoReconnectAttempts <em>AutoReconnectAttempts</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEftlConnection_AutoReconnectAttempts();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getAutoReconnectMaxDelay <em>AutoReconnectMaxDelay</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEftlConnection_AutoReconnectMaxDelay();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getClientId <em>ClientId</em>}'.
	 *
	 * @generated
	 */
	EAttribute getEftlConnection_ClientId();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	EftlFactory getEftlFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass EFTL_CONNECTION = eINSTANCE.getEftlConnection();

		EAttribute EFTL_CONNECTION__CONNECTION_URL = eINSTANCE.getEftlConnection_ConnectionUrl();

		EAttribute EFTL_CONNECTION__AUTH_KEY = eINSTANCE.getEftlConnection_AuthKey();

		EAttribute EFTL_CONNECTION__TIMEOUT = eINSTANCE.getEftlConnection_Timeout();

		EAttribute EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS = eINSTANCE.getEftlConnection_AutoReconnectAttempts();

		EAttribute EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY = eINSTANCE.getEftlConnection_AutoReconnectMaxDelay();

		EAttribute EFTL_CONNECTION__CLIENT_ID = eINSTANCE.getEftlConnection_ClientId();

	}

} //EftlPackage
