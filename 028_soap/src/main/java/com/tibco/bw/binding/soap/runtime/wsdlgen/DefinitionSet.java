/*
 * Collects, for one SOAP binding's port type, the abstract WSDL definitions and XSD schemas found
 * in shared-module bundles, and records which namespaces each WSDL imports. The constructor runs
 * everything in a fixed order. It builds the WSDL4J factory, reader and writer, then turns the
 * cache service's bundle IDs into bundles and reads every .xsd into a SchemaSet. Next it walks the
 * cache's import graph from the port type namespace to decide which .wsdl files matter, parses
 * those, and classifies each kept definition's imports. Later callers read the resulting maps or
 * use the shared reader and writer.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.RuntimeMessageBundle;
import com.tibco.bw.cache.runtime.loc.BundleInfoLocator;
import com.tibco.bw.cache.runtime.loc.LocBundleInfo;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;
import com.tibco.bw.cache.runtime.wsdl.loc.WsdlImportInfo;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import org.genxdm.wsdl.ModuleCache;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

@Deprecated
public final class DefinitionSet { 

	private final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");  
	
	private final SOAPBinding serviceBinding;
	
    /**
     * Rebuilt from the binding's port type QName; its namespace is the root of the import walk.
     */
    private final QName bindingPortQName;
	
        private final BindingContext bindingCtx;
	
	/**
	 * Entry of the application module bundle for the port type WSDL location, or null when that
	 * location is null.
	 */
	private final URL portWsdlFileURL;
	
	private final LocWsdlCacheService wsdlCache;	
	
	private SchemaSet schemaSet;
	
    private final String FEATURE_VERBOSE =  "javax.wsdl.verbose";	
    private final String FEATURE_IMPORT_DOCUMENTS = "javax.wsdl.importDocuments";
    private final String FEATURE_PARSE_SCHEMA = "com.ibm.wsdl.parseXMLSchemas";               
    private final String DEFAULT_FACTORY_IMPL_NAME = "com.ibm.wsdl.factory.WSDLFactoryImpl";
    
    /**
     * Keyed by WSDL target namespace; holds only definitions whose namespace is reachable from the
     * port type namespace, and decides what isWsdlTargetNamespace accepts.
     */
    private Map<String,Definition> abstractWsdlDefnMap;
    /**
     * Bundle entry URL of each kept definition, under the same keys as abstractWsdlDefnMap.
     */
    private Map<String, URL> abstractDefinitionsURIMap;
    /**
     * Maps an importing WSDL namespace to imported namespaces recognised as WSDL; lists are
     * appended to and may hold duplicates.
     */
    private Map<String,List<String>> wsdlImports =  new HashMap<String,List<String>>();
    /**
     * Maps an importing WSDL namespace to schema namespaces, gathered from import elements and
     * from inline types schemas.
     */
    private Map<String,List<String>> xsdImports =  new HashMap<String,List<String>>();
    
    private List<Bundle> sharedModuleList = new ArrayList<Bundle>() ;
    
    public List<Bundle> getSharedModuleList() {
		return sharedModuleList;
	}

	//These are the internal variables that are used and are supposed to shared
    private WSDLWriter wsdlWriter;
    private WSDLReader wsdlReader;
    private WSDLFactory factory;
    private ExtensionRegistry extensionRegistry;	
    private BundleContext bundleContext;
    
    public DefinitionSet(BindingContext bContext, SOAPBinding binding, LocWsdlCacheService modulecache){
    	//WSDLFactories create Definition objects.
        initWSDLFactory();
        
    	this.serviceBinding = binding;
    	this.bindingCtx=bContext;
    	
    	// Must be set before populateSharedModuleList and getAbstractWsdlPath, which both look
    	// bundles up through it.
    	this.bundleContext = SoapBindingFactory.getBundleContext();    	
    	this.wsdlCache =modulecache;
    	
    	//Initialize list of resource from shared modules.
    	this.sharedModuleList = populateSharedModuleList();
    	
    	// These maps must exist before populateWsdlDefinitions, which writes into
    	// abstractDefinitionsURIMap and xsdImports while it scans.
    	abstractWsdlDefnMap = new HashMap<String,Definition>();
    	abstractDefinitionsURIMap = new HashMap<String, URL>();
    	
    	wsdlImports = new HashMap<String,List<String>>();
    	xsdImports  = new HashMap<String,List<String>>();

    	this.bindingPortQName = new QName(serviceBinding.getPortTypeQName().getNamespaceURI(),
						serviceBinding.getPortTypeQName().getLocalPart());
    	this.portWsdlFileURL = getAbstractWsdlPath(serviceBinding.getPortTypeWSDLLocation());
    	// Schemas are read before WSDLs so that handleImports can classify an import as XSD by
    	// asking the SchemaSet.
    	this.schemaSet = populateSchemaSet();
    	this.abstractWsdlDefnMap = populateWsdlDefinitions();
    	
    	// Runs only after abstractWsdlDefnMap is assigned, because handleImports checks imported
    	// namespaces against it. An import whose namespace is in neither that map nor the
    	// SchemaSet is not recorded.
    	Iterator<String> it = this.abstractWsdlDefnMap.keySet().iterator();
    	while (it.hasNext()){
    		String tns = it.next();
    		Definition defn = this.abstractWsdlDefnMap.get(tns); 
    		handleImports(defn);
    	}
    }
    
    public WSDLFactory getFactory() {
				return factory;
	}

	public WSDLWriter getWSDLWriter() {
				return wsdlWriter;
	}

	public WSDLReader getWSDLReader() {
				return wsdlReader;
	}

	public ExtensionRegistry getExtensionRegistry() {
				return extensionRegistry;
	}
    
	/**
	 * Runs only once the factory exists; the registry comes from a fresh default WSDLFactory
	 * instance, not from the factory field.
	 */
	private void initExtentionRegistry() throws WSDLException {
		if (factory != null && extensionRegistry == null) {
			extensionRegistry = WSDLFactory.newInstance().newPopulatedExtensionRegistry();
		}
	}
	
	/**
	 * Starts the import walk with an empty visited set.
	 */
	@SuppressWarnings("unchecked")
	public <C> Map<String, Set<String>> getWsdlNamespaceLocMap(String targetNamespace)
			throws CacheException {
		return getWsdlNamespaceLocMap(targetNamespace, new HashSet<String>());
	}

	/**
	 * Returns a map from every namespace reachable from targetNamespace through the cache's import
	 * info to its import locations ending in "wsdl", case-insensitively. Each namespace is visited
	 * once. If A imports B and B imports A, the call for A recurses into B, B skips A because
	 * visited already holds it, and the result is {B: B's locations, A: A's locations}. A
	 * namespace with no matching location still gets an empty set, and that key alone makes it
	 * relevant later. Throws CacheException when the cache has no bundle info.
	 */
	private Map<String, Set<String>> getWsdlNamespaceLocMap(String targetNamespace, Set<String> visited)
			throws CacheException {
		visited.add(targetNamespace);

		LocBundleInfo<ModuleCache, WsdlImportInfo> bi = this.wsdlCache
				.getBundleInfo();
		if (bi != null) {
			Map<String, Set<String>> wsdlImportNSMap = new HashMap<String, Set<String>>();
			Set<String> locations = new HashSet<String>();
			List<WsdlImportInfo> importInfoList = bi
					.getImportInfoByTargetNamespace(targetNamespace);
			if (importInfoList != null) {
				for (WsdlImportInfo importInfo : importInfoList) {
					if (importInfo.getLocation() != null
							&& importInfo.getLocation().toLowerCase()
									.endsWith("wsdl")) {
						locations.add(importInfo.getLocation());
					}
					// visited.add returns false for a namespace already seen, which stops
					// recursion on import cycles.
					if (!importInfo.getImports().isEmpty()) {
						for (String innertns : importInfo.getImports()
								.keySet()) {
							if (visited.add(innertns)) {
								Map<String, Set<String>> importDoc = getWsdlNamespaceLocMap(innertns, visited);
								wsdlImportNSMap.putAll(importDoc);
							}

						}
					}
				}
			}
			// Put after the recursive merges, so this namespace always maps to its own locations.
			wsdlImportNSMap.put(targetNamespace, locations);
			return wsdlImportNSMap;
		} else {
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.CACHE_ERROR_NO_ASSOCIATED_BUNDLE_INFO,
					new Object[] { bindingCtx.getApplicationName(), " ",
							Long.valueOf(bindingCtx.getAppModuleBundleID()) });
			throw new CacheException(locMsg);
		}
	}

	/**
	 * Turns the cache locator's bundle IDs into OSGi bundles in list order. Any exception is
	 * logged and ends the loop, returning the bundles gathered so far. Nothing escapes, so the
	 * constructor carries on with a partial or empty list.
	 */
	private List<Bundle> populateSharedModuleList() {
		
		List<Bundle> sharedModuleBundleList = new ArrayList<Bundle>();
		try {
			BundleInfoLocator<ModuleCache, WsdlImportInfo> bundleInfo = wsdlCache.getBundleInfoLocator();
			List<Long> bundleIdList = new ArrayList<Long>();
			if (bundleInfo.getBundleIds() != null) {
				bundleIdList.addAll(bundleInfo.getBundleIds());
			}

			for (Long bundleId : bundleIdList) {
				Bundle bundle = bundleContext.getBundle(bundleId.longValue());
				sharedModuleBundleList.add(bundle);
			}

			return sharedModuleBundleList;
		} catch (Exception e) {
	          if(logger.isErrorEnabled()){	      
	        	  logger.error(new StringBuilder().append(
					"DefinitionSet::populateSharedModuleList() Failed to populate shared module information from cache factory. Exception:")
						.append(e.getMessage()).toString());
	          }
		}
		return sharedModuleBundleList;
	}
	
	public URL getAbstractDefinitionURI(String targetNamespace) {
		return abstractDefinitionsURIMap.get(targetNamespace);
	}
	
	/**
	 * Classifies each wsdl:import by namespace. Kept WSDL namespaces go to wsdlImports, namespaces
	 * known to the SchemaSet go to xsdImports, and others are ignored; the WSDL check wins when
	 * both match. Then each XML Schema element inside wsdl:types is recorded as an XSD import and
	 * handed to the SchemaSet as an inline schema. Because the method is public, repeated calls
	 * append again to the same lists.
	 */
	public void handleImports(Definition definition) {

		String targetNamespace = definition.getTargetNamespace();

		Map<?, ?> importNS = definition.getImports();

		Collection<?> imports = importNS.values();
		Iterator<?> itImp = imports.iterator();

		while (itImp.hasNext()) {
			// each value is the collection of imports sharing one namespace
			Iterator<?> iter = ((Collection<?>) itImp.next()).iterator();
			while (iter.hasNext()) {
				Import imp = (Import) iter.next();				
				if (isWsdlTargetNamespace(imp.getNamespaceURI())){
	    			if(logger.isDebugEnabled()){	      
	    				logger.debug(new StringBuilder().append("Wsdl tns: ").append(targetNamespace).append(" imports wsdl ").append(imp.getNamespaceURI()).toString());
	    			}
					if (wsdlImports.get(targetNamespace) != null) {				
						wsdlImports.get(targetNamespace).add(imp.getNamespaceURI());						
					} else {
						List<String> importtns =  new ArrayList<String>();
						importtns.add(imp.getNamespaceURI());
						wsdlImports.put(targetNamespace,importtns);
					}
				} else if (isXsdSchemaTargetNamespace(imp.getNamespaceURI())){
	    			if(logger.isDebugEnabled()){	      
	    				logger.debug(new StringBuilder().append("Wsdl tns: ").append(targetNamespace).append(" imports xsd tns: ").append(imp.getNamespaceURI()).toString());
	    			}					
					if (xsdImports.get(targetNamespace) != null) {
						xsdImports.get(targetNamespace).add(imp.getNamespaceURI());						
					} else {
						List<String> importtns =  new ArrayList<String>();
						importtns.add(imp.getNamespaceURI());
						xsdImports.put(targetNamespace,importtns);
					}
				}
			}
		}
		//Now check if inline schema are defined
		if (definition.getTypes() != null && definition.getTypes().getExtensibilityElements() != null){
			
			@SuppressWarnings("rawtypes")
			Iterator iter = definition.getTypes().getExtensibilityElements().iterator();
			
			while (iter.hasNext()) {
				ExtensibilityElement element = (ExtensibilityElement) iter.next();

				// Only XML Schema elements that arrive as UnknownExtensibilityElement are handled,
				// since their raw DOM element is what the SchemaSet receives.
				if (element instanceof UnknownExtensibilityElement
						&& element.getElementType().getNamespaceURI()
								.equals("http://www.w3.org/2001/XMLSchema")) {
					UnknownExtensibilityElement extElement = (UnknownExtensibilityElement) element;
					// DOM getAttribute yields an empty string, not null, for a missing attribute,
					// so the isEmpty check is the one that normally applies.
					String tns = extElement.getElement().getAttribute("targetNamespace");
					if (tns == null || tns.isEmpty()) {
						//For nill namespace of an element the tns value defaults to wsdl tns value
						tns = targetNamespace;
					}
					if (xsdImports.get(targetNamespace) != null) {
						xsdImports.get(targetNamespace).add(tns);
					} else {
						List<String> importtns = new ArrayList<String>();
						importtns.add(tns);
						xsdImports.put(targetNamespace, importtns);
					}
					// now its time to parse the node
					this.schemaSet.addInlineSchemaToSet(tns,
							extElement.getElement());
				}
			}
		}
		
	}

	/**
	 * Walks the import graph from the port type namespace, then parses every .wsdl found
	 * recursively under each shared bundle. A definition is kept only if its target namespace is a
	 * key of that graph map. For a kept namespace it stores the definition, its URL and a fresh
	 * empty xsdImports list; a later file with the same namespace replaces an earlier one. A
	 * CacheException, WSDLException or IOException stops the whole scan and returns what was kept
	 * so far. Returns an empty map when the graph or the shared-module list is empty.
	 */
	private Map<String,Definition>  populateWsdlDefinitions() {
		Map<String,Definition> asbtractDefn = new HashMap<String,Definition>();
		try {
			
			Map<String, Set<String>> wsdlNSMap = getWsdlNamespaceLocMap(this.bindingPortQName.getNamespaceURI());
			if (wsdlNSMap == null || wsdlNSMap.isEmpty()) {
				return asbtractDefn;
			}
				
			if ( this.sharedModuleList == null || this.sharedModuleList.isEmpty()) {
				 return asbtractDefn;
			}
			
			for (Bundle bundle : this.sharedModuleList) {
    			if(logger.isDebugEnabled()){	      
    				logger.debug(new StringBuilder().append("DefinitionSet scanning bundle for wsdl resource :   ").append(bundle.getSymbolicName())
    						.append("\t State=").append(bundle.getState())
    						.append("\t BundleID:").append(bundle.getBundleId())
    						.toString());
    			}
				Enumeration<URL> entry = bundle.findEntries("/", "*.wsdl", true);
				while(entry != null && entry.hasMoreElements()){
					URL url = entry.nextElement();
					if(logger.isDebugEnabled()){	      
						logger.debug(new StringBuilder().append("DefinitionSet found  wsdl resource in bundle:   ").append(bundle.getSymbolicName())
			    						.append("BundleID:").append(bundle.getBundleId()).append(" Wsdl URI=").append(url.toExternalForm())
			    						.toString());
			    			}
					
					// Closed in the finally block even when parsing fails.
					InputStream wsdlStream = bundle.getResource(url.getPath()).openStream();
					Definition defn;
					try {
						InputSource source = new InputSource(wsdlStream);
						// Gives the parser the bundle entry URL as the document's system ID;
						// imported documents are not read because of the reader features.
						source.setSystemId(url.toExternalForm());
						defn = wsdlReader.readWSDL(null,source );
					} finally {
						wsdlStream.close();
					}
					defn.setDocumentBaseURI(url.toExternalForm());
					if (defn != null) {
						if (wsdlNSMap.get(defn.getTargetNamespace()) != null) {
							asbtractDefn.put(defn.getTargetNamespace(), defn);
							xsdImports.put(defn.getTargetNamespace(), new ArrayList<String>());
							abstractDefinitionsURIMap.put(defn.getTargetNamespace(), url);
							if(logger.isDebugEnabled()){	      
								logger.debug(new StringBuilder().append("DefinitionSet relevant wsdl resource found in bundle named ").append(bundle.getSymbolicName()).append(" @ ").append(url.getPath()).toString());
			    			}
						}
					}
					
				}				
			}
		} catch (CacheException cEx) {
				if(logger.isErrorEnabled()){	      
					logger.error("DefinitionSet::populateWsdlDefinitions CacheException occurred.");
				}
		} catch (WSDLException wsdlEx) {
				if(logger.isErrorEnabled()){	      
					logger.error("DefinitionSet::populateWsdlDefinitions() failed." );
				}
		} catch (IOException IOEx) {
				if(logger.isErrorEnabled()){	      
					logger.error("DefinitionSet::populateWsdlDefinitions IO Exception occurred.");
				}
		}
	
		if(logger.isDebugEnabled()){	      
			logger.debug(new StringBuilder().append("DefinitionSet :: All shared modules scanned for wsdl generation of port :").append(this.bindingPortQName).toString());
		}
		return asbtractDefn;
	}

	/**
	 * Reads every .xsd found recursively in each shared bundle into one SchemaSet. Any exception
	 * is logged and ends the scan, so the set can be partly filled; an empty shared-module list
	 * yields an empty set.
	 */
	private SchemaSet populateSchemaSet() {
		SchemaSet schemaset = new SchemaSet();
		if ( this.sharedModuleList == null || this.sharedModuleList.isEmpty()) {
			 return  schemaset;
		}
		
		try {
			for (Bundle bundle : this.sharedModuleList) {
    			if(logger.isDebugEnabled()){	      
    				logger.debug(new StringBuilder().append("DefinitionSet scanning bundle for xsd resource :   ").append(bundle.getSymbolicName())
    						.append("\t State=").append(bundle.getState())
    						.append("\t BundleID:").append(bundle.getBundleId())
    						.toString());
    			}				
				Enumeration<URL> entry = bundle.findEntries("/", "*.xsd", true);
				while(entry != null && entry.hasMoreElements()){
					URL urlLoc = entry.nextElement();
					if(logger.isDebugEnabled()){	      
						logger.debug(new StringBuilder().append("DefinitionSet found  xsd resource in bundle:   ").append(bundle.getSymbolicName())
			    						.append("BundleID:").append(bundle.getBundleId()).append(" Wsdl URI=").append(urlLoc.toExternalForm())
			    						.toString());
			    			}				
					InputStream xsdStream = bundle.getResource(urlLoc.getPath()).openStream();
					try {
						InputSource inputSource = new InputSource();
						inputSource.setByteStream(xsdStream);
						inputSource.setSystemId(urlLoc.toString()); 					
						schemaset.read(inputSource);
					} finally {
						xsdStream.close();
					}
				}
			}
		} catch (Exception e) {
				if(logger.isErrorEnabled()){	      	
					logger.error("SOAP-WSDL-GEN-10001 DefinitionSet::populateSchemaSet failed to populate schemas .");
				}
		}

		return  schemaset;
	}
	
	/**
	 * Maps a port type WSDL location to an application module bundle entry. It keeps the text from
	 * the first '/' at or after index 19, turns each %20 into a space, and asks the bundle for
	 * that path. Returns null when the location is null or the bundle has no such entry.
	 */
	private URL getAbstractWsdlPath(String baseResourceLoc) {
		long bundleID = this.bindingCtx.getAppModuleBundleID();
		Bundle appModuleBundle = this.bundleContext.getBundle(bundleID);	
				
		if (baseResourceLoc != null) {
			int index = baseResourceLoc.indexOf("/", 19);
			baseResourceLoc = baseResourceLoc.substring(index);
			baseResourceLoc = baseResourceLoc.replaceAll("%20", " ");
			URL entry = appModuleBundle.getEntry(baseResourceLoc);
			return entry;
		} 
		return null;
	}
	
	/**
	 * Null for any namespace not kept by populateWsdlDefinitions.
	 */
	public Definition getDefinition(String targetNamespace) {
		return this.abstractWsdlDefnMap.get(targetNamespace);
	}
	
	public List<String> getWsdlImportList(String targetNamespace){
		return this.wsdlImports.get(targetNamespace);
	}
	
	/**
	 * Kept WSDL namespaces always have a list here, empty at least, because
	 * populateWsdlDefinitions creates one; other namespaces return null.
	 */
	public List<String> getXsdImportList(String targetNamespace){
		return this.xsdImports.get(targetNamespace);
	}
	
	/**
	 * Returns the live map, not a copy, so changes through it alter what getDefinition and
	 * isWsdlTargetNamespace see.
	 */
	public Map<String,Definition> getAbstractDefinitions() {
		return abstractWsdlDefnMap;
	}
	
	public SchemaSet getSchemaSet() {
		return schemaSet;
	}
	
	/**
	 * Replaces only the definition map; the URI map and import lists keep what the constructor
	 * built.
	 */
	public void setAbstractDefinitions(Map<String,Definition> abstractDefinitions) {
		this.abstractWsdlDefnMap = abstractDefinitions;
	}
	
	/**
	 * True only for namespaces mapped to a non-null definition.
	 */
	public boolean isWsdlTargetNamespace(String tns){
		if (this.abstractWsdlDefnMap.get(tns) != null){
			return true;
		}
		return false;
	}
	
	private boolean isXsdSchemaTargetNamespace(String tns){
		if (this.schemaSet.getSchemaDocList(tns) != null){
			return true;
		}
		return false;
	}
	
	/**
	 * Creates the factory by class name, then the registry, writer and reader in that order, each
	 * needing the factory. A WSDLException is logged, not rethrown, so fields not yet reached stay
	 * null.
	 */
	private void initWSDLFactory() {
		if (factory == null) {

			try {
				
				factory = WSDLFactory.newInstance(DEFAULT_FACTORY_IMPL_NAME);
		
				initExtentionRegistry();
				
				initWSDLWriter();
	
				initWSDLReader();
				
			} catch (WSDLException wex) {
				if(logger.isErrorEnabled()){	      				
					logger.error(new StringBuilder().append("DefinitionSet - WSDLFactory initialization failed with exception-").append(wex.getFaultCode()).append(" :").append(wex.getMessage()).toString());
				}								
			}
	
		}
	}
	
	private void initWSDLReader() throws WSDLException {
		if (wsdlReader == null && factory != null) {
			wsdlReader = factory.newWSDLReader();
			wsdlReader.setFeature(FEATURE_VERBOSE, false);			
			// Imported documents are not read.
			wsdlReader.setFeature(FEATURE_IMPORT_DOCUMENTS, false);
			// Does not tampers schema elements
			wsdlReader.setFeature(FEATURE_PARSE_SCHEMA, false);
		}
	}
	
	private void initWSDLWriter() throws WSDLException {
		if (wsdlWriter == null && factory != null) {
			wsdlWriter = factory.newWSDLWriter();
		}
	}

	/**
	 * Each writeWSDL overload creates the writer lazily if initialization did not, then writes the
	 * definition to the given sink.
	 */
	public void writeWSDL(Definition defn, OutputStream out)
			throws WSDLException {
		if (wsdlWriter == null) {
			wsdlWriter = factory.newWSDLWriter();
		}
		wsdlWriter.writeWSDL(defn, out);
	}

	public void writeWSDL(Definition defn, PrintWriter out)
			throws WSDLException {
		if (wsdlWriter == null) {
			wsdlWriter = factory.newWSDLWriter();
		}
		wsdlWriter.writeWSDL(defn, out);
	}

	public void writeWSDL(Definition defn, PrintStream out)
			throws WSDLException {
		if (wsdlWriter == null) {
			wsdlWriter = factory.newWSDLWriter();
		}
		wsdlWriter.writeWSDL(defn, out);
	}
	
	@Override
	public String toString() {
		return new StringBuilder().append("DefinitionSet [ ").append(this.abstractDefinitionsURIMap).append("]").toString();
	}
	
	/**
	 * Prints the definition to standard output, and does nothing when there is no writer.
	 */
	private void writeDefinitionToConsole(Definition definition) throws WSDLException {
		
		if(wsdlWriter != null) {
			wsdlWriter.writeWSDL(definition, System.out);
		}
	}
	
	/**
	 * Parses an already loaded DOM document with the shared reader, so the reader's features
	 * apply.
	 */
	private Definition readWSDL(String documentBaseURI, Document document) throws WSDLException
	{
		Definition defn = null;
		defn =wsdlReader.readWSDL(documentBaseURI, document);
		return defn;
	}
}
