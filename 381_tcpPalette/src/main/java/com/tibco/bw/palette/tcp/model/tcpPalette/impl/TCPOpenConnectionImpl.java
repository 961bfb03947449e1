package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.TCPOpenConnection;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>TCP Open Connection</b></em>'.
 *
 * @generated
 */
public class TCPOpenConnectionImpl extends EObjectImpl implements TCPOpenConnection {
	/**
	 * The default value of the '{@link #getLocalHost() <em>Local Host</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String LOCAL_HOST_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocalHost() <em>Local Host</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String localHost = LOCAL_HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getTcpConnection() <em>Tcp Connection</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TCP_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTcpConnection() <em>Tcp Connection</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String tcpConnection = TCP_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int timeout = TIMEOUT_EDEFAULT;

	/**
	 * @generated
	 */
	protected TCPOpenConnectionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TcpPalettePackage.Literals.TCP_OPEN_CONNECTION;
	}

	/**
	 * @generated
	 */
	public String getLocalHost() {
		return localHost;
	}

	/**
	 * @generated
	 */
	public void setLocalHost(String newLocalHost) {
		String oldLocalHost = localHost;
		localHost = newLocalHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_OPEN_CONNECTION__LOCAL_HOST, oldLocalHost, localHost));
	}

	/**
	 * @generated
	 */
	public String getTcpConnection() {
		return tcpConnection;
	}

	/**
	 * @generated
	 */
	public void setTcpConnection(String newTcpConnection) {
		String oldTcpConnection = tcpConnection;
		tcpConnection = newTcpConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_OPEN_CONNECTION__TCP_CONNECTION, oldTcpConnection, tcpConnection));
	}

	/**
	 * @generated
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * @generated
	 */
	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.TCP_OPEN_CONNECTION__TIMEOUT, oldTimeout, timeout));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TcpPalettePackage.TCP_OPEN_CONNECTION__LOCAL_HOST:
				return getLocalHost();
			case TcpPalettePackage.TCP_OPEN_CONNECTION__TCP_CONNECTION:
				return getTcpConnection();
			case TcpPalettePackage.TCP_OPEN_CONNECTION__TIMEOUT:
				return getTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TcpPalettePackage.TCP_OPEN_CONNECTION__LOCAL_HOST:
				setLocalHost((String)newValue);
				return;
			case TcpPalettePackage.TCP_OPEN_CONNECTION__TCP_CONNECTION:
				setTcpConnection((String)newValue);
				return;
			case TcpPalettePackage.TCP_OPEN_CONNECTION__TIMEOUT:
				setTimeout((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TcpPalettePackage.TCP_OPEN_CONNECTION__LOCAL_HOST:
				setLocalHost(LOCAL_HOST_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_OPEN_CONNECTION__TCP_CONNECTION:
				setTcpConnection(TCP_CONNECTION_EDEFAULT);
				return;
			case TcpPalettePackage.TCP_OPEN_CONNECTION__TIMEOUT:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TcpPalettePackage.TCP_OPEN_CONNECTION__LOCAL_HOST:
				return LOCAL_HOST_EDEFAULT == null ? localHost != null : !LOCAL_HOST_EDEFAULT.equals(localHost);
			case TcpPalettePackage.TCP_OPEN_CONNECTION__TCP_CONNECTION:
				return TCP_CONNECTION_EDEFAULT == null ? tcpConnection != null : !TCP_CONNECTION_EDEFAULT.equals(tcpConnection);
			case TcpPalettePackage.TCP_OPEN_CONNECTION__TIMEOUT:
				return timeout != TIMEOUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (localHost: ");
		result.append(localHost);
		result.append(", tcpConnection: ");
		result.append(tcpConnection);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(')');
		return result.toString();
	}

} //TCPOpenConnectionImpl
