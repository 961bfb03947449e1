// Stand-in for the process engine's core (com.tibco.bx.core.behaviors), which is not here: only what the project calls.
package com.tibco.bx.core.behaviors;

import com.tibco.pvm.api.PmWorkUnit;
import com.tibco.pvm.api.session.PmContext;

/** The attributes that the engine keeps for an activity's work unit, each read by its name. */
public final class BxAttributes {

    /** The activity's id in the process. */
    public static final BxAttributes XPDL_ID = new BxAttributes("xpdlId");

    /** The id of the activity's model object. */
    public static final BxAttributes EMF_ID = new BxAttributes("emfId");

    /** The parts of its output message (BxPartSpec[]), when it has several. */
    public static final BxAttributes FROM_PARTS = new BxAttributes("fromParts");

    /** The variable that its output goes to. */
    public static final BxAttributes OUTPUT_VARIABLE_NAME = new BxAttributes("outputVariableName");

    private final String name;

    private BxAttributes(String name) {
        this.name = name;
    }

    public Object getValue(PmContext context, PmWorkUnit workUnit) {
        return workUnit.getAttribute(context, name);
    }
}
