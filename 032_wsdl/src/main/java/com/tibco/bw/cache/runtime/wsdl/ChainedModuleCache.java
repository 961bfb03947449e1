/*
 * Combines several module caches behind one ModuleCache: modules registered directly on this
 * object are looked up first, then each chained cache in the order it was added. The namespace set
 * unites the names each chained cache reports at the moment add is called with every URI passed to
 * registerModule. Locations are a separate set of strings that callers record and query. The cache
 * cannot be locked.
 */
package com.tibco.bw.cache.runtime.wsdl;

import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.genxdm.exceptions.PreCondition;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.TypesReference;
import org.genxdm.xs.SchemaComponentCache;

public final class ChainedModuleCache implements ModuleCache
{
    /**
     * Kept in insertion order, so when two chained caches both hold a namespace, getModule returns
     * the module from the one added first.
     */
    private final ArrayList<ModuleCache> caches = new ArrayList<ModuleCache>();

    private SchemaComponentCache schemaComponentCache;
    private final HashSet<String> namespaces = new HashSet<String>();
    /**
     * Modules given to registerModule, keyed by URI; getModule consults this map before any
     * chained cache.
     */
    private final HashMap<String, Module> modules = new HashMap<String, Module>();
    /**
     * Filled only by addLocation; it records that a location was seen and stores no module for it.
     */
    private final HashSet<String> locations = new HashSet<String>();

    public ChainedModuleCache()
    {
    }

    public ChainedModuleCache(final ModuleCache base)
    {
        this.add(base);
    }

    /**
     * A cache already present by equals is ignored. Its namespaces are copied once here, so
     * namespaces it gains after this call are not visible through getNamespaces.
     */
    public synchronized void add(final ModuleCache cache)
    {
        PreCondition.assertNotNull(cache);

        if (caches.contains(cache))
        {
            return;
        }

        caches.add(cache);
        for (final String ns : cache.getNamespaces())
        {
            namespaces.add(ns);
        }
    }

    public void addLocation(final String location)
    {
        locations.add(location);
    }

    public boolean hasModuleFromLocation(final String location)
    {
        return locations.contains(location);
    }

    final boolean m_isLocked = false;

    public boolean isLocked()
    {
        return false;
    }

    /**
     * Always throws, which keeps isLocked consistent at false.
     */
    public void lock()
    {
        final LocalizedMessage lm = new LocalizedMessage(WsdlMessageBundle.WSDL_CACHE_ERROR_NOT_LOCKABLE);
        throw new UnsupportedOperationException(lm.getLocalizedMessage());
    }

    // ////////////////////////////////////////
    // //////// MODULE CACHE API //////////////
    // ////////////////////////////////////////

    public Iterable<String> getNamespaces()
    {
        return namespaces;
    }

    /**
     * Example: if "urn:a" was registered directly, that module is returned without touching the
     * chain; otherwise the first non-null answer wins, and null comes back when no cache knows the
     * namespace.
     */
    public Module getModule(final String targetNamespace)
    {
        Module module = modules.get(targetNamespace);
        if (module == null)
        {
            for (final ModuleCache cache : caches)
            {
                module = cache.getModule(targetNamespace);
                if (module != null)
                {
                    break;
                }
            }
        }

        return module;
    }

    public SchemaComponentCache getSchemaComponentCache()
    {
        return schemaComponentCache;
    }

    /**
     * A second call with the same URI replaces the earlier module.
     */
    public void registerModule(final String uri, final Module module)
    {
        modules.put(uri, module);
        if (!namespaces.contains(uri))
        {
            namespaces.add(uri);
        }
    }

    public void setSchemaComponentCache(SchemaComponentCache schemaComponentCache)
    {
        this.schemaComponentCache = schemaComponentCache;
    }

    /**
     * Builds a new list on every call, concatenating each chained cache's references in chain
     * order; modules held in the local map add nothing here.
     */
    public Iterable<TypesReference> getTypesReferences()
    {
        final ArrayList<TypesReference> references = new ArrayList<TypesReference>();

        for (final ModuleCache cache : caches)
        {
            for (final TypesReference reference : cache.getTypesReferences())
            {
                references.add(reference);
            }
        }

        return references;
    }

    /**
     * Delegates to each chained cache in order; the local map is not visited.
     */
    public void resolveReferences()
    {
        for (final ModuleCache cache : caches)
        {
            cache.resolveReferences();
        }
    }

    public void registerIncludedModule(String parentTNS, Module module)
    {
    }
    
    public void registerIncludedModule(String parentTNS, final String rootLocation, Module module)
    {
    }

    public Module getModule(String targetNamespace, String includeLocation)
    {
        return null;
    }
}
