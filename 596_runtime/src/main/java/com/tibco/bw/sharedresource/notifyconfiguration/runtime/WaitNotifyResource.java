/*
 * Holds a notify configuration's element qualified name, a namespace-to-location map and an
 * injected XSD schema cache, and resolves the element definition on demand. getSchemaElement asks
 * getSchemaCache for candidate caches: one per mapped location the service returns, or every cache
 * for the namespace when no locations are mapped. It scans them in order and returns the first
 * matching declaration, or null when none declares it.
 */
package com.tibco.bw.sharedresource.notifyconfiguration.runtime;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.xsd.loc.LocXsdCacheService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.ElementDefinition;

public class WaitNotifyResource {


	/**
	 * These names are passed to the dependency builder by the factory and must match the method
	 * names below exactly.
	 */
	static final String SCHEMA_CACHE_BIND_METHOD = "setSchemaCache";

	static final String SCHEMA_CACHE_UNBIND_METHOD = "unsetSchemaCache";
	
	private String schemaElementQName;


	private String sharedResourceName;
	private Map<String, List<String>> ns2loc;
	
	/**
	 * Set by setSchemaCache when the dependency binds and cleared to null by unsetSchemaCache.
	 */
	private LocXsdCacheService schemaCache;
	
	
	public void setSchemaCache(LocXsdCacheService cache) {
		this.schemaCache = cache;
	}
	
	public void unsetSchemaCache() {
		this.schemaCache = null;
	}
	
	public String getSchemaElementQName() {
		return schemaElementQName;
	}
	
	public String getSharedResourceName() {
		return sharedResourceName;
	}

	public void setSharedResourceName(String sharedResourceName) {
		this.sharedResourceName = sharedResourceName;
	}

	public void setSchemaElementQName(String schemaElementQName) {
		this.schemaElementQName = schemaElementQName;
	}
	

	public Map<String, List<String>> getNs2loc() {
		return ns2loc;
	}

	public void setNs2loc(Map<String, List<String>> ns2loc) {
		this.ns2loc = ns2loc;
	}

	public ElementDefinition getSchemaElement()throws CacheException, SchemaLookupException {

		ElementDefinition element = null;
		List<SchemaComponentCache> schemas = null;
		try {
			schemas = getSchemaCache();
		} catch (CacheException e) {
			// A CacheException while gathering caches is rewrapped, so callers see
			// SchemaLookupException for cache failures.
			throw new SchemaLookupException("Exception occured while trying to retrieve schema cache", e);
		}
		if (schemas == null) {
			throw new SchemaLookupException("Schema is null in SchemaCache");
		} else {
			
			Iterator<SchemaComponentCache> itSchemas = schemas.iterator();
			
			// first schema that declares the element wins
			while(itSchemas.hasNext() && element == null) {
				SchemaComponentCache schema = itSchemas.next();
				// QName.valueOf parses the "{namespace}localName" form; a name without braces
				// yields a QName with an empty namespace.
				element = schema.getComponentProvider().getElementDeclaration(QName.valueOf(getSchemaElementQName()));
			}
		}     
		return element;
}
	
	
	private List<SchemaComponentCache> getSchemaCache() throws CacheException {
		
		List<SchemaComponentCache> scc = new ArrayList<SchemaComponentCache>();
		String schemaNamespace = getNamespace(getSchemaElementQName());
    	
		List<String> locationList = getLocationsForNamespace(schemaNamespace);
		
		// No mapped locations for the namespace, whether the key is absent or the list is empty,
		// falls back to every cache the service holds for that namespace.
		if (locationList == null || locationList.size() <= 0) {
	    	Iterator<SchemaComponentCache> itAscc = schemaCache.getCache(schemaNamespace).iterator();	
	    	// get any instance from the namespace
	    	while(itAscc.hasNext()) {
	    		scc.add(itAscc.next());
	    	}
	    	
	    	
		} else {
			Iterator<String> itLocations = locationList.iterator();
			
			while (itLocations.hasNext()) {
				
				String loc = itLocations.next();
	    		SchemaComponentCache ascc = schemaCache.getCache(loc, schemaNamespace);
	    		
	    		// Locations the service has no cache for are skipped, so the result can be empty,
	    		// which makes getSchemaElement return null.
	    		if (ascc != null) {
	    			scc.add(ascc);
	    		}
	    		
			}

		}
    	
		return scc;
	}
	
	// extracts the namespace from a "{namespace}localName" qualified name
	private String getNamespace(String qName) {
		// Example: "{urn:a}Order" gives firstIdx 0 and lastIdx 6, so the namespace is "urn:a".
		int firstIdx = qName.indexOf("{");
		
		if (firstIdx < 0) {
			// A name without an opening brace has no namespace, matching the empty namespace
			// QName.valueOf gives it.
			return "";
		}
		
		
		int lastIdx = qName.lastIndexOf("}");
		
		String namespace = qName.substring(firstIdx+1, lastIdx);
		
		return namespace;
	}
	
	private List<String> getLocationsForNamespace(String namespace) {
		// Returns null when the map has no entry for the namespace, which triggers the
		// namespace-wide fallback in getSchemaCache.
		return getNs2loc().get(namespace);
	}

}
