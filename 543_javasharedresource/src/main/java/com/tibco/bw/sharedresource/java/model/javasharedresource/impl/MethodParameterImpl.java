/*
 * Runtime object for a model class with two nullable string attributes, a parameter name and a
 * type. The typed setters store the value and, when listeners are attached, send a SET
 * notification carrying the old and new values. The reflective eGet, eSet, eUnset and eIsSet map
 * the package's feature IDs onto those accessors and hand any other ID to EObjectImpl.
 */
package com.tibco.bw.sharedresource.java.model.javasharedresource.impl;

import com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourcePackage;
import com.tibco.bw.sharedresource.java.model.javasharedresource.MethodParameter;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class MethodParameterImpl extends EObjectImpl implements MethodParameter {

    /**
     * The default value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
     * @see #getParamName()
     */
    protected static final String PARAM_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParamName() <em>Param Name</em>}' attribute.
     * @see #getParamName()
     */
    protected String paramName = PARAM_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getParamType() <em>Param Type</em>}' attribute.
     * @see #getParamType()
     */
    protected static final String PARAM_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getParamType() <em>Param Type</em>}' attribute.
     * @see #getParamType()
     */
    protected String paramType = PARAM_TYPE_EDEFAULT;


    /**
     * Protected constructor; both attributes start at their null defaults.
     */
    protected MethodParameterImpl() {
        super();
    }


    @Override
    protected EClass eStaticClass() {
        // Ties this object to the METHOD_PARAMETER class built in the package, whose features the
        // IDs below identify.
        return JavasharedresourcePackage.Literals.METHOD_PARAMETER;
    }


    public String getParamName() {
        return paramName;
    }

    public void setParamName(String newParamName) {
        String oldParamName = paramName;
        paramName = newParamName;
        // The old value is captured before assignment so the notification reports both values;
        // when no adapter listens, no notification object is created.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.METHOD_PARAMETER__PARAM_NAME, oldParamName, paramName));
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String newParamType) {
        String oldParamType = paramType;
        paramType = newParamType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.METHOD_PARAMETER__PARAM_TYPE, oldParamType, paramType));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case JavasharedresourcePackage.METHOD_PARAMETER__PARAM_NAME:
                return getParamName();
            case JavasharedresourcePackage.METHOD_PARAMETER__PARAM_TYPE:
                return getParamType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case JavasharedresourcePackage.METHOD_PARAMETER__PARAM_NAME:
                // The cast expects a String; any other value type raises ClassCastException.
                setParamName((String)newValue);
                return;
            case JavasharedresourcePackage.METHOD_PARAMETER__PARAM_TYPE:
                setParamType((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case JavasharedresourcePackage.METHOD_PARAMETER__PARAM_NAME:
                // Unsetting goes through the setter, so listeners see a SET to null rather than a
                // separate unset event.
                setParamName(PARAM_NAME_EDEFAULT);
                return;
            case JavasharedresourcePackage.METHOD_PARAMETER__PARAM_TYPE:
                setParamType(PARAM_TYPE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case JavasharedresourcePackage.METHOD_PARAMETER__PARAM_NAME:
                // Because the default is null, the attribute counts as set exactly when it is
                // non-null: "id" gives true and null gives false; the equals branch is only
                // reached if the default is changed to a non-null value.
                return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
            case JavasharedresourcePackage.METHOD_PARAMETER__PARAM_TYPE:
                return PARAM_TYPE_EDEFAULT == null ? paramType != null : !PARAM_TYPE_EDEFAULT.equals(paramType);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy prints only the inherited form, without attribute values.
        if (eIsProxy())
            return super.toString();

        // For name "count" and type "int", this appends " (paramName: count, paramType: int)" to
        // the inherited text; null values print as "null".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (paramName: ");
        result.append(paramName);
        result.append(", paramType: ");
        result.append(paramType);
        result.append(')');
        return result.toString();
    }
}
