package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;

import java.util.List;

/**
 * Lookups over a bundle's import graph by location or target namespace. LocCacheCatalog casts its
 * peeker to LocBundleInfo when rewriting cross-bundle locations, so an implementation passed there
 * must also be one.
 */
public interface TnsImportPeeker<C, I extends ImportInfo> {

	/**
	 * For peeking during even the earliest stages of resolution.
	 * 
	 * @return possibly null ImportInfo or BundleInfo for identified document
	 *         location
	 */
	I peekTnsAndImports(String location) throws CacheException;

	/**
	 * All ImportInfo objects for the target namespace. Could be several, for
	 * intra-bundle multi-imports, from multiple documents with the same target
	 * namespace. Location may be null, for modules with no explicit location
	 */
	List<I> getImportInfoByTargetNamespace(String targetNamespace) throws CacheException;

	/**
	 * Only approved ImportInfo objects appear at this level.
	 */
	I getImportInfoByLocation(String resource);

	/**
	 * Already resolved (all imports resolved and ImportInfo collected)
	 */
	C getCacheByLocation(String location) throws CacheException;

	/**
	 * May be empty. May include a null candidate.
	 */
	List<C> getCacheByTns(String targetNamespace) throws CacheException;
}
