// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

/** The registry of the services that deployed processes provide. */
public interface BxServiceRegistry {
}
