/*
 * Connects a location-keyed cache framework to WSDL parsing for .wsdl documents and for WSDLs
 * inlined in .bwp process documents. peekTnsAndImports streams a document with StAX and records
 * its target namespace and its WSDL imports, schema imports, inlined-schema imports and includes.
 * loadComponents builds a locked import cache from module caches the peeker already holds and from
 * schemas of the XSD cache service, layers it under a fresh schema cache, and parses the document
 * into module caches. postParseResolve then fills module references that were left without a
 * target, using caches the caller's peeker holds. The peeker passed into each call is the state
 * these steps share, and the component provider and known-namespace set are static and shared by
 * every instance.
 */
package com.tibco.bw.cache.runtime.wsdl.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.RuntimeMessageBundle;
import com.tibco.bw.cache.runtime.URLEncode;
import com.tibco.bw.cache.runtime.loc.ErrorsImpl;
import com.tibco.bw.cache.runtime.loc.LocBundleInfo;
import com.tibco.bw.cache.runtime.loc.LocCacheBridge;
import com.tibco.bw.cache.runtime.loc.LocCacheFactory;
import com.tibco.bw.cache.runtime.loc.LocCacheServiceImpl;
import com.tibco.bw.cache.runtime.loc.LocCacheWrapper;
import com.tibco.bw.cache.runtime.loc.TnsImportPeeker;
import com.tibco.bw.cache.runtime.loc.resolution.LocCacheCatalog;
import com.tibco.bw.cache.runtime.resolution.BasicImportInfo;
import com.tibco.bw.cache.runtime.resolution.CacheCatalogResolver;
import com.tibco.bw.cache.runtime.resolution.CacheResolver;
import com.tibco.bw.cache.runtime.wsdl.WsdlMessageBundle;
import com.tibco.bw.cache.runtime.xsd.BinaryModuleDecryptHelper;
import com.tibco.bw.cache.runtime.xsd.LayeredSchema;
import com.tibco.bw.cache.runtime.xsd.loc.ImportedSchema;
import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheService;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.genxdm.bridgekit.misc.StringToURIParser;
import org.genxdm.bridgekit.xs.SchemaCacheFactory;
import org.genxdm.io.Resolved;
import org.genxdm.io.Resolver;
import org.genxdm.processor.w3c.xs.LoadOptions;
import org.genxdm.processor.w3c.xs.W3cXmlSchemaParser;
import org.genxdm.processor.wsdl.Cache;
import org.genxdm.processor.wsdl.ModuleResolvable;
import org.genxdm.processor.wsdl.io.Builder;
import org.genxdm.processor.wsdl.io.ImportExceptionCatcher;
import org.genxdm.processor.wsdl.io.Parser;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.ModuleReference;
import org.genxdm.wsdl.exceptions.ImportException;
import org.genxdm.wsdl.exceptions.ImportExceptionHandler;
import org.genxdm.wsdl.io.ModuleBuilder;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.SchemaLoadOptions;
import org.genxdm.xs.exceptions.AbortException;
import org.genxdm.xs.exceptions.SchemaException;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.genxdm.xs.resolve.SchemaCatalog;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Per-instance state is limited to the lazily created logger and the inlined-WSDL extractor;
 * everything about a particular document travels through parameters and the peeker.
 */
