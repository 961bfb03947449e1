/*
 * Declares the format-specific operations LocBundleInfo relies on: listing the file extensions to
 * scan, peeking a document's target namespace and imports, creating import infos, loading caches
 * for one import info, a resolution pass over all infos, and logging.
 */
package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.loc.resolution.LocCacheCatalog;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;

import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;

public interface LocCacheBridge<C,I extends ImportInfo> {
    
    String getCacheServiceClassName();
    
    LocCacheServiceImpl<C,I> newCacheService(LocCacheFactory<C, I> cacheFactory, Bundle b);

    I peekTnsAndImports(String location) throws CacheException;

    /**
     * LocBundleInfo uses this overload, so the peek can see wired bundles.
     */
    I peekTnsAndImports(String location, HashSet<LocBundleInfo<C, I>> wires) throws CacheException;

    I newImportInfo(String location) throws CacheException;

    I newImportInfo(String location, HashSet<LocBundleInfo<C, I>> wires) throws CacheException;

    void lockCache(C cache);

    /**
     * Returns the wrappers whose caches and collisions LocBundleInfo indexes; per-location
     * problems go into errors.
     */
    List<LocCacheWrapper<C>> loadComponents(
            final BundleContext bundleContext, final URI baseURI,
            final I importInfo,
            TnsImportPeeker<C, I> tnsPeeker, LocCacheCatalog<C,I> catalog, final ErrorsImpl errors) throws CacheException;

    void postParseResolve(Iterable<I> importInfos, TnsImportPeeker<C,I> tnsPeeker) throws CacheException;
    
    Iterable<String> getNamespaces(C cache);

    /**
     * Each extension is matched as "*.<extension>" anywhere under the bundle root.
     */
    String[] getInterestingExtensions();
    
    String getCapabilityNamespace();
    
    Set<String> getKnownNamespaces();
    
    Logger getLogger();
}
