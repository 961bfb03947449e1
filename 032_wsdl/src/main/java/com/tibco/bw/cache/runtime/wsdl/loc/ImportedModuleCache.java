/*
 * Holds the modules imported by one importing document, identified by its location and target
 * namespace. Each module passed to add is indexed three ways: by insertion order, by namespace and
 * by location. A namespace equal to the importer's is rejected, as is any non-null module once the
 * cache is locked. Looking a module up by namespace returns it only when exactly one module holds
 * that namespace and throws when more than one does. Several other ModuleCache operations throw
 * UnsupportedOperationException, so modules enter only through add.
 */
package com.tibco.bw.cache.runtime.wsdl.loc;

import com.tibco.bw.cache.runtime.CacheException;
import com.tibco.bw.cache.runtime.resolution.Collision;
import com.tibco.bw.cache.runtime.resolution.CollisionCatcher;
import com.tibco.bw.cache.runtime.resolution.DefaultCollisionCatcher;
import com.tibco.bw.cache.runtime.wsdl.WsdlMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.TypesReference;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;

public final class ImportedModuleCache implements ModuleCache
{
    /**
     * Namespaces that received at least one non-null module through add.
     */
    private final HashSet<String> namespaces = new HashSet<String>();
    /**
     * A new DefaultCollisionCatcher per instance; getCollisions returns its list.
     */
    private final CollisionCatcher collisionCatcher;

    /**
     * Distinct by equals, in the order added; getTypesReferences walks this list.
     */
    private final ArrayList<Module> modules = new ArrayList<Module>();
    /**
     * Two modules under one namespace are allowed here but make getModule for that namespace
     * throw.
     */
    private final HashMap<String, ArrayList<Module>> modulesByNamespace = new HashMap<String, ArrayList<Module>>();
    /**
     * When two modules are added for the same location, the later one replaces the earlier.
     */
    private final HashMap<String, Module> modulesByLocation = new HashMap<String, Module>();
    private final String tnsOfImporter;
	private final String locationOfImporter;

	/**
	 * One-way flag: nothing resets it after lock.
	 */
	private boolean locked = false;

    private SchemaComponentCache schemaComponentCache;
    
	public ImportedModuleCache(final String locationOfImporter, final String tnsOfImporter, final boolean isWsdlImporter, final ComponentProvider typeSystem)
	{
		this.locationOfImporter = locationOfImporter;
		this.tnsOfImporter = tnsOfImporter;
        this.collisionCatcher = new DefaultCollisionCatcher();
    }

    public String getTnsOfImporter()
    {
		return this.tnsOfImporter;
	}

    public String getLocationOfImporter()
    {
		return this.locationOfImporter;
	}

    public List<Collision> getCollisions()
    {
        return this.collisionCatcher.getCollisions();
    }

    /**
     * The namespace check runs before the null check, so even a null module for the importer's
     * namespace throws; a null module for any other namespace is ignored. Example: add(m1,
     * "a.xsd", "urn:x") then add(m2, "b.xsd", "urn:x") leaves [m1, m2] under "urn:x" and both
     * locations recorded.
     */
    public synchronized void add(final Module module, final String location, final String ns) throws CacheException
    {
		// Objects.equals treats two nulls as equal, so a null namespace is rejected when the
		// importer's namespace is also null.
		if (Objects.equals(ns, tnsOfImporter))
		{
		    LocalizedMessage lm = new LocalizedMessage(WsdlMessageBundle.WSDL_CACHE_ERROR_ILLEGAL_SAME_NAMESPACE_IMPORT, new Object[] { ns });
		    throw  new CacheException(lm);
		}

    	if (module != null)
    	{
    		if (this.isLocked())
    		{
    		    LocalizedMessage lm = new LocalizedMessage(WsdlMessageBundle.WSDL_CACHE_ERROR_LOCKED_MODULE_CACHE);
                throw new CacheException(lm);
    		}

            // Returns early, so adding the same module under a second location does not record
            // that location.
            if (this.modules.contains(module))
            {
                return;
            }

            this.modules.add(module);

            // Each module already under this namespace is checked against the new one before the
            // new one is appended.
            ArrayList<Module> others = this.modulesByNamespace.get(ns);
            if (others != null)
            {
                for (Module other : this.modulesByNamespace.get(ns))
                {
                    collisionCheck(other, module, this.collisionCatcher);
                }
            }
            else
            {
                others = new ArrayList<Module>();
                this.modulesByNamespace.put(ns, others);
            }

            // add at least one, but not multiples

            if (!others.contains(module))
            {
                others.add(module);
            }

            if (!namespaces.contains(ns))
            {
                namespaces.add(ns);
            }

            // Stored even when the location is null, since a HashMap accepts a null key.
            this.modulesByLocation.put(location, module);
        }
    }

    /**
     * True only for a location string passed to add together with a non-null module.
     */
    public boolean hasResourceFromLocation(final String location)
    {
    	return this.modulesByLocation.containsKey(location);
    }

    public static void collisionCheck(final Module one, final Module two, final CollisionCatcher collisionCatcher)
    {
    }

    public boolean isLocked()
    {
        return this.locked;
    }

    public void lock()
    {
        this.locked = true;
    }

    // ////////////////////////////////////////
    // //////// MODULE CACHE API //////////////
    // ////////////////////////////////////////

    public Iterable<String> getNamespaces()
    {
        return namespaces;
    }

    /**
     * Example: with [m1] under "urn:x" this returns m1; with [m1, m2] it throws
     * IllegalStateException carrying the localized duplicate-namespace message; an unknown
     * namespace gives null.
     */
    public Module getModule(final String targetNamespace)
    {
    	final List<Module> list = this.modulesByNamespace.get(targetNamespace);
    	if (list != null)
    	{
    		switch (list.size())
    		{
    			case 0:
    				return null;
    			case 1:
    				return list.get(0);
    			default:
    			    LocalizedMessage lm = new LocalizedMessage(WsdlMessageBundle.WSDL_CACHE_ERROR_DUPLICATE_TARGETNAMESPACE, new Object[] { targetNamespace });
    			    throw new IllegalStateException(lm.getLocalizedMessage());
    		}
    	}
    	else
    	{
    		return null;
    	}
    }

    public SchemaComponentCache getSchemaComponentCache()
    {
        return schemaComponentCache;
    }

    /**
     * Always throws; modules reach this cache only through add.
     */
    public void registerModule(final String uri, final Module module)
    {
        throw new java.lang.UnsupportedOperationException("registerModule");
    }

    public void setSchemaComponentCache(SchemaComponentCache schemaComponentCache)
    {
        this.schemaComponentCache = schemaComponentCache;
    }

    /**
     * Builds a new list on each call: the references of each module in the order the modules were
     * added.
     */
    public Iterable<TypesReference> getTypesReferences()
    {
        final ArrayList<TypesReference> references = new ArrayList<TypesReference>();

        for (final Module module : this.modules)
        {
            for (final TypesReference reference : module.getTypesReferences())
            {
                references.add(reference);
            }
        }

        return references;
    }

    /**
     * Always throws UnsupportedOperationException.
     */
    public void resolveReferences()
    {
        throw new java.lang.UnsupportedOperationException("resolveReferences");
    }

    /**
     * This two-argument form always throws, unlike the three-argument form below it.
     */
    public void registerIncludedModule(String parentTNS, Module module)
    {
        throw new java.lang.UnsupportedOperationException("registerIncludedModule");
    }
    
    public void registerIncludedModule(String parentTNS, final String rootLocation, Module module)
    {
    }

    public Module getModule(String targetNamespace, String includeLocation)
    {
        return null;
    }

}
