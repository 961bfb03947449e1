package com.tibco.bw.sharedresource.jde.model.jde;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.bw.sharedresource.jde.model.jde.impl.JdePackageImpl;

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
 * @see com.tibco.bw.sharedresource.jde.model.jde.JdeFactory
 * @generated
 */
public interface JdePackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "jde";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/jdeplugin";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "jde";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	JdePackage eINSTANCE = JdePackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection <em>JDEConnection</em>}' class.
	 *
	 * @generated
	 */
	int JDE_CONNECTION = 0;

	int JDE_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>ServerName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__SERVER_NAME = 1;

	/**
	 * The feature id for the '<em><b>PortNumber</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__PORT_NUMBER = 2;

	/**
	 * The feature id for the '<em><b>Environment</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__ENVIRONMENT = 3;

	/**
	 * The feature id for the '<em><b>User</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__USER = 4;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__PASSWORD = 5;

	/**
	 * The feature id for the '<em><b>ConfigFile</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__CONFIG_FILE = 6;

	/**
	 * The feature id for the '<em><b>InitConnectionNum</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__INIT_CONNECTION_NUM = 7;

	/**
	 * The feature id for the '<em><b>MaxConnectionNum</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__MAX_CONNECTION_NUM = 8;

	/**
	 * The feature id for the '<em><b>ReconnectionNum</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__RECONNECTION_NUM = 9;

	/**
	 * The feature id for the '<em><b>ReconnInterval</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__RECONN_INTERVAL = 10;

	/**
	 * The feature id for the '<em><b>IdelTime</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION__IDEL_TIME = 11;

	/**
	 * The number of structural features of the '<em>JDEConnection</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int JDE_CONNECTION_FEATURE_COUNT = 12;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection <em>JDEConnection</em>}'.
	 *
	 * @generated
	 */
	EClass getJDEConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getServerName <em>ServerName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_ServerName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getPortNumber <em>PortNumber</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_PortNumber();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getEnvironment <em>Environment</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_Environment();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getUser <em>User</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_User();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getPassword <em>Password</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_Password();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getConfigFile <em>ConfigFile</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_ConfigFile();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getInitConnectionNum <em>InitConnectionNum</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_InitConnectionNum();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getMaxConnectionNum <em>MaxConnectionNum</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_MaxConnectionNum();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getReconnectionNum <em>ReconnectionNum</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_ReconnectionNum();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getReconnInterval <em>ReconnInterval</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_ReconnInterval();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.jde.model.jde.JDEConnection#getIdelTime <em>IdelTime</em>}'.
	 *
	 * @generated
	 */
	EAttribute getJDEConnection_IdelTime();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	JdeFactory getJdeFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass JDE_CONNECTION = eINSTANCE.getJDEConnection();

		EAttribute JDE_CONNECTION__SERVER_NAME = eINSTANCE.getJDEConnection_ServerName();

		EAttribute JDE_CONNECTION__PORT_NUMBER = eINSTANCE.getJDEConnection_PortNumber();

		EAttribute JDE_CONNECTION__ENVIRONMENT = eINSTANCE.getJDEConnection_Environment();

		EAttribute JDE_CONNECTION__USER = eINSTANCE.getJDEConnection_User();

		EAttribute JDE_CONNECTION__PASSWORD = eINSTANCE.getJDEConnection_Password();

		EAttribute JDE_CONNECTION__CONFIG_FILE = eINSTANCE.getJDEConnection_ConfigFile();

		EAttribute JDE_CONNECTION__INIT_CONNECTION_NUM = eINSTANCE.getJDEConnection_InitConnectionNum();

		EAttribute JDE_CONNECTION__MAX_CONNECTION_NUM = eINSTANCE.getJDEConnection_MaxConnectionNum();

		EAttribute JDE_CONNECTION__RECONNECTION_NUM = eINSTANCE.getJDEConnection_ReconnectionNum();

		EAttribute JDE_CONNECTION__RECONN_INTERVAL = eINSTANCE.getJDEConnection_ReconnInterval();

		EAttribute JDE_CONNECTION__IDEL_TIME = eINSTANCE.getJDEConnection_IdelTime();

	}

} //JdePackage
