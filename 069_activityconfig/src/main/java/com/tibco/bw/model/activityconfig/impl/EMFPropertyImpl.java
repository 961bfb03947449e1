/*
 * Models a property whose value is a model object, using three features: a class reference (type),
 * a contained object (value) and a plain reference (valueRef). The two references are resolved
 * from proxies when their getters are called. The value is held in containment, so setValue
 * detaches the old object and attaches the new one, changes the field, and then sends the
 * notifications it collected. The reflective eGet, eSet, eUnset and eIsSet map each feature ID to
 * these accessors and pass other IDs to ComplexPropertyImpl.
 */
package com.tibco.bw.model.activityconfig.impl;

import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.model.activityconfig.EMFProperty;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>EMF Property</b></em>': a named property whose
 * value is a model object, held (value) or referred to (valueRef), with the class it has (type).
 */
public class EMFPropertyImpl extends ComplexPropertyImpl implements EMFProperty {
    /**
     * A non-containment reference that may hold an unresolved proxy until getType resolves it.
     */
    protected EClass type;

    /**
     * The contained object. Only setValue, basicSetValue and eInverseRemove change it, which keeps
     * the field in step with the object's container link.
     */
    protected EObject value;

    /**
     * Like type, a non-containment reference that may be a proxy until it is read through
     * getValueRef.
     */
    protected EObject valueRef;

    protected EMFPropertyImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ActivityConfigPackage.Literals.EMF_PROPERTY;
    }

    /**
     * When the field holds a proxy, resolves it and stores the result back in the field. A RESOLVE
     * notification is sent only when resolution returns a different object.
     */
    public EClass getType() {
        if (type != null && type.eIsProxy()) {
            InternalEObject oldType = (InternalEObject)type;
            type = (EClass)eResolveProxy(oldType);
            if (type != oldType) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, ActivityConfigPackage.EMF_PROPERTY__TYPE, oldType, type));
            }
        }
        return type;
    }

    /**
     * Returns the field without resolving it; eGet uses this when resolve is false.
     */
    public EClass basicGetType() {
        return type;
    }

    public void setType(EClass newType) {
        EClass oldType = type;
        type = newType;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.EMF_PROPERTY__TYPE, oldType, type));
    }

    public EObject getValue() {
        return value;
    }

    /**
     * Sets the field without touching the container link of the old or new object. It adds the SET
     * notification to msgs, or starts the chain with it when msgs is null, and the caller must
     * dispatch the chain.
     */
    public NotificationChain basicSetValue(EObject newValue, NotificationChain msgs) {
        EObject oldValue = value;
        value = newValue;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.EMF_PROPERTY__VALUE, oldValue, newValue);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * When the object changes, the old value is told it leaves this container and the new value
     * that it joins. Both calls use EOPPOSITE_FEATURE_BASE minus the feature ID, which is EMF's
     * code for a containment with no opposite. The field is then set and the whole chain is
     * dispatched. Setting the same object again changes nothing and sends a SET whose old and new
     * values are equal.
     */
    public void setValue(EObject newValue) {
        if (newValue != value) {
            NotificationChain msgs = null;
            if (value != null)
                msgs = ((InternalEObject)value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ActivityConfigPackage.EMF_PROPERTY__VALUE, null, msgs);
            if (newValue != null)
                msgs = ((InternalEObject)newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ActivityConfigPackage.EMF_PROPERTY__VALUE, null, msgs);
            msgs = basicSetValue(newValue, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.EMF_PROPERTY__VALUE, newValue, newValue));
    }

    public EObject getValueRef() {
        if (valueRef != null && valueRef.eIsProxy()) {
            InternalEObject oldValueRef = (InternalEObject)valueRef;
            valueRef = eResolveProxy(oldValueRef);
            if (valueRef != oldValueRef) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, ActivityConfigPackage.EMF_PROPERTY__VALUE_REF, oldValueRef, valueRef));
            }
        }
        return valueRef;
    }

    public EObject basicGetValueRef() {
        return valueRef;
    }

    public void setValueRef(EObject newValueRef) {
        EObject oldValueRef = valueRef;
        valueRef = newValueRef;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ActivityConfigPackage.EMF_PROPERTY__VALUE_REF, oldValueRef, valueRef));
    }

    /**
     * Runs when the contained value is taken into another container. Only the field is cleared
     * here, because the other side handles its own link.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case ActivityConfigPackage.EMF_PROPERTY__VALUE:
                return basicSetValue(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * With resolve false, type and valueRef are returned as stored, proxies included. value is
     * returned as stored in either case.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ActivityConfigPackage.EMF_PROPERTY__TYPE:
                if (resolve) return getType();
                return basicGetType();
            case ActivityConfigPackage.EMF_PROPERTY__VALUE:
                return getValue();
            case ActivityConfigPackage.EMF_PROPERTY__VALUE_REF:
                if (resolve) return getValueRef();
                return basicGetValueRef();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ActivityConfigPackage.EMF_PROPERTY__TYPE:
                setType((EClass)newValue);
                return;
            case ActivityConfigPackage.EMF_PROPERTY__VALUE:
                setValue((EObject)newValue);
                return;
            case ActivityConfigPackage.EMF_PROPERTY__VALUE_REF:
                setValueRef((EObject)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unsetting the value goes through setValue, so the contained object is detached from this
     * container, not just dropped from the field.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.EMF_PROPERTY__TYPE:
                setType((EClass)null);
                return;
            case ActivityConfigPackage.EMF_PROPERTY__VALUE:
                setValue((EObject)null);
                return;
            case ActivityConfigPackage.EMF_PROPERTY__VALUE_REF:
                setValueRef((EObject)null);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Each feature counts as set exactly when its field is non-null, and eUnset writes null.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.EMF_PROPERTY__TYPE:
                return type != null;
            case ActivityConfigPackage.EMF_PROPERTY__VALUE:
                return value != null;
            case ActivityConfigPackage.EMF_PROPERTY__VALUE_REF:
                return valueRef != null;
        }
        return super.eIsSet(featureID);
    }

} //EMFPropertyImpl
