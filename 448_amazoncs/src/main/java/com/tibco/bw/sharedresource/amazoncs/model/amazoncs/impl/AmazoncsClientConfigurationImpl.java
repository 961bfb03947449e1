package com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl;

import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsClientConfiguration;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.AmazoncsPackage;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.CLIENT_TYPE;
import com.tibco.bw.sharedresource.amazoncs.model.amazoncs.IdpEnum;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Amazoncs Client Configuration</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getAccessKey <em>Access Key</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getSecretkey <em>Secretkey</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getClientExecutionTimeout <em>Client Execution Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getClientConnectionTimeout <em>Client Connection Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getMaxErrorRetry <em>Max Error Retry</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getNonProxyHosts <em>Non Proxy Hosts</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#isPreemptiveBasicProxyAuth <em>Preemptive Basic Proxy Auth</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getProxyDomain <em>Proxy Domain</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getProxyHost <em>Proxy Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getProxyUsername <em>Proxy Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getProxyPassword <em>Proxy Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getProxyPort <em>Proxy Port</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getProxyWorkstation <em>Proxy Workstation</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getRequestTimeout <em>Request Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getClientType <em>Client Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#isUseGzip <em>Use Gzip</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#isUseProxy <em>Use Proxy</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getAuthType <em>Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getIdpName <em>Idp Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getIdpEntryURL <em>Idp Entry URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getIdpUsername <em>Idp Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getIdpPassword <em>Idp Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getAwsRole <em>Aws Role</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getTokenExpirationDuration <em>Token Expiration Duration</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#isIdpUseProxy <em>Idp Use Proxy</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getRegion <em>Region</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#isUseCrossAccountAccess <em>Use Cross Account Access</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getRoleARN <em>Role ARN</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getRoleSessionName <em>Role Session Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getExternalId <em>External Id</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.amazoncs.model.amazoncs.impl.AmazoncsClientConfigurationImpl#getExpirationDuration <em>Expiration Duration</em>}</li>
 * </ul>
 *
 * @generated
 */
