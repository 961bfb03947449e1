package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;

import java.util.Collection;

/**
 * BundleInfoLocator finds bundles that contain info about URIs.
 * @param <C> the type of Cache used by this locator.
 * @param <I> the type of the import info.
 */
public interface BundleInfoLocator<C, I extends ImportInfo>
{
    /**
     * Gets a collection of the IDs that contain LocBundleInfo objects.
     * @return the IDs
     */
    Collection<Long> getBundleIds();

    /**
     * Gets the LocBundleInfo for the given bundle ID.
     * @param bundleId the bundle ID.
     * @return the LocBundleInfo for this bundle ID, or null if no data about such a bundle exists.
     * @throws CacheException if the bundle info cannot be obtained.
     */
    LocBundleInfo<C, I> getBundleInfo(long bundleId) throws CacheException;
}
