/*
 * A SchemaParser whose only working entry point is parseBw. For each call, parseBw builds a fresh
 * BwXMLParserImpl, copies in the catalog, resolver, regex compiler, load options and per-location
 * cache map held here, and returns that parser's list of per-location bags. The standard parse
 * overloads and setComponentProvider throw UnsupportedOperationException, so callers configure the
 * map through setSchemaComponentCacheByLocationMap instead. That map must be set and hold at least
 * one entry before parseBw, because the implementation reads its first entry.
 */
package com.tibco.bw.cache.runtime.xsd.parse;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.genxdm.Cursor;
import org.genxdm.bridgekit.xs.DefaultCatalog;
import org.genxdm.bridgekit.xs.DefaultCatalogResolver;
import org.genxdm.bridgekit.xs.DefaultSchemaCatalog;
import org.genxdm.exceptions.PreCondition;
import org.genxdm.processor.w3c.xs.regex.RegExCompilerXSDL;
import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.SchemaLoadOptions;
import org.genxdm.xs.SchemaParser;
import org.genxdm.xs.exceptions.AbortException;
import org.genxdm.xs.exceptions.SchemaExceptionHandler;
import org.genxdm.xs.facets.SchemaRegExCompiler;
import org.genxdm.xs.resolve.CatalogResolver;
import org.genxdm.xs.resolve.SchemaCatalog;

public final class BwW3cXmlSchemaParser implements SchemaParser
{
    public BwW3cXmlSchemaParser()
    {
        this.regExCompiler = DEFAULT_REG_EX_COMPILER;
    }

    public ComponentBag parse(final String targetNamespace, final Cursor cursor, final String systemId, final SchemaExceptionHandler handler) throws AbortException
    {
    	throw new UnsupportedOperationException("Use W3cXmlSchemaParser from GenXDM open source.");
    }

    public ComponentBag parse(final String targetNamespace, final InputStream istream, final String systemId, final SchemaExceptionHandler handler) throws AbortException
    {
    	throw new UnsupportedOperationException("Use W3cXmlSchemaParser from GenXDM open source.");
    }
    
    public List<BwLocationComponentBag> parseBw(final String targetNamespace, final InputStream istream, final String systemId, final SchemaExceptionHandler handler) throws AbortException
    {
        PreCondition.assertArgumentNotNull(istream, "istream");

        // The settings are copied into a new instance on every call, so a setter called here
        // affects only later parseBw calls. Load options are applied after the other setters, and
        // that is where the repeat-namespace and last-in-wins flags are decoded.
        final BwXMLParserImpl impl = new BwXMLParserImpl(schemaComponentCacheByLocation);
        impl.setCatalogResolver(catalogResolver, schemaCatalog);
        impl.setRegExCompiler(regExCompiler);
        impl.setSchemaLoadOptions(schemaLoadOptions);
        
        return impl.parseBw(targetNamespace, istream, systemId, handler);
    }
    

    public void setRegExCompiler(final SchemaRegExCompiler regExCompiler)
    {
        // Null restores the shared default compiler, so the implementation never receives a null
        // compiler from here.
        if (regExCompiler != null)
        {
            this.regExCompiler = regExCompiler;
        }
        else
        {
            this.regExCompiler = DEFAULT_REG_EX_COMPILER;
        }
    }

    public void setCatalogResolver(final CatalogResolver catalogResolver, final SchemaCatalog schemaCatalog)
    {
        // No null check here, unlike setRegExCompiler; whatever is passed replaces the default
        // catalog and resolver.
        this.catalogResolver = catalogResolver;
        this.schemaCatalog = schemaCatalog;
    }

    public void setComponentProvider(final ComponentProvider value)
    {
    	throw new UnsupportedOperationException("setComponentProvider: use setComponentProviderByLocationMap.");
    }
    
    public void setSchemaComponentCacheByLocationMap(final Map<String, SchemaComponentCache> schemaComponentCacheByLocation) {
        this.schemaComponentCacheByLocation = schemaComponentCacheByLocation;
    }

    public void setSchemaLoadOptions(final SchemaLoadOptions schemaLoadOptions)
    {
        this.schemaLoadOptions = schemaLoadOptions;
    }
    
    /**
     * Shared, stateless default used by the constructor and whenever null is passed to
     * setRegExCompiler.
     */
    private static final SchemaRegExCompiler DEFAULT_REG_EX_COMPILER = new RegExCompilerXSDL();

    private SchemaRegExCompiler regExCompiler;

    /**
     * Default catalog used until setCatalogResolver replaces it.
     */
    private SchemaCatalog schemaCatalog = new DefaultSchemaCatalog(new DefaultCatalog());

    private CatalogResolver catalogResolver = DefaultCatalogResolver.SINGLETON;
    
    /**
     * Null until setSchemaComponentCacheByLocationMap is called, and passed to each new
     * implementation instance unchanged.
     */
    private Map<String, SchemaComponentCache> schemaComponentCacheByLocation;
    /**
     * Null by default; the implementation reads flags from it only when it is non-null.
     */
    private SchemaLoadOptions schemaLoadOptions;
}
