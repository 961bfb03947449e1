/*
 * Answers cache, error and location queries for one OSGi bundle by asking the factory for that
 * bundle's LocBundleInfo, keyed by bundle id, on every call. Each lookup first checks that a
 * bundle was supplied and that the factory has info for it, and throws CacheException if either is
 * missing. It then delegates to the bundle info. On a miss, callers that pass an error list get
 * back the errors recorded for the location or namespace. The shorter overloads pass null and
 * collect no errors.
 */
package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.RuntimeMessageBundle;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.Bundle;

public abstract class LocCacheServiceImpl<C, I extends ImportInfo> implements LocCacheService<C, I> {

	/**
	 * Shared with subclasses. It is consulted on each lookup instead of holding a LocBundleInfo,
	 * so every result reflects what the factory maps to the bundle id at that moment.
	 */
	protected final LocCacheFactory<C, I> m_cacheFactory;
	/**
	 * May be null. Every lookup method then throws CacheException instead of dereferencing it.
	 */
	protected final Bundle m_bundle;

	public LocCacheServiceImpl(LocCacheFactory<C, I> cacheFactory, Bundle bundle) {
		this.m_cacheFactory = cacheFactory;
		this.m_bundle = bundle;
	}

	@Override
	public BundleInfoLocator<C, I> getBundleInfoLocator() {
		return m_cacheFactory;
	}

	@Override
	public LocBundleInfo<C, I> getBundleInfo() throws CacheException {

		if (m_bundle == null) {
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_NO_BUNDLE_FOR_THIS_SERVICE);
			throw new CacheException(msg);
		}

		LocBundleInfo<C, I> bundleInfo = m_cacheFactory.getBundleInfo(m_bundle.getBundleId());

		if (bundleInfo == null) {
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_NO_ASSOCIATED_BUNDLE_INFO,
					m_bundle.getSymbolicName());
			throw new CacheException(msg);
		}

		return bundleInfo;
	}

	@Override
	public C getCache(String location, String tns, List<String> errors) throws CacheException {

		if (m_bundle == null) {
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_NO_BUNDLE_FOR_THIS_SERVICE);
			throw new CacheException(msg);
		}
		LocBundleInfo<C, I> bundleInfo = m_cacheFactory.getBundleInfo(m_bundle.getBundleId());
		if (bundleInfo == null){
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_NO_ASSOCIATED_BUNDLE_INFO,
					m_bundle.getSymbolicName());
			throw new CacheException(msg);
		}
		
		C cache = bundleInfo.getCache(location, tns);

		// Errors are gathered only on a miss, and only into a caller-supplied list. A non-null
		// location selects that location's errors, otherwise the namespace's errors are used, so a
		// call passing both gets location errors only.
		if (cache == null && errors != null) {
			boolean isError = false;
			if (location != null) {
				Iterable<String> errorByLocation = bundleInfo.getErrors().getErrorsForLocation(location);
				for (String item : errorByLocation) {
					errors.add(item);
					isError = true;
				}
			} else {
				Iterable<String> errorByTns = bundleInfo.getErrors().getErrorsForNamespace(tns);
				for (String item : errorByTns) {
					errors.add(item);
					isError = true;
				}
			}
		}
		return cache;
	}

	@Override
	public C getCache(String location, String targetNamespace) throws CacheException {

		return getCache(location, targetNamespace, null);
	}

	@Override
	public Iterable<C> getCache(String targetNamespace, List<String> errors) throws CacheException {
		if (m_bundle == null) {
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_NO_BUNDLE_FOR_THIS_SERVICE);
			throw new CacheException(msg);
		}
		LocBundleInfo<C, I> bundleInfo = m_cacheFactory.getBundleInfo(m_bundle.getBundleId());
		if (bundleInfo == null){
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_NO_ASSOCIATED_BUNDLE_INFO,
					m_bundle.getSymbolicName());
			throw new CacheException(msg);
		}
		
		// Per TnsImportPeeker this may be empty or hold a null entry. Errors are appended only
		// when it is null, not when it is empty.
		List<C> cacheByTns = bundleInfo.getCacheByTns(targetNamespace);

		if (errors != null && cacheByTns == null) {
			Iterable<String> errorByTns = bundleInfo.getErrors().getErrorsForNamespace(targetNamespace);
			for (String item : errorByTns) {
				errors.add(item);
			}
		}
		return cacheByTns;
	}

	@Override
	public Iterable<C> getCache(String targetNamespace) throws CacheException {

		// The cast selects the List overload, because a bare null would be ambiguous with
		// getCache(String, String).
		return getCache(targetNamespace, (List<String>) null);
	}
	
	@Override
	public Iterable<String> getLocations(String targetNamespace) throws CacheException {

		if (m_bundle == null) {
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_NO_BUNDLE_FOR_THIS_SERVICE);
			throw new CacheException(msg);
		}

		LocBundleInfo<C, I> bundleInfo = m_cacheFactory.getBundleInfo(m_bundle.getBundleId());

		if (bundleInfo == null) {
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_NO_ASSOCIATED_BUNDLE_INFO,
					m_bundle.getSymbolicName());
			throw new CacheException(msg);
		}

		// Always a fresh list, empty rather than null when the namespace has no import info.
		// Entries with no location are dropped.
		List<String> locations= new ArrayList<String>();
		List<I> importInfo = bundleInfo.getImportInfoByTargetNamespace(targetNamespace);
		if (importInfo != null){
			for (I item : importInfo) {
				if (item.getLocation() != null){
					locations.add(item.getLocation());
				}
			}
		}
		
		return locations;
	}

	public void stop() throws Exception {
		// Delegates shutdown to the factory, handing it the factory's own m_context.
		m_cacheFactory.stop(m_cacheFactory.m_context);

	}

}
