/*
 * Static map from service location to service qualified name; DefaultLocalEndpointReference looks
 * names up here after dropping one leading slash, so "/a" and "a" both find key "a".
 */
package com.tibco.bw.service.config.common;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.Hashtable;
import java.util.Map;

public class ServiceNameRegistry {

	/**
	 * Hashtable rejects null keys and values with a NullPointerException.
	 */
	public static Map registeredServiceNames = new Hashtable();

	public static ExpandedName getRegisteredQName(String serviceLocation) {
		return (ExpandedName) registeredServiceNames.get(serviceLocation);
	}

	public static void registerServiceQName(String serviceLocation, ExpandedName qName) {
		registeredServiceNames.put(serviceLocation, qName);
	}
	
	public static void unregisterServiceQName(String serviceLocation) {
		registeredServiceNames.remove(serviceLocation);
	}

	

}
