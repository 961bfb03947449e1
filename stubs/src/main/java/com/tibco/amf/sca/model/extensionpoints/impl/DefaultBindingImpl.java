// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints.impl;

import com.tibco.amf.sca.model.extensionpoints.DefaultBinding;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import org.eclipse.emf.ecore.EClass;

/** A default binding: a binding's features alone. */
public class DefaultBindingImpl extends BindingImpl implements DefaultBinding {

    protected DefaultBindingImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return (EClass) SCAExtensionsPackage.eINSTANCE.getEClassifier("DefaultBinding");
    }
}
