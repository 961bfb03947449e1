/*
 * Tracks bundles that are resolved, starting, active or stopping, and keeps a LocBundleInfo, keyed
 * by bundle id, for each one that declares the cache capability or carries one of the module
 * headers. start opens the tracker, publishes the console commands, and registers this object as a
 * service factory under the bridge's cache service class name, so each requesting bundle gets its
 * own LocCacheService built by the bridge. When an info is created, module wires to providers with
 * the cache capability link it both ways, and provider infos are created on demand. Removing a
 * bundle removes its dependents recursively and detaches it from its providers.
 */
package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.RuntimeMessageBundle;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.ServiceFactory;
import org.osgi.framework.ServiceRegistration;
import org.osgi.framework.wiring.BundleCapability;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;
import org.osgi.util.tracker.BundleTracker;
import org.osgi.util.tracker.BundleTrackerCustomizer;
import org.slf4j.Logger;

/**
 * The generic factory for the LOC cache for types C (Cache representation) and I
 * (import info). It tracks bundles with BW caches, keeps their bundle infos and
 * dependency wiring, and hands out one cache service per requesting bundle.
 */

public abstract class LocCacheFactory<C, I extends ImportInfo> implements BundleInfoLocator<C, I>, BundleActivator, ServiceFactory<LocCacheService<C, I>>, BundleTrackerCustomizer<LocBundleInfo<C, I>> {

	/**
	 * Created and opened in start, closed in stop.
	 */
	private BundleTracker<LocBundleInfo<C, I>> bundleTracker;

	/**
	 * Set in start and cleared in stop; createBundleInfo falls back to it when a tracked bundle
	 * has no context of its own.
	 */
	BundleContext m_context;
	
	/**
	 * Supplies the capability namespace, logger, service class name and per-bundle service
	 * instances.
	 */
	final LocCacheBridge<C, I> m_cacheBridge;
	
	private final String bundleResourceScheme;
	private final String capabilityNamespace;
	private final String moduleWireNamespace;
	private final String sharedNamespaceAttribute;
	
	/**
	 * Bundle id to info; it backs getBundleIds and getBundleInfo and keeps one info per id. stop
	 * sets it to null.
	 */
	ConcurrentHashMap<Long, LocBundleInfo<C, I>> m_bundleId2BundleInfo = new ConcurrentHashMap<Long, LocBundleInfo<C, I>>();

	protected static final boolean DEBUG = false;
	
	protected abstract LocCacheBridge<C, I> newCacheBridge();
	protected abstract LocCacheCommands<C, I> newCommands(LocCacheFactory<C, I> factory);

	public LocCacheFactory() {
		// Uses the LocCacheService defaults for scheme, module wire namespace and shared namespace
		// attribute.
		this(LocCacheService.DEFAULT_BUNDLE_RESOURCE_URL_SCHEME, LocCacheService.DEFAULT_MODULE_WIRE_NS, LocCacheService.DEFAULT_SHARED_NS_ATTRIBUTE);
	}
	
	public LocCacheFactory(String bundleResourceScheme, String moduleWireNamespace, String sharedNamespaceAttribute) {
		// Runs before the other fields are assigned, because capabilityNamespace is read from the
		// bridge just below; the hook cannot rely on fields of this class or of a subclass, which
		// are not yet initialized here.
		m_cacheBridge = newCacheBridge();
		// A null argument falls back to the interface default; for example, a null scheme becomes
		// bundleresource.
		this.bundleResourceScheme = bundleResourceScheme != null ? bundleResourceScheme : LocCacheService.DEFAULT_BUNDLE_RESOURCE_URL_SCHEME;
		this.capabilityNamespace = m_cacheBridge.getCapabilityNamespace();
		this.moduleWireNamespace = moduleWireNamespace != null ? moduleWireNamespace : LocCacheService.DEFAULT_MODULE_WIRE_NS;
		this.sharedNamespaceAttribute = sharedNamespaceAttribute != null ? sharedNamespaceAttribute : LocCacheService.DEFAULT_SHARED_NS_ATTRIBUTE;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		m_context = context;
		
		// The state mask limits tracking to these four states; bundles in other states never reach
		// addingBundle, and a bundle that leaves them reaches removedBundle.
		bundleTracker = new BundleTracker<LocBundleInfo<C, I>>(m_context, Bundle.RESOLVED | Bundle.STARTING | Bundle.STOPPING | Bundle.ACTIVE, this);
		bundleTracker.open();
		
		LocCacheCommands<C, I> commands = newCommands(this);
		
		// The commands are registered under their concrete class name.
		context.registerService(commands.getClass().getName(),
								  commands,
								  commands.getCommandProps());
		
		// Registering this ServiceFactory makes the framework call getService for each consuming
		// bundle instead of sharing one instance.
		context.registerService(m_cacheBridge.getCacheServiceClassName(), this, null);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		bundleTracker.close();
		m_context = null;
		m_bundleId2BundleInfo = null;
	}
	
