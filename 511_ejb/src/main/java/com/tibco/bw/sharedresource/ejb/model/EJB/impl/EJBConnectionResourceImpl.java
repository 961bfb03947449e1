package com.tibco.bw.sharedresource.ejb.model.EJB.impl;

import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;
import com.tibco.bw.sharedresource.model.jms.impl.JNDIConnectionConfigurationImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>EJBConnectionResource</b></em>'.
 * @generated
 */
public class EJBConnectionResourceImpl extends JNDIConnectionConfigurationImpl implements EJBConnectionResource {
	protected static final String CONTEXT_FACTORY_EDEFAULT = "org.jnp.interfaces.NamingContextFactory";
	protected String contextFactory = CONTEXT_FACTORY_EDEFAULT;
	protected static final String CONTEXTURL_EDEFAULT = "jnp://localhost:1099";
	protected String contexturl = CONTEXTURL_EDEFAULT;
	protected static final String USERNAME_EDEFAULT = null;
	protected String username = USERNAME_EDEFAULT;
	protected static final String PASSWORD_EDEFAULT = null;
	protected String password = PASSWORD_EDEFAULT;
	protected static final int MAX_CONNECTION_EDEFAULT = 1;
	protected int maxConnection = MAX_CONNECTION_EDEFAULT;
	protected static final int CONN_RETRIES_EDEFAULT = 2;
	protected int connRetries = CONN_RETRIES_EDEFAULT;
	protected static final int RETRY_INTERVAL_EDEFAULT = 1000;
	protected int retryInterval = RETRY_INTERVAL_EDEFAULT;
	protected static final boolean USE_JNDI_EDEFAULT = false;
	protected boolean useJNDI = USE_JNDI_EDEFAULT;
	protected static final String TEST_CONNECTION_EDEFAULT = null;
	protected String testConnection = TEST_CONNECTION_EDEFAULT;

