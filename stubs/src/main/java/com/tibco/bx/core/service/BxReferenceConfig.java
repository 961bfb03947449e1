// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.core.service;

/** The configuration of a process's private reference. */
public class BxReferenceConfig {
}
