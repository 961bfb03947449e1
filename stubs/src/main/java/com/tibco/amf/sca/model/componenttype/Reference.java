// Stand-in for the SCA component type model of the platform (com.tibco.amf.sca.model.componenttype): only what the project calls.
package com.tibco.amf.sca.model.componenttype;

/** A reference of a component type. */
public interface Reference extends BaseReference {
}
