/*
 * Holds a method parameter as two string attributes, a name and a type, kept in plain fields. The
 * typed getters and setters are the direct path to them. The reflective eGet, eSet, eUnset and
 * eIsSet methods route feature id 0 (name) and id 1 (type) to those same accessors, so both paths
 * share the fields and fire the same change notifications. Any other id is passed on to the
 * EObjectImpl base.
 */
package com.tibco.bw.palette.ejb.model.EJB.impl;

import com.tibco.bw.palette.ejb.model.EJB.EJBPackage;
import com.tibco.bw.palette.ejb.model.EJB.MethodParameter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Method Parameter</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.MethodParameterImpl#getParamName <em>Param Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ejb.model.EJB.impl.MethodParameterImpl#getParamType <em>Param Type</em>}</li>
 * </ul>
 */
public class MethodParameterImpl extends EObjectImpl implements MethodParameter {
    /**
     * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
     *
     * @see #getParamName()
     */
    protected static final String PARAM_NAME_EDEFAULT = "";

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
        // Returns the model class literal that the reflective base uses to resolve this object's
        // features.
        return EJBPackage.Literals.METHOD_PARAMETER;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String newParamName) {
        // The old value is captured before assignment so the SET notification carries both old and
        // new values; it is built only when eNotificationRequired is true, so an object with no
        // listeners allocates nothing.
        String oldParamName = paramName;
        paramName = newParamName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParamName, paramName));
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String newParamType) {
        String oldParamType = paramType;
        paramType = newParamType;
        // Feature id 1 here must match the case numbers in the reflective switches below, or
        // listeners would see changes reported against the wrong feature.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldParamType, paramType));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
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
                // The cast throws ClassCastException for a non-String value, while null passes
                // through and stores null in the field.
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
                // Unsetting goes through the setter, so listeners see the reset as an ordinary SET
                // back to the default value.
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
                return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
            case 1:
                // With a null default, the type counts as set exactly when it is non-null; the
                // name is checked with the equals branch instead, because its default is not null.
                return PARAM_TYPE_EDEFAULT == null ? paramType != null : !PARAM_TYPE_EDEFAULT.equals(paramType);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy is shown with the base text only, without reading either field.
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (paramName: ");
        result.append(paramName);
        result.append(", paramType: ");
        result.append(paramType);
        result.append(')');
        return result.toString();
    }

} //MethodParameterImpl
