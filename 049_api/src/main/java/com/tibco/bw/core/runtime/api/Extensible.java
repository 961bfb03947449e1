/*
 * Contract for objects that take extension objects by SCA extension name. Attach and detach each
 * pass the extension with its component context and extension configuration.
 */
package com.tibco.bw.core.runtime.api;

import com.tibco.amf.sca.model.extensionpoints.ExtensionConfiguration;
import com.tibco.bw.core.runtime.api.context.ComponentContext;

public interface Extensible {
    
    public void attachExtensionObject(String scaExtensionName, Object extension,
            ComponentContext componentContext, ExtensionConfiguration extensionConfig);
    
    public void detachExtensionObject(String scaExtensionName, Object extension,
            ComponentContext componentContext, ExtensionConfiguration extensionConfig);

}
