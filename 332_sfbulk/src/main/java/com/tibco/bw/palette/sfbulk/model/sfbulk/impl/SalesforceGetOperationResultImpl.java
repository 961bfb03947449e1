package com.tibco.bw.palette.sfbulk.model.sfbulk.impl;

import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceGetOperationResult;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Get Operation Result</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.
 * SalesforceGetOperationResultImpl#getFormat <em>Format</em>}</li>
 * <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.
 * SalesforceGetOperationResultImpl#getOutputFile <em>Output File</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class SalesforceGetOperationResultImpl extends SalesforceBulkAbstractObjectImpl implements SalesforceGetOperationResult {
    /**
     * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getFormat()
     * @generated
     * @ordered
     */
    protected static final String FORMAT_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getFormat()
     * @generated
     * @ordered
     */
    protected String format = FORMAT_EDEFAULT;

    /**
     * The default value of the '{@link #getOutputFile() <em>Output File</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getOutputFile()
     * @generated
     * @ordered
     */
    protected static final String OUTPUT_FILE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getOutputFile() <em>Output File</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getOutputFile()
     * @generated
     * @ordered
     */
    protected String outputFile = OUTPUT_FILE_EDEFAULT;

    protected SalesforceGetOperationResultImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SfbulkPackage.Literals.SALESFORCE_GET_OPERATION_RESULT;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String newFormat) {
        String oldFormat = format;
        format = newFormat;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFormat, format));
    }

    public String getOutputFile() {
        return outputFile;
    }

    public void setOutputFile(String newOutputFile) {
        String oldOutputFile = outputFile;
        outputFile = newOutputFile;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldOutputFile, outputFile));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1 :
                return getFormat();
            case 2 :
                return getOutputFile();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1 :
                setFormat((String)newValue);
                return;
            case 2 :
                setOutputFile((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1 :
                setFormat(FORMAT_EDEFAULT);
                return;
            case 2 :
                setOutputFile(OUTPUT_FILE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1 :
                return FORMAT_EDEFAULT == null
                        ? format != null
                        : !FORMAT_EDEFAULT.equals(format);
            case 2 :
                return OUTPUT_FILE_EDEFAULT == null
                        ? outputFile != null
                        : !OUTPUT_FILE_EDEFAULT.equals(outputFile);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (format: ");
        result.append(format);
        result.append(", outputFile: ");
        result.append(outputFile);
        result.append(')');
        return result.toString();
    }

} //SalesforceGetOperationResultImpl
