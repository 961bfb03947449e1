/*
 * Holds the boolean quitPostCommand and String sftpConnection attributes shared by the SFTP model
 * objects, exposed through typed getters and setters and through EMF's reflective eGet, eSet,
 * eUnset and eIsSet, which dispatch on feature IDs 0 and 1. Each setter stores the new value first
 * and then, if listeners are attached, sends a SET notification carrying old and new values. The
 * reflective methods route through those setters, so they notify the same way. Subclasses add
 * attributes and hand any ID they do not match back to these methods.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPActivity;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>SFTP Activity</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.sp.model.sftpPalette.impl.SFTPActivityImpl#isQuitPostCommand
 * <em>Quit Post Command</em>}</li>
 * <li>{@link com.tibco.bw.palette.sp.model.sftpPalette.impl.SFTPActivityImpl#getSftpConnection
 * <em>Sftp Connection</em>}</li>
 * </ul>
 * </p>
 */
public class SFTPActivityImpl extends EObjectImpl implements SFTPActivity {
    /**
     * The default value of the '
     * {@link #isQuitPostCommand() <em>Quit Post Command</em>}' attribute. 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isQuitPostCommand()
     */
    protected static final boolean QUIT_POST_COMMAND_EDEFAULT = false;

    /**
     * The cached value of the '
     * {@link #isQuitPostCommand() <em>Quit Post Command</em>}' attribute. 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isQuitPostCommand()
     */
    protected boolean quitPostCommand = QUIT_POST_COMMAND_EDEFAULT;

    /**
     * The default value of the '
     * {@link #getSftpConnection() <em>Sftp Connection</em>}' attribute. 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getSftpConnection()
     */
    protected static final String SFTP_CONNECTION_EDEFAULT = null;

    /**
     * The cached value of the '
     * {@link #getSftpConnection() <em>Sftp Connection</em>}' attribute. 
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #getSftpConnection()
     */
    protected String sftpConnection = SFTP_CONNECTION_EDEFAULT;

    /**
     * Protected, so only subclasses and code in this package can construct it.
     */
    protected SFTPActivityImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Each subclass overrides this with its own literal; the first read builds the package.
        return SftpPalettePackage.Literals.SFTP_ACTIVITY;
    }

    @Override
    public boolean isQuitPostCommand() {
        return quitPostCommand;
    }

    @Override
    public void setQuitPostCommand(boolean newQuitPostCommand) {
        // The old value is captured before assignment so the notification can carry both; there is
        // no equality check, so setting the same value still notifies when listeners exist.
        boolean oldQuitPostCommand = quitPostCommand;
        quitPostCommand = newQuitPostCommand;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, SftpPalettePackage.SFTP_ACTIVITY__QUIT_POST_COMMAND, oldQuitPostCommand,
                    quitPostCommand));
        }
    }

    @Override
    public String getSftpConnection() {
        return sftpConnection;
    }

    @Override
    public void setSftpConnection(String newSftpConnection) {
        String oldSftpConnection = sftpConnection;
        sftpConnection = newSftpConnection;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, SftpPalettePackage.SFTP_ACTIVITY__SFTP_CONNECTION, oldSftpConnection, sftpConnection));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_ACTIVITY__QUIT_POST_COMMAND:
                return isQuitPostCommand() ? Boolean.TRUE : Boolean.FALSE;
            case SftpPalettePackage.SFTP_ACTIVITY__SFTP_CONNECTION:
                return getSftpConnection();
        }
        // IDs other than 0 and 1 go to EObjectImpl's reflective handling.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_ACTIVITY__QUIT_POST_COMMAND:
                // newValue must be a non-null Boolean; null throws NullPointerException and
                // another type throws ClassCastException, before the field changes.
                setQuitPostCommand(((Boolean) newValue).booleanValue());
                return;
            case SftpPalettePackage.SFTP_ACTIVITY__SFTP_CONNECTION:
                setSftpConnection((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_ACTIVITY__QUIT_POST_COMMAND:
                // Unsetting writes the default back through the setter, so it also notifies: false
                // for the flag, null for the connection.
                setQuitPostCommand(QUIT_POST_COMMAND_EDEFAULT);
                return;
            case SftpPalettePackage.SFTP_ACTIVITY__SFTP_CONNECTION:
                setSftpConnection(SFTP_CONNECTION_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_ACTIVITY__QUIT_POST_COMMAND:
                // Set means differing from the default, so explicitly setting false leaves the
                // flag reported as unset.
                return quitPostCommand != QUIT_POST_COMMAND_EDEFAULT;
            case SftpPalettePackage.SFTP_ACTIVITY__SFTP_CONNECTION:
                // With a null default this reduces to sftpConnection != null; any non-null value
                // counts as set.
                return SFTP_CONNECTION_EDEFAULT == null ? sftpConnection != null : !SFTP_CONNECTION_EDEFAULT.equals(sftpConnection);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass text, without field values.
        if (eIsProxy()) return super.toString();

        // A fresh object prints the superclass text followed by " (quitPostCommand: false,
        // sftpConnection: null)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (quitPostCommand: ");
        result.append(quitPostCommand);
        result.append(", sftpConnection: ");
        result.append(sftpConnection);
        result.append(')');
        return result.toString();
    }

} //SFTPActivityImpl
