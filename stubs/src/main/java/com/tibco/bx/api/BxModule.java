// Stand-in for the process engine's API (com.tibco.bx.api), which is not here: only what the project calls.
package com.tibco.bx.api;

/** A deployed module of the engine. */
public interface BxModule {
    /** Its process of that name, null if it has none. */
    BxProcessDefinition getProcessDefinition(String processName);
}
