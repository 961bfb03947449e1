// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.genxdm.xs.resolve.CatalogResolver;

/** Opens a location as a URL. */
public final class DefaultCatalogResolver implements CatalogResolver {
    public static final DefaultCatalogResolver SINGLETON = new DefaultCatalogResolver();

    private DefaultCatalogResolver() {
    }

    public InputStream resolveInputStream(URI location) throws IOException {
        return location.toURL().openStream();
    }
}
