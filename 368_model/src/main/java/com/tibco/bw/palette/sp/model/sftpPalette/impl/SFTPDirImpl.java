/*
 * Extends the shared SFTP activity state with two boolean attributes, nlst defaulting to false and
 * hidden defaulting to true, at feature IDs 2 and 3. Setters store the value and then notify. The
 * reflective methods dispatch on those two IDs and defer every other ID to SFTPActivityImpl.
 * Because hidden defaults to true, its unset and is-set logic runs opposite to nlst's.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPDir;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>SFTP Dir</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.sp.model.sftpPalette.impl.SFTPDirImpl#isNlst
 * <em>Nlst</em>}</li>
 * <li>{@link com.tibco.bw.palette.sp.model.sftpPalette.impl.SFTPDirImpl#isHidden
 * <em>Hidden</em>}</li>
 * </ul>
 * </p>
 */
public class SFTPDirImpl extends SFTPActivityImpl implements SFTPDir {
    /**
     * The default value of the '{@link #isNlst() <em>Nlst</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isNlst()
     */
    protected static final boolean NLST_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isNlst() <em>Nlst</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isNlst()
     */
    protected boolean nlst = NLST_EDEFAULT;

    /**
     * The default value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isHidden()
     */
    protected static final boolean HIDDEN_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #isHidden()
     */
    protected boolean hidden = HIDDEN_EDEFAULT;

    protected SFTPDirImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_DIR;
    }

    @Override
    public boolean isNlst() {
        return nlst;
    }

    @Override
    public void setNlst(boolean newNlst) {
        boolean oldNlst = nlst;
        nlst = newNlst;
        if (eNotificationRequired()) {
            // Notifies with feature ID 2 (base count 2 + 0).
            eNotify(new ENotificationImpl(this, Notification.SET, SftpPalettePackage.SFTP_DIR__NLST, oldNlst, nlst));
        }
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(boolean newHidden) {
        boolean oldHidden = hidden;
        hidden = newHidden;
        if (eNotificationRequired()) {
            // Notifies with feature ID 3 (2 + 1).
            eNotify(new ENotificationImpl(this, Notification.SET, SftpPalettePackage.SFTP_DIR__HIDDEN, oldHidden, hidden));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_DIR__NLST:
                return isNlst() ? Boolean.TRUE : Boolean.FALSE;
            case SftpPalettePackage.SFTP_DIR__HIDDEN:
                return isHidden() ? Boolean.TRUE : Boolean.FALSE;
        }
        // IDs 0 and 1 fall through to SFTPActivityImpl.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_DIR__NLST:
                // A null or non-Boolean newValue throws before the field changes.
                setNlst(((Boolean) newValue).booleanValue());
                return;
            case SftpPalettePackage.SFTP_DIR__HIDDEN:
                setHidden(((Boolean) newValue).booleanValue());
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_DIR__NLST:
                setNlst(NLST_EDEFAULT);
                return;
            case SftpPalettePackage.SFTP_DIR__HIDDEN:
                // Unsetting hidden writes true, not false; if it was false, listeners see a change
                // from false to true.
                setHidden(HIDDEN_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SftpPalettePackage.SFTP_DIR__NLST:
                return nlst != NLST_EDEFAULT;
            case SftpPalettePackage.SFTP_DIR__HIDDEN:
                // hidden counts as set only when false: a fresh object returns false here, and
                // after setHidden(false) it returns true.
                return hidden != HIDDEN_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        // A fresh object ends with "(quitPostCommand: false, sftpConnection: null) (nlst: false,
        // hidden: true)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (nlst: ");
        result.append(nlst);
        result.append(", hidden: ");
        result.append(hidden);
        result.append(')');
        return result.toString();
    }

} //SFTPDirImpl
