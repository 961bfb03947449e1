package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.cache.runtime.wsdl.loc.WsdlImportInfo;

import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.xs.SchemaComponentCache;

/**
 * This class is used to get wsdl cache and xsd cache.
 *
 */

public class CacheUtils
{
	/**
	 * This method is used to get wsdl cache.
	 * @param cache
	 * @param namespace
	 * @param location
	 * @return the wsdl module.
	 */
  public static Module getWsdlCache(LocCacheService<ModuleCache, WsdlImportInfo> cache, String namespace, String location)
  {
    // Looks up the module cache by location and namespace, then the module by namespace.
    // CacheException is rethrown unchecked, so callers need no throws clause.
    try
    {
    	ModuleCache wsdlCache = cache.getCache(location, namespace);
    	Module wsdlModule = wsdlCache.getModule(namespace);
    	
    	return wsdlModule;
    }
    catch (CacheException ce)
    {
      throw new RuntimeException("The WSDL Cache is not available to the SOAP Binding", ce);
    }
   
  }
  
  
  /**
   * This method is used to get xsd cache.
   * @param wsdlCache
   * @param wsdlNamespace
   * @param wsdlLocation
   * @return SchemaComponentCache.
   */
  public static SchemaComponentCache getSchemaCache(LocCacheService<ModuleCache, WsdlImportInfo> wsdlCache, String wsdlNamespace, String wsdlLocation)
  {
	  try
		{
	      // The schema cache is the one held by the WSDL module cache for this location and
	      // namespace.
	      ModuleCache wsdlModuleCache = wsdlCache.getCache(wsdlLocation, wsdlNamespace);
	      return wsdlModuleCache.getSchemaComponentCache();
		}
		catch (CacheException e)
		{
		      throw new RuntimeException("The XSD Cache is not available to the SOAP Binding", e);
		}
  }
  
  /**
   * This method is used to get all wsdl caches for a namespace.
   * @param cache
   * @param namespace
   * @return the wsdl module caches.
   */
public static Iterable<ModuleCache> getWsdlCaches(LocCacheService<ModuleCache, WsdlImportInfo> cache, String namespace)
  {
    try
    {

    	// Returns every WSDL module cache known for the namespace, whatever its location.
    	return cache.getCache(namespace);
    }
    catch (CacheException ce)
    {
      throw new RuntimeException("The WSDL Cache is not available to the SOAP Binding", ce);
    }
   
  }
}