	protected EJBConnectionResourceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return EJBPackage.Literals.EJB_CONNECTION_RESOURCE;
	}

	public String getContextFactory() {
		return contextFactory;
	}

	public void setContextFactory(String newContextFactory) {
		String oldContextFactory = contextFactory;
		contextFactory = newContextFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY, oldContextFactory, contextFactory));
	}

	public String getContexturl() {
		return contexturl;
	}

	public void setContexturl(String newContexturl) {
		String oldContexturl = contexturl;
		contexturl = newContexturl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXTURL, oldContexturl, contexturl));
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.EJB_CONNECTION_RESOURCE__USERNAME, oldUsername, username));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.EJB_CONNECTION_RESOURCE__PASSWORD, oldPassword, password));
	}

	public int getMaxConnection() {
		return maxConnection;
	}

	public void setMaxConnection(int newMaxConnection) {
		int oldMaxConnection = maxConnection;
		maxConnection = newMaxConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.EJB_CONNECTION_RESOURCE__MAX_CONNECTION, oldMaxConnection, maxConnection));
	}

	public int getConnRetries() {
		return connRetries;
	}

	public void setConnRetries(int newConnRetries) {
		int oldConnRetries = connRetries;
		connRetries = newConnRetries;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.EJB_CONNECTION_RESOURCE__CONN_RETRIES, oldConnRetries, connRetries));
	}

	public int getRetryInterval() {
		return retryInterval;
	}

	public void setRetryInterval(int newRetryInterval) {
		int oldRetryInterval = retryInterval;
		retryInterval = newRetryInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.EJB_CONNECTION_RESOURCE__RETRY_INTERVAL, oldRetryInterval, retryInterval));
	}

	public boolean isUseJNDI() {
		return useJNDI;
	}

	public void setUseJNDI(boolean newUseJNDI) {
		boolean oldUseJNDI = useJNDI;
		useJNDI = newUseJNDI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.EJB_CONNECTION_RESOURCE__USE_JNDI, oldUseJNDI, useJNDI));
	}

	public String getTestConnection() {
		return testConnection;
	}

	public void setTestConnection(String newTestConnection) {
		String oldTestConnection = testConnection;
		testConnection = newTestConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EJBPackage.EJB_CONNECTION_RESOURCE__TEST_CONNECTION, oldTestConnection, testConnection));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY:
				return getContextFactory();
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXTURL:
				return getContexturl();
			case EJBPackage.EJB_CONNECTION_RESOURCE__USERNAME:
				return getUsername();
			case EJBPackage.EJB_CONNECTION_RESOURCE__PASSWORD:
				return getPassword();
			case EJBPackage.EJB_CONNECTION_RESOURCE__MAX_CONNECTION:
				return getMaxConnection();
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONN_RETRIES:
				return getConnRetries();
			case EJBPackage.EJB_CONNECTION_RESOURCE__RETRY_INTERVAL:
				return getRetryInterval();
			case EJBPackage.EJB_CONNECTION_RESOURCE__USE_JNDI:
				return isUseJNDI();
			case EJBPackage.EJB_CONNECTION_RESOURCE__TEST_CONNECTION:
				return getTestConnection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY:
				setContextFactory((String)newValue);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXTURL:
				setContexturl((String)newValue);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__USERNAME:
				setUsername((String)newValue);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__PASSWORD:
				setPassword((String)newValue);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__MAX_CONNECTION:
				setMaxConnection((Integer)newValue);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONN_RETRIES:
				setConnRetries((Integer)newValue);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__RETRY_INTERVAL:
				setRetryInterval((Integer)newValue);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__USE_JNDI:
				setUseJNDI((Boolean)newValue);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__TEST_CONNECTION:
				setTestConnection((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY:
				setContextFactory(CONTEXT_FACTORY_EDEFAULT);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXTURL:
				setContexturl(CONTEXTURL_EDEFAULT);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__MAX_CONNECTION:
				setMaxConnection(MAX_CONNECTION_EDEFAULT);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONN_RETRIES:
				setConnRetries(CONN_RETRIES_EDEFAULT);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__RETRY_INTERVAL:
				setRetryInterval(RETRY_INTERVAL_EDEFAULT);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__USE_JNDI:
				setUseJNDI(USE_JNDI_EDEFAULT);
				return;
			case EJBPackage.EJB_CONNECTION_RESOURCE__TEST_CONNECTION:
				setTestConnection(TEST_CONNECTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY:
				return CONTEXT_FACTORY_EDEFAULT == null ? contextFactory != null : !CONTEXT_FACTORY_EDEFAULT.equals(contextFactory);
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONTEXTURL:
				return CONTEXTURL_EDEFAULT == null ? contexturl != null : !CONTEXTURL_EDEFAULT.equals(contexturl);
			case EJBPackage.EJB_CONNECTION_RESOURCE__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case EJBPackage.EJB_CONNECTION_RESOURCE__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case EJBPackage.EJB_CONNECTION_RESOURCE__MAX_CONNECTION:
				return maxConnection != MAX_CONNECTION_EDEFAULT;
			case EJBPackage.EJB_CONNECTION_RESOURCE__CONN_RETRIES:
				return connRetries != CONN_RETRIES_EDEFAULT;
			case EJBPackage.EJB_CONNECTION_RESOURCE__RETRY_INTERVAL:
				return retryInterval != RETRY_INTERVAL_EDEFAULT;
			case EJBPackage.EJB_CONNECTION_RESOURCE__USE_JNDI:
				return useJNDI != USE_JNDI_EDEFAULT;
			case EJBPackage.EJB_CONNECTION_RESOURCE__TEST_CONNECTION:
				return TEST_CONNECTION_EDEFAULT == null ? testConnection != null : !TEST_CONNECTION_EDEFAULT.equals(testConnection);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (contextFactory: ");
		result.append(contextFactory);
		result.append(", contexturl: ");
		result.append(contexturl);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", maxConnection: ");
		result.append(maxConnection);
		result.append(", connRetries: ");
		result.append(connRetries);
		result.append(", retryInterval: ");
		result.append(retryInterval);
		result.append(", useJNDI: ");
		result.append(useJNDI);
		result.append(", testConnection: ");
		result.append(testConnection);
		result.append(')');
		return result.toString();
	}

} //EJBConnectionResourceImpl
