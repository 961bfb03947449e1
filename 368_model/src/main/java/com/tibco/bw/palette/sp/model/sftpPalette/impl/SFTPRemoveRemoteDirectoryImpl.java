/*
 * EMF model object for the SFTP remove-remote-directory activity, adding one boolean,
 * includesubfolders, to the inherited activity attributes. Its setter stores the value and
 * notifies listeners under feature ID 2, and the reflective eGet, eSet, eUnset and eIsSet answer
 * that ID themselves and send every other ID to SFTPActivityImpl.
 */
package com.tibco.bw.palette.sp.model.sftpPalette.impl;

import com.tibco.bw.palette.sp.model.sftpPalette.SFTPRemoveRemoteDirectory;
import com.tibco.bw.palette.sp.model.sftpPalette.SftpPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class SFTPRemoveRemoteDirectoryImpl extends SFTPActivityImpl implements SFTPRemoveRemoteDirectory {
    /**
     * The default value of the '{@link #isIncludesubfolders() <em>Includesubfolders</em>}' attribute.
     *
     * @see #isIncludesubfolders()
     */
    protected static final boolean INCLUDESUBFOLDERS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isIncludesubfolders() <em>Includesubfolders</em>}' attribute.
     *
     * @see #isIncludesubfolders()
     */
    protected boolean includesubfolders = INCLUDESUBFOLDERS_EDEFAULT;

    protected SFTPRemoveRemoteDirectoryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SftpPalettePackage.Literals.SFTP_REMOVE_REMOTE_DIRECTORY;
    }

    @Override
    public boolean isIncludesubfolders() {
        return includesubfolders;
    }

    @Override
    public void setIncludesubfolders(boolean newIncludesubfolders) {
        // The old value is kept so the SET notification for feature 2 carries both the old and new
        // flags.
        boolean oldIncludesubfolders = includesubfolders;
        includesubfolders = newIncludesubfolders;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIncludesubfolders, includesubfolders));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 2:
                // Returns the shared Boolean constants rather than allocating a new object.
                return isIncludesubfolders() ? Boolean.TRUE : Boolean.FALSE;

        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 2:
                // A non-Boolean value throws ClassCastException; null throws NullPointerException
                // when unboxed.
                setIncludesubfolders(((Boolean)newValue).booleanValue());
                return;

        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 2:
                // Unsetting writes false through the setter, so listeners see a SET notification.
                setIncludesubfolders(INCLUDESUBFOLDERS_EDEFAULT);
                return;

        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 2:
                // Only true counts as set, since false is the default.
                return includesubfolders != INCLUDESUBFOLDERS_EDEFAULT;

        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // For an unresolved proxy only the superclass text is returned, without the flag.
        if (eIsProxy())
            return super.toString();

        // Example: a flag of true appends " (includesubfolders: true)" to the superclass text.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (includesubfolders: ");
        result.append(includesubfolders);
        result.append(')');
        return result.toString();
    }

} //SFTPRemoveRemoteDirectoryImpl
