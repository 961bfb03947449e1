package com.tibco.bw.sharedresource.netsuite.model.netsuite.impl;

import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Net Suite Connection</b></em>'.
 *
 * @generated
 */
public class NetSuiteConnectionImpl extends SubstitutableObjectImpl implements NetSuiteConnection {
	protected static final String LOGIN_EMAIL_EDEFAULT = null;

	protected String loginEmail = LOGIN_EMAIL_EDEFAULT;

	protected static final String LOGIN_PASSWORD_EDEFAULT = null;

	protected String loginPassword = LOGIN_PASSWORD_EDEFAULT;

	protected static final String LOGIN_ACCOUNT_EDEFAULT = null;

	protected String loginAccount = LOGIN_ACCOUNT_EDEFAULT;

	protected static final String LOGIN_ROLE_EDEFAULT = null;

	protected String loginRole = LOGIN_ROLE_EDEFAULT;

	protected static final String ENDPOINT_VERSION_EDEFAULT = null;

	protected String endpointVersion = ENDPOINT_VERSION_EDEFAULT;

	protected static final String ENDPOINT_URL_EDEFAULT = null;

	protected String endpointURL = ENDPOINT_URL_EDEFAULT;

	protected static final Integer SESSION_COUNT_EDEFAULT = Integer.valueOf(1);

	protected Integer sessionCount = SESSION_COUNT_EDEFAULT;

	protected static final String AUTHENTICATION_TYPE_EDEFAULT = "USER CREDENTIALS";

	protected String authenticationType = AUTHENTICATION_TYPE_EDEFAULT;

	protected static final String APPLICATION_ID_EDEFAULT = null;

	protected String applicationId = APPLICATION_ID_EDEFAULT;

	protected static final String CONSUMER_KEY_EDEFAULT = null;

	protected String consumerKey = CONSUMER_KEY_EDEFAULT;

	protected static final String CONSUMER_SECRET_EDEFAULT = null;

	protected String consumerSecret = CONSUMER_SECRET_EDEFAULT;

	protected static final String TOKEN_KEY_EDEFAULT = null;

	protected String tokenKey = TOKEN_KEY_EDEFAULT;

	protected static final String TOKEN_SECRET_EDEFAULT = null;

	protected String tokenSecret = TOKEN_SECRET_EDEFAULT;

