/*
 * Resolves a schema or WSDL path, scoped by module name and version, into a genxdm cache, with
 * separate exceptions for not-found and resolve failures.
 */
package com.tibco.bw.core.runtime.api;

import org.genxdm.wsdl.ModuleCache;
import org.genxdm.xs.SchemaComponentCache;

public interface BWModuleSchemaWsdlResolver {

    SchemaComponentCache resolveSchema(String sSchemaPath, String sModuleName, String sModuleVersion) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException;

    ModuleCache resolveWsdl(String sWsdlPath, String sModuleName, String sModuleVersion) throws SchemaWsdlNotFoundException, SchemaWsdlResolveException;

}
