/*
 * Binds the generic location-based cache service to ModuleCache and WsdlImportInfo, passing its
 * factory and the owning bundle straight to the base implementation.
 */
package com.tibco.bw.cache.runtime.wsdl.loc;

import com.tibco.bw.cache.runtime.loc.LocCacheFactory;
import com.tibco.bw.cache.runtime.loc.LocCacheServiceImpl;

import org.genxdm.wsdl.ModuleCache;
import org.osgi.framework.Bundle;

/**
 * Cache service for WSDL-related objects.
 */
public class LocWsdlCacheService extends LocCacheServiceImpl<ModuleCache, WsdlImportInfo> {

    public LocWsdlCacheService(LocCacheFactory<ModuleCache, WsdlImportInfo> facade, Bundle wsdlServiceBundle) {
        super(facade, wsdlServiceBundle);
    }
}
