/*
 * Holds one setting, the file name of a remove-file model object. It is read and written through
 * getFileName and setFileName, or reflectively as feature 1. Any other feature number is passed to
 * CommanClassImpl. The setter sends a SET notification with the old and new names only when
 * eNotificationRequired() is true.
 */
package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.RemoveFile;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class RemoveFileImpl extends CommanClassImpl implements RemoveFile {
    protected static final String FILE_NAME_EDEFAULT = null;
    protected String fileName = FILE_NAME_EDEFAULT;

    protected RemoveFileImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FilePackage.Literals.REMOVE_FILE;
    }

    
    public String getFileName() {
        return fileName;
    }

    
    /**
     * The number 1 in this notification must stay in step with case 1 in eGet, eSet, eUnset and
     * eIsSet.
     */
    public void setFileName(String newFileName) {
        String oldFileName = fileName;
        fileName = newFileName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFileName, fileName));
    }

    
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return getFileName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                // A non-String value throws ClassCastException. A null is accepted and makes
                // eIsSet return false.
                setFileName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                setFileName(FILE_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
        }
        return super.eIsSet(featureID);
    }

    
    @Override
    public String toString() {
        // For a non-proxy whose name is "a.txt", this yields the parent text plus " (fileName:
        // a.txt)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (fileName: ");
        result.append(fileName);
        result.append(')');
        return result.toString();
    }

} //RemoveFileImpl
