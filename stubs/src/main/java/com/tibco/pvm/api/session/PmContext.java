// Stand-in for the process engine's virtual machine API (com.tibco.pvm.api.session), which is not here: only what the project calls.
package com.tibco.pvm.api.session;

/** A session with the engine's virtual machine, that its calls are made in. */
public interface PmContext {
}
