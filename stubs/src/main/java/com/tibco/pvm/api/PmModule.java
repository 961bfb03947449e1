// Stand-in for the process engine's virtual machine API (com.tibco.pvm.api), which is not here: only what the project calls.
package com.tibco.pvm.api;

/** A module loaded in the engine's virtual machine. */
public interface PmModule {
}
