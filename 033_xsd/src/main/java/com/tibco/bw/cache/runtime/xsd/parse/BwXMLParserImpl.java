/*
 * Runs one schema parse. parseBw sends the stream through BwXMLSchemaParser into a
 * BwXMLSchemaCache, which gathers the per-location caches for imports and includes. buildResult
 * then converts those caches into per-location component bags, checks references and component
 * constraints, and returns the bags. Problems collect in a SchemaExceptionCatcher; any problem
 * turns the whole result into null after it is reported to the handler. setSchemaLoadOptions
 * decodes the repeatNamespaces and lastInWins flags that the parser and converter read, so it must
 * be called before parseBw.
 */
package com.tibco.bw.cache.runtime.xsd.parse;

import com.tibco.bw.cache.runtime.Pair;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.genxdm.exceptions.PreCondition;
import org.genxdm.processor.w3c.xs.LoadOptions;
import org.genxdm.processor.w3c.xs.xmlrep.XMLSchemaModule;
import org.genxdm.processor.w3c.xs.xmlrep.exceptions.XMLSccExceptionAdapter;
import org.genxdm.processor.w3c.xs.xmlrep.util.XMLBidiComponentLocator;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.SchemaLoadOptions;
import org.genxdm.xs.exceptions.AbortException;
import org.genxdm.xs.exceptions.SchemaException;
import org.genxdm.xs.exceptions.SchemaExceptionCatcher;
import org.genxdm.xs.exceptions.SchemaExceptionHandler;
import org.genxdm.xs.facets.SchemaRegExCompiler;
import org.genxdm.xs.resolve.CatalogResolver;
import org.genxdm.xs.resolve.SchemaCatalog;

@SuppressWarnings("restriction")
public final class BwXMLParserImpl implements LoadOptions
{
    public BwXMLParserImpl(Map<String, SchemaComponentCache> schemaComponentCacheByLocation)
    {
    	this.schemaComponentCacheByLocation = schemaComponentCacheByLocation;
    }

    public List<BwLocationComponentBag> parseBw(final String targetNamespace, final InputStream istream, final String systemId, final SchemaExceptionHandler handler) throws AbortException
    {
        PreCondition.assertArgumentNotNull(istream, "istream");

        final BwXMLSchemaCache xmlSchemaCache = new BwXMLSchemaCache();
        final XMLSchemaModule rootModule = new XMLSchemaModule(null, targetNamespace, systemId);

        final SchemaExceptionCatcher catcher = new SchemaExceptionCatcher();
        
        // the component provider of the first registered cache is used for parsing
        Map.Entry<String, SchemaComponentCache> entry=this.schemaComponentCacheByLocation.entrySet().iterator().next();
        final ComponentProvider provider = entry.getValue().getComponentProvider();

        final BwXMLSchemaParser grammarParser = new BwXMLSchemaParser(provider, this.schemaComponentCacheByLocation, catcher, this.schemaCatalog, this.catalogResolver,repeatNamespaces);

        /**
         * As part of the parse, the import/include statements will be processed into the "cache" data structure.
         */
        
        grammarParser.parse(systemId, istream, xmlSchemaCache, rootModule);
        
        List<BwLocationComponentBag> result=buildResult(xmlSchemaCache, catcher, handler);
        return result;
    }

    public void setCatalogResolver(final CatalogResolver catalogResolver, final SchemaCatalog schemaCatalog)
    {
        this.catalogResolver = catalogResolver;
        this.schemaCatalog = schemaCatalog;
    }

    public void setRegExCompiler(final SchemaRegExCompiler regExCompiler)
    {
        this.regExCompiler = regExCompiler;
    }
    
