package com.tibco.bw.sharedresource.googlecs.model.googlecsconnection;

import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.impl.GooglecsconnectionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionFactory
 * @generated
 */
public interface GooglecsconnectionPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "googlecsconnection";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/googlecsconnection";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "googlecsconnection";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	GooglecsconnectionPackage eINSTANCE = GooglecsconnectionPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection <em>Googlecs Connection</em>}' class.
	 *
	 * @generated
	 */
	int GOOGLECS_CONNECTION = 0;

	int GOOGLECS_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Project ID</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int GOOGLECS_CONNECTION__PROJECT_ID = 1;

	/**
	 * The feature id for the '<em><b>Jsonfilepath</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int GOOGLECS_CONNECTION__JSONFILEPATH = 2;

	/**
	 * The number of structural features of the '<em>Googlecs Connection</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int GOOGLECS_CONNECTION_FEATURE_COUNT = 3;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection <em>Googlecs Connection</em>}'.
	 *
	 * @generated
	 */
	EClass getGooglecsConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection#getProjectID <em>Project ID</em>}'.
	 *
	 * @generated
	 */
	EAttribute getGooglecsConnection_ProjectID();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection#getJsonfilepath <em>Jsonfilepath</em>}'.
	 *
	 * @generated
	 */
	EAttribute getGooglecsConnection_Jsonfilepath();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	GooglecsconnectionFactory getGooglecsconnectionFactory();

	/**
	 * Defines literals for the meta objects that represent each class and each feature of each class.
	 *
	 * @generated
	 */
	interface Literals {
		EClass GOOGLECS_CONNECTION = eINSTANCE.getGooglecsConnection();

		EAttribute GOOGLECS_CONNECTION__PROJECT_ID = eINSTANCE.getGooglecsConnection_ProjectID();

		EAttribute GOOGLECS_CONNECTION__JSONFILEPATH = eINSTANCE.getGooglecsConnection_Jsonfilepath();
	}

} //GooglecsconnectionPackage
