package com.tibco.bw.sharedresource.trinity.credential.keystore.impl;

import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>KeystoreConfiguration</b></em>'.
 * @generated
 */
public class KeystoreConfigurationImpl extends SecurityProviderConfigurationImpl implements KeystoreConfiguration {
	protected static final String KEYSTORE_URL_EDEFAULT = null;

	protected String keystoreURL = KEYSTORE_URL_EDEFAULT;

	protected static final String KEYSTORE_PASSWORD_EDEFAULT = null;

	protected String keystorePassword = KEYSTORE_PASSWORD_EDEFAULT;

	protected static final String KEYSTORE_TYPE_EDEFAULT = null;

	protected String keystoreType = KEYSTORE_TYPE_EDEFAULT;

	protected static final String KEYSTORE_PROVIDER_EDEFAULT = null;

	protected String keystoreProvider = KEYSTORE_PROVIDER_EDEFAULT;

	protected static final int KEYSTORE_REFRESH_INTERVAL_EDEFAULT = 0;

	protected int keystoreRefreshInterval = KEYSTORE_REFRESH_INTERVAL_EDEFAULT;

	protected static final String KEYSTORE_CACHE_LOCATION_EDEFAULT = null;

	protected String keystoreCacheLocation = KEYSTORE_CACHE_LOCATION_EDEFAULT;

	protected static final boolean HOST_INTERNALLY_EDEFAULT = false;

	protected boolean hostInternally = HOST_INTERNALLY_EDEFAULT;

	protected static final String HOSTED_KEYSTORE_NAME_EDEFAULT = null;

	protected String hostedKeystoreName = HOSTED_KEYSTORE_NAME_EDEFAULT;

	protected KeystoreConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return KeystorePackage.Literals.KEYSTORE_CONFIGURATION;
	}

	public String getKeystoreURL() {
		return keystoreURL;
	}

	public void setKeystoreURL(String newKeystoreURL) {
		String oldKeystoreURL = keystoreURL;
		keystoreURL = newKeystoreURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL, oldKeystoreURL, keystoreURL));
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	public void setKeystorePassword(String newKeystorePassword) {
		String oldKeystorePassword = keystorePassword;
		keystorePassword = newKeystorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD, oldKeystorePassword, keystorePassword));
	}

	public String getKeystoreType() {
		return keystoreType;
	}

	public void setKeystoreType(String newKeystoreType) {
		String oldKeystoreType = keystoreType;
		keystoreType = newKeystoreType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE, oldKeystoreType, keystoreType));
	}

	public String getKeystoreProvider() {
		return keystoreProvider;
	}

	public void setKeystoreProvider(String newKeystoreProvider) {
		String oldKeystoreProvider = keystoreProvider;
		keystoreProvider = newKeystoreProvider;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER, oldKeystoreProvider, keystoreProvider));
	}

	public int getKeystoreRefreshInterval() {
		return keystoreRefreshInterval;
	}

	public void setKeystoreRefreshInterval(int newKeystoreRefreshInterval) {
		int oldKeystoreRefreshInterval = keystoreRefreshInterval;
		keystoreRefreshInterval = newKeystoreRefreshInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL, oldKeystoreRefreshInterval, keystoreRefreshInterval));
	}

	public String getKeystoreCacheLocation() {
		return keystoreCacheLocation;
	}

	public void setKeystoreCacheLocation(String newKeystoreCacheLocation) {
		String oldKeystoreCacheLocation = keystoreCacheLocation;
		keystoreCacheLocation = newKeystoreCacheLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION, oldKeystoreCacheLocation, keystoreCacheLocation));
	}

	public boolean isHostInternally() {
		return hostInternally;
	}

	public void setHostInternally(boolean newHostInternally) {
		boolean oldHostInternally = hostInternally;
		hostInternally = newHostInternally;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY, oldHostInternally, hostInternally));
	}

	public String getHostedKeystoreName() {
		return hostedKeystoreName;
	}

	public void setHostedKeystoreName(String newHostedKeystoreName) {
		String oldHostedKeystoreName = hostedKeystoreName;
		hostedKeystoreName = newHostedKeystoreName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME, oldHostedKeystoreName, hostedKeystoreName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				return getKeystoreURL();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				return getKeystorePassword();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				return getKeystoreType();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				return getKeystoreProvider();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				return getKeystoreRefreshInterval();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				return getKeystoreCacheLocation();
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				return isHostInternally();
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				return getHostedKeystoreName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				setKeystoreURL((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				setKeystorePassword((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				setKeystoreType((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				setKeystoreProvider((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				setKeystoreRefreshInterval((Integer)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				setKeystoreCacheLocation((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				setHostInternally((Boolean)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				setHostedKeystoreName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				setKeystoreURL(KEYSTORE_URL_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				setKeystorePassword(KEYSTORE_PASSWORD_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				setKeystoreType(KEYSTORE_TYPE_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				setKeystoreProvider(KEYSTORE_PROVIDER_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				setKeystoreRefreshInterval(KEYSTORE_REFRESH_INTERVAL_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				setKeystoreCacheLocation(KEYSTORE_CACHE_LOCATION_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				setHostInternally(HOST_INTERNALLY_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				setHostedKeystoreName(HOSTED_KEYSTORE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				return KEYSTORE_URL_EDEFAULT == null ? keystoreURL != null : !KEYSTORE_URL_EDEFAULT.equals(keystoreURL);
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				return KEYSTORE_PASSWORD_EDEFAULT == null ? keystorePassword != null : !KEYSTORE_PASSWORD_EDEFAULT.equals(keystorePassword);
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				return KEYSTORE_TYPE_EDEFAULT == null ? keystoreType != null : !KEYSTORE_TYPE_EDEFAULT.equals(keystoreType);
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				return KEYSTORE_PROVIDER_EDEFAULT == null ? keystoreProvider != null : !KEYSTORE_PROVIDER_EDEFAULT.equals(keystoreProvider);
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				return keystoreRefreshInterval != KEYSTORE_REFRESH_INTERVAL_EDEFAULT;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				return KEYSTORE_CACHE_LOCATION_EDEFAULT == null ? keystoreCacheLocation != null : !KEYSTORE_CACHE_LOCATION_EDEFAULT.equals(keystoreCacheLocation);
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				return hostInternally != HOST_INTERNALLY_EDEFAULT;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				return HOSTED_KEYSTORE_NAME_EDEFAULT == null ? hostedKeystoreName != null : !HOSTED_KEYSTORE_NAME_EDEFAULT.equals(hostedKeystoreName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (keystoreURL: ");
		result.append(keystoreURL);
		result.append(", keystorePassword: ");
		result.append(keystorePassword);
		result.append(", keystoreType: ");
		result.append(keystoreType);
		result.append(", keystoreProvider: ");
		result.append(keystoreProvider);
		result.append(", keystoreRefreshInterval: ");
		result.append(keystoreRefreshInterval);
		result.append(", keystoreCacheLocation: ");
		result.append(keystoreCacheLocation);
		result.append(", hostInternally: ");
		result.append(hostInternally);
		result.append(", hostedKeystoreName: ");
		result.append(hostedKeystoreName);
		result.append(')');
		return result.toString();
	}

} //KeystoreConfigurationImpl
