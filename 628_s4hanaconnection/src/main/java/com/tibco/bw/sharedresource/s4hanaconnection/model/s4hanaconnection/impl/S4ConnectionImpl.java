package com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4hanaconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Connection</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getHubUrl <em>Hub Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getHubUserName <em>Hub User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getHubPassword <em>Hub Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getTenantUrl <em>Tenant Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getTenantUserName <em>Tenant User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getTenantPassword <em>Tenant Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getTenantType <em>Tenant Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getAuthType <em>Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getThreadNum <em>Thread Num</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#isBasicAuth <em>Basic Auth</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getBusinessUserEmail <em>Business User Email</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getClientId <em>Client Id</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getKeystoreUrl <em>Keystore Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getKeystorePassword <em>Keystore Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getKeystoreType <em>Keystore Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getKeyAliasName <em>Key Alias Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getKeyAliasPassword <em>Key Alias Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getPrivateUserName <em>Private User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getPrivatePassword <em>Private Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getPrivateHostName <em>Private Host Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getPrivatePort <em>Private Port</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getPrivateRequestURI <em>Private Request URI</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getPrivateAuthType <em>Private Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getSystemType <em>System Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getServiceUserName <em>Service User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getServiceUserPassword <em>Service User Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getScope <em>Scope</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#isActivityReferenced <em>Activity Referenced</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getConnectionId <em>Connection Id</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getDbDriver <em>Db Driver</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getDbURL <em>Db URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getDbTimeout <em>Db Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getDbMaxConnection <em>Db Max Connection</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getDbUserName <em>Db User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getDbPassword <em>Db Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getDbRetryCount <em>Db Retry Count</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#getDbRetryInterval <em>Db Retry Interval</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.impl.S4ConnectionImpl#isEnabled <em>Enabled</em>}</li>
 * </ul>
 *
 * @generated
 */
public class S4ConnectionImpl extends SubstitutableObjectImpl implements S4Connection {
	/**
	 * The default value of the '{@link #getHubUrl() <em>Hub Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String HUB_URL_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getHubUrl() <em>Hub Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubUrl()
	 * @generated
	 * @ordered
	 */
	protected String hubUrl = HUB_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getHubUserName() <em>Hub User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String HUB_USER_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getHubUserName() <em>Hub User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubUserName()
	 * @generated
	 * @ordered
	 */
	protected String hubUserName = HUB_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getHubPassword() <em>Hub Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String HUB_PASSWORD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getHubPassword() <em>Hub Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHubPassword()
	 * @generated
	 * @ordered
	 */
	protected String hubPassword = HUB_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getTenantUrl() <em>Tenant Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String TENANT_URL_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTenantUrl() <em>Tenant Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantUrl()
	 * @generated
	 * @ordered
	 */
	protected String tenantUrl = TENANT_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getTenantUserName() <em>Tenant User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String TENANT_USER_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTenantUserName() <em>Tenant User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantUserName()
	 * @generated
	 * @ordered
	 */
	protected String tenantUserName = TENANT_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTenantPassword() <em>Tenant Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String TENANT_PASSWORD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTenantPassword() <em>Tenant Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantPassword()
	 * @generated
	 * @ordered
	 */
	protected String tenantPassword = TENANT_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getTenantType() <em>Tenant Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantType()
	 * @generated
	 * @ordered
	 */
	protected static final String TENANT_TYPE_EDEFAULT = "Sandbox";
	/**
	 * The cached value of the '{@link #getTenantType() <em>Tenant Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTenantType()
	 * @generated
	 * @ordered
	 */
	protected String tenantType = TENANT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAuthType()
	 * @generated
	 * @ordered
	 */
	protected static final String AUTH_TYPE_EDEFAULT = "Basic Authentication";
	/**
	 * The cached value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAuthType()
	 * @generated
	 * @ordered
	 */
	protected String authType = AUTH_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThreadNum()
	 * @generated
	 * @ordered
	 */
	protected static final int THREAD_NUM_EDEFAULT = 0;
	/**
	 * The cached value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getThreadNum()
	 * @generated
	 * @ordered
	 */
	protected int threadNum = THREAD_NUM_EDEFAULT;

