/*
 * Holds the settings of a rename-file model object: two boolean flags (overwrite and
 * create-destination-directories) and the source and target file names. The typed accessors and
 * the reflective switches both route writes through the setters, using feature numbers 1 to 4 in
 * that order. Each setter notifies listeners of the old and new values only when
 * eNotificationRequired() is true. Feature numbers outside 1 to 4 are delegated to
 * CommanClassImpl, and toString lists all four values after the parent text.
 */
package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.RenameFile;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class RenameFileImpl extends CommanClassImpl implements RenameFile {
    protected static final boolean OVERWRITE_EDEFAULT = false;

    /**
     * Because the default is false, eIsSet reports overwrite as set only while it is true.
     */
    protected boolean overwrite = OVERWRITE_EDEFAULT;

    protected static final boolean CREATE_DESTINATION_DIRECTORIES_EDEFAULT = false;

    protected boolean createDestinationDirectories = CREATE_DESTINATION_DIRECTORIES_EDEFAULT;

    protected static final String FROM_FILENAME_EDEFAULT = null;

    /**
     * The default is null, so any non-null source name, including an empty string, counts as set.
     */
    protected String fromFilename = FROM_FILENAME_EDEFAULT;

    protected static final String TO_FILENAME_EDEFAULT = null;

    protected String toFilename = TO_FILENAME_EDEFAULT;

    protected RenameFileImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FilePackage.Literals.RENAME_FILE;
    }

    
    public boolean isOverwrite() {
        return overwrite;
    }

    
    /**
     * The value is assigned and notified without comparing it to the old one, so setting true
     * twice sends two notifications. The number 1 must match case 1 in eGet, eSet, eUnset and
     * eIsSet.
     */
    public void setOverwrite(boolean newOverwrite) {
        boolean oldOverwrite = overwrite;
        overwrite = newOverwrite;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOverwrite, overwrite));
    }

    
    public boolean isCreateDestinationDirectories() {
        return createDestinationDirectories;
    }

    
    public void setCreateDestinationDirectories(boolean newCreateDestinationDirectories) {
        boolean oldCreateDestinationDirectories = createDestinationDirectories;
        createDestinationDirectories = newCreateDestinationDirectories;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCreateDestinationDirectories, createDestinationDirectories));
    }

    
    public String getFromFilename() {
        return fromFilename;
    }

    
    /**
     * Feature 3 here ties this setter to the fromFilename cases in the reflective switches;
     * renumbering one without the others would route reflective reads and writes to the wrong
     * field.
     */
    public void setFromFilename(String newFromFilename) {
        String oldFromFilename = fromFilename;
        fromFilename = newFromFilename;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFromFilename, fromFilename));
    }

    
    public String getToFilename() {
        return toFilename;
    }

    
    public void setToFilename(String newToFilename) {
        String oldToFilename = toFilename;
        toFilename = newToFilename;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldToFilename, toFilename));
    }

    
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return isOverwrite();
            case 2:
                return isCreateDestinationDirectories();
            case 3:
                return getFromFilename();
            case 4:
                return getToFilename();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                // A null value throws NullPointerException when unboxed for either flag, and a
                // non-Boolean throws ClassCastException.
                setOverwrite((Boolean)newValue);
                return;
            case 2:
                setCreateDestinationDirectories((Boolean)newValue);
                return;
            case 3:
                setFromFilename((String)newValue);
                return;
            case 4:
                setToFilename((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                setOverwrite(OVERWRITE_EDEFAULT);
                return;
            case 2:
                // Resetting calls the setter with the default, so a flag that was true goes back
                // to false and listeners receive a SET notification.
                setCreateDestinationDirectories(CREATE_DESTINATION_DIRECTORIES_EDEFAULT);
                return;
            case 3:
                setFromFilename(FROM_FILENAME_EDEFAULT);
                return;
            case 4:
                setToFilename(TO_FILENAME_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                return overwrite != OVERWRITE_EDEFAULT;
            case 2:
                return createDestinationDirectories != CREATE_DESTINATION_DIRECTORIES_EDEFAULT;
            case 3:
                // With null defaults the first branch is the one taken, so the answer is simply
                // whether the name is non-null.
                return FROM_FILENAME_EDEFAULT == null ? fromFilename != null : !FROM_FILENAME_EDEFAULT.equals(fromFilename);
            case 4:
                return TO_FILENAME_EDEFAULT == null ? toFilename != null : !TO_FILENAME_EDEFAULT.equals(toFilename);
        }
        return super.eIsSet(featureID);
    }

    
    @Override
    public String toString() {
        // A proxy prints only the inherited text. Otherwise a fresh instance yields the parent
        // text plus " (overwrite: false, createDestinationDirectories: false, fromFilename: null,
        // toFilename: null)".
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (overwrite: ");
        result.append(overwrite);
        result.append(", createDestinationDirectories: ");
        result.append(createDestinationDirectories);
        result.append(", fromFilename: ");
        result.append(fromFilename);
        result.append(", toFilename: ");
        result.append(toFilename);
        result.append(')');
        return result.toString();
    }

} //RenameFileImpl
