package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPQuote;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Quote</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPQuoteImpl#isHasSocketData <em>Has Socket Data</em>}</li>
 * </ul>
 * </p>
 */
public class FTPQuoteImpl extends FTPActivityImpl implements FTPQuote {
	/**
	 * The default value of the '{@link #isHasSocketData() <em>Has Socket Data</em>}' attribute.
	 * @see #isHasSocketData()
	 */
	protected static final boolean HAS_SOCKET_DATA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasSocketData() <em>Has Socket Data</em>}' attribute.
	 * @see #isHasSocketData()
	 */
	protected boolean hasSocketData = HAS_SOCKET_DATA_EDEFAULT;

	/**
	 * Adds one flag, hasSocketData, under ID 2. That ID names nlst in FTPDirImpl and
	 * useProcessData in FTPDataTransmitActivityImpl, so it is meaningful only within this class.
	 */
	protected FTPQuoteImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtpPalettePackage.Literals.FTP_QUOTE;
	}

	@Override
	public boolean isHasSocketData() {
		return hasSocketData;
	}

	@Override
	public void setHasSocketData(boolean newHasSocketData) {
		boolean oldHasSocketData = hasSocketData;
		hasSocketData = newHasSocketData;
		// Notifies with ID 2 even when the value is unchanged, and only while an adapter listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHasSocketData, hasSocketData));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2:
			return isHasSocketData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			// newValue must be a non-null Boolean; a null fails on unboxing.
			setHasSocketData((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			setHasSocketData(HAS_SOCKET_DATA_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			// Because the default is false, the flag counts as set only while it is true.
			return hasSocketData != HAS_SOCKET_DATA_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (hasSocketData: ");
		result.append(hasSocketData);
		result.append(')');
		return result.toString();
	}

} //FTPQuoteImpl
