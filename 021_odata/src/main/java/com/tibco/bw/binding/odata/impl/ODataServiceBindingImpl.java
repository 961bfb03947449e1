/*
 * Holds an entity type ref, an entity set ref and a singleton ref, plus a service type string, for
 * one service binding as an EMF model object extending ODataBindingImpl. The three refs are
 * handled as containment. Each public setter detaches the old child with eInverseRemove and
 * attaches the new one with eInverseAdd. It then calls the matching basicSet method, which swaps
 * the field and queues a SET notification, and dispatches the collected chain once at the end. The
 * reflective methods eGet, eSet, eUnset and eIsSet map feature IDs 27 to 30 onto these accessors
 * and hand every other ID to ODataBindingImpl.
 */
package com.tibco.bw.binding.odata.impl;

import com.tibco.bw.binding.odata.EntitySetRef;
import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.SingletonRef;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Service Binding</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataServiceBindingImpl#getEntityTypeRef <em>Entity Type Ref</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataServiceBindingImpl#getEntitySetRef <em>Entity Set Ref</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataServiceBindingImpl#getSingletonRef <em>Singleton Ref</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.impl.ODataServiceBindingImpl#getServiceType <em>Service Type</em>}</li>
 * </ul>
 */
public class ODataServiceBindingImpl extends ODataBindingImpl implements ODataServiceBinding {
    /**
     * The cached value of the '{@link #getEntityTypeRef() <em>Entity Type Ref</em>}' reference.
     * @see #getEntityTypeRef()
     */
    protected EntityTypeRef entityTypeRef;

    /**
     * The cached value of the '{@link #getEntitySetRef() <em>Entity Set Ref</em>}' reference.
     * @see #getEntitySetRef()
     */
    protected EntitySetRef entitySetRef;

    /**
     * The cached value of the '{@link #getSingletonRef() <em>Singleton Ref</em>}' reference.
     * @see #getSingletonRef()
     */
    protected SingletonRef singletonRef;