public class AmazoncsClientConfigurationImpl extends SubstitutableObjectImpl
		implements AmazoncsClientConfiguration {
	/**
	 * The default value of the '{@link #getAccessKey() <em>Access Key</em>}' attribute.
	 * @see #getAccessKey()
	 * @generated
	 * @ordered
	 */
	protected static final String ACCESS_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccessKey() <em>Access Key</em>}' attribute.
	 * @see #getAccessKey()
	 * @generated
	 * @ordered
	 */
	protected String accessKey = ACCESS_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecretkey() <em>Secretkey</em>}' attribute.
	 * @see #getSecretkey()
	 * @generated
	 * @ordered
	 */
	protected static final String SECRETKEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecretkey() <em>Secretkey</em>}' attribute.
	 * @see #getSecretkey()
	 * @generated
	 * @ordered
	 */
	protected String secretkey = SECRETKEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientExecutionTimeout() <em>Client Execution Timeout</em>}' attribute.
	 * @see #getClientExecutionTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int CLIENT_EXECUTION_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getClientExecutionTimeout() <em>Client Execution Timeout</em>}' attribute.
	 * @see #getClientExecutionTimeout()
	 * @generated
	 * @ordered
	 */
	protected int clientExecutionTimeout = CLIENT_EXECUTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientConnectionTimeout() <em>Client Connection Timeout</em>}' attribute.
	 * @see #getClientConnectionTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int CLIENT_CONNECTION_TIMEOUT_EDEFAULT = 10000;

	/**
	 * The cached value of the '{@link #getClientConnectionTimeout() <em>Client Connection Timeout</em>}' attribute.
	 * @see #getClientConnectionTimeout()
	 * @generated
	 * @ordered
	 */
	protected int clientConnectionTimeout = CLIENT_CONNECTION_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxErrorRetry() <em>Max Error Retry</em>}' attribute.
	 * @see #getMaxErrorRetry()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_ERROR_RETRY_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxErrorRetry() <em>Max Error Retry</em>}' attribute.
	 * @see #getMaxErrorRetry()
	 * @generated
	 * @ordered
	 */
	protected int maxErrorRetry = MAX_ERROR_RETRY_EDEFAULT;

	/**
	 * The default value of the '{@link #getNonProxyHosts() <em>Non Proxy Hosts</em>}' attribute.
	 * @see #getNonProxyHosts()
	 * @generated
	 * @ordered
	 */
	protected static final String NON_PROXY_HOSTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNonProxyHosts() <em>Non Proxy Hosts</em>}' attribute.
	 * @see #getNonProxyHosts()
	 * @generated
	 * @ordered
	 */
	protected String nonProxyHosts = NON_PROXY_HOSTS_EDEFAULT;

	/**
	 * The default value of the '{@link #isPreemptiveBasicProxyAuth() <em>Preemptive Basic Proxy Auth</em>}' attribute.
	 * @see #isPreemptiveBasicProxyAuth()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPreemptiveBasicProxyAuth() <em>Preemptive Basic Proxy Auth</em>}' attribute.
	 * @see #isPreemptiveBasicProxyAuth()
	 * @generated
	 * @ordered
	 */
	protected boolean preemptiveBasicProxyAuth = PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyDomain() <em>Proxy Domain</em>}' attribute.
	 * @see #getProxyDomain()
	 * @generated
	 * @ordered
	 */
	protected static final String PROXY_DOMAIN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyDomain() <em>Proxy Domain</em>}' attribute.
	 * @see #getProxyDomain()
	 * @generated
	 * @ordered
	 */
	protected String proxyDomain = PROXY_DOMAIN_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyHost() <em>Proxy Host</em>}' attribute.
	 * @see #getProxyHost()
	 * @generated
	 * @ordered
	 */
	protected static final String PROXY_HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyHost() <em>Proxy Host</em>}' attribute.
	 * @see #getProxyHost()
	 * @generated
	 * @ordered
	 */
	protected String proxyHost = PROXY_HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyUsername() <em>Proxy Username</em>}' attribute.
	 * @see #getProxyUsername()
	 * @generated
	 * @ordered
	 */
	protected static final String PROXY_USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyUsername() <em>Proxy Username</em>}' attribute.
	 * @see #getProxyUsername()
	 * @generated
	 * @ordered
	 */
	protected String proxyUsername = PROXY_USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyPassword() <em>Proxy Password</em>}' attribute.
	 * @see #getProxyPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String PROXY_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyPassword() <em>Proxy Password</em>}' attribute.
	 * @see #getProxyPassword()
	 * @generated
	 * @ordered
	 */
	protected String proxyPassword = PROXY_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyPort() <em>Proxy Port</em>}' attribute.
	 * @see #getProxyPort()
	 * @generated
	 * @ordered
	 */
	protected static final int PROXY_PORT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getProxyPort() <em>Proxy Port</em>}' attribute.
	 * @see #getProxyPort()
	 * @generated
	 * @ordered
	 */
	protected int proxyPort = PROXY_PORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyWorkstation() <em>Proxy Workstation</em>}' attribute.
	 * @see #getProxyWorkstation()
	 * @generated
	 * @ordered
	 */
	protected static final String PROXY_WORKSTATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyWorkstation() <em>Proxy Workstation</em>}' attribute.
	 * @see #getProxyWorkstation()
	 * @generated
	 * @ordered
	 */
	protected String proxyWorkstation = PROXY_WORKSTATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 * @generated
	 * @ordered
	 */
	protected static final int REQUEST_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRequestTimeout() <em>Request Timeout</em>}' attribute.
	 * @see #getRequestTimeout()
	 * @generated
	 * @ordered
	 */
	protected int requestTimeout = REQUEST_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientType() <em>Client Type</em>}' attribute.
	 * @see #getClientType()
	 * @generated
	 * @ordered
	 */
	protected static final CLIENT_TYPE CLIENT_TYPE_EDEFAULT = CLIENT_TYPE.BASIC;

	/**
	 * The cached value of the '{@link #getClientType() <em>Client Type</em>}' attribute.
	 * @see #getClientType()
	 * @generated
	 * @ordered
	 */
	protected CLIENT_TYPE clientType = CLIENT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseGzip() <em>Use Gzip</em>}' attribute.
	 * @see #isUseGzip()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_GZIP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseGzip() <em>Use Gzip</em>}' attribute.
	 * @see #isUseGzip()
	 * @generated
	 * @ordered
	 */
	protected boolean useGzip = USE_GZIP_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseProxy() <em>Use Proxy</em>}' attribute.
	 * @see #isUseProxy()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_PROXY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseProxy() <em>Use Proxy</em>}' attribute.
	 * @see #isUseProxy()
	 * @generated
	 * @ordered
	 */
	protected boolean useProxy = USE_PROXY_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * @see #getAuthType()
	 * @generated
	 * @ordered
	 */
	protected static final String AUTH_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthType() <em>Auth Type</em>}' attribute.
	 * @see #getAuthType()
	 * @generated
	 * @ordered
	 */
	protected String authType = AUTH_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdpName() <em>Idp Name</em>}' attribute.
	 * @see #getIdpName()
	 * @generated
	 * @ordered
	 */
	protected static final IdpEnum IDP_NAME_EDEFAULT = IdpEnum.PING_FEDERATE;

	/**
	 * The cached value of the '{@link #getIdpName() <em>Idp Name</em>}' attribute.
	 * @see #getIdpName()
	 * @generated
	 * @ordered
	 */
	protected IdpEnum idpName = IDP_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdpEntryURL() <em>Idp Entry URL</em>}' attribute.
	 * @see #getIdpEntryURL()
	 * @generated
	 * @ordered
	 */
	protected static final String IDP_ENTRY_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdpEntryURL() <em>Idp Entry URL</em>}' attribute.
	 * @see #getIdpEntryURL()
	 * @generated
	 * @ordered
	 */
	protected String idpEntryURL = IDP_ENTRY_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdpUsername() <em>Idp Username</em>}' attribute.
	 * @see #getIdpUsername()
	 * @generated
	 * @ordered
	 */
	protected static final String IDP_USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdpUsername() <em>Idp Username</em>}' attribute.
	 * @see #getIdpUsername()
	 * @generated
	 * @ordered
	 */
	protected String idpUsername = IDP_USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIdpPassword() <em>Idp Password</em>}' attribute.
	 * @see #getIdpPassword()
	 * @generated
	 * @ordered
	 */
	protected static final String IDP_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIdpPassword() <em>Idp Password</em>}' attribute.
	 * @see #getIdpPassword()
	 * @generated
	 * @ordered
	 */
	protected String idpPassword = IDP_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getAwsRole() <em>Aws Role</em>}' attribute.
	 * @see #getAwsRole()
	 * @generated
	 * @ordered
	 */
	protected static final String AWS_ROLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAwsRole() <em>Aws Role</em>}' attribute.
	 * @see #getAwsRole()
	 * @generated
	 * @ordered
	 */
	protected String awsRole = AWS_ROLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTokenExpirationDuration() <em>Token Expiration Duration</em>}' attribute.
	 * @see #getTokenExpirationDuration()
	 * @generated
	 * @ordered
	 */
	protected static final int TOKEN_EXPIRATION_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTokenExpirationDuration() <em>Token Expiration Duration</em>}' attribute.
	 * @see #getTokenExpirationDuration()
	 * @generated
	 * @ordered
	 */
	protected int tokenExpirationDuration = TOKEN_EXPIRATION_DURATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isIdpUseProxy() <em>Idp Use Proxy</em>}' attribute.
	 * @see #isIdpUseProxy()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IDP_USE_PROXY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIdpUseProxy() <em>Idp Use Proxy</em>}' attribute.
	 * @see #isIdpUseProxy()
	 * @generated
	 * @ordered
	 */
	protected boolean idpUseProxy = IDP_USE_PROXY_EDEFAULT;

	/**
	 * The default value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 * @see #getRegion()
	 * @generated
	 * @ordered
	 */
	protected static final String REGION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRegion() <em>Region</em>}' attribute.
	 * @see #getRegion()
	 * @generated
	 * @ordered
	 */
	protected String region = REGION_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseCrossAccountAccess() <em>Use Cross Account Access</em>}' attribute.
	 * @see #isUseCrossAccountAccess()
	 * @generated
	 * @ordered
	 */
	protected static final boolean USE_CROSS_ACCOUNT_ACCESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseCrossAccountAccess() <em>Use Cross Account Access</em>}' attribute.
	 * @see #isUseCrossAccountAccess()
	 * @generated
	 * @ordered
	 */
	protected boolean useCrossAccountAccess = USE_CROSS_ACCOUNT_ACCESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getRoleARN() <em>Role ARN</em>}' attribute.
	 * @see #getRoleARN()
	 * @generated
	 * @ordered
	 */
	protected static final String ROLE_ARN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleARN() <em>Role ARN</em>}' attribute.
	 * @see #getRoleARN()
	 * @generated
	 * @ordered
	 */
	protected String roleARN = ROLE_ARN_EDEFAULT;

	/**
	 * The default value of the '{@link #getRoleSessionName() <em>Role Session Name</em>}' attribute.
	 * @see #getRoleSessionName()
	 * @generated
	 * @ordered
	 */
	protected static final String ROLE_SESSION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleSessionName() <em>Role Session Name</em>}' attribute.
	 * @see #getRoleSessionName()
	 * @generated
	 * @ordered
	 */
	protected String roleSessionName = ROLE_SESSION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getExternalId() <em>External Id</em>}' attribute.
	 * @see #getExternalId()
	 * @generated
	 * @ordered
	 */
	protected static final String EXTERNAL_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExternalId() <em>External Id</em>}' attribute.
	 * @see #getExternalId()
	 * @generated
	 * @ordered
	 */
	protected String externalId = EXTERNAL_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpirationDuration() <em>Expiration Duration</em>}' attribute.
	 * @see #getExpirationDuration()
	 * @generated
	 * @ordered
	 */
	protected static final int EXPIRATION_DURATION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getExpirationDuration() <em>Expiration Duration</em>}' attribute.
	 * @see #getExpirationDuration()
	 * @generated
	 * @ordered
	 */
	protected int expirationDuration = EXPIRATION_DURATION_EDEFAULT;

	protected AmazoncsClientConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AmazoncsPackage.Literals.AMAZONCS_CLIENT_CONFIGURATION;
	}

	@Override
	public String getAccessKey() {
		return accessKey;
	}

	@Override
	public void setAccessKey(String newAccessKey) {
		String oldAccessKey = accessKey;
		accessKey = newAccessKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY, oldAccessKey, accessKey));
	}

	@Override
	public String getSecretkey() {
		return secretkey;
	}

	@Override
	public void setSecretkey(String newSecretkey) {
		String oldSecretkey = secretkey;
		secretkey = newSecretkey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY, oldSecretkey, secretkey));
	}

	@Override
	public int getClientExecutionTimeout() {
		return clientExecutionTimeout;
	}

	@Override
	public void setClientExecutionTimeout(int newClientExecutionTimeout) {
		int oldClientExecutionTimeout = clientExecutionTimeout;
		clientExecutionTimeout = newClientExecutionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT, oldClientExecutionTimeout, clientExecutionTimeout));
	}

	@Override
	public int getClientConnectionTimeout() {
		return clientConnectionTimeout;
	}

	@Override
	public void setClientConnectionTimeout(int newClientConnectionTimeout) {
		int oldClientConnectionTimeout = clientConnectionTimeout;
		clientConnectionTimeout = newClientConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT, oldClientConnectionTimeout, clientConnectionTimeout));
	}

	@Override
	public int getMaxErrorRetry() {
		return maxErrorRetry;
	}

	@Override
	public void setMaxErrorRetry(int newMaxErrorRetry) {
		int oldMaxErrorRetry = maxErrorRetry;
		maxErrorRetry = newMaxErrorRetry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY, oldMaxErrorRetry, maxErrorRetry));
	}

	@Override
	public String getNonProxyHosts() {
		return nonProxyHosts;
	}

	@Override
	public void setNonProxyHosts(String newNonProxyHosts) {
		String oldNonProxyHosts = nonProxyHosts;
		nonProxyHosts = newNonProxyHosts;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__NON_PROXY_HOSTS, oldNonProxyHosts, nonProxyHosts));
	}

	@Override
	public boolean isPreemptiveBasicProxyAuth() {
		return preemptiveBasicProxyAuth;
	}

	@Override
	public void setPreemptiveBasicProxyAuth(boolean newPreemptiveBasicProxyAuth) {
		boolean oldPreemptiveBasicProxyAuth = preemptiveBasicProxyAuth;
		preemptiveBasicProxyAuth = newPreemptiveBasicProxyAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH, oldPreemptiveBasicProxyAuth, preemptiveBasicProxyAuth));
	}

	@Override
	public String getProxyDomain() {
		return proxyDomain;
	}

	@Override
	public void setProxyDomain(String newProxyDomain) {
		String oldProxyDomain = proxyDomain;
		proxyDomain = newProxyDomain;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN, oldProxyDomain, proxyDomain));
	}

	@Override
	public String getProxyHost() {
		return proxyHost;
	}

	@Override
	public void setProxyHost(String newProxyHost) {
		String oldProxyHost = proxyHost;
		proxyHost = newProxyHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST, oldProxyHost, proxyHost));
	}

	@Override
	public String getProxyUsername() {
		return proxyUsername;
	}

	@Override
	public void setProxyUsername(String newProxyUsername) {
		String oldProxyUsername = proxyUsername;
		proxyUsername = newProxyUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME, oldProxyUsername, proxyUsername));
	}

	@Override
	public String getProxyPassword() {
		return proxyPassword;
	}

	@Override
	public void setProxyPassword(String newProxyPassword) {
		String oldProxyPassword = proxyPassword;
		proxyPassword = newProxyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD, oldProxyPassword, proxyPassword));
	}

	@Override
	public int getProxyPort() {
		return proxyPort;
	}

	@Override
	public void setProxyPort(int newProxyPort) {
		int oldProxyPort = proxyPort;
		proxyPort = newProxyPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT, oldProxyPort, proxyPort));
	}

	@Override
	public String getProxyWorkstation() {
		return proxyWorkstation;
	}

	@Override
	public void setProxyWorkstation(String newProxyWorkstation) {
		String oldProxyWorkstation = proxyWorkstation;
		proxyWorkstation = newProxyWorkstation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION, oldProxyWorkstation, proxyWorkstation));
	}

	@Override
	public int getRequestTimeout() {
		return requestTimeout;
	}

	@Override
	public void setRequestTimeout(int newRequestTimeout) {
		int oldRequestTimeout = requestTimeout;
		requestTimeout = newRequestTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT, oldRequestTimeout, requestTimeout));
	}

	@Override
	public CLIENT_TYPE getClientType() {
		return clientType;
	}

	@Override
	public void setClientType(CLIENT_TYPE newClientType) {
		CLIENT_TYPE oldClientType = clientType;
		clientType = newClientType == null ? CLIENT_TYPE_EDEFAULT : newClientType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE, oldClientType, clientType));
	}

	@Override
	public boolean isUseGzip() {
		return useGzip;
	}

	@Override
	public void setUseGzip(boolean newUseGzip) {
		boolean oldUseGzip = useGzip;
		useGzip = newUseGzip;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP, oldUseGzip, useGzip));
	}

	@Override
	public boolean isUseProxy() {
		return useProxy;
	}

	@Override
	public void setUseProxy(boolean newUseProxy) {
		boolean oldUseProxy = useProxy;
		useProxy = newUseProxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY, oldUseProxy, useProxy));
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
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE, oldAuthType, authType));
	}

	@Override
	public IdpEnum getIdpName() {
		return idpName;
	}

	@Override
	public void setIdpName(IdpEnum newIdpName) {
		IdpEnum oldIdpName = idpName;
		idpName = newIdpName == null ? IDP_NAME_EDEFAULT : newIdpName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME, oldIdpName, idpName));
	}

	@Override
	public String getIdpEntryURL() {
		return idpEntryURL;
	}

	@Override
	public void setIdpEntryURL(String newIdpEntryURL) {
		String oldIdpEntryURL = idpEntryURL;
		idpEntryURL = newIdpEntryURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL, oldIdpEntryURL, idpEntryURL));
	}

	@Override
	public String getIdpUsername() {
		return idpUsername;
	}

	@Override
	public void setIdpUsername(String newIdpUsername) {
		String oldIdpUsername = idpUsername;
		idpUsername = newIdpUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME, oldIdpUsername, idpUsername));
	}

	@Override
	public String getIdpPassword() {
		return idpPassword;
	}

	@Override
	public void setIdpPassword(String newIdpPassword) {
		String oldIdpPassword = idpPassword;
		idpPassword = newIdpPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD, oldIdpPassword, idpPassword));
	}

	@Override
	public String getAwsRole() {
		return awsRole;
	}

	@Override
	public void setAwsRole(String newAwsRole) {
		String oldAwsRole = awsRole;
		awsRole = newAwsRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE, oldAwsRole, awsRole));
	}

	@Override
	public int getTokenExpirationDuration() {
		return tokenExpirationDuration;
	}

	@Override
	public void setTokenExpirationDuration(int newTokenExpirationDuration) {
		int oldTokenExpirationDuration = tokenExpirationDuration;
		tokenExpirationDuration = newTokenExpirationDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION, oldTokenExpirationDuration, tokenExpirationDuration));
	}

	@Override
	public boolean isIdpUseProxy() {
		return idpUseProxy;
	}

	@Override
	public void setIdpUseProxy(boolean newIdpUseProxy) {
		boolean oldIdpUseProxy = idpUseProxy;
		idpUseProxy = newIdpUseProxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY, oldIdpUseProxy, idpUseProxy));
	}

	@Override
	public String getRegion() {
		return region;
	}

	@Override
	public void setRegion(String newRegion) {
		String oldRegion = region;
		region = newRegion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REGION, oldRegion, region));
	}

	@Override
	public boolean isUseCrossAccountAccess() {
		return useCrossAccountAccess;
	}

	@Override
	public void setUseCrossAccountAccess(boolean newUseCrossAccountAccess) {
		boolean oldUseCrossAccountAccess = useCrossAccountAccess;
		useCrossAccountAccess = newUseCrossAccountAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS, oldUseCrossAccountAccess, useCrossAccountAccess));
	}

	@Override
	public String getRoleARN() {
		return roleARN;
	}

	@Override
	public void setRoleARN(String newRoleARN) {
		String oldRoleARN = roleARN;
		roleARN = newRoleARN;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN, oldRoleARN, roleARN));
	}

	@Override
	public String getRoleSessionName() {
		return roleSessionName;
	}

	@Override
	public void setRoleSessionName(String newRoleSessionName) {
		String oldRoleSessionName = roleSessionName;
		roleSessionName = newRoleSessionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME, oldRoleSessionName, roleSessionName));
	}

	@Override
	public String getExternalId() {
		return externalId;
	}

	@Override
	public void setExternalId(String newExternalId) {
		String oldExternalId = externalId;
		externalId = newExternalId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID, oldExternalId, externalId));
	}

	@Override
	public int getExpirationDuration() {
		return expirationDuration;
	}

	@Override
	public void setExpirationDuration(int newExpirationDuration) {
		int oldExpirationDuration = expirationDuration;
		expirationDuration = newExpirationDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION, oldExpirationDuration, expirationDuration));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID)
		{
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY:
				return getAccessKey();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY:
				return getSecretkey();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT:
				return getClientExecutionTimeout();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT:
				return getClientConnectionTimeout();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY:
				return getMaxErrorRetry();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__NON_PROXY_HOSTS:
				return getNonProxyHosts();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH:
				return isPreemptiveBasicProxyAuth();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN:
				return getProxyDomain();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST:
				return getProxyHost();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME:
				return getProxyUsername();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD:
				return getProxyPassword();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT:
				return getProxyPort();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION:
				return getProxyWorkstation();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT:
				return getRequestTimeout();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE:
				return getClientType();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP:
				return isUseGzip();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY:
				return isUseProxy();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE:
				return getAuthType();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME:
				return getIdpName();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL:
				return getIdpEntryURL();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME:
				return getIdpUsername();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD:
				return getIdpPassword();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE:
				return getAwsRole();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION:
				return getTokenExpirationDuration();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY:
				return isIdpUseProxy();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REGION:
				return getRegion();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS:
				return isUseCrossAccountAccess();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN:
				return getRoleARN();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME:
				return getRoleSessionName();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID:
				return getExternalId();
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION:
				return getExpirationDuration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID)
		{
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY:
				setAccessKey((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY:
				setSecretkey((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT:
				setClientExecutionTimeout((Integer)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT:
				setClientConnectionTimeout((Integer)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY:
				setMaxErrorRetry((Integer)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__NON_PROXY_HOSTS:
				setNonProxyHosts((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH:
				setPreemptiveBasicProxyAuth((Boolean)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN:
				setProxyDomain((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST:
				setProxyHost((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME:
				setProxyUsername((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD:
				setProxyPassword((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT:
				setProxyPort((Integer)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION:
				setProxyWorkstation((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT:
				setRequestTimeout((Integer)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE:
				setClientType((CLIENT_TYPE)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP:
				setUseGzip((Boolean)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY:
				setUseProxy((Boolean)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE:
				setAuthType((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME:
				setIdpName((IdpEnum)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL:
				setIdpEntryURL((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME:
				setIdpUsername((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD:
				setIdpPassword((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE:
				setAwsRole((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION:
				setTokenExpirationDuration((Integer)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY:
				setIdpUseProxy((Boolean)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REGION:
				setRegion((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS:
				setUseCrossAccountAccess((Boolean)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN:
				setRoleARN((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME:
				setRoleSessionName((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID:
				setExternalId((String)newValue);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION:
				setExpirationDuration((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID)
		{
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY:
				setAccessKey(ACCESS_KEY_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY:
				setSecretkey(SECRETKEY_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT:
				setClientExecutionTimeout(CLIENT_EXECUTION_TIMEOUT_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT:
				setClientConnectionTimeout(CLIENT_CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY:
				setMaxErrorRetry(MAX_ERROR_RETRY_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__NON_PROXY_HOSTS:
				setNonProxyHosts(NON_PROXY_HOSTS_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH:
				setPreemptiveBasicProxyAuth(PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN:
				setProxyDomain(PROXY_DOMAIN_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST:
				setProxyHost(PROXY_HOST_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME:
				setProxyUsername(PROXY_USERNAME_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD:
				setProxyPassword(PROXY_PASSWORD_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT:
				setProxyPort(PROXY_PORT_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION:
				setProxyWorkstation(PROXY_WORKSTATION_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT:
				setRequestTimeout(REQUEST_TIMEOUT_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE:
				setClientType(CLIENT_TYPE_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP:
				setUseGzip(USE_GZIP_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY:
				setUseProxy(USE_PROXY_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE:
				setAuthType(AUTH_TYPE_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME:
				setIdpName(IDP_NAME_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL:
				setIdpEntryURL(IDP_ENTRY_URL_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME:
				setIdpUsername(IDP_USERNAME_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD:
				setIdpPassword(IDP_PASSWORD_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE:
				setAwsRole(AWS_ROLE_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION:
				setTokenExpirationDuration(TOKEN_EXPIRATION_DURATION_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY:
				setIdpUseProxy(IDP_USE_PROXY_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REGION:
				setRegion(REGION_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS:
				setUseCrossAccountAccess(USE_CROSS_ACCOUNT_ACCESS_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN:
				setRoleARN(ROLE_ARN_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME:
				setRoleSessionName(ROLE_SESSION_NAME_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID:
				setExternalId(EXTERNAL_ID_EDEFAULT);
				return;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION:
				setExpirationDuration(EXPIRATION_DURATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID)
		{
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ACCESS_KEY:
				return ACCESS_KEY_EDEFAULT == null ? accessKey != null : !ACCESS_KEY_EDEFAULT.equals(accessKey);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__SECRETKEY:
				return SECRETKEY_EDEFAULT == null ? secretkey != null : !SECRETKEY_EDEFAULT.equals(secretkey);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_EXECUTION_TIMEOUT:
				return clientExecutionTimeout != CLIENT_EXECUTION_TIMEOUT_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_CONNECTION_TIMEOUT:
				return clientConnectionTimeout != CLIENT_CONNECTION_TIMEOUT_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__MAX_ERROR_RETRY:
				return maxErrorRetry != MAX_ERROR_RETRY_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__NON_PROXY_HOSTS:
				return NON_PROXY_HOSTS_EDEFAULT == null ? nonProxyHosts != null : !NON_PROXY_HOSTS_EDEFAULT.equals(nonProxyHosts);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PREEMPTIVE_BASIC_PROXY_AUTH:
				return preemptiveBasicProxyAuth != PREEMPTIVE_BASIC_PROXY_AUTH_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_DOMAIN:
				return PROXY_DOMAIN_EDEFAULT == null ? proxyDomain != null : !PROXY_DOMAIN_EDEFAULT.equals(proxyDomain);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_HOST:
				return PROXY_HOST_EDEFAULT == null ? proxyHost != null : !PROXY_HOST_EDEFAULT.equals(proxyHost);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_USERNAME:
				return PROXY_USERNAME_EDEFAULT == null ? proxyUsername != null : !PROXY_USERNAME_EDEFAULT.equals(proxyUsername);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PASSWORD:
				return PROXY_PASSWORD_EDEFAULT == null ? proxyPassword != null : !PROXY_PASSWORD_EDEFAULT.equals(proxyPassword);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_PORT:
				return proxyPort != PROXY_PORT_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__PROXY_WORKSTATION:
				return PROXY_WORKSTATION_EDEFAULT == null ? proxyWorkstation != null : !PROXY_WORKSTATION_EDEFAULT.equals(proxyWorkstation);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REQUEST_TIMEOUT:
				return requestTimeout != REQUEST_TIMEOUT_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__CLIENT_TYPE:
				return clientType != CLIENT_TYPE_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_GZIP:
				return useGzip != USE_GZIP_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_PROXY:
				return useProxy != USE_PROXY_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AUTH_TYPE:
				return AUTH_TYPE_EDEFAULT == null ? authType != null : !AUTH_TYPE_EDEFAULT.equals(authType);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_NAME:
				return idpName != IDP_NAME_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_ENTRY_URL:
				return IDP_ENTRY_URL_EDEFAULT == null ? idpEntryURL != null : !IDP_ENTRY_URL_EDEFAULT.equals(idpEntryURL);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USERNAME:
				return IDP_USERNAME_EDEFAULT == null ? idpUsername != null : !IDP_USERNAME_EDEFAULT.equals(idpUsername);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_PASSWORD:
				return IDP_PASSWORD_EDEFAULT == null ? idpPassword != null : !IDP_PASSWORD_EDEFAULT.equals(idpPassword);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__AWS_ROLE:
				return AWS_ROLE_EDEFAULT == null ? awsRole != null : !AWS_ROLE_EDEFAULT.equals(awsRole);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__TOKEN_EXPIRATION_DURATION:
				return tokenExpirationDuration != TOKEN_EXPIRATION_DURATION_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__IDP_USE_PROXY:
				return idpUseProxy != IDP_USE_PROXY_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__REGION:
				return REGION_EDEFAULT == null ? region != null : !REGION_EDEFAULT.equals(region);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__USE_CROSS_ACCOUNT_ACCESS:
				return useCrossAccountAccess != USE_CROSS_ACCOUNT_ACCESS_EDEFAULT;
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_ARN:
				return ROLE_ARN_EDEFAULT == null ? roleARN != null : !ROLE_ARN_EDEFAULT.equals(roleARN);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__ROLE_SESSION_NAME:
				return ROLE_SESSION_NAME_EDEFAULT == null ? roleSessionName != null : !ROLE_SESSION_NAME_EDEFAULT.equals(roleSessionName);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXTERNAL_ID:
				return EXTERNAL_ID_EDEFAULT == null ? externalId != null : !EXTERNAL_ID_EDEFAULT.equals(externalId);
			case AmazoncsPackage.AMAZONCS_CLIENT_CONFIGURATION__EXPIRATION_DURATION:
				return expirationDuration != EXPIRATION_DURATION_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}


	@Override
	@SuppressWarnings("nls")
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (accessKey: "); //$NON-NLS-1$
		result.append(accessKey);
		result.append(", secretkey: "); //$NON-NLS-1$
		result.append(secretkey);
		result.append(", clientExecutionTimeout: "); //$NON-NLS-1$
		result.append(clientExecutionTimeout);
		result.append(", clientConnectionTimeout: "); //$NON-NLS-1$
		result.append(clientConnectionTimeout);
		result.append(", maxErrorRetry: "); //$NON-NLS-1$
		result.append(maxErrorRetry);
		result.append(", nonProxyHosts: "); //$NON-NLS-1$
		result.append(nonProxyHosts);
		result.append(", preemptiveBasicProxyAuth: "); //$NON-NLS-1$
		result.append(preemptiveBasicProxyAuth);
		result.append(", proxyDomain: "); //$NON-NLS-1$
		result.append(proxyDomain);
		result.append(", proxyHost: "); //$NON-NLS-1$
		result.append(proxyHost);
		result.append(", proxyUsername: "); //$NON-NLS-1$
		result.append(proxyUsername);
		result.append(", proxyPassword: "); //$NON-NLS-1$
		result.append(proxyPassword);
		result.append(", proxyPort: "); //$NON-NLS-1$
		result.append(proxyPort);
		result.append(", proxyWorkstation: "); //$NON-NLS-1$
		result.append(proxyWorkstation);
		result.append(", requestTimeout: "); //$NON-NLS-1$
		result.append(requestTimeout);
		result.append(", clientType: "); //$NON-NLS-1$
		result.append(clientType);
		result.append(", useGzip: "); //$NON-NLS-1$
		result.append(useGzip);
		result.append(", useProxy: "); //$NON-NLS-1$
		result.append(useProxy);
		result.append(", AuthType: "); //$NON-NLS-1$
		result.append(authType);
		result.append(", IdpName: "); //$NON-NLS-1$
		result.append(idpName);
		result.append(", IdpEntryURL: "); //$NON-NLS-1$
		result.append(idpEntryURL);
		result.append(", IdpUsername: "); //$NON-NLS-1$
		result.append(idpUsername);
		result.append(", IdpPassword: "); //$NON-NLS-1$
		result.append(idpPassword);
		result.append(", AwsRole: "); //$NON-NLS-1$
		result.append(awsRole);
		result.append(", TokenExpirationDuration: "); //$NON-NLS-1$
		result.append(tokenExpirationDuration);
		result.append(", IdpUseProxy: "); //$NON-NLS-1$
		result.append(idpUseProxy);
		result.append(", Region: "); //$NON-NLS-1$
		result.append(region);
		result.append(", useCrossAccountAccess: "); //$NON-NLS-1$
		result.append(useCrossAccountAccess);
		result.append(", roleARN: "); //$NON-NLS-1$
		result.append(roleARN);
		result.append(", roleSessionName: "); //$NON-NLS-1$
		result.append(roleSessionName);
		result.append(", externalId: "); //$NON-NLS-1$
		result.append(externalId);
		result.append(", expirationDuration: "); //$NON-NLS-1$
		result.append(expirationDuration);
		result.append(')');
		return result.toString();
	}

} //AmazoncsClientConfigurationImpl
