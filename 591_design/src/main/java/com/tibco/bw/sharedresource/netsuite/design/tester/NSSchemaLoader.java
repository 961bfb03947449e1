/*
 * Loads XSD schemas through EMF resource sets and caches each parsed schema in a static map, so
 * repeated requests for the same path return the same schema object. A static initializer
 * registers the XSD resource factory for the "xsd" extension. Resource sets are kept per base URL
 * and shared by every loader instance. An instance holds the base URL used to resolve relative
 * paths and a logger. loadSchemaByRelPath(String) resolves the path and delegates to loadSchema,
 * while loadSingleSchema parses one document with no resource set or cache.
 */
package com.tibco.bw.sharedresource.netsuite.design.tester;

import com.tibco.bw.sharedresource.netsuite.model.logging.ILogger;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDParser;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.xml.sax.InputSource;

public class NSSchemaLoader {
	

	/**
	 * Static, so every loader in the JVM shares these resource sets; entries are added and never
	 * removed.
	 */
	protected static Map<String, ResourceSet> _ResourceSets = new HashMap<String, ResourceSet>();
	/**
	 * One map holds both key styles: absolute path strings from the String overload and URL paths
	 * from the URL overload.
	 */
	protected static Map<String, XSDSchema> _cache = new HashMap<String, XSDSchema>();
	static {
		// The factory goes into EMF's global registry, which is why createResource on a "*.xsd"
		// URI below yields an XSDResourceImpl that can be cast.
		String fileExtension = "xsd";
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(
				fileExtension, new XSDResourceFactoryImpl());
	}

	/**
	 * Reuses the set for this base URL, or builds one with an NSSchemaAdapter in "LOCAL" mode and
	 * XSD location tracking turned on.
	 */
	private static ResourceSet createResourceSet(String baseURL) {
		ResourceSet resourceSet = _ResourceSets.get(baseURL);
		if (resourceSet == null) {
			resourceSet = new ResourceSetImpl();
			NSSchemaAdapter adapter = new NSSchemaAdapter("LOCAL",baseURL);
			adapter.registerAdapterFactories(resourceSet);
			resourceSet.getLoadOptions().put(XSDResourceImpl.XSD_TRACK_LOCATION,Boolean.TRUE);
			_ResourceSets.put(baseURL, resourceSet);
		}
		return resourceSet;
	}
	
	
	protected String baseUrl = "";

	protected ILogger logger;

	public NSSchemaLoader(String _baseUrl, ILogger _logger) {
		baseUrl = _baseUrl;
		logger = _logger;
	}
	/**
	 * Example: baseUrl "/schemas" and "/lists/v1/a.xsd" give "/schemas/lists/v1/a.xsd". The slash
	 * is appended to the field itself, so later resource-set lookups use the slashed base URL. A
	 * null baseUrl returns the input unchanged.
	 */
	protected String convertRelativeToAbs(String xsdRelativePath) {
		if (xsdRelativePath == null || xsdRelativePath.length() == 0)
			throw new IllegalArgumentException("xsdRelativePath is empty");
		
		String absPath = xsdRelativePath;
		if (this.baseUrl != null) {
			
			
			if (xsdRelativePath.startsWith("/")) {
				xsdRelativePath = xsdRelativePath.substring(1);
			}
			
			if (!this.baseUrl.endsWith("/")) {
				this.baseUrl = this.baseUrl + "/";
			}
			absPath = this.baseUrl + xsdRelativePath;
		}
		return absPath;
	}
	
	public XSDSchema loadSchemaByRelPath(String xsdRelativePath) {
		
		String filePath = convertRelativeToAbs(xsdRelativePath);
		XSDSchema sch = _cache.get(filePath);
		// loadSchema throws on failure, so a failed load never reaches the cache and is retried on
		// the next call.
		if (sch == null) {
			sch = loadSchema(filePath);
			_cache.put(filePath, sch);
		}
		return sch;
	}
	
	
	/**
	 * Cached by url.getPath() alone. The resource set is looked up under the same baseUrl key as
	 * loadSchema, so a "LOCAL" set created earlier is reused here, and the reverse also holds.
	 */
	public XSDSchema loadSchemaByRelPath(URL url)  {
		
		String path = url.getPath();
		XSDSchema sch = _cache.get(path);
		if (sch == null) {
			try {
				java.net.URI javaUri = url.toURI();
				URI uri = URI.createURI(javaUri.toString());
				// config ResourceSet
				ResourceSet resourceSet = _ResourceSets.get(baseUrl);
				if (resourceSet == null) {
					resourceSet = new ResourceSetImpl();
					NSSchemaAdapter adapter = new NSSchemaAdapter("BUNDLE",baseUrl);
					adapter.registerAdapterFactories(resourceSet);
					resourceSet.getLoadOptions().put(XSDResourceImpl.XSD_TRACK_LOCATION, Boolean.TRUE);
					_ResourceSets.put(baseUrl, resourceSet);
				}
				
				// The placeholder URI only selects the factory by extension; the real URI is set
				// before load.
				XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet.createResource(URI.createURI("*.xsd"));
				xsdMainResource.setURI(uri);
				xsdMainResource.load(resourceSet.getLoadOptions());
				// load schema
				XSDSchema xsdMainSchema = xsdMainResource.getSchema();
				sch = xsdMainSchema;
				
			} catch (Throwable e) {
				logger.error(e.toString());
				throw new IllegalStateException(e);
			}
			
			_cache.put(path, sch);
		}
		return sch;
	}
	
	
	/**
	 * Not cached here; callers wanting reuse go through loadSchemaByRelPath.
	 */
	public XSDSchema loadSchema(String xsdFile) {
		try {

			File file = new File(xsdFile);
			URI uri = null;
			// An existing regular file becomes a canonical file URI; anything else is warned about
			// and parsed as a URI string.
			if (file.isFile()) {
				uri = URI.createFileURI(file.getCanonicalFile().toString());
			} else {
				logger.warn(String.format(
						"File [%s] doesn't exist,try to convert it to URI.",
						xsdFile));
				uri = URI.createURI(xsdFile);
			}
			
			// config ResourceSet
			ResourceSet resourceSet = createResourceSet(baseUrl); 

			XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet
					.createResource(URI.createURI("*.xsd"));
			
			xsdMainResource.setURI(uri);
			xsdMainResource.load(resourceSet.getLoadOptions());

			// load schema
			XSDSchema xsdMainSchema = xsdMainResource.getSchema();
			return xsdMainSchema;
		} catch (Throwable e) {

			logger.error(e.toString());
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Static and logger-free. Only Exceptions are wrapped in IllegalStateException, and Errors
	 * propagate unchanged.
	 */
	public static XSDSchema loadSingleSchema(String xsdFile) {
		XSDSchema schema = null;
		try {
			InputSource inputSource = new InputSource(xsdFile);
			XSDParser parse = new XSDParser(null);
			parse.parse(inputSource);
			schema = parse.getSchema();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}

		return schema;
	}


	
}
