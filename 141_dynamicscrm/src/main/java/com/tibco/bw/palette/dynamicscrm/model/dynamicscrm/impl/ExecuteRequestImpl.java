package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.ExecuteRequest;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Execute Request</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl.ExecuteRequestImpl#getDynamicscrmConnection <em>Dynamicscrm Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl.ExecuteRequestImpl#isParseResult <em>Parse Result</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ExecuteRequestImpl extends EObjectImpl implements ExecuteRequest {
    /**
     * The default value of the '{@link #getDynamicscrmConnection() <em>Dynamicscrm Connection</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDynamicscrmConnection()
     * @generated
     * @ordered
     */
    protected static final String DYNAMICSCRM_CONNECTION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDynamicscrmConnection() <em>Dynamicscrm Connection</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getDynamicscrmConnection()
     * @generated
     * @ordered
     */
    protected String dynamicscrmConnection = DYNAMICSCRM_CONNECTION_EDEFAULT;

    /**
     * The default value of the '{@link #isParseResult() <em>Parse Result</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isParseResult()
     * @generated
     * @ordered
     */
    protected static final boolean PARSE_RESULT_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isParseResult() <em>Parse Result</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #isParseResult()
     * @generated
     * @ordered
     */
    protected boolean parseResult = PARSE_RESULT_EDEFAULT;

    protected ExecuteRequestImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return DynamicscrmPackage.Literals.EXECUTE_REQUEST;
    }

    public String getDynamicscrmConnection() {
        return dynamicscrmConnection;
    }

    public void setDynamicscrmConnection(String newDynamicscrmConnection) {
        String oldDynamicscrmConnection = dynamicscrmConnection;
        dynamicscrmConnection = newDynamicscrmConnection;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDynamicscrmConnection, dynamicscrmConnection));
    }

    public boolean isParseResult() {
        return parseResult;
    }

    public void setParseResult(boolean newParseResult) {
        boolean oldParseResult = parseResult;
        parseResult = newParseResult;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldParseResult, parseResult));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getDynamicscrmConnection();
            case 1:
                return isParseResult() ? Boolean.TRUE : Boolean.FALSE;
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setDynamicscrmConnection((String)newValue);
                return;
            case 1:
                setParseResult((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                setDynamicscrmConnection(DYNAMICSCRM_CONNECTION_EDEFAULT);
                return;
            case 1:
                setParseResult(PARSE_RESULT_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return DYNAMICSCRM_CONNECTION_EDEFAULT == null ? dynamicscrmConnection != null : !DYNAMICSCRM_CONNECTION_EDEFAULT.equals(dynamicscrmConnection);
            case 1:
                return parseResult != PARSE_RESULT_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dynamicscrmConnection: ");
        result.append(dynamicscrmConnection);
        result.append(", parseResult: ");
        result.append(parseResult);
        result.append(')');
        return result.toString();
    }

} //ExecuteRequestImpl
