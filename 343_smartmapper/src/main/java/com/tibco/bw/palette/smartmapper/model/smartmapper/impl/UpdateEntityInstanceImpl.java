/*
 * Model object holding one optional string attribute, entity, and reporting changes to it. The
 * typed getter and setter hold the value. The reflective eGet, eSet, eUnset and eIsSet route
 * feature ID 0 to them and pass every other ID to the superclass. setEntity sends a SET
 * notification only when something is listening.
 */
package com.tibco.bw.palette.smartmapper.model.smartmapper.impl;

import com.tibco.bw.palette.smartmapper.model.smartmapper.SmartmapperPackage;
import com.tibco.bw.palette.smartmapper.model.smartmapper.UpdateEntityInstance;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class UpdateEntityInstanceImpl extends EObjectImpl implements UpdateEntityInstance {
    /**
     * Null default that the constructor, eUnset and eIsSet all compare against, so the value
     * counts as unset exactly when it is null.
     */
    protected static final String ENTITY_EDEFAULT = null;
    protected String entity;

    protected UpdateEntityInstanceImpl() {
        this.entity = UpdateEntityInstanceImpl.ENTITY_EDEFAULT;
    }

    @Override
    protected EClass eStaticClass() {
        return SmartmapperPackage.Literals.UPDATE_ENTITY_INSTANCE;
    }

    @Override
    public String getEntity() {
        return this.entity;
    }

    @Override
    public void setEntity(final String newEntity) {
        // The old value must be captured before assignment so that the notification can carry both
        // the old and the new entity.
        final String oldEntity = this.entity;
        this.entity = newEntity;
        if (this.eNotificationRequired()) {
            // Event type 1 is Notification.SET, and feature ID 0 matches case 0 of the reflective
            // switches. The event is built only when required, so an object with no adapters makes
            // no allocation here.
            this.eNotify(new ENotificationImpl(this, 1, 0, (Object)oldEntity, (Object)this.entity));
        }
    }

    @Override
    public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
        switch (featureID) {
            case 0: {
                return this.getEntity();
            }
            default: {
                return super.eGet(featureID, resolve, coreType);
            }
        }
    }

    @Override
    public void eSet(final int featureID, final Object newValue) {
        switch (featureID) {
            case 0: {
                // A value that is not a String throws ClassCastException before the field changes.
                // A null value is accepted and unsets the attribute.
                this.setEntity((String)newValue);
                return;
            }
            default: {
                super.eSet(featureID, newValue);
                return;
            }
        }
    }

    @Override
    public void eUnset(final int featureID) {
        switch (featureID) {
            case 0: {
                this.setEntity(UpdateEntityInstanceImpl.ENTITY_EDEFAULT);
                return;
            }
            default: {
                super.eUnset(featureID);
                return;
            }
        }
    }

    @Override
    public boolean eIsSet(final int featureID) {
        switch (featureID) {
            case 0: {
                // Since the default is null, this reduces to entity != null. After setEntity("A")
                // it returns true, and after eUnset(0) it returns false.
                return (UpdateEntityInstanceImpl.ENTITY_EDEFAULT == null) ? (this.entity != null) : (!UpdateEntityInstanceImpl.ENTITY_EDEFAULT.equals(this.entity));
            }
            default: {
                return super.eIsSet(featureID);
            }
        }
    }

    @Override
    public String toString() {
        // A proxy prints only the superclass text, without the attribute.
        if (this.eIsProxy()) {
            return super.toString();
        }
        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (entity: ");
        result.append(this.entity);
        result.append(')');
        return result.toString();
    }
}
