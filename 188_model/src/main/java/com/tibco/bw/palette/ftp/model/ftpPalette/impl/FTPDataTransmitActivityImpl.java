package com.tibco.bw.palette.ftp.model.ftpPalette.impl;

import com.tibco.bw.palette.ftp.model.ftpPalette.FTPDataTransmitActivity;
import com.tibco.bw.palette.ftp.model.ftpPalette.FtpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Data Transmit Activity</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDataTransmitActivityImpl#isUseProcessData <em>Use Process Data</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDataTransmitActivityImpl#isBinary <em>Binary</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftp.model.ftpPalette.impl.FTPDataTransmitActivityImpl#isOverwriteExistingFile <em>Overwrite Existing File</em>}</li>
 * </ul>
 * </p>
 */
public class FTPDataTransmitActivityImpl extends FTPActivityImpl implements FTPDataTransmitActivity {
	/**
	 * The default value of the '{@link #isUseProcessData() <em>Use Process Data</em>}' attribute.
	 * @see #isUseProcessData()
	 */
	protected static final boolean USE_PROCESS_DATA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseProcessData() <em>Use Process Data</em>}' attribute.
	 * @see #isUseProcessData()
	 */
	protected boolean useProcessData = USE_PROCESS_DATA_EDEFAULT;

	/**
	 * The default value of the '{@link #isBinary() <em>Binary</em>}' attribute.
	 * @see #isBinary()
	 */
	protected static final boolean BINARY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBinary() <em>Binary</em>}' attribute.
	 * @see #isBinary()
	 */
	protected boolean binary = BINARY_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverwriteExistingFile() <em>Overwrite Existing File</em>}' attribute.
	 * @see #isOverwriteExistingFile()
	 */
	protected static final boolean OVERWRITE_EXISTING_FILE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverwriteExistingFile() <em>Overwrite Existing File</em>}' attribute.
	 * @see #isOverwriteExistingFile()
	 */
	protected boolean overwriteExistingFile = OVERWRITE_EXISTING_FILE_EDEFAULT;

	/**
	 * Base for FTPGetImpl and FTPPutImpl. It adds three flags, all defaulting to false, numbered
	 * after the inherited features 0 and 1.
	 */
	protected FTPDataTransmitActivityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtpPalettePackage.Literals.FTP_DATA_TRANSMIT_ACTIVITY;
	}

	@Override
	public boolean isUseProcessData() {
		return useProcessData;
	}

	@Override
	public void setUseProcessData(boolean newUseProcessData) {
		// Each setter notifies with its own feature ID (2, 3 or 4). These IDs must stay in step
		// with the eGet, eSet, eUnset and eIsSet switches below.
		boolean oldUseProcessData = useProcessData;
		useProcessData = newUseProcessData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldUseProcessData, useProcessData));
	}

	@Override
	public boolean isBinary() {
		return binary;
	}

	@Override
	public void setBinary(boolean newBinary) {
		boolean oldBinary = binary;
		binary = newBinary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBinary, binary));
	}

	@Override
	public boolean isOverwriteExistingFile() {
		return overwriteExistingFile;
	}

	@Override
	public void setOverwriteExistingFile(boolean newOverwriteExistingFile) {
		boolean oldOverwriteExistingFile = overwriteExistingFile;
		overwriteExistingFile = newOverwriteExistingFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOverwriteExistingFile, overwriteExistingFile));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 2 to 4 are handled here, and 0 and 1 fall through to FTPActivityImpl. FTPPutImpl
		// catches 5 and 6 before this switch is reached.
		switch (featureID) {
		case 2:
			return isUseProcessData();
		case 3:
			return isBinary();
		case 4:
			return isOverwriteExistingFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			// Each value must be a non-null Boolean; a null fails on unboxing.
			setUseProcessData((Boolean)newValue);
			return;
		case 3:
			setBinary((Boolean)newValue);
			return;
		case 4:
			setOverwriteExistingFile((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			// Unsetting writes false through the setter, so a notification still goes out.
			setUseProcessData(USE_PROCESS_DATA_EDEFAULT);
			return;
		case 3:
			setBinary(BINARY_EDEFAULT);
			return;
		case 4:
			setOverwriteExistingFile(OVERWRITE_EXISTING_FILE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			// Because every default is false, "set" here simply means the flag is true. Calling
			// setBinary(false) after setBinary(true) makes eIsSet(3) false again.
			return useProcessData != USE_PROCESS_DATA_EDEFAULT;
		case 3:
			return binary != BINARY_EDEFAULT;
		case 4:
			return overwriteExistingFile != OVERWRITE_EXISTING_FILE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The super call already appends quitPostCommand and ftpConnection, so this adds a second
		// group, e.g. "(quitPostCommand: false, ftpConnection: null) (useProcessData: true,
		// binary: false, overwriteExistingFile: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (useProcessData: ");
		result.append(useProcessData);
		result.append(", binary: ");
		result.append(binary);
		result.append(", overwriteExistingFile: ");
		result.append(overwriteExistingFile);
		result.append(')');
		return result.toString();
	}

} //FTPDataTransmitActivityImpl