public class LocWsdlCacheBridge implements
		LocCacheBridge<ModuleCache, WsdlImportInfo> {

	/**
	 * Stays null until the first getLogger call, so code in this class reads it through getLogger
	 * rather than directly.
	 */
	private Logger logger;

	/**
	 * Used by addModule to obtain one reader per WSDL embedded in a .bwp process document.
	 */
	private final ProcessInlinedWsdlExtractor inlinedWsdlExtractor = new ProcessInlinedWsdlExtractor();
	/**
	 * Extensions without a leading dot, returned by getInterestingExtensions; the suffix constants
	 * below carry the dot and are used for endsWith checks.
	 */
	private static String[] interestingExtensions = new String[] { "wsdl", // $NON-NLS-1$
			"bwp" // $NON-NLS-1$
	};

	/**
	 * Compared case-sensitively by isWsdlOrBwpLocation, addModule and the bwp flag in
	 * peekTnsAndImports.
	 */
	private static String wsdlSuffix = ".wsdl"; //$NON-NLS-1$
	private static String bwpSuffix = ".bwp"; //$NON-NLS-1$

	private static final String LOGGER_NAME = "com.tibco.bw.cache.runtime.wsdl"; // $NON-NLS-1$
	/**
	 * Returned by getCapabilityNamespace.
	 */
	public static final String WIRE_NS = "com.tibco.bw.wsdls"; // $NON-NLS-1$
	protected static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/"; // $NON-NLS-1$
	protected static final String DEFINITIONS_ELEM_NAME = "definitions"; // $NON-NLS-1$
	protected static final String TNS_ATT_NAME = "targetNamespace"; // $NON-NLS-1$
	protected static final String SCHEMA_ELEM_NAME = "schema"; // $NON-NLS-1$
	protected static final String IMPORT_ELEM_NAME = "import"; // $NON-NLS-1$
	protected static final String INCLUDE_ELEM_NAME = "include"; // $NON-NLS-1$
	protected static final String REDEFINE_ELEM_NAME = "redefine"; // $NON-NLS-1$
	protected static final String TYPES_ELEM_NAME = "types"; // $NON-NLS-1$
	protected static final String ANNOTATION_ELEM_NAME = "annotation"; // $NON-NLS-1$
	protected static final String DOCUMENTATION_ELEM_NAME = "documentation"; // $NON-NLS-1$
	protected static final String NS_ATT_NAME = "namespace"; // $NON-NLS-1$
	protected static final String LOC_ATT_NAME = "location"; // $NON-NLS-1$
	protected static final String SCHEMA_LOC_ATT_NAME = "schemaLocation"; // $NON-NLS-1$

	/**
	 * Namespaces for which populateImports raises no unresolved-schema error, and which
	 * loadComponents registers as extra namespaces on the layered schema; getKnownNamespaces hands
	 * out this mutable set itself.
	 */
	private static final HashSet<String> knownNamespaces = new HashSet<String>();
	static {
		knownNamespaces.add("http://www.w3.org/ns/wsdl"); //$NON-NLS-1$
		knownNamespaces.add("http://www.w3.org/ns/wsdl/soap"); //$NON-NLS-1$
		knownNamespaces.add("http://schemas.xmlsoap.org/wsdl/"); // $NON-NLS-1$
		knownNamespaces.add("http://schemas.xmlsoap.org/wsdl/http/"); // $NON-NLS-1$
		knownNamespaces.add("http://schemas.xmlsoap.org/wsdl/mime/"); // $NON-NLS-1$
		knownNamespaces.add("http://schemas.xmlsoap.org/wsdl/soap/"); // $NON-NLS-1$
		knownNamespaces.add("http://schemas.xmlsoap.org/wsdl/soap12/"); // $NON-NLS-1$
		knownNamespaces.add("http://www.w3.org/XML/1998/namespace"); // $NON-NLS-1$
		knownNamespaces.add("http://www.w3.org/2001/XMLSchema-instance"); // $NON-NLS-1$
		knownNamespaces.add("http://www.w3.org/2001/XMLSchema"); // $NON-NLS-1$
	}

	/**
	 * Created once at class load; componentProvider comes from a single schema cache of this
	 * factory and is shared by every ImportedModuleCache and ImportedSchema built here.
	 */
	private static final SchemaCacheFactory schemaCacheFactory = new SchemaCacheFactory();

	private static final ComponentProvider componentProvider = schemaCacheFactory
			.newSchemaCache().getComponentProvider();

	/**
	 * The first four are passed positionally into buildImportedModuleCache as useModuleCache,
	 * useUnlocatedSchemas, useSchemaImports and recurseIncludes, so with flagFour false
	 * populateImports does not recurse into the imports of imported modules.
	 */
	private static final boolean flagOne = true;
	private static final boolean flagTwo = true;
	private static final boolean flagThree = true;
	private static final boolean flagFour = false;
	private static final boolean flagFive = false;

	public String getCacheServiceClassName() {
		return LocWsdlCacheService.class.getName();
	}

	public LocCacheServiceImpl<ModuleCache, WsdlImportInfo> newCacheService(
			LocCacheFactory<ModuleCache, WsdlImportInfo> factory, Bundle bundle) {

		return new LocWsdlCacheService(factory, bundle);

	}

	/**
	 * Does nothing; buildImportedModuleCache locks its own module cache and schema before they are
	 * used.
	 */
	public void lockCache(ModuleCache cache) {
	}

	/**
	 * Returns null, not an empty list, when the peeker already has a cache for this location;
	 * otherwise returns one wrapper per module that parsed without errors, while parse errors
	 * become warnings recorded in errors.
	 */
	public List<LocCacheWrapper<ModuleCache>> loadComponents(
			BundleContext context, URI baseUri, WsdlImportInfo importInfo,
			TnsImportPeeker<ModuleCache, WsdlImportInfo> tnsImportPeeker,
			LocCacheCatalog<ModuleCache, WsdlImportInfo> cacheCatalog,
			ErrorsImpl errors) throws CacheException {

		if (tnsImportPeeker.getCacheByLocation(importInfo.getLocation()) != null) {
			return null;
		}

		ArrayList<LocCacheWrapper<ModuleCache>> result = new ArrayList<LocCacheWrapper<ModuleCache>>();
		try {
			// The schema resolver works from the base URI alone, whereas the WSDL resolver below
			// also consults the cache catalog.
			Resolver schemaResolver = newSchemaResolver(baseUri);

			Cache cache = new Cache();

			// The import cache is built before parsing so that namespaces the document references
			// are already present in the layered schema when the parser needs them.
			ImportedModuleCache workCache = buildImportedModuleCache(context,
					importInfo, tnsImportPeeker, flagOne, flagTwo, flagThree,
					flagFour, getLogger());

			SchemaComponentCache componentCache = schemaCacheFactory
					.newSchemaCache();
			// The fresh componentCache sits alongside the locked import schema inside the layer,
			// and the layer becomes the schema cache of the module Cache the parser fills.
			LayeredSchema layeredSchema = new LayeredSchema(componentCache,
					baseUri.toString(), true);
			layeredSchema.add(workCache.getSchemaComponentCache());
			layeredSchema.addExtraNamespaces(knownNamespaces);
			cache.setSchemaComponentCache(layeredSchema);

			Resolver wsdlResolver = newWsdlResolver(baseUri, cacheCatalog);
			// Never null after addModule returns normally, because addModule creates its result
			// list before parsing starts.
			ArrayList<String> wsdlErrors = null;
			try {
				wsdlErrors = addModule(result,
						new SchemaCatalogForWsdlImportsAndInliners(
								tnsImportPeeker), cache, wsdlResolver,
						schemaResolver, importInfo.getLocation());
			} catch (IOException ex) {
				throw new CacheException(ex);
			} catch (AbortException ex) {
				throw new CacheException(ex);
			}
			// Each parse error is reported twice with the same localized warning, keyed once by
			// location and once by target namespace; wrappers for modules that parsed cleanly are
			// still returned.
			for (Iterator<String> iter = wsdlErrors.iterator(); iter.hasNext();) {
				String s = iter.next();
				LocalizedMessage msg = new LocalizedMessage(
						WsdlMessageBundle.WSDL_CACHE_WARN_PARSE_ERROR,
						new Object[] { importInfo.getLocation(),
								importInfo.getTargetNamespace(), s });
				errors.addErrorByLocation(importInfo.getLocation(),
						msg.getLocalizedMessage());
				errors.addErrorByNamespace(importInfo.getTargetNamespace(),
						msg.getLocalizedMessage());
			}
			return result;

		} catch (Exception e) {
			// Also catches the CacheExceptions thrown above, so callers receive them wrapped as
			// the cause of a new CacheException.
			throw new CacheException(e);
		}

	}

	/**
	 * Runs two passes per import info: the first sets the target of each unresolved module
	 * reference in the info's own module cache, the second copies schema components from imported
	 * WSDL or .bwp caches that hold schemas but no module for a namespace. A reference that
	 * neither a module nor such schemas can satisfy raises a CacheException.
	 */
	public void postParseResolve(Iterable<WsdlImportInfo> importInfos,
			TnsImportPeeker<ModuleCache, WsdlImportInfo> tnsImportPeeker)
			throws CacheException {
		// We need to resolve any imports from module references that
		// - indicated no location and crossed bundles
		// - indicated a location but crossed bundles.
		for (WsdlImportInfo importInfo : importInfos) {
			ModuleCache tnsCache = tnsImportPeeker
					.getCacheByLocation(importInfo.getLocation());
			if (tnsCache != null) {
				Iterable<ModuleReference> moduleRefs = (Iterable<ModuleReference>) (Iterable<?>) tnsCache
						.getModule(importInfo.getTargetNamespace())
						.getModuleReferences();
				for (ModuleReference moduleRef : moduleRefs) {
					// References that already have a target, or that cannot accept one through
					// setModule, are left untouched.
					if (moduleRef.getTargetModule() == null
							&& moduleRef instanceof ModuleResolvable) {
						ModuleResolvable modRes = (ModuleResolvable) moduleRef;
						Module moduleFound = null;
						String moduleNs = moduleRef.getNamespace();
						String moduleLoc = moduleRef.getLocation();
						if (moduleLoc != null) {
							try {
								// A relative location is made absolute against the importing
								// document; failure surfaces as IllegalStateException rather than
								// CacheException.
								moduleLoc = BasicImportInfo.absolutizeLocation(
										importInfo.getLocation(), moduleLoc);
							} catch (URISyntaxException ex) {
								LocalizedMessage msg = new LocalizedMessage(
										WsdlMessageBundle.WSDL_CACHE_ERROR_CANNOT_ABSOLUTIZE_URI,
										new Object[] { moduleLoc,
												importInfo.getLocation() });
								throw new IllegalStateException(
										msg.getLocalizedMessage());
							}
							String resolvedLocation = moduleLoc;
							// A location still containing ".." after absolutizing is mapped
							// through the info's wires to a location in another bundle; a null or
							// empty result skips the cache lookup and leaves the reference
							// unresolved here.
							if (moduleLoc != null && moduleLoc.contains("..")) { //$NON-NLS-1$
								resolvedLocation = WsdlImportInfo
										.wsdlCrossBundleLocation(
												moduleLoc,
												importInfo.getWsdlWires());
							}
							ModuleCache moduleCache = null;
							if (resolvedLocation != null
									&& !resolvedLocation.equals("")) { //$NON-NLS-1$
								moduleCache = tnsImportPeeker
										.getCacheByLocation(resolvedLocation);
							}
							if (moduleCache != null) {
								moduleFound = moduleCache.getModule(moduleNs);
							}
						} else {
							// Without a location the namespace alone decides: no cache leaves the
							// reference unresolved, exactly one supplies the module, and two or
							// more raise a duplicate-target-namespace error.
							List<ModuleCache> moduleCaches = tnsImportPeeker
									.getCacheByTns(moduleNs);
							if (moduleCaches != null) {
								switch (moduleCaches.size()) {
								case 0:
									break;
								case 1:
									moduleFound = moduleCaches.get(0)
											.getModule(moduleNs);
									break;
								default:
									LocalizedMessage msg = new LocalizedMessage(
											WsdlMessageBundle.WSDL_CACHE_ERROR_DUPLICATE_TARGETNAMESPACE,
											new Object[] { moduleNs });
									throw new CacheException(msg);
								}
							}
						}
						if (moduleFound != null) {
							modRes.setModule(moduleFound);
						} else {
							// Fallback for a reference still without a module: if its location
							// leads to a cache whose layered schema holds schema caches for the
							// namespace, their components are registered into the importer's
							// schema cache and the reference counts as satisfied, although its
							// target stays unset.
							boolean foundModuleRef = false;
							String moduleLocation = moduleRef.getLocation();
							if (moduleLocation != null) {
								URI importURL = StringToURIParser.parse(
										importInfo.getLocation()).resolve(
										moduleLocation);
								ModuleCache moduleCache = tnsImportPeeker
										.getCacheByLocation(importURL
												.toString());
								if (moduleCache != null) {
									SchemaComponentCache schemaComponentCache = moduleCache
											.getSchemaComponentCache();
									if (schemaComponentCache instanceof LayeredSchema) {
										List<SchemaComponentCache> schemaCacheList = ((LayeredSchema) schemaComponentCache)
												.getSchemaComponentCacheList(moduleRef
														.getNamespace());
										if (schemaCacheList != null) {
											for (SchemaComponentCache iterable_element : schemaCacheList) {
												// Set inside the loop, so an empty list still leads
												// to the unresolved-import error below.
												foundModuleRef = true;
												tnsCache.getSchemaComponentCache()
														.register(
																iterable_element
																		.getComponents());
											}
										}
									}
								}
							}
							if (!foundModuleRef) {
								LocalizedMessage msg = new LocalizedMessage(
										WsdlMessageBundle.WSDL_CACHE_ERROR_UNRESOLVED_IMPORT,
										new Object[] {
												importInfo.getLocation(),
												moduleRef.getNamespace(),
												moduleRef.getLocation() });
								throw new CacheException(msg);
							}
						}
					}
				}
			}
			// This pass runs for every info, but registers components only when both the
			// importer's cache and the imported location's cache exist.
			HashMap<String, HashSet<String>> moduleLocations = importInfo
					.getImports();
			for (String tns : moduleLocations.keySet()) {
				final HashSet<String> locs = moduleLocations.get(tns);
				for (String loc : locs) {
					if (isWsdlOrBwpLocation(loc)) {
						URI importURL = StringToURIParser.parse(
								importInfo.getLocation()).resolve(loc);
						ModuleCache moduleCache = tnsImportPeeker
								.getCacheByLocation(importURL.toString());
						// Copies schemas only when the imported document defines no module for
						// tns, that is, when it contributes tns solely through its schemas.
						if (tnsCache != null && moduleCache != null
								&& moduleCache.getModule(tns) == null) {

							SchemaComponentCache schemaComponentCache = moduleCache
									.getSchemaComponentCache();
							if (schemaComponentCache instanceof LayeredSchema) {
								List<SchemaComponentCache> schemaCacheList = ((LayeredSchema) schemaComponentCache)
										.getSchemaComponentCacheList(tns);
								if (schemaCacheList != null) {
									for (SchemaComponentCache iterable_element : schemaCacheList) {
										tnsCache.getSchemaComponentCache()
												.register(
														iterable_element
																.getComponents());
									}
								}
							}

						}
					}
				}

			}
		}
	}

	public Iterable<String> getNamespaces(ModuleCache cacheObject) {
		return cacheObject.getNamespaces();
	}

	public String[] getInterestingExtensions() {
		return interestingExtensions;
	}

	public Set<String> getKnownNamespaces() {
		return knownNamespaces;
	}

	public String getCapabilityNamespace() {
		return WIRE_NS;
	}

	public Logger getLogger() {
		if (logger == null)
			logger = LoggerFactory.getLogger(LOGGER_NAME);
		return logger;
	}

	/**
	 * Delegates to the deprecated single-argument constructor, so the returned info carries no
	 * wires.
	 */
	@SuppressWarnings("deprecation")
	public WsdlImportInfo newImportInfo(String location) throws CacheException {
		return new WsdlImportInfo(location);
	}

	/**
	 * True only for the exact scheme bundleentry; a relative URI has a null scheme and yields
	 * false.
	 */
	private static boolean isBundleEntryUri(URI location) {
		if ("bundleentry".equals(location.getScheme()))
			return true;
		return false;
	}

	/**
	 * Returns null without opening the document when the location is not a bundleentry URI;
	 * otherwise reads only the document's leading part, up to the first WSDL element it does not
	 * track, and returns a new info that carries the given wires.
	 */
	public WsdlImportInfo peekTnsAndImports(String rawLocation,
			HashSet<LocBundleInfo<ModuleCache, WsdlImportInfo>> wsdlWires)
			throws CacheException {
		URI location;
		try {
			location = StringToURIParser.parse(rawLocation);
			if (!isBundleEntryUri(location))
				return null; // just bailout and see ... we need no reader nor
								// even info
		} catch (IllegalArgumentException e1) {
			throw new CacheException(e1);
		}
		WsdlImportInfo importInfo = new WsdlImportInfo(rawLocation, wsdlWires);
		XMLStreamReader r = null;
		String defNs = "http://schemas.xmlsoap.org/wsdl/"; //$NON-NLS-1$
		String tns = ""; // $NON-NLS-1$
		String nsName = ""; // $NON-NLS-1$
		String locName = ""; // $NON-NLS-1$
		// The context class loader is switched to this class's loader only while
		// XMLInputFactory.newInstance runs, so the StAX implementation is looked up through it,
		// and the previous loader is restored immediately afterwards.
		ClassLoader ctxLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
		XMLInputFactory xmlFactory = XMLInputFactory.newInstance();
		Thread.currentThread().setContextClassLoader(ctxLoader);
		// This reader does not resolve external entities.
		xmlFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		// Decides whether XSD imports outside a definitions element are recorded; see the branch
		// further down.
		boolean bwp = rawLocation.endsWith(bwpSuffix);
		boolean foundDefinitions = false;

		InputStream urlStream = null;
		try {
			// The parsed URI's string form is passed through URLEncode before it is opened as a
			// URL.
			urlStream = new URL(URLEncode.encode(location.toString())).openStream();
			InputStream wsdlStream = urlStream;

			// Process documents may be encrypted, so the stream goes through tryDecrypt first;
			// this check is case-insensitive, unlike the bwp flag above, so a name ending in .BWP
			// is decrypted while bwp stays false.
			if (rawLocation != null && rawLocation.toLowerCase().endsWith(".bwp")) // $NON-NLS-N$
				wsdlStream = BinaryModuleDecryptHelper.INSTANCE.tryDecrypt(
						wsdlStream, null, null);

			r = xmlFactory.createXMLStreamReader(wsdlStream);
			boolean done = false;
			// Each pass inspects the current event before advancing, because the reader starts
			// positioned on START_DOCUMENT; every branch therefore calls r.next() itself.
			while (r.hasNext() && !done) {
				String localName;
				String namespaceUri;
				int eventType = r.getEventType();
				switch (eventType) {
				case XMLStreamConstants.END_ELEMENT:
					localName = r.getLocalName();
					namespaceUri = r.getNamespaceURI();
					// Closing definitions clears the flag, so in a .bwp document XSD imports that
					// appear after it are no longer recorded.
					if (defNs.equals(namespaceUri)) {
						if (DEFINITIONS_ELEM_NAME.equals(localName)) {
							foundDefinitions = false;
						}
					}
					r.next();
					break;
				case XMLStreamConstants.START_ELEMENT:
					localName = r.getLocalName();
					namespaceUri = r.getNamespaceURI();
					if (defNs.equals(namespaceUri)) {
						if (DEFINITIONS_ELEM_NAME.equals(localName)) {
							tns = r.getAttributeValue("", TNS_ATT_NAME); //$NON-NLS-1$
							// A definitions element without targetNamespace is recorded under the
							// empty string.
							tns = (tns == null) ? "" : tns; // $NON-NLS-1$
							importInfo.setTargetNamespace(tns);
							foundDefinitions = true;
						} else if (IMPORT_ELEM_NAME.equals(localName)) {
							nsName = r.getAttributeValue("", NS_ATT_NAME); //$NON-NLS-1$
							locName = r.getAttributeValue("", LOC_ATT_NAME); //$NON-NLS-1$
							// A WSDL import without a namespace is fatal; with a location ending
							// in .xsd it is recorded as a schema import, otherwise as a WSDL
							// import whose location may be null.
							if (nsName == null) {
								LocalizedMessage msg = new LocalizedMessage(
										WsdlMessageBundle.WSDL_CACHE_ERROR_WSDL_IMPORT_REQUIRES_NAMESPACE_ATTRIBUTE,
										new Object[] { rawLocation });
								throw new CacheException(msg);
							}
							if (locName != null && locName.endsWith(".xsd")) // $NON-NLS-N$
								importInfo.addSchemaImport(nsName, locName);
							else
								importInfo.addImport(nsName, locName);
						} else if (INCLUDE_ELEM_NAME.equals(localName)) {
							importInfo.addInclude(r.getAttributeValue("", //$NON-NLS-1$
									LOC_ATT_NAME));
						} else if (REDEFINE_ELEM_NAME.equals(localName)
								|| ANNOTATION_ELEM_NAME.equals(localName)
								|| DOCUMENTATION_ELEM_NAME.equals(localName)) {

							// skip this element
							int depth = 1;
							r.next();
							while (r.hasNext() && depth > 0) {
								eventType = r.getEventType();
								switch (eventType) {
								case XMLStreamConstants.START_ELEMENT:
									depth++;
									break;
								case XMLStreamConstants.END_ELEMENT:
									depth--;
									break;
								}
								r.next();
							}
						} else if (TYPES_ELEM_NAME.equals(localName)) {
							// Hands the types content to readTypesSchemas, which records the
							// imports and includes of the embedded schemas.
							readTypesSchemas(r, importInfo);
						} else {
							// Any other WSDL element, such as message or portType, ends the scan,
							// so nothing after it is recorded.
							done = true;
						}
					} else if (!bwp || foundDefinitions) {
						// Reached for non-WSDL elements; for a plain WSDL these XSD elements count
						// wherever they appear, for a .bwp only while inside definitions.
						namespaceUri = r.getNamespaceURI();
						if ("http://www.w3.org/2001/XMLSchema".equals(namespaceUri)) { //$NON-NLS-1$
							if (IMPORT_ELEM_NAME.equals(localName)) {
								nsName = r.getAttributeValue("", NS_ATT_NAME); //$NON-NLS-1$
								locName = r.getAttributeValue("", //$NON-NLS-1$
										SCHEMA_LOC_ATT_NAME);
								if (nsName == null) {
									LocalizedMessage msg = new LocalizedMessage(
											WsdlMessageBundle.WSDL_CACHE_ERROR_XSD_IMPORT_REQUIRES_NAMESPACE_ATTRIBUTE,
											new Object[] { rawLocation });
									throw new CacheException(msg);
								}
								// A schemaLocation ending in .wsdl or .bwp marks a schema embedded
								// in another document and is recorded as an inlined-schema import.
								if (isWsdlOrBwpLocation(locName))
									importInfo.addInlinedSchemaImport(
											nsName == null ? "" : nsName,
											locName);
								else
									importInfo
											.addSchemaImport(
													nsName == null ? ""
															: nsName, locName);
							} else if (INCLUDE_ELEM_NAME.equals(localName)) {
								importInfo.addInclude(r.getAttributeValue("", //$NON-NLS-1$
										LOC_ATT_NAME));
							}
						}
					}
					r.next();
					break;
				case XMLStreamConstants.PROCESSING_INSTRUCTION:
				case XMLStreamConstants.CHARACTERS:
				case XMLStreamConstants.COMMENT:
				case XMLStreamConstants.SPACE:
				case XMLStreamConstants.START_DOCUMENT:
					r.next();
					break;
				default:
					// Any other event, such as END_DOCUMENT, stops the scan.
					r.next();
					done = true;
				}
			}
		} catch (XMLStreamException e) {
			throw new CacheException(e);
		} catch (FileNotFoundException e) {
			throw new CacheException(e);
		} catch (MalformedURLException e) {
			throw new CacheException(e);
		} catch (IOException e) {
			throw new CacheException(e);
		} finally {
			// A failure to close the URL stream is ignored, whereas a failure to close the reader
			// is rethrown as CacheException.
			if (urlStream != null) {
				try {
					urlStream.close();
				} catch (IOException e) {
					// the peek result does not depend on closing the source
				}
			}
			if (r != null) {
				try {
					r.close();
				} catch (XMLStreamException e) {
					throw new CacheException(e);
				}
			}
		}
		return importInfo;
	}

	/**
	 * Scans the content of wsdl:types after its start tag and records each xs:import as a schema
	 * or inlined-schema import and each xs:include as a schema import. End tags, including the end
	 * of types, do not stop the scan; it ends at the first start element outside the XML Schema
	 * namespace, leaving the reader on that element.
	 */
	private void readTypesSchemas(XMLStreamReader r, WsdlImportInfo importInfo)
			throws XMLStreamException, CacheException {
		String schemaNS = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
		String elName;
		String namespaceUri;
		String targetNs = null;
		String nsName = ""; // $NON-NLS-1$
		String locName = ""; // $NON-NLS-1$
		r.next();
		boolean done = false;
		while (r.hasNext() && !done) {
			elName = null;
			int eventType = r.getEventType();
			switch (eventType) {
			case XMLStreamConstants.START_ELEMENT:
				elName = r.getLocalName();
				namespaceUri = r.getNamespaceURI();
				if (schemaNS.equals(namespaceUri)) {
					if (SCHEMA_ELEM_NAME.equals(elName)) {
						// Remembers the most recent schema's targetNamespace so that a later
						// include can be filed under it; null becomes the empty string at that
						// point.
						targetNs = r.getAttributeValue("", TNS_ATT_NAME); //$NON-NLS-1$
					} else if (IMPORT_ELEM_NAME.equals(elName)) {
						nsName = r.getAttributeValue("", NS_ATT_NAME); //$NON-NLS-1$
						locName = r.getAttributeValue("", SCHEMA_LOC_ATT_NAME); //$NON-NLS-1$
						if (nsName == null) {
							LocalizedMessage msg = new LocalizedMessage(
									WsdlMessageBundle.WSDL_CACHE_ERROR_XSD_IMPORT_REQUIRES_NAMESPACE_ATTRIBUTE,
									new Object[] { importInfo.getLocation() });
							throw new CacheException(msg);
						}
						// As in peekTnsAndImports, a location ending in .wsdl or .bwp is recorded
						// as an inlined-schema import.
						if (isWsdlOrBwpLocation(locName))
							importInfo.addInlinedSchemaImport(
									nsName == null ? "" : nsName, locName);
						else
							importInfo.addSchemaImport(
									nsName == null ? "" : nsName, locName);
					} else if (INCLUDE_ELEM_NAME.equals(elName)) {
						// Treated as same namespace
						importInfo.addSchemaImport(targetNs == null ? ""
								: targetNs, r.getAttributeValue("", //$NON-NLS-1$
								SCHEMA_LOC_ATT_NAME));
					}
					r.next();
				} else
					done = true;
				break;
			case XMLStreamConstants.END_ELEMENT:
			case XMLStreamConstants.CHARACTERS:
			case XMLStreamConstants.COMMENT:
			case XMLStreamConstants.SPACE:
			case XMLStreamConstants.START_DOCUMENT:
				r.next();
				break;
			default:
				r.next();
				done = true;
			}
		}
	}

	/**
	 * Case-sensitive suffix test: a.wsdl and a.bwp give true, while a.WSDL, a.xsd and null give
	 * false.
	 */
	private static boolean isWsdlOrBwpLocation(String location) {
		if (location != null && (location.endsWith(wsdlSuffix) || location.endsWith(bwpSuffix)))
			return true;
		return false;
	}

	/**
	 * Creates a module cache and a schema for the info, lets populateImports fill both, and locks
	 * both before returning, so the result is complete before loadComponents layers it.
	 */
	private static ImportedModuleCache buildImportedModuleCache(
			BundleContext context,
			WsdlImportInfo info,
			TnsImportPeeker<ModuleCache, WsdlImportInfo> tnsImportPeeker,
			boolean useModuleCache, boolean useUnlocatedSchemas,
			boolean useSchemaImports, boolean recurseIncludes, Logger logger)
			throws CacheException {
		ImportedModuleCache importedModuleCache = new ImportedModuleCache(info
				.getLocation(), info.getTargetNamespace(), false,
				componentProvider);
		ImportedSchema schema = new ImportedSchema(info.getLocation(),
				info.getTargetNamespace(), false, componentProvider, false);
		importedModuleCache.setSchemaComponentCache(schema);
		populateImports(context, info, tnsImportPeeker, importedModuleCache,
				schema, useModuleCache, useUnlocatedSchemas, useSchemaImports,
				recurseIncludes, logger);
		importedModuleCache.lock();
		schema.lock();
		return importedModuleCache;
	}

	/**
	 * Fills the import caches in three phases, each gated by the flags: schema imports through the
	 * XSD cache service, WSDL imports by location or by namespace, and finally the inlined-schema
	 * imports from already cached WSDL or .bwp documents. A reference that must resolve and does
	 * not raises a CacheException.
	 */
	private static void populateImports(BundleContext context,
			WsdlImportInfo importInfo,
			TnsImportPeeker<ModuleCache, WsdlImportInfo> tnsImportPeeker,
			ImportedModuleCache importedModuleCache, ImportedSchema schemaCache,
			boolean addForeignModules, boolean addUnlocatedSchemas,
			boolean addNearbySchemas, boolean recurseIncludes, Logger logger)
			throws CacheException {
		HashMap<String, HashSet<String>> imports = importInfo.getImports();

		// Add imports that may not be resolvable as WSDLs using the peeker
		if (addNearbySchemas) {
			HashMap<String, HashSet<String>> schemaImports = importInfo
					.getSchemaImports();
			for (String tns : schemaImports.keySet()) {
				HashSet<String> locations = schemaImports.get(tns);
				for (String location : locations) {
					// Each schema import is fetched from the XSD cache service; an unresolved one
					// is fatal only when it has a location and its namespace is not in
					// knownNamespaces.
					SchemaComponentCache schemaCache1 = getSchemaComponentCache(
							context, location, tns, logger, importInfo
									.getLocation());
					if (schemaCache1 != null)
						schemaCache.add(schemaCache1, location, tns);
					else if (location != null
							&& !knownNamespaces.contains(tns)) {
						LocalizedMessage msg = new LocalizedMessage(
								WsdlMessageBundle.WSDL_CACHE_ERROR_UNRESOLVED_SCHEMA_IMPORT,
								new Object[] { importInfo.getLocation(),
										location, tns });
						throw new CacheException(msg);
					}
				}
			}
		}
		for (Iterator<String> iter = imports.keySet().iterator(); iter.hasNext();) {
			String tns = iter.next();
			final HashSet<String> locations = imports.get(tns);
			WsdlImportInfo nextImportInfo = null;

			// A location in the same bundle as the importing document is looked up directly; a
			// null location or one in another bundle falls to the namespace lookup in the else
			// branch.
			for (String location : locations) {
				if (location != null
						&& LocCacheCatalog.isSameBundleAsBaseURI(importInfo
								.getLocation(), location)) {
					if (addForeignModules) {
						ModuleCache cache = tnsImportPeeker
								.getCacheByLocation(location);
						if (cache != null) {
							importedModuleCache.add(cache.getModule(tns),
									location, tns);

							nextImportInfo = tnsImportPeeker
									.peekTnsAndImports(location);
							// Once a module is found, the remaining locations for this namespace
							// are skipped, and nextImportInfo describes the found location.
							break;
						}
					}
					// When no module was taken, a WSDL or .bwp location contributes its layered
					// schema parts for tns, and any other location is fetched from the XSD cache
					// service, where an unresolved result is ignored.
					if (addNearbySchemas) {
						if (isWsdlOrBwpLocation(location)) {
							ModuleCache cache = tnsImportPeeker
									.getCacheByLocation(location);
							if (cache != null) {
								SchemaComponentCache schemaComponentCache = cache
										.getSchemaComponentCache();
								if (schemaComponentCache instanceof LayeredSchema) {
									List<SchemaComponentCache> schemaCacheList = ((LayeredSchema) schemaComponentCache)
											.getSchemaComponentCacheList(tns);
									if (schemaCacheList != null) {
										for (SchemaComponentCache iterable_element : schemaCacheList) {
											schemaCache.add(iterable_element,
													location, tns);
										}
									}
								}
							}
						} else {
							SchemaComponentCache schemaCache1 = getSchemaComponentCache(
									context, location, tns, logger, importInfo
											.getLocation());
							if (schemaCache1 != null)
								schemaCache.add(schemaCache1, location, tns);
						}
					}
				} else {
					// Across bundles the importing info's location is not used; candidates are the
					// import infos the peeker knows for tns.
					List<WsdlImportInfo> possibleSources = tnsImportPeeker
							.getImportInfoByTargetNamespace(tns);
					if (addForeignModules && possibleSources != null
							&& possibleSources.size() > 0) {
						// Several candidate documents need a location to choose one, and without
						// one the import is an error; with a single candidate a single cache for
						// tns supplies both its module and its whole schema cache, while several
						// caches again fall back to the location.
						if (possibleSources.size() > 1) {
							if (location != null) {
								ModuleCache cache = tnsImportPeeker
										.getCacheByLocation(location);
								if (cache != null) {
									importedModuleCache.add(cache.getModule(tns),
											location, tns);
									nextImportInfo = tnsImportPeeker
											.peekTnsAndImports(location);
								}
							} else {
								LocalizedMessage msg = new LocalizedMessage(
										WsdlMessageBundle.WSDL_CACHE_ERROR_SHARED_TNS_REQUIRES_LOCATION,
										new Object[] {
												importInfo.getLocation(), tns });
								throw new CacheException(msg);
							}
						} else if ((possibleSources.size() == 1)) {
							nextImportInfo = possibleSources.get(0);
							List<ModuleCache> moduleCaches = tnsImportPeeker
									.getCacheByTns(tns);
							if (moduleCaches != null && moduleCaches.size() > 0) {
								if (moduleCaches.size() == 1) {
									importedModuleCache.add(moduleCaches.get(0)
											.getModule(tns), location, tns);
		
									SchemaComponentCache schemaComponentCache = moduleCaches
												.get(0).getSchemaComponentCache();
									if (schemaComponentCache != null) {
											schemaCache.add(schemaComponentCache,
															null, tns);
									}
									
								} else {
									if (location != null) {
										ModuleCache cache = tnsImportPeeker
												.getCacheByLocation(location);
										if (cache != null) {
											importedModuleCache.add(cache.getModule(tns),
													location, tns);
											nextImportInfo = tnsImportPeeker
													.peekTnsAndImports(location);
										}
									} else {
										LocalizedMessage msg = new LocalizedMessage(
												WsdlMessageBundle.WSDL_CACHE_ERROR_SHARED_TNS_REQUIRES_LOCATION,
												new Object[] {
														importInfo.getLocation(),
														tns });
										throw new CacheException(msg);
									}
								}
							}
						}
					} else if (addUnlocatedSchemas
							&& (possibleSources == null || possibleSources
									.size() == 0)) {
						// Add imports that may not be resolvable as WSDLs
						SchemaComponentCache schemaCache1 = getSchemaComponentCache(
								context, null, tns, logger, importInfo
										.getLocation());
						if (schemaCache1 != null)
							schemaCache.add(schemaCache1, null, tns);
						else {
							LocalizedMessage msg = new LocalizedMessage(
									WsdlMessageBundle.WSDL_CACHE_ERROR_UNRESOLVED_IMPORTED_NAMESPACE,
									new Object[] { tns });
							throw new CacheException(msg);
						}
					}
				}
			}
			// With recurseIncludes set, the imports of the info recorded last in nextImportInfo
			// are merged into the same two caches.
			if (recurseIncludes) {
				populateImports(context, nextImportInfo, tnsImportPeeker,
						importedModuleCache, schemaCache, addForeignModules,
						addUnlocatedSchemas, addNearbySchemas, recurseIncludes,
						logger);
			}
		}
		// Now add imports from the embedded schemas
		if (addNearbySchemas) {
			// The keys of this map are the namespaces passed to addInlinedSchemaImport, even
			// though the loop variable is named wsdlLocation.
			HashMap<String, HashSet<String>> inlinedSchemaImports = importInfo
					.getInlinedSchemaImports();
			for (String wsdlLocation : inlinedSchemaImports.keySet()) {
				HashSet<String> locations = inlinedSchemaImports
						.get(wsdlLocation);
				for (String schemaLocation : locations) {
					if (schemaLocation != null) {
						// An inlined-schema location must name a WSDL or .bwp document the peeker
						// has cached; continue skips the error, any other non-null location
						// reaches it, and null locations are skipped.
						if (isWsdlOrBwpLocation(schemaLocation)) {
							ModuleCache cache = tnsImportPeeker
									.getCacheByLocation(schemaLocation);
							if (cache != null) {
								SchemaComponentCache schemaComponentCache = cache
										.getSchemaComponentCache();
								if (schemaComponentCache instanceof LayeredSchema) {
									List<SchemaComponentCache> schemaCacheList = ((LayeredSchema) schemaComponentCache)
											.getSchemaComponentCacheList(wsdlLocation);
									if (schemaCacheList != null) {
										for (SchemaComponentCache iterable_element : schemaCacheList) {
											schemaCache
													.add(iterable_element,
															schemaLocation,
															wsdlLocation);
										}
									}
								}
								continue;
							}
						}
						LocalizedMessage msg = new LocalizedMessage(
								WsdlMessageBundle.WSDL_CACHE_ERROR_UNRESOLVED_SCHEMA_IMPORT,
								new Object[] { importInfo.getLocation(),
										schemaLocation, wsdlLocation });
						throw new CacheException(msg);
					}
				}
			}
		}
	}

	/**
	 * Parses the document at location into cache and returns its error strings, adding one wrapper
	 * to resultWrappers for each module that parsed cleanly. For a .bwp each embedded WSDL is
	 * parsed with its own fresh catchers, so one failing WSDL neither mixes its errors with nor
	 * blocks the others.
	 */
	protected ArrayList<String> addModule(
			ArrayList<LocCacheWrapper<ModuleCache>> resultWrappers,
			SchemaCatalog schemaCatalog, ModuleCache cache,
			Resolver wsdlResolver, Resolver schemaResolver, String location)
			throws IOException, AbortException, XMLStreamException {
		ArrayList<String> result = null;
		Resolved resolved = wsdlResolver.resolveInputStream(location,
				location, null);

		SchemaExceptionCatcher schemaExceptionCatcher = new SchemaExceptionCatcher();
		ImportExceptionCatcher importExceptionCatcher = new ImportExceptionCatcher();

		Parser parser = new Parser();
		parser.setSchemaExceptionHandler(schemaExceptionCatcher);

		ModuleBuilder moduleBuilder = new Builder();
		parser.setCatalogResolver(new CacheCatalogResolver(schemaResolver), schemaCatalog);
		parser.setResolver(null);
		parser.setSchemaComponentCache(cache.getSchemaComponentCache());

		W3cXmlSchemaParser schemaParser = new W3cXmlSchemaParser();
		SchemaLoadOptions loadOptions = new SchemaLoadOptions();

		loadOptions.setOption(LoadOptions.OPTION_LAST_IN_WINS, "true"); // $NON-NLS-1$

		schemaParser.setSchemaLoadOptions(loadOptions);
		parser.setSchemaParser(schemaParser);
		parser.setImportExceptionHandler(importExceptionCatcher);

		InputStream is = (InputStream) resolved.getResource();

		Iterable<Reader> readers = null;

		result = new ArrayList<String>();
		// if location ends with .bwp, extract the WSDLs inlined in the process
		if (location.endsWith(bwpSuffix)) {
			is = BinaryModuleDecryptHelper.INSTANCE.tryDecrypt(is, null, null);
			readers = inlinedWsdlExtractor.getWsdlReadersFromProcess(is);
		}

		try {
			if (readers != null) {
				// process bwp file
				for (Reader reader : readers) {
					ArrayList<String> modResult = new ArrayList<String>();
					schemaExceptionCatcher = new SchemaExceptionCatcher();
					importExceptionCatcher = new ImportExceptionCatcher();
					parser.setSchemaExceptionHandler(schemaExceptionCatcher);
					parser.setImportExceptionHandler(importExceptionCatcher);

					parser.parse(reader, moduleBuilder, cache,
							resolved.getLocation());
					processErrors(location, importExceptionCatcher,
							schemaExceptionCatcher, modResult);
					// A module is registered under its target namespace only when its own parse
					// produced no errors.
					if (modResult.isEmpty()) {
						final Module module = moduleBuilder.getModule();
						final String targetNamespace = module
								.getTargetNamespace();
						cache.registerModule(targetNamespace, module);

						resultWrappers.add(new LocCacheWrapper<ModuleCache>(
								location, targetNamespace, cache));

					} else {
						result.addAll(modResult);
					}
				}
			} else {
				// process wsdl file
				parser.parse(is, null, moduleBuilder, cache,
						resolved.getLocation());
				processErrors(location, importExceptionCatcher,
						schemaExceptionCatcher, result);
				if (result.isEmpty()) {
					final Module module = moduleBuilder.getModule();
					final String targetNamespace = module.getTargetNamespace();
					cache.registerModule(targetNamespace, module);

					resultWrappers.add(new LocCacheWrapper<ModuleCache>(
							location, targetNamespace, cache));

				}
			}
		} catch (org.genxdm.wsdl.exceptions.AbortException ex) {
			// An abort from the WSDL layer becomes one error string built from its deepest cause
			// instead of propagating, as does an AssertionError.
			Throwable cause = ex;
			while (cause.getCause() != null) {
				cause = cause.getCause();
			}
			result
					.add("Aborted WSDL parse: " + location + ": " + cause.toString()); //$NON-NLS-1$
		} catch (java.lang.AssertionError ex) {
			result.add(ex.getLocalizedMessage());
		} finally {
			// Closes the extracted readers, the resolver's stream if decryption replaced it, and
			// the current stream.
			if (readers != null) {
				for (Reader reader : readers) {
					reader.close();
				}
			}
			InputStream resolvedStream = (InputStream) resolved.getResource();
			if (resolvedStream != null && resolvedStream != is) {
				resolvedStream.close();
			}
			if (is != null) {
				is.close();
			}
		}
		return result;
	}

	/**
	 * Appends one line per caught import or schema exception, using the deepest cause, with a
	 * prefix telling the two kinds apart; for example, an import failing with a
	 * FileNotFoundException gives a line starting with WSDL parse error, the location in brackets
	 * and then that exception's text.
	 */
	protected void processErrors(String location,
			ImportExceptionHandler importExceptionCatcher,
			SchemaExceptionCatcher schemaExceptionCatcher, ArrayList<String> result) {
		for (Iterator<?> iter = importExceptionCatcher.getErrors().iterator(); iter.hasNext();) {
			ImportException importException = (ImportException) iter.next();
			Throwable rootCause = importException;
			while (rootCause.getCause() != null) {
				rootCause = rootCause.getCause();
			}
			result.add("WSDL parse error[" + location + "]: " + rootCause.toString()); //$NON-NLS-1$
		}
		for (Iterator<SchemaException> iter = schemaExceptionCatcher.iterator(); iter.hasNext();) {
			SchemaException schemaException = iter.next();
			Throwable rootCause = schemaException;
			while (rootCause.getCause() != null) {
				rootCause = rootCause.getCause();
			}
			result.add("Embedded schema parse error[" + location + "]: " + rootCause.toString()); //$NON-NLS-1$
		}
	}

	/**
	 * Looks up the XSD cache service on each call and releases it afterwards, returning null if it
	 * is absent. A located schema in the originating WSDL's bundle is fetched by location;
	 * otherwise the namespace must map to one cache, and when several match only a warning is
	 * logged and the first one is returned.
	 */
	protected static SchemaComponentCache getSchemaComponentCache(
			BundleContext context, String schemaLocation,
			String targetNamespace, Logger logger, String originatingWsdlLocation) {
		ServiceReference serviceReference = null;
		LocXsdCacheService cacheService = null;
		SchemaComponentCache result = null;
		serviceReference = context.getServiceReference(LocXsdCacheService.class);
		if (serviceReference != null) {
			cacheService = (LocXsdCacheService) context.getService(serviceReference);
			if (cacheService != null) {
				try {
					if (schemaLocation != null
							&& LocCacheCatalog.isSameBundleAsBaseURI(
									originatingWsdlLocation, schemaLocation))
						result = cacheService.getCache(schemaLocation,
								targetNamespace);
					else {
						Iterable<SchemaComponentCache> caches = cacheService
								.getCache(targetNamespace);
						if (caches != null) {
							for (SchemaComponentCache cache : caches) {
								if (result == null)
									result = cache;
								else {
									LocalizedMessage msg = new LocalizedMessage(
											WsdlMessageBundle.WSDL_CACHE_ERROR_SHARED_TNS_REQUIRES_LOCATION,
											new Object[] {
													originatingWsdlLocation,
													targetNamespace });
									throw new CacheException(msg);
								}
							}
						}
					}
				} catch (CacheException e) {
					logger.warn(e.getMessage());
				}
			}
			// Balances the getService call above, even when the service object came back null.
			context.ungetService(serviceReference);
		}
		return result;
	}

	protected static Resolver newSchemaResolver(URI baseURI) {
		return new CacheResolver(baseURI);
	}

	protected static Resolver newWsdlResolver(URI baseURI,
			SchemaCatalog schemaCatalog) {
		return new CacheResolver(baseURI, schemaCatalog);
	}

	/**
	 * Schema catalog handed to the WSDL parser; it answers only for references without a namespace
	 * and returns null in every other case.
	 */
	static class SchemaCatalogForWsdlImportsAndInliners implements SchemaCatalog {

		TnsImportPeeker<ModuleCache, WsdlImportInfo> peeker;

		public SchemaCatalogForWsdlImportsAndInliners(
				TnsImportPeeker<ModuleCache, WsdlImportInfo> peeker) {
			this.peeker = peeker;
		}

		public URI resolveLocation(URI documentURI, String location) {
			return resolveNamespaceAndSchemaLocation(documentURI, null, location);
		}

		public URI resolveNamespaceAndSchemaLocation(URI baseURI, String ns,
				String location) {
			if (baseURI != null) {
				if (location != null) {
					if (ns == null) {
						// References to bundleresource URIs are rejected outright as illegal
						// cross-bundle references.
						if (location.startsWith("bundleresource")) {
							LocalizedMessage msg = new LocalizedMessage(
									RuntimeMessageBundle.CACHE_ERROR_IMPORT_ILLEGAL_CROSS_BUNDLE_URI_REFERENCE,
									new Object[] { location });
							throw new IllegalStateException(
									msg.getLocalizedMessage());
						}
						boolean isIncluded = false;
						if (baseURI != null) {
							WsdlImportInfo importInfo = peeker
									.getImportInfoByLocation(baseURI.toString());
							// A base document the peeker has no info for resolves every location
							// against its directory; a peeked one resolves only locations its info
							// lists as includes.
							if (importInfo == null) {
								String resolvedLocation = resolveRelativeLocation(
										baseURI, location);
								URI relUri = StringToURIParser
										.parse(resolvedLocation);
								return relUri;

							}
							URI locationURI = BasicImportInfo
									.absolutizeLocation(baseURI, StringToURIParser
											.parse(location));
							isIncluded = importInfo
									.isIncludedLocation(locationURI.toString());
							if (isIncluded) {
								String resolvedLocation = resolveRelativeLocation(
										baseURI, location);
								URI relUri = StringToURIParser
										.parse(resolvedLocation);
								return relUri;
							}
						}
					}

				}
			}
			return null;
		}

		private final String resolveRelativeLocation(URI baseURI,
				String location) {
			String target = location;

			if (location != null) {
				URI locURI = StringToURIParser.parse(location);

				if (!locURI.isAbsolute()) {
					if (baseURI != null) {
						String strBaseURI = baseURI.toString();
						String dirUri = strBaseURI.substring(0, strBaseURI
								.lastIndexOf('/') + 1);

						target = dirUri.concat(location);
					} else {
						LocalizedMessage msg = new LocalizedMessage(
								RuntimeMessageBundle.CACHE_ERROR_NULL_LOCATION,
								new Object[] { location });
						throw new IllegalStateException(msg.getLocalizedMessage());
					}
				}
			}

			return target;
		}
	}
	/**
	 * Same as the two-argument form with no wires.
	 */
	public WsdlImportInfo peekTnsAndImports(String location)
			throws CacheException {
		return peekTnsAndImports(location, null);
	}
	
	/**
	 * Ignores the given wires and delegates to the single-argument form.
	 */
	public WsdlImportInfo newImportInfo(String location,
			HashSet<LocBundleInfo<ModuleCache, WsdlImportInfo>> wsdlWires)
			throws CacheException {
			return newImportInfo(location);
		}

}
