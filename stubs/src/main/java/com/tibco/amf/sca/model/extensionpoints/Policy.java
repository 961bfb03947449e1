// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import org.eclipse.emf.ecore.EObject;

/** A policy that can be attached to a binding: properties, label, description and policy set. */
public interface Policy extends EObject {
}
