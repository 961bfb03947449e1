/*
 * Turns XSD files deployed in OSGi bundles into locked genxdm schema component caches, one per
 * parsed location. peekTnsAndImports streams the head of a bundleentry file with StAX and records
 * its target namespace, imports and includes in a BasicImportInfo, which callers then query
 * through a TnsImportPeeker. loadComponents first calls addImportedSchemas to gather a cache for
 * every file reached through imports and includes, keyed by location. It then parses the file and
 * sorts the parsed component bags with makeSortedListOfLocations so that referenced files come
 * first. Each bag is registered into a new or layered cache, locked, wrapped and added back into
 * its ImportedSchema. Recursion is bounded by the location-keyed result map, an include stack and
 * a seen set.
 */
package com.tibco.bw.cache.runtime.xsd.loc;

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
import com.tibco.bw.cache.runtime.resolution.Collision;
import com.tibco.bw.cache.runtime.resolution.CacheCatalogResolver;
import com.tibco.bw.cache.runtime.resolution.CacheResolver;
import com.tibco.bw.cache.runtime.resolution.ImportInfo;
import com.tibco.bw.cache.runtime.xsd.BinaryModuleDecryptHelper;
import com.tibco.bw.cache.runtime.xsd.LayeredSchema;
import com.tibco.bw.cache.runtime.xsd.XsdMessageBundle;
import com.tibco.bw.cache.runtime.xsd.parse.BwLocationComponentBag;
import com.tibco.bw.cache.runtime.xsd.parse.BwW3cXmlSchemaParser;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javax.xml.XMLConstants;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import static javax.xml.stream.XMLStreamConstants.CHARACTERS;
import static javax.xml.stream.XMLStreamConstants.COMMENT;
import static javax.xml.stream.XMLStreamConstants.DTD;
import static javax.xml.stream.XMLStreamConstants.END_ELEMENT;
import static javax.xml.stream.XMLStreamConstants.SPACE;
import static javax.xml.stream.XMLStreamConstants.START_DOCUMENT;
import static javax.xml.stream.XMLStreamConstants.START_ELEMENT;

import org.genxdm.bridgekit.misc.StringToURIParser;
import org.genxdm.bridgekit.xs.SchemaCacheFactory;
import org.genxdm.io.Resolved;
import org.genxdm.io.Resolver;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.exceptions.AbortException;
import org.genxdm.xs.exceptions.SchemaException;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements the LocCacheBridge contract for SchemaComponentCache caches described by
 * BasicImportInfo; the class holds no per-file state, only a lazily created logger and static
 * shared factories.
 */
public class LocXsdCacheBridge implements LocCacheBridge<SchemaComponentCache, BasicImportInfo> {
	
	private static final boolean enabled = false;

	private static final String LOGGER_NAME = "com.tibco.bw.cache.runtime.xsd";

	private Logger logger;

	/**
	 * Creates the logger on the first call and returns the same instance afterwards.
	 */
	public Logger getLogger() {
		if (logger == null) {
			logger = LoggerFactory.getLogger(LOGGER_NAME);
		}
		return logger;
	}

	/**
	 * Capabilities are matched on WIRE_NS, the same constant that is exposed publicly below.
	 */
	public String getCapabilityNamespace() {
		return WIRE_NS;
	}

	public String getCacheServiceClassName() {
		return LocXsdCacheService.class.getName();
	}

	public LocCacheServiceImpl<SchemaComponentCache, BasicImportInfo> newCacheService(
			LocCacheFactory<SchemaComponentCache, BasicImportInfo> factory, Bundle bundle) {
		return new LocXsdCacheService(factory, bundle);
	}

	//--------
	// Construct/instantiate Xsd Cache
	//--------

	private static String[] INTERESTING_EXTENSIONS = {"xsd"};
	
	/**
	 * Returns the static array itself, so only files with the xsd extension are reported.
	 */
	public String[] getInterestingExtensions() {
		return INTERESTING_EXTENSIONS;
	}
	
	/**
	 * One factory shared by the whole class; it supplies every empty cache created below.
	 */
	private static final SchemaCacheFactory schemaCacheFactory = new SchemaCacheFactory();
	/**
	 * The provider is taken once from a throwaway cache and handed to every root ImportedSchema
	 * built in addImportedSchemas.
	 */
	private static final ComponentProvider componentProvider = schemaCacheFactory.newSchemaCache().getComponentProvider();

	public static final String WIRE_NS = "com.tibco.bw.schemas";
	
	/**
	 * The XML, XML Schema instance and XML Schema namespaces; makeSortedListOfLocations skips
	 * imports of these when ordering locations.
	 */
	private static final HashSet<String> KNOWN_NAMESPACES = new HashSet<String>();
	static {
		KNOWN_NAMESPACES.add(XMLConstants.XML_NS_URI);
		KNOWN_NAMESPACES.add(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI);
		KNOWN_NAMESPACES.add(XMLConstants.W3C_XML_SCHEMA_NS_URI);
	}
	
