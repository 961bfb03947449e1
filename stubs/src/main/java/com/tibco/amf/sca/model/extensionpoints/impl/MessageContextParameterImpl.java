// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints.impl;

import com.tibco.amf.sca.model.extensionpoints.MessageContextParameter;
import com.tibco.amf.sca.model.extensionpoints.SCAExtensionsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** Its features are kept by EMF. */
public class MessageContextParameterImpl extends EObjectImpl implements MessageContextParameter {

    protected MessageContextParameterImpl() {
        super();
        eSetClass((EClass) SCAExtensionsPackage.eINSTANCE.getEClassifier("MessageContextParameter"));
    }
}
