/*
 * Callback whose one method signals that a module may now be undeployed.
 */
package com.tibco.bw.core.runtime.api;

public interface BWModuleUndeployCallback {

    void readyToUndeployModule();

}
