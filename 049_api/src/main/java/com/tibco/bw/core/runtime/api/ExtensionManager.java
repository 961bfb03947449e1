/*
 * Contract for an extension manager that exposes only its name.
 */
package com.tibco.bw.core.runtime.api;

public interface ExtensionManager {

    public String getName();
}
