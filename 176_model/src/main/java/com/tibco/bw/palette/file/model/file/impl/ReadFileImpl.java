/*
 * Holds the three settings of a read-file model object (an exclude-content flag, a read-as string
 * and a file name) and exposes them two ways: through typed getters and setters, and through the
 * reflective eGet, eSet, eUnset and eIsSet switches keyed by feature numbers 1 to 3. Every write,
 * typed or reflective, ends in a setter. Each setter stores the value and sends a SET notification
 * with the old and new values only when eNotificationRequired() is true. Feature numbers outside 1
 * to 3 fall through to CommanClassImpl.
 */
package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.ReadFile;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ReadFileImpl extends CommanClassImpl implements ReadFile {
    /**
     * The default is false, so eIsSet reports this feature as set only while the flag is true; an
     * explicit false cannot be told apart from never set.
     */
    protected static final boolean EXCLUDE_CONTENT_EDEFAULT = false;

    protected boolean excludeContent = EXCLUDE_CONTENT_EDEFAULT;

    /**
     * A null default means eIsSet counts any non-null readAs as set, even an empty string.
     */
    protected static final String READ_AS_EDEFAULT = null;
    protected String readAs = READ_AS_EDEFAULT;

    protected static final String FILE_NAME_EDEFAULT = null;
    protected String fileName = FILE_NAME_EDEFAULT;

    protected ReadFileImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FilePackage.Literals.READ_FILE;
    }

    
    public boolean isExcludeContent() {
        return excludeContent;
    }

    
    /**
     * No old-versus-new comparison is made, so listeners are notified even when the value is
     * unchanged. The number 1 passed here must stay in step with case 1 in the four reflective
     * switches below.
     */
    public void setExcludeContent(boolean newExcludeContent) {
        boolean oldExcludeContent = excludeContent;
        excludeContent = newExcludeContent;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldExcludeContent, excludeContent));
    }

    
    public String getReadAs() {
        return readAs;
    }

    
    public void setReadAs(String newReadAs) {
        String oldReadAs = readAs;
        readAs = newReadAs;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReadAs, readAs));
    }

    
    public String getFileName() {
        return fileName;
    }

    
    public void setFileName(String newFileName) {
        String oldFileName = fileName;
        fileName = newFileName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFileName, fileName));
    }

    
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return isExcludeContent();
            case 2:
                return getReadAs();
            case 3:
                return getFileName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                // Unboxing a null Boolean throws NullPointerException here, and a value of any
                // other type throws ClassCastException.
                setExcludeContent((Boolean)newValue);
                return;
            case 2:
                setReadAs((String)newValue);
                return;
            case 3:
                setFileName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                // The reset goes through the setter, so listeners see a SET notification back to
                // the default value.
                setExcludeContent(EXCLUDE_CONTENT_EDEFAULT);
                return;
            case 2:
                setReadAs(READ_AS_EDEFAULT);
                return;
            case 3:
                setFileName(FILE_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                return excludeContent != EXCLUDE_CONTENT_EDEFAULT;
            case 2:
                return READ_AS_EDEFAULT == null ? readAs != null : !READ_AS_EDEFAULT.equals(readAs);
            case 3:
                return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
        }
        return super.eIsSet(featureID);
    }

    
    @Override
    public String toString() {
        // A proxy prints only the inherited text. Otherwise a fresh instance yields the parent
        // text followed by " (excludeContent: false, readAs: null, fileName: null)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (excludeContent: ");
        result.append(excludeContent);
        result.append(", readAs: ");
        result.append(readAs);
        result.append(", fileName: ");
        result.append(fileName);
        result.append(')');
        return result.toString();
    }

} //ReadFileImpl
