// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints.impl;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/** A binding's policy lists, name and address, kept as EMF features 0 to 5. */
public abstract class BindingImpl extends EObjectImpl implements Binding {
    protected EList<QName> policySetNames;

    protected EList<QName> intents;

    protected EList<String> policySetLocations;

    protected EList<QName> policySets;

    protected String name;

    protected String uri;

    protected BindingImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SCAExtensionsPackage.eINSTANCE.getBinding();
    }

    public EList<QName> getPolicySetNames() {
        if (policySetNames == null) {
            policySetNames = new EDataTypeUniqueEList<QName>(QName.class, this, SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_NAMES);
        }
        return policySetNames;
    }

    public EList<QName> getIntents() {
        if (intents == null) {
            intents = new EDataTypeUniqueEList<QName>(QName.class, this, SCAExtensionsPackage.POLICY_ENABLED__INTENTS);
        }
        return intents;
    }

    public EList<String> getPolicySetLocations() {
        if (policySetLocations == null) {
            policySetLocations = new EDataTypeEList<String>(String.class, this, SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_LOCATIONS);
        }
        return policySetLocations;
    }

    public EList<QName> getPolicySets() {
        if (policySets == null) {
            policySets = new EDataTypeUniqueEList<QName>(QName.class, this, SCAExtensionsPackage.POLICY_ENABLED__POLICY_SETS);
        }
        return policySets;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        String oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SCAExtensionsPackage.BINDING__NAME, oldName, name));
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String newUri) {
        String oldUri = uri;
        uri = newUri;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, SCAExtensionsPackage.BINDING__URI, oldUri, uri));
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_NAMES:
                return getPolicySetNames();
            case SCAExtensionsPackage.POLICY_ENABLED__INTENTS:
                return getIntents();
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_LOCATIONS:
                return getPolicySetLocations();
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SETS:
                return getPolicySets();
            case SCAExtensionsPackage.BINDING__NAME:
                return getName();
            case SCAExtensionsPackage.BINDING__URI:
                return getUri();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_NAMES:
                getPolicySetNames().clear();
                getPolicySetNames().addAll((Collection<? extends QName>) newValue);
                return;
            case SCAExtensionsPackage.POLICY_ENABLED__INTENTS:
                getIntents().clear();
                getIntents().addAll((Collection<? extends QName>) newValue);
                return;
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_LOCATIONS:
                getPolicySetLocations().clear();
                getPolicySetLocations().addAll((Collection<? extends String>) newValue);
                return;
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SETS:
                getPolicySets().clear();
                getPolicySets().addAll((Collection<? extends QName>) newValue);
                return;
            case SCAExtensionsPackage.BINDING__NAME:
                setName((String) newValue);
                return;
            case SCAExtensionsPackage.BINDING__URI:
                setUri((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_NAMES:
                getPolicySetNames().clear();
                return;
            case SCAExtensionsPackage.POLICY_ENABLED__INTENTS:
                getIntents().clear();
                return;
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_LOCATIONS:
                getPolicySetLocations().clear();
                return;
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SETS:
                getPolicySets().clear();
                return;
            case SCAExtensionsPackage.BINDING__NAME:
                setName(null);
                return;
            case SCAExtensionsPackage.BINDING__URI:
                setUri(null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_NAMES:
                return policySetNames != null && !policySetNames.isEmpty();
            case SCAExtensionsPackage.POLICY_ENABLED__INTENTS:
                return intents != null && !intents.isEmpty();
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SET_LOCATIONS:
                return policySetLocations != null && !policySetLocations.isEmpty();
            case SCAExtensionsPackage.POLICY_ENABLED__POLICY_SETS:
                return policySets != null && !policySets.isEmpty();
            case SCAExtensionsPackage.BINDING__NAME:
                return name != null;
            case SCAExtensionsPackage.BINDING__URI:
                return uri != null;
        }
        return super.eIsSet(featureID);
    }
}
