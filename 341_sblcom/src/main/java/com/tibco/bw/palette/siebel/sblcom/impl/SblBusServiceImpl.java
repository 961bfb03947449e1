/*
 * Holds a list of references to SblBusServiceMethod objects as feature ID 5, beside what
 * SblBizBaseImpl provides. getMethods builds the list lazily, and reflective get, set and unset
 * all go through it, so any of them creates the list on first use. eIsSet reads the field
 * directly, so checking never allocates.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBusService;
import com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

public class SblBusServiceImpl extends SblBizBaseImpl implements SblBusService {
    /**
     * The cached value of the '{@link #getMethods() <em>Methods</em>}' reference list.
     * @see #getMethods()
     */
	protected EList<SblBusServiceMethod> methods;

    protected SblBusServiceImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_BUS_SERVICE;
    }

    @Override
	public EList<SblBusServiceMethod> getMethods() {
        if (methods == null) {
            // This is a non-containment reference list that resolves proxies when elements are
            // read. Passing this object and ID 5 makes the list's own notifications name the owner
            // and the feature.
            methods = new EObjectResolvingEList<SblBusServiceMethod>(SblBusServiceMethod.class, this, 5);
        }
        return methods;
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 5:
                return getMethods();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 5:
                // Set means replace: the list is emptied and then refilled from newValue. newValue
                // must be a Collection, or the cast throws ClassCastException.
                getMethods().clear();
                getMethods().addAll((Collection<? extends SblBusServiceMethod>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 5:
                getMethods().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 5:
                // An empty list reads as unset, so eUnset(5) and eSet(5, emptyList) leave the same
                // observable state.
                return methods != null && !methods.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //SblBusServiceImpl
