// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** An element that policy sets and intents can be attached to. */
public interface PolicyEnabled extends EObject {
    EList<QName> getPolicySetNames();

    EList<QName> getIntents();

    EList<String> getPolicySetLocations();

    EList<QName> getPolicySets();
}
