/*
 * Extends the shared SFTP activity state with four boolean options, useProcessData, binary,
 * overwriteExistingFile and persistTimestamp, each stored in a field that starts false. Typed
 * setters store the value and then notify listeners with the old and new value. The reflective
 * eGet, eSet, eUnset and eIsSet handle feature IDs 2 to 5 and pass 0, 1 and any other ID up to
 * SFTPActivityImpl. The package interface gives get and put the same IDs for these four
 * attributes.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDataTransmitActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>SFTP Data Transmit Activity</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.sp.model.sftpPalette.impl.SFTPDataTransmitActivityImpl#isUseProcessData
 * <em>Use Process Data</em>}</li>
 * <li>{@link com.tibco.bw.palette.sp.model.sftpPalette.impl.SFTPDataTransmitActivityImpl#isBinary
 * <em>Binary</em>}</li>
 * <li>{@link com.tibco.bw.palette.sp.model.sftpPalette.impl.SFTPDataTransmitActivityImpl#isOverwriteExistingFile
 * <em>Overwrite Existing File</em>}</li>
 * <li>{@link com.tibco.bw.palette.sp.model.sftpPalette.impl.SFTPDataTransmitActivityImpl#isPersistTimestamp
 * <em>Persist Timestamp</em>}</li>
 * </ul>
 * </p>
 */
public class SFTPDataTransmitActivityImpl extends SFTPActivityImpl implements SFTPDataTransmitActivity {
    /**
     * The default value of the '
     * {@link #isUseProcessData() <em>Use Process Data</em>}' attribute. 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isUseProcessData()
     */
    protected static final boolean USE_PROCESS_DATA_EDEFAULT = false;

    /**
     * The cached value of the '
     * {@link #isUseProcessData() <em>Use Process Data</em>}' attribute. 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isUseProcessData()
     */
    protected boolean useProcessData = USE_PROCESS_DATA_EDEFAULT;

    /**
     * The default value of the '{@link #isBinary() <em>Binary</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isBinary()
     */
    protected static final boolean BINARY_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isBinary() <em>Binary</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isBinary()
     */
    protected boolean binary = BINARY_EDEFAULT;

    /**
     * The default value of the '
     * {@link #isOverwriteExistingFile() <em>Overwrite Existing File</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isOverwriteExistingFile()
     */
    protected static final boolean OVERWRITE_EXISTING_FILE_EDEFAULT = false;

    /**
     * The cached value of the '
     * {@link #isOverwriteExistingFile() <em>Overwrite Existing File</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isOverwriteExistingFile()
     */
    protected boolean overwriteExistingFile = OVERWRITE_EXISTING_FILE_EDEFAULT;

    /**
     * The default value of the '
     * {@link #isPersistTimestamp() <em>Persist Timestamp</em>}' attribute. 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isPersistTimestamp()
     */
    protected static final boolean PERSIST_TIMESTAMP_EDEFAULT = false;

    /**
     * The cached value of the '
     * {@link #isPersistTimestamp() <em>Persist Timestamp</em>}' attribute. 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isPersistTimestamp()
     */
    protected boolean persistTimestamp = PERSIST_TIMESTAMP_EDEFAULT;

