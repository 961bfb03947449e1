/*
 * Indexes the WSDL documents found in the module bundles by target namespace and caches their
 * parsed definitions. At construction, init runs populateResourceMap, which scans every bundle for
 * entries with the configured extension. It parses each WSDL, maps its namespace to a set of URLs
 * in resourceMap and stores each parsed DefinitionItem in definitionItemMap, keyed by URL and then
 * by namespace. The lookup methods only read these two maps. getServiceDefinitionURLs and
 * resolveDefinitionImport(String) return URL sets, resolveWsdlDefinition turns those URLs into
 * cached definitions, and the three-argument resolveDefinitionImport resolves an import location
 * against a base URI.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen.impl;

import com.tibco.bw.binding.soap.runtime.wsdlgen.DefinitionItem;
import com.tibco.bw.binding.soap.runtime.wsdlgen.IWsdlResourceCache;
import com.tibco.bw.binding.soap.runtime.wsdlgen.SchemaItem;
import com.tibco.bw.binding.soap.runtime.wsdlgen.WSDLReaderUtil;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;

import org.eclipse.emf.common.util.URI;
import org.osgi.framework.Bundle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;

public final class WSDLCache extends AbstractWSDLGenerationCache implements
		IWsdlResourceCache {

	/**
	 * Items already placed in definitionItemMap; membership here, by the item's equals, stops the
	 * same item from being inserted twice. It is only changed while holding the definitionItemMap
	 * lock.
	 */
	protected Set<DefinitionItem> setOfResolvedDefinitionInCache = new HashSet<DefinitionItem>();

	/**
	 * Two-level cache from resource URL to a map of target namespace to parsed DefinitionItem,
	 * written by addDefinitionItemToWsdlCache and read by resolveFromWsdlCache.
	 */
	protected Map<URL, Map<String, DefinitionItem>> definitionItemMap = new HashMap<URL, Map<String, DefinitionItem>>();

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder("WSDLCache [")
				.append(super.toString()).append("]");
		return builder.toString();
	}

	private final Logger logger = LoggerFactory
			.getLogger("com.tibco.bw.binding.soap");

	public WSDLCache(final LocWsdlCacheService modulecache) {
		super(modulecache, "wsdl");
		// Field initializers have already run at this point, so definitionItemMap and
		// setOfResolvedDefinitionInCache exist when the scan adds items to them.
		init(modulecache);

	}

	@Override
	public void init(LocWsdlCacheService moduleCache) {
		// populateResourceMap does nothing while bwModuleBundleList is null or empty, so the
		// bundle list step must run first.
		populateBWModuleBundleList();
		populateResourceMap();
	}

	/**
	 * Returns a read-only view of the URLs registered for the namespace, or a new empty mutable
	 * set when the namespace is unknown.
	 */
	public Set<URL> getServiceDefinitionURLs(String namespace) {
		Set<URL> urlset = new HashSet<URL>();
		if (resourceMap.containsKey(namespace)) {
			return Collections.unmodifiableSet(resourceMap.get(namespace));
		}
		return urlset;
	}

	/**
	 * The base and relative URIs are not used, so the result is the same as the one-argument
	 * overload.
	 */
	public Set<URL> getServiceDefinitionURLs(String namespace,
			URI baseResourceURI, URI relativeURI) {
		Set<URL> urlset = new HashSet<URL>();
		if (resourceMap.containsKey(namespace)) {
			return Collections
					.unmodifiableSet(resourceMap.get(namespace));
		}
		return urlset;

	}

	/**
	 * Looks up each URL registered under the namespace in the definition cache. An entry is null
	 * when nothing is cached for that URL and namespace, for example when parsing that WSDL
	 * failed.
	 */
	public List<DefinitionItem> resolveWsdlDefinition(String namespace) {
		List<DefinitionItem> definitionList = new ArrayList<DefinitionItem>();
		if (resourceMap.containsKey(namespace)) {
			Set<URL> resourceURLSet = resourceMap.get(namespace);
			for (URL urlEntry : resourceURLSet) {
				DefinitionItem item = resolveFromWsdlCache(urlEntry, namespace);
				definitionList.add(item);
			}
			return definitionList;
		}
		return definitionList;
	}

	/**
	 * Looks up by URL and then by namespace, returning null when either key is absent or the cache
	 * is empty. Reads without the lock that addDefinitionItemToWsdlCache takes.
	 */
	protected DefinitionItem resolveFromWsdlCache(URL resourceURL,
			String namespace) {
		DefinitionItem resolvedDefn = null;
		if (definitionItemMap != null && !definitionItemMap.isEmpty()) {
			if (definitionItemMap.containsKey(resourceURL)) {
				Map<String, DefinitionItem> tnsSchemaItemMap = definitionItemMap
						.get(resourceURL);
				if (tnsSchemaItemMap.containsKey(namespace)) {
					resolvedDefn = tnsSchemaItemMap.get(namespace);
				}
			}
		}

		return resolvedDefn;
	}

	@Override
	public URL resolveDefinitionImport(String namespace, URI baseResourceURI,
			URI relativeURI) {
		URL resolvedURL = null;
		URI resolved = null;
		try {
			// The combined URI is percent-decoded as UTF-8 before the URL is built, so an encoded
			// %20 becomes a literal space in the URL string.
			resolved = resolveURI(relativeURI, baseResourceURI);
			resolvedURL = new URL(URLDecoder.decode(resolved.toString(),
					"UTF-8"));
		} catch (URISyntaxException e) {
			// Each of the three failures is logged and leaves resolvedURL null, which is what the
			// caller receives.
			logger.error(
					"URISyntaxException - Failed to resolve URI with values BaseURI="
							+ baseResourceURI.toString() + " RelativeURI="
							+ relativeURI.toString() + " : "
							+ getStackTrace(e));
		} catch (MalformedURLException e) {
			logger.error(
					"MalformedURLException - Failed to create URL resolvedURI="
							+ resolved.toString() + " : " + getStackTrace(e));
		} catch (UnsupportedEncodingException e) {
			logger.error(
					"UnsupportedEncodingException - Failed to create URL baseURI="
							+ baseResourceURI.toString() + " relativeURI="
							+ relativeURI.toString() + " : " + getStackTrace(e));
		}
		return resolvedURL;
	}

	@Override
	public void populateResourceMap() {
		// Nothing is scanned unless bundles are known and a non-blank file extension is set.
		if (bwModuleBundleList != null && !bwModuleBundleList.isEmpty()) {
			if (fileExtension != null && !fileExtension.trim().isEmpty()) {
				try {
					for (Bundle bundle : bwModuleBundleList) {
						if(logger.isDebugEnabled()){
							logger.debug("Loading bundle content "+ bundle.getSymbolicName()
									+ "\t BundleID=" + bundle.getBundleId()
									+ "\t fileext=" + fileExtension);
						}
						// Searches recursively from the bundle root for names ending in the
						// extension; OSGi returns null when nothing matches, which the loop
						// condition handles.
						Enumeration<URL> entry = bundle.findEntries("/", "*."
								+ fileExtension.trim(), true);
						// Holds this bundle's parsed items; they go into the cache only after all
						// of the bundle's entries have been read.
						List<DefinitionItem> finalResult = new ArrayList<DefinitionItem>();
						while (entry != null && entry.hasMoreElements()) {
							URL urlLoc = entry.nextElement();

							java.net.URI documentURI = null;
							try {
								// A URL that is not a valid URI falls back to a URI built from the
								// whole URL string, encoded with URLEncoder.
								documentURI = urlLoc.toURI();
							} catch (URISyntaxException e) {
								documentURI = java.net.URI.create(URLEncoder
										.encode(urlLoc.toString(), "UTF-8"));
							}
							// process the resource if the resource is .wsdl
							if (fileExtension.trim().equalsIgnoreCase("wsdl")) {
								Definition definition = null;
								String namespace = "";
								try (InputStream wsdlStream = bundle
										.getResource(urlLoc.getPath()).openStream()) {
									InputSource source = new InputSource(wsdlStream);
									// The system id gives the parser a base, so relative
									// references inside the WSDL resolve against this entry's URL.
									source.setSystemId(urlLoc.toExternalForm());
									definition = WSDLReaderUtil
											.readWSDL(source);
									// A WSDL with a null or blank targetNamespace is keyed by its
									// document URI string instead, so each such file gets its own
									// namespace key.
									definition.setDocumentBaseURI(documentURI
											.toString());
									namespace = (definition
											.getTargetNamespace() != null && !definition
											.getTargetNamespace().trim()
											.isEmpty()) ? definition
											.getTargetNamespace() : documentURI
											.toString();
									DefinitionItem defnItem = DefinitionItem
											.getInstance(namespace, urlLoc,
													definition);
									finalResult.add(defnItem);
								} catch (Exception e) {
									// A failing entry is only logged; the loop continues with the
									// next entry, and no DefinitionItem is produced for this one.
									logger.error(
											"WSDL resource loading failed @ {"
													+ documentURI.toString()
													+ "} with exception "
													+ e.getClass()
															.getCanonicalName()
													+ " - "
													+ e.getLocalizedMessage()
													+ " : "
													+ getStackTrace(e));
								}
								// Register the resource URL under its namespace.

								if (!resourceMap.containsKey(namespace)) {
									// This runs even after a parse failure, so the URL is indexed
									// under the namespace's initial value with no cached
									// definition behind it.
									resourceMap
											.put(namespace,
													new HashSet<URL>());
								}
								if(logger.isDebugEnabled()){
									logger.debug("Loaded Service Definition entry @ {"
											+ namespace
											+ "}"
											+ documentURI);
								}
								resourceMap.get(namespace).add(urlLoc);
							}
						}
						// Duplicates across entries or bundles are filtered inside
						// addDefinitionItemToWsdlCache.
						for (DefinitionItem item : finalResult) {
							addDefinitionItemToWsdlCache(item);
						}
					}

				} catch (Exception e) {
					// A failure outside the per-entry handling ends the scan of all remaining
					// bundles; entries already indexed and cached stay in place.
					logger.error(
							"SOAP-WSDL-GEN-10011 WSDLCache::populateResourceMap failed to populate resource map with exception : "
									+ e.getClass().getCanonicalName()
									+ "\t Msg :" + e.getLocalizedMessage()
									+ " - " + getStackTrace(e));
				}
			}
		}
	}

	protected void addDefinitionItemToWsdlCache(DefinitionItem item) {
		// Items missing the namespace, the URL or the definition are dropped without logging.
		if (item.getTargetNamespace() == null || item.getResourceURL() == null
				|| item.getDefinition() == null) {
			return;
		}
		// One lock on the cache map guards both it and setOfResolvedDefinitionInCache.
		synchronized (definitionItemMap) {
			if (!setOfResolvedDefinitionInCache.contains(item)) {
				setOfResolvedDefinitionInCache.add(item);
				if (!definitionItemMap.containsKey(item.getResourceURL())) {
					Map<String, DefinitionItem> tnsSchemaItemMap = new HashMap<String, DefinitionItem>();
					tnsSchemaItemMap.putIfAbsent(item.getTargetNamespace(),
							item);

					definitionItemMap.putIfAbsent(item.getResourceURL(),
							tnsSchemaItemMap);

				} else {
					Map<String, DefinitionItem> tnsSchemaItemMap = definitionItemMap
							.get(item.getResourceURL());
					tnsSchemaItemMap = tnsSchemaItemMap == null ? new HashMap<String, DefinitionItem>()
							: tnsSchemaItemMap;
					// When the URL already has a namespace map, putIfAbsent keeps the first item
					// stored for each namespace.
					tnsSchemaItemMap.putIfAbsent(item.getTargetNamespace(), item);
					definitionItemMap.put(item.getResourceURL(), tnsSchemaItemMap);

				}
			}

		}
	}

	@Override
	public Set<URL> resolveDefinitionImport(String namespace) {
		// Unlike getServiceDefinitionURLs, this returns the live set from resourceMap rather than
		// a read-only view; an unknown namespace gives the shared immutable empty set.
		if (resourceMap.containsKey(namespace)) {
			return resourceMap.get(namespace);
		}
		return Collections.EMPTY_SET;
	}

	@Override
	public List<SchemaItem> getInlineSchemaSet(DefinitionItem definition) {
		return null;
	}

	@Override
	protected String getStackTrace(Exception e) {
		// Joins the stack frames one per line, without the exception type or message.
		StringBuilder sb = new StringBuilder("");
		for (StackTraceElement element : e.getStackTrace()) {
			sb.append(element.toString());
			sb.append("\n");
		}
		return sb.toString();
	}

}
