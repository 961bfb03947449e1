package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4hanaconnectionPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;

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
 * @see com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionFactory
 * @generated
 */
public interface S4hanaconnectionPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "s4hanaconnection";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/s4hanaconnection";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "s4hanaconnection";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	S4hanaconnectionPackage eINSTANCE = S4hanaconnectionPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection <em>S4Connection</em>}' class.
	 *
	 * @generated
	 */
	int S4_CONNECTION = 0;

	int S4_CONNECTION__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>HubUrl</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__HUB_URL = 1;

	/**
	 * The feature id for the '<em><b>HubUserName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__HUB_USER_NAME = 2;

	/**
	 * The feature id for the '<em><b>HubPassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__HUB_PASSWORD = 3;

	/**
	 * The feature id for the '<em><b>TenantUrl</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__TENANT_URL = 4;

	/**
	 * The feature id for the '<em><b>TenantUserName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__TENANT_USER_NAME = 5;

	/**
	 * The feature id for the '<em><b>TenantPassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__TENANT_PASSWORD = 6;

	/**
	 * The feature id for the '<em><b>TenantType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__TENANT_TYPE = 7;

	/**
	 * The feature id for the '<em><b>AuthType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__AUTH_TYPE = 8;

	/**
	 * The feature id for the '<em><b>ThreadNum</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__THREAD_NUM = 9;

	/**
	 * The feature id for the '<em><b>BasicAuth</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__BASIC_AUTH = 10;

	/**
	 * The feature id for the '<em><b>BusinessUserEmail</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__BUSINESS_USER_EMAIL = 11;

	/**
	 * The feature id for the '<em><b>ClientId</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__CLIENT_ID = 12;

	/**
	 * The feature id for the '<em><b>KeystoreUrl</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__KEYSTORE_URL = 13;

	/**
	 * The feature id for the '<em><b>KeystorePassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__KEYSTORE_PASSWORD = 14;

	/**
	 * The feature id for the '<em><b>KeystoreType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__KEYSTORE_TYPE = 15;

	/**
	 * The feature id for the '<em><b>KeyAliasName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__KEY_ALIAS_NAME = 16;

	/**
	 * The feature id for the '<em><b>KeyAliasPassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__KEY_ALIAS_PASSWORD = 17;

	/**
	 * The feature id for the '<em><b>PrivateUserName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__PRIVATE_USER_NAME = 18;

	/**
	 * The feature id for the '<em><b>PrivatePassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__PRIVATE_PASSWORD = 19;

	/**
	 * The feature id for the '<em><b>PrivateHostName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__PRIVATE_HOST_NAME = 20;

	/**
	 * The feature id for the '<em><b>PrivatePort</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__PRIVATE_PORT = 21;

	/**
	 * The feature id for the '<em><b>PrivateRequestURI</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__PRIVATE_REQUEST_URI = 22;

	/**
	 * The feature id for the '<em><b>PrivateAuthType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__PRIVATE_AUTH_TYPE = 23;

	/**
	 * The feature id for the '<em><b>SystemType</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__SYSTEM_TYPE = 24;

	/**
	 * The feature id for the '<em><b>ServiceUserName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__SERVICE_USER_NAME = 25;

	/**
	 * The feature id for the '<em><b>ServiceUserPassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__SERVICE_USER_PASSWORD = 26;

	/**
	 * The feature id for the '<em><b>Scope</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__SCOPE = 27;

	/**
	 * The feature id for the '<em><b>ActivityReferenced</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__ACTIVITY_REFERENCED = 28;

	/**
	 * The feature id for the '<em><b>ConnectionId</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__CONNECTION_ID = 29;

	/**
	 * The feature id for the '<em><b>DbDriver</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__DB_DRIVER = 30;

	/**
	 * The feature id for the '<em><b>DbURL</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__DB_URL = 31;

	/**
	 * The feature id for the '<em><b>DbTimeout</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__DB_TIMEOUT = 32;

	/**
	 * The feature id for the '<em><b>DbMaxConnection</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__DB_MAX_CONNECTION = 33;

	/**
	 * The feature id for the '<em><b>DbUserName</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__DB_USER_NAME = 34;

	/**
	 * The feature id for the '<em><b>DbPassword</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__DB_PASSWORD = 35;

	/**
	 * The feature id for the '<em><b>DbRetryCount</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__DB_RETRY_COUNT = 36;

	/**
	 * The feature id for the '<em><b>DbRetryInterval</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__DB_RETRY_INTERVAL = 37;

	/**
	 * The feature id for the '<em><b>Enabled</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION__ENABLED = 38;

	/**
	 * The number of structural features of the '<em>S4Connection</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int S4_CONNECTION_FEATURE_COUNT = 39;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType <em>SystemType</em>}' enum.
	 *
	 * @generated
	 */
	int SYSTEM_TYPE = 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.ApiType <em>ApiType</em>}' enum.
	 *
	 * @generated
	 */
	int API_TYPE = 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemQueryOption <em>SystemQueryOption</em>}' enum.
	 *
	 * @generated
	 */
	int SYSTEM_QUERY_OPTION = 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.DbDriver <em>DbDriver</em>}' enum.
	 *
	 * @generated
	 */
	int DB_DRIVER = 4;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection <em>S4Connection</em>}'.
	 *
	 * @generated
	 */
	EClass getS4Connection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getHubUrl <em>HubUrl</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_HubUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getHubUserName <em>HubUserName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_HubUserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getHubPassword <em>HubPassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_HubPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantUrl <em>TenantUrl</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_TenantUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantUserName <em>TenantUserName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_TenantUserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantPassword <em>TenantPassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_TenantPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getTenantType <em>TenantType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_TenantType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getAuthType <em>AuthType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_AuthType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getThreadNum <em>ThreadNum</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_ThreadNum();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getBasicAuth <em>BasicAuth</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_BasicAuth();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getBusinessUserEmail <em>BusinessUserEmail</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_BusinessUserEmail();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getClientId <em>ClientId</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_ClientId();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeystoreUrl <em>KeystoreUrl</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_KeystoreUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeystorePassword <em>KeystorePassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_KeystorePassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeystoreType <em>KeystoreType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_KeystoreType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeyAliasName <em>KeyAliasName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_KeyAliasName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getKeyAliasPassword <em>KeyAliasPassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_KeyAliasPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateUserName <em>PrivateUserName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_PrivateUserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivatePassword <em>PrivatePassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_PrivatePassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateHostName <em>PrivateHostName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_PrivateHostName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivatePort <em>PrivatePort</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_PrivatePort();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateRequestURI <em>PrivateRequestURI</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_PrivateRequestURI();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getPrivateAuthType <em>PrivateAuthType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_PrivateAuthType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getSystemType <em>SystemType</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_SystemType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getServiceUserName <em>ServiceUserName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_ServiceUserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getServiceUserPassword <em>ServiceUserPassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_ServiceUserPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getScope <em>Scope</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_Scope();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getActivityReferenced <em>ActivityReferenced</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_ActivityReferenced();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getConnectionId <em>ConnectionId</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_ConnectionId();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getDbDriver <em>DbDriver</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_DbDriver();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getDbURL <em>DbURL</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_DbURL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getDbTimeout <em>DbTimeout</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_DbTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getDbMaxConnection <em>DbMaxConnection</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_DbMaxConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getDbUserName <em>DbUserName</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_DbUserName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getDbPassword <em>DbPassword</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_DbPassword();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getDbRetryCount <em>DbRetryCount</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_DbRetryCount();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getDbRetryInterval <em>DbRetryInterval</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_DbRetryInterval();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection#getEnabled <em>Enabled</em>}'.
	 *
	 * @generated
	 */
	EAttribute getS4Connection_Enabled();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemType <em>SystemType</em>}'.
	 *
	 * @generated
	 */
	EEnum getSystemType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.ApiType <em>ApiType</em>}'.
	 *
	 * @generated
	 */
	EEnum getApiType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.SystemQueryOption <em>SystemQueryOption</em>}'.
	 *
	 * @generated
	 */
	EEnum getSystemQueryOption();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.DbDriver <em>DbDriver</em>}'.
	 *
	 * @generated
	 */
	EEnum getDbDriver();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	S4hanaconnectionFactory getS4hanaconnectionFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass S4_CONNECTION = eINSTANCE.getS4Connection();

		EAttribute S4_CONNECTION__HUB_URL = eINSTANCE.getS4Connection_HubUrl();

		EAttribute S4_CONNECTION__HUB_USER_NAME = eINSTANCE.getS4Connection_HubUserName();

		EAttribute S4_CONNECTION__HUB_PASSWORD = eINSTANCE.getS4Connection_HubPassword();

		EAttribute S4_CONNECTION__TENANT_URL = eINSTANCE.getS4Connection_TenantUrl();

		EAttribute S4_CONNECTION__TENANT_USER_NAME = eINSTANCE.getS4Connection_TenantUserName();

		EAttribute S4_CONNECTION__TENANT_PASSWORD = eINSTANCE.getS4Connection_TenantPassword();

		EAttribute S4_CONNECTION__TENANT_TYPE = eINSTANCE.getS4Connection_TenantType();

		EAttribute S4_CONNECTION__AUTH_TYPE = eINSTANCE.getS4Connection_AuthType();

		EAttribute S4_CONNECTION__THREAD_NUM = eINSTANCE.getS4Connection_ThreadNum();

		EAttribute S4_CONNECTION__BASIC_AUTH = eINSTANCE.getS4Connection_BasicAuth();

		EAttribute S4_CONNECTION__BUSINESS_USER_EMAIL = eINSTANCE.getS4Connection_BusinessUserEmail();

		EAttribute S4_CONNECTION__CLIENT_ID = eINSTANCE.getS4Connection_ClientId();

		EAttribute S4_CONNECTION__KEYSTORE_URL = eINSTANCE.getS4Connection_KeystoreUrl();

		EAttribute S4_CONNECTION__KEYSTORE_PASSWORD = eINSTANCE.getS4Connection_KeystorePassword();

		EAttribute S4_CONNECTION__KEYSTORE_TYPE = eINSTANCE.getS4Connection_KeystoreType();

		EAttribute S4_CONNECTION__KEY_ALIAS_NAME = eINSTANCE.getS4Connection_KeyAliasName();

		EAttribute S4_CONNECTION__KEY_ALIAS_PASSWORD = eINSTANCE.getS4Connection_KeyAliasPassword();

		EAttribute S4_CONNECTION__PRIVATE_USER_NAME = eINSTANCE.getS4Connection_PrivateUserName();

		EAttribute S4_CONNECTION__PRIVATE_PASSWORD = eINSTANCE.getS4Connection_PrivatePassword();

		EAttribute S4_CONNECTION__PRIVATE_HOST_NAME = eINSTANCE.getS4Connection_PrivateHostName();

		EAttribute S4_CONNECTION__PRIVATE_PORT = eINSTANCE.getS4Connection_PrivatePort();

		EAttribute S4_CONNECTION__PRIVATE_REQUEST_URI = eINSTANCE.getS4Connection_PrivateRequestURI();

		EAttribute S4_CONNECTION__PRIVATE_AUTH_TYPE = eINSTANCE.getS4Connection_PrivateAuthType();

		EAttribute S4_CONNECTION__SYSTEM_TYPE = eINSTANCE.getS4Connection_SystemType();

		EAttribute S4_CONNECTION__SERVICE_USER_NAME = eINSTANCE.getS4Connection_ServiceUserName();

		EAttribute S4_CONNECTION__SERVICE_USER_PASSWORD = eINSTANCE.getS4Connection_ServiceUserPassword();

		EAttribute S4_CONNECTION__SCOPE = eINSTANCE.getS4Connection_Scope();

		EAttribute S4_CONNECTION__ACTIVITY_REFERENCED = eINSTANCE.getS4Connection_ActivityReferenced();

		EAttribute S4_CONNECTION__CONNECTION_ID = eINSTANCE.getS4Connection_ConnectionId();

		EAttribute S4_CONNECTION__DB_DRIVER = eINSTANCE.getS4Connection_DbDriver();

		EAttribute S4_CONNECTION__DB_URL = eINSTANCE.getS4Connection_DbURL();

		EAttribute S4_CONNECTION__DB_TIMEOUT = eINSTANCE.getS4Connection_DbTimeout();

		EAttribute S4_CONNECTION__DB_MAX_CONNECTION = eINSTANCE.getS4Connection_DbMaxConnection();

		EAttribute S4_CONNECTION__DB_USER_NAME = eINSTANCE.getS4Connection_DbUserName();

		EAttribute S4_CONNECTION__DB_PASSWORD = eINSTANCE.getS4Connection_DbPassword();

		EAttribute S4_CONNECTION__DB_RETRY_COUNT = eINSTANCE.getS4Connection_DbRetryCount();

		EAttribute S4_CONNECTION__DB_RETRY_INTERVAL = eINSTANCE.getS4Connection_DbRetryInterval();

		EAttribute S4_CONNECTION__ENABLED = eINSTANCE.getS4Connection_Enabled();

		EEnum SYSTEM_TYPE = eINSTANCE.getSystemType();

		EEnum API_TYPE = eINSTANCE.getApiType();

		EEnum SYSTEM_QUERY_OPTION = eINSTANCE.getSystemQueryOption();

		EEnum DB_DRIVER = eINSTANCE.getDbDriver();

	}

} //S4hanaconnectionPackage