    public void setSchemaLoadOptions(final SchemaLoadOptions schemaLoadOptions)
    {
        this.schemaLoadOptions = schemaLoadOptions;
        
        if (this.schemaLoadOptions!=null) {
        	// After trimming, only "true" or "yes" enable the flag; any other value disables it,
        	// and a missing option leaves the current value (false by default). Example: " yes "
        	// gives true, but "TRUE" gives false because the comparison is case-sensitive.
        	String val = this.schemaLoadOptions.getOption(OPTION_REPEAT_NS);
        	if (val!=null) {
        		if (val.trim().equals("true") || val.trim().equals("yes")) {
        			this.repeatNamespaces=true;
        		}else {
        			this.repeatNamespaces=false;
        		}
        	}
        	String lastInWins = this.schemaLoadOptions.getOption(OPTION_LAST_IN_WINS);
        	if (lastInWins!=null) {
        		// Same decoding rule as the repeat-namespace option; the result is passed to
        		// BwXMLSchemaConverter.convert.
        		if (lastInWins.trim().equals("true") || lastInWins.trim().equals("yes")) {
        			this.lastInWins=true;
        		}else {
        			this.lastInWins=false;
        		}
        	}
        }
    }


    
    /**
     * Converts the cache to a list of bag and locator pairs.
     * The bag is complete, except for the refId constraint. The locator should be used to resolve the refIds.
     * Returns null if a reference check fails.
     * @param cache, handler
     */
    private List<Pair<BwLocationComponentBag, XMLBidiComponentLocator>> convert(final BwXMLSchemaCache cache, final SchemaExceptionHandler handler) throws AbortException
    {
        final List<Pair<BwLocationComponentBag, XMLBidiComponentLocator>> list = BwXMLSchemaConverter.convert(this.regExCompiler, cache, handler, lastInWins);
        // Reference checks run per location in list order, and the first failure ends the loop, so
        // the remaining locations are not checked.
        for (final BwLocationXMLSchemaCache locationXMLSchemaCache : cache.getLocationCaches())
        {
            try
            {
                locationXMLSchemaCache.getCache().checkReferences();
            }
            catch (final SchemaException e)
            {
                handler.error(e);
                return null;
            }
        }
        return list;
    }

    private void reportExceptions(final SchemaExceptionCatcher catcher, SchemaExceptionHandler handler) throws AbortException
    {
        for (final SchemaException exc : catcher)
        {
            // Without a handler, the first collected exception is thrown as an AbortException and
            // the rest are dropped; with a handler, every exception is passed to it.
            if (handler == null)
            {
                throw new AbortException(exc);
            }
            handler.error(exc);
        }
    }

    private List<BwLocationComponentBag> buildResult(final BwXMLSchemaCache xmlSchemaCache, final SchemaExceptionCatcher catcher, final SchemaExceptionHandler handler) throws AbortException
    {
        // Parse errors stop the work before conversion, so the constraint checks run only on a
        // schema that parsed cleanly.
        if (!catcher.isEmpty()){
            reportExceptions(catcher, handler);
            return null;
        }
        // The catcher serves as the handler here, so conversion and reference errors join parse
        // errors in one place.
        final List<Pair<BwLocationComponentBag, XMLBidiComponentLocator>> bagLocatorPairs = convert(xmlSchemaCache, catcher);
        
        final List<BwLocationComponentBag> bags = new ArrayList<BwLocationComponentBag>();
        Map.Entry<String, SchemaComponentCache> entry=this.schemaComponentCacheByLocation.entrySet().iterator().next();
        final ComponentProvider provider = entry.getValue().getComponentProvider();
        // Checking the catcher first in the loop condition matters because a failed reference
        // check leaves bagLocatorPairs null with the error already in the catcher, so size() is
        // never reached. The loop also stops at the first bag whose constraint check adds an
        // error.
        for (int i = 0; catcher.isEmpty() && i < bagLocatorPairs.size(); i++){
        	final Pair<BwLocationComponentBag, XMLBidiComponentLocator> bagLocatorPair = bagLocatorPairs.get(i);
            if (catcher.isEmpty()){
                // check the constraints before we turn the schema over to the user.
                final XMLSccExceptionAdapter sccEx = new XMLSccExceptionAdapter(catcher, bagLocatorPair.getSecond());
                final SchemaConstraintChecker schemaConstraintChecker = new SchemaConstraintChecker(bagLocatorPair.getFirst().getComponentBag(), provider);
                schemaConstraintChecker.checkSchemaComponentConstraints(sccEx);
                if (catcher.isEmpty()){
                    bags.add(bagLocatorPair.getFirst());
                }
            }
        }
        // A single error anywhere discards every bag, including bags that already passed their
        // checks.
        if (catcher.isEmpty())
        {
            return bags;
        }
        else
        {
            reportExceptions(catcher, handler);
            return null;
        }
    }
    
    private Map<String, SchemaComponentCache> schemaComponentCacheByLocation;
    private SchemaCatalog schemaCatalog;
    private CatalogResolver catalogResolver;
    private SchemaRegExCompiler regExCompiler;
    private SchemaLoadOptions schemaLoadOptions;
    /**
     * Set only through setSchemaLoadOptions and passed to BwXMLSchemaParser.
     */
    private boolean repeatNamespaces=false;
    //if there is more than one XSD citing a schemaElementDeclaration in this map, we favor the last one
    private boolean lastInWins=false;
}
