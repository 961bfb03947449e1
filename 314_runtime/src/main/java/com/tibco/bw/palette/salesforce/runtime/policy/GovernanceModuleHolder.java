package com.tibco.bw.palette.salesforce.runtime.policy;

import java.net.URL;

/**
 * Single-constant enum giving one process-wide place to store a module URL and its class loader.
 * Both stay null until set, and access is unsynchronised.
 */
public enum GovernanceModuleHolder {
    /**
     * The only instance, so every caller reads and writes the same two fields.
     */
    GOVERNANCE_MODULE;
    private URL moduleUrl;
    private ClassLoader moduleClassLoader;

    public URL getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleUrl(final URL moduleUrl) {

        this.moduleUrl = moduleUrl;
    }

    public ClassLoader getModuleClassLoader() {
        return moduleClassLoader;
    }

    public void setModuleClassLoader(final ClassLoader moduleClassLoader) {
        this.moduleClassLoader = moduleClassLoader;
    }
}
