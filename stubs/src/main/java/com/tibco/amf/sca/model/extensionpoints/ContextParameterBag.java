// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

/** A context parameter that holds a bag of others. */
public interface ContextParameterBag extends Wsdl11InterfaceContextParameter {
}
