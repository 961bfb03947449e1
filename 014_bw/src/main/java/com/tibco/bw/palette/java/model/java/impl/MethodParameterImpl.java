package com.tibco.bw.palette.java.model.java.impl;

import com.tibco.bw.palette.java.model.java.JavaPackage;
import com.tibco.bw.palette.java.model.java.MethodParameter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Method Parameter</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.MethodParameterImpl#getParamName <em>Param
 * Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.java.model.java.impl.MethodParameterImpl#getParamType <em>Param
 * Type</em>}</li>
 * </ul>
 * </p>
 */
public class MethodParameterImpl extends EObjectImpl implements MethodParameter {
    /**
     * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
     *
     * @see #getParamName()
     */
    protected static final String PARAM_NAME_EDEFAULT = ""; //$NON-NLS-1$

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

    protected MethodParameterImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // This literal is the EClass built in JavaPackageImpl, whose feature IDs 0 and 1 match the
        // switch cases below.
        return JavaPackage.Literals.METHOD_PARAMETER;
    }

    @Override
    public String getParamName() {
        return paramName;
    }

    @Override
    public void setParamName(String newParamName) {
        String oldParamName = paramName;
        paramName = newParamName;
        // The notification carries feature ID 0, the same ID eGet uses for paramName. It is sent
        // even when the old and new values are equal.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParamName,
                    paramName));
    }

    @Override
    public String getParamType() {
        return paramType;
    }

    @Override
    public void setParamType(String newParamType) {
        String oldParamType = paramType;
        paramType = newParamType;
        // This uses feature ID 1 to match the paramType case in eGet and eSet.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldParamType,
                    paramType));
    }

    // Feature IDs: 0 = paramName, 1 = paramType
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Unknown IDs fall through to the superclass, which handles features not declared here.
        switch (featureID) {
        case 0:
            return getParamName();
        case 1:
            return getParamType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            // newValue is cast directly, so a value that is not a String fails with
            // ClassCastException.
            setParamName((String) newValue);
            return;
        case 1:
            setParamType((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            // Unsetting paramName restores the empty string, not null.
            setParamName(PARAM_NAME_EDEFAULT);
            return;
        case 1:
            setParamType(PARAM_TYPE_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // Because the default is "", a null paramName counts as set, while "" counts as unset.
            return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
        case 1:
            // paramType counts as set whenever it is non-null.
            return PARAM_TYPE_EDEFAULT == null ? paramType != null : !PARAM_TYPE_EDEFAULT.equals(paramType);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the base form, without its attribute values.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (paramName: "); //$NON-NLS-1$
        result.append(paramName);
        result.append(", paramType: "); //$NON-NLS-1$
        result.append(paramType);
        result.append(')');
        return result.toString();
    }

} // MethodParameterImpl
