package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.ReadTCPData;
import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Read TCP Data</b></em>'.
 *
 * @generated
 */
public class ReadTCPDataImpl extends TCPDataImpl implements ReadTCPData {
	/**
	 * The default value of the '{@link #getBytesToRead() <em>Bytes To Read</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final int BYTES_TO_READ_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBytesToRead() <em>Bytes To Read</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected int bytesToRead = BYTES_TO_READ_EDEFAULT;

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
	protected ReadTCPDataImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return TcpPalettePackage.Literals.READ_TCP_DATA;
	}

	/**
	 * @generated
	 */
	public int getBytesToRead() {
		return bytesToRead;
	}

	/**
	 * @generated
	 */
	public void setBytesToRead(int newBytesToRead) {
		int oldBytesToRead = bytesToRead;
		bytesToRead = newBytesToRead;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.READ_TCP_DATA__BYTES_TO_READ, oldBytesToRead, bytesToRead));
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
			eNotify(new ENotificationImpl(this, Notification.SET, TcpPalettePackage.READ_TCP_DATA__TIMEOUT, oldTimeout, timeout));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TcpPalettePackage.READ_TCP_DATA__BYTES_TO_READ:
				return getBytesToRead();
			case TcpPalettePackage.READ_TCP_DATA__TIMEOUT:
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
			case TcpPalettePackage.READ_TCP_DATA__BYTES_TO_READ:
				setBytesToRead((Integer)newValue);
				return;
			case TcpPalettePackage.READ_TCP_DATA__TIMEOUT:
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
			case TcpPalettePackage.READ_TCP_DATA__BYTES_TO_READ:
				setBytesToRead(BYTES_TO_READ_EDEFAULT);
				return;
			case TcpPalettePackage.READ_TCP_DATA__TIMEOUT:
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
			case TcpPalettePackage.READ_TCP_DATA__BYTES_TO_READ:
				return bytesToRead != BYTES_TO_READ_EDEFAULT;
			case TcpPalettePackage.READ_TCP_DATA__TIMEOUT:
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
		result.append(" (bytesToRead: ");
		result.append(bytesToRead);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(')');
		return result.toString();
	}

} //ReadTCPDataImpl
