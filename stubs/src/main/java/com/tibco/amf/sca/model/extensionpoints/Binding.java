// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

/** The binding of a service or a reference: a name and an address. */
public interface Binding extends PolicyEnabled {
    String getName();

    void setName(String value);

    String getUri();

    void setUri(String value);
}
