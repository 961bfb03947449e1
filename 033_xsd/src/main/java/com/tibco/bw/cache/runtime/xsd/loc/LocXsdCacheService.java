package com.tibco.bw.cache.runtime.xsd.loc;

import com.tibco.bw.cache.runtime.loc.LocCacheFactory;
import com.tibco.bw.cache.runtime.loc.LocCacheServiceImpl;
import com.tibco.bw.cache.runtime.resolution.BasicImportInfo;

import org.genxdm.xs.SchemaComponentCache;
import org.osgi.framework.Bundle;

/**
 * Binds the generic location-based cache service to schema component caches and basic import info.
 * It adds no behaviour of its own.
 */
public class LocXsdCacheService extends LocCacheServiceImpl<SchemaComponentCache, BasicImportInfo> {
    
    /**
     * Creates the XSD cache service.
     * 
     * @param _loader the cache factory
     * @param _systemBundle the bundle passed to the base service
     */
    public LocXsdCacheService(LocCacheFactory<SchemaComponentCache, BasicImportInfo> _loader, Bundle _systemBundle) {
        super(_loader, _systemBundle);
    }
}
