// Stand-in for the process engine's virtual machine API (com.tibco.pvm.api), which is not here: only what the project calls.
package com.tibco.pvm.api;

import com.tibco.pvm.api.session.PmContext;

/** A unit of work of a process: the values that the engine keeps for it are read by attribute name. */
public interface PmWorkUnit {
    Object getAttribute(PmContext context, String attributeName);
}
