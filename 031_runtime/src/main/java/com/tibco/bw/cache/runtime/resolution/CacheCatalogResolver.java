/*
 * Adapts a genxdm Resolver to the CatalogResolver interface. It resolves the string form of a URI
 * with no base and no namespace, and returns the resolved stream, or null when the resolver finds
 * nothing.
 */
package com.tibco.bw.cache.runtime.resolution;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

import org.genxdm.io.Resolved;
import org.genxdm.io.Resolver;
import org.genxdm.xs.resolve.CatalogResolver;

public final class CacheCatalogResolver
    implements CatalogResolver
{
    Resolver mi_resolver;

    public CacheCatalogResolver( Resolver resolver )
    {
        mi_resolver = resolver;
    }

    public InputStream resolveInputStream( URI location )
        throws IOException
    {
        Resolved<InputStream> resolved = mi_resolver.resolveInputStream( null, location.toString(), null );
        return resolved == null ? null : resolved.getResource();
    }
}
