/*
 * Shares one XRefService per repository URI across all resources that use the same ER model, with
 * reference counting. createXRefService resolves any supported resource to its ERModelResource,
 * sorts its key parts, and either returns the cached entry for the model's repository URI with its
 * count raised, or creates a new service with a count of 1. release lowers the count, closes and
 * drops the service when the count reaches zero, and closes every JDBC connection once no
 * repository is referenced. Each create must be matched by exactly one release of the returned
 * info.
 */
package com.tibco.bw.sharedresource.smartmapper.runtime;

import com.tibco.bw.palette.smartmapper.common.fw.jdbc.ConnectionManager;
import com.tibco.bw.palette.smartmapper.common.xref.ServiceConstants;
import com.tibco.bw.palette.smartmapper.common.xref.SharedResourceXRefServiceFactory;
import com.tibco.bw.palette.smartmapper.common.xref.XRefService;

import java.util.HashMap;

public class PluginXRefServiceFactory implements ServiceConstants {
	/**
	 * Handle given to callers; repoUri is the cache key that release looks up.
	 */
	static public class XRefServiceInfo {
		public XRefService service;
		public String repoUri;
	}
	/**
	 * Cache slot that pairs the shared service info with the number of outstanding creates.
	 */
	private static class ServiceEntry {
		public XRefServiceInfo serviceInfo = new XRefServiceInfo();
		public int refCount = 0;
	}
	
	/**
	 * Double-checked lazy singleton; the field is volatile so a thread that sees a non-null value
	 * also sees the constructed map.
	 */
	private static volatile PluginXRefServiceFactory instance = null;
    
    public static PluginXRefServiceFactory getInstance(){
        if (instance == null) { //first check
            synchronized(PluginXRefServiceFactory.class){
                if(instance == null){ //double check
                	instance = new PluginXRefServiceFactory();
                }
            }
        }
        return instance;
    }
	private HashMap<String, ServiceEntry> services;
	
	private PluginXRefServiceFactory(){
		services = new HashMap<String, ServiceEntry>();
	}

    /**
     * Participant, relationship and entity resources are reduced to their ER model, so resources
     * of one model share a single service; any other type, including null, throws
     * ServiceInitException.
     */
    public XRefServiceInfo createXRefService(Object runtimeResource) throws ServiceInitException {
    	ERModelResource model = null;
    	if (runtimeResource instanceof ERModelResource) {
    		model = (ERModelResource)(runtimeResource);
    	}
    	else if (runtimeResource instanceof ParticipantResource) {
    		model = ((ParticipantResource)runtimeResource).getERModelResource();
    	}
    	else if (runtimeResource instanceof RelationshipResource) {
    		model = ((RelationshipResource)runtimeResource).getERModelResource();
    	}
    	else if (runtimeResource instanceof EntityResource) {
    		model = ((EntityResource)runtimeResource).getERModelResource();
    	}
    	else {
    		throw new ServiceInitException("No suitable runtimeResource and XRefService for:" + runtimeResource);
    	}

        return createXRefService(model);
    }

    /**
     * The key parts are sorted before the cache lookup, so this also happens when a cached service
     * is returned.
     */
    public XRefServiceInfo createXRefService(ERModelResource model) throws ServiceInitException {
    	model.sortKeyParts();

		String repoUri = model.getRepoUri();
    	try {
        	// Lookup, creation and insertion run under the map's lock, so two callers with the
        	// same URI cannot both create a service.
        	synchronized (services) {
            	ServiceEntry entry= services.get(repoUri);
        		if (entry != null) {
        			entry.refCount++;
        			return entry.serviceInfo;
        		}
        		else {
	            	entry = new ServiceEntry();
	            	entry.serviceInfo.repoUri = repoUri;
		            entry.serviceInfo.service = SharedResourceXRefServiceFactory.createService(model);
		            entry.refCount = 1;
		            services.put(entry.serviceInfo.repoUri, entry);
		            
	    			return entry.serviceInfo;
        		}
        	}
    	}
    	catch (Exception e) {
    		String err = "BW-SMARTMAPPER-500010 " + repoUri;
    		throw new ServiceInitException(err, e);
    	}
    }

    /**
     * Unlike create, this method catches no exceptions, so a failure in close propagates to the
     * caller.
     */
    public void release(XRefServiceInfo info) {
    	//release resources
    	synchronized (services) {
    		ServiceEntry entry = services.get(info.repoUri);
    		if (entry != null) {
    			entry.refCount--;
    			
    			// The service is closed only at zero, for example after two creates and two
    			// releases, and never on the first of those releases.
    			if (entry.refCount == 0) {
    				services.remove(info.repoUri);
    				info.service.close();
    			}
    		}
    		
    		// This check also runs when the info's URI was not in the map, so it can close
    		// connections even without a matching entry.
    		if (services.size() == 0) {
    			//no repo referenced anymore, close all connections
    			ConnectionManager.close();
    		}
    	}

    }
}
