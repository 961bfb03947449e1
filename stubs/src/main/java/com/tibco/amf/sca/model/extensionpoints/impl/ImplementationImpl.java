// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints.impl;

import com.tibco.amf.sca.model.extensionpoints.Implementation;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/** A component implementation's policy lists, kept as EMF features 0 to 3. */
public abstract class ImplementationImpl extends EObjectImpl implements Implementation {
    protected EList<QName> policySetNames;

    protected EList<QName> intents;

    protected EList<String> policySetLocations;

    protected EList<QName> policySets;

    protected ImplementationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SCAExtensionsPackage.eINSTANCE.getImplementation();
    }

    public EList<QName> getPolicySetNames() {
        if (policySetNames == null) {
            policySetNames = new EDataTypeUniqueEList<QName>(QName.class, this, SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_NAMES);
        }
        return policySetNames;
    }

    public EList<QName> getIntents() {
        if (intents == null) {
            intents = new EDataTypeUniqueEList<QName>(QName.class, this, SCAExtensionsPackage.IMPLEMENTATION__INTENTS);
        }
        return intents;
    }

    public EList<String> getPolicySetLocations() {
        if (policySetLocations == null) {
            policySetLocations = new EDataTypeEList<String>(String.class, this, SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_LOCATIONS);
        }
        return policySetLocations;
    }

    public EList<QName> getPolicySets() {
        if (policySets == null) {
            policySets = new EDataTypeUniqueEList<QName>(QName.class, this, SCAExtensionsPackage.IMPLEMENTATION__POLICY_SETS);
        }
        return policySets;
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_NAMES:
                return getPolicySetNames();
            case SCAExtensionsPackage.IMPLEMENTATION__INTENTS:
                return getIntents();
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_LOCATIONS:
                return getPolicySetLocations();
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SETS:
                return getPolicySets();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_NAMES:
                getPolicySetNames().clear();
                getPolicySetNames().addAll((Collection<? extends QName>) newValue);
                return;
            case SCAExtensionsPackage.IMPLEMENTATION__INTENTS:
                getIntents().clear();
                getIntents().addAll((Collection<? extends QName>) newValue);
                return;
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_LOCATIONS:
                getPolicySetLocations().clear();
                getPolicySetLocations().addAll((Collection<? extends String>) newValue);
                return;
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SETS:
                getPolicySets().clear();
                getPolicySets().addAll((Collection<? extends QName>) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_NAMES:
                getPolicySetNames().clear();
                return;
            case SCAExtensionsPackage.IMPLEMENTATION__INTENTS:
                getIntents().clear();
                return;
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_LOCATIONS:
                getPolicySetLocations().clear();
                return;
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SETS:
                getPolicySets().clear();
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_NAMES:
                return policySetNames != null && !policySetNames.isEmpty();
            case SCAExtensionsPackage.IMPLEMENTATION__INTENTS:
                return intents != null && !intents.isEmpty();
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SET_LOCATIONS:
                return policySetLocations != null && !policySetLocations.isEmpty();
            case SCAExtensionsPackage.IMPLEMENTATION__POLICY_SETS:
                return policySets != null && !policySets.isEmpty();
        }
        return super.eIsSet(featureID);
    }
}
