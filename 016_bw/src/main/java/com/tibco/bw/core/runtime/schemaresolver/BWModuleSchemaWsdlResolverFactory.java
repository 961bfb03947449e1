package com.tibco.bw.core.runtime.schemaresolver;

import com.tibco.bw.core.runtime.api.BWModuleSchemaWsdlResolver;

import org.osgi.framework.Bundle;

public class BWModuleSchemaWsdlResolverFactory {

    /**
     * 
     * @param bwModuleName
     * @param bwModuleVersion
     * @param bwModuleBundle
     * @return An object that resolves BWModule's WSDL and schema component resource locations (XSD and WSDL) into XML Schema and
     *         WSDL Module Caches and is scoped by a particular BWModule bundle.
     */
    public static BWModuleSchemaWsdlResolver createBWModuleSchemaWsdlResolver(String bwModuleName, String bwModuleVersion,
            Bundle bwModuleBundle) {
        // Each call creates a new resolver and nothing is shared, so two calls for the same module
        // give separate instances.
        BWModuleSchemaWsdlResolver wsrObject = new BWModuleSchemaWsdlResolverImpl(bwModuleName, bwModuleVersion, bwModuleBundle);
        return wsrObject;
    }

}