    /**
     * Field initializers have set all four flags to false before any setter can run.
     */
    protected SFTPDataTransmitActivityImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Classifier ID 10 in the package interface.
        return SftpPalettePackage.Literals.SFTP_DATA_TRANSMIT_ACTIVITY;
    }

    @Override
    public boolean isUseProcessData() {
        return useProcessData;
    }

    @Override
    public void setUseProcessData(boolean newUseProcessData) {
        // The old value travels in the notification, e.g. false to true; a repeated set with the
        // same value still notifies.
        boolean oldUseProcessData = useProcessData;
        useProcessData = newUseProcessData;
        // Notifies with feature ID 2, the base count 2 plus 0.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA, oldUseProcessData,
                    useProcessData));
        }
    }

    @Override
    public boolean isBinary() {
        return binary;
    }

    @Override
    public void setBinary(boolean newBinary) {
        // Feature ID 3 (2 + 1), with the same store-then-notify order.
        boolean oldBinary = binary;
        binary = newBinary;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__BINARY, oldBinary, binary));
        }
    }

    @Override
    public boolean isOverwriteExistingFile() {
        return overwriteExistingFile;
    }

    @Override
    public void setOverwriteExistingFile(boolean newOverwriteExistingFile) {
        boolean oldOverwriteExistingFile = overwriteExistingFile;
        overwriteExistingFile = newOverwriteExistingFile;
        if (eNotificationRequired()) {
            // Feature ID 4 (2 + 2).
            eNotify(new ENotificationImpl(this, Notification.SET, SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE,
                    oldOverwriteExistingFile, overwriteExistingFile));
        }
    }

    @Override
    public boolean isPersistTimestamp() {
        return persistTimestamp;
    }

    @Override
    public void setPersistTimestamp(boolean newPersistTimestamp) {
        boolean oldPersistTimestamp = persistTimestamp;
        persistTimestamp = newPersistTimestamp;
        if (eNotificationRequired()) {
            // Feature ID 5 (2 + 3), the last ID this class owns; put's own attributes begin at 6.
            eNotify(new ENotificationImpl(this, Notification.SET, SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP, oldPersistTimestamp,
                    persistTimestamp));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA:
                // Each flag comes back as the shared Boolean.TRUE or Boolean.FALSE instance.
                return isUseProcessData() ? Boolean.TRUE : Boolean.FALSE;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__BINARY:
                return isBinary() ? Boolean.TRUE : Boolean.FALSE;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE:
                return isOverwriteExistingFile() ? Boolean.TRUE : Boolean.FALSE;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP:
                return isPersistTimestamp() ? Boolean.TRUE : Boolean.FALSE;
        }
        // IDs 0 and 1, quitPostCommand and sftpConnection, are answered by SFTPActivityImpl.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA:
                // Each branch unboxes first, so a null or non-Boolean value throws before the
                // field changes.
                setUseProcessData(((Boolean) newValue).booleanValue());
                return;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__BINARY:
                setBinary(((Boolean) newValue).booleanValue());
                return;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE:
                setOverwriteExistingFile(((Boolean) newValue).booleanValue());
                return;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP:
                setPersistTimestamp(((Boolean) newValue).booleanValue());
                return;
        }
        // Any ID not matched, including the base IDs, is stored by the superclass.
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA:
                // Every default here is false, so unsetting any of the four writes false through
                // its setter and notifies.
                setUseProcessData(USE_PROCESS_DATA_EDEFAULT);
                return;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__BINARY:
                setBinary(BINARY_EDEFAULT);
                return;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE:
                setOverwriteExistingFile(OVERWRITE_EXISTING_FILE_EDEFAULT);
                return;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP:
                setPersistTimestamp(PERSIST_TIMESTAMP_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__USE_PROCESS_DATA:
                // Because all defaults are false, a flag reads as set only when true: after
                // setBinary(true), eIsSet(3) returns true.
                return useProcessData != USE_PROCESS_DATA_EDEFAULT;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__BINARY:
                return binary != BINARY_EDEFAULT;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__OVERWRITE_EXISTING_FILE:
                return overwriteExistingFile != OVERWRITE_EXISTING_FILE_EDEFAULT;
            case SftpPalettePackage.SFTP_DATA_TRANSMIT_ACTIVITY__PERSIST_TIMESTAMP:
                return persistTimestamp != PERSIST_TIMESTAMP_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy skips both this class's and the superclass's field text.
        if (eIsProxy()) return super.toString();

        // super.toString already ends with the base pair in parentheses, so a fresh object prints
        // "... (quitPostCommand: false, sftpConnection: null) (useProcessData: false, binary:
        // false, overwriteExistingFile: false, persistTimestamp: false)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (useProcessData: ");
        result.append(useProcessData);
        result.append(", binary: ");
        result.append(binary);
        result.append(", overwriteExistingFile: ");
        result.append(overwriteExistingFile);
        result.append(", persistTimestamp: ");
        result.append(persistTimestamp);
        result.append(')');
        return result.toString();
    }

} //SFTPDataTransmitActivityImpl
