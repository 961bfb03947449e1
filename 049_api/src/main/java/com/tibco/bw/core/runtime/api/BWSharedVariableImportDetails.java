/*
 * Describes one shared variable import: type, namespace, location and absolute location.
 */
package com.tibco.bw.core.runtime.api;

public interface BWSharedVariableImportDetails {
    String getImportType();
    String getNameSpace();
    String getLocation();
    String getAbsoluteLocation();

}