    /**
     * The default value of the '{@link #getServiceType() <em>Service Type</em>}' attribute.
     * @see #getServiceType()
     */
    protected static final String SERVICE_TYPE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getServiceType() <em>Service Type</em>}' attribute.
     * @see #getServiceType()
     */
    protected String serviceType = SERVICE_TYPE_EDEFAULT;

    protected ODataServiceBindingImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Reflective and serialization code resolves this object's features, and the IDs used
        // below, from the metaclass returned here.
        return ODataBindingPackage.Literals.ODATA_SERVICE_BINDING;
    }

    public EntityTypeRef getEntityTypeRef() {
        return entityTypeRef;
    }

    /**
     * Swaps the field without touching the child's container link, for callers that have already
     * done that bookkeeping, namely the public setter and eInverseRemove. When listeners are
     * attached, the feature 27 SET notification either starts a new chain (msgs null) or is
     * appended to the given one. The chain is returned so the caller can dispatch it.
     */
    public NotificationChain basicSetEntityTypeRef(EntityTypeRef newEntityTypeRef, NotificationChain msgs) {
        EntityTypeRef oldEntityTypeRef = entityTypeRef;
        entityTypeRef = newEntityTypeRef;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 27, oldEntityTypeRef, newEntityTypeRef);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    public void setEntityTypeRef(EntityTypeRef newEntityTypeRef) {
        // Identity comparison, not equals: only a different instance triggers the detach and
        // attach work.
        if (newEntityTypeRef != entityTypeRef) {
            NotificationChain msgs = null;
            if (entityTypeRef != null) {
                // -28 is -1 minus feature ID 27, EMF's encoding for a container feature with no
                // opposite. It tells the old child that it is leaving this container.
                msgs = ((InternalEObject)entityTypeRef).eInverseRemove(this, -28, null, msgs);
            }
            if (newEntityTypeRef != null) {
                // Attaching the new child also removes it from any container it had. Moving a ref
                // from another binding of this class therefore leaves that binding's field null
                // through its eInverseRemove.
                msgs = ((InternalEObject)newEntityTypeRef).eInverseAdd(this, -28, null, msgs);
            }
            // The field swap comes after both inverse calls, and its notification joins the same
            // chain, so listeners receive all of these changes in one dispatch.
            msgs = basicSetEntityTypeRef(newEntityTypeRef, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired()) {
            // Same instance passed again: nothing structural changes, but a SET with identical old
            // and new values is still sent as a touch.
            eNotify(new ENotificationImpl(this, Notification.SET, 27, newEntityTypeRef, newEntityTypeRef));
        }
    }

    public EntitySetRef getEntitySetRef() {
        return entitySetRef;
    }

    public NotificationChain basicSetEntitySetRef(EntitySetRef newEntitySetRef, NotificationChain msgs) {
        EntitySetRef oldEntitySetRef = entitySetRef;
        entitySetRef = newEntitySetRef;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 28, oldEntitySetRef, newEntitySetRef);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * Follows the same pattern as setEntityTypeRef, with feature 28 and inverse ID -29.
     */
    public void setEntitySetRef(EntitySetRef newEntitySetRef) {
        if (newEntitySetRef != entitySetRef) {
            NotificationChain msgs = null;
            if (entitySetRef != null) {
                msgs = ((InternalEObject)entitySetRef).eInverseRemove(this, -29, null, msgs);
            }
            if (newEntitySetRef != null) {
                msgs = ((InternalEObject)newEntitySetRef).eInverseAdd(this, -29, null, msgs);
            }
            msgs = basicSetEntitySetRef(newEntitySetRef, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 28, newEntitySetRef, newEntitySetRef));
        }
    }

    public SingletonRef getSingletonRef() {
        return singletonRef;
    }

    public NotificationChain basicSetSingletonRef(SingletonRef newSingletonRef, NotificationChain msgs) {
        SingletonRef oldSingletonRef = singletonRef;
        singletonRef = newSingletonRef;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 29, oldSingletonRef, newSingletonRef);
            if (msgs == null) {
                msgs = notification;
            } else {
                msgs.add(notification);
            }
        }
        return msgs;
    }

    /**
     * Follows the same pattern, with feature 29 and inverse ID -30.
     */
    public void setSingletonRef(SingletonRef newSingletonRef) {
        if (newSingletonRef != singletonRef) {
            NotificationChain msgs = null;
            if (singletonRef != null) {
                msgs = ((InternalEObject)singletonRef).eInverseRemove(this, -30, null, msgs);
            }
            if (newSingletonRef != null) {
                msgs = ((InternalEObject)newSingletonRef).eInverseAdd(this, -30, null, msgs);
            }
            msgs = basicSetSingletonRef(newSingletonRef, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 29, newSingletonRef, newSingletonRef));
        }
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * A plain attribute, so there is no inverse bookkeeping. The feature 30 notification is sent
     * even when the new string equals the old one.
     */
    public void setServiceType(String newServiceType) {
        String oldServiceType = serviceType;
        serviceType = newServiceType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 30, oldServiceType, serviceType));
        }
    }

    /**
     * EMF calls this from the child side when a contained ref is detached, for example when the
     * child is added to another container. Only the field is cleared, because the child already
     * handles its own side.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 27:
                return basicSetEntityTypeRef(null, msgs);
            case 28:
                return basicSetEntitySetRef(null, msgs);
            case 29:
                return basicSetSingletonRef(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * resolve and coreType only matter for the superclass; the local features return the stored
     * fields as they are.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 27:
                return getEntityTypeRef();
            case 28:
                return getEntitySetRef();
            case 29:
                return getSingletonRef();
            case 30:
                return getServiceType();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 27:
                // A value of the wrong type raises ClassCastException here, before any field
                // changes.
                setEntityTypeRef((EntityTypeRef)newValue);
                return;
            case 28:
                setEntitySetRef((EntitySetRef)newValue);
                return;
            case 29:
                setSingletonRef((SingletonRef)newValue);
                return;
            case 30:
                setServiceType((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 27:
                // Unsetting a ref goes through the full setter, so the old child is detached from
                // this container and listeners are notified.
                setEntityTypeRef((EntityTypeRef)null);
                return;
            case 28:
                setEntitySetRef((EntitySetRef)null);
                return;
            case 29:
                setSingletonRef((SingletonRef)null);
                return;
            case 30:
                // Resets to the null default, after which eIsSet(30) returns false.
                setServiceType(SERVICE_TYPE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * A ref counts as set when it is non-null. The string attribute counts as set when it differs
     * from its default.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 27:
                return entityTypeRef != null;
            case 28:
                return entitySetRef != null;
            case 29:
                return singletonRef != null;
            case 30:
                // With a null default this reduces to serviceType != null, so an empty string
                // counts as set.
                return SERVICE_TYPE_EDEFAULT == null ? serviceType != null : !SERVICE_TYPE_EDEFAULT.equals(serviceType);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        // Only serviceType is appended and the three refs are omitted. A fresh instance, for
        // example, ends in " (serviceType: null)".
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (serviceType: ");
        result.append(serviceType);
        result.append(')');
        return result.toString();
    }

} //ODataServiceBindingImpl