	// Cache services per requesting bundle
	private final ConcurrentHashMap<Bundle, LocCacheService<C, I>> serviceByBundle = new ConcurrentHashMap<Bundle, LocCacheService<C, I>>(); 
	
	@Override
	public LocCacheService<C, I> getService(Bundle bundle, ServiceRegistration<LocCacheService<C, I>> registration) {
		// Each requesting bundle gets its own service, created once and returned again on later
		// requests. ungetService removes the entry.
		LocCacheService<C, I> service = serviceByBundle.get(bundle);
		if (service == null) {
			service = m_cacheBridge.newCacheService(this, bundle);
			serviceByBundle.put(bundle, service);
		}
		return service;
	}

	@Override
	public void ungetService(Bundle bundle, ServiceRegistration<LocCacheService<C, I>> registration, LocCacheService<C, I> service) {
		// The two-argument remove deletes the entry only if it still maps to this exact service.
		serviceByBundle.remove(bundle, service);
	}

	@Override
	public LocBundleInfo<C, I> addingBundle(Bundle bundle, BundleEvent event) {
		// An existing info, such as one created earlier as another bundle's provider, becomes the
		// tracked object; otherwise one is built only for interesting bundles. Returning null
		// tells the tracker to ignore the bundle.
		LocBundleInfo<C, I> bi = m_bundleId2BundleInfo.get(bundle.getBundleId());
		if (bi == null) {
			try {
				if (isInteresting(bundle)) {
					bi = createBundleInfo(bundle);
				}
			} catch (Exception x) {
				// Any failure while inspecting or building is logged with the bundle name and
				// state, and bi stays null, so the bundle is not tracked.
				m_cacheBridge.getLogger().warn(	"CacheFactory.addingBundle("
												+ bundle.getSymbolicName()
												+ "): bundle state = "
												+ bundle.getState(), x);
			}
		}
		return bi;
	}

	@Override
	public void modifiedBundle(Bundle bundle, BundleEvent event, LocBundleInfo<C, I> bi) {
	}

	@Override
	public void removedBundle(Bundle bundle, BundleEvent event, LocBundleInfo<C, I> bi) {
		// Removal is keyed by bundle id; the tracked object passed in is not used.
		removeBundle(bundle.getBundleId());
	}

