package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDir;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Dir</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDirImpl#isNlst <em>Nlst</em>}</li>
 * </ul>
 * </p>
 */
public class FTPDirImpl extends FTPActivityImpl implements FTPDir {
	/**
	 * The default value of the '{@link #isNlst() <em>Nlst</em>}' attribute.
	 * @see #isNlst()
	 */
	protected static final boolean NLST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNlst() <em>Nlst</em>}' attribute.
	 * @see #isNlst()
	 */
	protected boolean nlst = NLST_EDEFAULT;

	/**
	 * Adds one flag, nlst, under ID 2. The same ID names other features in FTPQuoteImpl and
	 * FTPDataTransmitActivityImpl, so an ID is meaningful only within its class.
	 */
	protected FTPDirImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtpPalettePackage.Literals.FTP_DIR;
	}

	@Override
	public boolean isNlst() {
		return nlst;
	}

	@Override
	public void setNlst(boolean newNlst) {
		boolean oldNlst = nlst;
		nlst = newNlst;
		// Notifies with ID 2 even when the value is unchanged, and only while an adapter listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldNlst, nlst));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2:
			return isNlst();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			// newValue must be a non-null Boolean; a null fails on unboxing.
			setNlst((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			setNlst(NLST_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			// False is the default, so setNlst(false) leaves the feature reading as unset.
			return nlst != NLST_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (nlst: ");
		result.append(nlst);
		result.append(')');
		return result.toString();
	}

} //FTPDirImpl
