/*
 * Plugs the WSDL types into the generic location-cache factory: newCacheBridge supplies a
 * LocWsdlCacheBridge and newCommands supplies the LocWsdlCacheCommands shell commands, both typed
 * on ModuleCache and WsdlImportInfo.
 */
package com.tibco.bw.cache.runtime.wsdl.loc;

import com.tibco.bw.cache.runtime.loc.LocCacheBridge;
import com.tibco.bw.cache.runtime.loc.LocCacheCommands;
import com.tibco.bw.cache.runtime.loc.LocCacheFactory;

import org.genxdm.wsdl.ModuleCache;

public class LocWsdlCacheFactory extends LocCacheFactory<ModuleCache, WsdlImportInfo> {

    @Override
    protected LocCacheBridge<ModuleCache, WsdlImportInfo> newCacheBridge() {
        return new LocWsdlCacheBridge();
    }

    @Override
    protected LocCacheCommands<ModuleCache, WsdlImportInfo> newCommands(LocCacheFactory<ModuleCache, WsdlImportInfo> facade) {
        return new LocWsdlCacheCommands(facade);
    }

}
