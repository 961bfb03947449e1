// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xslt.v20;

import org.genxdm.wsdl.ModuleCache;
import org.genxdm.xs.SchemaComponentCache;

/** Finds the schemas and WSDL documents that a transform imports. */
public interface SchemaResolver {
    SchemaComponentCache resolveSchema(String baseResourceLocation, String location, String targetNamespace);

    ModuleCache resolveWsdl(String location, String targetNamespace);
}
