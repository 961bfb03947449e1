package com.tibco.bw.sharedresource.pi.model.pi;

import com.tibco.bw.sharedresource.pi.model.pi.impl.PiPackageImpl;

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
 * @see PiFactory
 * @model kind="package"
 * @generated
 */
public interface PiPackage extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "pi";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/pi";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "pi";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	PiPackage eINSTANCE = PiPackageImpl.init();

	/**
	 * The meta object id for the '{@link PIServerConnectionImpl <em>PIServer Connection</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see PIServerConnectionImpl
	 * @see PiPackageImpl#getPIServerConnection()
	 * @generated
	 */
	int PI_SERVER_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__SUBSTITUTION_BINDINGS =  0;

	/**
	 * The feature id for the '<em><b>Pi Data Server Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME =  1;

	/**
	 * The feature id for the '<em><b>Network Node</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__NETWORK_NODE =  2;

	/**
	 * The feature id for the '<em><b>Pi Data Security Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE =  3;

	/**
	 * The feature id for the '<em><b>Pi Data User Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_DATA_USER_NAME =  4;

	/**
	 * The feature id for the '<em><b>Pi Data Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_DATA_PASSWORD =  5;

	/**
	 * The feature id for the '<em><b>Server Role</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__SERVER_ROLE =  6;

	/**
	 * The feature id for the '<em><b>Test Pi Point</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__TEST_PI_POINT =  7;

	/**
	 * The feature id for the '<em><b>Pi Data Max Retries</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES =  8;

	/**
	 * The feature id for the '<em><b>Retries Before Suspend</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND =  9;

	/**
	 * The feature id for the '<em><b>Pi Data Retry Interval</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL =  10;
	
	/**
	 * The feature id for the '<em><b>Stop On Retry Fail</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	
	int PI_SERVER_CONNECTION__STOP_ON_RETRY_FAIL =  11;

	/**
	 * The feature id for the '<em><b>Hb Tag Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__HB_TAG_NAME =  12;
	
	/**
	 * The feature id for the '<em><b>Server Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__SERVER_TYPE =  13;
	
    /**
	 * The feature id for the '<em><b>Pi AF Server Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_AF_SERVER_NAME =  14;
	
	/**
	 * The feature id for the '<em><b>Pi AF Security Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE =  15;

	/**
	 * The feature id for the '<em><b>Pi AF User Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_AF_USER_NAME =  16;

	/**
	 * The feature id for the '<em><b>Pi AF Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_AF_PASSWORD =  17;

	/**
	 * The feature id for the '<em><b>Pi AF Max Retries</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES =  18;

	/**
	 * The feature id for the '<em><b>Pi AF Retry Interval</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL =  19;
	/**
	 * The number of structural features of the '<em>PIServer Connection</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PI_SERVER_CONNECTION_FEATURE_COUNT =  20;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection <em>PIServer Connection</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>PIServer Connection</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection
	 * @generated
	 */
	EClass getPIServerConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataServerName <em>Pi Data Server Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi Data Server Name</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataServerName()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiDataServerName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getNetworkNode <em>Network Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Network Node</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getNetworkNode()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_NetworkNode();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataSecurityType <em>Pi Data Security Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi Data Security Type</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataSecurityType()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiDataSecurityType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataUserName <em>Pi Data User Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi Data User Name</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataUserName()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiDataUserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataPassword <em>Pi Data Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi Data Password</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataPassword()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiDataPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getServerRole <em>Server Role</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Server Role</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getServerRole()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_ServerRole();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getTestPiPoint <em>Test Pi Point</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Test Pi Point</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getTestPiPoint()
	 * @see #getPIServerConnection()
	 * @generated
	 */	
	EAttribute getPIServerConnection_TestPiPoint();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataMaxRetries <em>Pi Data Max Retries</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi Data Max Retries</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataMaxRetries()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiDataMaxRetries();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getRetriesBeforeSuspend <em>Retries Before Suspend</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Retries Before Suspend</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getRetriesBeforeSuspend()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_RetriesBeforeSuspend();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataRetryInterval <em>Pi Data Retry Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi Data Retry Interval</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiDataRetryInterval()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiDataRetryInterval();
	
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getStopOnRetryFail <em>Stop On Retry Fail</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Stop On Retry Fail</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getStopOnRetryFail()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	
	EAttribute getPIServerConnection_StopOnRetryFail();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getHbTagName <em>Hb Tag Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Hb Tag Name</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getHbTagName()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_HbTagName();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getServerType <em>Server Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Server Type</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getServerType()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_ServerType();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFServerName <em>Pi AF Server Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi AF Server Name</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFServerName()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiAFServerName();
	
	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFSecurityType <em>Pi AF Security Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi AF Security Type</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFSecurityType()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiAFSecurityType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFUserName <em>Pi AF User Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi AF User Name</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFUserName()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiAFUserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFPassword <em>Pi AF Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi AF Password</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFPassword()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiAFPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFMaxRetries <em>Pi AF Max Retries</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi AF Max Retries</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFMaxRetries()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiAFMaxRetries();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFRetryInterval <em>Pi AF Retry Interval</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Pi AF Retry Interval</em>'.
	 * @see com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection#getPiAFRetryInterval()
	 * @see #getPIServerConnection()
	 * @generated
	 */
	EAttribute getPIServerConnection_PiAFRetryInterval();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	PiFactory getPiFactory();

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
	public interface Literals {
		/**
		 * The meta object literal for the '{@link PIServerConnectionImpl <em>PIServer Connection</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see PIServerConnectionImpl
		 * @see PiPackageImpl#getPIServerConnection()
		 * @generated
		 */
		EClass PI_SERVER_CONNECTION = eINSTANCE.getPIServerConnection();

		/**
		 * The meta object literal for the '<em><b>Pi Data Server Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_DATA_SERVER_NAME = eINSTANCE.getPIServerConnection_PiDataServerName();

		/**
		 * The meta object literal for the '<em><b>Network Node</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__NETWORK_NODE = eINSTANCE.getPIServerConnection_NetworkNode();

		/**
		 * The meta object literal for the '<em><b>Pi Data Security Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_DATA_SECURITY_TYPE = eINSTANCE.getPIServerConnection_PiDataSecurityType();

		/**
		 * The meta object literal for the '<em><b>Pi Data User Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_DATA_USER_NAME = eINSTANCE.getPIServerConnection_PiDataUserName();

		/**
		 * The meta object literal for the '<em><b>Pi Data Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_DATA_PASSWORD = eINSTANCE.getPIServerConnection_PiDataPassword();

		/**
		 * The meta object literal for the '<em><b>Server Role</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__SERVER_ROLE = eINSTANCE.getPIServerConnection_ServerRole();

		/**
		 * The meta object literal for the '<em><b>Test Pi Point</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */		
		EAttribute PI_SERVER_CONNECTION__TEST_PI_POINT = eINSTANCE.getPIServerConnection_TestPiPoint();
		
		/**
		 * The meta object literal for the '<em><b>Pi Data Max Retries</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_DATA_MAX_RETRIES = eINSTANCE.getPIServerConnection_PiDataMaxRetries();

		/**
		 * The meta object literal for the '<em><b>Retries Before Suspend</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__RETRIES_BEFORE_SUSPEND = eINSTANCE.getPIServerConnection_RetriesBeforeSuspend();

		/**
		 * The meta object literal for the '<em><b>Pi Data Retry Interval</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_DATA_RETRY_INTERVAL = eINSTANCE.getPIServerConnection_PiDataRetryInterval();
		
		/**
		 * The meta object literal for the '<em><b>Stop On Retry Fail</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		*/

		
		EAttribute PI_SERVER_CONNECTION__STOP_ON_RETRY_FAIL = eINSTANCE.getPIServerConnection_StopOnRetryFail();

		/**
		 * The meta object literal for the '<em><b>Hb Tag Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__HB_TAG_NAME = eINSTANCE.getPIServerConnection_HbTagName();
		
		/**
		 * The meta object literal for the '<em><b>Server Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__SERVER_TYPE = eINSTANCE.getPIServerConnection_ServerType();		

        /**
		 * The meta object literal for the '<em><b>Pi AF Server Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_AF_SERVER_NAME = eINSTANCE.getPIServerConnection_PiAFServerName();
		/**
		 * The meta object literal for the '<em><b>Pi AF Security Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_AF_SECURITY_TYPE = eINSTANCE.getPIServerConnection_PiAFSecurityType();

		/**
		 * The meta object literal for the '<em><b>Pi AF User Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_AF_USER_NAME = eINSTANCE.getPIServerConnection_PiAFUserName();

		/**
		 * The meta object literal for the '<em><b>Pi AF Password</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_AF_PASSWORD = eINSTANCE.getPIServerConnection_PiAFPassword();

		/**
		 * The meta object literal for the '<em><b>Pi AF Max Retries</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_AF_MAX_RETRIES = eINSTANCE.getPIServerConnection_PiAFMaxRetries();

		/**
		 * The meta object literal for the '<em><b>Pi AF Retry Interval</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PI_SERVER_CONNECTION__PI_AF_RETRY_INTERVAL = eINSTANCE.getPIServerConnection_PiAFRetryInterval();
	}

} //PiPackage
