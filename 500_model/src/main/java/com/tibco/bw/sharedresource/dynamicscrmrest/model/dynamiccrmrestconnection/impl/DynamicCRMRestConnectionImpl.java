package com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl;

import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamicCRMRestConnection;
import com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.DynamiccrmrestconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Dynamic CRM Rest Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getServerType <em>Server Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getAuthType <em>Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getServiceURL <em>Service URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getServiceRootURL <em>Service Root URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getUsername <em>Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getOrganizationUniqueName <em>Organization Unique Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getLoginModuleFilePath <em>Login Module File Path</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getKrb5FilePath <em>Krb5 File Path</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getKrb5JaasClient <em>Krb5 Jaas Client</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getKrb5SPN <em>Krb5 SPN</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getProxyServer <em>Proxy Server</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getProxyPort <em>Proxy Port</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getProxyUsername <em>Proxy Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getProxyPassword <em>Proxy Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#isUseProxy <em>Use Proxy</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getTenantID <em>Tenant ID</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getClientID <em>Client ID</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getGrantType <em>Grant Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getClientSecret <em>Client Secret</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getProxyAuthType <em>Proxy Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrmrest.model.dynamiccrmrestconnection.impl.DynamicCRMRestConnectionImpl#getProxyDomain <em>Proxy Domain</em>}</li>
 * </ul>
 */
