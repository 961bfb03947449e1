package com.tibco.bw.sharedresource.trinity.credential.keystore.impl;

import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.bw.sharedresource.trinity.credential.keystore.KeystorePackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A keystore credential: where the keystore is, its password, type and provider, how often it is
 * read again, and whether it is hosted internally. Each setter notifies the change.
 */
public class KeystoreConfigurationImpl extends SecurityProviderConfigurationImpl implements KeystoreConfiguration {
	protected String keystoreURL = null;
	protected String keystorePassword = null;
	protected String keystoreType = null;
	protected String keystoreProvider = null;
	protected int keystoreRefreshInterval = 0;
	protected String keystoreCacheLocation = null;
	protected boolean hostInternally = false;
	protected String hostedKeystoreName = null;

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

	public void setKeystoreURL(String newValue) {
		String old = keystoreURL;
		keystoreURL = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL, old, keystoreURL));
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	public void setKeystorePassword(String newValue) {
		String old = keystorePassword;
		keystorePassword = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD, old, keystorePassword));
	}

	public String getKeystoreType() {
		return keystoreType;
	}

	public void setKeystoreType(String newValue) {
		String old = keystoreType;
		keystoreType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE, old, keystoreType));
	}

	public String getKeystoreProvider() {
		return keystoreProvider;
	}

	public void setKeystoreProvider(String newValue) {
		String old = keystoreProvider;
		keystoreProvider = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER, old, keystoreProvider));
	}

	public int getKeystoreRefreshInterval() {
		return keystoreRefreshInterval;
	}

	public void setKeystoreRefreshInterval(int newValue) {
		int old = keystoreRefreshInterval;
		keystoreRefreshInterval = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL, old, keystoreRefreshInterval));
	}

	public String getKeystoreCacheLocation() {
		return keystoreCacheLocation;
	}

	public void setKeystoreCacheLocation(String newValue) {
		String old = keystoreCacheLocation;
		keystoreCacheLocation = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION, old, keystoreCacheLocation));
	}

	public boolean isHostInternally() {
		return hostInternally;
	}

	public void setHostInternally(boolean newValue) {
		boolean old = hostInternally;
		hostInternally = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY, old, hostInternally));
	}

	public String getHostedKeystoreName() {
		return hostedKeystoreName;
	}

	public void setHostedKeystoreName(String newValue) {
		String old = hostedKeystoreName;
		hostedKeystoreName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME, old, hostedKeystoreName));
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
				setKeystoreURL((String) newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				setKeystorePassword((String) newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				setKeystoreType((String) newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				setKeystoreProvider((String) newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				setKeystoreRefreshInterval((Integer) newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				setKeystoreCacheLocation((String) newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				setHostInternally((Boolean) newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				setHostedKeystoreName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				setKeystoreURL(null);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				setKeystorePassword(null);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				setKeystoreType(null);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				setKeystoreProvider(null);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				setKeystoreRefreshInterval(0);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				setKeystoreCacheLocation(null);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				setHostInternally(false);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				setHostedKeystoreName(null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				return keystoreURL != null;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				return keystorePassword != null;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				return keystoreType != null;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				return keystoreProvider != null;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				return keystoreRefreshInterval != 0;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				return keystoreCacheLocation != null;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				return hostInternally;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				return hostedKeystoreName != null;
		}
		return super.eIsSet(featureID);
	}
}
