// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.resolve;

import java.net.URI;

/** Maps an import or include (base, namespace, schema location) to the URI of the document to load. */
public interface SchemaCatalog {

	URI resolveNamespaceAndSchemaLocation(URI baseUri, String targetNamespace, String schemaLocation);
}
