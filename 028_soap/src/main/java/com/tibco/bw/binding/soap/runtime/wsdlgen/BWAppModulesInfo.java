/*
 * Collects the OSGi bundles of the modules known to a binding context's WSDL module cache. The
 * constructor fails early through the assertion when the context has no such cache. It then takes
 * the SOAP runtime's bundle context and uses both to resolve each cached bundle id into a Bundle.
 */
package com.tibco.bw.binding.soap.runtime.wsdlgen;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.soap.SOAPBindingAssert;
import com.tibco.bw.binding.soap.axis2.runtime.impl.SoapBindingFactory;
import com.tibco.bw.cache.runtime.loc.BundleInfoLocator;
import com.tibco.bw.cache.runtime.loc.LocCacheService;
import com.tibco.bw.cache.runtime.wsdl.loc.WsdlImportInfo;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.genxdm.wsdl.ModuleCache;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BWAppModulesInfo {

    private final Logger logger =
        LoggerFactory.getLogger("com.tibco.bw.binding.soap");
    
    private LocCacheService genXdmWSDLModuleCache;
    private BundleContext soapRuntimeBundleContext;
    private List<Bundle> moduleBundleList;
    

    public BWAppModulesInfo(BindingContext context) {
        this.genXdmWSDLModuleCache = SOAPBindingAssert.assertNotNull(context.getGenXdmWSDLModuleCache(),
        		(LocCacheService.class).getSimpleName());
        
        this.soapRuntimeBundleContext = SoapBindingFactory.getBundleContext();

        // Must run last, because populateSharedModuleList reads both fields set above.
        this.moduleBundleList = populateSharedModuleList();
    }

    /**
     * Returns the bundle's root entry URL, or null when the bundle has no such entry.
     */
    URL getBundleURL(Bundle bundle) {
    	return bundle.getEntry("/");
    	 
    }
   
    /* This method returns the list of bundles representing shared
     * modules known to the WSDL module cache.
     */
    private List<Bundle> populateSharedModuleList() {
        List<Bundle> sharedModuleBundleList = new ArrayList<Bundle>();

        try {
        	
        	BundleInfoLocator<ModuleCache, WsdlImportInfo> bundleInfo = genXdmWSDLModuleCache.getBundleInfoLocator();
        	List<Long> bundleIdList = new ArrayList<Long>();
        	 // A null id collection leaves the list empty; any exception during lookup is only
        	 // logged, and the bundles resolved so far are returned.
        	 if (bundleInfo.getBundleIds() != null)
                 bundleIdList.addAll(bundleInfo.getBundleIds());
            
            for (Long bundleId : bundleIdList) {
                Bundle bundle = soapRuntimeBundleContext.getBundle(bundleId);
                sharedModuleBundleList.add(bundle);
            }
        } catch (Exception  e) {
            if (logger.isErrorEnabled())
                logger.error("Failed to populate app and shared module information from cache factory. Exception:"
                    + e.getMessage());
        }
        return sharedModuleBundleList;
    }
}
