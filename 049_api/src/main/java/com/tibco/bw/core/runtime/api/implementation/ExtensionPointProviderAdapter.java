/*
 * Paired callbacks with identical parameters for attaching and detaching an extension
 * configuration between a source component's named extension point and object and a target
 * component context. Unlike the other adapters, this interface does not extend
 * ImplementationAdapter.
 */
package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.amf.sca.model.extensionpoints.ExtensionConfiguration;
import com.tibco.bw.core.runtime.api.context.ComponentContext;

public interface ExtensionPointProviderAdapter {

    public void attachExtensionObject(ComponentContext sourceComponentContext, String sourceExtensionPointName,
            Object sourceExtensionedObject, ComponentContext targetComponentContext, ExtensionConfiguration extensionToApply);

    public void detachExtensionObject(ComponentContext sourceComponentContext, String sourceExtensionPointName,
            Object sourceExtensionedObject, ComponentContext targetComponentContext, ExtensionConfiguration extensionToApply);
}
