// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api.services;

/** An operation of a port type. */
public interface BxOperation {
}
