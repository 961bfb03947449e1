package com.tibco.bw.sharedresource.eftl.model.eftl.impl;

import com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection;
import com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Eftl Connection</b></em>'.
 *
 * @generated
 */
public class EftlConnectionImpl extends SubstitutableObjectImpl implements EftlConnection {
	protected static final String CONNECTION_URL_EDEFAULT = null;

	protected String connectionUrl = CONNECTION_URL_EDEFAULT;

	protected static final String AUTH_KEY_EDEFAULT = null;

	protected String authKey = AUTH_KEY_EDEFAULT;

	protected static final int TIMEOUT_EDEFAULT = 10;

	protected int timeout = TIMEOUT_EDEFAULT;

	protected static final int AUTO_RECONNECT_ATTEMPTS_EDEFAULT = 25;

	protected int autoReconnectAttempts = AUTO_RECONNECT_ATTEMPTS_EDEFAULT;

	protected static final int AUTO_RECONNECT_MAX_DELAY_EDEFAULT = 5;

	protected int autoReconnectMaxDelay = AUTO_RECONNECT_MAX_DELAY_EDEFAULT;

	protected static final String CLIENT_ID_EDEFAULT = null;

	protected String clientId = CLIENT_ID_EDEFAULT;

	/**
	 * @generated
	 */
	protected EftlConnectionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return EftlPackage.Literals.EFTL_CONNECTION;
	}

	public String getConnectionUrl() {
		return connectionUrl;
	}

	public void setConnectionUrl(String newConnectionUrl) {
		String oldConnectionUrl = connectionUrl;
		connectionUrl = newConnectionUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EftlPackage.EFTL_CONNECTION__CONNECTION_URL, oldConnectionUrl, connectionUrl));
	}

	public String getAuthKey() {
		return authKey;
	}

	public void setAuthKey(String newAuthKey) {
		String oldAuthKey = authKey;
		authKey = newAuthKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EftlPackage.EFTL_CONNECTION__AUTH_KEY, oldAuthKey, authKey));
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EftlPackage.EFTL_CONNECTION__TIMEOUT, oldTimeout, timeout));
	}

	public int getAutoReconnectAttempts() {
		return autoReconnectAttempts;
	}

	public void setAutoReconnectAttempts(int newAutoReconnectAttempts) {
		int oldAutoReconnectAttempts = autoReconnectAttempts;
		autoReconnectAttempts = newAutoReconnectAttempts;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS, oldAutoReconnectAttempts, autoReconnectAttempts));
	}

	public int getAutoReconnectMaxDelay() {
		return autoReconnectMaxDelay;
	}

	public void setAutoReconnectMaxDelay(int newAutoReconnectMaxDelay) {
		int oldAutoReconnectMaxDelay = autoReconnectMaxDelay;
		autoReconnectMaxDelay = newAutoReconnectMaxDelay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY, oldAutoReconnectMaxDelay, autoReconnectMaxDelay));
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String newClientId) {
		String oldClientId = clientId;
		clientId = newClientId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, EftlPackage.EFTL_CONNECTION__CLIENT_ID, oldClientId, clientId));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case EftlPackage.EFTL_CONNECTION__CONNECTION_URL:
				return getConnectionUrl();
			case EftlPackage.EFTL_CONNECTION__AUTH_KEY:
				return getAuthKey();
			case EftlPackage.EFTL_CONNECTION__TIMEOUT:
				return getTimeout();
			case EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS:
				return getAutoReconnectAttempts();
			case EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY:
				return getAutoReconnectMaxDelay();
			case EftlPackage.EFTL_CONNECTION__CLIENT_ID:
				return getClientId();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case EftlPackage.EFTL_CONNECTION__CONNECTION_URL:
				setConnectionUrl((String)newValue);
				return;
			case EftlPackage.EFTL_CONNECTION__AUTH_KEY:
				setAuthKey((String)newValue);
				return;
			case EftlPackage.EFTL_CONNECTION__TIMEOUT:
				setTimeout((Integer)newValue);
				return;
			case EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS:
				setAutoReconnectAttempts((Integer)newValue);
				return;
			case EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY:
				setAutoReconnectMaxDelay((Integer)newValue);
				return;
			case EftlPackage.EFTL_CONNECTION__CLIENT_ID:
				setClientId((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case EftlPackage.EFTL_CONNECTION__CONNECTION_URL:
				setConnectionUrl(CONNECTION_URL_EDEFAULT);
				return;
			case EftlPackage.EFTL_CONNECTION__AUTH_KEY:
				setAuthKey(AUTH_KEY_EDEFAULT);
				return;
			case EftlPackage.EFTL_CONNECTION__TIMEOUT:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS:
				setAutoReconnectAttempts(AUTO_RECONNECT_ATTEMPTS_EDEFAULT);
				return;
			case EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY:
				setAutoReconnectMaxDelay(AUTO_RECONNECT_MAX_DELAY_EDEFAULT);
				return;
			case EftlPackage.EFTL_CONNECTION__CLIENT_ID:
				setClientId(CLIENT_ID_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case EftlPackage.EFTL_CONNECTION__CONNECTION_URL:
				return CONNECTION_URL_EDEFAULT == null ? connectionUrl != null : !CONNECTION_URL_EDEFAULT.equals(connectionUrl);
			case EftlPackage.EFTL_CONNECTION__AUTH_KEY:
				return AUTH_KEY_EDEFAULT == null ? authKey != null : !AUTH_KEY_EDEFAULT.equals(authKey);
			case EftlPackage.EFTL_CONNECTION__TIMEOUT:
				return timeout != TIMEOUT_EDEFAULT;
			case EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_ATTEMPTS:
				return autoReconnectAttempts != AUTO_RECONNECT_ATTEMPTS_EDEFAULT;
			case EftlPackage.EFTL_CONNECTION__AUTO_RECONNECT_MAX_DELAY:
				return autoReconnectMaxDelay != AUTO_RECONNECT_MAX_DELAY_EDEFAULT;
			case EftlPackage.EFTL_CONNECTION__CLIENT_ID:
				return CLIENT_ID_EDEFAULT == null ? clientId != null : !CLIENT_ID_EDEFAULT.equals(clientId);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (connectionUrl: ");
		result.append(connectionUrl);
		result.append(", authKey: ");
		result.append(authKey);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", autoReconnectAttempts: ");
		result.append(autoReconnectAttempts);
		result.append(", autoReconnectMaxDelay: ");
		result.append(autoReconnectMaxDelay);
		result.append(", clientId: ");
		result.append(clientId);
		result.append(')');
		return result.toString();
	}

} //EftlConnectionImpl