	public Set<String> getKnownNamespaces() {
		return KNOWN_NAMESPACES;
	}

	@Override
	public void lockCache(SchemaComponentCache cache) {
		cache.lock();
	}

	@Override
	public Iterable<String> getNamespaces(SchemaComponentCache cache) {
		return cache.getNamespaces();
	}

	/**
	 * Starts the recursion with no parent schema, an empty include stack and the chameleon flag
	 * off. The returned map has one ImportedSchema for the root file and for each file reached
	 * through an import or a same-namespace include.
	 */
	private static HashMap<String, ImportedSchema> collectImportedSchemas(ImportInfo info, TnsImportPeeker<SchemaComponentCache, BasicImportInfo> peeker) throws CacheException {
		HashMap<String, ImportedSchema> ret = new HashMap<String, ImportedSchema>();
		addImportedSchemas(info, null, peeker, ret, new Stack<String>(), false);
		return ret;
	}

	/**
	 * Walks the imports and then the includes of one file. With a null parent the file gets its
	 * own ImportedSchema in ret; with a parent, which is the case for included files, its imports
	 * and includes are folded into the parent's schema instead.
	 */
	private static void addImportedSchemas(ImportInfo info, ImportedSchema parentSchema, TnsImportPeeker<SchemaComponentCache, BasicImportInfo> peeker, HashMap<String, ImportedSchema> ret, Stack<String> includeQueue, boolean chameleonInclude) throws CacheException {
		// A location already in ret ends the walk, which stops import cycles; included files are
		// not keyed in ret, so their cycles are stopped by includeQueue instead.
		if (ret.containsKey(info.getLocation())) {
			return;
		}
		
		ImportedSchema baseSchema;
		if (parentSchema == null) {
			baseSchema = new ImportedSchema(info.getLocation(), info.getTargetNamespace(), false, componentProvider);
			ret.put(info.getLocation(), baseSchema);
		} else {
			baseSchema = parentSchema;
		}
		
		Map<String, HashSet<String>> importLocationsByNamespace = info.getImports();
		for (String namespace : importLocationsByNamespace.keySet()) {
			HashSet<String> importLocations = importLocationsByNamespace.get(namespace);
			for (String location : importLocations) {
				ImportInfo inner = null;
				
				// An import in the same bundle is bound by location: the peeker's cache for that
				// location is used, or an empty cache if none is built yet, and the imported file
				// is then peeked so that its own imports are walked too.
				if( location != null && 
						LocCacheCatalog.isSameBundleAsBaseURI(info.getLocation(), location) )
				{
					SchemaComponentCache importedSchema = peeker.getCacheByLocation(location);
					if (importedSchema == null) {
						importedSchema = schemaCacheFactory.newSchemaCache();
					}
					
					baseSchema.add(importedSchema, location, namespace); 
					inner = peeker.peekTnsAndImports(location);
				} else {
					// Resolve the import through its target namespace; the app is broken if it is unknown.
					List<? extends ImportInfo> others = peeker.getImportInfoByTargetNamespace(namespace);
					// Imports from other bundles are resolved by target namespace; if no file
					// declares that namespace, the application cannot load and the walk aborts.
					if (others == null) {
						LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_IMPORT_UNKNOWN_TARGET_NAMESPACE, new Object[] {namespace});
						throw new IllegalStateException(msg.getLocalizedMessage());
					}
					
					// When several files share the namespace, only the schemaLocation can choose
					// one, so an import without a location is rejected.
					if (others.size() > 1) {
						if (location != null) {
							SchemaComponentCache importedSchema = peeker.getCacheByLocation(location);
							if (importedSchema == null) {
								importedSchema = schemaCacheFactory.newSchemaCache();
							}
							baseSchema.add(importedSchema, location, namespace);
							inner = peeker.peekTnsAndImports(location);
						} else {
							LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_IMPORT_MISSING_LOCATION_FOR_SHARED_NAMESPACE, new Object[] {info.getLocation(), namespace});
							throw new IllegalStateException(msg.getLocalizedMessage());
						}
					}
					else if (others.size() != 1) {
							LocalizedMessage msg = null;
							msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_IMPORT_UNKNOWN_TARGET_NAMESPACE, new Object[] {namespace});
							throw new IllegalStateException(msg.getLocalizedMessage());
					}
					else {
						// Exactly one file declares the namespace, so its import info drives the
						// recursion. The cache comes from the namespace: a single cache is used as
						// is, several are narrowed by location (failing when none matches), and
						// none yields an empty placeholder cache.
						ImportInfo other = others.get(0);
						List<SchemaComponentCache> caches = peeker.getCacheByTns(namespace);
						if (caches != null && caches.size() > 0) {
							if (caches.size() == 1) {
								SchemaComponentCache theCache = caches.get(0);
								baseSchema.add(theCache, location, namespace);
							} else {
								SchemaComponentCache theCache = peeker.getCacheByLocation(location);
								if (theCache == null) {
									LocalizedMessage msg = new LocalizedMessage(RuntimeMessageBundle.CACHE_ERROR_IMPORT_MISSING_LOCATION_FOR_SHARED_NAMESPACE, new Object[] {namespace});
									throw new IllegalStateException(msg.getLocalizedMessage());
								}
								baseSchema.add(theCache, location, namespace);
							}
						} else {
							SchemaComponentCache theCache = schemaCacheFactory.newSchemaCache();
							baseSchema.add(theCache, location, namespace);
						}
						
						inner = other;
					}
				}
				// Imported files are walked with a null parent so that each gets its own entry in
				// ret, and the chameleon flag is reset because imports do not inherit it.
				if (inner != null) {
					addImportedSchemas(inner, null, peeker, ret, includeQueue, false);
				}
			}
		}
		
		Set<String> includedLocations = info.getIncludes();
		if (includedLocations != null) {
			// For a non-chameleon file the current location is pushed so that include cycles are
			// skipped by the contains checks below; the matching pop is in the same branch after
			// the loop.
			if (!chameleonInclude) {
				includeQueue.push(info.getLocation());
				for (String location : includedLocations) {
					ImportInfo included = peeker.peekTnsAndImports(location);
					if (included != null) {
						String includedNamespace = included.getTargetNamespace();
						boolean include = false;
						// True only when the two target namespaces differ. For example, a file in
						// "urn:a" including one in "urn:a" fails the first clause and is not
						// chameleon, while "urn:a" including "urn:b" sets include to true.
						if (!(includedNamespace != null && includedNamespace.equals(info.getTargetNamespace()) || includedNamespace == null && info.getTargetNamespace() == null)
								&& !(includedNamespace.trim().equals("") && info.getTargetNamespace().trim().equals("") || includedNamespace.equals(info.getTargetNamespace()))) {
							// Different target namespace: the included file is a chameleon include
							include = true;
						} else {
							// A same-namespace include reuses the peeker's cache for its location.
							// Without one, the included file gets its own ImportedSchema (unless
							// it is already on the include stack), its own same-namespace includes
							// are copied into baseSchema, skipping baseSchema itself, and the
							// included schema is added as an include.
							SchemaComponentCache importedSchema = peeker.getCacheByLocation(location);
							if (importedSchema == null) {
								if (!includeQueue.contains(included.getLocation())) {
									addImportedSchemas(included, null, peeker, ret, includeQueue, false);
								}
								ImportedSchema nestedSubject = ret.get(location);
								Iterable<String> nestedIncludeLocations = nestedSubject.getNonChameleonIncludeLocations();
								for (String nestedLocation : nestedIncludeLocations) {
									SchemaComponentCache schema = nestedSubject.getNonChameleonIncludesByLocation(nestedLocation);
									if (schema != baseSchema) {
										baseSchema.addInclude(schema, nestedLocation, included.getTargetNamespace());
									}
								}
								importedSchema = nestedSubject;
							}
							
							baseSchema.addInclude(importedSchema, location, included.getTargetNamespace());
						}
						// Walking the included file with baseSchema as parent merges its imports
						// into the including schema; for a chameleon include the flag routes its
						// nested includes to the branch below.
						if (!includeQueue.contains(included.getLocation())) {
							addImportedSchemas(included, baseSchema, peeker, ret, includeQueue, include);
						}
					}
				}
				includeQueue.pop();
			} else {
				includeQueue.push(info.getLocation());
				for (String location : includedLocations) {
					ImportInfo included = peeker.peekTnsAndImports(location);
					if (included != null) {
						if (!includeQueue.contains(included.getLocation())) {
							addImportedSchemas(included, baseSchema, peeker, ret, includeQueue, true);
						}
					}
				}
				includeQueue.pop();
			}
		}
	}

	/*
	 * Parses a deployed XSD file into component caches, one wrapper per parsed location.
	 */  
	@Override
	public List<LocCacheWrapper<SchemaComponentCache>> loadComponents(BundleContext context, URI baseURI, BasicImportInfo info, TnsImportPeeker<SchemaComponentCache, BasicImportInfo> peeker, LocCacheCatalog<SchemaComponentCache, BasicImportInfo> catalog, ErrorsImpl errors) throws CacheException {

		// Collects one wrapper per parsed location; the same list is returned whether or not parse
		// errors were reported.
		List<LocCacheWrapper<SchemaComponentCache>> ret = new ArrayList<LocCacheWrapper<SchemaComponentCache>>();

		// A location that already has a cache returns null rather than an empty list, so callers
		// must handle null.
		if (peeker.getCacheByLocation(info.getLocation()) != null) {
			return null;
		}

		// Relative schema locations are resolved against baseURI.
		Resolver resolver = newResolver(baseURI);
		HashMap<String, ImportedSchema> importedSchemas = collectImportedSchemas(info, peeker);
		try {
			// Each reported exception is recorded twice, under the file's location and under its
			// target namespace, and the wrappers built before the errors were found are still
			// returned.
			LinkedList<SchemaException> exceptions = parseSchemaFile(catalog,ret, importedSchemas, resolver, info, peeker);
			if (!exceptions.isEmpty()) {
				for (SchemaException exception : exceptions) {
					LocalizedMessage message = new LocalizedMessage(XsdMessageBundle.CACHE_RUNTIME_XSD_WARN_SCHEMA_PARSE_ERROR, new Object[] {info.getLocation(), info.getTargetNamespace(), exception.getMessage()});
					errors.addErrorByLocation(info.getLocation(), message.getLocalizedMessage());
					errors.addErrorByNamespace(info.getTargetNamespace(), message.getLocalizedMessage());
				}	
				return ret;
			}
		} catch (IOException e) {
			// I/O failures and parser aborts are both surfaced as CacheException.
			throw new CacheException(e);
		} catch (AbortException e) {
			throw new CacheException(e);
		}
		return ret;
	}
	
	/**
	 * Orders parsed bags by the number each location received from makeSortedListOfLocations. For
	 * example, with g mapped to 0, f to 2 and x unmapped, the bags sort as x, g, f.
	 */
	final class BwLocationComponentBagComparator implements Comparator<BwLocationComponentBag> {
		final Map<String, Integer> mi_sortedLocations;

		public BwLocationComponentBagComparator(	Map<String, Integer> mi_sortedLocations) {
			this.mi_sortedLocations = mi_sortedLocations;
		}

		@Override
		public int compare(BwLocationComponentBag arg0,	BwLocationComponentBag arg1) {
			// A bag whose location has no number sorts ahead of a numbered bag, and two such bags
			// are equal. Numbered bags sort in ascending order, so imported and included files are
			// built before the files that reference them.
			Integer a0 = mi_sortedLocations.get(arg0.getLocation());
			if (a0 == null) {
				return mi_sortedLocations.get(arg1.getLocation()) == null ? 0 : -1;
			} 
			Integer a1 = mi_sortedLocations.get(arg1.getLocation());
			if (a1 == null) {
				return 1;
			}
			if (a0 > a1) {
				return 1;
			}
			if (a1 > a0) {
				return -1;
			}
			return 0;
		}
		
	}
	
	/**
	 * Parses the schema at the import info's location and registers a locked cache for each parsed location.
	 * Returns the exceptions reported while parsing.
	 */
	private LinkedList<SchemaException> parseSchemaFile(LocCacheCatalog<SchemaComponentCache, BasicImportInfo> catalog, List<LocCacheWrapper<SchemaComponentCache>> ret, HashMap<String, ImportedSchema> importedSchemas, Resolver resolver, BasicImportInfo importInfo, TnsImportPeeker<SchemaComponentCache, BasicImportInfo> peeker) throws IOException, AbortException, CacheException {
		// get xsd info
		String location = importInfo.getLocation();
    	// The location is passed both as the location to resolve and as its base.
    	Resolved resolved = resolver.resolveInputStream(location, location, null);
    	SchemaExceptionCatcher exceptionCatcher = new SchemaExceptionCatcher();
    	BwW3cXmlSchemaParser parser = new BwW3cXmlSchemaParser();
		// Maps every known location to its cache: each ImportedSchema under its own key and each
		// of its non-chameleon includes under the include's location. The parser receives this map
		// through setSchemaComponentCacheByLocationMap.
		HashMap<String, SchemaComponentCache> importedComponentsByLocation = new HashMap<String, SchemaComponentCache>();
        for (String importedSchemaLocation : importedSchemas.keySet()) {
        	ImportedSchema importedCacheForLocation = importedSchemas.get(importedSchemaLocation);
        	importedComponentsByLocation.put(importedSchemaLocation, importedCacheForLocation);
    		Iterable<String> locations = importedCacheForLocation.getNonChameleonIncludeLocations();
    		for (String l : locations) {
    			importedComponentsByLocation.put(l, importedCacheForLocation.getNonChameleonIncludesByLocation(l));
    		}
        }
        parser.setSchemaComponentCacheByLocationMap(importedComponentsByLocation);        
        parser.setCatalogResolver(new CacheCatalogResolver(resolver), catalog);
        // parse
		List<BwLocationComponentBag> bags = parser.parseBw(resolved.getLocation() == null ? null : resolved.getLocation(), (InputStream)resolved.getResource(), resolved.getSystemId() == null ? null : resolved.getSystemId(), exceptionCatcher);
		if (bags != null) {
			/*
			 * Sort the incoming bags to ensure that the ones that are referenced first
			 * are first, so no one that is referenced mode than once will be double built.
			 * 
			 * Table of import/includes * 
			 *      f      --> g h     (f imports g and h)
			 *      a1,a2  --> f       (a1 and a2 include f)
			 *      b1     --> g       (b1 imports g)
			 *      
			 */
			Map<String, Integer> sortedLocations = makeSortedListOfLocations(location, peeker);
			// Bags must be in dependency order before the loop, because each built cache is added
			// into its ImportedSchema and can then be found by the bags that follow.
			Collections.sort(bags, new BwLocationComponentBagComparator(sortedLocations));
			for (BwLocationComponentBag oneBag : bags) {
				String oneLocation = oneBag.getLocation();
				boolean includedFlag = false;
				// A bag's location is either a key of importedSchemas or an include of one of
				// them; in the include case includedFlag is set, and if several schemas hold the
				// include, the last match in map iteration order wins.
				ImportedSchema schemaForOneLocation = importedSchemas.get(oneLocation);
				
				if (schemaForOneLocation == null) {
					// Find which ImportedSchema object has this as an include
					for (String location2 : importedSchemas.keySet()) {
						ImportedSchema schemaForPossiblyEnclosingLocation = importedSchemas.get(location2);
						if (schemaForPossiblyEnclosingLocation.getNonChameleonIncludesByLocation(oneLocation) != null) {
							schemaForOneLocation = schemaForPossiblyEnclosingLocation;
							includedFlag = true;
						}
					}
				}
				
				// A location that already has a cache reuses it unchanged, and no components are
				// registered into it again.
				SchemaComponentCache cacheToUse = peeker.getCacheByLocation(oneLocation);
				
				if (cacheToUse == null) {
					// When the schema already holds non-chameleon includes, a LayeredSchema is
					// built. It starts from the include cache for this location, reused if already
					// layered, wrapped otherwise, or empty, and every location of the schema
					// reachable through this file's includes is locked and layered on.
					if (schemaForOneLocation.getNonChameleonIncludeLocations().iterator().hasNext()) {
						
						// Already has includes NOT directly from bundles
						// We'll need to make a new one
						LayeredSchema newLayer=null;
						SchemaComponentCache x = null;
							// include the recently bundled portion in the composite.
							x = schemaForOneLocation.getNonChameleonIncludesByLocation(oneLocation);
							if (x instanceof LayeredSchema) {
								newLayer = (LayeredSchema) x;
							} else if (x != null) {
								newLayer = new LayeredSchema(x, oneLocation, false);
							} else {
								newLayer = new LayeredSchema(schemaCacheFactory.newSchemaCache(), oneLocation, false);
							}
						
							ImportInfo currentImportInfo = peeker.getImportInfoByLocation(oneLocation);
							for(String  l : schemaForOneLocation.getLocations()) {
								boolean isIncluded = isIncluded(currentImportInfo, peeker, l, null);
								if (isIncluded) {
									x = schemaForOneLocation.getNonChameleonIncludesByLocation(l);

									if(x != null) {
										x.lock();
										newLayer.add(x);	
									}
								}
							}

						cacheToUse = newLayer;
					} else {
						// No includes to combine, so a plain empty cache is enough.
						cacheToUse = schemaCacheFactory.newSchemaCache();
					} 
					
					// Components are registered only into the caches created in this loop.
					cacheToUse.register(oneBag.getComponentBag());
				}
				
				LocCacheWrapper<SchemaComponentCache> wrapper = new LocCacheWrapper<SchemaComponentCache>(oneLocation, oneBag.getTargetNamespace(), cacheToUse);
				ret.add(wrapper);
				
				// Locking comes after registration, so the cache is complete before it is shared
				// through the wrapper.
				cacheToUse.lock();
				
				// The importer's own location is not added back into its own schema; every other
				// bag is added as an import or an include according to includedFlag.
				if (!oneLocation.equals(schemaForOneLocation.getLocationOfImporter())) {
					if (!includedFlag) {
						schemaForOneLocation.add(cacheToUse, oneLocation, oneBag.getTargetNamespace());
					} else {
						schemaForOneLocation.addInclude(cacheToUse, oneLocation, oneBag.getTargetNamespace());
					}
				}
				// Any collisions the schema has recorded so far are attached to this location's
				// wrapper.
				List<Collision> collisions = schemaForOneLocation.getCollisions();
				wrapper.addCollisions(collisions);
			}
		}
		// The catcher is the list of schema exceptions gathered while parsing.
		return exceptionCatcher;

	}

	/**
	 * Numbers each location in post-order, dependencies first. For example, if f imports g and h
	 * and neither imports anything, g and h get 0 and 1 (in map iteration order) and f gets 2.
	 */
	public static final Map<String,Integer> makeSortedListOfLocations(String location,
			TnsImportPeeker<SchemaComponentCache, BasicImportInfo> peeker) throws CacheException {
		// Orders the locations so that imported and included files come before the files referencing them.
		HashMap<String, Integer> ret = new HashMap<String, Integer>();
		makeSortedListOfLocations(location, null, peeker, ret, new HashSet<String>() );
		return ret;
	}
	
	/**
	 * Recursive worker; namespaceURI is non-null only when called for an import, so that the
	 * namespace can stand in for a location the peeker does not know.
	 */
	static final void makeSortedListOfLocations(String location, String namespaceURI,
			TnsImportPeeker<SchemaComponentCache, BasicImportInfo>peeker, 
			Map<String,Integer> map, Set<String> seen ) throws CacheException {
		// First try the location; if that fails, fall back to the namespace when it names a single import info.
		BasicImportInfo ii = peeker.getImportInfoByLocation(location);
		// The namespace is used only when exactly one file declares it; with several candidates it
		// cannot pick one and the location is left unnumbered.
		if( ii == null && namespaceURI != null) {
			List<? extends ImportInfo> byNamespace = peeker.getImportInfoByTargetNamespace(namespaceURI);
			if( byNamespace != null && byNamespace.size() == 1 ) {
				ii = (BasicImportInfo)byNamespace.get(0);
			}
		}
		if( ii == null ) {
			return;
		}
		
		// The seen set ends cycles: a location visited again is skipped, so in a cycle the first
		// file entered is numbered last.
		if( seen.contains(ii.getLocation()) ) {
			return;
		}
		seen.add(ii.getLocation());

		HashMap<String, HashSet<String>> importMap = ii.getImports();
		for( String ins : importMap.keySet()) {
			// Imports of the XML, XML Schema instance and XML Schema namespaces are not followed.
			if( KNOWN_NAMESPACES.contains(ins) ) {
				continue;
			}
			HashSet<String> importLocations = importMap.get(ins);
			for( String importLocation : importLocations) {
				makeSortedListOfLocations(importLocation, ins, peeker, map, seen);
			}			
		}

		// Also follow the include elems to catch includes that exist
		// in the same namespace to a different location.
		Set<String> includes = ii.getIncludes();
		// Includes are followed only when both files have the same target namespace, or neither
		// has one (null or empty); chameleon includes get a number only if they are reached some
		// other way.
		for( String include : includes ) {
			BasicImportInfo includeBII = peeker.getImportInfoByLocation(include);

			if( ii.getTargetNamespace() == null ) {
				if( includeBII.getTargetNamespace() == null ||
						includeBII.getTargetNamespace().length() == 0 ) {
					makeSortedListOfLocations(include, null, peeker, map, seen);
				}
			} else if( ii.getTargetNamespace().equals(includeBII.getTargetNamespace()) ) {
				makeSortedListOfLocations(include, null, peeker, map, seen);
			}
		}
		
		// map.size() before the put is the next free index, giving 0, 1, 2 and so on in the order
		// the visits finish.
		map.put(ii.getLocation(), map.size());
	}
	
	/**
	 * Depth-first search through include chains. For example, if a includes b and b includes c,
	 * asking whether a includes c fails at a, recurses into b and returns true there. The visited
	 * set is created on the first miss and shared by all recursive calls.
	 */
	protected static boolean isIncluded(ImportInfo currentImportInfo, TnsImportPeeker<SchemaComponentCache, BasicImportInfo> peeker, String isIncludedLocation, Set<ImportInfo> visitedSet) {
		// prevent infinite loop
		if (visitedSet != null && visitedSet.contains(currentImportInfo)) {
			return false;
		}

		if (currentImportInfo.isIncludedLocation(isIncludedLocation)) {
			return true;
		} else {
			if (visitedSet == null) {
				visitedSet = new HashSet<ImportInfo>();
			}
			visitedSet.add(currentImportInfo);

			for (String includedXsdLocation : currentImportInfo.getIncludes()) {
				ImportInfo nestedImportInfo = peeker.getImportInfoByLocation(includedXsdLocation);
				if (nestedImportInfo != null && isIncluded(nestedImportInfo, peeker, isIncludedLocation, visitedSet)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Each call builds a new CacheResolver bound to the given base URI.
	 */
	protected static Resolver newResolver(URI baseURI) {
		Resolver rt = new CacheResolver(baseURI);
		return rt;
	}
	
	//--------
	// Create Import Info
	//--------

	protected static final String SCHEMA_ELEM_NAME = "schema";
	protected static final String TNS_ATT_NAME = "targetNamespace";
	
	protected static final String IMPORT_ELEM_NAME = "import";
	protected static final String INCLUDE_ELEM_NAME = "include";
	protected static final String REDEFINE_ELEM_NAME = "redefine";
	protected static final String ANNOTATION_ELEM_NAME = "annotation";
	protected static final String DOCUMENTATION_ELEM_NAME = "documentation";
	
	protected static final String NS_ATT_NAME = "namespace";
	protected static final String SCHEMA_LOC_ATT_NAME = "schemaLocation";

	/**
	 * True only for the bundleentry scheme; the constant is compared first, so a URI without a
	 * scheme returns false.
	 */
	private static boolean isBundleEntryUri(URI uri) {
		if(! "bundleentry".equals(uri.getScheme()))
			return false;
		return true;
	}
	
	/**
	 * Accepts null, and a failure to close is printed rather than thrown.
	 */
	private static void closeStream(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds an empty import info without reading the file.
	 */
	@Override
	public BasicImportInfo newImportInfo(String location) throws CacheException {
		return new BasicImportInfo(location);
	}


	/**
	 * Reads the target namespace, imports and includes from the head of a bundle entry XSD.
	 * Returns null for locations that are not bundle entries.
	 */
	@Override
	public BasicImportInfo peekTnsAndImports(String location) throws CacheException {
		// Locations that parse but are not bundleentry URIs return null; locations that cannot be
		// parsed raise CacheException.
		URI uri = null;
		try {
			uri = StringToURIParser.parse(location);
			if (!isBundleEntryUri(uri))
				return null;
		} catch (IllegalArgumentException ex) {
			throw new CacheException(ex);
		}
		BasicImportInfo ret = new BasicImportInfo(location);
		InputStream rawStream = null;
	
		String tns = null; // "targetNamespace";

		// The context class loader is set to this class's loader while XMLInputFactory.newInstance
		// picks an implementation, then restored; DTD support is turned off on the factory.
		ClassLoader cl  = Thread.currentThread().getContextClassLoader(); 
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty("javax.xml.stream.supportDTD", Boolean.FALSE);
		Thread.currentThread().setContextClassLoader(cl);
		
		try {			
			// rawStream keeps the underlying stream so that the finally block closes it even when
			// decryption wraps it in another stream.
			InputStream xsdStream = rawStream = new URL(URLEncode.encode(uri.toString())).openStream();
			// .bwp modules may be encrypted, so attempt to decrypt them
			if (location!=null && location.toLowerCase().endsWith(".bwp"))
				xsdStream = BinaryModuleDecryptHelper.INSTANCE.tryDecrypt(xsdStream, null, null);

			XMLStreamReader reader =  factory.createXMLStreamReader(xsdStream);
			boolean done = false;
			// Read the schema header until the first other schema element
			while (reader.hasNext() && !done) {
				switch (reader.getEventType()) {
					case START_ELEMENT:
						if (XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(reader.getNamespaceURI())) {
							String localName = reader.getLocalName();
							if (SCHEMA_ELEM_NAME.equals(localName)) {
								tns = reader.getAttributeValue("", TNS_ATT_NAME);
								// An absent targetNamespace is stored as the empty string, and so
								// is an absent import namespace.
								ret.setTargetNamespace(tns == null ? "" : tns);
							} else if (IMPORT_ELEM_NAME.equals(localName)) {
								String namespace = reader.getAttributeValue("", NS_ATT_NAME);
								// xml namespace imports are not recorded
								if (!XMLConstants.XML_NS_URI.equals(namespace)) {
									String schemaLocation = reader.getAttributeValue("", SCHEMA_LOC_ATT_NAME);
									ret.addImport(namespace == null ? "" : namespace, schemaLocation);
								}
							} else if (INCLUDE_ELEM_NAME.equals(localName)) {
								String schemaLocation = reader.getAttributeValue("", SCHEMA_LOC_ATT_NAME);
								ret.addInclude(schemaLocation);
							} else if (REDEFINE_ELEM_NAME.equals(localName)) {
								// Skip the element's content
								reader.next();
								// After the step past the start tag the depth is 1; nested start
								// tags add one and end tags subtract one. For
								// <redefine><a/></redefine> the depth goes 1, 2, 1, 0, and the
								// loop ends just after the redefine end tag.
								int elemDepth = 1;
								while (reader.hasNext() && elemDepth > 0) {
									switch (reader.getEventType()) {
									case START_ELEMENT:
										elemDepth++;
										break;
									case END_ELEMENT:
										elemDepth--;
									}
									reader.next();
								}
							} else if (ANNOTATION_ELEM_NAME.equals(localName) || DOCUMENTATION_ELEM_NAME.equals(localName)) {
								// Skip the element's content
								reader.next();
								int elemDepth = 1;
								while (reader.hasNext() && elemDepth > 0) {
									switch (reader.getEventType()) {
									case START_ELEMENT:
										elemDepth++;
										break;
									case END_ELEMENT:
										elemDepth--;
									}
									reader.next();
								}
							} else {
								// The first other top-level XML Schema element marks the end of
								// the header; the reader still advances once, but the loop stops.
								done = true;
							}
						}
						reader.next();
						break;
					case END_ELEMENT:
						reader.next();
						break;
					case START_DOCUMENT:
					case CHARACTERS:
					case COMMENT:
					case SPACE:
					case DTD:
						reader.next();
						break;
					// Any event type not listed, such as a processing instruction, ends the scan.
					default:
						reader.next();

						done = true;
				}
			}
			
			reader.close();
		
		} catch (XMLStreamException e) {
			// Read and parse errors are only printed; the info filled in so far is still returned,
			// possibly with no target namespace.
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeStream(rawStream);
		}
		return ret;
	}

	/**
	 * Same as the single-argument form, but the info carries the given set of local bundles.
	 */
	@Override
	public BasicImportInfo newImportInfo(String location,
			HashSet<LocBundleInfo<SchemaComponentCache, BasicImportInfo>> localBundles)
			throws CacheException {
		return new BasicImportInfo(location, localBundles);
	}

	@Override
	public BasicImportInfo peekTnsAndImports(String location,
			HashSet<LocBundleInfo<SchemaComponentCache, BasicImportInfo>> localBundles)
			throws CacheException {
		// Same scan as the single-argument peekTnsAndImports; only the construction of the result
		// differs.
		URI uri = null;
		try {
			uri = StringToURIParser.parse(location);
			if (!isBundleEntryUri(uri))
				return null;
		} catch (IllegalArgumentException ex) {
			throw new CacheException(ex);
		}
		// The local bundle set is attached to the result before the scan fills in the namespace,
		// imports and includes.
		BasicImportInfo ret = new BasicImportInfo(location, localBundles);
		InputStream rawStream = null;
	
		String tns = null; // "targetNamespace";

		// The factory is created under this class's loader, exactly as in the single-argument
		// form.
		ClassLoader cl  = Thread.currentThread().getContextClassLoader(); 
		Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty("javax.xml.stream.supportDTD", Boolean.FALSE);
		Thread.currentThread().setContextClassLoader(cl);
		
		try {			
			// Files ending in .bwp are passed through the decrypt helper before being read as XML.
			InputStream xsdStream = rawStream = new URL(URLEncode.encode(uri.toString())).openStream();
			// .bwp modules may be encrypted, so attempt to decrypt them
			if (location!=null && location.toLowerCase().endsWith(".bwp"))
				xsdStream = BinaryModuleDecryptHelper.INSTANCE.tryDecrypt(xsdStream, null, null);

			XMLStreamReader reader =  factory.createXMLStreamReader(xsdStream);
			boolean done = false;
			// Read the schema header until the first other schema element
			while (reader.hasNext() && !done) {
				switch (reader.getEventType()) {
					case START_ELEMENT:
						if (XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(reader.getNamespaceURI())) {
							String localName = reader.getLocalName();
							if (SCHEMA_ELEM_NAME.equals(localName)) {
								tns = reader.getAttributeValue("", TNS_ATT_NAME);
								ret.setTargetNamespace(tns == null ? "" : tns);
							} else if (IMPORT_ELEM_NAME.equals(localName)) {
								String namespace = reader.getAttributeValue("", NS_ATT_NAME);
								// xml namespace imports are not recorded
								if (!XMLConstants.XML_NS_URI.equals(namespace)) {
									String schemaLocation = reader.getAttributeValue("", SCHEMA_LOC_ATT_NAME);
									ret.addImport(namespace == null ? "" : namespace, schemaLocation);
								}
							} else if (INCLUDE_ELEM_NAME.equals(localName)) {
								String schemaLocation = reader.getAttributeValue("", SCHEMA_LOC_ATT_NAME);
								ret.addInclude(schemaLocation);
							} else if (REDEFINE_ELEM_NAME.equals(localName)) {
								// Skip the element's content
								reader.next();
								int elemDepth = 1;
								while (reader.hasNext() && elemDepth > 0) {
									switch (reader.getEventType()) {
									case START_ELEMENT:
										elemDepth++;
										break;
									case END_ELEMENT:
										elemDepth--;
									}
									reader.next();
								}
							} else if (ANNOTATION_ELEM_NAME.equals(localName) || DOCUMENTATION_ELEM_NAME.equals(localName)) {
								// Skip the element's content
								reader.next();
								int elemDepth = 1;
								while (reader.hasNext() && elemDepth > 0) {
									switch (reader.getEventType()) {
									case START_ELEMENT:
										elemDepth++;
										break;
									case END_ELEMENT:
										elemDepth--;
									}
									reader.next();
								}
							} else {
								// Reaching declarations means the header has been fully read.
								done = true;
							}
						}
						reader.next();
						break;
					case END_ELEMENT:
						reader.next();
						break;
					case START_DOCUMENT:
					case CHARACTERS:
					case COMMENT:
					case SPACE:
					case DTD:
						reader.next();
						break;
					default:
						reader.next();

						done = true;
				}
			}
			
			// The reader is closed here, and the raw stream is closed in the finally block whether
			// or not reading failed.
			reader.close();
		
		} catch (XMLStreamException e) {
			// As in the other form, failures are printed and the partially filled info is
			// returned.
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeStream(rawStream);
		}
		return ret;
	}

	/**
	 * Has no post-parse step; all cache linking for XSD happens in loadComponents.
	 */
	public void postParseResolve(Iterable<BasicImportInfo> importInfos, TnsImportPeeker<SchemaComponentCache, BasicImportInfo> inSchemasPeeker) {
		// Nothing to do.
	}
}
