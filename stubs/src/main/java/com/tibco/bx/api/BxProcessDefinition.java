// Stand-in for the process engine's API (com.tibco.bx.api), which is not here: only what the project calls.
package com.tibco.bx.api;

import com.tibco.pvm.api.PmProcessDefinition;

/** A process of a deployed module. */
public interface BxProcessDefinition {
    /** The process as the engine's virtual machine runs it. */
    PmProcessDefinition getProcessDefinition();
}
