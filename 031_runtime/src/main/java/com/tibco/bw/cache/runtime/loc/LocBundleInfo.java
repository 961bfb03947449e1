/*
 * Indexes one OSGi bundle's caches by document location and by target namespace. The index is
 * built lazily on first access through load(), which scans the bundle for files with the bridge's
 * extensions, peeks each file's namespace and imports, and has the bridge load caches in sorted
 * import-info order. Before its own files, it indexes the location-shared wrappers of every wired
 * bundle; this makes those bundles load first and keeps their locations from being loaded again
 * here. getCache resolves a location first, rewrites relative paths into wired bundles, and falls
 * back to namespace lookup. After loading, the namespaces listed as shared are published through
 * getSharedCaches and getLocationSharedCaches.
 */
package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.Errors;
import com.tibco.bw.cache.runtime.RuntimeMessageBundle;
import com.tibco.bw.cache.runtime.loc.resolution.LocCacheCatalog;
import com.tibco.bw.cache.runtime.resolution.BasicImportInfo;
import com.tibco.bw.cache.runtime.resolution.Collision;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.genxdm.bridgekit.misc.StringToURIParser;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public final class LocBundleInfo<C, I extends ImportInfo> implements TnsImportPeeker<C, I> {

	/**
	 * Filled only when shared namespaces are configured: maps each shared namespace that resolved
	 * to exactly one cache to that cache; namespaces with several caches appear only in
	 * locationSharedWrappers.
	 */
	private HashMap<String, C> sharedCaches;
	/**
	 * Every wrapper the bridge returned for this bundle's own files during the last load; used to
	 * pick the location-shared wrappers.
	 */
	private List<LocCacheWrapper<C>> loadedWrappers;
	private List<LocCacheWrapper<C>> locationSharedWrappers;

	/**
	 * Null means not loaded: load() uses this field as its loaded flag, and a failed load resets
	 * it so the next call retries. A null namespace is stored under "".
	 */
	private HashMap<String, List<C>> cachesByNamespace;
	/**
	 * Memo from a namespace to its URI-normalized form, holding only entries whose form differs;
	 * weak keys let unused strings be collected.
	 */
	private final Map<String, String> normalizedNamespaces = Collections.synchronizedMap(new WeakHashMap<String, String>());

	private HashMap<String, C> cachesByLocation;
	/**
	 * Null when the constructor got a null or empty list, which skips the whole shared-publication
	 * step of loadCaches.
	 */
	private final List<String> sharedNamespaces;

	/**
	 * Filled by peekTnsAndImports and kept across loads until clearCache.
	 */
	private HashMap<String, I> importInfosByLocation = new HashMap<String, I>();
	private HashMap<String, List<I>> importInfosByNamespace = new HashMap<String, List<I>>();
	private final List<Collision> collisions = new ArrayList<Collision>();

	private static final String SLASH = "/";
	private static final String EMPTY = "";

	private final LocCacheBridge<C, I> bridge;

	/**
	 * Replaced during loadCaches by the context of the bundle with bundleId.
	 */
	private BundleContext bundleContext;
	private final long bundleId;
	private final String bundleName;
	private final String resourceName;
	/**
	 * Registered through addDependent; here it is read only by getDependents and listWires.
	 */
	private final HashSet<LocBundleInfo<C, I>> dependents = new HashSet<LocBundleInfo<C, I>>();
	/**
	 * Wired bundles: their location-shared wrappers are merged in on load, and peeks and ".."
	 * rewrites consult them.
	 */
	private final HashSet<LocBundleInfo<C, I>> wires = new HashSet<LocBundleInfo<C, I>>();
	private final ErrorsImpl errors;

	public LocBundleInfo(LocCacheBridge<C, I> bridge, BundleContext bundleContext, long bundleId, String bundleName,
			List<String> sharedNamespaces, String resourceName) {
		super();
		this.bridge = bridge;
		this.bundleContext = bundleContext;
		this.bundleId = bundleId;
		this.bundleName = bundleName;
		// An empty list is stored as null so later code has to test only for null.
		if (sharedNamespaces != null && !sharedNamespaces.isEmpty()) {
			this.sharedNamespaces = sharedNamespaces;
		} else {
			this.sharedNamespaces = null;
		}
		// Default resource name passed to the catalog when none is given.
		this.resourceName = resourceName != null ? resourceName : "bundleresource";
		this.errors = new ErrorsImpl(bundleName);
	}


	@Override
	public I peekTnsAndImports(String location) throws CacheException {
		// Memoized per location, so the bridge is asked once per location until clearCache; a null
		// answer is not stored, so that location is peeked again next time.
		I importInfo = importInfosByLocation.get(location);
		if (importInfo == null) {
			importInfo = bridge.peekTnsAndImports(location, wires);
			if (importInfo != null) {
				importInfosByLocation.put(location, importInfo);
				// One namespace may come from several locations, so each namespace keeps a list in
				// peek order.
				List<I> iis = importInfosByNamespace.get(importInfo.getTargetNamespace());
				if (iis == null) {
					iis = new ArrayList<I>();
					importInfosByNamespace.put(importInfo.getTargetNamespace(), iis);
				}
				iis.add(importInfo);
			}
		}
		return importInfo;
	}
	public List<Collision> getCollisions() throws CacheException {
		load();
		// Returns the live list, which clearCache empties on reload.
		return collisions;
	}

	public Iterable<String> getLocations() throws CacheException {
		load();
		// Keys include locations from wired bundles' location-shared wrappers as well as this
		// bundle's own files.
		return cachesByLocation.keySet();
	}

	public Iterable<String> getTargetNamespaces() throws CacheException {
		load();
		return cachesByNamespace.keySet();
	}

	public Iterable<C> getAllCaches() throws CacheException {
		load();
		return cachesByLocation.values();
	}

	/** 
	 * @see com.tibco.bw.cache.runtime.loc.TnsImportPeeker#getCacheByLocation(java.lang.String) 
	 */
	@Override
	synchronized public C getCacheByLocation(String location) throws CacheException {
		load();
		return cachesByLocation.get(location);
	}

	/** 
	 * @see com.tibco.bw.cache.runtime.loc.TnsImportPeeker#getCacheByTns(java.lang.String) 
	 */
	@Override
	public List<C> getCacheByTns(String tns) throws CacheException {

		load();
		// null namespace must result in lookup as ""
		if (tns == null)
			tns = EMPTY;
		// Exact key first; only on a miss is the namespace normalized, and the lookup is retried
		// under the rewritten form.
		List<C> caches = cachesByNamespace.get(tns);
		if (caches == null) {
			String normalTns = normalizeNamespace(tns);
			if (normalTns != null) {
				caches = cachesByNamespace.get(normalTns);
			}
		}
		return caches;
	}

	/** 
	 * @see com.tibco.bw.cache.runtime.loc.TnsImportPeeker#getImportInfoByTargetNamespace(java.lang.String) 
	 */
	@Override
	public List<I> getImportInfoByTargetNamespace(String tns) throws CacheException {
		load();
		// Unlike getCacheByTns, there is no null-to-"" mapping or normalization here.
		return importInfosByNamespace.get(tns);
	}

	/** 
	 * @see com.tibco.bw.cache.runtime.loc.TnsImportPeeker#getImportInfoByLocation(java.lang.String) 
	 */
	@Override
	public I getImportInfoByLocation(String loc) {
		// Does not call load(), so before the first load only peeked entries are visible.
		return importInfosByLocation.get(loc);
	}


	synchronized protected Map<String, C> getSharedCaches() throws CacheException {
		load();
		// Null when no shared namespaces were configured.
		return sharedCaches;
	}

	synchronized protected List<LocCacheWrapper<C>> getLocationSharedCaches() throws CacheException {
		load();
		return locationSharedWrappers;
	}

	/**
	 * Synchronized and guarded by cachesByNamespace, so concurrent callers load once. loadCaches
	 * sets that field early, so its own nested calls to getCacheByTns and getLocations return here
	 * without recursing.
	 */
	synchronized protected void load() throws CacheException {
		if (cachesByNamespace != null)
			return;
		try {
			loadCaches();
		} catch (Exception e1) {
			cachesByNamespace = null;
			String msg = null;
			Throwable e = e1;
			// Walks the cause chain until a non-empty message is found; a throwable with a null
			// message and no cause contributes its toString().
			while ((msg == null || msg.length() == 0) && e != null) {
				e.getLocalizedMessage();
				if (msg == null || msg.length() == 0) {
					msg = e.getMessage();
				}
				if (msg == null && e.getCause() == null) {
					msg = e.toString();
				}
				e = e.getCause();
			}
			// Messages already prefixed "TIBCO" are used as-is; others are wrapped in the generic
			// load-error message.
			if (!msg.startsWith("TIBCO")) {
				LocalizedMessage localizedmsg = new LocalizedMessage(
						RuntimeMessageBundle.CACHE_ERROR_LOAD_ERROR, new Object[] { msg });
				msg = localizedmsg.getLocalizedMessage();
			}
			// The error is recorded and logged before rethrowing: a CacheException is rethrown as
			// itself, and anything else is wrapped.
			errors.addGenericError(msg);

			bridge.getLogger().warn(msg);

			if (e1 instanceof CacheException) {
				throw (CacheException) e1;
			} else {
				throw new CacheException(e1);
			}
		}
	}

	/**
	 * Resolution order: exact location, then a rewrite of ".." paths into a wired bundle, then the
	 * target namespace, which must map to at most one cache.
	 */
	public synchronized C getCache(String location, String tns)
	throws CacheException
	{
		load();

		// null namespace must result in lookup as ""
		if (tns == null)
			tns = EMPTY;

		if (cachesByNamespace == null) {
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_NO_CACHE_FOR_BUNDLE,
					new Object[] {bundleName});
			throw new CacheException(msg);
		}

		C result = null;
		boolean sameBundle = false;
		if (location != null) {
			result = cachesByLocation.get(location);
			if (result == null)
			{
				// compare the location against this bundle's root entry URI
				String bppBaseUri = bundleContext.getBundle().getEntry(SLASH).toString();
				// The last two characters of the root entry URL string are dropped before
				// LocCacheCatalog.isSameBundleAsBaseURI decides whether the location belongs to
				// this bundle.
				String baseUri = bppBaseUri.substring(0, bppBaseUri.length()-2);

				sameBundle = LocCacheCatalog.isSameBundleAsBaseURI(baseUri, location);
			}
		}
		if (!sameBundle && location != null && location.contains("..")) {
			// rewrite a relative location into a wired bundle to that bundle's own location
			String importedBundleName = BasicImportInfo.getBundleName(location);
			long importedBundleId = BasicImportInfo.getBundleId(location);
			for (LocBundleInfo<C, I> wire : wires)
				if (wire.getBundleName().equals(importedBundleName)) {
					// The matched wire's id replaces the first occurrence of the id parsed from
					// the location, then the first "/../<name>" and every remaining "/.." are
					// removed; with no matching wire, the location is looked up unchanged.
					location = location.replaceFirst(Long.toString(importedBundleId), Long.toString(wire.getBundleId()))
					.replaceFirst("/../"+importedBundleName, "")
					.replaceAll("/\\.\\.", "");
					break;
				}
			result = cachesByLocation.get(location);
		}
		// The namespace fallback runs only when the location was null or not recognized as this
		// bundle's; a miss on a same-bundle location returns null.
		if (result == null && (location == null || !sameBundle)) {

			List<C> namespaceCaches = getCacheByTns(tns);
			if (namespaceCaches == null) {
			} else {
				// No list or an empty one yields null, one cache is returned, and several throw
				// because the namespace alone cannot choose.
				switch (namespaceCaches.size()) {
				case 0: {
					break;
				}
				case 1: {

					result = namespaceCaches.get(0);

					break;
				}

				default:

					if (sameBundle) {
						LocalizedMessage msg = new LocalizedMessage(
								RuntimeMessageBundle.CACHE_ERROR_MISSING_LOCATION_FOR_SHARED_NAMESPACE,
								new Object[] {tns });
						throw new CacheException(msg);
					} else {
						String bundleLocation = bundleContext.getBundle().getLocation();
						LocalizedMessage msg = new LocalizedMessage(
								RuntimeMessageBundle.CACHE_ERROR_UNRESOLVEABLE_DOCUMENT_SHARED_NAMESPACE_IGNORED_LOCATION,
								new Object[] {location, bundleLocation, tns });
						throw new CacheException(msg);
					}
				}
			}
		}

		return result;
	}


	/**
	 * Resets the indexes so the next load() rebuilds them; loadedWrappers and
	 * locationSharedWrappers are reassigned inside loadCaches itself.
	 */
	protected synchronized void clearCache()
	{
		this.cachesByNamespace = null;
		this.normalizedNamespaces.clear();
		this.cachesByLocation = null;
		this.sharedCaches = null;
		this.importInfosByLocation.clear();
		this.importInfosByNamespace.clear();
		this.errors.clear();
		this.collisions.clear();
	}

	public long getBundleId() {
		return bundleId;
	}

	public String getBundleName() {
		return bundleName;
	}

	public boolean addDependent(LocBundleInfo<C, I> dependent) {
		return dependents.add(dependent);
	}

	public boolean removeDependent(LocBundleInfo<C, I> dependent) {
		return dependents.remove(dependent);
	}

	public Iterable<LocBundleInfo<C, I>> getDependents() {
		// A copy, because removing a dependent's bundle removes it from this set.
		return new ArrayList<LocBundleInfo<C, I>>(dependents);
	}

	public boolean addWire(LocBundleInfo<C, I> wire) {
		return wires.add(wire);
	}

	public Iterable<LocBundleInfo<C, I>> getWires() {
		return wires;
	}

	public Errors getErrors() {
		return errors;
	}

	@Override
	public String toString()
	{
		// Prints map hash codes rather than contents, as a compact fingerprint of the loaded
		// state.
		return getBundleName()+'['+getBundleId()+"]: shared/private = "
		+ ((sharedCaches == null) ? "none" : sharedCaches.hashCode())
		+ " / " + ((cachesByNamespace == null) ? "none" : cachesByNamespace.hashCode())
		;
	}

	/**
	 * Symbolic names are looked up through this bundle's context, and each entry is indented by
	 * the padding twice.
	 */
	protected String listWires(String padding) {
		StringBuffer buffer = new StringBuffer();

		if (!wires.isEmpty()) {
			buffer.append(padding);
			buffer.append("Wires...\n");
			for (LocBundleInfo<C, I> wire : wires) {
				buffer.append(padding).append(padding);
				buffer.append(bundleContext.getBundle(wire.getBundleId()).getSymbolicName());
				buffer.append("\n");
			}
		} else {
			buffer.append(padding);
			buffer.append("No wires.\n");
		}

		if (!dependents.isEmpty()) {
			buffer.append(padding);
			buffer.append("Dependents...\n");
			for (LocBundleInfo<C, I> dep : dependents) {
				buffer.append(padding).append(padding);
				buffer.append(bundleContext.getBundle(dep.getBundleId()).getSymbolicName());
				buffer.append("\n");
			}
		} else {
			buffer.append(padding);
			buffer.append("No dependents.\n");
		}

		return buffer.toString();
	}

	protected String listNs(String padding) {
		StringBuffer buffer = new StringBuffer();
		List<String> sharedNamespaceList = new ArrayList<String>();

		if (sharedCaches != null) {
			buffer.append(padding);
			buffer.append("shared ns...\n");
			for (String n : sharedCaches.keySet()) {
				if (!n.startsWith("http://www.w3.org")) {
					buffer.append(padding).append(padding);
					if (n == null || n.length() == 0) {
						buffer.append("#NO_NAMESPACE#");
					} else {
						buffer.append(n);
					}
					buffer.append("\n");
					sharedNamespaceList.add(n);
				}
			}
		} else {
			buffer.append(padding);
			buffer.append("No shared components.\n");
		}

		if (cachesByNamespace != null) {
			buffer.append(padding);
			buffer.append("private ns...\n");
			for (String n : cachesByNamespace.keySet()) {
				if (n != null && !n.startsWith("http://www.w3.org")
						&& !sharedNamespaceList.contains(n)) {
					buffer.append(padding).append(padding);
					if (n == null || n.length() == 0) {
						buffer.append("#NO_NAMESPACE#");
					} else {
						buffer.append(n);
					}
					buffer.append("\n");
				}
			}
		} else {
			buffer.append(padding);
			buffer.append("No components.\n");
		}

		return buffer.toString();
	}

	private void loadCaches()throws CacheException{
		// Clears first, then installs a fresh namespace map before anything else, so nested load()
		// calls made below see the bundle as loaded.
		clearCache();
		List<LocCacheWrapper<C>> locationCacheWrappers;
		cachesByNamespace = new HashMap<String, List<C>>();
		// Each wire loads itself through getLocationSharedCaches if it has not loaded yet.
		locationCacheWrappers = collectLocationSharedWrappers();
		// add cachesByLocation, cachesByNamespace from the wired location-shared wrappers
		cachesByLocation=new HashMap<String,C>();
		for (LocCacheWrapper<C> w : locationCacheWrappers) {
			this.cachesByLocation.put(w.getLocation(), w.getCache());
			// getCacheByTns maps a null namespace to "", so the key matches the one stored below.
			List<C> lst = getCacheByTns(w.getTargetNamespace());
			if (lst == null) {
				lst = new ArrayList<C>();
				String tns = (w.getTargetNamespace() == null) ? ""
						: w.getTargetNamespace();
						cachesByNamespace.put(tns, lst);
						// When the namespace is new and the wrapper's location was never peeked
						// here, a synthetic import info carrying only the namespace is listed
						// under that namespace but not under its location.
						if (!importInfosByLocation.containsKey(w.getLocation())) {
							List<I> iis = importInfosByNamespace.get(tns);
							if (iis == null) {
								iis = new ArrayList<I>();
								importInfosByNamespace.put(tns, iis);
							}
							I importInfo = bridge.newImportInfo(w.getLocation());
							importInfo.setTargetNamespace(tns);

							iis.add(importInfo);
						}
			}
			// Every wrapper's cache and collisions are recorded even when its namespace already
			// had caches, so a namespace can gain several entries.
			lst.add(w.getCache());
			collisions.addAll(w.getCollisions());
		}

		// Context of the bundle itself, needed for entry lookups and by the bridge; a bundle
		// without one, as OSGi reports for a bundle not starting, active or stopping, aborts the
		// load.
		final Bundle bnd = bundleContext.getBundle(bundleId);
		if (bnd.getBundleContext() != null) {
			bundleContext = bnd.getBundleContext();
		} else {
			LocalizedMessage msg = new LocalizedMessage(
					RuntimeMessageBundle.CACHE_ERROR_NULL_BUNDLE_CONTEXT,
					new Object[] { bnd.getSymbolicName() });
			throw new CacheException(msg);
		}
		final URL bundleRootEntryURL = bnd.getEntry(SLASH);
		if (bundleRootEntryURL == null) {
			LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_CANNOT_LOCATE_URI,
					new Object[] { bnd.getSymbolicName(), SLASH });
			throw new CacheException(msg);
		}

		final ArrayList<String> allPossibleNames = new ArrayList<String>();

		for (String extn : bridge.getInterestingExtensions())
		{
			@SuppressWarnings("unchecked")
			final Enumeration<URL> entryEnum = bnd.findEntries(SLASH, "*."+extn, true);
			while (entryEnum != null && entryEnum.hasMoreElements()) {
				final URL url = entryEnum.nextElement();
				// Each entry URL is normalized through StringToURIParser so locations match the
				// keys used elsewhere.
				final String loc = StringToURIParser.parse(url.toString()).toString();
				allPossibleNames.add(loc);
			}
		}
		// construct all import infos
		for (String location : allPossibleNames) {
			// Peeks every file up front so the catalog and bridge can resolve imports between them
			// before any component loads.
			peekTnsAndImports(location);
		}

		final List<I> allbiis = new ArrayList<I>(importInfosByLocation.values());
		// Sorted by ImportInfo's natural order, which fixes the order in which components load.
		Collections.sort(allbiis);
		LocCacheCatalog<C, I> catalog = new LocCacheCatalog<C, I>(this, resourceName, allPossibleNames, bridge.getKnownNamespaces(), wires);
		final URI baseURI = StringToURIParser.parse(bundleRootEntryURL.toString());

		loadedWrappers = new ArrayList<LocCacheWrapper<C>>();
		for (I importInfo : allbiis) {
			final String loc = importInfo.getLocation();
			// Skips locations already present, whether taken from a wired bundle or loaded with an
			// earlier import info's components.
			if (!cachesByLocation.containsKey(loc)) {
				List<LocCacheWrapper<C>> cacheWrappers = bridge.loadComponents(bundleContext, baseURI, importInfo,
						this, catalog, errors);
				loadedWrappers.addAll(cacheWrappers);
				if (cacheWrappers != null)
				{
					for (LocCacheWrapper<C> w : cacheWrappers) {
						this.cachesByLocation.put(w.getLocation(), w.getCache());
						List<C> lst = getCacheByTns(w.getTargetNamespace());
						if (lst == null) {
							lst = new ArrayList<C>();
							String tns = (w.getTargetNamespace() == null) ? ""
									: w.getTargetNamespace();
									cachesByNamespace.put(tns, lst);
									if (!importInfosByLocation.containsKey(w.getLocation())) {
										List<I> iis = importInfosByNamespace.get(tns);
										if (iis == null) {
											iis = new ArrayList<I>();
											importInfosByNamespace.put(tns, iis);
										}
										I importInfo2 = bridge.newImportInfo(w.getLocation());
										importInfo2.setTargetNamespace(tns);

										iis.add(importInfo2);
									}
						}
						lst.add(w.getCache());
						collisions.addAll(w.getCollisions());
					}
				}
			}
		}
		// Called once all components are loaded, with the sorted infos and this object as peeker.
		bridge.postParseResolve(allbiis, this);

		// Location level validation results
		for (String location : getLocations()) {
			// Per-location validation errors are only logged, not thrown.
			for (String msg : errors.getErrorsForLocation(location)) {
				bridge.getLogger().warn(msg);
			}
		}

		if (sharedNamespaces != null) {
			sharedCaches = new HashMap<String, C>();
			locationSharedWrappers = new ArrayList<LocCacheWrapper<C>>();
			for (String n : sharedNamespaces) {
				// The empty entry stands for no namespace: every loaded wrapper with a null target
				// namespace becomes location-shared, but none enters sharedCaches.
				if ("".equals(n)) {
					for (LocCacheWrapper<C> w : loadedWrappers) {
						if (w.getTargetNamespace() == null && !locationSharedWrappers.contains(w)) {
							locationSharedWrappers.add(w);
						}
					}
				} else {
					List<C> lst = getCacheByTns(n);
					if (lst == null) {
					} else {
						switch (lst.size()) {
						case 0: {
							break;
						}
						// A single cache is shared by namespace and its first matching wrapper by
						// location; several caches are shared only by location, through every
						// matching wrapper.
						case 1: {
							sharedCaches.put(n, lst.get(0));
							for (LocCacheWrapper<C> w : loadedWrappers) {
								if (w.getTargetNamespace() != null && w.getTargetNamespace().equals(n) && !locationSharedWrappers.contains(w)) {
									locationSharedWrappers.add(w);
									break;
								}
							}

							break;
						}
						default: {
							for (LocCacheWrapper<C> w : loadedWrappers) {
								if (w.getTargetNamespace() != null && w.getTargetNamespace().equals(n) && !locationSharedWrappers.contains(w)) {
									locationSharedWrappers.add(w);
								}
							}
						}
						}
					}
				}
			}
		}
	}

	/**
	 * Merges the shared caches of all wired bundles, loading each; the same namespace shared by
	 * two wires throws a duplicate-wiring error.
	 */
	private HashMap<String, C> collectSharedCaches()
	throws CacheException
	{
		HashMap<String, C> result = new HashMap<String, C>();
		for (LocBundleInfo<C, I> wiredBI : this.getWires())
		{
			Map<String, C> shared = wiredBI.getSharedCaches();
			if (shared != null)
			{
				for (String tns: shared.keySet())
				{
					if (result.containsKey(tns))
					{
						LocalizedMessage msg = new LocalizedMessage(
								RuntimeMessageBundle.CACHE_ERROR_DUPLICATE_NAMESPACE_WIRING,
								new Object[] { tns});

						throw new CacheException(msg);
					}
					result.put(tns, shared.get(tns));
				}
			}
		}
		return result;
	}
	/**
	 * Concatenates the wires' location-shared wrappers in wire iteration order, without removing
	 * duplicates.
	 */
	private List<LocCacheWrapper<C>> collectLocationSharedWrappers() throws CacheException{

		List<LocCacheWrapper<C>> result = new ArrayList<LocCacheWrapper<C>>();
		for (LocBundleInfo<C, I> wiredBI : this.getWires())
		{
			List<LocCacheWrapper<C>> locWrappers = wiredBI.getLocationSharedCaches();
			if (locWrappers != null)
			{
				result.addAll(locWrappers);
			}
		}
		return result;
	}
	/**
	 * Returns null for null or empty input and when normalizing changes nothing, so callers retry
	 * only with a different form; only changed forms are memoized.
	 */
	private String normalizeNamespace(String namespace) {
		String result = null;

		if (namespace != null && namespace.length() > 0) {
			result = normalizedNamespaces.get(namespace);
			if (result == null) {
				result = StringToURIParser.parse(namespace).toString();
				if (!result.equals(namespace)) {
					normalizedNamespaces.put(namespace, result);
					return result;
				}
				return null;
			}
		}
		return result;
	}

}
