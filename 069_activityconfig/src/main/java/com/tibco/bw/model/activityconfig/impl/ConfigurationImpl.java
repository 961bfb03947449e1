/*
 * Holds an activity configuration's properties in a containment list under the
 * CONFIGURATION__PROPERTIES feature. EMF's reflective get, set, unset and is-set calls for that
 * feature go to this list, and other feature IDs pass to EObjectImpl. The list is built on first
 * access, and getProperties, the reflective methods and eInverseRemove all share that one
 * instance.
 */
package com.tibco.bw.model.activityconfig.impl;

import com.tibco.bw.model.activityconfig.ActivityConfigPackage;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.Configuration;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Configuration</b></em>': the list of an
 * activity's configuration properties, which it contains.
 */
public class ConfigurationImpl extends EObjectImpl implements Configuration {
    /**
     * Stays null until getProperties first runs. eIsSet reads this field directly, so checking it
     * does not create the list.
     */
    protected EList<ConfigProperty> properties;

    protected ConfigurationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ActivityConfigPackage.Literals.CONFIGURATION;
    }

    /**
     * Builds the list on the first call. Because it is a containment list, adding a property makes
     * this object its container and takes the property out of any earlier container.
     */
    public EList<ConfigProperty> getProperties() {
        if (properties == null) {
            properties = new EObjectContainmentEList<ConfigProperty>(ConfigProperty.class, this, ActivityConfigPackage.CONFIGURATION__PROPERTIES);
        }
        return properties;
    }

    /**
     * EMF calls this when a contained property moves to another container. basicRemove drops it
     * from the list without calling back into the property.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case ActivityConfigPackage.CONFIGURATION__PROPERTIES:
                return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ActivityConfigPackage.CONFIGURATION__PROPERTIES:
                return getProperties();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Replaces the whole list by clearing it and then adding all of newValue. For example, setting
     * [a, b] over [c] leaves [a, b] and detaches c.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ActivityConfigPackage.CONFIGURATION__PROPERTIES:
                getProperties().clear();
                getProperties().addAll((Collection<? extends ConfigProperty>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.CONFIGURATION__PROPERTIES:
                getProperties().clear();
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * An empty list counts as unset. After eUnset clears the list this returns false, the same as
     * before the list was ever created.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ActivityConfigPackage.CONFIGURATION__PROPERTIES:
                return properties != null && !properties.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //ConfigurationImpl
