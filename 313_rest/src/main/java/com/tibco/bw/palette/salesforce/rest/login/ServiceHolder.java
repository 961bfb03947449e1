/*
 * Process-wide cache of parsed WSDLs, locked on the map. putService parses every stream but keeps
 * only the first resource for each key, and getService returns null for unknown keys.
 */
package com.tibco.bw.palette.salesforce.rest.login;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ServiceHolder {

	private static Map<String, ServiceResource> pool = new HashMap<>(1);
	
	public static void putService(String key, InputStream wsdlStream){
		synchronized (pool) {
			ServiceResource resource = new ServiceResource(wsdlStream);
	        
	        if(!pool.containsKey(key))
	        	pool.put(key, resource);
		}
	}
	
	public static ServiceResource getService(String key){
		synchronized (pool) {
			if (pool.containsKey(key))
				return pool.get(key);
			else
				return null;
		}
	}
}
