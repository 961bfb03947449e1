package com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamiccrmrestconnectionPackageImpl;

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
 * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionFactory
 * @model kind="package"
 * @generated
 */
public interface DynamiccrmrestconnectionPackage extends EPackage
{
  String eNAME = "dynamiccrmrestconnection";

  String eNS_URI = "http://ns.tibco.com/bw/palette/dynamicscrmrestconnection";

  String eNS_PREFIX = "dynamiccrmrestconnection";

  DynamiccrmrestconnectionPackage eINSTANCE = com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamiccrmrestconnectionPackageImpl.init();

  int DYNAMIC_CRM_REST_CONNECTION = 0;

  int DYNAMIC_CRM_REST_CONNECTION__SUBSTITUTION_BINDINGS = 0;

  /**
   * The feature id for the '<em><b>Server Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE = 1;

  /**
   * The feature id for the '<em><b>Auth Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__AUTH_TYPE = 2;

  /**
   * The feature id for the '<em><b>Service URL</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL = 3;

  /**
   * The feature id for the '<em><b>Service Root URL</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL = 4;

  /**
   * The feature id for the '<em><b>Username</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__USERNAME = 5;

  /**
   * The feature id for the '<em><b>Password</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__PASSWORD = 6;

  /**
   * The feature id for the '<em><b>Organization Unique Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME = 7;

  /**
   * The feature id for the '<em><b>Timeout</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__TIMEOUT = 8;

  /**
   * The feature id for the '<em><b>Login Module File Path</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH = 9;

  /**
   * The feature id for the '<em><b>Krb5 File Path</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH = 10;

  /**
   * The feature id for the '<em><b>Krb5 Jaas Client</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__KRB5_JAAS_CLIENT = 11;

  /**
   * The feature id for the '<em><b>Krb5 SPN</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__KRB5_SPN = 12;

  /**
   * The feature id for the '<em><b>Proxy Server</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER = 13;

  /**
   * The feature id for the '<em><b>Proxy Port</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT = 14;

  /**
   * The feature id for the '<em><b>Proxy Username</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME = 15;

  /**
   * The feature id for the '<em><b>Proxy Password</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD = 16;

  /**
   * The feature id for the '<em><b>Use Proxy</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__USE_PROXY = 17;

  /**
   * The feature id for the '<em><b>TENANTID</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__TENANTID = 18;

  /**
   * The feature id for the '<em><b>CLIENTID</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__CLIENTID = 19;

  /**
   * The feature id for the '<em><b>Grant Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__GRANT_TYPE = 20;

  /**
   * The feature id for the '<em><b>Client Secret</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET = 21;

  /**
   * The feature id for the '<em><b>Proxy Auth Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__PROXY_AUTH_TYPE = 22;

  /**
   * The feature id for the '<em><b>Proxy Domain</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN = 23;

  /**
   * The number of structural features of the '<em>Dynamic CRM Rest Connection</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   * @ordered
   */
  int DYNAMIC_CRM_REST_CONNECTION_FEATURE_COUNT = 24;

  /**
   * Returns the meta object for class '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection <em>Dynamic CRM Rest Connection</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Dynamic CRM Rest Connection</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection
   * @generated
   */
  EClass getDynamicCRMRestConnection();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getServerType <em>Server Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Server Type</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getServerType()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ServerType();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getAuthType <em>Auth Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Auth Type</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getAuthType()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_AuthType();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getServiceURL <em>Service URL</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Service URL</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getServiceURL()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ServiceURL();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getServiceRootURL <em>Service Root URL</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Service Root URL</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getServiceRootURL()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ServiceRootURL();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getUsername <em>Username</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Username</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getUsername()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_Username();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getPassword <em>Password</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Password</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getPassword()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_Password();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getOrganizationUniqueName <em>Organization Unique Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Organization Unique Name</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getOrganizationUniqueName()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_OrganizationUniqueName();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getTimeout <em>Timeout</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Timeout</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getTimeout()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_Timeout();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getLoginModuleFilePath <em>Login Module File Path</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Login Module File Path</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getLoginModuleFilePath()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_LoginModuleFilePath();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getKrb5FilePath <em>Krb5 File Path</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Krb5 File Path</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getKrb5FilePath()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_Krb5FilePath();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getKrb5JaasClient <em>Krb5 Jaas Client</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Krb5 Jaas Client</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getKrb5JaasClient()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_Krb5JaasClient();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getKrb5SPN <em>Krb5 SPN</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Krb5 SPN</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getKrb5SPN()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_Krb5SPN();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyServer <em>Proxy Server</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Proxy Server</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyServer()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ProxyServer();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyPort <em>Proxy Port</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Proxy Port</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyPort()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ProxyPort();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyUsername <em>Proxy Username</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Proxy Username</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyUsername()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ProxyUsername();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyPassword <em>Proxy Password</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Proxy Password</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyPassword()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ProxyPassword();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getUseProxy <em>Use Proxy</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Use Proxy</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getUseProxy()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_UseProxy();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getTENANTID <em>TENANTID</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>TENANTID</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getTENANTID()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_TenantID();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getCLIENTID <em>CLIENTID</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>CLIENTID</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getCLIENTID()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ClientID();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getGrantType <em>Grant Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Grant Type</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getGrantType()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_GrantType();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getClientSecret <em>Client Secret</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Client Secret</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getClientSecret()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ClientSecret();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyAuthType <em>Proxy Auth Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Proxy Auth Type</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyAuthType()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ProxyAuthType();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyDomain <em>Proxy Domain</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Proxy Domain</em>'.
   * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection#getProxyDomain()
   * @see #getDynamicCRMRestConnection()
   * @generated
   */
  EAttribute getDynamicCRMRestConnection_ProxyDomain();

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  DynamiccrmrestconnectionFactory getDynamiccrmrestconnectionFactory();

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
  interface Literals
  {
    /**
     * The meta object literal for the '{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection <em>Dynamic CRM Rest Connection</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection
     * @see com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamiccrmrestconnectionPackageImpl#getDynamicCRMRestConnection()
     * @generated
     */
    EClass DYNAMIC_CRM_REST_CONNECTION = eINSTANCE.getDynamicCRMRestConnection();

