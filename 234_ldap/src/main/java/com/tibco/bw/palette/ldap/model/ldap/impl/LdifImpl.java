package com.tibco.bw.palette.ldap.model.ldap.impl;

import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Ldif;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object ' <em><b>Ldif</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.LdifImpl#getFilename <em>Filename</em>}</li>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.LdifImpl#isExportOrImport <em>Export Or Import</em>}</li>
 * <li>{@link com.tibco.bw.palette.ldap.model.ldap.impl.LdifImpl#isSaveResult <em>Save Result</em>}</li>
 * </ul>
 * </p>
 */
public class LdifImpl extends AbstractObjectImpl implements Ldif {
    /**
     * The default value of the '{@link #getFilename() <em>Filename</em>}' attribute.
     */
    protected static final String FILENAME_EDEFAULT = null;
    
    /**
     * The cached value of the '{@link #getFilename() <em>Filename</em>}' attribute.
     */
    protected String filename = FILENAME_EDEFAULT;
    
    /**
     * The default value of the '{@link #isExportOrImport() <em>Export Or Import</em>}' attribute.
     */
    protected static final boolean EXPORT_OR_IMPORT_EDEFAULT = false;
    
    /**
     * The cached value of the '{@link #isExportOrImport() <em>Export Or Import</em>}' attribute.
     */
    protected boolean exportOrImport = EXPORT_OR_IMPORT_EDEFAULT;
    
    /**
     * The default value of the '{@link #isSaveResult() <em>Save Result</em>}' attribute.
     */
    protected static final boolean SAVE_RESULT_EDEFAULT = false;
    
    /**
     * The cached value of the '{@link #isSaveResult() <em>Save Result</em>}' attribute.
     */
    protected boolean saveResult = SAVE_RESULT_EDEFAULT;
    
    /**
     * Protected: code outside this package and its subclasses obtains instances through
     * LdapFactory.createLdif.
     */
    protected LdifImpl() {
	super();
    }
    
    @Override
    protected EClass eStaticClass() {
	// Ties this object to the LDIF classifier, which holds the metadata for feature IDs 7 to 9.
	return LdapPackage.Literals.LDIF;
    }
    
    public String getFilename() {
	return filename;
    }
    
    /**
     * The ID 7 sent in the notification must equal the filename case in eGet, eSet, eUnset and
     * eIsSet.
     */
    public void setFilename(String newFilename) {
	String oldFilename = filename;
	filename = newFilename;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    7, oldFilename, filename));
    }
    
    public boolean isExportOrImport() {
	return exportOrImport;
    }
    
    /**
     * Notifies under ID 8, the same ID used for exportOrImport in the reflective methods.
     */
    public void setExportOrImport(boolean newExportOrImport) {
	boolean oldExportOrImport = exportOrImport;
	exportOrImport = newExportOrImport;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    8, oldExportOrImport, exportOrImport));
    }
    
    public boolean isSaveResult() {
	return saveResult;
    }
    
    public void setSaveResult(boolean newSaveResult) {
	boolean oldSaveResult = saveResult;
	saveResult = newSaveResult;
	if (eNotificationRequired())
	    eNotify(new ENotificationImpl(this, Notification.SET,
		    9, oldSaveResult, saveResult));
    }
    
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
	// IDs 7 to 9 belong to this class. Any other ID goes to AbstractObjectImpl.
	switch (featureID) {
	case 7:
	    return getFilename();
	case 8:
	    return isExportOrImport();
	case 9:
	    return isSaveResult();
	}
	return super.eGet(featureID, resolve, coreType);
    }
    
    @Override
    public void eSet(int featureID, Object newValue) {
	// A boolean feature needs a non-null Boolean, because a null value fails when it is unboxed.
	switch (featureID) {
	case 7:
	    setFilename((String)newValue);
	    return;
	case 8:
	    setExportOrImport((Boolean)newValue);
	    return;
	case 9:
	    setSaveResult((Boolean)newValue);
	    return;
	}
	super.eSet(featureID, newValue);
    }
    
    @Override
    public void eUnset(int featureID) {
	// Unset restores the default, so eIsSet reports false afterwards.
	switch (featureID) {
	case 7:
	    setFilename(FILENAME_EDEFAULT);
	    return;
	case 8:
	    setExportOrImport(EXPORT_OR_IMPORT_EDEFAULT);
	    return;
	case 9:
	    setSaveResult(SAVE_RESULT_EDEFAULT);
	    return;
	}
	super.eUnset(featureID);
    }
    
    @Override
    public boolean eIsSet(int featureID) {
	// "Set" means differs from the default. Calling setExportOrImport(false) still reads as unset,
	// and a null filename reads as unset.
	switch (featureID) {
	case 7:
	    return FILENAME_EDEFAULT == null ? filename != null : !FILENAME_EDEFAULT.equals(filename);
	case 8:
	    return exportOrImport != EXPORT_OR_IMPORT_EDEFAULT;
	case 9:
	    return saveResult != SAVE_RESULT_EDEFAULT;
	}
	return super.eIsSet(featureID);
    }
    
    @Override
    public String toString() {
	// A proxy prints only the base form, without attribute values.
	if (eIsProxy())
	    return super.toString();
	
	StringBuffer result = new StringBuffer(super.toString());
	result.append(" (filename: "); //$NON-NLS-1$
	result.append(filename);
	result.append(", exportOrImport: "); //$NON-NLS-1$
	result.append(exportOrImport);
	// The label is capitalised, unlike the field name, so readers of this output must expect
	// "SaveResult".
	result.append(", SaveResult: "); //$NON-NLS-1$
	result.append(saveResult);
	result.append(')');
	return result.toString();
    }
    
} // LdifImpl
