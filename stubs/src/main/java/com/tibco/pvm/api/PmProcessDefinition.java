// Stand-in for the process engine's virtual machine API (com.tibco.pvm.api), which is not here: only what the project calls.
package com.tibco.pvm.api;

import com.tibco.pvm.api.session.PmContext;

import java.util.List;

/** A process as the engine's virtual machine runs it. */
public interface PmProcessDefinition {
    PmModule getModule(PmContext context);

    /** Its tasks, of the given type (null: all). */
    List<PmTask> getTasks(PmContext context, Object type);

    /** The process model that it was made from. */
    Object getProcess(PmContext context);

    Id getId();

    /** What a definition is known by. */
    interface Id {
        String getURI(PmContext context);
    }
}
