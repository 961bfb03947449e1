package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPPut;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Put</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPPutImpl#getTimeout <em>Timeout</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPPutImpl#isAppend <em>Append</em>}</li>
 * </ul>
 * </p>
 */
public class FTPPutImpl extends FTPDataTransmitActivityImpl implements FTPPut {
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
	 * The default value of the '{@link #isAppend() <em>Append</em>}' attribute.
	 * @see #isAppend()
	 */
	protected static final boolean APPEND_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAppend() <em>Append</em>}' attribute.
	 * @see #isAppend()
	 */
	protected boolean append = APPEND_EDEFAULT;

	/**
	 * Extends the data transmit features with timeout (ID 5, default 0) and append (ID 6, default
	 * false).
	 */
	protected FTPPutImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtpPalettePackage.Literals.FTP_PUT;
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(int newTimeout) {
		// No range check is made, so negative values are stored as given. A notification is sent
		// even when the new timeout equals the old one.
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldTimeout, timeout));
	}

	@Override
	public boolean isAppend() {
		return append;
	}

	@Override
	public void setAppend(boolean newAppend) {
		boolean oldAppend = append;
		append = newAppend;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAppend, append));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 5 and 6 are handled here. IDs 0 to 4 pass up through FTPDataTransmitActivityImpl.
		switch (featureID) {
		case 5:
			return getTimeout();
		case 6:
			return isAppend();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 5:
			// The timeout arrives boxed; a null Integer fails on unboxing.
			setTimeout((Integer)newValue);
			return;
		case 6:
			setAppend((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 5:
			setTimeout(TIMEOUT_EDEFAULT);
			return;
		case 6:
			setAppend(APPEND_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 5:
			// A timeout of 0 reads as unset, so setTimeout(0) and eUnset(5) look the same to
			// eIsSet.
			return timeout != TIMEOUT_EDEFAULT;
		case 6:
			return append != APPEND_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// Output ends with three groups, e.g. "... (useProcessData: false, binary: true,
		// overwriteExistingFile: false) (timeout: 30, append: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (timeout: ");
		result.append(timeout);
		result.append(", append: ");
		result.append(append);
		result.append(')');
		return result.toString();
	}

} //FTPPutImpl
