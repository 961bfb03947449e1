// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs;

import java.net.URI;

/** Resolves a schema location against the URI of the document that names it. */
public class DefaultCatalog {
    public URI retrieveResource(URI baseUri, String location) {
        URI uri = URI.create(location);
        return baseUri == null || uri.isAbsolute() ? uri : baseUri.resolve(uri);
    }
}
