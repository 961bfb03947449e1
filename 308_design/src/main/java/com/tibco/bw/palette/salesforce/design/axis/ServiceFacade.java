/*
 * Maps each project name to the WSDL URL it was last initialised with, and reaches the parsed
 * service through ServiceHolder under a key built from the project and URL pair. Outbound calls
 * prefix the project name with "Outbound_", so the same project can keep a separate outbound WSDL.
 */
package com.tibco.bw.palette.salesforce.design.axis;

import com.tibco.plugin.salesforce.util.Pair;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ServiceFacade {
	private static Map<String, String> proWsdlMap = new HashMap<String, String>();
	private static final String OUTBOUND_PREFIX = "Outbound_";
	/**
	 * The WSDL is parsed only when forceRefresh is set or the key is not cached yet, but the
	 * project's URL is recorded every time, so getService follows the latest URL.
	 */
	public static void initService(String projectName, String wsdlUrl, InputStream wsdlStream, boolean forceRefresh) throws Exception {
		if (wsdlStream == null || wsdlUrl == null) {
			throw new Exception("Not set WSDL, please use Salesforce WSDL Tools to set it.");
		}
		Pair<String, String> proWsdlPair = new Pair<String, String>(projectName, wsdlUrl);
		if(forceRefresh) {
			ServiceHolder.putService(proWsdlPair.toKey(), wsdlStream , null);
		} else if(!ServiceHolder.hasTheService(proWsdlPair.toKey())) {
			ServiceHolder.putService(proWsdlPair.toKey(), wsdlStream, null);
		}
		proWsdlMap.put(projectName, wsdlUrl);
	}
	
	// This method is used for Outbound
	public static void initOutboundService(String projectName, String wsdlPath, InputStream wsdlStream, boolean refresh) throws Exception {
		String realProName = OUTBOUND_PREFIX + projectName;
		initService(realProName, wsdlPath, wsdlStream, refresh);
	}
	
	// This method is used for Outbound
	public static ServiceHolder.ServiceResource getOutboundService(String projectName) throws IllegalAccessException {
		String realName = OUTBOUND_PREFIX + projectName;
		return getService(realName);
	}
	
	/**
	 * A project that was never initialised has no URL, so a null key is passed and ServiceHolder
	 * throws IllegalAccessException.
	 */
	public static ServiceHolder.ServiceResource getService(String projectName) throws IllegalAccessException {
		Pair<String, String> keyP = new Pair<String, String>(projectName, proWsdlMap.get(projectName)); 
		String second = keyP.getSecond();
		return ServiceHolder.getDefaultService( second == null ? null : keyP.toKey() );
	}
}
