/*
 * Serves as the genxdm SchemaCatalog that turns each import or include (a base URI plus a
 * schemaLocation and/or target namespace) into the URI to load next, or null when nothing should
 * be loaded. It consults a TnsImportPeeker for documents already peeked or cached in the bundle.
 * It returns null for pre-registered namespaces and for locations that already have a cache. Paths
 * whose ".." climbs into another known bundle are rewritten by crossBundleLocation. Failures
 * surface as IllegalStateException.
 */
package com.tibco.bw.cache.runtime.loc.resolution;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.RuntimeMessageBundle;
import com.tibco.bw.cache.runtime.loc.LocBundleInfo;
import com.tibco.bw.cache.runtime.loc.TnsImportPeeker;
import com.tibco.bw.cache.runtime.resolution.BasicImportInfo;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.genxdm.bridgekit.misc.StringToURIParser;
import org.genxdm.xs.resolve.SchemaCatalog;

public class LocCacheCatalog<C, I extends ImportInfo> implements SchemaCatalog {

	/**
	 * Defaults to "bundleresource". A schemaLocation starting with it is rejected on the final
	 * error path.
	 */
	private final String resourceRoot;
	/**
	 * Element-wise copy of the constructor list. A null list makes the constructor throw
	 * NullPointerException.
	 */
	private final List<String> unparsed;
	private final TnsImportPeeker<C, I> peeker;
	private final Set<String> skipped; // pre-registered
	/**
	 * Searched by bundle name in crossBundleLocation to substitute that bundle's id. It is empty
	 * with the four-argument constructor.
	 */
	private final HashSet<LocBundleInfo<C, I>> bundleInfos;

	private final static String INITIAL_REFERENCE_PREFIX = "initial@reference:";

	public LocCacheCatalog(TnsImportPeeker<C, I> importPeeker, String resourceRoot, List<String> unparsedLocations,
			Set<String> preregNamespaces) {
		this(importPeeker, resourceRoot, unparsedLocations, preregNamespaces, new HashSet<LocBundleInfo<C, I>>());
	}

	public LocCacheCatalog(TnsImportPeeker<C, I> importPeeker, String resourceRoot, List<String> unparsedLocations,
			Set<String> preregNamespaces, HashSet<LocBundleInfo<C, I>> bundleInfos) {

		this.resourceRoot = resourceRoot == null ? "bundleresource" : resourceRoot;
		this.unparsed = new ArrayList<>();
		for (String location : unparsedLocations) {
			unparsed.add(location);
		}
		this.peeker = importPeeker;
		this.skipped = preregNamespaces;
		this.bundleInfos = bundleInfos;
	}

	/**
	 * True for any location absent from the unparsed list, including ones never seen.
	 */
	public boolean hasParsed(String location) {
		boolean isApproved = !unparsed.contains(location);
		return isApproved;
	}

	public URI resolveLocation(URI baseUri, String schemaLocation) {
		return resolveNamespaceAndSchemaLocation(baseUri, null, schemaLocation);
	}
	
	/**
	 * For the first bundle in bundleInfos whose name matches the location's, this replaces the
	 * first occurrence of the old id with that bundle's id. It then removes the first "/../<name>"
	 * and deletes every remaining "/..". If nothing matched, ".." remains and the name is the
	 * peeker's own bundle, only the two removals apply. Otherwise the input is returned unchanged.
	 */
	public String crossBundleLocation(String schemaLocationResolved) {
		String otherBundleName = BasicImportInfo.getBundleName(schemaLocationResolved);
		long otherBundleid =  BasicImportInfo.getBundleId(schemaLocationResolved);
		// The peeker must also be a LocBundleInfo, or this cast throws ClassCastException.
		String currentBundleName = ((LocBundleInfo)peeker).getBundleName();

		for (LocBundleInfo bundleInfo : bundleInfos) {
			if (bundleInfo.getBundleName().equals(otherBundleName)) {
				schemaLocationResolved = (schemaLocationResolved.replaceFirst(Long.toString(otherBundleid), Long.toString(bundleInfo.getBundleId())))
						.replaceFirst("/../"+otherBundleName, "").replaceAll("/\\.\\.", "");
				break;
			}
		}
		if(schemaLocationResolved.contains("..") && currentBundleName.equals(otherBundleName)){
			schemaLocationResolved = schemaLocationResolved.replaceFirst("/../"+otherBundleName, "").replaceAll("/\\.\\.", "");
		}
		return schemaLocationResolved;
	}
	
