/*
 * Stores a property's type as a QName and its value as a string, sending a change notification on
 * each set. Both are exposed to EMF's reflective eGet, eSet, eUnset and eIsSet by feature ID, and
 * other IDs pass to ConfigPropertyImpl. Both defaults are null, so unsetting writes null and a
 * feature counts as set when it is non-null.
 */
package com.tibco.bw.model.activityconfig.impl;

import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.model.activityconfig.SimpleProperty;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Simple Property</b></em>': a named property with
 * an XML-schema type name and a string value.
 */
public class SimplePropertyImpl extends ConfigPropertyImpl implements SimpleProperty {
    /**
     * Default of the type feature; eUnset restores it and eIsSet compares the field against it.
     */
    protected static final QName TYPE_EDEFAULT = null;

    protected QName type = TYPE_EDEFAULT;

    protected static final String VALUE_EDEFAULT = null;

    protected String value = VALUE_EDEFAULT;

    protected SimplePropertyImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ActivityConfigPackage.Literals.SIMPLE_PROPERTY;
    }

    public QName getType() {
        return type;
    }

    /**
     * Notifies even when the new name equals the old one; in that case the notification carries
     * equal old and new values.
     */
    public void setType(QName newType) {
        QName oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.SIMPLE_PROPERTY__TYPE, oldType, type));
    }

    public String getValue() {
        return value;
    }

    /**
     * Follows the same pattern as setType: there is no equality check, and a SET notification goes
     * out whenever listeners require one.
     */
    public void setValue(String newValue) {
        String oldValue = value;
        value = newValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.SIMPLE_PROPERTY__VALUE, oldValue, value));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ActivityConfigPackage.SIMPLE_PROPERTY__TYPE:
                return getType();
            case ActivityConfigPackage.SIMPLE_PROPERTY__VALUE:
                return getValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * The casts need a QName for the type feature and a String for the value feature. Any other
     * class throws ClassCastException.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ActivityConfigPackage.SIMPLE_PROPERTY__TYPE:
                setType((QName)newValue);
                return;
            case ActivityConfigPackage.SIMPLE_PROPERTY__VALUE:
                setValue((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.SIMPLE_PROPERTY__TYPE:
                setType(TYPE_EDEFAULT);
                return;
            case ActivityConfigPackage.SIMPLE_PROPERTY__VALUE:
                setValue(VALUE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Both defaults are null, so the first branch of each test is the one taken and "set" means
     * non-null. A value of "" therefore counts as set.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.SIMPLE_PROPERTY__TYPE:
                return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
            case ActivityConfigPackage.SIMPLE_PROPERTY__VALUE:
                return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
        }
        return super.eIsSet(featureID);
    }

    /**
     * A proxy prints only the superclass text. Otherwise both fields follow it, e.g. " (type:
     * {ns}string, value: 42)" for a QName whose namespace is ns.
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (type: ");
        result.append(type);
        result.append(", value: ");
        result.append(value);
        result.append(')');
        return result.toString();
    }

} //SimplePropertyImpl
