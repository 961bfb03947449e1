// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.services;

/** A reference wired to a process of the same application. */
public interface BxWireEndpointReference extends BxEndpointReference {
}
