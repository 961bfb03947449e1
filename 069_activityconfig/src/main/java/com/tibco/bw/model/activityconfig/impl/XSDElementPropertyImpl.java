/*
 * Holds a property's type name as a QName attribute and an XML-schema element declaration as a
 * contained value. Setting the value moves the declaration into this object's containment: the old
 * one is detached and the new one attached before the field changes. The notifications gathered
 * along the way are then sent together. The reflective eGet, eSet, eUnset and eIsSet cover both
 * features by ID and pass other IDs to ComplexPropertyImpl.
 */
package com.tibco.bw.model.activityconfig.impl;

import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.model.activityconfig.XSDElementProperty;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>XSD Element Property</b></em>': a named property
 * that holds (contains) an XML-schema element declaration.
 */
public class XSDElementPropertyImpl extends ComplexPropertyImpl implements XSDElementProperty {
    /**
     * Null default of the type attribute, used by eUnset and eIsSet.
     */
    protected static final QName TYPE_EDEFAULT = null;

    protected QName type = TYPE_EDEFAULT;

    /**
     * The contained declaration. setValue, basicSetValue and eInverseRemove keep it in step with
     * its container link.
     */
    protected XSDElementDeclaration value;

    protected XSDElementPropertyImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ActivityConfigPackage.Literals.XSD_ELEMENT_PROPERTY;
    }

    public QName getType() {
        return type;
    }

    /**
     * Sets the name and notifies without comparing it to the old name.
     */
    public void setType(QName newType) {
        QName oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.XSD_ELEMENT_PROPERTY__TYPE, oldType, type));
    }

    public XSDElementDeclaration getValue() {
        return value;
    }

    /**
     * Changes only the field and queues a SET notification on msgs, starting a new chain when msgs
     * is null. The caller must dispatch the chain and handle the declaration's container side.
     */
    public NotificationChain basicSetValue(XSDElementDeclaration newValue, NotificationChain msgs) {
        XSDElementDeclaration oldValue = value;
        value = newValue;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.XSD_ELEMENT_PROPERTY__VALUE, oldValue, newValue);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * For a different declaration, the old one is removed from this container and the new one
     * added, using EOPPOSITE_FEATURE_BASE minus the feature ID. basicSetValue then records the
     * change and dispatch sends it. Passing the current declaration again only sends a SET with
     * equal old and new values.
     */
    public void setValue(XSDElementDeclaration newValue) {
        if (newValue != value) {
            NotificationChain msgs = null;
            if (value != null)
                msgs = ((InternalEObject)value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ActivityConfigPackage.XSD_ELEMENT_PROPERTY__VALUE, null, msgs);
            if (newValue != null)
                msgs = ((InternalEObject)newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ActivityConfigPackage.XSD_ELEMENT_PROPERTY__VALUE, null, msgs);
            msgs = basicSetValue(newValue, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.XSD_ELEMENT_PROPERTY__VALUE, newValue, newValue));
    }

    /**
     * Runs when the contained declaration is moved elsewhere. The field is cleared through
     * basicSetValue, and its notification joins msgs.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY__VALUE:
                return basicSetValue(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY__TYPE:
                return getType();
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY__VALUE:
                return getValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY__TYPE:
                setType((QName)newValue);
                return;
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY__VALUE:
                setValue((XSDElementDeclaration)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unsetting the value goes through setValue, so the declaration is detached from this
     * container, not just dropped from the field.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY__TYPE:
                setType(TYPE_EDEFAULT);
                return;
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY__VALUE:
                setValue((XSDElementDeclaration)null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY__TYPE:
                return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
            case ActivityConfigPackage.XSD_ELEMENT_PROPERTY__VALUE:
                return value != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * Prints only the type after the superclass text; the declaration itself is not printed.
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (type: ");
        result.append(type);
        result.append(')');
        return result.toString();
    }

} //XSDElementPropertyImpl