	/**
	 * The default value of the '{@link #isBasicAuth() <em>Basic Auth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBasicAuth()
	 * @generated
	 * @ordered
	 */
	protected static final boolean BASIC_AUTH_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isBasicAuth() <em>Basic Auth</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBasicAuth()
	 * @generated
	 * @ordered
	 */
	protected boolean basicAuth = BASIC_AUTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getBusinessUserEmail() <em>Business User Email</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBusinessUserEmail()
	 * @generated
	 * @ordered
	 */
	protected static final String BUSINESS_USER_EMAIL_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getBusinessUserEmail() <em>Business User Email</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBusinessUserEmail()
	 * @generated
	 * @ordered
	 */
	protected String businessUserEmail = BUSINESS_USER_EMAIL_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientId() <em>Client Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientId()
	 * @generated
	 * @ordered
	 */
	protected static final String CLIENT_ID_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getClientId() <em>Client Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClientId()
	 * @generated
	 * @ordered
	 */
	protected String clientId = CLIENT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystoreUrl() <em>Keystore Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystoreUrl()
	 * @generated
	 * @ordered
	 */
	protected static final String KEYSTORE_URL_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getKeystoreUrl() <em>Keystore Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystoreUrl()
	 * @generated
	 * @ordered
	 */
	protected String keystoreUrl = KEYSTORE_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystorePassword() <em>Keystore Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystorePassword()
	 * @generated
	 * @ordered
	 */
	protected static final String KEYSTORE_PASSWORD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getKeystorePassword() <em>Keystore Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystorePassword()
	 * @generated
	 * @ordered
	 */
	protected String keystorePassword = KEYSTORE_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeystoreType() <em>Keystore Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystoreType()
	 * @generated
	 * @ordered
	 */
	protected static final String KEYSTORE_TYPE_EDEFAULT = "JKS";
	/**
	 * The cached value of the '{@link #getKeystoreType() <em>Keystore Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeystoreType()
	 * @generated
	 * @ordered
	 */
	protected String keystoreType = KEYSTORE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyAliasName() <em>Key Alias Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyAliasName()
	 * @generated
	 * @ordered
	 */
	protected static final String KEY_ALIAS_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getKeyAliasName() <em>Key Alias Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyAliasName()
	 * @generated
	 * @ordered
	 */
	protected String keyAliasName = KEY_ALIAS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyAliasPassword() <em>Key Alias Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyAliasPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String KEY_ALIAS_PASSWORD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getKeyAliasPassword() <em>Key Alias Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getKeyAliasPassword()
	 * @generated
	 * @ordered
	 */
	protected String keyAliasPassword = KEY_ALIAS_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrivateUserName() <em>Private User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivateUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String PRIVATE_USER_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPrivateUserName() <em>Private User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivateUserName()
	 * @generated
	 * @ordered
	 */
	protected String privateUserName = PRIVATE_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrivatePassword() <em>Private Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivatePassword()
	 * @generated
	 * @ordered
	 */
	protected static final String PRIVATE_PASSWORD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPrivatePassword() <em>Private Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivatePassword()
	 * @generated
	 * @ordered
	 */
	protected String privatePassword = PRIVATE_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrivateHostName() <em>Private Host Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivateHostName()
	 * @generated
	 * @ordered
	 */
	protected static final String PRIVATE_HOST_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPrivateHostName() <em>Private Host Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivateHostName()
	 * @generated
	 * @ordered
	 */
	protected String privateHostName = PRIVATE_HOST_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrivatePort() <em>Private Port</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivatePort()
	 * @generated
	 * @ordered
	 */
	protected static final String PRIVATE_PORT_EDEFAULT = "443";
	/**
	 * The cached value of the '{@link #getPrivatePort() <em>Private Port</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivatePort()
	 * @generated
	 * @ordered
	 */
	protected String privatePort = PRIVATE_PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrivateRequestURI() <em>Private Request URI</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivateRequestURI()
	 * @generated
	 * @ordered
	 */
	protected static final String PRIVATE_REQUEST_URI_EDEFAULT = "/sap/opu/odata/";
	/**
	 * The cached value of the '{@link #getPrivateRequestURI() <em>Private Request URI</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivateRequestURI()
	 * @generated
	 * @ordered
	 */
	protected String privateRequestURI = PRIVATE_REQUEST_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getPrivateAuthType() <em>Private Auth Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivateAuthType()
	 * @generated
	 * @ordered
	 */
	protected static final String PRIVATE_AUTH_TYPE_EDEFAULT = "Basic Authentication";
	/**
	 * The cached value of the '{@link #getPrivateAuthType() <em>Private Auth Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPrivateAuthType()
	 * @generated
	 * @ordered
	 */
	protected String privateAuthType = PRIVATE_AUTH_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSystemType() <em>System Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemType()
	 * @generated
	 * @ordered
	 */
	protected static final String SYSTEM_TYPE_EDEFAULT = "Public";
	/**
	 * The cached value of the '{@link #getSystemType() <em>System Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSystemType()
	 * @generated
	 * @ordered
	 */
	protected String systemType = SYSTEM_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getServiceUserName() <em>Service User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServiceUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String SERVICE_USER_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getServiceUserName() <em>Service User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServiceUserName()
	 * @generated
	 * @ordered
	 */
	protected String serviceUserName = SERVICE_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getServiceUserPassword() <em>Service User Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServiceUserPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String SERVICE_USER_PASSWORD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getServiceUserPassword() <em>Service User Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getServiceUserPassword()
	 * @generated
	 * @ordered
	 */
	protected String serviceUserPassword = SERVICE_USER_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getScope() <em>Scope</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScope()
	 * @generated
	 * @ordered
	 */
	protected static final String SCOPE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getScope() <em>Scope</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getScope()
	 * @generated
	 * @ordered
	 */
	protected String scope = SCOPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isActivityReferenced() <em>Activity Referenced</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isActivityReferenced()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ACTIVITY_REFERENCED_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isActivityReferenced() <em>Activity Referenced</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isActivityReferenced()
	 * @generated
	 * @ordered
	 */
	protected boolean activityReferenced = ACTIVITY_REFERENCED_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionId() <em>Connection Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionId()
	 * @generated
	 * @ordered
	 */
	protected static final String CONNECTION_ID_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getConnectionId() <em>Connection Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConnectionId()
	 * @generated
	 * @ordered
	 */
	protected String connectionId = CONNECTION_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbDriver() <em>Db Driver</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbDriver()
	 * @generated
	 * @ordered
	 */
	protected static final String DB_DRIVER_EDEFAULT = "oracle.jdbc.OracleDriver";
	/**
	 * The cached value of the '{@link #getDbDriver() <em>Db Driver</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbDriver()
	 * @generated
	 * @ordered
	 */
	protected String dbDriver = DB_DRIVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbURL() <em>Db URL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbURL()
	 * @generated
	 * @ordered
	 */
	protected static final String DB_URL_EDEFAULT = "jdbc:oracle:thin:@<machine_name>:<port>:<instance_name>";
	/**
	 * The cached value of the '{@link #getDbURL() <em>Db URL</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbURL()
	 * @generated
	 * @ordered
	 */
	protected String dbURL = DB_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbTimeout() <em>Db Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int DB_TIMEOUT_EDEFAULT = 30000;
	/**
	 * The cached value of the '{@link #getDbTimeout() <em>Db Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbTimeout()
	 * @generated
	 * @ordered
	 */
	protected int dbTimeout = DB_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbMaxConnection() <em>Db Max Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbMaxConnection()
	 * @generated
	 * @ordered
	 */
	protected static final int DB_MAX_CONNECTION_EDEFAULT = 1;
	/**
	 * The cached value of the '{@link #getDbMaxConnection() <em>Db Max Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbMaxConnection()
	 * @generated
	 * @ordered
	 */
	protected int dbMaxConnection = DB_MAX_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbUserName() <em>Db User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbUserName()
	 * @generated
	 * @ordered
	 */
	protected static final String DB_USER_NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDbUserName() <em>Db User Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbUserName()
	 * @generated
	 * @ordered
	 */
	protected String dbUserName = DB_USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbPassword() <em>Db Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String DB_PASSWORD_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getDbPassword() <em>Db Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbPassword()
	 * @generated
	 * @ordered
	 */
	protected String dbPassword = DB_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbRetryCount() <em>Db Retry Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbRetryCount()
	 * @generated
	 * @ordered
	 */
	protected static final int DB_RETRY_COUNT_EDEFAULT = 3;
	/**
	 * The cached value of the '{@link #getDbRetryCount() <em>Db Retry Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbRetryCount()
	 * @generated
	 * @ordered
	 */
	protected int dbRetryCount = DB_RETRY_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbRetryInterval() <em>Db Retry Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbRetryInterval()
	 * @generated
	 * @ordered
	 */
	protected static final int DB_RETRY_INTERVAL_EDEFAULT = 30000;
	/**
	 * The cached value of the '{@link #getDbRetryInterval() <em>Db Retry Interval</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDbRetryInterval()
	 * @generated
	 * @ordered
	 */
	protected int dbRetryInterval = DB_RETRY_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnabled() <em>Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLED_EDEFAULT = false;
	/**
	 * The cached value of the '{@link #isEnabled() <em>Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean enabled = ENABLED_EDEFAULT;

	protected S4ConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return S4hanaconnectionPackage.Literals.S4_CONNECTION;
	}

	@Override
	public String getHubUrl() {
		return hubUrl;
	}

	@Override
	public void setHubUrl(String newHubUrl) {
		String oldHubUrl = hubUrl;
		hubUrl = newHubUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__HUB_URL, oldHubUrl, hubUrl));
	}

	@Override
	public String getHubUserName() {
		return hubUserName;
	}

	@Override
	public void setHubUserName(String newHubUserName) {
		String oldHubUserName = hubUserName;
		hubUserName = newHubUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__HUB_USER_NAME, oldHubUserName, hubUserName));
	}

	@Override
	public String getHubPassword() {
		return hubPassword;
	}

	@Override
	public void setHubPassword(String newHubPassword) {
		String oldHubPassword = hubPassword;
		hubPassword = newHubPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__HUB_PASSWORD, oldHubPassword, hubPassword));
	}

	@Override
	public String getTenantUrl() {
		return tenantUrl;
	}

	@Override
	public void setTenantUrl(String newTenantUrl) {
		String oldTenantUrl = tenantUrl;
		tenantUrl = newTenantUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__TENANT_URL, oldTenantUrl, tenantUrl));
	}

	@Override
	public String getTenantUserName() {
		return tenantUserName;
	}

	@Override
	public void setTenantUserName(String newTenantUserName) {
		String oldTenantUserName = tenantUserName;
		tenantUserName = newTenantUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__TENANT_USER_NAME, oldTenantUserName, tenantUserName));
	}

	@Override
	public String getTenantPassword() {
		return tenantPassword;
	}

	@Override
	public void setTenantPassword(String newTenantPassword) {
		String oldTenantPassword = tenantPassword;
		tenantPassword = newTenantPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__TENANT_PASSWORD, oldTenantPassword, tenantPassword));
	}

	@Override
	public String getTenantType() {
		return tenantType;
	}

	@Override
	public void setTenantType(String newTenantType) {
		String oldTenantType = tenantType;
		tenantType = newTenantType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__TENANT_TYPE, oldTenantType, tenantType));
	}

	@Override
	public String getAuthType() {
		return authType;
	}

	@Override
	public void setAuthType(String newAuthType) {
		String oldAuthType = authType;
		authType = newAuthType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__AUTH_TYPE, oldAuthType, authType));
	}

	@Override
	public int getThreadNum() {
		return threadNum;
	}

	@Override
	public void setThreadNum(int newThreadNum) {
		int oldThreadNum = threadNum;
		threadNum = newThreadNum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__THREAD_NUM, oldThreadNum, threadNum));
	}

	@Override
	public boolean isBasicAuth() {
		return basicAuth;
	}

	@Override
	public void setBasicAuth(boolean newBasicAuth) {
		boolean oldBasicAuth = basicAuth;
		basicAuth = newBasicAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__BASIC_AUTH, oldBasicAuth, basicAuth));
	}

	@Override
	public String getBusinessUserEmail() {
		return businessUserEmail;
	}

	@Override
	public void setBusinessUserEmail(String newBusinessUserEmail) {
		String oldBusinessUserEmail = businessUserEmail;
		businessUserEmail = newBusinessUserEmail;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__BUSINESS_USER_EMAIL, oldBusinessUserEmail, businessUserEmail));
	}

	@Override
	public String getClientId() {
		return clientId;
	}

	@Override
	public void setClientId(String newClientId) {
		String oldClientId = clientId;
		clientId = newClientId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__CLIENT_ID, oldClientId, clientId));
	}

	@Override
	public String getKeystoreUrl() {
		return keystoreUrl;
	}

	@Override
	public void setKeystoreUrl(String newKeystoreUrl) {
		String oldKeystoreUrl = keystoreUrl;
		keystoreUrl = newKeystoreUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_URL, oldKeystoreUrl, keystoreUrl));
	}

	@Override
	public String getKeystorePassword() {
		return keystorePassword;
	}

	@Override
	public void setKeystorePassword(String newKeystorePassword) {
		String oldKeystorePassword = keystorePassword;
		keystorePassword = newKeystorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_PASSWORD, oldKeystorePassword, keystorePassword));
	}

	@Override
	public String getKeystoreType() {
		return keystoreType;
	}

	@Override
	public void setKeystoreType(String newKeystoreType) {
		String oldKeystoreType = keystoreType;
		keystoreType = newKeystoreType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_TYPE, oldKeystoreType, keystoreType));
	}

	@Override
	public String getKeyAliasName() {
		return keyAliasName;
	}

	@Override
	public void setKeyAliasName(String newKeyAliasName) {
		String oldKeyAliasName = keyAliasName;
		keyAliasName = newKeyAliasName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_NAME, oldKeyAliasName, keyAliasName));
	}

	@Override
	public String getKeyAliasPassword() {
		return keyAliasPassword;
	}

	@Override
	public void setKeyAliasPassword(String newKeyAliasPassword) {
		String oldKeyAliasPassword = keyAliasPassword;
		keyAliasPassword = newKeyAliasPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_PASSWORD, oldKeyAliasPassword, keyAliasPassword));
	}

	@Override
	public String getPrivateUserName() {
		return privateUserName;
	}

	@Override
	public void setPrivateUserName(String newPrivateUserName) {
		String oldPrivateUserName = privateUserName;
		privateUserName = newPrivateUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_USER_NAME, oldPrivateUserName, privateUserName));
	}

	@Override
	public String getPrivatePassword() {
		return privatePassword;
	}

	@Override
	public void setPrivatePassword(String newPrivatePassword) {
		String oldPrivatePassword = privatePassword;
		privatePassword = newPrivatePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PASSWORD, oldPrivatePassword, privatePassword));
	}

	@Override
	public String getPrivateHostName() {
		return privateHostName;
	}

	@Override
	public void setPrivateHostName(String newPrivateHostName) {
		String oldPrivateHostName = privateHostName;
		privateHostName = newPrivateHostName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_HOST_NAME, oldPrivateHostName, privateHostName));
	}

	@Override
	public String getPrivatePort() {
		return privatePort;
	}

	@Override
	public void setPrivatePort(String newPrivatePort) {
		String oldPrivatePort = privatePort;
		privatePort = newPrivatePort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PORT, oldPrivatePort, privatePort));
	}

	@Override
	public String getPrivateRequestURI() {
		return privateRequestURI;
	}

	@Override
	public void setPrivateRequestURI(String newPrivateRequestURI) {
		String oldPrivateRequestURI = privateRequestURI;
		privateRequestURI = newPrivateRequestURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_REQUEST_URI, oldPrivateRequestURI, privateRequestURI));
	}

	@Override
	public String getPrivateAuthType() {
		return privateAuthType;
	}

	@Override
	public void setPrivateAuthType(String newPrivateAuthType) {
		String oldPrivateAuthType = privateAuthType;
		privateAuthType = newPrivateAuthType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_AUTH_TYPE, oldPrivateAuthType, privateAuthType));
	}

	@Override
	public String getSystemType() {
		return systemType;
	}

	@Override
	public void setSystemType(String newSystemType) {
		String oldSystemType = systemType;
		systemType = newSystemType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__SYSTEM_TYPE, oldSystemType, systemType));
	}

	@Override
	public String getServiceUserName() {
		return serviceUserName;
	}

	@Override
	public void setServiceUserName(String newServiceUserName) {
		String oldServiceUserName = serviceUserName;
		serviceUserName = newServiceUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_NAME, oldServiceUserName, serviceUserName));
	}

	@Override
	public String getServiceUserPassword() {
		return serviceUserPassword;
	}

	@Override
	public void setServiceUserPassword(String newServiceUserPassword) {
		String oldServiceUserPassword = serviceUserPassword;
		serviceUserPassword = newServiceUserPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_PASSWORD, oldServiceUserPassword, serviceUserPassword));
	}

	@Override
	public String getScope() {
		return scope;
	}

	@Override
	public void setScope(String newScope) {
		String oldScope = scope;
		scope = newScope;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__SCOPE, oldScope, scope));
	}

	@Override
	public boolean isActivityReferenced() {
		return activityReferenced;
	}

	@Override
	public void setActivityReferenced(boolean newActivityReferenced) {
		boolean oldActivityReferenced = activityReferenced;
		activityReferenced = newActivityReferenced;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__ACTIVITY_REFERENCED, oldActivityReferenced, activityReferenced));
	}

	@Override
	public String getConnectionId() {
		return connectionId;
	}

	@Override
	public void setConnectionId(String newConnectionId) {
		String oldConnectionId = connectionId;
		connectionId = newConnectionId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__CONNECTION_ID, oldConnectionId, connectionId));
	}

	@Override
	public String getDbDriver() {
		return dbDriver;
	}

	@Override
	public void setDbDriver(String newDbDriver) {
		String oldDbDriver = dbDriver;
		dbDriver = newDbDriver;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__DB_DRIVER, oldDbDriver, dbDriver));
	}

	@Override
	public String getDbURL() {
		return dbURL;
	}

	@Override
	public void setDbURL(String newDbURL) {
		String oldDbURL = dbURL;
		dbURL = newDbURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__DB_URL, oldDbURL, dbURL));
	}

	@Override
	public int getDbTimeout() {
		return dbTimeout;
	}

	@Override
	public void setDbTimeout(int newDbTimeout) {
		int oldDbTimeout = dbTimeout;
		dbTimeout = newDbTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__DB_TIMEOUT, oldDbTimeout, dbTimeout));
	}

	@Override
	public int getDbMaxConnection() {
		return dbMaxConnection;
	}

	@Override
	public void setDbMaxConnection(int newDbMaxConnection) {
		int oldDbMaxConnection = dbMaxConnection;
		dbMaxConnection = newDbMaxConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__DB_MAX_CONNECTION, oldDbMaxConnection, dbMaxConnection));
	}

	@Override
	public String getDbUserName() {
		return dbUserName;
	}

	@Override
	public void setDbUserName(String newDbUserName) {
		String oldDbUserName = dbUserName;
		dbUserName = newDbUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__DB_USER_NAME, oldDbUserName, dbUserName));
	}

	@Override
	public String getDbPassword() {
		return dbPassword;
	}

	@Override
	public void setDbPassword(String newDbPassword) {
		String oldDbPassword = dbPassword;
		dbPassword = newDbPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__DB_PASSWORD, oldDbPassword, dbPassword));
	}

	@Override
	public int getDbRetryCount() {
		return dbRetryCount;
	}

	@Override
	public void setDbRetryCount(int newDbRetryCount) {
		int oldDbRetryCount = dbRetryCount;
		dbRetryCount = newDbRetryCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_COUNT, oldDbRetryCount, dbRetryCount));
	}

	@Override
	public int getDbRetryInterval() {
		return dbRetryInterval;
	}

	@Override
	public void setDbRetryInterval(int newDbRetryInterval) {
		int oldDbRetryInterval = dbRetryInterval;
		dbRetryInterval = newDbRetryInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_INTERVAL, oldDbRetryInterval, dbRetryInterval));
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaconnectionPackage.S4_CONNECTION__ENABLED, oldEnabled, enabled));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_URL:
				return getHubUrl();
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_USER_NAME:
				return getHubUserName();
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_PASSWORD:
				return getHubPassword();
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_URL:
				return getTenantUrl();
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_USER_NAME:
				return getTenantUserName();
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_PASSWORD:
				return getTenantPassword();
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_TYPE:
				return getTenantType();
			case S4hanaconnectionPackage.S4_CONNECTION__AUTH_TYPE:
				return getAuthType();
			case S4hanaconnectionPackage.S4_CONNECTION__THREAD_NUM:
				return getThreadNum();
			case S4hanaconnectionPackage.S4_CONNECTION__BASIC_AUTH:
				return isBasicAuth();
			case S4hanaconnectionPackage.S4_CONNECTION__BUSINESS_USER_EMAIL:
				return getBusinessUserEmail();
			case S4hanaconnectionPackage.S4_CONNECTION__CLIENT_ID:
				return getClientId();
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_URL:
				return getKeystoreUrl();
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_PASSWORD:
				return getKeystorePassword();
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_TYPE:
				return getKeystoreType();
			case S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_NAME:
				return getKeyAliasName();
			case S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_PASSWORD:
				return getKeyAliasPassword();
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_USER_NAME:
				return getPrivateUserName();
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PASSWORD:
				return getPrivatePassword();
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_HOST_NAME:
				return getPrivateHostName();
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PORT:
				return getPrivatePort();
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_REQUEST_URI:
				return getPrivateRequestURI();
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_AUTH_TYPE:
				return getPrivateAuthType();
			case S4hanaconnectionPackage.S4_CONNECTION__SYSTEM_TYPE:
				return getSystemType();
			case S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_NAME:
				return getServiceUserName();
			case S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_PASSWORD:
				return getServiceUserPassword();
			case S4hanaconnectionPackage.S4_CONNECTION__SCOPE:
				return getScope();
			case S4hanaconnectionPackage.S4_CONNECTION__ACTIVITY_REFERENCED:
				return isActivityReferenced();
			case S4hanaconnectionPackage.S4_CONNECTION__CONNECTION_ID:
				return getConnectionId();
			case S4hanaconnectionPackage.S4_CONNECTION__DB_DRIVER:
				return getDbDriver();
			case S4hanaconnectionPackage.S4_CONNECTION__DB_URL:
				return getDbURL();
			case S4hanaconnectionPackage.S4_CONNECTION__DB_TIMEOUT:
				return getDbTimeout();
			case S4hanaconnectionPackage.S4_CONNECTION__DB_MAX_CONNECTION:
				return getDbMaxConnection();
			case S4hanaconnectionPackage.S4_CONNECTION__DB_USER_NAME:
				return getDbUserName();
			case S4hanaconnectionPackage.S4_CONNECTION__DB_PASSWORD:
				return getDbPassword();
			case S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_COUNT:
				return getDbRetryCount();
			case S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_INTERVAL:
				return getDbRetryInterval();
			case S4hanaconnectionPackage.S4_CONNECTION__ENABLED:
				return isEnabled();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_URL:
				setHubUrl((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_USER_NAME:
				setHubUserName((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_PASSWORD:
				setHubPassword((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_URL:
				setTenantUrl((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_USER_NAME:
				setTenantUserName((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_PASSWORD:
				setTenantPassword((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_TYPE:
				setTenantType((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__AUTH_TYPE:
				setAuthType((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__THREAD_NUM:
				setThreadNum((Integer)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__BASIC_AUTH:
				setBasicAuth((Boolean)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__BUSINESS_USER_EMAIL:
				setBusinessUserEmail((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__CLIENT_ID:
				setClientId((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_URL:
				setKeystoreUrl((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_PASSWORD:
				setKeystorePassword((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_TYPE:
				setKeystoreType((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_NAME:
				setKeyAliasName((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_PASSWORD:
				setKeyAliasPassword((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_USER_NAME:
				setPrivateUserName((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PASSWORD:
				setPrivatePassword((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_HOST_NAME:
				setPrivateHostName((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PORT:
				setPrivatePort((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_REQUEST_URI:
				setPrivateRequestURI((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_AUTH_TYPE:
				setPrivateAuthType((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__SYSTEM_TYPE:
				setSystemType((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_NAME:
				setServiceUserName((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_PASSWORD:
				setServiceUserPassword((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__SCOPE:
				setScope((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__ACTIVITY_REFERENCED:
				setActivityReferenced((Boolean)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__CONNECTION_ID:
				setConnectionId((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_DRIVER:
				setDbDriver((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_URL:
				setDbURL((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_TIMEOUT:
				setDbTimeout((Integer)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_MAX_CONNECTION:
				setDbMaxConnection((Integer)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_USER_NAME:
				setDbUserName((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_PASSWORD:
				setDbPassword((String)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_COUNT:
				setDbRetryCount((Integer)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_INTERVAL:
				setDbRetryInterval((Integer)newValue);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__ENABLED:
				setEnabled((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_URL:
				setHubUrl(HUB_URL_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_USER_NAME:
				setHubUserName(HUB_USER_NAME_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_PASSWORD:
				setHubPassword(HUB_PASSWORD_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_URL:
				setTenantUrl(TENANT_URL_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_USER_NAME:
				setTenantUserName(TENANT_USER_NAME_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_PASSWORD:
				setTenantPassword(TENANT_PASSWORD_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_TYPE:
				setTenantType(TENANT_TYPE_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__AUTH_TYPE:
				setAuthType(AUTH_TYPE_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__THREAD_NUM:
				setThreadNum(THREAD_NUM_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__BASIC_AUTH:
				setBasicAuth(BASIC_AUTH_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__BUSINESS_USER_EMAIL:
				setBusinessUserEmail(BUSINESS_USER_EMAIL_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__CLIENT_ID:
				setClientId(CLIENT_ID_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_URL:
				setKeystoreUrl(KEYSTORE_URL_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_PASSWORD:
				setKeystorePassword(KEYSTORE_PASSWORD_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_TYPE:
				setKeystoreType(KEYSTORE_TYPE_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_NAME:
				setKeyAliasName(KEY_ALIAS_NAME_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_PASSWORD:
				setKeyAliasPassword(KEY_ALIAS_PASSWORD_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_USER_NAME:
				setPrivateUserName(PRIVATE_USER_NAME_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PASSWORD:
				setPrivatePassword(PRIVATE_PASSWORD_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_HOST_NAME:
				setPrivateHostName(PRIVATE_HOST_NAME_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PORT:
				setPrivatePort(PRIVATE_PORT_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_REQUEST_URI:
				setPrivateRequestURI(PRIVATE_REQUEST_URI_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_AUTH_TYPE:
				setPrivateAuthType(PRIVATE_AUTH_TYPE_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__SYSTEM_TYPE:
				setSystemType(SYSTEM_TYPE_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_NAME:
				setServiceUserName(SERVICE_USER_NAME_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_PASSWORD:
				setServiceUserPassword(SERVICE_USER_PASSWORD_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__SCOPE:
				setScope(SCOPE_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__ACTIVITY_REFERENCED:
				setActivityReferenced(ACTIVITY_REFERENCED_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__CONNECTION_ID:
				setConnectionId(CONNECTION_ID_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_DRIVER:
				setDbDriver(DB_DRIVER_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_URL:
				setDbURL(DB_URL_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_TIMEOUT:
				setDbTimeout(DB_TIMEOUT_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_MAX_CONNECTION:
				setDbMaxConnection(DB_MAX_CONNECTION_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_USER_NAME:
				setDbUserName(DB_USER_NAME_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_PASSWORD:
				setDbPassword(DB_PASSWORD_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_COUNT:
				setDbRetryCount(DB_RETRY_COUNT_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_INTERVAL:
				setDbRetryInterval(DB_RETRY_INTERVAL_EDEFAULT);
				return;
			case S4hanaconnectionPackage.S4_CONNECTION__ENABLED:
				setEnabled(ENABLED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_URL:
				return HUB_URL_EDEFAULT == null ? hubUrl != null : !HUB_URL_EDEFAULT.equals(hubUrl);
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_USER_NAME:
				return HUB_USER_NAME_EDEFAULT == null ? hubUserName != null : !HUB_USER_NAME_EDEFAULT.equals(hubUserName);
			case S4hanaconnectionPackage.S4_CONNECTION__HUB_PASSWORD:
				return HUB_PASSWORD_EDEFAULT == null ? hubPassword != null : !HUB_PASSWORD_EDEFAULT.equals(hubPassword);
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_URL:
				return TENANT_URL_EDEFAULT == null ? tenantUrl != null : !TENANT_URL_EDEFAULT.equals(tenantUrl);
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_USER_NAME:
				return TENANT_USER_NAME_EDEFAULT == null ? tenantUserName != null : !TENANT_USER_NAME_EDEFAULT.equals(tenantUserName);
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_PASSWORD:
				return TENANT_PASSWORD_EDEFAULT == null ? tenantPassword != null : !TENANT_PASSWORD_EDEFAULT.equals(tenantPassword);
			case S4hanaconnectionPackage.S4_CONNECTION__TENANT_TYPE:
				return TENANT_TYPE_EDEFAULT == null ? tenantType != null : !TENANT_TYPE_EDEFAULT.equals(tenantType);
			case S4hanaconnectionPackage.S4_CONNECTION__AUTH_TYPE:
				return AUTH_TYPE_EDEFAULT == null ? authType != null : !AUTH_TYPE_EDEFAULT.equals(authType);
			case S4hanaconnectionPackage.S4_CONNECTION__THREAD_NUM:
				return threadNum != THREAD_NUM_EDEFAULT;
			case S4hanaconnectionPackage.S4_CONNECTION__BASIC_AUTH:
				return basicAuth != BASIC_AUTH_EDEFAULT;
			case S4hanaconnectionPackage.S4_CONNECTION__BUSINESS_USER_EMAIL:
				return BUSINESS_USER_EMAIL_EDEFAULT == null ? businessUserEmail != null : !BUSINESS_USER_EMAIL_EDEFAULT.equals(businessUserEmail);
			case S4hanaconnectionPackage.S4_CONNECTION__CLIENT_ID:
				return CLIENT_ID_EDEFAULT == null ? clientId != null : !CLIENT_ID_EDEFAULT.equals(clientId);
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_URL:
				return KEYSTORE_URL_EDEFAULT == null ? keystoreUrl != null : !KEYSTORE_URL_EDEFAULT.equals(keystoreUrl);
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_PASSWORD:
				return KEYSTORE_PASSWORD_EDEFAULT == null ? keystorePassword != null : !KEYSTORE_PASSWORD_EDEFAULT.equals(keystorePassword);
			case S4hanaconnectionPackage.S4_CONNECTION__KEYSTORE_TYPE:
				return KEYSTORE_TYPE_EDEFAULT == null ? keystoreType != null : !KEYSTORE_TYPE_EDEFAULT.equals(keystoreType);
			case S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_NAME:
				return KEY_ALIAS_NAME_EDEFAULT == null ? keyAliasName != null : !KEY_ALIAS_NAME_EDEFAULT.equals(keyAliasName);
			case S4hanaconnectionPackage.S4_CONNECTION__KEY_ALIAS_PASSWORD:
				return KEY_ALIAS_PASSWORD_EDEFAULT == null ? keyAliasPassword != null : !KEY_ALIAS_PASSWORD_EDEFAULT.equals(keyAliasPassword);
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_USER_NAME:
				return PRIVATE_USER_NAME_EDEFAULT == null ? privateUserName != null : !PRIVATE_USER_NAME_EDEFAULT.equals(privateUserName);
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PASSWORD:
				return PRIVATE_PASSWORD_EDEFAULT == null ? privatePassword != null : !PRIVATE_PASSWORD_EDEFAULT.equals(privatePassword);
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_HOST_NAME:
				return PRIVATE_HOST_NAME_EDEFAULT == null ? privateHostName != null : !PRIVATE_HOST_NAME_EDEFAULT.equals(privateHostName);
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_PORT:
				return PRIVATE_PORT_EDEFAULT == null ? privatePort != null : !PRIVATE_PORT_EDEFAULT.equals(privatePort);
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_REQUEST_URI:
				return PRIVATE_REQUEST_URI_EDEFAULT == null ? privateRequestURI != null : !PRIVATE_REQUEST_URI_EDEFAULT.equals(privateRequestURI);
			case S4hanaconnectionPackage.S4_CONNECTION__PRIVATE_AUTH_TYPE:
				return PRIVATE_AUTH_TYPE_EDEFAULT == null ? privateAuthType != null : !PRIVATE_AUTH_TYPE_EDEFAULT.equals(privateAuthType);
			case S4hanaconnectionPackage.S4_CONNECTION__SYSTEM_TYPE:
				return SYSTEM_TYPE_EDEFAULT == null ? systemType != null : !SYSTEM_TYPE_EDEFAULT.equals(systemType);
			case S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_NAME:
				return SERVICE_USER_NAME_EDEFAULT == null ? serviceUserName != null : !SERVICE_USER_NAME_EDEFAULT.equals(serviceUserName);
			case S4hanaconnectionPackage.S4_CONNECTION__SERVICE_USER_PASSWORD:
				return SERVICE_USER_PASSWORD_EDEFAULT == null ? serviceUserPassword != null : !SERVICE_USER_PASSWORD_EDEFAULT.equals(serviceUserPassword);
			case S4hanaconnectionPackage.S4_CONNECTION__SCOPE:
				return SCOPE_EDEFAULT == null ? scope != null : !SCOPE_EDEFAULT.equals(scope);
			case S4hanaconnectionPackage.S4_CONNECTION__ACTIVITY_REFERENCED:
				return activityReferenced != ACTIVITY_REFERENCED_EDEFAULT;
			case S4hanaconnectionPackage.S4_CONNECTION__CONNECTION_ID:
				return CONNECTION_ID_EDEFAULT == null ? connectionId != null : !CONNECTION_ID_EDEFAULT.equals(connectionId);
			case S4hanaconnectionPackage.S4_CONNECTION__DB_DRIVER:
				return DB_DRIVER_EDEFAULT == null ? dbDriver != null : !DB_DRIVER_EDEFAULT.equals(dbDriver);
			case S4hanaconnectionPackage.S4_CONNECTION__DB_URL:
				return DB_URL_EDEFAULT == null ? dbURL != null : !DB_URL_EDEFAULT.equals(dbURL);
			case S4hanaconnectionPackage.S4_CONNECTION__DB_TIMEOUT:
				return dbTimeout != DB_TIMEOUT_EDEFAULT;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_MAX_CONNECTION:
				return dbMaxConnection != DB_MAX_CONNECTION_EDEFAULT;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_USER_NAME:
				return DB_USER_NAME_EDEFAULT == null ? dbUserName != null : !DB_USER_NAME_EDEFAULT.equals(dbUserName);
			case S4hanaconnectionPackage.S4_CONNECTION__DB_PASSWORD:
				return DB_PASSWORD_EDEFAULT == null ? dbPassword != null : !DB_PASSWORD_EDEFAULT.equals(dbPassword);
			case S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_COUNT:
				return dbRetryCount != DB_RETRY_COUNT_EDEFAULT;
			case S4hanaconnectionPackage.S4_CONNECTION__DB_RETRY_INTERVAL:
				return dbRetryInterval != DB_RETRY_INTERVAL_EDEFAULT;
			case S4hanaconnectionPackage.S4_CONNECTION__ENABLED:
				return enabled != ENABLED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (hubUrl: ");
		result.append(hubUrl);
		result.append(", hubUserName: ");
		result.append(hubUserName);
		result.append(", hubPassword: ");
		result.append(hubPassword);
		result.append(", tenantUrl: ");
		result.append(tenantUrl);
		result.append(", tenantUserName: ");
		result.append(tenantUserName);
		result.append(", tenantPassword: ");
		result.append(tenantPassword);
		result.append(", tenantType: ");
		result.append(tenantType);
		result.append(", authType: ");
		result.append(authType);
		result.append(", threadNum: ");
		result.append(threadNum);
		result.append(", basicAuth: ");
		result.append(basicAuth);
		result.append(", businessUserEmail: ");
		result.append(businessUserEmail);
		result.append(", clientId: ");
		result.append(clientId);
		result.append(", keystoreUrl: ");
		result.append(keystoreUrl);
		result.append(", keystorePassword: ");
		result.append(keystorePassword);
		result.append(", keystoreType: ");
		result.append(keystoreType);
		result.append(", keyAliasName: ");
		result.append(keyAliasName);
		result.append(", keyAliasPassword: ");
		result.append(keyAliasPassword);
		result.append(", privateUserName: ");
		result.append(privateUserName);
		result.append(", privatePassword: ");
		result.append(privatePassword);
		result.append(", privateHostName: ");
		result.append(privateHostName);
		result.append(", privatePort: ");
		result.append(privatePort);
		result.append(", privateRequestURI: ");
		result.append(privateRequestURI);
		result.append(", privateAuthType: ");
		result.append(privateAuthType);
		result.append(", systemType: ");
		result.append(systemType);
		result.append(", serviceUserName: ");
		result.append(serviceUserName);
		result.append(", serviceUserPassword: ");
		result.append(serviceUserPassword);
		result.append(", scope: ");
		result.append(scope);
		result.append(", activityReferenced: ");
		result.append(activityReferenced);
		result.append(", connectionId: ");
		result.append(connectionId);
		result.append(", dbDriver: ");
		result.append(dbDriver);
		result.append(", dbURL: ");
		result.append(dbURL);
		result.append(", dbTimeout: ");
		result.append(dbTimeout);
		result.append(", dbMaxConnection: ");
		result.append(dbMaxConnection);
		result.append(", dbUserName: ");
		result.append(dbUserName);
		result.append(", dbPassword: ");
		result.append(dbPassword);
		result.append(", dbRetryCount: ");
		result.append(dbRetryCount);
		result.append(", dbRetryInterval: ");
		result.append(dbRetryInterval);
		result.append(", enabled: ");
		result.append(enabled);
		result.append(')');
		return result.toString();
	}

} //S4ConnectionImpl
