/*
 * Indexes the OSGi module bundles known to a WSDL cache service and resolves relative schema
 * locations across those bundles. The constructor stores the cache service and file extension and
 * takes the bundle context from SoapBindingFactory. Subclasses supply init and
 * populateResourceMap. populateBWModuleBundleList fills three lookup maps (by symbolic name, by
 * root entry URL, by URL host) and the bundle list. resourceMap groups resource URLs under a
 * namespace key and backs resourcePresent and the item count. resolveURI tries plain URI
 * resolution first, then a segment walk that can switch bundles at the root; the resolveSchema
 * methods load the resolved location through BWResourceLoader.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen.impl;

import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;
import com.tibco.bw.binding.soap.runtime.wsdlgen.IResourceCache;
import com.tibco.bw.cache.runtime.loc.BundleInfoLocator;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;
import com.tibco.bw.cache.runtime.wsdl.loc.WsdlImportInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDSchema;
import org.genxdm.wsdl.ModuleCache;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractWSDLGenerationCache implements IResourceCache {
 
	
    @Override
    public String toString() {
        return "[mapModuleNameVsBundle=" + mapModuleNameVsBundle + ", mapBundleURLVsBundle=" + mapBundleURLVsBundle
                + ", bwModuleBundleList=" + bwModuleBundleList + ", wsdlcache=" + wsdlcache + ", resourceMap="
                + resourceMap + ", soapRuntimeBundleContext=" + soapRuntimeBundleContext + ", fileExtension="
                + fileExtension + ", logger=" + logger + "]";
    }

	/**
	 * Keyed by bundle symbolic name; read by getBundle(String) and getBundleContext, and copied by
	 * moduleNameBundleMap.
	 */
	protected Map<String, Bundle> mapModuleNameVsBundle = new HashMap<String, Bundle>();
    
    /**
     * Keyed by each bundle's root entry URL, the value getBundleURL returns.
     */
    protected Map<URL, Bundle> mapBundleURLVsBundle = new HashMap<URL, Bundle>();

	/**
	 * Keyed by the host part of a bundle's root entry URL; resolveURI looks up the host of an
	 * absolute base URI here.
	 */
	protected Map<String, Bundle> mapHostVsBundle = new HashMap<String, Bundle>();
    
    /**
     * populateBWModuleBundleList replaces this with a new ArrayList on each call.
     */
    protected List<Bundle> bwModuleBundleList = new LinkedList<Bundle>();

    protected LocWsdlCacheService wsdlcache;
    /**
     * Namespace key to the set of resource URLs under it; resourcePresent and
     * getTotalNoOfCachedItems scan every set.
     */
    protected Map<String, Set<URL>> resourceMap = new HashMap<String, Set<URL>>();
    
	protected BundleContext soapRuntimeBundleContext;
	
	protected String fileExtension;

    /**
     * Returns the live map rather than a copy, so changes made by a caller are seen by
     * resourcePresent and the item count.
     */
    public Map<String, Set<URL>> getResourceMap() {
		return resourceMap;
	}
  
    protected final Logger logger = LoggerFactory.getLogger("com.tibco.bw.binding.soap");
    
	public AbstractWSDLGenerationCache(LocWsdlCacheService modulecache, String fileExt) {
		this.wsdlcache = modulecache;
		this.fileExtension = fileExt;
		// Replaces the map created by the field initializer with a fresh empty one.
		this.resourceMap = new HashMap<String, Set<URL>>();
		// This context is later used to look up bundles by id and to read schema resources from
		// its own bundle.
		this.soapRuntimeBundleContext =  SoapBindingFactory.getBundleContext();

	}

    public abstract void init(LocWsdlCacheService modulecache);


    /**
     * @return the bundleContext
     */
	public BundleContext getSOAPRuntimeBundleContext() {
		return soapRuntimeBundleContext;
	}

    public Bundle getBundleUsingHostId(String host)
    {
    	// Returns null for an unknown host.
    	if (mapHostVsBundle != null && mapHostVsBundle.containsKey(host))
    		return mapHostVsBundle.get(host);
    	else
    		return null;
    }
	
    public Bundle getBundle(URL bundleURL)
    {
    	if (mapBundleURLVsBundle != null && mapBundleURLVsBundle.containsKey(bundleURL))
    		return mapBundleURLVsBundle.get(bundleURL);
    	else
    		return null;
    }

	/**
     * @return the bundleContext
     */
    public BundleContext getBundleContext(String bundleName) {
    	// Returns null when no bundle is registered under that symbolic name.
    	if (mapModuleNameVsBundle.containsKey(bundleName)) {
    		return mapModuleNameVsBundle.get(bundleName).getBundleContext();
    	}
        return null;
    }
     
	@Override
	public Map<String, Bundle> moduleNameBundleMap() {
		// The copy keeps callers from changing the internal map, but the Bundle objects in it are
		// shared.
		Map<String, Bundle> moduleNameVsBundleCopy = new HashMap<String, Bundle>();
		moduleNameVsBundleCopy.putAll(mapModuleNameVsBundle);
		return moduleNameVsBundleCopy;
	}
    
	public List<Bundle> moduleBundleList() {
		List<Bundle> bundleListCopy = new LinkedList<Bundle>();
		bundleListCopy.addAll(bwModuleBundleList);
		return bundleListCopy;
	}

	/**
	 * @return the WSDL cache service
	 */
	public LocWsdlCacheService getModuleCacheService() {
		return wsdlcache;
	}
 
 
   
    @Override
    public URL getBundleURL(Bundle bundle)
    {
        URL url=null;
        // The root entry "/" of the bundle serves as its base URL; a null bundle gives null.
        if (bundle != null)
        	return bundle.getEntry("/");
        return url;
    } 
    
    @SuppressWarnings("unchecked")
    protected void populateBWModuleBundleList()
    {
    	try
    	{
	        BundleInfoLocator<ModuleCache, WsdlImportInfo> bundleInfo = wsdlcache.getBundleInfoLocator();
	        // Only the list starts fresh on each call; the three maps are not cleared. Entries
	        // from earlier calls remain, and a repeated name, URL or host is overwritten by the
	        // bundle seen later.
	        bwModuleBundleList = new ArrayList<Bundle>();
	        List<Long> bundleIdList = new LinkedList<Long>();
	        
	        if (bundleInfo.getBundleIds() != null) {
	   		 bundleIdList.addAll(bundleInfo.getBundleIds());
	        }

	    	for (Long bundleId : bundleIdList)
			{
	    		// Any exception in this loop ends the whole loop. An unknown id is skipped.
	    		// Bundles already added stay, and the rest are skipped.
	    		Bundle bundle = soapRuntimeBundleContext.getBundle(bundleId);
	    		if (bundle == null) {
	    			continue;
	    		}
	    		mapModuleNameVsBundle.put(bundle.getSymbolicName(), bundle);
	    		// A null root entry is stored under a null key, which HashMap accepts.
	    		mapBundleURLVsBundle.put(getBundleURL(bundle), bundle);
	    		try
	    		{
	    			// A failure reading the host is swallowed, so the bundle still goes into the
	    			// list and the other maps.
	    			mapHostVsBundle.put(URI.createURI(getBundleURL(bundle).toString()).host(), bundle);
	    		}catch (Exception e){}
	    		
	    		bwModuleBundleList.add(bundle);
			}
    	}catch (Exception e) {
    		if(logger.isErrorEnabled()) {
                logger.error((new StringBuilder())
                        .append("WSDLSchemaCache::populateBWModuleBundleList() ")
                        .append("Failed to populate  module information from runtime cache .Exception:")
                        .append(e.getMessage()).append(" - ").append(e.getClass().getCanonicalName()).append(" - ")
                        .append(e.getStackTrace().toString()).toString());
            }
     }
    }
      
     
     /**
      * Linear search over every namespace, matching with URL equality.
      */
     public boolean resourcePresent(URL resourceURL) throws IOException{
         boolean isPresent = false;

         if(resourceURL == null){
             return isPresent;
         }
         for(String namespace:resourceMap.keySet()){
             Set<URL> urlset = resourceMap.get(namespace);
             if(urlset.contains(resourceURL)){
                 return true;
             }
         }
         return isPresent;
     }
     
     
     /**
      * Compares as EMF URIs rather than as URL objects. urlEncoding is used only when the URL
      * cannot become a java.net.URI.
      */
     public boolean resourcePresent(URL resourceURL, String urlEncoding) throws IOException{
         boolean isPresent = false;

         if(resourceURL == null){
             return isPresent;
         }
         
         URI resourceURI=null;
         try {
			 resourceURI = URI.createURI(resourceURL.toURI().toString());
		 } catch (URISyntaxException e1) {
			try {
				// URLEncoder encodes the whole string, ':' and '/' included, so "file:/a b"
				// becomes "file%3A%2Fa+b".
				resourceURI = URI.createURI(URLEncoder.encode(resourceURL.toString(), urlEncoding).toString());
			} catch (UnsupportedEncodingException e) {
				// With an unsupported encoding name, resourceURI stays null and the method returns
				// false.
				logger.error(new StringBuilder()
		                   .append("Failed to resolve URI with exception ")
		                   .append(e1.getClass().getName())
		                   .append(" for url :")
		                   .append(resourceURL.toString())
		                   .append("-")
		                   .append(e1.getStackTrace().toString()
		                   ).toString());
			}
			
		}
         
         if(resourceMap!=null && resourceURI!=null){
             for(Set<URL> urlset : resourceMap.values()){
                 for(URL url : urlset){
                     // Each stored URL is parsed again for every comparison.
                     if(resourceURI.equals(URI.createURI(url.toString()))){
                         return true;
                     }
                 }
             }
         }
         return isPresent;
     }

 	@Override
 	public Bundle getBundle(String osgiBundleName) {
 		// Returns null for an unknown name.
 		return mapModuleNameVsBundle.get(osgiBundleName);
 	}
 	
 	/**
 	 * Returns relativeURI unchanged when it is null or absolute, and a relative base as is.
 	 * Otherwise it resolves the relative URI against the base and keeps the result only if
 	 * resourceMap lists it; if not, it walks the relative path segment by segment from the base.
 	 */
 	@Override
	public URI resolveURI(URI relativeURI,URI originalBaseURI) throws URISyntaxException {

		URI resolvedURI = relativeURI;
		URI baseURI = originalBaseURI;
		Bundle resolvedbundle = null;
		boolean isNextSegmentBundleName = false;
 		
		// originalBaseURI is dereferenced here, so it must be non-null on entry.
		String host = (!(originalBaseURI.isRelative()))?baseURI.host():null;
		if ((host!= null) && (!host.isEmpty()))
		{
			resolvedbundle = getBundleUsingHostId(host.trim());
		}
		
		if (relativeURI == null) {
			return relativeURI;
		}
		if (!relativeURI.isRelative()) {
			return relativeURI;
		}
		// After the two checks above, this returns only when originalBaseURI is null.
		if(!(relativeURI!=null && relativeURI.isRelative() && originalBaseURI!=null)){
 			return relativeURI;
 			
 		}
		
		
        if ((originalBaseURI == null || originalBaseURI.isRelative()) ) {
			return originalBaseURI;
		}
		
		// EMF resolve: this relative URI resolved against the given base.
		resolvedURI = relativeURI.resolve(originalBaseURI);
		boolean isResourcePresent = false;
		if(!resolvedURI.isRelative()){
			try {			
				URL resolvedURLEntry = new URL(resolvedURI.toString());
				// A location counts as present only if resourceMap lists it; an existing file that
				// is not listed falls through to the segment walk.
				isResourcePresent = resourcePresent(resolvedURLEntry);
			} catch (MalformedURLException e) {
				logger.error(new StringBuilder()
						   .append("AbstractWSDLGenerationCache::resolveURI ")
						   .append("MalformedURLException while converting URI=")
						   .append(resolvedURI.toString()).toString());
			} catch (IOException e) {
				logger.error(new StringBuilder()
						   .append("AbstractWSDLGenerationCache::resolveURI ")
						   .append("IOException while checking resource availability @ URI=")
						   .append(resolvedURI.toString()).toString());
			}
		}
		

		if(isResourcePresent){
			return resolvedURI;
		}else{
			// The walk starts from the full base URI and applies each segment of relativeURI in
			// turn.
			resolvedURI = baseURI; 
		}
		boolean isBundleBoundryCrossed = false;
		if(baseURI!=null && !baseURI.isEmpty()){
		
		// walk the relative segments; a segment reached at the root names the next bundle
		for ( String segment : relativeURI.segments() ) {
		
			// Resetting here means a segment matched by no branch leaves the base unchanged.
			resolvedURI = baseURI;
			// Once a step has left the base at the root and no bundle switch has happened, the
			// next non-dot segment is taken as a bundle symbolic name and that bundle's root entry
			// becomes the base. Dot segments are ignored while a name is awaited, and an unknown
			// name is logged and dropped. For example, reaching the root and then the segment
			// "Other" with a bundle named "Other" continues from Other's root entry.
			if ((isNextSegmentBundleName) && !(segment.equals(".") || segment.equals("..")) ) {
				isNextSegmentBundleName = false;
				resolvedbundle = getBundle(segment);	
				if(resolvedbundle!=null){
					resolvedURI = URI.createURI(resolvedbundle.getEntry("/").toURI().toString());
					// After one switch, later visits to the root no longer trigger a bundle-name
					// lookup.
					isBundleBoundryCrossed = true;
				}else {
					logger.error(new StringBuilder()
					   .append("AbstractRuntimeCache::resolveURI ")
					   .append("failed to load bundle name=  ")
					   .append(segment)
					   .append(" from dependency list. BaseURI=")
					   .append(originalBaseURI.toString()).toString()
					   ,new StringBuilder(" RelativeURI=")
					   .append(relativeURI.toString())
					   .toString());
				}
			}else if ( (!(isNextSegmentBundleName)) && (segment.equals(".") || segment.equals("..")) ) {
		        // "." gives the base's folder and ".." its parent.
		        resolvedURI = URI.createURI(segment).resolve(baseURI);
			} 
			else if (!(segment.equals(".") || segment.equals("..")) ) {
					resolvedURI = baseURI.appendSegment(segment);
			} 
			
			if(resolvedURI != null)
				baseURI = resolvedURI;
			
			if(baseURI.segmentCount()==0 && !isBundleBoundryCrossed)
				isNextSegmentBundleName = true;
		}
		}

       	if (logger.isDebugEnabled()) {
			logger.debug(new StringBuilder()
					.append("Resolving URI with input BaseURI =")
					.append(originalBaseURI)
					.append(" \t RelativeURI =")
					.append(relativeURI)
					.append(" ResolvedURI =")
					.append(resolvedURI).toString());
		}
		// When the walk ran, the result is the base reached after the last segment.
		return resolvedURI;
	}
 
  
 
	/**
	 * Reads the resolved URL's path as a resource of the SOAP runtime's own bundle, not of the
	 * bundle the URI names; the host part is not used for the lookup. Returns null when the result
	 * is still relative.
	 */
	public XSDSchema resolveSchemaImport(String namespace, URI basePath,
			URI relativePath) throws URISyntaxException, IOException{
		 XSDSchema eObject=null;
		URI resolvedURI = resolveURI(relativePath, basePath);
		if(resolvedURI!=null && !resolvedURI.isRelative()){
			URL resourceURL = new URL(resolvedURI.toString());
			 eObject = BWResourceLoader.INSTANCE.readXSDSchema(soapRuntimeBundleContext.getBundle().
					getResource(resourceURL.getPath()).openStream(),resolvedURI);

		}
		return eObject;
	 
 	}

 	/**
 	 * Same loading as the namespace variant.
 	 */
 	public XSDSchema resolveSchemaImport( URI basePath,
 			URI relativePath) throws URISyntaxException, IOException{
 		
		 XSDSchema resolvedSchema=null;
		 URI resolvedURI = resolveURI(relativePath, basePath);
		if(resolvedURI!=null && !resolvedURI.isRelative()){
			URL resourceURL = new URL(resolvedURI.toString());
			resolvedSchema = BWResourceLoader.INSTANCE.readXSDSchema(soapRuntimeBundleContext.getBundle().getResource(resourceURL.getPath()).openStream(),resolvedURI);
			return resolvedSchema;
		}
		return resolvedSchema;
 	 
 	}

 	/**
 	 * Package-private include variant with the same resolution and loading steps.
 	 */
 	XSDSchema resolveSchemaInclude( URI basePath,URI relativePath) throws URISyntaxException, IOException{
 		 XSDSchema resolvedSchema=null;

		 URI resolvedURI = resolveURI(relativePath, basePath);
		if(resolvedURI!=null && !resolvedURI.isRelative()){
			URL resourceURL = new URL(resolvedURI.toString());
			resolvedSchema = BWResourceLoader.INSTANCE.readXSDSchema(soapRuntimeBundleContext.getBundle().getResource(resourceURL.getPath()).openStream(),resolvedURI);
			return resolvedSchema;
		}
		return resolvedSchema;
 	}

 	
 	protected Logger getLogger(){
 		return logger;
 	}
 	
 	public abstract void populateResourceMap();


 
 
    public String getResourceFileExtension(){
    	return fileExtension;
    }
    
    /**
     * Sums the set sizes, skipping null sets; a URL listed under two namespaces is counted twice.
     */
    public int getTotalNoOfCachedItems()
    {
    	int totalItemcount=0;
    	for(String nmspc:resourceMap.keySet()){
    		Set<URL> urlSet = resourceMap.get(nmspc);
    		if (urlSet!=null){
    			totalItemcount=totalItemcount+urlSet.size();
    		}
    	}
		return totalItemcount;
    }

    /**
     * One frame per line, without the exception message.
     */
    protected String getStackTrace(Exception e) 
    {
        StringBuilder sb = new StringBuilder("");
    	for (StackTraceElement element : e.getStackTrace()) {
            sb.append(element.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

 }