public class DynamicCRMRestConnectionImpl extends SubstitutableObjectImpl implements DynamicCRMRestConnection {
	/**
	 * The default value of the '{@link #getServerType() <em>Server Type</em>}' attribute.
	 * @see #getServerType()
	 */
	protected static final String SERVER_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerType() <em>Server Type</em>}' attribute.
	 * @see #getServerType()
	 */
	protected String serverType = SERVER_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * @see #getAuthType()
	 */
	protected static final String AUTH_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * @see #getAuthType()
	 */
	protected String authType = AUTH_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getServiceURL() <em>Service URL</em>}' attribute.
	 * @see #getServiceURL()
	 */
	protected static final String SERVICE_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceURL() <em>Service URL</em>}' attribute.
	 * @see #getServiceURL()
	 */
	protected String serviceURL = SERVICE_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getServiceRootURL() <em>Service Root URL</em>}' attribute.
	 * @see #getServiceRootURL()
	 */
	protected static final String SERVICE_ROOT_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceRootURL() <em>Service Root URL</em>}' attribute.
	 * @see #getServiceRootURL()
	 */
	protected String serviceRootURL = SERVICE_ROOT_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected static final String USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected String username = USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getOrganizationUniqueName() <em>Organization Unique Name</em>}' attribute.
	 * @see #getOrganizationUniqueName()
	 */
	protected static final String ORGANIZATION_UNIQUE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOrganizationUniqueName() <em>Organization Unique Name</em>}' attribute.
	 * @see #getOrganizationUniqueName()
	 */
	protected String organizationUniqueName = ORGANIZATION_UNIQUE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected static final int TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected int timeout = TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoginModuleFilePath() <em>Login Module File Path</em>}' attribute.
	 * @see #getLoginModuleFilePath()
	 */
	protected static final String LOGIN_MODULE_FILE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLoginModuleFilePath() <em>Login Module File Path</em>}' attribute.
	 * @see #getLoginModuleFilePath()
	 */
	protected String loginModuleFilePath = LOGIN_MODULE_FILE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getKrb5FilePath() <em>Krb5 File Path</em>}' attribute.
	 * @see #getKrb5FilePath()
	 */
	protected static final String KRB5_FILE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKrb5FilePath() <em>Krb5 File Path</em>}' attribute.
	 * @see #getKrb5FilePath()
	 */
	protected String krb5FilePath = KRB5_FILE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getKrb5JaasClient() <em>Krb5 Jaas Client</em>}' attribute.
	 * @see #getKrb5JaasClient()
	 */
	protected static final String KRB5_JAAS_CLIENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKrb5JaasClient() <em>Krb5 Jaas Client</em>}' attribute.
	 * @see #getKrb5JaasClient()
	 */
	protected String krb5JaasClient = KRB5_JAAS_CLIENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getKrb5SPN() <em>Krb5 SPN</em>}' attribute.
	 * @see #getKrb5SPN()
	 */
	protected static final String KRB5_SPN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKrb5SPN() <em>Krb5 SPN</em>}' attribute.
	 * @see #getKrb5SPN()
	 */
	protected String krb5SPN = KRB5_SPN_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyServer() <em>Proxy Server</em>}' attribute.
	 * @see #getProxyServer()
	 */
	protected static final String PROXY_SERVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyServer() <em>Proxy Server</em>}' attribute.
	 * @see #getProxyServer()
	 */
	protected String proxyServer = PROXY_SERVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyPort() <em>Proxy Port</em>}' attribute.
	 * @see #getProxyPort()
	 */
	protected static final int PROXY_PORT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getProxyPort() <em>Proxy Port</em>}' attribute.
	 * @see #getProxyPort()
	 */
	protected int proxyPort = PROXY_PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyUsername() <em>Proxy Username</em>}' attribute.
	 * @see #getProxyUsername()
	 */
	protected static final String PROXY_USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyUsername() <em>Proxy Username</em>}' attribute.
	 * @see #getProxyUsername()
	 */
	protected String proxyUsername = PROXY_USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyPassword() <em>Proxy Password</em>}' attribute.
	 * @see #getProxyPassword()
	 */
	protected static final String PROXY_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyPassword() <em>Proxy Password</em>}' attribute.
	 * @see #getProxyPassword()
	 */
	protected String proxyPassword = PROXY_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseProxy() <em>Use Proxy</em>}' attribute.
	 * @see #isUseProxy()
	 */
	protected static final boolean USE_PROXY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseProxy() <em>Use Proxy</em>}' attribute.
	 * @see #isUseProxy()
	 */
	protected boolean useProxy = USE_PROXY_EDEFAULT;

	/**
	 * The default value of the '{@link #getTenantID() <em>Tenant ID</em>}' attribute.
	 * @see #getTenantID()
	 */
	protected static final String TENANT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTenantID() <em>Tenant ID</em>}' attribute.
	 * @see #getTenantID()
	 */
	protected String tenantID = TENANT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientID() <em>Client ID</em>}' attribute.
	 * @see #getClientID()
	 */
	protected static final String CLIENT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientID() <em>Client ID</em>}' attribute.
	 * @see #getClientID()
	 */
	protected String clientID = CLIENT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getGrantType() <em>Grant Type</em>}' attribute.
	 * @see #getGrantType()
	 */
	protected static final String GRANT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGrantType() <em>Grant Type</em>}' attribute.
	 * @see #getGrantType()
	 */
	protected String grantType = GRANT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientSecret() <em>Client Secret</em>}' attribute.
	 * @see #getClientSecret()
	 */
	protected static final String CLIENT_SECRET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientSecret() <em>Client Secret</em>}' attribute.
	 * @see #getClientSecret()
	 */
	protected String clientSecret = CLIENT_SECRET_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyAuthType() <em>Proxy Auth Type</em>}' attribute.
	 * @see #getProxyAuthType()
	 */
	protected static final String PROXY_AUTH_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyAuthType() <em>Proxy Auth Type</em>}' attribute.
	 * @see #getProxyAuthType()
	 */
	protected String proxyAuthType = PROXY_AUTH_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyDomain() <em>Proxy Domain</em>}' attribute.
	 * @see #getProxyDomain()
	 */
	protected static final String PROXY_DOMAIN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyDomain() <em>Proxy Domain</em>}' attribute.
	 * @see #getProxyDomain()
	 */
	protected String proxyDomain = PROXY_DOMAIN_EDEFAULT;

	/**
	 * This is a plain field outside the EMF feature set. It has no feature ID, so eGet, eSet,
	 * eUnset and eIsSet never reach it, and it has no default constant. It starts as null.
	 */
	protected String krb5LoginName = null;
	
	/**
	 * The constructor is protected, so outside this package only subclasses can create an instance
	 * directly. All fields start at their EDEFAULT values.
	 */
	protected DynamicCRMRestConnectionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EMF resolves the reflective API and the feature IDs used in this class against this
		// EClass. It must be the DynamicCRMRestConnection classifier from the package literals, or
		// the IDs will point at the wrong features.
		return DynamiccrmrestconnectionPackage.Literals.DYNAMIC_CRM_REST_CONNECTION;
	}

	/**
	 * Getters return the cached field as is, with no lazy computation. A string stays null until
	 * it is set or loaded.
	 */
	public String getServerType() {
		return serverType;
	}

	public void setServerType(String newServerType) {
		// The old value is captured before the assignment so that the notification can carry both
		// values. The notification is built only when eNotificationRequired() reports attached
		// adapters. It is sent even when the new value equals the old one, because nothing
		// compares them. ID 1 is serverType's feature ID and must match case 1 in eGet, eSet,
		// eUnset and eIsSet.
		String oldServerType = serverType;
		serverType = newServerType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE, oldServerType, serverType));
	}

	public String getAuthType() {
		return authType;
	}

	public void setAuthType(String newAuthType) {
		// The same pattern applies with feature ID 2. Every setter from here to setProxyDomain
		// follows it, each using its own ID from 2 to 23.
		String oldAuthType = authType;
		authType = newAuthType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__AUTH_TYPE, oldAuthType, authType));
	}

	public String getServiceURL() {
		return serviceURL;
	}

	public void setServiceURL(String newServiceURL) {
		String oldServiceURL = serviceURL;
		serviceURL = newServiceURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL, oldServiceURL, serviceURL));
	}

	public String getServiceRootURL() {
		return serviceRootURL;
	}

	public void setServiceRootURL(String newServiceRootURL) {
		String oldServiceRootURL = serviceRootURL;
		serviceRootURL = newServiceRootURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL, oldServiceRootURL, serviceRootURL));
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USERNAME, oldUsername, username));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PASSWORD, oldPassword, password));
	}

	public String getOrganizationUniqueName() {
		return organizationUniqueName;
	}

	public void setOrganizationUniqueName(String newOrganizationUniqueName) {
		String oldOrganizationUniqueName = organizationUniqueName;
		organizationUniqueName = newOrganizationUniqueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME, oldOrganizationUniqueName, organizationUniqueName));
	}

	/**
	 * The timeout defaults to 0 when it was never set.
	 */
	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int newTimeout) {
		// The int values are passed to ENotificationImpl as primitives. A listener that calls
		// getOldValue or getNewValue receives them boxed as Integer.
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TIMEOUT, oldTimeout, timeout));
	}

	public String getLoginModuleFilePath() {
		return loginModuleFilePath;
	}

	public void setLoginModuleFilePath(String newLoginModuleFilePath) {
		String oldLoginModuleFilePath = loginModuleFilePath;
		loginModuleFilePath = newLoginModuleFilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH, oldLoginModuleFilePath, loginModuleFilePath));
	}

	public String getKrb5FilePath() {
		return krb5FilePath;
	}

	public void setKrb5FilePath(String newKrb5FilePath) {
		String oldKrb5FilePath = krb5FilePath;
		krb5FilePath = newKrb5FilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH, oldKrb5FilePath, krb5FilePath));
	}

	public String getKrb5JaasClient() {
		return krb5JaasClient;
	}

	public void setKrb5JaasClient(String newKrb5JaasClient) {
		String oldKrb5JaasClient = krb5JaasClient;
		krb5JaasClient = newKrb5JaasClient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_JAAS_CLIENT, oldKrb5JaasClient, krb5JaasClient));
	}

	public String getKrb5SPN() {
		return krb5SPN;
	}

	public void setKrb5SPN(String newKrb5SPN) {
		String oldKrb5SPN = krb5SPN;
		krb5SPN = newKrb5SPN;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_SPN, oldKrb5SPN, krb5SPN));
	}

	public String getProxyServer() {
		return proxyServer;
	}

	public void setProxyServer(String newProxyServer) {
		String oldProxyServer = proxyServer;
		proxyServer = newProxyServer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER, oldProxyServer, proxyServer));
	}

	/**
	 * The port defaults to 0 when it was never set.
	 */
	public int getProxyPort() {
		return proxyPort;
	}

	/**
	 * No range check is applied, so any int is stored, including 0, negative numbers and values
	 * above 65535. Feature ID 14.
	 */
	public void setProxyPort(int newProxyPort) {
		int oldProxyPort = proxyPort;
		proxyPort = newProxyPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT, oldProxyPort, proxyPort));
	}

	public String getProxyUsername() {
		return proxyUsername;
	}

	public void setProxyUsername(String newProxyUsername) {
		String oldProxyUsername = proxyUsername;
		proxyUsername = newProxyUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME, oldProxyUsername, proxyUsername));
	}

	public String getProxyPassword() {
		return proxyPassword;
	}

	public void setProxyPassword(String newProxyPassword) {
		String oldProxyPassword = proxyPassword;
		proxyPassword = newProxyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD, oldProxyPassword, proxyPassword));
	}

	/**
	 * The flag defaults to false.
	 */
	public boolean isUseProxy() {
		return useProxy;
	}

	public void setUseProxy(boolean newUseProxy) {
		// The flag is stored independently of proxyServer and proxyPort, and this setter does not
		// check them. Feature ID 17.
		boolean oldUseProxy = useProxy;
		useProxy = newUseProxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USE_PROXY, oldUseProxy, useProxy));
	}

	public String getTenantID() {
		return tenantID;
	}

	public void setTenantID(String newTenantID) {
		String oldTenantID = tenantID;
		tenantID = newTenantID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TENANTID, oldTenantID, tenantID));
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String newClientID) {
		String oldClientID = clientID;
		clientID = newClientID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENTID, oldClientID, clientID));
	}

	public String getGrantType() {
		return grantType;
	}

	public void setGrantType(String newGrantType) {
		String oldGrantType = grantType;
		grantType = newGrantType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__GRANT_TYPE, oldGrantType, grantType));
	}

	public String getClientSecret() {
		return clientSecret;
	}

	public void setClientSecret(String newClientSecret) {
		String oldClientSecret = clientSecret;
		clientSecret = newClientSecret;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET, oldClientSecret, clientSecret));
	}

	public String getProxyAuthType() {
		return proxyAuthType;
	}

	public void setProxyAuthType(String newProxyAuthType) {
		String oldProxyAuthType = proxyAuthType;
		proxyAuthType = newProxyAuthType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_AUTH_TYPE, oldProxyAuthType, proxyAuthType));
	}

	public String getProxyDomain() {
		return proxyDomain;
	}

	public void setProxyDomain(String newProxyDomain) {
		String oldProxyDomain = proxyDomain;
		proxyDomain = newProxyDomain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN, oldProxyDomain, proxyDomain));
	}

	/**
	 * The getter returns null until setKrb5LoginName has been called, since nothing else assigns
	 * this field.
	 */
	public String getKrb5LoginName() {
		return krb5LoginName;
	}

	/**
	 * The value is assigned directly with no notification, unlike every other setter here, so
	 * adapters attached to this object never see changes to krb5LoginName.
	 */
	public void setKrb5LoginName(String name) {
		this.krb5LoginName = name;
	}
	

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The case numbers are feature IDs and must match the feature order of the
		// DynamicCRMRestConnection EClass in DynamiccrmrestconnectionPackage. The same number is
		// also used in the matching setter's notification and in eSet, eUnset and eIsSet, so
		// renumbering one place and not the others sends values to the wrong attribute. Any ID
		// outside 1 to 23 falls through to the superclass.
		switch (featureID) {
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE:
				return getServerType();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__AUTH_TYPE:
				return getAuthType();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL:
				return getServiceURL();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL:
				return getServiceRootURL();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USERNAME:
				return getUsername();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PASSWORD:
				return getPassword();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME:
				return getOrganizationUniqueName();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TIMEOUT:
				// The int is boxed to Integer here because eGet returns Object. Likewise, case 14
				// yields an Integer and case 17 yields a Boolean.
				return getTimeout();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH:
				return getLoginModuleFilePath();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH:
				return getKrb5FilePath();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_JAAS_CLIENT:
				return getKrb5JaasClient();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_SPN:
				return getKrb5SPN();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER:
				return getProxyServer();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT:
				return getProxyPort();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME:
				return getProxyUsername();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD:
				return getProxyPassword();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USE_PROXY:
				// The boolean is boxed to Boolean.
				return isUseProxy();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TENANTID:
				return getTenantID();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENTID:
				return getClientID();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__GRANT_TYPE:
				return getGrantType();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET:
				return getClientSecret();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_AUTH_TYPE:
				return getProxyAuthType();
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN:
				return getProxyDomain();
		}
		// IDs not handled here belong to the superclass. Its eGet is expected to handle or reject
		// them.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each value is cast to the attribute's type. Strings accept null, but a value of the
		// wrong runtime type throws ClassCastException. Features 8, 14 and 17 unbox, so null fails
		// there.
		switch (featureID) {
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE:
				setServerType((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__AUTH_TYPE:
				setAuthType((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL:
				setServiceURL((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL:
				setServiceRootURL((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USERNAME:
				setUsername((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PASSWORD:
				setPassword((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME:
				setOrganizationUniqueName((String)newValue);
				return;
			// Feature 8 is timeout and takes an Integer.
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TIMEOUT:
				// Unboxing a null newValue throws NullPointerException before the setter runs, so
				// numeric and boolean features are cleared through eUnset, not eSet(null). A
				// non-Integer value throws ClassCastException.
				setTimeout((Integer)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH:
				setLoginModuleFilePath((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH:
				setKrb5FilePath((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_JAAS_CLIENT:
				setKrb5JaasClient((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_SPN:
				setKrb5SPN((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER:
				setProxyServer((String)newValue);
				return;
			// Feature 14 is proxyPort and takes an Integer.
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT:
				setProxyPort((Integer)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME:
				setProxyUsername((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD:
				setProxyPassword((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USE_PROXY:
				// A null Boolean throws NullPointerException on unboxing, and any non-Boolean
				// value throws ClassCastException.
				setUseProxy((Boolean)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TENANTID:
				setTenantID((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENTID:
				setClientID((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__GRANT_TYPE:
				setGrantType((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET:
				setClientSecret((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_AUTH_TYPE:
				setProxyAuthType((String)newValue);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN:
				setProxyDomain((String)newValue);
				return;
		}
		// IDs not handled above are delegated unchanged, so inherited features keep their own
		// setters.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset writes the default through the normal setter, so listeners receive a SET
		// notification carrying the default, not an UNSET. The defaults are null for strings, 0
		// for timeout and proxyPort, and false for useProxy.
		switch (featureID) {
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE:
				setServerType(SERVER_TYPE_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__AUTH_TYPE:
				setAuthType(AUTH_TYPE_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL:
				setServiceURL(SERVICE_URL_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL:
				setServiceRootURL(SERVICE_ROOT_URL_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME:
				setOrganizationUniqueName(ORGANIZATION_UNIQUE_NAME_EDEFAULT);
				return;
			// This resets timeout to 0, which eIsSet then reports as unset.
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TIMEOUT:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH:
				setLoginModuleFilePath(LOGIN_MODULE_FILE_PATH_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH:
				setKrb5FilePath(KRB5_FILE_PATH_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_JAAS_CLIENT:
				setKrb5JaasClient(KRB5_JAAS_CLIENT_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_SPN:
				setKrb5SPN(KRB5_SPN_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER:
				setProxyServer(PROXY_SERVER_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT:
				setProxyPort(PROXY_PORT_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME:
				setProxyUsername(PROXY_USERNAME_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD:
				setProxyPassword(PROXY_PASSWORD_EDEFAULT);
				return;
			// This resets useProxy to false, which eIsSet then reports as unset.
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USE_PROXY:
				setUseProxy(USE_PROXY_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TENANTID:
				setTenantID(TENANT_ID_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENTID:
				setClientID(CLIENT_ID_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__GRANT_TYPE:
				setGrantType(GRANT_TYPE_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET:
				setClientSecret(CLIENT_SECRET_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_AUTH_TYPE:
				setProxyAuthType(PROXY_AUTH_TYPE_EDEFAULT);
				return;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN:
				setProxyDomain(PROXY_DOMAIN_EDEFAULT);
				return;
		}
		// Inherited features are reset by the superclass's own logic.
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set when its value differs from its default. Every string default is
		// null, so a string feature counts as set as soon as it is non-null, even when it is the
		// empty string. The equals branch runs only if a string default is changed to non-null.
		switch (featureID) {
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVER_TYPE:
				return SERVER_TYPE_EDEFAULT == null ? serverType != null : !SERVER_TYPE_EDEFAULT.equals(serverType);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__AUTH_TYPE:
				return AUTH_TYPE_EDEFAULT == null ? authType != null : !AUTH_TYPE_EDEFAULT.equals(authType);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_URL:
				return SERVICE_URL_EDEFAULT == null ? serviceURL != null : !SERVICE_URL_EDEFAULT.equals(serviceURL);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__SERVICE_ROOT_URL:
				return SERVICE_ROOT_URL_EDEFAULT == null ? serviceRootURL != null : !SERVICE_ROOT_URL_EDEFAULT.equals(serviceRootURL);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__ORGANIZATION_UNIQUE_NAME:
				return ORGANIZATION_UNIQUE_NAME_EDEFAULT == null ? organizationUniqueName != null : !ORGANIZATION_UNIQUE_NAME_EDEFAULT.equals(organizationUniqueName);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TIMEOUT:
				// An explicit timeout of 0 cannot be told apart from a timeout that was never set,
				// so it reports unset. The same holds for proxyPort 0 and useProxy false.
				return timeout != TIMEOUT_EDEFAULT;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__LOGIN_MODULE_FILE_PATH:
				return LOGIN_MODULE_FILE_PATH_EDEFAULT == null ? loginModuleFilePath != null : !LOGIN_MODULE_FILE_PATH_EDEFAULT.equals(loginModuleFilePath);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_FILE_PATH:
				return KRB5_FILE_PATH_EDEFAULT == null ? krb5FilePath != null : !KRB5_FILE_PATH_EDEFAULT.equals(krb5FilePath);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_JAAS_CLIENT:
				return KRB5_JAAS_CLIENT_EDEFAULT == null ? krb5JaasClient != null : !KRB5_JAAS_CLIENT_EDEFAULT.equals(krb5JaasClient);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__KRB5_SPN:
				return KRB5_SPN_EDEFAULT == null ? krb5SPN != null : !KRB5_SPN_EDEFAULT.equals(krb5SPN);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_SERVER:
				return PROXY_SERVER_EDEFAULT == null ? proxyServer != null : !PROXY_SERVER_EDEFAULT.equals(proxyServer);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PORT:
				return proxyPort != PROXY_PORT_EDEFAULT;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_USERNAME:
				return PROXY_USERNAME_EDEFAULT == null ? proxyUsername != null : !PROXY_USERNAME_EDEFAULT.equals(proxyUsername);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_PASSWORD:
				return PROXY_PASSWORD_EDEFAULT == null ? proxyPassword != null : !PROXY_PASSWORD_EDEFAULT.equals(proxyPassword);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__USE_PROXY:
				return useProxy != USE_PROXY_EDEFAULT;
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__TENANTID:
				return TENANT_ID_EDEFAULT == null ? tenantID != null : !TENANT_ID_EDEFAULT.equals(tenantID);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENTID:
				return CLIENT_ID_EDEFAULT == null ? clientID != null : !CLIENT_ID_EDEFAULT.equals(clientID);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__GRANT_TYPE:
				return GRANT_TYPE_EDEFAULT == null ? grantType != null : !GRANT_TYPE_EDEFAULT.equals(grantType);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__CLIENT_SECRET:
				return CLIENT_SECRET_EDEFAULT == null ? clientSecret != null : !CLIENT_SECRET_EDEFAULT.equals(clientSecret);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_AUTH_TYPE:
				return PROXY_AUTH_TYPE_EDEFAULT == null ? proxyAuthType != null : !PROXY_AUTH_TYPE_EDEFAULT.equals(proxyAuthType);
			case DynamiccrmrestconnectionPackage.DYNAMIC_CRM_REST_CONNECTION__PROXY_DOMAIN:
				return PROXY_DOMAIN_EDEFAULT == null ? proxyDomain != null : !PROXY_DOMAIN_EDEFAULT.equals(proxyDomain);
		}
		// Inherited features use the superclass's definition of set.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy has not loaded its attribute values, so only the superclass text is
		// returned for it.
		if (eIsProxy()) return super.toString();

		// The output is the superclass text followed by " (serverType: a, authType: b, ...,
		// proxyDomain: z)". A null field prints as "null" and a boolean prints as true or false.
		// krb5LoginName is not included.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serverType: ");
		result.append(serverType);
		result.append(", authType: ");
		result.append(authType);
		result.append(", serviceURL: ");
		result.append(serviceURL);
		result.append(", serviceRootURL: ");
		result.append(serviceRootURL);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", organizationUniqueName: ");
		result.append(organizationUniqueName);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", loginModuleFilePath: ");
		result.append(loginModuleFilePath);
		result.append(", krb5FilePath: ");
		result.append(krb5FilePath);
		result.append(", krb5JaasClient: ");
		result.append(krb5JaasClient);
		result.append(", krb5SPN: ");
		result.append(krb5SPN);
		result.append(", proxyServer: ");
		result.append(proxyServer);
		result.append(", proxyPort: ");
		result.append(proxyPort);
		result.append(", proxyUsername: ");
		result.append(proxyUsername);
		result.append(", proxyPassword: ");
		result.append(proxyPassword);
		result.append(", useProxy: ");
		result.append(useProxy);
		result.append(", tenantID: ");
		result.append(tenantID);
		result.append(", clientID: ");
		result.append(clientID);
		result.append(", grantType: ");
		result.append(grantType);
		result.append(", ClientSecret: ");
		result.append(clientSecret);
		result.append(", proxyAuthType: ");
		result.append(proxyAuthType);
		result.append(", proxyDomain: ");
		result.append(proxyDomain);
		result.append(')');
		return result.toString();
	}

} //DynamicCRMRestConnectionImpl
