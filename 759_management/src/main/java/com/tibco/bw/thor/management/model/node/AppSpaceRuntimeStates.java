/*
 * Lists the six runtime states an app space can take, including transitional states.
 */
package com.tibco.bw.thor.management.model.node;

public enum AppSpaceRuntimeStates {
    Stopped, Running, Starting, Stopping, Degraded, Unreachable
}