	/**
	 * Order: both inputs null throws, a skipped namespace returns null, then location-based
	 * resolution runs. Only if that returns nothing does resolution fall through to namespace
	 * lookup and finally a cause-specific error.
	 */
	@Override
	public URI resolveNamespaceAndSchemaLocation(URI baseUri, String targetNamespace, String schemaLocation) {
		URI uri = null;
		String absLocation = null;
		try {
			// empty
			if (schemaLocation == null && targetNamespace == null) {
				LocalizedMessage msg = new LocalizedMessage(
						RuntimeMessageBundle.CACHE_ERROR_IMPORT_LOCATION_OR_NAMESPACE_IS_REQUIRED, baseUri);
				throw new IllegalStateException(msg.getLocalizedMessage());
			}

			// skip
			if (skipped.contains(targetNamespace)) {
				return null;
			}

			// retarget
			boolean isIllegalCrossBundle = false;
			
			if (schemaLocation != null) {
				uri = StringToURIParser.parse(schemaLocation);

				// target namespace was null, so the catalog has been called for
				// an intermediate schemaLocation lacking an imported
				// namespace...
				// if the resolved uri has been peeked previously,
				// then return that uri (it will eventually have a recognized
				// target ns)
				if (targetNamespace == null && baseUri != null) {
					// Includes are checked only when the base document is already known to the
					// peeker.
					ImportInfo importInfo = peeker.getImportInfoByLocation(baseUri.toString());
					if (importInfo != null) {

						absLocation = BasicImportInfo.absolutizeLocation(baseUri, uri).toString();
						if (absLocation.contains("..") && !isSameBundleAsBaseURI(baseUri.toString(), schemaLocation)) {
							absLocation = crossBundleLocation(absLocation);
						}

						if (importInfo.isIncludedLocation(absLocation)) {
							ImportInfo peeked = peeker.getImportInfoByLocation(absLocation);
							if (peeked != null) {
								// An included, peeked document lacking a non-empty target
								// namespace sets the flag, which skips the direct location return
								// below.
								isIllegalCrossBundle = (peeked.getTargetNamespace() != null
										&& peeked.getTargetNamespace().length() > 0)
														? false
														: true;
							}
						}
					}
				}
				// if a tns was given or if this is not an intermediate
				// itemalization
				if (!isIllegalCrossBundle) {
					String absSchemaLocation = BasicImportInfo.absolutizeLocation(baseUri, uri.normalize()).toString();
					// The cache check runs before and after the cross-bundle rewrite, because the
					// rewrite can yield a different key for the same document.
					if (peeker.getCacheByLocation(absSchemaLocation) != null) {
						// circular
						return null;
					}

					if (absSchemaLocation.contains("..") && !isSameBundleAsBaseURI(baseUri.toString(), schemaLocation)) {
						absSchemaLocation = crossBundleLocation(absSchemaLocation);
					}

					if (peeker.getCacheByLocation(absSchemaLocation) != null) {
						// circular
						return null;
					}

					// Only a cross-bundle location free of ".." after rewriting is returned here.
					// Same-bundle locations continue below.
					if (isSameBundleAsBaseURI(baseUri.toString(), schemaLocation) || (absSchemaLocation.contains("..") )) {
						// will be fully resolved downstream
					} else {
						return StringToURIParser.parse(absSchemaLocation).normalize();
					}
				}

				// Same-bundle targets are joined onto the base URI's directory.
				if (isSameBundleAsBaseURI(baseUri, uri)) {
					String actual = resolveRelative(baseUri, uri);
					return StringToURIParser.parse(actual).normalize();
				}

				// no known tns, need to continue using import location
				if (absLocation == null) {
					String absSchemaLocation = BasicImportInfo.absolutizeLocation(baseUri, uri.normalize()).toString();

					if (absSchemaLocation.contains("..")) {
						absSchemaLocation = crossBundleLocation(absSchemaLocation);
					}
					
					if (absSchemaLocation.contains("..")) {
						// will be fully resolved downstream
					} else {
						return StringToURIParser.parse(absSchemaLocation).normalize();
					}
				} else {// catalog served up schemaLocation for intermediate
						// case...
					if (absLocation.contains("..")) {
						// will be fully resolved downstream
					} else {
						return StringToURIParser.parse(absLocation).normalize();
					}
				}
			} // end of schemaLocation

			List<I> importInfoByTargetNamespace = peeker.getImportInfoByTargetNamespace(targetNamespace);
			if (importInfoByTargetNamespace != null) {
				// Exactly one ImportInfo is required. Several, or several caches, means a shared
				// namespace needing an explicit location, which throws. One with a single existing
				// cache returns null. One with no cache returns its location. None falls through.
				if (importInfoByTargetNamespace.size() > 1) { // shared intra-bundle
					LocalizedMessage msg = new LocalizedMessage(
							RuntimeMessageBundle.CACHE_ERROR_IMPORT_MISSING_LOCATION_FOR_SHARED_NAMESPACE,
							baseUri.toString(), targetNamespace);
					throw new IllegalStateException(msg.getLocalizedMessage());
				} else if (importInfoByTargetNamespace.size() == 1) {
					List<C> caches = peeker.getCacheByTns(targetNamespace);
					if (caches != null) {
						if (caches.size() > 1) {
							LocalizedMessage msg = new LocalizedMessage(
									RuntimeMessageBundle.CACHE_ERROR_IMPORT_MISSING_LOCATION_FOR_SHARED_NAMESPACE,
									baseUri.toString(), targetNamespace);
							throw new IllegalStateException(msg.getLocalizedMessage());
						} else if (caches.size() == 1) {
							return null;
						}
					}
					String absoluteLocation = importInfoByTargetNamespace.get(0).getLocation();

					return StringToURIParser.parse(absoluteLocation).normalize();
				}
			}

			// uri stays null when no schemaLocation was given.
			if (uri == null) {
				LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_IMPORT_UNKNOWN_TARGET_NAMESPACE, targetNamespace);
				throw new IllegalStateException(msg.getLocalizedMessage());
			} else {
				// can't allow bundleresource protocol in cross bundle import.
				if (schemaLocation.startsWith(resourceRoot)) {
					LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_IMPORT_ILLEGAL_CROSS_BUNDLE_URI_REFERENCE, schemaLocation);
					throw new IllegalStateException(msg.getLocalizedMessage());
				} else {
					// Schemes other than bundleentry or file get a scheme-specific error. Those
					// two, or no scheme, get the generic unresolvable-document error.
					String scheme = uri.getScheme();
					if (scheme != null) {
						if (!("bundleentry".equals(scheme)) && !("file".equals(scheme))) {
							LocalizedMessage msg = new LocalizedMessage(
									RuntimeMessageBundle.CACHE_ERROR_IMPORT_ILLEGAL_SCHEME_FOR_LOCATION, scheme,
									baseUri.toString(), schemaLocation);
							throw new IllegalStateException(msg.getLocalizedMessage());
						}
					}
					LocalizedMessage msg = new LocalizedMessage(
							RuntimeMessageBundle.CACHE_ERROR_IMPORT_UNRESOLVEABLE_DOCUMENT, schemaLocation,
							targetNamespace);
					throw new IllegalStateException(msg.getLocalizedMessage());
				}
			}
		} catch (CacheException e) {
			// can only throw unchecked
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The "initial@reference:" prefix is removed from the base before both strings are parsed and
	 * compared.
	 */
	public static boolean isSameBundleAsBaseURI(String baseUri, String schemaLocation) {

		if(baseUri != null && baseUri.startsWith(INITIAL_REFERENCE_PREFIX)){
			baseUri = baseUri.substring(INITIAL_REFERENCE_PREFIX.length());
		}
		
		return isSameBundleAsBaseURI(StringToURIParser.parse(baseUri), StringToURIParser.parse(schemaLocation));

	}

	/**
	 * For a relative uri, this is true when the base is bundleentry, the joined string keeps the
	 * base's scheme-and-host prefix, and the absolutized path does not start with "/../". For an
	 * absolute uri, it is true when the uri is bundleentry with the base's host and does not climb
	 * out. Otherwise it is false.
	 */
	public static boolean isSameBundleAsBaseURI(URI baseUri, URI uri) {
		if (!uri.isAbsolute()) { // use base uri
			String actual = resolveRelative(baseUri, uri);

			String bundleEntryStart = baseUri.toString();
			if (bundleEntryStart.startsWith("bundleentry")) {

				int startIndex = bundleEntryStart.indexOf('/', 14);
				String prefix = bundleEntryStart.substring(0, startIndex + 1);

				if (actual.startsWith(prefix)) {
					String schemaLocationResolved = BasicImportInfo.absolutizeLocation(baseUri, uri.normalize()).getPath();
					if( schemaLocationResolved.startsWith("/../")) {
						return false;
					}
					return true;
				}
			}
		} else {
			String otherScheme = uri.getScheme();
			if ("bundleentry".equals(otherScheme) && baseUri.getHost().equals(uri.getHost())) {
				String schemaLocationResolved = BasicImportInfo.absolutizeLocation(baseUri, uri.normalize()).getPath();
				if( schemaLocationResolved.startsWith("/../")) {
					return false;
				}
				return true;
			}
		}
		return false;
	}

	private final static String resolveRelative(final URI baseUri, final URI uri) {
		String actual;
		if (uri.isAbsolute()) {
			actual = uri.toString();
		} else {
			if (baseUri == null) {
				LocalizedMessage msg = new LocalizedMessage(
						RuntimeMessageBundle.CACHE_ERROR_IMPORT_RELATIVE_URI_REQUIRES_NON_NULL_BASE_URI, uri);
				throw new IllegalStateException(msg.getLocalizedMessage());
			} else {
				String bundleEntryStart = baseUri.toString();
				actual = bundleEntryStart.substring(0, bundleEntryStart.lastIndexOf('/') + 1).concat(uri.toString());
			}
		}
		return actual;
	}
}
