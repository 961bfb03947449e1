package com.tibco.bw.sharedresource.oebs.model.oebs;

import com.tibco.bw.sharedresource.oebs.model.oebs.impl.OebsPackageImpl;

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
 * @see com.tibco.bw.sharedresource.oebs.model.oebs.OebsFactory
 * @generated
 */
public interface OebsPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "oebs";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/oebs";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "oebs";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	OebsPackage eINSTANCE = OebsPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection <em>OEBSConnection</em>}' class.
	 *
	 * @generated
	 */
	int OEBS_CONNECTION = 0;

	int OEBS_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>Database_URL</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION__DATABASE_URL = 1;

	/**
	 * The feature id for the '<em><b>APPSUSERNAME</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION__APPSUSERNAME = 2;

	/**
	 * The feature id for the '<em><b>APPSUserPassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION__APPS_USER_PASSWORD = 3;

	/**
	 * The feature id for the '<em><b>PluginUserName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION__PLUGIN_USER_NAME = 4;

	/**
	 * The feature id for the '<em><b>PluginUserPassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION__PLUGIN_USER_PASSWORD = 5;

	/**
	 * The feature id for the '<em><b>ReTryCount</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION__RE_TRY_COUNT = 6;

	/**
	 * The feature id for the '<em><b>TimeInterval</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION__TIME_INTERVAL = 7;

	/**
	 * The feature id for the '<em><b>MaxConnection</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION__MAX_CONNECTION = 8;

	/**
	 * The feature id for the '<em><b>LoginTimeout</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION__LOGIN_TIMEOUT = 9;

	/**
	 * The number of structural features of the '<em>OEBSConnection</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int OEBS_CONNECTION_FEATURE_COUNT = 10;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection <em>OEBSConnection</em>}'.
	 *
	 * @generated
	 */
	EClass getOEBSConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getDatabase_URL <em>Database_URL</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOEBSConnection_Database_URL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getAPPSUSERNAME <em>APPSUSERNAME</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOEBSConnection_APPSUSERNAME();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getAPPSUserPassword <em>APPSUserPassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOEBSConnection_APPSUserPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getPluginUserName <em>PluginUserName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOEBSConnection_PluginUserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getPluginUserPassword <em>PluginUserPassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOEBSConnection_PluginUserPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getReTryCount <em>ReTryCount</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOEBSConnection_ReTryCount();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getTimeInterval <em>TimeInterval</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOEBSConnection_TimeInterval();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getMaxConnection <em>MaxConnection</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOEBSConnection_MaxConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection#getLoginTimeout <em>LoginTimeout</em>}'.
	 *
	 * @generated
	 */
	EAttribute getOEBSConnection_LoginTimeout();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	OebsFactory getOebsFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass OEBS_CONNECTION = eINSTANCE.getOEBSConnection();

		EAttribute OEBS_CONNECTION__DATABASE_URL = eINSTANCE.getOEBSConnection_Database_URL();

		EAttribute OEBS_CONNECTION__APPSUSERNAME = eINSTANCE.getOEBSConnection_APPSUSERNAME();

		EAttribute OEBS_CONNECTION__APPS_USER_PASSWORD = eINSTANCE.getOEBSConnection_APPSUserPassword();

		EAttribute OEBS_CONNECTION__PLUGIN_USER_NAME = eINSTANCE.getOEBSConnection_PluginUserName();

		EAttribute OEBS_CONNECTION__PLUGIN_USER_PASSWORD = eINSTANCE.getOEBSConnection_PluginUserPassword();

		EAttribute OEBS_CONNECTION__RE_TRY_COUNT = eINSTANCE.getOEBSConnection_ReTryCount();

		EAttribute OEBS_CONNECTION__TIME_INTERVAL = eINSTANCE.getOEBSConnection_TimeInterval();

		EAttribute OEBS_CONNECTION__MAX_CONNECTION = eINSTANCE.getOEBSConnection_MaxConnection();

		EAttribute OEBS_CONNECTION__LOGIN_TIMEOUT = eINSTANCE.getOEBSConnection_LoginTimeout();

	}

} //OebsPackage
