// Stand-in for the process engine's virtual machine API (com.tibco.pvm.api), which is not here: only what the project calls.
package com.tibco.pvm.api;

/** A task of a process: an activity. */
public interface PmTask extends PmWorkUnit {
}
