package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramConfiguration;
import com.tibco.bw.palette.oebs.model.oebs.Item;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Concurrent Program Configuration</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.ConcurrentProgramConfigurationImpl#getItemRef <em>Item Ref</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ConcurrentProgramConfigurationImpl extends EObjectImpl implements ConcurrentProgramConfiguration {
    /**
     * The cached value of the '{@link #getItemRef() <em>Item Ref</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see #getItemRef()
     * @generated
     * @ordered
     */
    protected EList<Item> itemRef;

    protected ConcurrentProgramConfigurationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return OebsPackage.Literals.CONCURRENT_PROGRAM_CONFIGURATION;
    }

    public EList<Item> getItemRef() {
        if (itemRef == null) {
            itemRef = new EObjectContainmentEList<Item>(Item.class, this, 0);
        }
        return itemRef;
    }

    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0:
                return ((InternalEList<?>)getItemRef()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getItemRef();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                getItemRef().clear();
                getItemRef().addAll((Collection<? extends Item>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                getItemRef().clear();
                return;
        }
        super.eUnset(featureID);
    }

    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return itemRef != null && !itemRef.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //ConcurrentProgramConfigurationImpl
