package com.tibco.bw.palette.java.model.java.impl;

import com.tibco.bw.palette.java.model.java.JavaInitParameter;
import com.tibco.bw.palette.java.model.java.JavaPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Java Init Parameter</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaInitParameterImpl#getParamName <em>Param Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaInitParameterImpl#getParamType <em>Param Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.JavaInitParameterImpl#getParamValue <em>Param Value</em>}</li>
 * </ul>
 * </p>
 * Feature IDs: 0 = paramName, 1 = paramType, 2 = paramValue.
 */
public class JavaInitParameterImpl extends EObjectImpl implements JavaInitParameter {
    /**
     * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
     * 
     * @see #getParamName()
     */
    protected static final String PARAM_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
     * 
     * @see #getParamName()
     */
    protected String paramName = PARAM_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getParamType() <em>Param Type</em>}' attribute.
     * 
     * @see #getParamType()
     */
    protected static final String PARAM_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParamType() <em>Param Type</em>}' attribute.
     * 
     * @see #getParamType()
     */
    protected String paramType = PARAM_TYPE_EDEFAULT;

    /**
     * The default value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
     * 
     * @see #getParamValue()
     */
    protected static final String PARAM_VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
     * 
     * @see #getParamValue()
     */
    protected String paramValue = PARAM_VALUE_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can create instances directly.
     */
    protected JavaInitParameterImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The feature IDs 0, 1 and 2 used throughout this class must match the order of features
        // in this EClass.
        return JavaPackage.Literals.JAVA_INIT_PARAMETER;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String newParamName) {
        // The old value is captured before assignment so the notification carries both. There is
        // no equality check, so setting the same value still notifies.
        String oldParamName = paramName;
        paramName = newParamName;
        // The notification object is built only when eNotificationRequired() reports that someone
        // is listening.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0,
                    oldParamName, paramName));
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String newParamType) {
        String oldParamType = paramType;
        paramType = newParamType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1,
                    oldParamType, paramType));
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String newParamValue) {
        String oldParamValue = paramValue;
        paramValue = newParamValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2,
                    oldParamValue, paramValue));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // IDs outside 0 to 2 are handed to the superclass.
        switch (featureID) {
            case 0:
                return getParamName();
            case 1:
                return getParamType();
            case 2:
                return getParamValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                // A non-String value throws ClassCastException. Null is accepted and clears the
                // attribute.
                setParamName((String) newValue);
                return;
            case 1:
                setParamType((String) newValue);
                return;
            case 2:
                setParamValue((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                // Unsetting goes through the setter, so listeners get a SET notification back to
                // the null default.
                setParamName(PARAM_NAME_EDEFAULT);
                return;
            case 1:
                setParamType(PARAM_TYPE_EDEFAULT);
                return;
            case 2:
                setParamValue(PARAM_VALUE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // The default is null, so any non-null value counts as set, even an empty string:
                // "" gives true, null gives false.
                return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
            case 1:
                return PARAM_TYPE_EDEFAULT == null ? paramType != null : !PARAM_TYPE_EDEFAULT.equals(paramType);
            case 2:
                return PARAM_VALUE_EDEFAULT == null ? paramValue != null : !PARAM_VALUE_EDEFAULT.equals(paramValue);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass form, without attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        // Null attributes print as "null", e.g. " (paramName: x, paramType: null, paramValue:
        // null)".
        result.append(" (paramName: ");
        result.append(paramName);
        result.append(", paramType: ");
        result.append(paramType);
        result.append(", paramValue: ");
        result.append(paramValue);
        result.append(')');
        return result.toString();
    }

} // JavaInitParameterImpl
