package com.tibco.bw.core.runtime.api;

/*
 * Holds information about module shared variable for BW modules.
 *
 */

public interface BWModuleSharedVariableInfo extends BWJobSharedVariableInfo {

    /**
     * The only addition over job shared variables: whether the module variable is persistent.
     */
    public boolean isPersistent();

}
