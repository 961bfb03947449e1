// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

/** The implementation of an SCA component, such as the process that a component runs. */
public interface Implementation extends PolicyEnabled {
}
