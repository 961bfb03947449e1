// Stand-in for the process engine's core (com.tibco.bx.core.behaviors), which is not here: only what the project calls.
package com.tibco.bx.core.behaviors;

/** A part of an activity's output message: the variable that it goes to. */
public interface BxPartSpec {
    String getVariableName();
}
