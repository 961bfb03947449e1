/*
 * Maps each project name to its WSDL URL and forwards WSDL loading and lookup to ServiceHolder
 * under a key built from both. Outbound variants follow the same path with Outbound_ prepended to
 * the project name.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

import com.tibco.plugin.salesforce.util.Pair;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This is a wrapper, will be token by web service initiation.
 */
public class ServiceFacade {

	// projectName, WSDL
	private static Map<String, String> proWsdlMap = new HashMap<String, String>();

	private static final String OUTBOUND_PREFIX = "Outbound_";

	/**
	 * initService
	 * @param projectName
	 * @param wsdlUrl
	 * @param wsdlStream
	 * @param forceRefresh
	 * @throws Exception
	 */
	public static void initService(String projectName, String wsdlUrl,
			InputStream wsdlStream, boolean forceRefresh) throws Exception {
		// Both the stream and the URL are required, because the URL forms part of the pool key.
		if(wsdlStream==null || wsdlUrl==null){
			throw new Exception(ServiceHolder.ERROR_NOT_SET_WSDL);
		}

		Pair<String, String> proWsdlPair = new Pair<String, String>(projectName, wsdlUrl);

		// forceRefresh reparses and replaces any existing entry; otherwise an entry already pooled
		// for this key is kept and the stream is not read.
		if(forceRefresh){
			ServiceHolder.putService(proWsdlPair.toKey(), wsdlStream, null);

		}else{
			if(!ServiceHolder.hasTheService(proWsdlPair.toKey())){
				ServiceHolder.putService(proWsdlPair.toKey(), wsdlStream, null);
			}
		}
		
		
		// The URL is recorded even when the pool keeps an earlier entry, so getService builds its
		// key from this URL.
		proWsdlMap.put(projectName, wsdlUrl);
	}


	public static void initOutboundService(String projectName, String wsdlPath,
			InputStream wsdlStream, boolean refresh) throws Exception{
		// Example: project P is stored and looked up as Outbound_P, separate from any plain P
		// entry.
		String realProName = OUTBOUND_PREFIX+ projectName;
		initService(realProName, wsdlPath, wsdlStream, refresh);
	}

	public static ServiceHolder.ServiceResource getOutboundService(String projectName) throws IllegalAccessException{
		String realName = OUTBOUND_PREFIX + projectName;
		return getService(realName);
	}


	/**
	 * @param projectName
	 * @return
	 * @throws IllegalAccessException
	 */
	public static ServiceHolder.ServiceResource getService(String projectName) throws IllegalAccessException {
		Pair<String, String> keyP = new Pair<String, String>(projectName, proWsdlMap.get(projectName));
		
		String second = keyP.getSecond(); 
		
		// A project never passed to initService has no URL, so a null key goes to ServiceHolder,
		// which throws IllegalAccessException.
		return ServiceHolder.getDefaultService(second==null?null:keyP.toKey());
	}

}