	// ----------------------------------------------------------
	//
	// Own Methods
	//
	// ----------------------------------------------------------
	private boolean isInteresting(Bundle bundle) {
		// A bundle counts if it declares the cache capability or, failing that, carries at least
		// one of the INTERESTING_HEADERS.
		if (!hasCacheCapability(bundle)) {
			if (!hasInterestingHeader(bundle)) {
				// skip
				return false;
			}
		}
		return true;
	}

	
	private boolean hasRequiredCacheWires(Bundle b) {
		final BundleWiring wiring = b.adapt(BundleWiring.class);
		// Returns true at the first required module wire whose provider wiring has one or more
		// capabilities in the cache namespace.
		for (BundleWire w : wiring.getRequiredWires(moduleWireNamespace)) {
			final BundleWiring pwiring = w.getProviderWiring();
			@SuppressWarnings("unchecked")
			List<BundleCapability> caps = pwiring.getCapabilities(capabilityNamespace);
			if (caps != null && !caps.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	private boolean hasCacheCapability(Bundle b) {
		final BundleWiring wiring = b.adapt(BundleWiring.class);
		@SuppressWarnings("unchecked")
		List<BundleCapability> caps = wiring.getCapabilities(capabilityNamespace);
		return !caps.isEmpty();
	}

	private boolean hasInterestingHeader(Bundle b) {
		for (String moduleHeader : LocCacheService.INTERESTING_HEADERS) {
			if (b.getHeaders().get(moduleHeader) != null) {
				return true;
			}
		}
		return false;
	}
	
	private List<String> getSharedNamespaces(Bundle b) {
		List<String> namespaces = new ArrayList<String>();
		BundleWiring wiring = b.adapt(BundleWiring.class);
		@SuppressWarnings("unchecked")
		Collection<BundleCapability> caps = wiring.getCapabilities(capabilityNamespace);
		for (BundleCapability c : caps) {
			// The attribute may be a single string or a list of strings; each value is trimmed, so
			// " urn:a " is stored as "urn:a".
			Object ns = c.getAttributes().get(sharedNamespaceAttribute);
			if (ns instanceof String) {
				namespaces.add(((String) ns).trim());
			} else if (ns instanceof List) {
				for (Object n : (List<?>) ns) {
					if (n instanceof String) {
						namespaces.add(((String) n).trim());
					} else {
						// A list element that is not a String throws IllegalStateException naming
						// its class; addingBundle catches and logs it.
						LocalizedMessage message = new LocalizedMessage(
								RuntimeMessageBundle.CACHE_ERROR_SHARED_NAMESPACE_ATTRIBUTE_IMPROPER_TYPE,
								new Object[] { n.getClass().getCanonicalName() });
						throw new IllegalStateException(message.getLocalizedMessage());
					}
				}
			} else {
				LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.CACHE_ERROR_SHARED_NAMESPACE_ATTRIBUTE_IMPROPER_TYPE,
						new Object[] { ns.getClass().getCanonicalName() });
				throw new IllegalStateException(message.getLocalizedMessage());
			}
		}
		return namespaces;
	}

	private LocBundleInfo<C, I> createBundleInfo(Bundle b) {
		// getBundleContext can return null, for example for a bundle that is only resolved, in
		// which case the factory's own context is used.
		BundleContext bundleContext = b.getBundleContext();
		if (bundleContext == null) {
			bundleContext = m_context;
		}
		// Shared namespaces are read here, so a badly typed attribute throws before anything is
		// stored in the map.
		final LocBundleInfo<C, I> bundleInfo = new LocBundleInfo<C, I>(m_cacheBridge, bundleContext, b.getBundleId(), b.getSymbolicName(), getSharedNamespaces(b), bundleResourceScheme);
		// The info goes into the map before its providers are linked, so a cycle of wires finds it
		// there. If an info for this bundle id is already stored, that one is used.
		LocBundleInfo<C, I> existing = m_bundleId2BundleInfo.putIfAbsent(b.getBundleId(), bundleInfo);
		// Another path stored an info for this id first, such as a recursive call from
		// linkDependencies; the new info is dropped and its links are not built again.
		if (existing != null) {
			return existing;
		}
		/*
		 * Dependencies are linked only if at least one required module wire
		 * leads to a provider bundle that has the cache capability.
		 */
		if (hasRequiredCacheWires(b)) {
			linkDependencies(b, bundleInfo);
		}
		return bundleInfo;
	}
	
	private void linkDependencies(Bundle b, final LocBundleInfo<C, I> bundleInfo) {
		final BundleWiring wiring = b.adapt(BundleWiring.class);
		if (wiring != null) {
			// Self wires are skipped, and providers without the cache capability are ignored even
			// though the wire exists.
			for (BundleWire w : wiring.getRequiredWires(moduleWireNamespace)) {
				Bundle pBundle = w.getProviderWiring().getBundle();
				if (b != pBundle) {
					long pBid = pBundle.getBundleId();
					if (hasCacheCapability(pBundle)) {
						LocBundleInfo<C, I> depBundleInfo = m_bundleId2BundleInfo.get(pBid);
						if (depBundleInfo == null) {
							// An unknown provider is built recursively, which can in turn link
							// that provider's own providers.
							depBundleInfo = createBundleInfo(pBundle);
						}
						// Links are recorded both ways: the provider lists this info as a
						// dependent so that removal cascades, and this info keeps the provider as
						// a wire so it can detach later.
						depBundleInfo.addDependent(bundleInfo);
						bundleInfo.addWire(depBundleInfo);
					}
				}
			}
		} else {
			LocalizedMessage message = new LocalizedMessage(
					RuntimeMessageBundle.CACHE_WARN_CANNOT_ADAPT_BUNDLE,
					new Object[] { b.toString() });
			m_cacheBridge.getLogger().warn(message.getLocalizedMessage());
		}
	}

	protected LocBundleInfo<C, I> removeBundle(long id) {
		// Removing from the map first makes a repeated visit return null, so recursion through
		// cycles of dependents ends.
		LocBundleInfo<C, I> bundleInfo = m_bundleId2BundleInfo.remove(id);
		if (bundleInfo == null) {
			return null;
		}
		
		// Each dependent is removed too; for example, if B wires to A, removing A also drops B and
		// any bundle that depends on B.
		for (LocBundleInfo<C, I> depBundleInfo : bundleInfo.getDependents()) {
			removeBundle(depBundleInfo.getBundleId());
		}
		
		// Then this info is detached from each provider; a provider that does not list it as a
		// dependent breaks the link kept by linkDependencies, and an IllegalStateException is
		// thrown.
		for (LocBundleInfo<C, I> drop : bundleInfo.getWires()) {
			if (!drop.removeDependent(bundleInfo)) {
				LocalizedMessage message = new LocalizedMessage(
						RuntimeMessageBundle.CACHE_ERROR_CANNOT_REMOVE_DEPENDENT_BUNDLE,
						new Object[] { bundleInfo.getBundleName(), drop.getBundleName() });
				throw new IllegalStateException(message.getLocalizedMessage());
			}
		}
		
		return bundleInfo;
	}
	
	@Override
	public Collection<Long> getBundleIds() {
		// Returns the map's live key set view, which reflects later additions and removals.
		return m_bundleId2BundleInfo.keySet();
	}
	
	@Override
	public LocBundleInfo<C, I> getBundleInfo(long id) {
		// Returns null for an id the factory does not track.
		return m_bundleId2BundleInfo.get(id);
	}

	protected Logger getLogService() {
		return m_cacheBridge.getLogger();
	}
}