	/**
	 * @generated
	 */
	protected NetSuiteConnectionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return NetsuitePackage.Literals.NET_SUITE_CONNECTION;
	}

	public String getLoginEmail() {
		return loginEmail;
	}

	public void setLoginEmail(String newLoginEmail) {
		String oldLoginEmail = loginEmail;
		loginEmail = newLoginEmail;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_EMAIL, oldLoginEmail, loginEmail));
	}

	public String getLoginPassword() {
		return loginPassword;
	}

	public void setLoginPassword(String newLoginPassword) {
		String oldLoginPassword = loginPassword;
		loginPassword = newLoginPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_PASSWORD, oldLoginPassword, loginPassword));
	}

	public String getLoginAccount() {
		return loginAccount;
	}

	public void setLoginAccount(String newLoginAccount) {
		String oldLoginAccount = loginAccount;
		loginAccount = newLoginAccount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ACCOUNT, oldLoginAccount, loginAccount));
	}

	public String getLoginRole() {
		return loginRole;
	}

	public void setLoginRole(String newLoginRole) {
		String oldLoginRole = loginRole;
		loginRole = newLoginRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ROLE, oldLoginRole, loginRole));
	}

	public String getEndpointVersion() {
		return endpointVersion;
	}

	public void setEndpointVersion(String newEndpointVersion) {
		String oldEndpointVersion = endpointVersion;
		endpointVersion = newEndpointVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_VERSION, oldEndpointVersion, endpointVersion));
	}

	public String getEndpointURL() {
		return endpointURL;
	}

	public void setEndpointURL(String newEndpointURL) {
		String oldEndpointURL = endpointURL;
		endpointURL = newEndpointURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_URL, oldEndpointURL, endpointURL));
	}

	public Integer getSessionCount() {
		return sessionCount;
	}

	public void setSessionCount(Integer newSessionCount) {
		Integer oldSessionCount = sessionCount;
		sessionCount = newSessionCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__SESSION_COUNT, oldSessionCount, sessionCount));
	}

	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String newAuthenticationType) {
		String oldAuthenticationType = authenticationType;
		authenticationType = newAuthenticationType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__AUTHENTICATION_TYPE, oldAuthenticationType, authenticationType));
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String newApplicationId) {
		String oldApplicationId = applicationId;
		applicationId = newApplicationId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__APPLICATION_ID, oldApplicationId, applicationId));
	}

	public String getConsumerKey() {
		return consumerKey;
	}

	public void setConsumerKey(String newConsumerKey) {
		String oldConsumerKey = consumerKey;
		consumerKey = newConsumerKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_KEY, oldConsumerKey, consumerKey));
	}

	public String getConsumerSecret() {
		return consumerSecret;
	}

	public void setConsumerSecret(String newConsumerSecret) {
		String oldConsumerSecret = consumerSecret;
		consumerSecret = newConsumerSecret;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_SECRET, oldConsumerSecret, consumerSecret));
	}

	public String getTokenKey() {
		return tokenKey;
	}

	public void setTokenKey(String newTokenKey) {
		String oldTokenKey = tokenKey;
		tokenKey = newTokenKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_KEY, oldTokenKey, tokenKey));
	}

	public String getTokenSecret() {
		return tokenSecret;
	}

	public void setTokenSecret(String newTokenSecret) {
		String oldTokenSecret = tokenSecret;
		tokenSecret = newTokenSecret;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_SECRET, oldTokenSecret, tokenSecret));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_EMAIL:
				return getLoginEmail();
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_PASSWORD:
				return getLoginPassword();
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ACCOUNT:
				return getLoginAccount();
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ROLE:
				return getLoginRole();
			case NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_VERSION:
				return getEndpointVersion();
			case NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_URL:
				return getEndpointURL();
			case NetsuitePackage.NET_SUITE_CONNECTION__SESSION_COUNT:
				return getSessionCount();
			case NetsuitePackage.NET_SUITE_CONNECTION__AUTHENTICATION_TYPE:
				return getAuthenticationType();
			case NetsuitePackage.NET_SUITE_CONNECTION__APPLICATION_ID:
				return getApplicationId();
			case NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_KEY:
				return getConsumerKey();
			case NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_SECRET:
				return getConsumerSecret();
			case NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_KEY:
				return getTokenKey();
			case NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_SECRET:
				return getTokenSecret();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_EMAIL:
				setLoginEmail((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_PASSWORD:
				setLoginPassword((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ACCOUNT:
				setLoginAccount((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ROLE:
				setLoginRole((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_VERSION:
				setEndpointVersion((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_URL:
				setEndpointURL((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__SESSION_COUNT:
				setSessionCount((Integer)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__AUTHENTICATION_TYPE:
				setAuthenticationType((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__APPLICATION_ID:
				setApplicationId((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_KEY:
				setConsumerKey((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_SECRET:
				setConsumerSecret((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_KEY:
				setTokenKey((String)newValue);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_SECRET:
				setTokenSecret((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_EMAIL:
				setLoginEmail(LOGIN_EMAIL_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_PASSWORD:
				setLoginPassword(LOGIN_PASSWORD_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ACCOUNT:
				setLoginAccount(LOGIN_ACCOUNT_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ROLE:
				setLoginRole(LOGIN_ROLE_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_VERSION:
				setEndpointVersion(ENDPOINT_VERSION_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_URL:
				setEndpointURL(ENDPOINT_URL_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__SESSION_COUNT:
				setSessionCount(SESSION_COUNT_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__AUTHENTICATION_TYPE:
				setAuthenticationType(AUTHENTICATION_TYPE_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__APPLICATION_ID:
				setApplicationId(APPLICATION_ID_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_KEY:
				setConsumerKey(CONSUMER_KEY_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_SECRET:
				setConsumerSecret(CONSUMER_SECRET_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_KEY:
				setTokenKey(TOKEN_KEY_EDEFAULT);
				return;
			case NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_SECRET:
				setTokenSecret(TOKEN_SECRET_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_EMAIL:
				return LOGIN_EMAIL_EDEFAULT == null ? loginEmail != null : !LOGIN_EMAIL_EDEFAULT.equals(loginEmail);
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_PASSWORD:
				return LOGIN_PASSWORD_EDEFAULT == null ? loginPassword != null : !LOGIN_PASSWORD_EDEFAULT.equals(loginPassword);
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ACCOUNT:
				return LOGIN_ACCOUNT_EDEFAULT == null ? loginAccount != null : !LOGIN_ACCOUNT_EDEFAULT.equals(loginAccount);
			case NetsuitePackage.NET_SUITE_CONNECTION__LOGIN_ROLE:
				return LOGIN_ROLE_EDEFAULT == null ? loginRole != null : !LOGIN_ROLE_EDEFAULT.equals(loginRole);
			case NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_VERSION:
				return ENDPOINT_VERSION_EDEFAULT == null ? endpointVersion != null : !ENDPOINT_VERSION_EDEFAULT.equals(endpointVersion);
			case NetsuitePackage.NET_SUITE_CONNECTION__ENDPOINT_URL:
				return ENDPOINT_URL_EDEFAULT == null ? endpointURL != null : !ENDPOINT_URL_EDEFAULT.equals(endpointURL);
			case NetsuitePackage.NET_SUITE_CONNECTION__SESSION_COUNT:
				return SESSION_COUNT_EDEFAULT == null ? sessionCount != null : !SESSION_COUNT_EDEFAULT.equals(sessionCount);
			case NetsuitePackage.NET_SUITE_CONNECTION__AUTHENTICATION_TYPE:
				return AUTHENTICATION_TYPE_EDEFAULT == null ? authenticationType != null : !AUTHENTICATION_TYPE_EDEFAULT.equals(authenticationType);
			case NetsuitePackage.NET_SUITE_CONNECTION__APPLICATION_ID:
				return APPLICATION_ID_EDEFAULT == null ? applicationId != null : !APPLICATION_ID_EDEFAULT.equals(applicationId);
			case NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_KEY:
				return CONSUMER_KEY_EDEFAULT == null ? consumerKey != null : !CONSUMER_KEY_EDEFAULT.equals(consumerKey);
			case NetsuitePackage.NET_SUITE_CONNECTION__CONSUMER_SECRET:
				return CONSUMER_SECRET_EDEFAULT == null ? consumerSecret != null : !CONSUMER_SECRET_EDEFAULT.equals(consumerSecret);
			case NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_KEY:
				return TOKEN_KEY_EDEFAULT == null ? tokenKey != null : !TOKEN_KEY_EDEFAULT.equals(tokenKey);
			case NetsuitePackage.NET_SUITE_CONNECTION__TOKEN_SECRET:
				return TOKEN_SECRET_EDEFAULT == null ? tokenSecret != null : !TOKEN_SECRET_EDEFAULT.equals(tokenSecret);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (loginEmail: ");
		result.append(loginEmail);
		result.append(", loginPassword: ");
		result.append(loginPassword);
		result.append(", loginAccount: ");
		result.append(loginAccount);
		result.append(", loginRole: ");
		result.append(loginRole);
		result.append(", endpointVersion: ");
		result.append(endpointVersion);
		result.append(", endpointURL: ");
		result.append(endpointURL);
		result.append(", sessionCount: ");
		result.append(sessionCount);
		result.append(", authenticationType: ");
		result.append(authenticationType);
		result.append(", applicationId: ");
		result.append(applicationId);
		result.append(", consumerKey: ");
		result.append(consumerKey);
		result.append(", consumerSecret: ");
		result.append(consumerSecret);
		result.append(", tokenKey: ");
		result.append(tokenKey);
		result.append(", tokenSecret: ");
		result.append(tokenSecret);
		result.append(')');
		return result.toString();
	}

} //NetSuiteConnectionImpl
