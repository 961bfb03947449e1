/*
 * Supplies the XSD pieces of the generic location cache factory: a LocXsdCacheBridge for cache
 * handling and a LocSchemaCacheCommands shell command set built on this same factory.
 */
package com.tibco.bw.cache.runtime.xsd.loc;

import com.tibco.bw.cache.runtime.loc.LocCacheBridge;
import com.tibco.bw.cache.runtime.loc.LocCacheCommands;
import com.tibco.bw.cache.runtime.loc.LocCacheFactory;
import com.tibco.bw.cache.runtime.resolution.BasicImportInfo;

import org.genxdm.xs.SchemaComponentCache;

public class LocXsdCacheFactory extends LocCacheFactory<SchemaComponentCache, BasicImportInfo> {

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.cache.runtime.loc.LocCacheFactory#newCacheBridge()
     */
    @Override
    protected LocCacheBridge<SchemaComponentCache, BasicImportInfo> newCacheBridge() {
        return new LocXsdCacheBridge();
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.tibco.bw.cache.runtime.loc.LocCacheFactory#newCommands(com.tibco.bw.cache.runtime.loc.LocCacheFactory)
     */
    @Override
    protected LocCacheCommands<SchemaComponentCache, BasicImportInfo> newCommands(LocCacheFactory<SchemaComponentCache, BasicImportInfo> _loader) {
        // The factory passes itself in as the loader, so the commands' base class works against
        // the same factory that created them.
        return new LocSchemaCacheCommands(_loader);
    } 
    
}