    /**
     * The meta object literal for the '<em><b>Server Type</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE = eINSTANCE.getDynamicCRMRestConnection_ServerType();

    /**
     * The meta object literal for the '<em><b>Auth Type</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__AUTH_TYPE = eINSTANCE.getDynamicCRMRestConnection_AuthType();

    /**
     * The meta object literal for the '<em><b>Service URL</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL = eINSTANCE.getDynamicCRMRestConnection_ServiceURL();

    /**
     * The meta object literal for the '<em><b>Service Root URL</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL = eINSTANCE.getDynamicCRMRestConnection_ServiceRootURL();

    /**
     * The meta object literal for the '<em><b>Username</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__USERNAME = eINSTANCE.getDynamicCRMRestConnection_Username();

    /**
     * The meta object literal for the '<em><b>Password</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__PASSWORD = eINSTANCE.getDynamicCRMRestConnection_Password();

    /**
     * The meta object literal for the '<em><b>Organization Unique Name</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME = eINSTANCE.getDynamicCRMRestConnection_OrganizationUniqueName();

    /**
     * The meta object literal for the '<em><b>Timeout</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__TIMEOUT = eINSTANCE.getDynamicCRMRestConnection_Timeout();

    /**
     * The meta object literal for the '<em><b>Login Module File Path</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH = eINSTANCE.getDynamicCRMRestConnection_LoginModuleFilePath();

    /**
     * The meta object literal for the '<em><b>Krb5 File Path</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH = eINSTANCE.getDynamicCRMRestConnection_Krb5FilePath();

    /**
     * The meta object literal for the '<em><b>Krb5 Jaas Client</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__KRB5_JAAS_CLIENT = eINSTANCE.getDynamicCRMRestConnection_Krb5JaasClient();

    /**
     * The meta object literal for the '<em><b>Krb5 SPN</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__KRB5_SPN = eINSTANCE.getDynamicCRMRestConnection_Krb5SPN();

    /**
     * The meta object literal for the '<em><b>Proxy Server</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER = eINSTANCE.getDynamicCRMRestConnection_ProxyServer();

    /**
     * The meta object literal for the '<em><b>Proxy Port</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT = eINSTANCE.getDynamicCRMRestConnection_ProxyPort();

    /**
     * The meta object literal for the '<em><b>Proxy Username</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME = eINSTANCE.getDynamicCRMRestConnection_ProxyUsername();

    /**
     * The meta object literal for the '<em><b>Proxy Password</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD = eINSTANCE.getDynamicCRMRestConnection_ProxyPassword();

    /**
     * The meta object literal for the '<em><b>Use Proxy</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__USE_PROXY = eINSTANCE.getDynamicCRMRestConnection_UseProxy();

    /**
     * The meta object literal for the '<em><b>TENANTID</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__TENANTID = eINSTANCE.getDynamicCRMRestConnection_TenantID();

    /**
     * The meta object literal for the '<em><b>CLIENTID</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__CLIENTID = eINSTANCE.getDynamicCRMRestConnection_ClientID();

    /**
     * The meta object literal for the '<em><b>Grant Type</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__GRANT_TYPE = eINSTANCE.getDynamicCRMRestConnection_GrantType();

    /**
     * The meta object literal for the '<em><b>Client Secret</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET = eINSTANCE.getDynamicCRMRestConnection_ClientSecret();

    /**
     * The meta object literal for the '<em><b>Proxy Auth Type</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__PROXY_AUTH_TYPE = eINSTANCE.getDynamicCRMRestConnection_ProxyAuthType();

    /**
     * The meta object literal for the '<em><b>Proxy Domain</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    EAttribute DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN = eINSTANCE.getDynamicCRMRestConnection_ProxyDomain();

  }

} //DynamiccrmrestconnectionPackage
