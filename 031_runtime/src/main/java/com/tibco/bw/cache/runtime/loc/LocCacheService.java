package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.monitor.Updatable;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;

import java.util.List;

public interface LocCacheService<C, I extends ImportInfo> extends Updatable {
	
	/**
	 * A bundle carrying either of these manifest headers is tracked even if it lacks the cache
	 * capability.
	 */
	String[] INTERESTING_HEADERS = { "TIBCO-BW-ApplicationModule", "TIBCO-BW-SharedModule" };
	
	/**
	 * The factory falls back to this scheme when it is given a null scheme.
	 */
	String DEFAULT_BUNDLE_RESOURCE_URL_SCHEME = "bundleresource";
	/**
	 * Only required wires in this namespace are followed when linking cache dependencies.
	 */
	String DEFAULT_MODULE_WIRE_NS = "com.tibco.bw.module";
	/**
	 * This capability attribute holds the shared namespaces, given either as a String or as a List
	 * of Strings.
	 */
	String DEFAULT_SHARED_NS_ATTRIBUTE = "ns";
	
	/**
	 * Get the cache instance for the specified namespace and location.
	 */
	C getCache(String ns, String loc) throws CacheException;

	/**
	 * Get the cache instance for the specified namespace and location. This
	 * variant of getCache(..) also takes additional (fall-back) locations for
	 * this namespace.
	 * 
	 * @param ns the namespace for which the cache is requested
	 * @param loc the location for the namespace as declared in the import
	 * @param locs additional URL locations to attempt to load
	 * @return the cache instance
	 * @throws CacheException if the cache cannot be obtained
	 */
	C getCache(String ns, String loc, List<String> locs) throws CacheException;
	
	/**
	 * Get the cache instances for the specified namespace.
	 * 
	 * @param ns the target namespace for which the caches are requested
	 * @return the cache instances for the specified target namespace
	 * @throws CacheException if the caches cannot be obtained
	 */
	Iterable<C> getCache(String ns) throws CacheException;

	/**
	 * Get the cache instances for the specified namespace. This variant of
	 * getCache(..) also takes additional (fall-back) locations.
	 * 
	 * @param ns the namespace for which the cache is requested
	 * @param locs additional URL locations to attempt to load
	 * @return the cache instances for the specified namespace
	 * @throws CacheException if the caches cannot be obtained
	 */
	Iterable<C> getCache(String ns, List<String> locs) throws CacheException;
	
	Iterable<String> getLocations(String namespace) throws CacheException;
	
	/**
	 * Gives access to the infos of all tracked bundles, not only the bundle this service was
	 * created for.
	 */
	BundleInfoLocator<C, I> getBundleInfoLocator();
	
	/**
	 * Get the {@link LocBundleInfo} of the bundle this cache service was
	 * created for.
	 * 
	 * @return the {@link LocBundleInfo} bundle info instance for the bundle
	 * @throws CacheException if the bundle info cannot be obtained
	 */
	LocBundleInfo<C, I> getBundleInfo() throws CacheException;
	
}
