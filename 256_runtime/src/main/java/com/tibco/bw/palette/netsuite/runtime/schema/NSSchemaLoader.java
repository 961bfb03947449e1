/*
 * Loads XSD schemas into EMF ResourceSets that carry NSSchemaAdapter resolvers, so that imports
 * resolve against a base URL. Parsed schemas are cached in a static map keyed by path, and
 * resource sets in a static map keyed by base URL. Both maps are shared by every loader instance.
 * loadSingleSchema is separate: it parses one file with no ResourceSet and no resolver.
 */
package com.tibco.bw.palette.netsuite.runtime.schema;

import com.tibco.bw.palette.netsuite.model.common.ILogger;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDParser;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.xml.sax.InputSource;

public class NSSchemaLoader {
	static {
		// Mapping the "xsd" extension to the XSD factory for the whole JVM is what makes the
		// "*.xsd" dummy URI used below create an XSDResourceImpl.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xsd",
				new XSDResourceFactoryImpl());
	}
	protected static Map<String, ResourceSet> _ResourceSets =new HashMap<String, ResourceSet>();

	/**
	 * Resource sets are created once per base URL with LOCAL resolution, so schemas loaded against
	 * the same base share imported schemas.
	 */
	private static ResourceSet createResourceSet(String baseURL) {
		ResourceSet resourceSet = _ResourceSets.get(baseURL);
		if (resourceSet == null) {
			resourceSet = new ResourceSetImpl();
			NSSchemaAdapter adapter = new NSSchemaAdapter(
					NSSchemaAdapter.Location_Type_Local,
					baseURL);
			adapter.registerAdapterFactories(resourceSet);
			resourceSet.getLoadOptions().put(
					XSDResourceImpl.XSD_TRACK_LOCATION,
					Boolean.TRUE);
			_ResourceSets.put(baseURL, resourceSet);
		}
		return resourceSet;
	}
	protected static Map<String, XSDSchema> _cache = new HashMap<String, XSDSchema>();
	// resources base path for schemas
	protected String baseUrl = "";
	protected ILogger logger ;

	public NSSchemaLoader( final String _baseUrl,final ILogger _logger) {
		baseUrl = _baseUrl;
		logger =_logger;
	}

	/**
	 * A leading slash is dropped and the base gains a trailing slash, so base "schemas" and path
	 * "/core.xsd" give "schemas/core.xsd". The slash is appended to the field itself, which
	 * changes the key used for later resource-set lookups. A null base returns the path unchanged.
	 */
	protected String convertRelativeToAbs(final String xsdRelativePath) {
		if (xsdRelativePath == null || xsdRelativePath.length() == 0)
			throw new IllegalArgumentException("xsdRelativePath is empty");
		String absPath = xsdRelativePath;
		if (baseUrl != null) {
			String _xsdRelativePath = xsdRelativePath;
			if (_xsdRelativePath.startsWith("/"))
				_xsdRelativePath = _xsdRelativePath.substring(1);
			if (!baseUrl.endsWith("/")) {
				baseUrl += "/";
			}
			absPath = baseUrl + _xsdRelativePath;
		}
		return absPath;
	}

	public synchronized XSDSchema loadSchemaByRelPath(
			final String xsdRelativePath) {
		final String filePath = convertRelativeToAbs(xsdRelativePath);
		// The string variant also locks the loader instance, but the shared static cache is
		// guarded only by this lock on _cache.
		synchronized (_cache) {
			XSDSchema sch = _cache.get(filePath);
			if (sch == null) {
				sch = loadSchema(filePath);
				_cache.put(filePath, sch);
			}
			return sch;
		}
	}

	/**
	 * Entries are cached under the URL's path rather than the absolute path, although both
	 * variants write to the same _cache map.
	 */
	public XSDSchema loadSchemaByRelPath(URL url) {
		String path = url.getPath();
		synchronized (_cache) {
		XSDSchema sch = _cache.get(path);

		if (sch == null) {
			try {
				URI ju = url.toURI();
				org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI
						.createURI(ju.toString());
				// This method shares the _ResourceSets key with createResourceSet, so whichever of
				// them first creates the set for a base URL decides whether it resolves as BUNDLE
				// or LOCAL.
				ResourceSet resourceSet = _ResourceSets.get(baseUrl);
				if (resourceSet == null) {
					resourceSet = new ResourceSetImpl();
					NSSchemaAdapter adapter = new NSSchemaAdapter(
							NSSchemaAdapter.Location_Type_Bundle,
							baseUrl);
					adapter.registerAdapterFactories(resourceSet);
					resourceSet.getLoadOptions().put(
							XSDResourceImpl.XSD_TRACK_LOCATION,
							Boolean.TRUE);
					_ResourceSets.put(baseUrl, resourceSet);
				}
				// The resource is created with a dummy "*.xsd" URI only so that the registered
				// factory is chosen. The real URI is set just before loading.
				XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet
						.createResource(org.eclipse.emf.common.util.URI
								.createURI("*.xsd"));
				xsdMainResource.setURI(uri);
				xsdMainResource.load(resourceSet.getLoadOptions());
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
	}

	public XSDSchema loadSchema(final String xsdFile) {
		try {
			File file = new File(xsdFile);
			org.eclipse.emf.common.util.URI uri = null;
			// An existing file is loaded by its canonical file URI. Any other string is tried as a
			// URI after a warning.
			if (file.isFile()) {
				uri = org.eclipse.emf.common.util.URI
						.createFileURI(file.getCanonicalFile().toString());
			} else {
				logger
				.warn(String
						.format(
								"File [%s] doesn't exist,try to convert it to URI.",
								xsdFile));
				uri = org.eclipse.emf.common.util.URI.createURI(xsdFile);
			}
			ResourceSet resourceSet = createResourceSet(baseUrl);
			XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet
					.createResource(org.eclipse.emf.common.util.URI
							.createURI("*.xsd"));
			xsdMainResource.setURI(uri);
			xsdMainResource.load(resourceSet.getLoadOptions());
			XSDSchema xsdMainSchema = xsdMainResource.getSchema();
			return xsdMainSchema;

		} catch (Throwable e) {
			logger.error(e.toString());
			throw new IllegalStateException(e);
		}
	}
	/**
	 * Obtain XSDSchema Object from a single File
	 * 
	 * @param xsdFile
	 */

	public static XSDSchema loadSingleSchema(String xsdFile) {
		XSDSchema localSchema = null;
		try {

			// The string is used as the system identifier, so it must be a URI or path the SAX
			// parser can open.
			InputSource localInputSource = new InputSource(xsdFile);
			XSDParser parse = new XSDParser(null);
			parse.parse(localInputSource);
			localSchema = parse.getSchema();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return localSchema;
	}
}
