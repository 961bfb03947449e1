// Stand-in for the SCA extension-point model of the platform (com.tibco.amf.sca.model.extensionpoints): only what the project calls.
package com.tibco.amf.sca.model.extensionpoints;

/** The binding that every promoted service has beside its own (named "Virtualization" by the migrator). */
public interface DefaultBinding extends Binding {
}
