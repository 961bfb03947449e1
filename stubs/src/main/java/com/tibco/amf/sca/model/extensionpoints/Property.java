// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): a property, an element policies can be attached to.
package com.tibco.amf.sca.model.extensionpoints;

public interface Property extends PolicyEnabled {
}
