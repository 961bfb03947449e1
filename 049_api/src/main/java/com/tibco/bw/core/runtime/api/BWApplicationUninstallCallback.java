package com.tibco.bw.core.runtime.api;

/**
 * Interface for implementing an application uninstall call back
 *
 */
public interface BWApplicationUninstallCallback {

    /**
     * This notify the component
     * ready to uninstall.
     */
    public void readyToUninstallApplication();
}
