package com.tibco.bw.palette.netsuite.design.schema;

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

/**
 * Loads XSD schemas through EMF. Parsed schemas go into a static cache shared by every instance,
 * keyed by path. Resource sets are kept one per base URL.
 */
public class NSSchemaLoader {




    /**
     * 
     * Get or create a "ResourceSet"
     * 
     * @param baseURL the baseURL 
     */
    private static ResourceSet createResourceSet(String baseURL) {
        // Reuses one resource set per base URL, so every load under that base shares its adapter
        // factories and load options.
        ResourceSet resourceSet = _ResourceSets.get(baseURL);
        if (resourceSet == null) {
            resourceSet = new ResourceSetImpl();
            NSSchemaAdapter adapter = new NSSchemaAdapter("LOCAL", baseURL);
            adapter.registerAdapterFactories(resourceSet);
            // Asks the XSD parser to record source locations of the schema components it builds.
            resourceSet.getLoadOptions().put(XSDResourceImpl.XSD_TRACK_LOCATION, Boolean.TRUE);
            _ResourceSets.put(baseURL, resourceSet);
        }
        return resourceSet;
    }

    /**
     * Keyed by the base URL string as it is at call time. "/a" and "/a/" therefore get separate
     * sets.
     */
    protected static Map<String, ResourceSet> _ResourceSets = new HashMap<String, ResourceSet>();

    static {
        // Maps the "xsd" extension to the XSD factory for the whole JVM. The "*.xsd" placeholder
        // URIs below rely on this, as do the casts to XSDResourceImpl.
        Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl());
    }




    protected String baseUrl = "";

    protected ILogger logger;

    /**
     * Lives for the JVM lifetime and is never cleared. Relative-path loads and URL loads share it.
     */
    protected static Map<String, XSDSchema> _cache = new HashMap<String, XSDSchema>();

    /**
     * Constructor
     * 
     * @param _baseUrl
     *            The base URL
     * @param _logger
     *            The logger
     */
    public NSSchemaLoader(String _baseUrl, ILogger _logger) {
        baseUrl = _baseUrl;
        logger = _logger;
    }

    /**
     * Convert a relative xsd path to full path.
     * 
     * @param xsdRelativePath
     *            The relative path of xsd
     * @return The full path of xsd
     */
    protected String convertRelativeToAbs(final String xsdRelativePath) {
        /**
         * process input parameter of xsdRelativePath
         */
        if (xsdRelativePath == null || xsdRelativePath.length() == 0)
            throw new IllegalArgumentException("xsdRelativePath is empty");

        // With a null baseUrl the input is returned unchanged.
        String absPath = xsdRelativePath;
        /**
         * when baseUrl and relativePath is not null, get the absolute path.
         */
        if (baseUrl != null) {
            String relativePath = xsdRelativePath;
            if (relativePath.startsWith("/")) {
                relativePath = relativePath.substring(1);
            }
            // Updates the field itself, so later calls and the resource-set key both see the
            // slash-terminated form. Example: baseUrl "/a/b" with "/c/d.xsd" gives "/a/b/c/d.xsd".
            if (!baseUrl.endsWith("/")) {
                baseUrl = baseUrl + "/";
            }

            absPath = baseUrl + relativePath;
        }

        return absPath;
    }

    /**
     * Load XSDSchema by a relative xsd path.
     * 
     * @param xsdRelativePath
     *            The relative path of xsd path
     * @return The XSDSchema object.
     */
    public XSDSchema loadSchemaByRelPath(final String xsdRelativePath) {
        // Load failures throw before anything is cached. A null schema is stored, but it is loaded
        // again next time because null reads as a miss.
        String filePath = convertRelativeToAbs(xsdRelativePath);
        // search cache
        XSDSchema sch = _cache.get(filePath);
        if (sch == null) {
            // load XSDSchema
            sch = loadSchema(filePath);
            // cache it
            _cache.put(filePath, sch);
        }
        return sch;
    }

    /**
     * Load xsd by URL
     * 
     * @param url
     *            The file url.
     * @return XSDSchema object
     */
    public XSDSchema loadSchemaByRelPath(final URL url) {
        // Keyed by the URL path only. URLs that differ only in scheme, host or query share one
        // entry.
        String path = url.getPath();
        // search cache
        XSDSchema sch = _cache.get(path);
        if (sch == null) {
            try {
                // get uri
                URI ju = url.toURI();
                org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(ju.toString());
                // Whichever method first creates the set for a base URL fixes its adapter mode,
                // "BUNDLE" here or "LOCAL" in createResourceSet.
                ResourceSet resourceSet = _ResourceSets.get(baseUrl);
                if (resourceSet == null) {
                    resourceSet = new ResourceSetImpl();
                    NSSchemaAdapter adapter = new NSSchemaAdapter("BUNDLE", baseUrl);
                    adapter.registerAdapterFactories(resourceSet);
                    resourceSet.getLoadOptions().put(XSDResourceImpl.XSD_TRACK_LOCATION, Boolean.TRUE);
                    _ResourceSets.put(baseUrl, resourceSet);
                }
                // create resource
                XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet
                        .createResource(org.eclipse.emf.common.util.URI.createURI("*.xsd"));
                // set to original URI
                xsdMainResource.setURI(uri);
                // load
                xsdMainResource.load(resourceSet.getLoadOptions());
                // get schema
                XSDSchema xsdMainSchema = xsdMainResource.getSchema();
                sch = xsdMainSchema;
            } catch (Throwable e) {
                // Catches Errors as well as exceptions. Every failure is logged, then rethrown as
                // IllegalStateException.
                logger.error(e.toString());
                throw new IllegalStateException(e);
            }
            _cache.put(path, sch);
        }
        return sch;
    }

    /**
     * Load the schema of given file path.
     * 
     * @param xsdFile
     *            The file path
     * @return The schema of xsd
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public XSDSchema loadSchema(String xsdFile) {
        try {
            //get uri
            File file = new File(xsdFile);
            org.eclipse.emf.common.util.URI uri = null;
            // An existing file gets a canonical file URI. Anything else is taken as a URI string
            // as it stands.
            if (file.isFile()) {
                uri = org.eclipse.emf.common.util.URI.createFileURI(file.getCanonicalFile().toString());
            } else {
                logger.warn(String.format("File [%s] doesn't exist,try to convert it to URI.", xsdFile));
                uri = org.eclipse.emf.common.util.URI.createURI(xsdFile);
            }
            ResourceSet resourceSet = createResourceSet(baseUrl);
            
            //create resource
            XSDResourceImpl xsdMainResource = (XSDResourceImpl) resourceSet.createResource(org.eclipse.emf.common.util.URI
                    .createURI("*.xsd"));
            //set to original URI
            xsdMainResource.setURI(uri);
            // load
            xsdMainResource.load(resourceSet.getLoadOptions());
            //get schema
            XSDSchema xsdMainSchema = xsdMainResource.getSchema();
            return xsdMainSchema;
        } catch (Throwable e) {
            logger.error(e.toString());
            throw new IllegalStateException(e);
        }
    }

    /**
     * Load single xsd file.
     * 
     * @param xsdFile
     *            The file path
     * @return The schema of xsd.
     */
    public static XSDSchema loadSingleSchema(String xsdFile) {
        // Parses without a resource set or the cache, so every call parses the source again.
        // Failures become IllegalStateException.
        XSDSchema localSchema = null;
        try {

            InputSource localInputSource = new InputSource(xsdFile);
            XSDParser parse = new XSDParser(null);
            parse.parse(localInputSource);

            localSchema = parse.getSchema();

            return localSchema;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

    }
}
