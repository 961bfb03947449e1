/*
 * Prints console diagnostics for the bundle infos a LocCacheFactory tracks, and lets an operator
 * clear or reload their caches. Each command reads the factory's current bundle ids through
 * getBundleIds and looks each one up with getBundleInfo, so output reflects whatever the factory
 * holds at call time. The no-argument variants of ns, wires, clean and load pass null to their
 * one-argument form, which then walks all bundle ids. Where a command catches CacheException, it
 * prints the message instead of rethrowing. Subclasses supply only the properties used when the
 * factory registers this provider.
 */
package com.tibco.bw.cache.runtime.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.Errors;
import com.tibco.bw.cache.runtime.resolution.Collision;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;

import java.util.Collection;
import java.util.Dictionary;
import java.util.List;

import org.apache.felix.service.command.Descriptor;
import org.eclipse.osgi.framework.console.CommandProvider;

/**
 * Console commands for inspecting and managing the caches tracked by a
 * {@link LocCacheFactory}.
 */
public abstract class LocCacheCommands<C, I extends ImportInfo> implements CommandProvider {

	/**
	 * Source of all bundle ids and infos; the factory passes itself in through newCommands.
	 */
	private final LocCacheFactory<C, I> factory;

	public LocCacheCommands(LocCacheFactory<C, I> factory) {
		this.factory = factory;
	}

	protected Collection<Long> getBundleIds() {
		return factory.getBundleIds();
	}

	protected LocBundleInfo<C, I> getBundleInfo(long bundleId) {
		return factory.getBundleInfo(bundleId);
	}

	/**
	 * Properties the factory passes to registerService when it publishes this object in start.
	 */
	protected abstract Dictionary<String, Object> getCommandProps();

	@Descriptor("shows info related to imports")
	public void imports(long bundleId) {
		// A null info means the factory holds no entry for this id, which is reported instead of
		// thrown.
		LocBundleInfo<C, I> bundleInfo = getBundleInfo(bundleId);
		if (bundleInfo != null) {
			try {
				// Output is grouped by target namespace: one header line per namespace, then the
				// toString of each import info under it.
				for (String tns : bundleInfo.getTargetNamespaces()) {
					System.out.println("***** " + bundleInfo.getBundleName() + ": tns = " + tns);
					List<I> imports = bundleInfo.getImportInfoByTargetNamespace(tns);
					for (ImportInfo imp : imports) {
						System.out.println(imp.toString());
					}
				}
			} catch (CacheException e) {
				System.out.println("CacheException: " + e.getMessage());
			}
		} else {
			System.out.println("No bundle associated with bundle id: " + bundleId);
		}
	}

	@Descriptor("shows basic info such as locations, targetNamespaces, and imports")
	public void imports() {
		// The ids come from the factory's live key set, so bundles added or removed during the
		// loop may or may not appear.
		for (Long bundleId : getBundleIds()) {
			imports(bundleId);
		}
	}

	@Descriptor("prints error messages for all bundles")
	public void errors() {
		for (Long bundleId : getBundleIds()) {
			LocBundleInfo<C, I> bundleInfo = getBundleInfo(bundleId);
			// Prints a header per bundle, then delegates to errors(bundleId) for the listing
			// itself.
			System.out.println("Errors for " + bundleInfo.getBundleName());
			errors(bundleId);
		}
	}

	@Descriptor("prints error messages for specified bundle id")
	public void errors(long bundleId) {
		LocBundleInfo<C, I> info = getBundleInfo(bundleId);
		if (info != null) {
			Errors errors = info.getErrors();
			// Generic errors print bare; location errors follow, each prefixed with its location.
			for (String error : errors.getGenericErrors()) {
				System.out.println(error);
			}

			for (String loc : errors.getLocations()) {
				for (String error : errors.getErrorsForLocation(loc)) {
					System.out.println(loc + ": " + error);
				}
			}
		} else {
			System.out.println("No such bundle.");
		}
	}

	@Descriptor("prints error messages for specified location")
	public void errorsLoc(String theLoc) {
		// A null location prints nothing; otherwise each bundle's error locations are compared by
		// exact string equality.
		if (theLoc != null) {
			for (Long bundleId : getBundleIds()) {
				LocBundleInfo<C, I> info = getBundleInfo(bundleId);
				Errors errors = info.getErrors();

				for (String loc : errors.getLocations()) {
					if (theLoc.equals(loc)) {
						for (String error : errors.getErrorsForLocation(loc)) {
							System.out.println(loc + ": " + error);
						}
					}
				}
			}
		}
	}

	@Descriptor("prints error messages for specified namespace")
	public void errorsNs(String ns) {
		// Null is replaced so that equals can be called on it; it then matches only a namespace
		// equal to the empty string.
		final String theNs = ns != null ? ns : "";

		for (Long bundleId : getBundleIds()) {
			LocBundleInfo<C, I> info = getBundleInfo(bundleId);
			Errors errors = info.getErrors();

			for (String namespace : errors.getNamespaces()) {
				if (theNs.equals(namespace)) {
					for (String error : errors.getErrorsForNamespace(namespace)) {
						System.out.println(namespace + ": " + error);
					}
				}
			}
		}
	}

	@Descriptor("prints locations across all bundles")
	public void locations() {
		try {
			for (Long bundleId : getBundleIds()) {
				LocBundleInfo<C, I> info = getBundleInfo(bundleId);
				// Each location is prefixed with its bundle name, one line per location.
				for (String loc : info.getLocations()) {
					System.out.println(info.getBundleName() + ": " + loc);
				}
			}
		} catch (CacheException e) {
			System.out.println(e.getMessage());
		}
	}

