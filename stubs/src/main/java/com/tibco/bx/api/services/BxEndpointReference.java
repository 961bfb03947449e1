// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.services;

/** An endpoint reference of the engine's service layer. */
public interface BxEndpointReference {
}
