/*
 * Holds a list of references to SblBsMethodParameter objects as feature ID 5, on top of
 * SblBizBaseImpl. getParameters creates the list on first call, and reflective get, set and unset
 * all reach the list through it. eIsSet checks the field without creating the list. Other feature
 * IDs fall through to the superclass.
 */
package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;

public class SblBusServiceMethodImpl extends SblBizBaseImpl implements SblBusServiceMethod {
    /**
     * The cached value of the '{@link #getParameters() <em>Parameters</em>}' reference list.
     * @see #getParameters()
     */
	protected EList<SblBsMethodParameter> parameters;

    protected SblBusServiceMethodImpl() {
        super();
    }

    @Override
	protected EClass eStaticClass() {
        return SblcomPackage.Literals.SBL_BUS_SERVICE_METHOD;
    }

    @Override
	public EList<SblBsMethodParameter> getParameters() {
        if (parameters == null) {
            // The list holds references without owning them and resolves proxies as elements are
            // read. The owner and ID 5 given here label every notification the list sends.
            parameters = new EObjectResolvingEList<SblBsMethodParameter>(SblBsMethodParameter.class, this, 5);
        }
        return parameters;
    }

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 5:
                return getParameters();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 5:
                // Replacement is done as clear then addAll, so listeners may see a removal
                // followed by additions rather than a single set. newValue must be a Collection of
                // parameters.
                getParameters().clear();
                getParameters().addAll((Collection<? extends SblBsMethodParameter>)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
	public void eUnset(int featureID) {
        switch (featureID) {
            case 5:
                getParameters().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
	public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 5:
                // A list that is null or empty both count as unset. A parameterless method
                // therefore looks the same as one whose list was never touched.
                return parameters != null && !parameters.isEmpty();
        }
        return super.eIsSet(featureID);
    }

} //SblBusServiceMethodImpl