	@Descriptor("lists locations for given namespace")
	public void locations(String namespace) {
		try {
			for (Long bundleId : getBundleIds()) {
				LocBundleInfo<C, I> info = getBundleInfo(bundleId);
				// Only import infos for the given namespace are examined, and entries without a
				// location are skipped.
				List<I> infos = info.getImportInfoByTargetNamespace(namespace);
				if (infos != null) {
					for (I i : infos) {
						if (i.getLocation() != null) {
							System.out.println(info.getBundleName() + ": " + i.getLocation());
						}

					}
				}
			}
		} catch (CacheException e) {
			System.out.println(e.getMessage());
		}
	}


	@Descriptor("prints namespaces for all bundles")
	public void ns() {
		// Passing null makes ns walk every tracked bundle id.
		ns(null);
	}

	@Descriptor("prints namespaces for the given bundle ID")
	public void ns(String bundleId) {
		if (bundleId == null) {
			for (Long bId : getBundleIds()) {
				showNs(bId);
			}
		} else {
			// The id arrives as text; Long.parseLong throws NumberFormatException for a
			// non-numeric value such as "abc".
			showNs(Long.parseLong(bundleId));
		}
	}

	/**
	 * Prints the info's toString followed by its namespace listing indented by three spaces;
	 * shared by ns and load.
	 */
	private void showNs(long bId) {
		LocBundleInfo<C, I> info = getBundleInfo(bId);
		if (info != null) {
			System.out.println(info.toString());
			System.out.println(info.listNs("   "));
		} else {
			System.out.println("Bundle ID not recognized.");
		}
	}

	@Descriptor("prints bundle IDs of all bundles with component caches")
	public void ids() {
		for (Long id : getBundleIds()) {
			LocBundleInfo<C, I> info = getBundleInfo(id);
			// Prints lines of the form name[42], bundle name followed by its id.
			System.out.println(info.getBundleName() + "[" + id + "]");
		}
	}

	@Descriptor("prints cache dependencies (as bundle IDs) for all bundles")
	public void wires() {
		wires(null);
	}

	@Descriptor("prints cache dependencies (as bundle IDs) for the given bundle ID")
	public void wires(String bundleId) {
		if (bundleId == null) {
			for (Long bId : getBundleIds()) {
				LocBundleInfo<C, I> info = getBundleInfo(bId);
				System.out.println(info.toString());
				// Each bundle's providers are listed with a three-space indent under its toString
				// line.
				System.out.println(info.listWires("   "));
			}
		} else {
			long bId = Long.parseLong(bundleId);
			LocBundleInfo<C, I> info = getBundleInfo(bId);
			if (info != null) {
				System.out.println(info.toString());
				System.out.println(info.listWires("   "));
			} else {
				System.out.println("No bundle info for " + bId);
			}
		}
	}

	@Descriptor("removes caches for all known bundles")
	public void clean() {
		clean(null);
	}

	@Descriptor("removes caches for the bundle with the given id")
	public void clean(String bundleId) {
		if (bundleId == null) {
			// Iterates a snapshot array of the ids rather than the live key set, so the set of
			// bundles visited is fixed when the command starts.
			for (Long bId : getBundleIds().toArray(new Long[0])) {
				LocBundleInfo<C, I> info = getBundleInfo(bId);
				info.clearCache();
				System.out.println("Removed cache for bundle " + bId);
			}
		} else {
			long bId = Long.parseLong(bundleId);
			LocBundleInfo<C, I> info = getBundleInfo(bId);
			if (info != null) {
				info.clearCache();
				System.out.println("Removed cache for bundle " + bId);
			} else {
				System.out.println("No bundle info for " + bId);
			}
		}
	}

	@Descriptor("loads resources for all known bundles")
	public void load() {
		load(null);
	}

	@Descriptor("loads resources for the bundle with the given id")
	public void load(String bundleId) {
		if (bundleId == null) {
			for (Long bId : getBundleIds()) {
				LocBundleInfo<C, I> info = getBundleInfo(bId);
				try {
					// load runs before showNs so the printed namespaces reflect the freshly loaded
					// resources; a failure prints its message and the loop moves on to the next
					// bundle.
					info.load();
					showNs(bId);
				} catch (CacheException e) {
					System.out.println(e.getMessage());
				}
			}
		} else {
			long bId = Long.parseLong(bundleId);
			LocBundleInfo<C, I> info = getBundleInfo(bId);
			if (info != null) {
				try {
					info.load();
					showNs(bId);
				} catch (CacheException e) {
					System.out.println(e.getMessage());
				}
			} else {
				System.out.println("No bundle info for " + bId);
			}
		}
	}

	@Descriptor("lists collisions across all projects")
	public void collisions() {
		try {
			for (Long bundleId : getBundleIds()) {
				LocBundleInfo<C, I> info = getBundleInfo(bundleId);
				// One header per bundle, then each collision's toString.
				System.out.println("Collisions for " + info.getBundleName());
				for (Collision c : info.getCollisions()) {
					System.out.println(c);
				}
			}
		} catch (CacheException e) {
			System.out.println(e.getMessage());
		}
	}

	@Descriptor("lists collisions for given bundle id")
	public void collisions(String name) {
		try {
			for (Long bundleId : getBundleIds()) {
				LocBundleInfo<C, I> info = getBundleInfo(bundleId);
				System.out.println("Collisions for " + info.getBundleName());
				for (Collision c : info.getCollisions()) {
					if (name != null) {
						if (name.equals(c.getName().getLocalPart())) {
							System.out.println(c);
						}
					} else {
						System.out.println(c);
					}
				}
			}
		} catch (CacheException e) {
			System.out.println(e.getMessage());
		}
	}
}
