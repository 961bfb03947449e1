package com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.impl;

import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudIdentityConfiguration;
import com.tibco.bw.sharedresource.ldap.cloud.model.cloudidentity.CloudidentityPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Cloud Identity Configuration</b></em>'.
 *
 * @generated
 */
public class CloudIdentityConfigurationImpl extends SubstitutableObjectImpl implements CloudIdentityConfiguration {
	protected static final String CLOUD_IDENTITY_TYPE_EDEFAULT = null;

	protected String cloudIdentityType = CLOUD_IDENTITY_TYPE_EDEFAULT;

	protected static final String AUTHORIZATION_URL_EDEFAULT = null;

	protected String authorizationUrl = AUTHORIZATION_URL_EDEFAULT;

	protected static final String USERNAME_EDEFAULT = null;

	protected String username = USERNAME_EDEFAULT;

	protected static final String PASSWORD_EDEFAULT = null;

	protected String password = PASSWORD_EDEFAULT;

	protected static final String APP_ID_EDEFAULT = null;

	protected String appId = APP_ID_EDEFAULT;

	protected static final String TEST_BUTTON_EDEFAULT = null;

	protected String testButton = TEST_BUTTON_EDEFAULT;

	protected static final String ACCESS_TOKEN_EDEFAULT = null;

	protected String accessToken = ACCESS_TOKEN_EDEFAULT;

	protected static final String REFRESH_TOKEN_EDEFAULT = null;

	protected String refreshToken = REFRESH_TOKEN_EDEFAULT;

	protected static final long EXPIRES_ON_EDEFAULT = 0L;

	protected long expiresOn = EXPIRES_ON_EDEFAULT;

	/**
	 * @generated
	 */
	protected CloudIdentityConfigurationImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return CloudidentityPackage.Literals.CLOUD_IDENTITY_CONFIGURATION;
	}

	public String getCloudIdentityType() {
		return cloudIdentityType;
	}

	public void setCloudIdentityType(String newCloudIdentityType) {
		String oldCloudIdentityType = cloudIdentityType;
		cloudIdentityType = newCloudIdentityType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__CLOUD_IDENTITY_TYPE, oldCloudIdentityType, cloudIdentityType));
	}

	public String getAuthorizationUrl() {
		return authorizationUrl;
	}

	public void setAuthorizationUrl(String newAuthorizationUrl) {
		String oldAuthorizationUrl = authorizationUrl;
		authorizationUrl = newAuthorizationUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL, oldAuthorizationUrl, authorizationUrl));
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__USERNAME, oldUsername, username));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__PASSWORD, oldPassword, password));
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String newAppId) {
		String oldAppId = appId;
		appId = newAppId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__APP_ID, oldAppId, appId));
	}

	public String getTestButton() {
		return testButton;
	}

	public void setTestButton(String newTestButton) {
		String oldTestButton = testButton;
		testButton = newTestButton;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__TEST_BUTTON, oldTestButton, testButton));
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String newAccessToken) {
		String oldAccessToken = accessToken;
		accessToken = newAccessToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__ACCESS_TOKEN, oldAccessToken, accessToken));
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String newRefreshToken) {
		String oldRefreshToken = refreshToken;
		refreshToken = newRefreshToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__REFRESH_TOKEN, oldRefreshToken, refreshToken));
	}

	public long getExpiresOn() {
		return expiresOn;
	}

	public void setExpiresOn(long newExpiresOn) {
		long oldExpiresOn = expiresOn;
		expiresOn = newExpiresOn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__EXPIRES_ON, oldExpiresOn, expiresOn));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__CLOUD_IDENTITY_TYPE:
				return getCloudIdentityType();
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL:
				return getAuthorizationUrl();
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__USERNAME:
				return getUsername();
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__PASSWORD:
				return getPassword();
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__APP_ID:
				return getAppId();
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__TEST_BUTTON:
				return getTestButton();
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__ACCESS_TOKEN:
				return getAccessToken();
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__REFRESH_TOKEN:
				return getRefreshToken();
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__EXPIRES_ON:
				return getExpiresOn();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__CLOUD_IDENTITY_TYPE:
				setCloudIdentityType((String)newValue);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL:
				setAuthorizationUrl((String)newValue);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__USERNAME:
				setUsername((String)newValue);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__PASSWORD:
				setPassword((String)newValue);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__APP_ID:
				setAppId((String)newValue);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__TEST_BUTTON:
				setTestButton((String)newValue);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__ACCESS_TOKEN:
				setAccessToken((String)newValue);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__REFRESH_TOKEN:
				setRefreshToken((String)newValue);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__EXPIRES_ON:
				setExpiresOn((Long)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__CLOUD_IDENTITY_TYPE:
				setCloudIdentityType(CLOUD_IDENTITY_TYPE_EDEFAULT);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL:
				setAuthorizationUrl(AUTHORIZATION_URL_EDEFAULT);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__APP_ID:
				setAppId(APP_ID_EDEFAULT);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__TEST_BUTTON:
				setTestButton(TEST_BUTTON_EDEFAULT);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__ACCESS_TOKEN:
				setAccessToken(ACCESS_TOKEN_EDEFAULT);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__REFRESH_TOKEN:
				setRefreshToken(REFRESH_TOKEN_EDEFAULT);
				return;
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__EXPIRES_ON:
				setExpiresOn(EXPIRES_ON_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__CLOUD_IDENTITY_TYPE:
				return CLOUD_IDENTITY_TYPE_EDEFAULT == null ? cloudIdentityType != null : !CLOUD_IDENTITY_TYPE_EDEFAULT.equals(cloudIdentityType);
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__AUTHORIZATION_URL:
				return AUTHORIZATION_URL_EDEFAULT == null ? authorizationUrl != null : !AUTHORIZATION_URL_EDEFAULT.equals(authorizationUrl);
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__APP_ID:
				return APP_ID_EDEFAULT == null ? appId != null : !APP_ID_EDEFAULT.equals(appId);
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__TEST_BUTTON:
				return TEST_BUTTON_EDEFAULT == null ? testButton != null : !TEST_BUTTON_EDEFAULT.equals(testButton);
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__ACCESS_TOKEN:
				return ACCESS_TOKEN_EDEFAULT == null ? accessToken != null : !ACCESS_TOKEN_EDEFAULT.equals(accessToken);
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__REFRESH_TOKEN:
				return REFRESH_TOKEN_EDEFAULT == null ? refreshToken != null : !REFRESH_TOKEN_EDEFAULT.equals(refreshToken);
			case CloudidentityPackage.CLOUD_IDENTITY_CONFIGURATION__EXPIRES_ON:
				return expiresOn != EXPIRES_ON_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (cloudIdentityType: ");
		result.append(cloudIdentityType);
		result.append(", authorizationUrl: ");
		result.append(authorizationUrl);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password == null ? null : "********");
		result.append(", appId: ");
		result.append(appId);
		result.append(", testButton: ");
		result.append(testButton);
		result.append(", accessToken: ");
		result.append(accessToken == null ? null : "********");
		result.append(", refreshToken: ");
		result.append(refreshToken == null ? null : "********");
		result.append(", expiresOn: ");
		result.append(expiresOn);
		result.append(')');
		return result.toString();
	}

} //CloudIdentityConfigurationImpl
