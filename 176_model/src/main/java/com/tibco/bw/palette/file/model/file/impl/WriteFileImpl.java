/*
 * Holds the settings of a write-file model object: append and create-missing-directories flags,
 * plus encoding, compress-file and file-name strings. They are reachable through typed accessors
 * and through the reflective switches under feature numbers 1 to 5, and every write lands in a
 * setter. Each setter notifies listeners with the old and new values only when
 * eNotificationRequired() is true. Feature numbers outside 1 to 5 go to CommanClassImpl.
 */
package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.WriteFile;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class WriteFileImpl extends CommanClassImpl implements WriteFile {
    /**
     * With a false default, eIsSet reports append as set only while it is true, so an explicit
     * false is indistinguishable from unset.
     */
    protected static final boolean APPEND_EDEFAULT = false;

    protected boolean append = APPEND_EDEFAULT;

    protected static final boolean CREATE_MISSING_DIRECTORIES_EDEFAULT = false;

    protected boolean createMissingDirectories = CREATE_MISSING_DIRECTORIES_EDEFAULT;

    /**
     * A null default makes any non-null encoding count as set, even an empty string.
     */
    protected static final String ENCODING_EDEFAULT = null;
    protected String encoding = ENCODING_EDEFAULT;

    /**
     * compressFile is held as a String, not a flag, so eIsSet treats any non-null text as set
     * whatever its content.
     */
    protected static final String COMPRESS_FILE_EDEFAULT = null;
    protected String compressFile = COMPRESS_FILE_EDEFAULT;

    protected static final String FILE_NAME_EDEFAULT = null;
    protected String fileName = FILE_NAME_EDEFAULT;

    protected WriteFileImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FilePackage.Literals.WRITE_FILE;
    }

    
    public boolean isAppend() {
        return append;
    }

    
    /**
     * No equality check precedes the notification, so repeated identical writes each notify. The
     * number 1 must match case 1 in all four reflective switches.
     */
    public void setAppend(boolean newAppend) {
        boolean oldAppend = append;
        append = newAppend;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAppend, append));
    }

    
    public boolean isCreateMissingDirectories() {
        return createMissingDirectories;
    }

    
    public void setCreateMissingDirectories(boolean newCreateMissingDirectories) {
        boolean oldCreateMissingDirectories = createMissingDirectories;
        createMissingDirectories = newCreateMissingDirectories;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCreateMissingDirectories, createMissingDirectories));
    }

    
    public String getEncoding() {
        return encoding;
    }

    
    public void setEncoding(String newEncoding) {
        String oldEncoding = encoding;
        encoding = newEncoding;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEncoding, encoding));
    }

    
    public String getCompressFile() {
        return compressFile;
    }

    
    public void setCompressFile(String newCompressFile) {
        String oldCompressFile = compressFile;
        compressFile = newCompressFile;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCompressFile, compressFile));
    }

    
    public String getFileName() {
        return fileName;
    }

    
    /**
     * Feature 5 links this setter to the fileName cases below; every switch and this notification
     * must use the same number.
     */
    public void setFileName(String newFileName) {
        String oldFileName = fileName;
        fileName = newFileName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFileName, fileName));
    }

    
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return isAppend();
            case 2:
                return isCreateMissingDirectories();
            case 3:
                return getEncoding();
            case 4:
                return getCompressFile();
            case 5:
                return getFileName();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                // For features 1 and 2, a null value throws NullPointerException on unboxing and a
                // non-Boolean throws ClassCastException.
                setAppend((Boolean)newValue);
                return;
            case 2:
                setCreateMissingDirectories((Boolean)newValue);
                return;
            case 3:
                // A string feature accepts null, which later makes eIsSet return false, but any
                // non-String value throws ClassCastException.
                setEncoding((String)newValue);
                return;
            case 4:
                setCompressFile((String)newValue);
                return;
            case 5:
                setFileName((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                // Each reset calls the matching setter with its default, so listeners receive SET
                // notifications: flags return to false and strings to null.
                setAppend(APPEND_EDEFAULT);
                return;
            case 2:
                setCreateMissingDirectories(CREATE_MISSING_DIRECTORIES_EDEFAULT);
                return;
            case 3:
                setEncoding(ENCODING_EDEFAULT);
                return;
            case 4:
                setCompressFile(COMPRESS_FILE_EDEFAULT);
                return;
            case 5:
                setFileName(FILE_NAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                return append != APPEND_EDEFAULT;
            case 2:
                return createMissingDirectories != CREATE_MISSING_DIRECTORIES_EDEFAULT;
            case 3:
                // With null defaults the first branch is the one taken, so the string features
                // count as set exactly when they are non-null.
                return ENCODING_EDEFAULT == null ? encoding != null : !ENCODING_EDEFAULT.equals(encoding);
            case 4:
                return COMPRESS_FILE_EDEFAULT == null ? compressFile != null : !COMPRESS_FILE_EDEFAULT.equals(compressFile);
            case 5:
                return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
        }
        return super.eIsSet(featureID);
    }

    
    @Override
    public String toString() {
        // A proxy prints only the inherited text. Otherwise, for example, append true and fileName
        // "out.txt" with the rest at defaults yield the parent text plus " (append: true,
        // createMissingDirectories: false, encoding: null, compressFile: null, fileName:
        // out.txt)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (append: ");
        result.append(append);
        result.append(", createMissingDirectories: ");
        result.append(createMissingDirectories);
        result.append(", encoding: ");
        result.append(encoding);
        result.append(", compressFile: ");
        result.append(compressFile);
        result.append(", fileName: ");
        result.append(fileName);
        result.append(')');
        return result.toString();
    }

} //WriteFileImpl
