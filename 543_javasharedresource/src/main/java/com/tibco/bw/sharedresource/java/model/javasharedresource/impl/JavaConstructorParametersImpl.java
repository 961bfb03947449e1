/*
 * Holds one constructor parameter as three string attributes (name, type and value) on an EMF
 * object that extends SubstitutableObjectImpl. Each typed setter stores the new value and, when
 * listeners are attached, emits a SET notification that carries the old and new values. The
 * reflective eGet, eSet, eUnset and eIsSet methods map the JavasharedresourcePackage feature IDs
 * onto those accessors and pass any other ID to the superclass. All three defaults are null, so
 * "unset" here simply means null.
 */
package com.tibco.bw.sharedresource.java.model.javasharedresource.impl;

import com.tibco.bw.sharedresource.java.model.javasharedresource.JavaConstructorParameters;
import com.tibco.bw.sharedresource.java.model.javasharedresource.JavasharedresourcePackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class JavaConstructorParametersImpl extends SubstitutableObjectImpl implements JavaConstructorParameters {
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
     * The default value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
     * @see #getParamValue()
     */
	protected static final String PARAM_VALUE_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getParamValue() <em>Param Value</em>}' attribute.
     * @see #getParamValue()
     */
	protected String paramValue = PARAM_VALUE_EDEFAULT;

    /**
     * Protected, so instances come from the factory's createJavaConstructorParameters. All three
     * fields start at their null defaults.
     */
    protected JavaConstructorParametersImpl() {
        super();
    }

	@Override
    protected EClass eStaticClass() {
        // Returns this model's class literal, which EMF uses as the metadata for reflective
        // feature access on this object.
        return JavasharedresourcePackage.Literals.JAVA_CONSTRUCTOR_PARAMETERS;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String newParamName) {
        // The old value is captured before it is overwritten so the notification can report both.
        // eNotificationRequired only skips building the notification when nothing listens; the
        // field is updated either way.
        String oldParamName = paramName;
        paramName = newParamName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_NAME, oldParamName, paramName));
    }

    public String getParamType() {
        return paramType;
    }

    public void setParamType(String newParamType) {
        // Same order as setParamName: keep the old value, assign, then notify with the old and new
        // values.
        String oldParamType = paramType;
        paramType = newParamType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_TYPE, oldParamType, paramType));
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String newParamValue) {
        String oldParamValue = paramValue;
        paramValue = newParamValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE, oldParamValue, paramValue));
    }

	@Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Unknown feature IDs fall through to the superclass, so features inherited from
        // SubstitutableObjectImpl stay reachable. resolve and coreType make no difference for
        // these plain strings.
        switch (featureID) {
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_NAME:
                return getParamName();
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_TYPE:
                return getParamType();
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE:
                return getParamValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

	@Override
    public void eSet(int featureID, Object newValue) {
        // newValue is cast to String, so a non-String value for one of these features throws
        // ClassCastException. A null value is accepted and clears the field.
        switch (featureID) {
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_NAME:
                setParamName((String)newValue);
                return;
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_TYPE:
                setParamType((String)newValue);
                return;
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE:
                setParamValue((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

	@Override
    public void eUnset(int featureID) {
        // Unsetting goes through the setters with the null defaults, so listeners get the same SET
        // notification as after an explicit setParamName(null).
        switch (featureID) {
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_NAME:
                setParamName(PARAM_NAME_EDEFAULT);
                return;
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_TYPE:
                setParamType(PARAM_TYPE_EDEFAULT);
                return;
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE:
                setParamValue(PARAM_VALUE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

	@Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_NAME:
                // The default is null, so this reduces to a null check. After
                // setParamName("count") this returns true; after eUnset of the same feature it
                // returns false again.
                return PARAM_NAME_EDEFAULT == null ? paramName != null : !PARAM_NAME_EDEFAULT.equals(paramName);
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_TYPE:
                return PARAM_TYPE_EDEFAULT == null ? paramType != null : !PARAM_TYPE_EDEFAULT.equals(paramType);
            case JavasharedresourcePackage.JAVA_CONSTRUCTOR_PARAMETERS__PARAM_VALUE:
                return PARAM_VALUE_EDEFAULT == null ? paramValue != null : !PARAM_VALUE_EDEFAULT.equals(paramValue);
        }
        return super.eIsSet(featureID);
    }

	@Override
    public String toString() {
        // A proxy prints only the superclass form and does not touch the attribute fields.
        if (eIsProxy()) return super.toString();

        // The appended tail looks like " (paramName: count, paramType: int, paramValue: 5)". Null
        // fields print as the word null.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (paramName: ");
        result.append(paramName);
        result.append(", paramType: ");
        result.append(paramType);
        result.append(", paramValue: ");
        result.append(paramValue);
        result.append(')');
        return result.toString();
    }

} //JavaConstructorParametersImpl
