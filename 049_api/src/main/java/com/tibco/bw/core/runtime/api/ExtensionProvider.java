/*
 * Looks up an extension object by name and returns it as an untyped Object.
 */
package com.tibco.bw.core.runtime.api;

public interface ExtensionProvider {
    
    public Object getExtensionObject(String name);

}
