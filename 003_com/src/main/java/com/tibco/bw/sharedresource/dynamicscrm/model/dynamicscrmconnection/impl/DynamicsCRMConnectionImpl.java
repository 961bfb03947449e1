package com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl;

import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Dynamics CRM Connection</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getServerType <em>Server Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getAuthType <em>Auth Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getServiceUrl <em>Service Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getOrganizationService <em>Organization Service</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getUsername <em>Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getOrganizationUniqueName <em>Organization Unique Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getTimeout <em>Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getLoginModuleFilePath <em>Login Module File Path</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getKrb5FilePath <em>Krb5 File Path</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getKrb5JaasClient <em>Krb5 Jaas Client</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getKrb5SPN <em>Krb5 SPN</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getProxyserver <em>Proxyserver</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getProxyport <em>Proxyport</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getProxyusername <em>Proxyusername</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#getProxypassword <em>Proxypassword</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.impl.DynamicsCRMConnectionImpl#isUseproxy <em>Useproxy</em>}</li>
 * </ul>
 */
public class DynamicsCRMConnectionImpl extends SubstitutableObjectImpl implements DynamicsCRMConnection {
	/**
	 * The default value of the '{@link #getServerType() <em>Server Type</em>}' attribute.
	 * @see #getServerType()
	 */
	protected static final String SERVER_TYPE_EDEFAULT = "";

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
	 * The default value of the '{@link #getServiceUrl() <em>Service Url</em>}' attribute.
	 * @see #getServiceUrl()
	 */
	protected static final String SERVICE_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServiceUrl() <em>Service Url</em>}' attribute.
	 * @see #getServiceUrl()
	 */
	protected String serviceUrl = SERVICE_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getOrganizationService() <em>Organization Service</em>}' attribute.
	 * @see #getOrganizationService()
	 */
	protected static final String ORGANIZATION_SERVICE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOrganizationService() <em>Organization Service</em>}' attribute.
	 * @see #getOrganizationService()
	 */
	protected String organizationService = ORGANIZATION_SERVICE_EDEFAULT;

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
	protected static final String ORGANIZATION_UNIQUE_NAME_EDEFAULT = "";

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
	 * The default value of the '{@link #getProxyserver() <em>Proxyserver</em>}' attribute.
	 * @see #getProxyserver()
	 */
	protected static final String PROXYSERVER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyserver() <em>Proxyserver</em>}' attribute.
	 * @see #getProxyserver()
	 */
	protected String proxyserver = PROXYSERVER_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyport() <em>Proxyport</em>}' attribute.
	 * @see #getProxyport()
	 */
	protected static final int PROXYPORT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getProxyport() <em>Proxyport</em>}' attribute.
	 * @see #getProxyport()
	 */
	protected int proxyport = PROXYPORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxyusername() <em>Proxyusername</em>}' attribute.
	 * @see #getProxyusername()
	 */
	protected static final String PROXYUSERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxyusername() <em>Proxyusername</em>}' attribute.
	 * @see #getProxyusername()
	 */
	protected String proxyusername = PROXYUSERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getProxypassword() <em>Proxypassword</em>}' attribute.
	 * @see #getProxypassword()
	 */
	protected static final String PROXYPASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProxypassword() <em>Proxypassword</em>}' attribute.
	 * @see #getProxypassword()
	 */
	protected String proxypassword = PROXYPASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseproxy() <em>Useproxy</em>}' attribute.
	 * @see #isUseproxy()
	 */
	protected static final boolean USEPROXY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseproxy() <em>Useproxy</em>}' attribute.
	 * @see #isUseproxy()
	 */
	protected boolean useproxy = USEPROXY_EDEFAULT;

	/**
	 * All attributes start at their EDEFAULT values through the field initializers, so a new
	 * instance reports every feature as unset.
	 */
	protected DynamicsCRMConnectionImpl() {
		super();
	}

	/**
	 * Reflective access and notifications describe this object by the EClass returned here. It
	 * must be the package literal for this model type so that feature IDs 1-17 line up with its
	 * features.
	 */
	@Override
	protected EClass eStaticClass() {
		return DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION;
	}

	@Override
	public String getServerType() {
		return serverType;
	}

	/**
	 * Each setter sends a fixed feature ID in its notification. That ID must equal the case number
	 * for the same attribute in eGet, eSet, eUnset and eIsSet, or listeners see the change
	 * reported against the wrong feature. The notification is sent even when the new value equals
	 * the old one.
	 */
	@Override
	public void setServerType(String newServerType) {
		String oldServerType = serverType;
		serverType = newServerType;
		// eNotificationRequired is false when no adapter is attached or delivery is turned off,
		// and then no notification object is built.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldServerType, serverType));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldAuthType, authType));
	}

	@Override
	public String getServiceUrl() {
		return serviceUrl;
	}

	@Override
	public void setServiceUrl(String newServiceUrl) {
		String oldServiceUrl = serviceUrl;
		serviceUrl = newServiceUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldServiceUrl, serviceUrl));
	}

	@Override
	public String getOrganizationService() {
		return organizationService;
	}

	@Override
	public void setOrganizationService(String newOrganizationService) {
		String oldOrganizationService = organizationService;
		organizationService = newOrganizationService;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOrganizationService, organizationService));
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUsername, username));
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldPassword, password));
	}

	@Override
	public String getOrganizationUniqueName() {
		return organizationUniqueName;
	}

	/**
	 * A null passed here counts as set in eIsSet, because this attribute defaults to "".
	 */
	@Override
	public void setOrganizationUniqueName(String newOrganizationUniqueName) {
		String oldOrganizationUniqueName = organizationUniqueName;
		organizationUniqueName = newOrganizationUniqueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOrganizationUniqueName, organizationUniqueName));
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	/**
	 * The value is stored as given, with no range check. 0 is also the default, so eIsSet treats
	 * it as unset.
	 */
	@Override
	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTimeout, timeout));
	}

	@Override
	public String getLoginModuleFilePath() {
		return loginModuleFilePath;
	}

	@Override
	public void setLoginModuleFilePath(String newLoginModuleFilePath) {
		String oldLoginModuleFilePath = loginModuleFilePath;
		loginModuleFilePath = newLoginModuleFilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLoginModuleFilePath, loginModuleFilePath));
	}

	@Override
	public String getKrb5FilePath() {
		return krb5FilePath;
	}

	@Override
	public void setKrb5FilePath(String newKrb5FilePath) {
		String oldKrb5FilePath = krb5FilePath;
		krb5FilePath = newKrb5FilePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldKrb5FilePath, krb5FilePath));
	}

	@Override
	public String getKrb5JaasClient() {
		return krb5JaasClient;
	}

	@Override
	public void setKrb5JaasClient(String newKrb5JaasClient) {
		String oldKrb5JaasClient = krb5JaasClient;
		krb5JaasClient = newKrb5JaasClient;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldKrb5JaasClient, krb5JaasClient));
	}

	@Override
	public String getKrb5SPN() {
		return krb5SPN;
	}

	@Override
	public void setKrb5SPN(String newKrb5SPN) {
		String oldKrb5SPN = krb5SPN;
		krb5SPN = newKrb5SPN;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldKrb5SPN, krb5SPN));
	}

	@Override
	public String getProxyserver() {
		return proxyserver;
	}

	@Override
	public void setProxyserver(String newProxyserver) {
		String oldProxyserver = proxyserver;
		proxyserver = newProxyserver;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldProxyserver, proxyserver));
	}

	@Override
	public int getProxyport() {
		return proxyport;
	}

	/**
	 * Stored as given, with no range check. 0 is the default and reads as unset in eIsSet.
	 */
	@Override
	public void setProxyport(int newProxyport) {
		int oldProxyport = proxyport;
		proxyport = newProxyport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldProxyport, proxyport));
	}

	@Override
	public String getProxyusername() {
		return proxyusername;
	}

	@Override
	public void setProxyusername(String newProxyusername) {
		String oldProxyusername = proxyusername;
		proxyusername = newProxyusername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldProxyusername, proxyusername));
	}

	@Override
	public String getProxypassword() {
		return proxypassword;
	}

	@Override
	public void setProxypassword(String newProxypassword) {
		String oldProxypassword = proxypassword;
		proxypassword = newProxypassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldProxypassword, proxypassword));
	}

	@Override
	public boolean isUseproxy() {
		return useproxy;
	}

	/**
	 * false is the default, so setting it to false leaves eIsSet reporting the feature as unset.
	 */
	@Override
	public void setUseproxy(boolean newUseproxy) {
		boolean oldUseproxy = useproxy;
		useproxy = newUseproxy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldUseproxy, useproxy));
	}

	/**
	 * The int and boolean values come back boxed as Integer and Boolean. resolve and coreType have
	 * no effect on these plain attributes and are only passed on to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs 1-17 map to the attributes in declaration order.
		switch (featureID) {
			case 1:
				return getServerType();
			case 2:
				return getAuthType();
			case 3:
				return getServiceUrl();
			case 4:
				return getOrganizationService();
			case 5:
				return getUsername();
			case 6:
				return getPassword();
			case 7:
				return getOrganizationUniqueName();
			case 8:
				return getTimeout();
			case 9:
				return getLoginModuleFilePath();
			case 10:
				return getKrb5FilePath();
			case 11:
				return getKrb5JaasClient();
			case 12:
				return getKrb5SPN();
			case 13:
				return getProxyserver();
			case 14:
				return getProxyport();
			case 15:
				return getProxyusername();
			case 16:
				return getProxypassword();
			case 17:
				return isUseproxy();
		}
		// IDs outside 1-17 belong to the superclass and are answered there.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Integer and Boolean features are cast and then unboxed. A null newValue for IDs 8, 14 or 17
	 * throws NullPointerException, and a value of the wrong type throws ClassCastException for any
	 * ID. String features accept null.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setServerType((String)newValue);
				return;
			case 2:
				setAuthType((String)newValue);
				return;
			case 3:
				setServiceUrl((String)newValue);
				return;
			case 4:
				setOrganizationService((String)newValue);
				return;
			case 5:
				setUsername((String)newValue);
				return;
			case 6:
				setPassword((String)newValue);
				return;
			case 7:
				setOrganizationUniqueName((String)newValue);
				return;
			case 8:
				// newValue must be a non-null Integer; unboxing null throws before the setter
				// runs.
				setTimeout((Integer)newValue);
				return;
			case 9:
				setLoginModuleFilePath((String)newValue);
				return;
			case 10:
				setKrb5FilePath((String)newValue);
				return;
			case 11:
				setKrb5JaasClient((String)newValue);
				return;
			case 12:
				setKrb5SPN((String)newValue);
				return;
			case 13:
				setProxyserver((String)newValue);
				return;
			case 14:
				setProxyport((Integer)newValue);
				return;
			case 15:
				setProxyusername((String)newValue);
				return;
			case 16:
				setProxypassword((String)newValue);
				return;
			case 17:
				// newValue must be a non-null Boolean for the same reason.
				setUseproxy((Boolean)newValue);
				return;
		}
		// IDs outside 1-17 are passed to the superclass, which handles the features it declares.
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting restores the EDEFAULT value through the normal setter, so listeners get a SET
	 * notification, not an UNSET one. For IDs 1 and 7 the value becomes "" rather than null, which
	 * eIsSet then reports as unset.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setServerType(SERVER_TYPE_EDEFAULT);
				return;
			case 2:
				setAuthType(AUTH_TYPE_EDEFAULT);
				return;
			case 3:
				setServiceUrl(SERVICE_URL_EDEFAULT);
				return;
			case 4:
				setOrganizationService(ORGANIZATION_SERVICE_EDEFAULT);
				return;
			case 5:
				setUsername(USERNAME_EDEFAULT);
				return;
			case 6:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 7:
				setOrganizationUniqueName(ORGANIZATION_UNIQUE_NAME_EDEFAULT);
				return;
			case 8:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 9:
				setLoginModuleFilePath(LOGIN_MODULE_FILE_PATH_EDEFAULT);
				return;
			case 10:
				setKrb5FilePath(KRB5_FILE_PATH_EDEFAULT);
				return;
			case 11:
				setKrb5JaasClient(KRB5_JAAS_CLIENT_EDEFAULT);
				return;
			case 12:
				setKrb5SPN(KRB5_SPN_EDEFAULT);
				return;
			case 13:
				setProxyserver(PROXYSERVER_EDEFAULT);
				return;
			case 14:
				setProxyport(PROXYPORT_EDEFAULT);
				return;
			case 15:
				setProxyusername(PROXYUSERNAME_EDEFAULT);
				return;
			case 16:
				setProxypassword(PROXYPASSWORD_EDEFAULT);
				return;
			case 17:
				setUseproxy(USEPROXY_EDEFAULT);
				return;
		}
		// IDs outside 1-17 are unset by the superclass.
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set when its value differs from its declared default, not when a setter
	 * was called. Server type and organization unique name default to the empty string, so for
	 * them null reports as set and "" as unset. Every other String feature defaults to null, so ""
	 * reports as set. A timeout or proxy port of 0, or useproxy false, reports as unset even after
	 * an explicit set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// SERVER_TYPE_EDEFAULT is "", so this takes the equals branch, and a null
				// serverType returns true.
				return SERVER_TYPE_EDEFAULT == null ? serverType != null : !SERVER_TYPE_EDEFAULT.equals(serverType);
			case 2:
				return AUTH_TYPE_EDEFAULT == null ? authType != null : !AUTH_TYPE_EDEFAULT.equals(authType);
			case 3:
				return SERVICE_URL_EDEFAULT == null ? serviceUrl != null : !SERVICE_URL_EDEFAULT.equals(serviceUrl);
			case 4:
				return ORGANIZATION_SERVICE_EDEFAULT == null ? organizationService != null : !ORGANIZATION_SERVICE_EDEFAULT.equals(organizationService);
			case 5:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case 6:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 7:
				return ORGANIZATION_UNIQUE_NAME_EDEFAULT == null ? organizationUniqueName != null : !ORGANIZATION_UNIQUE_NAME_EDEFAULT.equals(organizationUniqueName);
			case 8:
				// A timeout set to 0 on purpose looks the same here as one never set.
				return timeout != TIMEOUT_EDEFAULT;
			case 9:
				return LOGIN_MODULE_FILE_PATH_EDEFAULT == null ? loginModuleFilePath != null : !LOGIN_MODULE_FILE_PATH_EDEFAULT.equals(loginModuleFilePath);
			case 10:
				return KRB5_FILE_PATH_EDEFAULT == null ? krb5FilePath != null : !KRB5_FILE_PATH_EDEFAULT.equals(krb5FilePath);
			case 11:
				return KRB5_JAAS_CLIENT_EDEFAULT == null ? krb5JaasClient != null : !KRB5_JAAS_CLIENT_EDEFAULT.equals(krb5JaasClient);
			case 12:
				return KRB5_SPN_EDEFAULT == null ? krb5SPN != null : !KRB5_SPN_EDEFAULT.equals(krb5SPN);
			case 13:
				return PROXYSERVER_EDEFAULT == null ? proxyserver != null : !PROXYSERVER_EDEFAULT.equals(proxyserver);
			case 14:
				return proxyport != PROXYPORT_EDEFAULT;
			case 15:
				return PROXYUSERNAME_EDEFAULT == null ? proxyusername != null : !PROXYUSERNAME_EDEFAULT.equals(proxyusername);
			case 16:
				return PROXYPASSWORD_EDEFAULT == null ? proxypassword != null : !PROXYPASSWORD_EDEFAULT.equals(proxypassword);
			case 17:
				return useproxy != USEPROXY_EDEFAULT;
		}
		// IDs outside 1-17 are checked by the superclass.
		return super.eIsSet(featureID);
	}

	/**
	 * An unresolved proxy returns only the superclass text, with none of the attribute values.
	 * Otherwise every attribute is listed in feature ID order. With all defaults the tail reads "
	 * (serverType: , authType: null, ... proxyport: 0, proxyusername: null, proxypassword: null,
	 * useproxy: false)". The empty serverType default prints as nothing after the colon, while
	 * null defaults print as "null".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serverType: ");
		result.append(serverType);
		result.append(", authType: ");
		result.append(authType);
		result.append(", serviceUrl: ");
		result.append(serviceUrl);
		result.append(", organizationService: ");
		result.append(organizationService);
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
		result.append(", proxyserver: ");
		result.append(proxyserver);
		result.append(", proxyport: ");
		result.append(proxyport);
		result.append(", proxyusername: ");
		result.append(proxyusername);
		result.append(", proxypassword: ");
		result.append(proxypassword);
		result.append(", useproxy: ");
		result.append(useproxy);
		result.append(')');
		return result.toString();
	}

} //DynamicsCRMConnectionImpl
