// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

import org.eclipse.emf.ecore.EObject;

/** The configuration of an extension that is applied to a component. */
public interface ExtensionConfiguration extends EObject {
}
