// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints.impl;

import com.tibco.amf.sca.model.extensionpoints.Policy;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Keeps the policy's features as EMF settings: no feature is counted as static here, so the ones
 * that subclasses do not handle are read and written through the object's settings.
 */
public abstract class PolicyImpl extends EObjectImpl implements Policy {
    protected PolicyImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SCAExtensionsPackage.eINSTANCE.getPolicy();
    }

    @Override
    protected int eStaticFeatureCount() {
        return 0;
    }
}
