/*
 * Caches parsed XML Schema documents from module bundles, keyed by resource URL and then target
 * namespace. At construction the bundles are scanned for schema files. Each file is recorded in
 * resourceMap under its targetNamespace, or under its URL when it has none. Every recorded file is
 * then read in parallel and stored. Later lookups by namespace, by URL or by a relative URI
 * against a base check the two-level cache first and read the file through BWResourceLoader on a
 * miss. The set of resolved items and the URL index are written together under a lock on
 * schemaItemMap.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen.impl;

import com.tibco.bw.binding.soap.runtime.wsdlgen.IXsdSchemaResourceCache;
import com.tibco.bw.binding.soap.runtime.wsdlgen.SchemaItem;
import com.tibco.bw.binding.soap.runtime.wsdlgen.WSDLReaderUtil;
import com.tibco.bw.cache.runtime.wsdl.loc.LocWsdlCacheService;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilder;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDSchema;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public final class XsdSchemaResourceCacheImpl extends	AbstractWSDLGenerationCache implements IXsdSchemaResourceCache {

	
	private static final String BLANK_NAMESPACE = " ";
	
	/**
	 * Items already stored; checked before insertion so each equal item enters schemaItemMap at
	 * most once. Membership follows SchemaItem's own equality.
	 */
	protected Set<SchemaItem> setOfResolvedSchemaInCache = new HashSet<SchemaItem>();
	/**
	 * Two-level index: resource URL, then target namespace, to the stored item. One URL can hold
	 * several namespaces.
	 */
	protected Map<URL, Map<String, SchemaItem>> schemaItemMap = new HashMap<URL, Map<String, SchemaItem>>();

	@Override
	public String toString() {
		return super.toString();
	}
	
	
	/**
	 * Returns false rather than looking up when the key, its namespace or its URL is null, so
	 * callers can pass a freshly built key without checks.
	 */
	protected boolean isPresentInResolvedSchemas(final SchemaItem key){
		if(key!=null && setOfResolvedSchemaInCache!=null)
		{
			if(key.getTargetNamespace()!=null && key.getResourceURL()!=null)
			return setOfResolvedSchemaInCache.contains(key);
		}
		return false;
	}
	
	/**
	 * Ignores items missing a namespace, URL or parsed schema, so the cache never holds one
	 * without all three.
	 */
	protected void addSchemaItemToXSDCache(SchemaItem item){
		if(item.getTargetNamespace()!=null && item.getResourceURL()!=null && item.getXSDSchema()!=null)
		{
			synchronized(schemaItemMap)
			{
				// The set check and both map writes sit inside one lock, so the set and the map
				// stay in step when two callers add at once.
				if(!setOfResolvedSchemaInCache.contains(item))
				{
					setOfResolvedSchemaInCache.add(item);
					if(!schemaItemMap.containsKey(item.getResourceURL()))
					{
						Map<String,SchemaItem> tnsSchemaItemMap = new HashMap<String, SchemaItem>();
						tnsSchemaItemMap.put(item.getTargetNamespace(), item);
						schemaItemMap.putIfAbsent(item.getResourceURL(), tnsSchemaItemMap);
					}
					else
					{
						Map<String,SchemaItem> tnsSchemaItemMap = schemaItemMap.get(item.getResourceURL());
						tnsSchemaItemMap = (tnsSchemaItemMap == null) ? new HashMap<String, SchemaItem>() : tnsSchemaItemMap;
						// putIfAbsent keeps the first item for a URL and namespace pair; a later
						// item for the same pair leaves the stored one in place.
						tnsSchemaItemMap.putIfAbsent(item.getTargetNamespace(), item);
						schemaItemMap.put(item.getResourceURL(), tnsSchemaItemMap);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the item stored under exactly this URL and namespace, or null if either level has no
	 * entry. Reads take no lock.
	 */
	protected SchemaItem resolveFromXSDCache(URL resourceURL, String namespace, boolean isInline){
		SchemaItem resolveSchema = null;
		isInline = false;  // As of Now hard-code it.
		if(schemaItemMap.containsKey(resourceURL))
		{
			Map<String,SchemaItem> tnsSchemaItemMap = schemaItemMap.get(resourceURL);
			if( tnsSchemaItemMap.containsKey(namespace))
			{
				return tnsSchemaItemMap.get(namespace);
			}
		}
		return resolveSchema;
	}

	public XsdSchemaResourceCacheImpl(LocWsdlCacheService modulecache) {
		super(modulecache,"xsd");
		// Order matters: init must fill resourceMap before the eager load below walks it.
		init(modulecache);
		// Eagerly load all xsd resources.
		loadXSDSchemaResources();
	}

	@Override
	public void init(final LocWsdlCacheService moduleCache) {
		wsdlcache = moduleCache;
		// A fresh map on each call, so a repeated init rebuilds the namespace index from empty
		// before the bundles are rescanned.
		resourceMap = new HashMap<String, Set<URL>>();
		populateBWModuleBundleList();
		populateResourceMap();
	
	}
	
	/**
	 * Resolves relativeURI against baseResourceURI and probes the resolved set with a key item
	 * built from the namespace and URL. Only after that does it read the index. On a miss it reads
	 * the file if the resource is present and caches the result. URL, I/O and URI syntax failures
	 * are logged and yield null.
	 */
	@SuppressWarnings("unused")
	@Override
	public SchemaItem resolveXSDSchema(final String namespace,
			URI baseResourceURI,final URI relativeURI) {
		SchemaItem cacheItemResolved = null;
		try
		{
			URI resolvedURI = resolveURI(relativeURI, baseResourceURI);
			URL urlentry = new URL(resolvedURI.toString());
			SchemaItem dummyKey = SchemaItem.getInstance(namespace,urlentry, false, 1, null);
			if(isPresentInResolvedSchemas(dummyKey)){
				cacheItemResolved = resolveFromXSDCache(urlentry, namespace, false);
			}
			
			if(cacheItemResolved==null && resourcePresent(urlentry) )
			{
				XSDSchema externalSchema = BWResourceLoader.INSTANCE.readXSDSchema(urlentry);	
				if(externalSchema!=null )
				{
					// A schema with no or an empty targetNamespace takes the requested namespace,
					// so it can be stored and found under that name. A prefix is bound to it
					// before update(true) is called on the schema.
					if((externalSchema.getTargetNamespace()==null || externalSchema.getTargetNamespace().isEmpty()))
					{
						externalSchema.setTargetNamespace(namespace);
						Map<String,String> prefixNamespaceMap = externalSchema.getQNamePrefixToNamespaceMap();
						String uniquePrefix = getPrefix(namespace, prefixNamespaceMap);
						externalSchema.getQNamePrefixToNamespaceMap().put(uniquePrefix, namespace);
						externalSchema.update(true);
					}
				}
				
				// A null schema leaves the result null, so nothing is cached and null is returned.
				cacheItemResolved = (externalSchema == null) ? null : SchemaItem.getInstance(externalSchema.getTargetNamespace(),externalSchema, urlentry, false, 1,null);
				if(cacheItemResolved !=null)
				{addSchemaItemToXSDCache(cacheItemResolved);}
			}
		}
		catch(MalformedURLException e)
		{
			logger.error(new StringBuilder("XsdSchemaResourceCacheImpl::resolveXSDSchema Failed with MalformedURLException to create URL with input RelativeURI=").append(relativeURI.toString()).
					append(" BaseResourceURI=").append(baseResourceURI.toString()).toString());
		}
		catch(IOException e)
		{
			logger.error(new StringBuilder("XsdSchemaResourceCacheImpl::resolveXSDSchema Failed with IOException to create URL with input RelativeURI=").append(relativeURI.toString()).
					append(" BaseResourceURI=").append(baseResourceURI.toString()).toString());
		} 
		catch (URISyntaxException e) {
			logger.error(new StringBuilder("XsdSchemaResourceCacheImpl::resolveXSDSchema failed to resolve URI with RelativeURI=").append(relativeURI.toString()).
					append(" BaseResourceURI=").append(baseResourceURI.toString()).toString());
		}
		
		return cacheItemResolved;
	}
	
	
	/**
	 * Builds one result per URL recorded for the namespace. An unknown namespace gives an empty
	 * list, and URLs that fail to resolve add null entries.
	 */
	@Override
	public List<SchemaItem> resolveXSDSchema(final String namespace) {
		List<SchemaItem> schemaItemList = new ArrayList<SchemaItem>();
		if(resourceMap.containsKey(namespace))
		{
			Set<URL> resourceURLSet = resourceMap.get(namespace);
			SchemaItem item = null;
			for(URL urlEntry : resourceURLSet)
			{
				item = resolveXSDSchema(namespace, urlEntry);
				schemaItemList.add(item);
			
			}
			return schemaItemList;
		}
		else
		{
			return schemaItemList;
		}
	}
	
	
	/**
	 * Looks up the cache directly, without the resolved-set probe used by the URI overload. Here
	 * the namespace is filled in only when it is null. Any exception is logged and gives null.
	 */
	@Override
	public SchemaItem resolveXSDSchema(final String namespace,final URL urlEntry) {
		SchemaItem cacheItemResolved = null;
		try
		{
			
			cacheItemResolved = resolveFromXSDCache(urlEntry, namespace, false);
			if(cacheItemResolved==null && resourcePresent(urlEntry) )
			{
				XSDSchema externalSchema = BWResourceLoader.INSTANCE.readXSDSchema(urlEntry);	
				if(externalSchema!=null )
				{
					if((externalSchema.getTargetNamespace()==null))
					{
						externalSchema.setTargetNamespace(namespace);
						Map<String,String> prefixNamespaceMap = externalSchema.getQNamePrefixToNamespaceMap();
						String uniquePrefix = getPrefix(namespace, prefixNamespaceMap);
						externalSchema.getQNamePrefixToNamespaceMap().put(uniquePrefix, namespace);
						externalSchema.update(true);
					}
				}
				
				cacheItemResolved = SchemaItem.getInstance(externalSchema.getTargetNamespace(),externalSchema, urlEntry,1);
				
				// The cache write happens only inside this branch, when the stored schema's
				// namespace is null or empty after the steps above.
				if(cacheItemResolved !=null && cacheItemResolved.getXSDSchema()!=null && (cacheItemResolved.getXSDSchema().getTargetNamespace()==null || cacheItemResolved.getXSDSchema().getTargetNamespace().isEmpty())){
					cacheItemResolved.getXSDSchema().setTargetNamespace(namespace);
					cacheItemResolved.getXSDSchema().update(true);
					
					addSchemaItemToXSDCache(cacheItemResolved);
				}
				
			}
		}
		catch(Exception e)
		{
			logger.error(new StringBuilder("XsdSchemaResourceCacheImpl::resolveXSDSchema Failed with Exception URLEntry=").append(urlEntry.toString()).toString());
		} 
		
		return cacheItemResolved;
	}
	
	
	/**
	 * Returns "tns" if it is free, else the first of tns0, tns1, ... that is not already a key.
	 * Example: with keys tns and tns0 the loop tries tns0, then tns1, and returns tns1. A null map
	 * gives tns.
	 */
	public static String getPrefix(String namespace, Map<String, String> prefixVsNamespaceMap){
		final String pfx = "tns";
		String counterPfx = pfx;
		if(prefixVsNamespaceMap!=null){
			int counter = 0;
			while(prefixVsNamespaceMap.containsKey(counterPfx)){
				counterPfx = pfx + counter;
				counter++;
			}
			return counterPfx;
		}
		return counterPfx;
	}

	/**
	 * Size of the fixed pool used by the eager load.
	 */
	private static final int MIN_THREAD_CNT = 10;
	
	/**
	 * Submits one read task per namespace and URL pair, passing the bundle found from the URL's
	 * host. It then waits up to ten minutes for the pool to finish before forcing shutdown.
	 */
	private void loadXSDSchemaResources()
	{
		ExecutorService executor = Executors.newFixedThreadPool(MIN_THREAD_CNT);   
		List<Future<SchemaItem>> futureResultList = new ArrayList<Future<SchemaItem>>();
		if(logger.isDebugEnabled())
			logger.debug("XsdSchemaResourceCacheImpl::loadXSDSchemaResources Loading XSD resources in XsdSchemaResourceCache ");
		long starttime = System.currentTimeMillis();
		for(String namespace : resourceMap.keySet())
		{
			Set<URL> urllocations = resourceMap.get(namespace);
			for(URL urlLoc : urllocations)
			{
				Bundle bundle = getBundleUsingHostId(urlLoc.getHost());
				Future<SchemaItem> submit = executor.submit(new XSDResourceReaderTask(namespace, urlLoc, bundle));
				futureResultList.add(submit);
			}
		}
		
		try 
		{
			executor.shutdown();
			 // On timeout or interrupt, the running tasks are asked to stop through shutdownNow;
			 // the interrupt itself is swallowed.
			 if (!executor.awaitTermination(10L, TimeUnit.MINUTES)) {
				 executor.shutdownNow();
		      } 
		} catch (InterruptedException e) {
		} finally {
			if (!executor.isTerminated()) {
		          executor.shutdownNow();
		    }
		}
		
		List<SchemaItem> finalResult = new ArrayList<SchemaItem>();
		// Only futures that completed are read. Unfinished, cancelled or failed tasks and null
		// results are skipped, so a slow or bad file just stays out of the cache.
		for( Future<SchemaItem> future : futureResultList )
		{
			if(future.isCancelled() || !future.isDone())
			{continue;}
			
			try 
			{
				SchemaItem schemaItem = future.get();
				if(schemaItem!= null)
					finalResult.add(schemaItem);
			} 
			catch (InterruptedException | ExecutionException e) 
			{
			}
		}
		long endtime = System.currentTimeMillis();
		if(logger.isDebugEnabled()){
			// Elapsed time is reported in whole seconds, so a 1500 ms load shows as 1.
			logger.debug(new StringBuilder("Total Time to load  ").append(finalResult.size()).
					append(" no of schema resource(s) is ").append((endtime-starttime)/1000).append(" seconds.").toString());
		}
		
		// Results are added here, on the calling thread, after the pool has stopped.
		for(SchemaItem item: finalResult){
			addSchemaItemToXSDCache(item);
		}
		
	}

	/**
	 * Scans every module bundle for files with the configured extension and, for xsd, indexes each
	 * file by namespace. Nothing happens without bundles or without an extension.
	 */
	@Override
	public void populateResourceMap() {
		if(bwModuleBundleList == null || bwModuleBundleList.isEmpty() )
		{return ;	}
		else
		{
			if(fileExtension == null || fileExtension.trim().isEmpty())
			{ return; }
			
			try{
				Enumeration<URL> entry = null;
				for(Bundle bundle : bwModuleBundleList)
				{
					logger.debug(new StringBuilder("Loading bundle content ").append(bundle.getSymbolicName()).append("\t BundleID=").append(bundle.getBundleId()).append("\t fileext=").append(fileExtension).toString());
					
					// With recurse set to true, findEntries searches the whole bundle from its
					// root. It can return null, hence the null check in the loop.
					entry = bundle.findEntries("/", "*."+fileExtension.trim(), true);
					while (entry!= null && entry.hasMoreElements() ) 
	            	{
						URL urlLoc = entry.nextElement();
	            		try
						{
							urlLoc.toURI();
						}
						catch (URISyntaxException e) {
							 java.net.URI.create(URLEncoder.encode(urlLoc.toString(), "UTF-8"));
						}

						if(fileExtension.trim().equalsIgnoreCase("xsd"))
						{
							try (InputStream xsdStream = urlLoc.openStream()) {
								DocumentBuilder builder = WSDLReaderUtil.getDocumentBuilderInstance(true);
								InputSource inputSource = new InputSource();
								inputSource.setByteStream(xsdStream);
								Document doc = builder.parse(inputSource);
								doc.setDocumentURI(inputSource.getSystemId());
								String namespace = "";
								// Files without a targetNamespace are keyed by their own URL
								// string, so each such file gets its own entry instead of sharing
								// an empty key.
								if(doc.getDocumentElement().getAttribute("targetNamespace")!=null && !doc.getDocumentElement().getAttribute("targetNamespace").isEmpty())
								{
									namespace =	doc.getDocumentElement().getAttribute("targetNamespace");
								}
								else
								{
									namespace = urlLoc.toString();
								}
								
								// A namespace can map to several files; the set drops repeated
								// URLs.
								if (!resourceMap.containsKey(namespace)) 
									resourceMap.put(namespace,new HashSet<URL>());
							
								resourceMap.get(namespace).add(urlLoc);
												
							}
							
							catch(Exception e)
							{
								// A file that cannot be read or parsed is logged and skipped, and
								// the scan goes on with the next entry.
								if (logger.isErrorEnabled()) logger.error("Failed to create DocumentBuilderFactory for parsing xml schema source. ", e);
							}
						}			
		       	}
					
				}
			}
			catch(Exception e)
			{
				// A failure outside the per-file handling stops the scan of the remaining bundles;
				// entries already indexed stay.
				logger.error(new StringBuilder("SOAP-WSDL-GEN-10001 AbstractRuntimeCache::populateResourceMap failed to populate resource map with exception : ")
                .append(e.getClass().getCanonicalName()).append("\t Msg :").append(e.getLocalizedMessage()).append(" - ").append( e.getStackTrace().toString()).toString());
			}
		}
	}
	
}
