// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs;

import java.net.URI;

import org.genxdm.xs.resolve.SchemaCatalog;

/** An import or include found at its schema location, through the catalog given; none without one. */
public class DefaultSchemaCatalog implements SchemaCatalog {
    private final DefaultCatalog catalog;

    public DefaultSchemaCatalog(DefaultCatalog catalog) {
        this.catalog = catalog;
    }

    public URI resolveNamespaceAndSchemaLocation(URI baseUri, String targetNamespace, String schemaLocation) {
        return schemaLocation == null || schemaLocation.isEmpty() ? null : catalog.retrieveResource(baseUri, schemaLocation);
    }
}
